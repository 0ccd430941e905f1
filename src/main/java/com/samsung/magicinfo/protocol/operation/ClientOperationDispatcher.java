package com.samsung.magicinfo.protocol.operation;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.soap.NormalClientController;
import com.samsung.magicinfo.protocol.util.WebServiceUtils;
import com.samsung.ws.framework.schemas.descriptor.WebserviceType;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.stream.StreamSource;

import org.apache.xmlbeans.XmlObject;

/**
 * Forwards a client request to the server and validates both directions against schemas keyed
 * "service:operation:INPUT" and "service:operation:OUTPUT".
 */
public class ClientOperationDispatcher extends OperationDispatcher {
	
	@Override
	public WebServiceContext operationCall(WebServiceContext webServiceContext) throws BasicException {
		
		XmlObject xmlObj = webServiceContext.getMessageContext().getLogicalMessage().getMessage();
		
		WebserviceType webserviceType = webServiceContext.getSession().getWebserviceType();
		String serviceName = webserviceType.getName();
		
		// A null message yields null without validation or forwarding.
		if(xmlObj == null) {
			return null;
		}
		
		WebServiceUtils utils = new WebServiceUtils();
		
		String xmlString = xmlObj.xmlText().trim();
		
		String operationName = utils.getOperationName(xmlString);
				
		///////////////////////////////////
		// Validate client's request
		///////////////////////////////////		
		// Create validator key
		String validationKey = serviceName+":"+operationName+":"+"INPUT";
		
		// The request is encoded as UTF-8, the charset the parser assumes for the document.
		StreamSource source = new StreamSource( new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8)) );

		// Check whether a request is proper or not
		boolean bValidate = validate( source, validationKey );
    	
    	if(bValidate == false) {
			// Validation failure stops the call before the request is forwarded.
			throw new BasicException(ExceptionCode.SWS515[0],ExceptionCode.SWS515[1],ExceptionCode.SWS515[2]);
    	}
    	
		///////////////////////////////////
		// Report client's request
		///////////////////////////////////		
		// Invoke client request to server
		NormalClientController normalController = new NormalClientController();

		WebServiceContext retContext = normalController.processClient(webServiceContext);

		// A null result from the controller is passed on as null and skips response validation.
		if (retContext == null) {
			return null;
		}
		
		String retMsg = retContext.getMessageContext().getLogicalMessage().getMessage().xmlText().trim();
		
		// The wrapper is stripped before validation, so the OUTPUT schema must match the unwrapped
		// body.
		retMsg = utils.removeWrappedElement( retMsg );
		
		///////////////////////////////////
		// Validate client's response
		///////////////////////////////////		
		// Create validator key
		validationKey = serviceName+":"+operationName+":"+"OUTPUT";
		
		// Validation process must be skipped in case of empty message
		if( retMsg != null && !retMsg.equals("") ) {
			// Check whether a response is proper or not
			StreamSource retSource = new StreamSource( new ByteArrayInputStream(retMsg.getBytes(StandardCharsets.UTF_8)) );
			
			boolean bRetValidate = validate( retSource, validationKey );
			if (bRetValidate == false) {
				throw new BasicException(ExceptionCode.SWS515[0],ExceptionCode.SWS515[1],ExceptionCode.SWS515[2]);
			}			
		}

		// The controller's context is returned, not the one passed in.
		return retContext;
	}
}
