/*
 * Runs SoftwareUpdateResultActivity once through processActivity with the service parameters. It
 * then ends the service status and returns the activity's response unchanged.
 */
package com.samsung.magicinfo.framework.device.service.swupt;

import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;

public class SoftwareUpdateResultManager extends ServiceManager {

	@Override
	public Object executeService() throws ServiceException, Exception {
		
		ServiceOpActivity activity = new SoftwareUpdateResultActivity();
		activity.setContext(activityContext);

		Object rt = activity.processActivity(paramMap);
		
		endServiceStatus();

		return rt;
	}
}
