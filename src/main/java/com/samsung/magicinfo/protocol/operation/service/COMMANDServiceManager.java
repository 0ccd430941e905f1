/*
 * Server-side manager for COMMAND messages. Its process method runs the shared
 * ServiceOPManager.execute pipeline, and its hooks set the response action to ACTION_LIST[13] and
 * the operation name used to choose translators.
 */
package com.samsung.magicinfo.protocol.operation.service;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.MOMsg;

/**
 *
 *         COMMAND operation manager, server side
 * 
 */
public class COMMANDServiceManager extends ServiceOPManager {	
	
	@Override
	public MOMsg process(MOMsg moMsg) throws BasicException {
		MOMsg resultMOMsg = this.execute(moMsg);
		return resultMOMsg;
	}

	@Override
	protected final void setResponseAction() {
		this.responseAction = OperationConstants.ACTION_LIST[13];
	}

	@Override
	protected final void setOperation() {
		// This must be a name that TranslatorFactory accepts for the SERVICE side, or execute
		// fails with a TranslatingException.
		this.operation = "COMMAND";
	}
}
