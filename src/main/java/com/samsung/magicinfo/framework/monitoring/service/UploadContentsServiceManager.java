/*
 * Runs a ResponseUploadActivity with this manager's activity context and parameter map, then calls
 * endServiceStatus and returns the activity's result. If processActivity throws, endServiceStatus
 * is not reached and the exception goes to the caller.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;

import org.apache.logging.log4j.Logger;

public class UploadContentsServiceManager extends ServiceManager {

	Logger logger = LoggingManagerV2.getLogger(UploadContentsServiceManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {
		
		Object result = null;
		ServiceOpActivity activity = new ResponseUploadActivity();
		activity.setContext(this.activityContext);
		result = activity.processActivity(paramMap);

		endServiceStatus();

		return result;

	}

}
