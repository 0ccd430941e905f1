/*
 * Turns a generic XML body into a typed REPORT request or response document, according to the
 * direction set at construction.
 */
package com.samsung.magicinfo.protocol.processor.service;

import com.samsung.wsrm.schemas.operation.REPORTDocument;
import com.samsung.wsrm.schemas.operation.REPORTResponseDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class REPORTProcessor implements ServiceProcessor {

	private String direction = null;

	protected REPORTProcessor(String direction) {
		this.direction = direction;
	}
	
	public XmlObject processOperation(XmlObject body) throws XmlException {
		// Only an exact "REQUEST" match parses a request; every other direction parses a response.
		if ("REQUEST".equals(direction))
			return REPORTDocument.Factory.parse(body.toString());
		else
			return REPORTResponseDocument.Factory.parse(body.toString());
	}
}
