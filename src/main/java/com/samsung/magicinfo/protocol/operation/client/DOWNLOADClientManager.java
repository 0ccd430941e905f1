/*
 * Client-side manager for the DOWNLOAD operation. It sets its request action and operation name
 * through the ClientOPManager hooks, and passes synchronous calls, asynchronous requests and
 * asynchronous responses straight to the inherited invoke, invokeRequest and invokeResponse
 * methods.
 */
package com.samsung.magicinfo.protocol.operation.client;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.rmql.AppBO;

import org.apache.logging.log4j.Logger;

public class DOWNLOADClientManager extends ClientOPManager {
	static Logger logger = LoggingManagerV2.getLogger(DOWNLOADClientManager.class);
	
	@Override
	public AppBO process(AppBO appBO) throws BasicException {
		// Returns whatever invoke yields. A BasicException is rethrown unchanged, so the catch
		// adds no handling of its own.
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
		// Takes its request action, the device Download action, from index 6 of ACTION_LIST. If
		// that array is reordered, this index has to change with it.
		this.requestAction = OperationConstants.ACTION_LIST[6];
	}

	@Override
	protected final void setOperation() {
		// The server-side DOWNLOADServiceManager sets the same operation string.
		this.operation = "DOWNLOAD";
	}
}
