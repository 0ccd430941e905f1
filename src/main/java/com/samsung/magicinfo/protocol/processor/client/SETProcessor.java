/*
 * Turns a generic XML body into a typed SET request or response document on the client side,
 * according to the direction set at construction.
 */
package com.samsung.magicinfo.protocol.processor.client;

import com.samsung.wsrm.schemas.operation.SETDocument;
import com.samsung.wsrm.schemas.operation.SETResponseDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class SETProcessor implements ClientProcessor {

	private String direction = null;

	protected SETProcessor(String direction) {
		this.direction = direction;
	}
	
	public XmlObject processOperation(XmlObject body) throws XmlException{
		// Only an exact "REQUEST" match parses a request; every other direction parses a response.
		if ("REQUEST".equals(direction))
			return SETDocument.Factory.parse(body.toString());
		else
			return SETResponseDocument.Factory.parse(body.toString());
	}
}
