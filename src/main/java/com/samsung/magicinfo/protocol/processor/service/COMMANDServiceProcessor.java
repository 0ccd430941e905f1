/*
 * Turns a generic XML body into a typed COMMAND request or response document on the service side,
 * according to the direction set at construction.
 */
package com.samsung.magicinfo.protocol.processor.service;

import com.samsung.wsrm.schemas.operation.COMMANDDocument;
import com.samsung.wsrm.schemas.operation.COMMANDResponseDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class COMMANDServiceProcessor implements ServiceProcessor {

	private String direction = null;

	protected COMMANDServiceProcessor(String direction) {
		this.direction = direction;
	}
	
	public XmlObject processOperation(XmlObject body) throws XmlException{
		// Only an exact "REQUEST" match parses a request; null or any other direction parses a
		// response.
		if ("REQUEST".equals(direction))
			return COMMANDDocument.Factory.parse(body.toString());
		else
			return COMMANDResponseDocument.Factory.parse(body.toString());
	}
}
