/*
 * Client-side manager for the GET operation. This thin subclass supplies request action
 * ACTION_LIST[0] and the name "GET", and routes every call to the inherited ClientOPManager
 * invoke, invokeRequest and invokeResponse methods.
 */
package com.samsung.magicinfo.protocol.operation.client;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.rmql.AppBO;

import org.apache.logging.log4j.Logger;

/**
 * <p>this class is GETManager for client side operation  
 *
 */
public class GETManager extends ClientOPManager {
	static Logger logger = LoggingManagerV2.getLogger(GETManager.class);
	

	@Override
	public AppBO process(AppBO appBO) throws BasicException {
		// The result of invoke is returned as is. A BasicException passes through unchanged,
		// because the catch only rethrows it.
		AppBO resultAppBO = null;
		try {
			resultAppBO = this.invoke(appBO);
		} catch(BasicException ex) {
			throw ex;
		}
		return resultAppBO;
	}

	@Override
	public void asyncRequest(AppBO appBO) throws BasicException {
			
		this.invokeRequest(appBO);
	}

	@Override
	public void asyncResponse(MOMsg moMsg) throws BasicException {
		try {
			this.invokeResponse(moMsg);
		} catch (BasicException ex) {
			throw ex;
		}
	}

	@Override
	protected final void setRequestAction() {
		// The request action is whatever sits at index 0 of ACTION_LIST, so this index must follow
		// any reordering of that array.
		this.requestAction = OperationConstants.ACTION_LIST[0];
	}

	@Override
	protected final void setOperation() {
		this.operation = "GET";
	}
}
