/*
 * Turns a generic XML body into a typed eventing Unsubscribe document.
 */
package com.samsung.magicinfo.protocol.processor.client;

import com.samsung.wsrm.schemas.eventing.UnsubscribeDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class UnSubscribeProcessor implements ClientProcessor {

	protected UnSubscribeProcessor() {
	}
	
	public XmlObject processOperation(XmlObject body) throws XmlException{
		// The body is always parsed as an unsubscribe document, with no request or response
		// choice.
		return UnsubscribeDocument.Factory.parse(body.toString());
	}
}
