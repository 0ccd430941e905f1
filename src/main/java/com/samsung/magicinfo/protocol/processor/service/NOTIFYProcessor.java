/*
 * Turns a generic XML body into a typed NOTIFY request or response document, according to the
 * direction set at construction.
 */
package com.samsung.magicinfo.protocol.processor.service;

import com.samsung.wsrm.schemas.operation.NOTIFYDocument;
import com.samsung.wsrm.schemas.operation.NOTIFYResponseDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class NOTIFYProcessor implements ServiceProcessor {

	private String direction = null;

	protected NOTIFYProcessor(String direction) {
		this.direction = direction;
	}
	
	public XmlObject processOperation(XmlObject body) throws XmlException{
		// Only an exact "REQUEST" match parses a request; every other direction parses a response.
		if ("REQUEST".equals(direction))
			return NOTIFYDocument.Factory.parse(body.toString());  
		else
			return NOTIFYResponseDocument.Factory.parse(body.toString());
	}
}
