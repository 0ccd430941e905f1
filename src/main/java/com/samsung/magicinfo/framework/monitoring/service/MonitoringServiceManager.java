/*
 * Runs a monitoring report through a new MonitoringServiceActivity with this manager's context and
 * parameters, then ends the service status; that step is skipped if processActivity throws.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;

public class MonitoringServiceManager extends ServiceManager
{
	@Override
	public Object executeService()
		throws ServiceException, Exception
	{
		ServiceOpActivity act = new MonitoringServiceActivity();
		act.setContext(activityContext);

		Object rt = act.processActivity(paramMap);

		endServiceStatus();

		return rt;
	}

}
