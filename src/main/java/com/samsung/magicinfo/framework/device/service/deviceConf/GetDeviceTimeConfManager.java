/*
 * Runs GetDeviceTimeConfActivity either in two asynchronous steps chosen by the context's sequence
 * number (0 sends the request, 1 handles the reply) or in one synchronous process call. The
 * service status is marked processing first and ended after the reply has been handled.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class GetDeviceTimeConfManager extends ServiceManager {
	static Logger logger = LoggingManagerV2.getLogger(GetDeviceTimeConfManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;
		// Only step 1 produces a result. Step 0, and any other sequence number, return null.
		if (this.isAsyncMode() == true) {
			// [1] Async 서비스 #1. .....
			switch (this.activityContext.getSequenceNum()) {
			// [2] 요청 처리 .....
			case 0:
				this.setServiceStatusProcessing();
				ClientOpActivity reqActivity = new GetDeviceTimeConfActivity();
				reqActivity.setContext(this.activityContext);
				reqActivity.processRequest(this.paramMap);
				break;
			// [3] 응답 처리 .....
			case 1:
				// A fresh activity handles the reply, and it finds the device and session data
				// through the shared activityContext.
				ClientOpActivity resActivity = new GetDeviceTimeConfActivity();
				resActivity.setContext(this.activityContext);
				result = resActivity.processResponse(this.rs);
				this.endServiceStatus();
				break;
			}
		} else {
			// [2] 요청 처리 .....
			this.setServiceStatusProcessing();
			ClientOpActivity reqActivity = new GetDeviceTimeConfActivity();
			reqActivity.setContext(this.activityContext);
			// The synchronous path sends and handles the reply in one call, and it returns what
			// the activity returns.
			result = reqActivity.process(this.paramMap);
			this.endServiceStatus();
		}

		return result;

	}
}
