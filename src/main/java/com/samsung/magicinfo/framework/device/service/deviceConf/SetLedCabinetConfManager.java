/*
 * Runs the LED cabinet SET service through SetLedCabinetConfActivity, marking the service status
 * as processing before the work and ending it after.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class SetLedCabinetConfManager extends ServiceManager {

	static Logger logger = LoggingManagerV2.getLogger(SetLedCabinetConfManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;

		if (isAsyncMode()) {
			// In async mode, sequence 0 sends the request and sequence 1 handles the reply with a
			// fresh activity on the same context. Status ends only after the reply. Any other
			// sequence number does nothing and returns null.
			switch (activityContext.getSequenceNum()) {
			case 0 : 
				setServiceStatusProcessing();
				ClientOpActivity reqActivity = new SetLedCabinetConfActivity();
				reqActivity.setContext(activityContext);
				result = reqActivity.processRequest(paramMap);
				break;
			case 1 :
				ClientOpActivity resActivity = new SetLedCabinetConfActivity();
				resActivity.setContext(activityContext);
				result = resActivity.processResponse(rs);
				endServiceStatus();
				break;
			}
		} else {
			// In sync mode a single process call sends and handles the reply before status ends.
			setServiceStatusProcessing();
			ClientOpActivity reqActivity = new SetLedCabinetConfActivity();
			reqActivity.setContext(activityContext);
			result = reqActivity.process(paramMap);
			endServiceStatus();
		}
		
		return result;
	}
}
