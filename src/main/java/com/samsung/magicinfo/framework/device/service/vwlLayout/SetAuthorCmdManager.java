/*
 * Drives the author-command SET service through SetAuthorCmdActivity. In async mode, sequence 0
 * marks the service as processing and sends the request, and sequence 1 handles the device reply
 * and ends the service. Any other sequence number does nothing and returns null. In sync mode a
 * single process call does both halves, and then the status is ended.
 */
package com.samsung.magicinfo.framework.device.service.vwlLayout;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class SetAuthorCmdManager extends ServiceManager {
	static Logger logger = LoggingManagerV2.getLogger(SetAuthorCmdManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;
		if (isAsyncMode()) {
			switch (this.activityContext.getSequenceNum()) {

			case 0:	this.setServiceStatusProcessing();
				ClientOpActivity reqActivity = new SetAuthorCmdActivity();
				reqActivity.setContext(activityContext);
				reqActivity.processRequest(paramMap);
				break;

			case 1:
				ClientOpActivity resActivity = new SetAuthorCmdActivity();
				resActivity.setContext(activityContext);
				
				// The result is whatever the activity's response returns, which for
				// SetAuthorCmdActivity is null.
				result = resActivity.processResponse(this.rs);

				this.endServiceStatus();

				break;
			} // sequence num
		} else {
			{
				this.setServiceStatusProcessing();
				ClientOpActivity reqActivity = new SetAuthorCmdActivity();
				reqActivity.setContext(activityContext);
				result = reqActivity.process(paramMap);
				this.endServiceStatus();
			}
		}
		return result;
	}
}
