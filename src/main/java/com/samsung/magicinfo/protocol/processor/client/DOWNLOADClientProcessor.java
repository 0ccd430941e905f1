/*
 * Turns a generic XML body into a typed DOWNLOAD request or response document on the client side,
 * according to the direction set at construction.
 */
package com.samsung.magicinfo.protocol.processor.client;

import com.samsung.wsrm.schemas.operation.DOWNLOADDocument;
import com.samsung.wsrm.schemas.operation.DOWNLOADResponseDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class DOWNLOADClientProcessor implements ClientProcessor {

	private String direction = null;

	protected DOWNLOADClientProcessor(String direction) {
		this.direction = direction;
	}
	
	public XmlObject processOperation(XmlObject body) throws XmlException{
		// Only the exact string "REQUEST" selects the request type; null or any other value yields
		// a response document.
		if ("REQUEST".equals(direction))
			return DOWNLOADDocument.Factory.parse(body.toString());
		else
			return DOWNLOADResponseDocument.Factory.parse(body.toString());
	}
}
