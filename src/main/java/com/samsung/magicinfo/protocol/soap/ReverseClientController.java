/*
 * Drives the reverse-binding exchange, in which requests are queued per device key and the
 * device's answers arrive later. processRequest takes the next queued item for a key. A
 * trigger-cycle change or player request comes back as a bare context, while a SOAP request is run
 * through the request handlers and moved to the requested queue. processResponse parses the
 * device's answer and runs the response handlers. It then matches the answer to the stored request
 * by device serial and RelatesTo id, copies over that request's operation, service and callbacks,
 * and dispatches it asynchronously. Parse, validation, handler and dispatch failures in
 * processResponse come back as serialized SOAP fault text.
 */
package com.samsung.magicinfo.protocol.soap;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.context.LogicalMessage;
import com.samsung.magicinfo.protocol.context.SOAPMessage;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.handlers.fault.FaultManager;
import com.samsung.magicinfo.protocol.handlers.manager.HandlerManager;
import com.samsung.magicinfo.protocol.interfaces.Callback;
import com.samsung.magicinfo.protocol.interfaces.FaultCallback;
import com.samsung.magicinfo.protocol.operation.OperationDispatcher;
import com.samsung.magicinfo.protocol.operation.ReverseClientRespOperationDispatcher;
import com.samsung.magicinfo.protocol.queue.RequestContext;
import com.samsung.magicinfo.protocol.queue.ReverseBindingQueueManager;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.w3.x2003.x05.soapEnvelope.Body;
import org.w3.x2003.x05.soapEnvelope.Envelope;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public class ReverseClientController {
	
	Logger logger = LoggingManagerV2.getLogger(ReverseClientController.class);
	
	/**
	 * Returns null when nothing waits for this key. The dequeued item leaves the waiting queue in
	 * every branch, and only a SOAP request whose handlers succeed is kept, in the requested
	 * queue.
	 */
	public WebServiceContext processRequest(String key) throws Exception {
		RequestContext req = ReverseBindingQueueManager.getInstance().dequeueFromWaitingQueue(key); 
	
		if (req == null)
			return null;
		
		//Check trigger cycle or player request
		if (req.getTriggerCycle() != null) {
			// The interval is passed as a decimal string; for example, an interval of 300 becomes
			// "300".
			String triggerCycle = String.valueOf(req.getTriggerCycle().getInterval());
			WebServiceContext wsContext = new WebServiceContext();
			wsContext.getMessageContext().setProperty("WS_TRIGGER_CYCLE", triggerCycle);
			logger.error("processRequest : Trigger cycle of device[" + key + "] was set to " + triggerCycle + " seconds.");
			
			return wsContext;
		} else if (req.getPlayerRequest() != null) {	// PLAYER_REQUEST
			WebServiceContext wsContext = new WebServiceContext();
			wsContext.getMessageContext().setProperty("PLAYER_REQUEST", req.getPlayerRequest());
			
			return wsContext;
		}
		
		// The envelope stored with the queued request is reused and only gains a header here.
		EnvelopeDocument requestEnvelope = req.getWebServiceContext().getMessageContext().getSOAPMessage().getMessage();
		
		org.w3.x2003.x05.soapEnvelope.Envelope envelope = requestEnvelope.getEnvelope();		
		envelope.addNewHeader();
		
		// dispatch handlers
		HandlerManager handlerManager = HandlerManager.getInstance();
		// Handlers are chosen from the queued request's own session type.
		handlerManager.setMessageContext(req.getWebServiceContext().getMessageContext());		
		handlerManager.setHandlers(req.getWebServiceContext().getSession().getWebserviceType());
		handlerManager.requestProcess();
		// A handler failure (e.g. an attachment that could not be encrypted) sends nothing.
		Object exception = handlerManager.getMessageContext().getProperty("WS_EXCEPTION_REQUEST_PROPERTY");
		if (exception != null) {
			throw (Exception) exception;
		}
	
		// keep the request until its response arrives
		ReverseBindingQueueManager.getInstance().enqueueToRequestedQueue(key, req);
		
		// The caller gets the queued request's context, which now holds the envelope after handler
		// processing.
		return req.getWebServiceContext();
	}
	
	/**
	 * Returns SOAP fault text on failure. Otherwise it returns "" when nothing waits for the
	 * device, "0" when a non-trigger item waits, or the trigger interval when a trigger-cycle
	 * change waits.
	 */
	public String processResponse(WebServiceContext webServiceContext, String response) {
		
		Envelope envelope = null;
		WSAddressInfo resultAddressInfo = null;
		String key = null;
		try {    
			EnvelopeDocument envelopeDocument = EnvelopeDocument.Factory.parse(response);
			envelope = envelopeDocument.getEnvelope();
			
			// A schema-invalid envelope gets an SWS515 fault before any context or handler state
			// is touched.
			if(!envelopeDocument.validate()) {
				return buildEnvelopeValidationFaultMessage();
			}
			
			org.w3.x2003.x05.soapEnvelope.Body body = envelope.getBody();
			
			webServiceContext.getMessageContext().setSOAPMessage(new SOAPMessage(envelopeDocument));
			webServiceContext.getMessageContext().setLogicalMessage(new LogicalMessage(body));
			// A blank address info is stored for the response handlers to fill.
			webServiceContext.getMessageContext().setProperty("WS_ADDRESSINFO_PROPERTY", new WSAddressInfo());

			// dispatch client handlers
			HandlerManager handlerManager = HandlerManager.getInstance();
			handlerManager.setMessageContext(webServiceContext.getMessageContext());			
			handlerManager.setHandlers(webServiceContext.getSession().getWebserviceType());
			handlerManager.responseProcess();
		
			resultAddressInfo = (WSAddressInfo)handlerManager.getMessageContext().getProperty("WS_ADDRESSINFO_PROPERTY");
			Object exception = handlerManager.getMessageContext().getProperty("WS_EXCEPTION_REQUEST_PROPERTY");
			if(exception != null) {
				// Handler errors that are not a BasicException are wrapped so FaultManager can
				// build a fault from them. The fault is addressed with whatever address info the
				// handlers left.
				if(!(exception instanceof BasicException)) {
					exception = new BasicException((Exception)exception);
				}
				logger.error("", (BasicException)exception);
				FaultManager faultMgr = new FaultManager((BasicException)exception);
				EnvelopeDocument env = faultMgr.createFaultDocument(resultAddressInfo);
				return env.toString();
			}			

			String messageID = resultAddressInfo.getRelatesTo();
			key = resultAddressInfo.getDeviceSN();
			// The device serial selects the queue and RelatesTo picks the stored request. When
			// none matches, the operation, service and callback properties stay as the incoming
			// context had them.
			RequestContext requestedCtx =  ReverseBindingQueueManager.getInstance().dequeueFromRequestedQueue(key, messageID);
			if(requestedCtx != null) {
				String operationName = (String)requestedCtx.getWebServiceContext().getMessageContext().getProperty("WS_OPERATION_NAME");
				webServiceContext.getMessageContext().setProperty("WS_OPERATION_NAME", operationName);
				String serviceName = (String)requestedCtx.getWebServiceContext().getMessageContext().getProperty("WS_SERVICE_NAME");
				webServiceContext.getMessageContext().setProperty("WS_SERVICE_NAME", serviceName);
				FaultCallback faultCallback = (FaultCallback)requestedCtx.getWebServiceContext().getMessageContext().getProperty("WS_FAULTBACK");
				webServiceContext.getMessageContext().setProperty("WS_FAULTBACK", faultCallback);
				Callback callback = (Callback)requestedCtx.getWebServiceContext().getMessageContext().getProperty("WS_CALLBACK");
				webServiceContext.getMessageContext().setProperty("WS_CALLBACK", callback);
			}

			webServiceContext.getMessageContext().setProperty("WS_ADDRESSINFO_PROPERTY", resultAddressInfo);
		} catch(XmlException e) {    	
			logger.error("", e);
			BasicException exception = new BasicException(ExceptionCode.SWS501[0], ExceptionCode.SWS501[1], ExceptionCode.SWS501[2]);
			WSAddressInfo addressInfo = (WSAddressInfo)webServiceContext.getMessageContext().getProperty("WS_ADDRESSINFO_PROPERTY");
			FaultManager faultMgr = new FaultManager(exception);    		
			EnvelopeDocument env = faultMgr.createFaultDocument(addressInfo);
			return env.toString();
		}

		try{
			OperationDispatcher dispatcher = new ReverseClientRespOperationDispatcher();
			dispatcher.asyncOperationCall(webServiceContext);

		}catch(BasicException ex){

			// Only a BasicException from the dispatcher becomes a fault here.
			logger.error("", ex);
			WSAddressInfo addressInfo = (WSAddressInfo)webServiceContext.getMessageContext().getProperty("WS_ADDRESSINFO_PROPERTY");
			FaultManager faultMgr = new FaultManager(ex);
			EnvelopeDocument env = faultMgr.createFaultDocument(addressInfo);
			return env.toString();
		}
		
		// The reply reflects what still waits for the same device. Only a trigger-cycle item is
		// removed here, and its interval becomes the reply; for example, 60 returns "60".
		RequestContext request = ReverseBindingQueueManager.getInstance().getFromWaitingQueue(key);
		if(request == null) {
			return "";
		} else if(request.getTriggerCycle() == null) {
			return "0";
		} else {
			ReverseBindingQueueManager.getInstance().dequeueFromWaitingQueue(key);
			logger.error("processResponse : Trigger cycle of device[" + resultAddressInfo.getDeviceSN() + "] was set to " + String.valueOf(request.getTriggerCycle().getInterval()) + " seconds." );
			return String.valueOf(request.getTriggerCycle().getInterval());
		}

	}
	
	/**
	 * Null address info is used because the envelope failed validation before any handler read its
	 * addressing.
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
