/*
 * Handles the late response to a reverse-bound request. It validates the unwrapped message against
 * the OUTPUT schema of the operation named in the context properties. It then converts the message
 * context to a logical one and hands it to the WS_CALLBACK callback. The service and operation
 * names come from properties set on the request side; if either is absent, the key is built with
 * the text null in its place.
 */
package com.samsung.magicinfo.protocol.operation;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.magicinfo.protocol.context.LogicalMessageContext;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.interfaces.Callback;
import com.samsung.magicinfo.protocol.util.WebServiceUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.stream.StreamSource;

import org.apache.xmlbeans.XmlObject;

public class ReverseClientRespOperationDispatcher extends OperationDispatcher {

	@Override
	public void asyncOperationCall(WebServiceContext webServiceContext) throws BasicException {

		XmlObject xmlObj = webServiceContext.getMessageContext().getLogicalMessage().getMessage();
		
		if(xmlObj==null) {
			return;
		}
		
		WebServiceUtils utils = new WebServiceUtils();
		
		String xmlString = xmlObj.xmlText().trim();
		
		// Validation runs on the string left after removeWrappedElement, not on the raw message
		// text.
		xmlString = utils.removeWrappedElement(xmlString);
		
		// Get operation name to create validator
		String operationName = (String) webServiceContext.getMessageContext().getProperty("WS_OPERATION_NAME");
    	String serviceName = (String) webServiceContext.getMessageContext().getProperty("WS_SERVICE_NAME");

		// Create validator key
		String validationKey = serviceName+":"+operationName+":"+"OUTPUT"; 

		///////////////////////////////////////////////////////////////
		// Validation process must be skipped in case of empty message
		///////////////////////////////////////////////////////////////
		if( xmlString != null && !xmlString.equals("") ) {
			StreamSource source = new StreamSource( new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8)) );	

			// Check whether a response is proper or not
			boolean bValidate = validate( source, validationKey );
		
			// A failed check throws before the callback is reached, so the waiting caller is not
			// completed from here.
			if(bValidate == false) {
				throw new BasicException(ExceptionCode.SWS515[0],ExceptionCode.SWS515[1],ExceptionCode.SWS515[2]);
			}
		}
		
		// Get callback instance
		Callback callback = (Callback)webServiceContext.getMessageContext().getProperty("WS_CALLBACK");	
		
		// The whole message context is converted rather than the unwrapped local string, so the
		// callback receives the message as it arrived.
		LogicalMessageContext logicalContext = utils.convertSoapToLogicalContext(webServiceContext.getMessageContext());
		
		// Complete the async blocking
		if( callback!=null ) {
			// Without a WS_CALLBACK property, the converted context is simply discarded.
			callback.onComplete(logicalContext);
		}
	}

}
