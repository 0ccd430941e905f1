/*
 * Runs GetDeviceSystemSetupConfActivity either as two asynchronous steps chosen by the context's
 * sequence number, or as one synchronous call. In both modes the service status is set to
 * processing before the request and ended once the response has been handled.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class GetDeviceSystemSetupConfManager extends ServiceManager {
	static Logger logger = LoggingManagerV2.getLogger(GetDeviceSystemInfoConfManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;

		// Step 0 only sends the request, and step 1 handles the reply and ends the status. Any
		// other sequence number does nothing and returns null.
		if (this.isAsyncMode() == true) {
			// [1] Async 서비스 #1. .....
			switch (this.activityContext.getSequenceNum()) {
			// [2] 요청 처리 .....
			case 0:
				this.setServiceStatusProcessing();
				// A new activity is created for each step, so state between steps travels only
				// through activityContext.
				ClientOpActivity reqActivity = new GetDeviceSystemSetupConfActivity();
				reqActivity.setContext(this.activityContext);
				reqActivity.processRequest(this.paramMap);
				break;
			// [3] 응답 처리 .....
			case 1:
				ClientOpActivity resActivity = new GetDeviceSystemSetupConfActivity();
				resActivity.setContext(this.activityContext);
				result = resActivity.processResponse(this.rs);
				this.endServiceStatus();
				break;
			}
		} else {
			// [2] 요청 처리 .....
			this.setServiceStatusProcessing();
			ClientOpActivity reqActivity = new GetDeviceSystemSetupConfActivity();
			reqActivity.setContext(this.activityContext);
			// process both sends the request and handles the reply in one call.
			result = reqActivity.process(this.paramMap);
			this.endServiceStatus();
		}

		return result;
	}

}
