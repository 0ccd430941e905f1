/*
 * Runs a service operation in-process. It unwraps the request, takes the operation name from it
 * and validates the request against the INPUT schema. It then reflectively calls the same-named
 * public method, which takes a LogicalMessageContext, on a fresh instance of the class named by
 * the descriptor's implementation link. A returned context is validated against the OUTPUT schema
 * and converted into a SOAP message context that replaces the incoming one; a null return clears
 * the message context instead. The same WebServiceContext object is returned in both cases.
 */
package com.samsung.magicinfo.protocol.operation;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.magicinfo.protocol.context.LogicalMessageContext;
import com.samsung.magicinfo.protocol.context.SOAPMessageContext;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.util.WebServiceUtils;
import com.samsung.ws.framework.schemas.descriptor.WebserviceType;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.stream.StreamSource;

import org.apache.xmlbeans.XmlObject;

public class ServiceOperationDispatcher extends OperationDispatcher {

	@Override
	public WebServiceContext operationCall(WebServiceContext webServiceContext) throws BasicException {
		
		XmlObject xmlObj = webServiceContext.getMessageContext().getLogicalMessage().getMessage();
		
		WebserviceType webserviceType = webServiceContext.getSession().getWebserviceType();
		String serviceName = webserviceType.getName();

		// This is read before the null-message check, so the descriptor chain must be complete
		// even when there is no message.
		String implClassName = webserviceType.getPortComponent().getImplementationBean().getImplementationLink();

		if(xmlObj == null) {
			return null;
		}

		WebServiceUtils utils = new WebServiceUtils();
		
		String xmlString = xmlObj.xmlText().trim();	
		
		// Unwrapping comes first, so both the operation name and the INPUT validation work on the
		// unwrapped text.
		xmlString = utils.removeWrappedElement(xmlString);
		
		String operationName = utils.getOperationName(xmlString);

		///////////////////////////////////
		// Validate client's request
		///////////////////////////////////		
		// Create validator key
		String validationKey = serviceName+":"+operationName+":"+"INPUT";
		
		StreamSource source = new StreamSource( new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8)) );

		// Check whether a request is proper or not
		boolean bValidate = validate( source, validationKey );
    	
    	if(bValidate == false) {
			// A bad request is reported as SRM600 here, unlike the SWS515 used for a bad response.
			throw new BasicException(ExceptionCode.SRM600[0],ExceptionCode.SRM600[1],ExceptionCode.SRM600[2]);
    	}
    	
		///////////////////////////////////
		// Invoke the service implementation
		///////////////////////////////////	
		LogicalMessageContext retContext = null;
		
		try {
			// The class is loaded by name and a new instance is created for each call, so it needs
			// an accessible no-argument constructor, and instance fields do not survive between
			// calls.
			Class implClass = Class.forName(implClassName);
			Class[] parameterTypes = {LogicalMessageContext.class};
			// getMethod finds only public methods, so an operation with no public method of that
			// name taking one LogicalMessageContext ends in NoSuchMethodException and SWS516.
			Method method  = implClass.getMethod(operationName, parameterTypes);
			
			LogicalMessageContext logicalContext = utils.convertSoapToLogicalContext(webServiceContext.getMessageContext());
			Object[] args = {logicalContext};
			retContext = (LogicalMessageContext)method.invoke(implClass.newInstance(), args);
		} catch (InvocationTargetException e) {
			logger.error(e);
			Throwable ex = e.getTargetException();
			if( ex instanceof BasicException) {
				throw (BasicException) ex;
			} else {
				throw new BasicException(ExceptionCode.SWS599[0],ExceptionCode.SWS599[1],ExceptionCode.SWS599[2]);
			}
		} catch (Exception e) {
			// Every other failure, such as a missing class, method or constructor, or a returned
			// object that is not a LogicalMessageContext, becomes SWS516.
			logger.error(e);
			throw new BasicException(ExceptionCode.SWS516[0],ExceptionCode.SWS516[1],ExceptionCode.SWS516[2]);
		}		
		
		if(retContext!=null) {
			// Unlike the request, the response text is neither trimmed nor unwrapped before OUTPUT
			// validation.
			String retMsg = retContext.getLogicalMessage().getMessage().xmlText();
		
			///////////////////////////////////
			// Validate service's response
			///////////////////////////////////					
			// Create validator key
			validationKey = serviceName+":"+operationName+":"+"OUTPUT";
			
			// Check whether a response is proper or not
			StreamSource retSource = new StreamSource( new ByteArrayInputStream(retMsg.getBytes(StandardCharsets.UTF_8)) );
			boolean bRetValidate = validate( retSource, validationKey );
			if (bRetValidate == false) {
				throw new BasicException(ExceptionCode.SWS515[0],ExceptionCode.SWS515[1],ExceptionCode.SWS515[2]);
			}
					
			SOAPMessageContext soapContext = utils.convertLogicalToSoapContext(retContext);
			webServiceContext.setMessageContext(soapContext);
			
		} else {
			// A null result leaves the returned context with no message context, which callers
			// must expect.
			webServiceContext.setMessageContext(null);
		}
		return webServiceContext;		
	}
}
