/*
 * Validates an XmlBeans object and turns a failed validation into an Exception carrying the first
 * collected error message.
 */
package com.samsung.magicinfo.protocol.util;

import java.util.ArrayList;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * xmlObj Validation check
 */
public class XmlObjectValidator {
    
	
	/**
	 * validation check
	 * @param xmlObj
	 * @return
	 */
	public static boolean validateXml(XmlObject xmlObj) throws Exception {
		boolean isXmlValid = false;
		// The error listener fills this list during validate.
		ArrayList validationMessages = new ArrayList();

        isXmlValid = xmlObj.validate(
            new XmlOptions().setErrorListener(validationMessages));

        // False is returned only when validation fails without collecting any error; otherwise
        // failure throws.
        if (!isXmlValid && validationMessages.size() > 0) {
        	XmlError error = (XmlError) validationMessages.get(0);
        	throw new Exception(error.getMessage());
        }
		
        return isXmlValid;
	}
	
}
