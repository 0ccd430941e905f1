/*
 * Runs one SboxMonitoringServiceActivity with this manager's context and parameters, marks the
 * service ended, then returns the activity's result.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

public class SboxMonitoringServiceManager extends ServiceManager{
	@Override
	public Object executeService() throws ServiceException, Exception {
		SboxMonitoringServiceActivity activity = new SboxMonitoringServiceActivity();
		activity.setContext(this.activityContext);
		Object rt = activity.processActivity(this.paramMap);
		
		// This runs only when processActivity returns normally.
		endServiceStatus();
		
		return rt;
	}
}
