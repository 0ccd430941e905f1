/*
 * JAX-RPC handler for the calling side. On the outgoing request it writes WS-Addressing headers
 * from the WSAddressInfo stored in the message context under WS_ADDRESSINFO_PROPERTY. On the
 * incoming response it parses the headers back into that same object. In either direction a
 * failure is stored under WS_EXCEPTION_REQUEST_PROPERTY and the method returns false instead of
 * throwing. init must run before getHeaders, which reads the HandlerInfo saved there.
 */
package com.samsung.magicinfo.protocol.handlers.modules.addressing;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.context.SOAPMessageContext;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;

import org.apache.logging.log4j.Logger;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public class WSClientAddressingHandler extends GenericHandler {

	Logger logger = LoggingManagerV2.getLogger(WSClientAddressingHandler.class);
	private HandlerInfo config;

	public void init( HandlerInfo config) {
		this.config = config;
	}
	public QName[] getHeaders() {
		return config.getHeaders();
	}

	public boolean handleRequest( MessageContext messageContext) {
		logger.debug("WSClientAddressingHandler.handleRequest()");

		// The context must be a SOAPMessageContext carrying a WSAddressInfo. The cast below is
		// inside the try, so a wrong context type is stored like any other failure.
		WSAddressInfo addressInfo = (WSAddressInfo) messageContext.getProperty("WS_ADDRESSINFO_PROPERTY");
		AddressingHeaderTranslator addressingHeaderTranslator = new AddressingHeaderTranslatorImpl();

		try {
			EnvelopeDocument envelopeDocument = ((SOAPMessageContext) messageContext).getSOAPMessage().getMessage();

			addressingHeaderTranslator.createAddressingHeaderMessage(envelopeDocument, addressInfo);
		} catch ( Exception e) {
			logger.error("", e);
			messageContext.setProperty("WS_EXCEPTION_REQUEST_PROPERTY", e);
			return false;
		}
		return true;
	}

	public boolean handleResponse( MessageContext messageContext) {
		logger.debug("WSClientAddressingHandler.handleResponse()");

		// This cast is outside the try, so a context of another type throws here instead of being
		// stored under WS_EXCEPTION_REQUEST_PROPERTY.
		EnvelopeDocument envelopeDocument = ((SOAPMessageContext) messageContext).getSOAPMessage().getMessage();
		AddressingHeaderTranslator addressingHeaderTranslator = new AddressingHeaderTranslatorImpl();
		WSAddressInfo parsedAddressInfo = (WSAddressInfo) messageContext.getProperty("WS_ADDRESSINFO_PROPERTY");

		try {
			addressingHeaderTranslator.parseAddressingHeaderMessage(envelopeDocument, parsedAddressInfo);
		} catch ( Exception e) {
			logger.error("", e);
			messageContext.setProperty("WS_EXCEPTION_REQUEST_PROPERTY", e);
			return false;
		}
		// parsedAddressInfo is the object read from the context, already updated in place, so this
		// stores the same reference again.
		messageContext.setProperty("WS_ADDRESSINFO_PROPERTY", parsedAddressInfo);

		return true;
	}
}
