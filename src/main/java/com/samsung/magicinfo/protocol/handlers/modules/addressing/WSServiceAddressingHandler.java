/*
 * JAX-RPC handler for the serving side, mirroring WSClientAddressingHandler. Incoming requests are
 * parsed into the WSAddressInfo held under WS_ADDRESSINFO_PROPERTY, and outgoing responses get
 * headers written from that object. Because the request parse fills the same object the response
 * reads, the response headers come from what the request left there, unless other code changes it
 * in between. Failures are stored under WS_EXCEPTION_REQUEST_PROPERTY and the method returns
 * false.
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

public class WSServiceAddressingHandler extends GenericHandler {

	Logger logger = LoggingManagerV2.getLogger(WSServiceAddressingHandler.class);
	private HandlerInfo config;

	public void init( HandlerInfo config) {
		this.config = config;
	}
	public QName[] getHeaders() {
		return config.getHeaders();
	}

	public boolean handleRequest( MessageContext messageContext) {
		logger.debug("WSServiceAddressingHandler.handleRequest()");

		// This cast is outside the try, so a context that is not a SOAPMessageContext throws
		// instead of being recorded.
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
		// Stores the same reference that was read and filled in place above.
		messageContext.setProperty("WS_ADDRESSINFO_PROPERTY", parsedAddressInfo);

		return true;
	}

	public boolean handleResponse( MessageContext messageContext) {
		logger.debug("WSServiceAddressingHandler.handleResponse()");

		// A response failure is stored under the same WS_EXCEPTION_REQUEST_PROPERTY key that
		// requests use.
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
}
