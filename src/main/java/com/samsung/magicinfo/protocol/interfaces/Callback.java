/*
 * Serializable hook that is called with the message context when an asynchronous exchange
 * completes; SRMClientInterfaceImpl implements it.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.context.LogicalMessageContext;

import java.io.Serializable;

public interface Callback extends Serializable {
	void onComplete(LogicalMessageContext logicalContext)
			throws BasicException;
}
