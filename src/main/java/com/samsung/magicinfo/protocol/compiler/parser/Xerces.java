/*
 * Parses an XML file into a DOM Document through one DocumentBuilderFactory kept for the life of
 * the object. Each parse creates a new builder from that factory and installs this object as its
 * error handler. Features set through setFeature change the factory, so they apply only to parse
 * calls made afterwards. getDocumentInfo gives callers a test for whitespace-only text nodes.
 */
package com.samsung.magicinfo.protocol.compiler.parser;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

/**
 * ParserWrapper over the JAXP DOM parser (namespace aware, as Xerces is by default); also the
 * error handler of the schema validators that use it: warnings are logged, errors stop parsing.
 */
public class Xerces implements ParserWrapper, ErrorHandler {

	static Logger logger = LoggingManagerV2.getLogger(Xerces.class);

	private final DocumentBuilderFactory factory;

	public Xerces() {
		factory = DocumentUtils.getDocumentBuilderFactoryInstance();
		// Set on the factory once, so every builder it creates resolves namespaces.
		factory.setNamespaceAware(true);
	}

	public Document parse(String filePath) throws Exception {
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setErrorHandler(this);
		// The path goes through SecurityUtils.getSafeFile before parsing; any exception from it or
		// from the parser reaches the caller.
		return builder.parse(SecurityUtils.getSafeFile(filePath));
	}

	public void setFeature(String name, boolean value) throws SAXNotRecognizedException, SAXNotSupportedException {
		try {
			factory.setFeature(name, value);
		} catch (ParserConfigurationException e) {
			// A factory configuration failure is rethrown as the same SAX type as an unsupported
			// feature; only its message is kept, not the cause.
			throw new SAXNotSupportedException(e.getMessage());
		}
	}

	public DocumentInfo getDocumentInfo() {
		return new DocumentInfo() {
			public boolean isIgnorableWhitespace(Text textNode) {
				// Empty or whitespace-only text counts as ignorable; e.g. "\n  " trims to length 0
				// and returns true.
				return textNode.getData().trim().length() == 0;
			}
		};
	}

	public void warning(SAXParseException e) throws SAXException {
		logger.warn("[Warning] " + e.getSystemId() + ":" + e.getLineNumber() + ":" + e.getColumnNumber() + ": " + e.getMessage());
	}

	public void error(SAXParseException e) throws SAXException {
		// Rethrowing makes the builder stop at the first recoverable error, such as a validity
		// error, instead of going on.
		throw e;
	}

	public void fatalError(SAXParseException e) throws SAXException {
		throw e;
	}
}
