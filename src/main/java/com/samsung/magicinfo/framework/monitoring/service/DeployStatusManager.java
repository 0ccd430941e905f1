/*
 * Runs a deploy-status event by creating a DeployStatusActivity, giving it this manager's context
 * and parameter map, then ending the service status before returning its reply.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;

public class DeployStatusManager extends ServiceManager {

	public Object executeService() throws ServiceException, Exception {            
        ServiceOpActivity activity = new DeployStatusActivity();
        activity.setContext(activityContext);
        Object rt = activity.processActivity(paramMap);
        endServiceStatus();
        return rt;
	}

}
