/*
 * Accepts a request whose answer arrives later. It reads the operation name from the message and
 * records it and the service name as message context properties. It then validates the request
 * against the INPUT schema and places the context on the reverse-binding waiting queue.
 * WS_OPERATION_NAME and WS_SERVICE_NAME are the same properties the response dispatcher reads to
 * build its OUTPUT key, so they are set before queueing.
 */
package com.samsung.magicinfo.protocol.operation;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.queue.ReverseBindingQueueManager;
import com.samsung.magicinfo.protocol.util.WebServiceUtils;
import com.samsung.ws.framework.schemas.descriptor.WebserviceType;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.stream.StreamSource;

import org.apache.xmlbeans.XmlObject;

public class ReverseClientReqOperationDispatcher extends OperationDispatcher{
	@Override
	public void asyncOperationCall(WebServiceContext webServiceContext) throws BasicException {
		
		XmlObject xmlObj = webServiceContext.getMessageContext().getLogicalMessage().getMessage();

		WebserviceType webserviceType = webServiceContext.getSession().getWebserviceType();
		String serviceName = webserviceType.getName();

		// A null message returns without setting properties, validating or queueing anything.
		if(xmlObj == null) {
			return;
		} else {

			WebServiceUtils utils = new WebServiceUtils();
		
			String xmlString = xmlObj.xmlText().trim();
		
			String operationName = utils.getOperationName(xmlString);
			webServiceContext.getMessageContext().setProperty("WS_OPERATION_NAME", operationName);
			webServiceContext.getMessageContext().setProperty("WS_SERVICE_NAME", serviceName);
			
			// Create validator key
			String validationKey = serviceName+":"+operationName+":"+"INPUT";

			StreamSource source = new StreamSource( new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8)) );	
		
			// Check whether a request is proper or not
			boolean bValidate = validate( source, validationKey );
		
			// An invalid request throws before enqueueing, so it never reaches the waiting queue.
			if(bValidate == false) {
				throw new BasicException(ExceptionCode.SWS515[0],ExceptionCode.SWS515[1],ExceptionCode.SWS515[2]);
			}
			
			ReverseBindingQueueManager.getInstance().enqueueToWaitingQueue( webServiceContext );
		}		
	}	
}
