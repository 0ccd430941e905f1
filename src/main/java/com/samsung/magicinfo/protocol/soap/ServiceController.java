/*
 * Handles one incoming SOAP request on the service side and returns the reply as text.
 * processService parses and validates the envelope, runs the server handlers on it, and dispatches
 * the operation through ThrottlingServiceOperationDispatcher wrapped around
 * ServiceOperationDispatcher. The operation's result, left in the context's logical message, is
 * wrapped in a new envelope and passed through the response handlers. The context's SOAP message
 * is then serialized as the reply. Handler, throttling and operation failures become SOAP fault
 * text, while an XmlException from parsing reaches the caller.
 */
package com.samsung.magicinfo.protocol.soap;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.constants.SOAPConstants;
import com.samsung.magicinfo.protocol.context.LogicalMessage;
import com.samsung.magicinfo.protocol.context.SOAPMessage;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.TooManyRequestException;
import com.samsung.magicinfo.protocol.handlers.fault.FaultManager;
import com.samsung.magicinfo.protocol.handlers.manager.HandlerManager;
import com.samsung.magicinfo.protocol.operation.OperationDispatcher;
import com.samsung.magicinfo.protocol.operation.ServiceOperationDispatcher;
import com.samsung.magicinfo.protocol.operation.ThrottlingServiceOperationDispatcher;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.w3.x2003.x05.soapEnvelope.Body;
import org.w3.x2003.x05.soapEnvelope.Envelope;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public class ServiceController {
	Logger logger =LoggingManagerV2.getLogger(ServiceController.class);

	public String processService(WebServiceContext webServiceCtx, String message) throws XmlException {
		Envelope envelope = null;
		EnvelopeDocument envelopeDocument = EnvelopeDocument.Factory.parse(message);
		envelope = envelopeDocument.getEnvelope();
		
		// An invalid envelope yields an SWS515 fault before any handler runs.
		if(!envelopeDocument.validate()) {
			return buildEnvelopeValidationFaultMessage();
		}
		
		org.w3.x2003.x05.soapEnvelope.Body body = envelope.getBody();
		
		webServiceCtx.getMessageContext().setSOAPMessage(new SOAPMessage(envelopeDocument));
		webServiceCtx.getMessageContext().setLogicalMessage(new LogicalMessage(body));
		// A blank address info is stored first, so handlers can fill it and faults below have
		// address info to use.
		webServiceCtx.getMessageContext().setProperty("WS_ADDRESSINFO_PROPERTY", new WSAddressInfo());
		
		// dispatch server handlers
		HandlerManager handlerManager = HandlerManager.getInstance();
		handlerManager.setMessageContext(webServiceCtx.getMessageContext());
		handlerManager.setHandlers(webServiceCtx.getSession().getWebserviceType());
		handlerManager.requestProcess();
		
		Object exception = handlerManager.getMessageContext().getProperty("WS_EXCEPTION_REQUEST_PROPERTY");
		if(exception != null) {
			if(!(exception instanceof BasicException)) {
				exception = new BasicException((Exception)exception);
			}
			WSAddressInfo addressInfo = (WSAddressInfo)webServiceCtx.getMessageContext().getProperty("WS_ADDRESSINFO_PROPERTY");
			FaultManager faultMgr = new FaultManager((BasicException)exception);
			EnvelopeDocument env = faultMgr.createFaultDocument(addressInfo);
			// The raw request is logged on handler and operation failures, but not on throttling
			// rejections.
			logger.error("RCV_MSG : " + message);
			return env.toString();
		}
		
		try { 
			// The dispatcher may return a different context, which replaces webServiceCtx for the
			// rest of the method. TooManyRequestException is caught before the general
			// BasicException case.
			OperationDispatcher dispatcher = new ThrottlingServiceOperationDispatcher( new ServiceOperationDispatcher() );
			webServiceCtx = dispatcher.operationCall(webServiceCtx);
		} catch(TooManyRequestException tre) {
			WSAddressInfo addressInfo = (WSAddressInfo)webServiceCtx.getMessageContext().getProperty("WS_ADDRESSINFO_PROPERTY");
			FaultManager faultMgr = new FaultManager(tre);
			EnvelopeDocument env = faultMgr.createFaultDocument(addressInfo);
			return env.toString();
		} catch (BasicException ex) {
			logger.error("", ex);
			logger.error("RCV_MSG : " + message);
			WSAddressInfo addressInfo = (WSAddressInfo)webServiceCtx.getMessageContext().getProperty("WS_ADDRESSINFO_PROPERTY");
			FaultManager faultMgr = new FaultManager(ex);
			EnvelopeDocument env = faultMgr.createFaultDocument(addressInfo);
			return env.toString();
		} 
		
		// A null context, or one without a message context, yields an empty reply with no
		// envelope.
		if(webServiceCtx == null || webServiceCtx.isNullMessageContext())
		{
		    return "";
		}
		
		EnvelopeDocument responseEnvelope = null;
		
		// The response envelope comes from the user-defined template text when it is set,
		// otherwise from the default constant. A parse failure here also propagates as
		// XmlException.
		if (webServiceCtx.getMessageContext().getProperty("WS_USER_DEFINED_ENVELOPE_NAMESPACE") != null) {
			String userDefNamespace = (String) webServiceCtx.getMessageContext().getProperty("WS_USER_DEFINED_ENVELOPE_NAMESPACE");
			responseEnvelope = EnvelopeDocument.Factory.parse(userDefNamespace);
		} else {
			responseEnvelope = EnvelopeDocument.Factory.parse(SOAPConstants.WS_ENVELOPE_NAMESPACE);
		}

		org.w3.x2003.x05.soapEnvelope.Envelope respEnvelope = responseEnvelope.getEnvelope();
		respEnvelope.addNewHeader();
		org.w3.x2003.x05.soapEnvelope.Body respBody = respEnvelope.addNewBody();

		respBody.set(webServiceCtx.getMessageContext().getLogicalMessage().getMessage());
		webServiceCtx.getMessageContext().setSOAPMessage(new SOAPMessage(responseEnvelope));

		// The handler chain chosen for the request is reused. The reply is read from the context
		// after the handlers run, so a handler that replaces the SOAP message changes the reply.
		handlerManager.setMessageContext(webServiceCtx.getMessageContext());
		handlerManager.responseProcess();

		return webServiceCtx.getMessageContext().getSOAPMessage().getMessage().toString();
	}
	
	/**
	 * Null address info is used because the envelope failed validation before any handler could
	 * read its addressing.
	 */
	private String buildEnvelopeValidationFaultMessage() {
		FaultManager faultMgr = new FaultManager(
										new BasicException(
												ExceptionCode.SWS515[0], 
												ExceptionCode.SWS515[1], 
												ExceptionCode.SWS515[2])
												);
		EnvelopeDocument env = faultMgr.createFaultDocument(null);
		
		return env.toString();
	}
}
