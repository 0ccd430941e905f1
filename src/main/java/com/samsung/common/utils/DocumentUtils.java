/*
 * Builds the JAXP and StAX factories so that external entities, DTDs, schemas and stylesheets
 * named inside a document are not fetched. A setting that the platform's implementation rejects is
 * logged, and the factory is still returned.
 */
package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.validation.SchemaFactory;

import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * The XML factories of the server, made in one place so that none of them reads external
 * entities or DTDs named inside the documents it is given.
 */
public class DocumentUtils {
	static Logger logger = LoggingManagerV2.getLogger(DocumentUtils.class);

	public static DocumentBuilderFactory getDocumentBuilderFactoryInstance() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// All three features share one try, so when one is rejected, the ones after it in the
			// block are not set.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			logger.error("", e);
		}
		factory.setXIncludeAware(false);
		// Keeps entity reference nodes in the tree instead of replacing them with their text.
		factory.setExpandEntityReferences(false);
		return factory;
	}

	public static TransformerFactory getTransformerFactoryInstance() {
		TransformerFactory factory = TransformerFactory.newInstance();
		// An empty list of allowed protocols means any external DTD or stylesheet access fails
		// instead of loading.
		factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
		return factory;
	}

	public static SchemaFactory getSchemaFactoryInstance() {
		SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		try {
			factory.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			factory.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
		} catch (SAXException e) {
			logger.error("", e);
		}
		return factory;
	}

	public static XMLInputFactory getXMLInputFactoryInstance() {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// The StAX reader resolves no external entities and accepts no DTD.
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		return factory;
	}
}
