/*
 * Sends one outbound SOAP request and puts the reply back into the same web service context.
 * processClient wraps the logical message in a new envelope and runs the session's client handlers
 * on it through the shared HandlerManager. It then posts the envelope over HTTP, either plain or
 * multipart, to the target address held in the context. A non-blank reply is parsed, stored in the
 * context as SOAP and logical messages, and passed through the response handlers, which refill the
 * address info. Handlers report failures by setting an exception property, so each phase checks
 * that property before going on.
 */
package com.samsung.magicinfo.protocol.soap;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.constants.SOAPConstants;
import com.samsung.magicinfo.protocol.context.LogicalMessage;
import com.samsung.magicinfo.protocol.context.SOAPMessage;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.handlers.manager.HandlerManager;
import com.samsung.magicinfo.protocol.http.client.HTTPClient;
import com.samsung.magicinfo.protocol.util.StringUtils;

import java.util.ArrayList;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3.x2003.x05.soapEnvelope.Body;
import org.w3.x2003.x05.soapEnvelope.Envelope;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public class NormalClientController {
	Logger logger = LoggingManagerV2.getLogger(NormalClientController.class);

	/**
	 * Returns the updated context, or null when the server answers with an empty or
	 * whitespace-only body; transport, reply-parsing and handler failures reach the caller as a
	 * BasicException.
	 */
	public WebServiceContext processClient(WebServiceContext webServiceCtx) throws BasicException {
		XmlObject bodyObj = null;
		bodyObj = webServiceCtx.getMessageContext().getLogicalMessage().getMessage();

		EnvelopeDocument requestEnvelope = null;
		try {
			// The envelope template text comes from the context property when it is set, otherwise
			// from the default constant. Either way it is parsed into a fresh document that gets a
			// header and a body holding the request payload.
			if (webServiceCtx.getMessageContext().getProperty("WS_USER_DEFINED_ENVELOPE_NAMESPACE") != null) {
				String userDefNamespace = (String) webServiceCtx.getMessageContext()
						.getProperty("WS_USER_DEFINED_ENVELOPE_NAMESPACE");
				requestEnvelope = EnvelopeDocument.Factory.parse(userDefNamespace);
			} else {
				requestEnvelope = EnvelopeDocument.Factory.parse(SOAPConstants.WS_ENVELOPE_NAMESPACE);
			}
		} catch (XmlException e) {
			throw new BasicException(e);
		}
		org.w3.x2003.x05.soapEnvelope.Envelope envelope = requestEnvelope.getEnvelope();
		envelope.addNewHeader();
		org.w3.x2003.x05.soapEnvelope.Body body = envelope.addNewBody();

		body.set(bodyObj);
		webServiceCtx.getMessageContext().setSOAPMessage(new SOAPMessage(requestEnvelope));

		// dispatch client handlers
		HandlerManager handlerManager = HandlerManager.getInstance();
		// The handler manager is shared, so the context must be set and the chain chosen by web
		// service type before requestProcess. Handlers read the envelope from the SOAP message
		// stored just above. The same chain is reused for the response below.
		handlerManager.setMessageContext(webServiceCtx.getMessageContext());
		handlerManager.setHandlers(webServiceCtx.getSession().getWebserviceType());

		handlerManager.requestProcess();
		// Handler errors arrive through this property: a BasicException is rethrown as is, and
		// anything else is wrapped.
		Object exception = handlerManager.getMessageContext().getProperty("WS_EXCEPTION_REQUEST_PROPERTY");
		if (exception != null) {
			if (exception instanceof BasicException) {
				throw (BasicException) exception;
			} else {
				throw new BasicException((Exception) exception);
			}
		}

		// send message
		ArrayList attachmentList = (ArrayList) webServiceCtx.getMessageContext().getProperty("WS_MIME_PROPERTY");
		String targetAddress = (String) webServiceCtx.getMessageContext().getProperty("WS_TARGET_ADDRESS");
		// The text sent is the requestEnvelope document as it stands after the request handlers
		// ran, with an XML declaration prepended.
		String requestStr = requestEnvelope.toString();
		requestStr = "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>\n" + requestStr;
		String response = null;
		try {
			Map config = (Map) webServiceCtx.getMessageContext().getProperty("WS_SECURITY_HANDLER_CONFIG");
			if(config != null && "SSL".equals( config.get("SECURITY_MODE") )) {
				if( targetAddress.startsWith("http") ) {
					if( !targetAddress.startsWith("https") ) {
						targetAddress = "https" + targetAddress.substring("http".length());
					}
				}else {
					targetAddress = "https://" + targetAddress; 
				}
			}
			
			HTTPClient httpClient = new HTTPClient((Map)
					webServiceCtx.getMessageContext().getProperty("WS_SECURITY_HANDLER_CONFIG"));
			httpClient.createPost(targetAddress);

			// Each socket setting is applied only when it is configured. A non-numeric value
			// throws NumberFormatException, which the catch below turns into a BasicException.
			if (CommonConfig.get("socket.resend.count") != null) {
				httpClient.setPostRetryCount(Integer.parseInt(CommonConfig.get("socket.resend.count")));
			}
			if (CommonConfig.get("socket.connection.time") != null) {
				httpClient.setConnectionTimeout(Integer.parseInt(CommonConfig.get("socket.connection.time")));
			}
			if (CommonConfig.get("socket.wait.time") != null) {
				httpClient.setSoTimeout(Integer.parseInt(CommonConfig.get("socket.wait.time")));
			}
			
			WSAddressInfo reqAddressInfo = (WSAddressInfo) webServiceCtx.getMessageContext()
					.getProperty("WS_ADDRESSINFO_PROPERTY");
			// Address info is needed for the SOAPAction header and the device serial. Its absence
			// reaches the caller as a BasicException carrying this message, through the catch
			// below.
			if(reqAddressInfo == null)
				throw new NullPointerException("reqAddressInfo is null");
			
			if (reqAddressInfo.getAction() != null) {
				httpClient.addHeaderPOST("SOAPAction", reqAddressInfo.getAction());
			}

			// set Approval status
			boolean nonApproval = false;
			String device_sn = reqAddressInfo.getDeviceSN();
			MonitoringManager dashboardMgr = MonitoringManagerImpl.getInstance();
			// The Approved header is "Yes" when the monitoring manager returns true for this
			// device serial, otherwise "No".
			if(dashboardMgr.getApprovalStatus(device_sn)) {
				nonApproval = true;
			}
			String strApproval = (nonApproval==true) ? "Yes" : "No";
			
			httpClient.addHeaderPOST("Approved", strApproval);

			// A null or empty attachment list sends the envelope as a single SOAP body. Otherwise
			// the attachments and the envelope are sent together as a multipart request.
			if (attachmentList == null || attachmentList.size() <= 0) {
				httpClient.addHeaderPOST("Content-Type", "application/soap+xml; charset=utf-8");
				httpClient.setPostBody(requestStr);
				response = httpClient.sendPostRequest();
			} else {
				response = httpClient.sendPostMultiPartRequest(attachmentList, requestStr, "utf-8");
			}
		} catch (Exception e) {
			logger.error("", e);
			throw new BasicException(e.getMessage());
		}

		if ((response == null) || response.trim().equals(""))
			return null;

		WSAddressInfo resultAddressInfo = null;
		try {
			EnvelopeDocument responseDocument = EnvelopeDocument.Factory.parse(response);
			org.w3.x2003.x05.soapEnvelope.Envelope responseEnvelope = responseDocument.getEnvelope();
			org.w3.x2003.x05.soapEnvelope.Body resBody = responseEnvelope.getBody();

			webServiceCtx.getMessageContext().setSOAPMessage(new SOAPMessage(responseDocument));
			webServiceCtx.getMessageContext().setLogicalMessage(new LogicalMessage(resBody));
			// The request's attachment list is cleared from the shared context before the response
			// handlers run.
			webServiceCtx.getMessageContext().setProperty("WS_MIME_PROPERTY", null);

			// dispatch client handlers
			handlerManager.setMessageContext(webServiceCtx.getMessageContext());
			handlerManager.responseProcess();

			resultAddressInfo = (WSAddressInfo) handlerManager.getMessageContext()
					.getProperty("WS_ADDRESSINFO_PROPERTY");

			Object respException = handlerManager.getMessageContext().getProperty("WS_EXCEPTION_REQUEST_PROPERTY");
			if (respException != null) {
				if (respException instanceof BasicException) {
					throw (BasicException) respException;
				} else {
					throw new BasicException((Exception) respException);
				}
			}

			// The address info produced by the response handlers is written back so the caller can
			// read it from the returned context.
			webServiceCtx.getMessageContext().setProperty("WS_ADDRESSINFO_PROPERTY", resultAddressInfo);

			return webServiceCtx;
		} catch (XmlException e) {
			logger.error("", e);
			throw new BasicException(e.getMessage());
		}
	}

}
