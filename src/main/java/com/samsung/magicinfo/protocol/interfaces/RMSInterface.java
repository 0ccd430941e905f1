/*
 * Server-side contract: process answers a request synchronously, and processAsyncResponse forwards
 * a reply that arrives later.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.magicinfo.protocol.rmql.AppBO;

public interface RMSInterface {
	public abstract AppBO process(AppBO appBO) throws Exception;

	public abstract void processAsyncResponse(AppBO resultAppBO);
}
