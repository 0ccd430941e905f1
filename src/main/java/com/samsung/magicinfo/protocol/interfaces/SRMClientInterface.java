/*
 * Client-side contract for sending requests asynchronously or synchronously. Asynchronous
 * completions arrive through the inherited Callback.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.rmql.AppBO;

public interface SRMClientInterface extends Callback{
	void asyncRequest(AppBO appBO) throws BasicException;

	AppBO syncProcess(AppBO appBO) throws BasicException;
}
