/*
 * Base type for dispatchers that check an XML message against a schema looked up by a
 * "service:operation:INPUT" or "service:operation:OUTPUT" key and then handle a web service call,
 * either synchronously through operationCall or without a return value through asyncOperationCall.
 * The validate helper turns a missing schema, a schema mismatch or a read error into a false
 * result plus a log line, and leaves each subclass to decide which exception to throw.
 */
package com.samsung.magicinfo.protocol.operation;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.wsdl.WSDLLoader;

import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.validation.Schema;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

import org.apache.logging.log4j.Logger;

public abstract class OperationDispatcher {
	Logger logger = LoggingManagerV2.getLogger(com.samsung.magicinfo.protocol.operation.OperationDispatcher.class);
	public boolean validate(Source source, String validationKey) {		
		Schema schema = WSDLLoader.getSchema(validationKey);
		if (schema == null) {
			logger.error("There is no schema that matches with the key \"" + validationKey + "\"");
			return false;
		}
		Validator validator = schema.newValidator();
		try {
			// Empty strings for these properties deny fetching any external DTD or schema during
			// validation; if the validator rejects the properties, it only logs a warning and
			// validation still goes ahead.
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
		} catch (SAXException e) {
			logger.warn("External access properties are not supported by the validator");
		}
		try {
			validator.validate(source);
		} catch (SAXException e) {
			logger.error("Message does not match the schema \"" + validationKey + "\": " + e.getMessage());
			return false;
		} catch (IOException e) {
			logger.error("Failed to read message for the schema \"" + validationKey + "\"", e);
			return false;
		}
		return true;
	}	
	
	/**
	 * The default returns null, so a subclass that does not override it yields no response
	 * context.
	 */
	public WebServiceContext operationCall(WebServiceContext webServiceContext) throws BasicException {
		return null;
	}

	public void asyncOperationCall(WebServiceContext webServiceContext) throws BasicException {
	}
}
