/*
 * Turns an incoming XML body into a typed SOAP fault document. Both processor factories return
 * this class for the fault action.
 */
package com.samsung.magicinfo.protocol.processor;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3.x2003.x05.soapEnvelope.FaultDocument;

public class FAULTProcessorImpl implements FAULTProcessor {

		public XmlObject processOperation(XmlObject body) throws XmlException{
			// Serializes the body to text and parses it again so the result is typed as a fault
			// document; malformed XML raises XmlException.
			FaultDocument faultDoc = FaultDocument.Factory.parse(body.toString());
			return faultDoc;
		}
}
