/*
 * Client-side manager for the SET operation. It supplies request action ACTION_LIST[2] and the
 * name "SET", and delegates synchronous and asynchronous traffic to the inherited ClientOPManager
 * invoke methods.
 */
package com.samsung.magicinfo.protocol.operation.client;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.rmql.AppBO;

import org.apache.logging.log4j.Logger;

public class SETManager extends ClientOPManager {
	static Logger logger = LoggingManagerV2.getLogger(SETManager.class);
	

	@Override
	public AppBO process(AppBO appBO) throws BasicException {
		// Returns the result of invoke directly. The catch rethrows the same BasicException, so
		// callers see failures from invoke untouched.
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
		// The action is taken by position, so index 2 must stay in step with the order of
		// ACTION_LIST.
		this.requestAction = OperationConstants.ACTION_LIST[2];
	}

	@Override
	protected final void setOperation() {
		this.operation = "SET";
	}

}
