/*
 * Turns a generic XML body into a typed GET request or response document on the client side,
 * according to the direction set at construction.
 */
package com.samsung.magicinfo.protocol.processor.client;

import com.samsung.wsrm.schemas.operation.GETDocument;
import com.samsung.wsrm.schemas.operation.GETResponseDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class GETProcessor implements ClientProcessor {

	private String direction = null;

	protected GETProcessor(String direction) {
		this.direction = direction;
	}
	
	public XmlObject processOperation(XmlObject body) throws XmlException{
		// Only an exact "REQUEST" match parses a request; every other direction parses a response.
		if ("REQUEST".equals(direction))
			return GETDocument.Factory.parse(body.toString());
		else
			return GETResponseDocument.Factory.parse(body.toString());
	}
}
