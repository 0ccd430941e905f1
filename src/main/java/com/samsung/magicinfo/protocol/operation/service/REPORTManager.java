/*
 * Server-side manager for REPORT messages. Its process method delegates to
 * ServiceOPManager.execute, with the response action set to ACTION_LIST[17] and the operation name
 * "REPORT" used for translator lookup.
 */
package com.samsung.magicinfo.protocol.operation.service;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.MOMsg;

/**
 *
 *         REPORT operation manager, server side
 * 
 */
public class REPORTManager extends ServiceOPManager {
	@Override
	public MOMsg process(MOMsg moMsg) throws BasicException {
		MOMsg resultMOMsg = this.execute(moMsg);
		return resultMOMsg;
	}

	@Override
	protected final void setResponseAction() {
		this.responseAction = OperationConstants.ACTION_LIST[17];
	}

	@Override
	protected final void setOperation() {
		// This name reaches TranslatorFactory and the outgoing AppBO through execute.
		this.operation = "REPORT";
	}
}
