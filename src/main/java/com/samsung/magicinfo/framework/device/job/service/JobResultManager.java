/*
 * Runs a JobResultActivity with this manager's context and parameter map, ends the service status
 * and returns the activity's result; if processing throws, the status is not ended.
 */
package com.samsung.magicinfo.framework.device.job.service;

import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;

public class JobResultManager extends ServiceManager {

	public Object executeService() throws ServiceException,	Exception {

		Object rt;
		ServiceOpActivity activity = new JobResultActivity();
		activity.setContext( this.activityContext );
		
		rt = activity.processActivity( paramMap );

		endServiceStatus();
		
		return rt;
	}
}
