/*
 * Runs the device time-configuration service through SetDeviceTimeConfActivity, either in one
 * synchronous call or as two asynchronous steps chosen by the context's sequence number. The
 * service status is set to processing before the work and ended after it.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class SetDeviceTimeConfManager extends ServiceManager {
	static Logger logger     = LoggingManagerV2.getLogger(SetDeviceTimeConfManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {
		Object        result = null;
		ClientOpActivity reqActivity;
		ClientOpActivity resActivity;

		// Async step 0 only sends the request. Step 1 processes the reply in rs with a new
		// activity sharing the same context, then ends the status. Any other sequence number does
		// nothing and returns null.
		if (this.isAsyncMode()) {
			switch (activityContext.getSequenceNum()) {
				case 0 : 
					this.setServiceStatusProcessing();
					reqActivity = new SetDeviceTimeConfActivity();
					reqActivity.setContext(activityContext);									
					reqActivity.processRequest(paramMap);
					
					break;
				case 1 : 
					resActivity = new SetDeviceTimeConfActivity();
					resActivity.setContext(activityContext);
					result = resActivity.processResponse(rs);					
					this.endServiceStatus();
					
					break;
				default: 
					break;
			}
		} else {
			this.setServiceStatusProcessing();

			reqActivity = new SetDeviceTimeConfActivity();
			reqActivity.setContext(activityContext);
			// In sync mode a single process call both sends the request and handles the reply.
			result = reqActivity.process(paramMap);
			
			this.endServiceStatus();
		}

		return result;
	}
}
