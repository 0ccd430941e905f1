/*
 * Turns a generic XML body into a typed eventing Subscribe request or response document, according
 * to the direction set at construction.
 */
package com.samsung.magicinfo.protocol.processor.client;

import com.samsung.wsrm.schemas.eventing.SubscribeDocument;
import com.samsung.wsrm.schemas.eventing.SubscribeResponseDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class SubscribeProcessor implements ClientProcessor {


	private String direction = null;

	protected SubscribeProcessor(String direction) {
		this.direction = direction;
	}
	
	public XmlObject processOperation(XmlObject body) throws XmlException{
		// Only an exact "REQUEST" match parses a Subscribe request; every other direction parses a
		// Subscribe response.
		if ("REQUEST".equals(direction))
			return SubscribeDocument.Factory.parse(body.toString());
		else
			return SubscribeResponseDocument.Factory.parse(body.toString());
	}
}
