/*
 * Runs one bootstrapping response step: it builds a ResponseBootstrappingActivity bound to the
 * shared activity context, hands it the service parameter map, and ends the service status before
 * returning the activity's result.
 */
package com.samsung.magicinfo.framework.device.service.bootstrap;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;

import org.apache.logging.log4j.Logger;

public class BootstrappingServiceManager extends ServiceManager {
	
	static Logger logger = LoggingManagerV2.getLogger(BootstrappingServiceManager.class);
	
	public Object executeService() throws ServiceException, Exception {
		Object result = null;
		ServiceOpActivity serviceActivity = new ResponseBootstrappingActivity();
		serviceActivity.setContext(activityContext);
		result = serviceActivity.processActivity(paramMap);
		// Reached only after processActivity returns normally; an exception from the activity
		// propagates and skips ending the status.
		endServiceStatus();
		return result;
	}
}
