/*
 * Server-side manager for DOWNLOAD messages. Its process method runs ServiceOPManager.execute
 * unchanged, and its hooks set the response action to ACTION_LIST[15] and the operation name
 * "DOWNLOAD".
 */
package com.samsung.magicinfo.protocol.operation.service;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.MOMsg;

/**
 * 
 *            DOWNLOAD operation manager, server side
 * 
 */
public class DOWNLOADServiceManager extends ServiceOPManager {
	@Override
	public MOMsg process(MOMsg moMsg) throws BasicException {
		MOMsg resultMOMsg = this.execute(moMsg);
		return resultMOMsg;
	}

	@Override
	protected final void setResponseAction() {
		this.responseAction = OperationConstants.ACTION_LIST[15];
	}

	@Override
	protected final void setOperation() {
		// This is the same string ServiceOPManagerFactory matches to choose this class. It also
		// selects the SERVICE translator.
		this.operation = "DOWNLOAD";
	}
}
