/*
 * Handles the COMMAND operation on the client side. It passes synchronous calls (process),
 * outbound asynchronous requests (asyncRequest) and inbound asynchronous replies (asyncResponse)
 * to the shared pipeline in ClientOPManager. The base constructor calls the two final hooks, which
 * fix the operation and request action.
 */
package com.samsung.magicinfo.protocol.operation.client;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.rmql.AppBO;

import org.apache.logging.log4j.Logger;

public class COMMANDClientManager extends ClientOPManager 
{
	
	static Logger logger = LoggingManagerV2.getLogger(COMMANDClientManager.class);

	public COMMANDClientManager() 
	{
		super();
	}

	public AppBO process(AppBO appBO) throws BasicException 
	{
		AppBO resultAppBO = null;
		try
		{
			resultAppBO = invoke(appBO);
		}
		catch(BasicException ex)
		{
			throw ex;
		}
		return resultAppBO;
	}
	

	@Override
	public void asyncRequest(AppBO appBO) throws BasicException {
		invokeRequest(appBO);
		
	}

	@Override
	public void asyncResponse(MOMsg moMsg) throws BasicException {
		try
		{
			invokeResponse(moMsg);
		}
		catch(BasicException ex)
		{
			throw ex;
		}
		
	}
	
	@Override
	final protected void setRequestAction()
	{
		// This is the same ACTION_LIST index that the base class routes to EventService when it is
		// the address-info action. Because the hook is final, a subclass cannot change it, but the
		// factory can still replace it with setRequestAction(String).
		requestAction = OperationConstants.ACTION_LIST[10];
	}
	
	@Override
	final protected void setOperation()
	{
		operation = "COMMAND";
	}
	

}
