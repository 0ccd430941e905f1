/*
 * Server-side manager for NOTIFY messages. Its process method delegates to
 * ServiceOPManager.execute, with the response action set to ACTION_LIST[19] and the operation name
 * "NOTIFY" used for translator lookup.
 */
package com.samsung.magicinfo.protocol.operation.service;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.MOMsg;

/**
 * 
 *            NOTIFY operation manager, server side
 */
public class NOTIFYManager extends ServiceOPManager {
	@Override
	public MOMsg process(MOMsg moMsg) throws BasicException {
		MOMsg resultMOMsg = this.execute(moMsg);
		return resultMOMsg;
	}

	@Override
	protected final void setResponseAction() {
		this.responseAction = OperationConstants.ACTION_LIST[19];
	}

	@Override
	protected final void setOperation() {
		// The execute pipeline passes this name to TranslatorFactory and also stamps it on the
		// AppBO sent to the RMS interface.
		this.operation = "NOTIFY";
	}
}
