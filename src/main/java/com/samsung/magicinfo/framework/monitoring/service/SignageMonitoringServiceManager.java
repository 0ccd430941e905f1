/*
 * Runs one SignageMonitoringServiceActivity with this manager's context and parameter map, calls
 * endServiceStatus after it returns, and passes back the activity's reply.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

public class SignageMonitoringServiceManager extends ServiceManager {

	@Override
	public Object executeService() throws ServiceException, Exception {

		SignageMonitoringServiceActivity activity = new SignageMonitoringServiceActivity();
		activity.setContext(this.activityContext);
		Object rt = activity.processActivity(this.paramMap);

		endServiceStatus();
		return rt;
	}

}
