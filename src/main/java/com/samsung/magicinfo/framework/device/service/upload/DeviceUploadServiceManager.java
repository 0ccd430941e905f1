/*
 * Handles a device upload in one pass: it binds a DeviceUploadServiceActivity to this manager's
 * context, runs it on the parameter map, ends the service status and returns the activity's reply.
 */
package com.samsung.magicinfo.framework.device.service.upload;

import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;

public class DeviceUploadServiceManager extends ServiceManager {

	public DeviceUploadServiceManager() {
	}

	@Override
	public Object executeService() throws ServiceException, Exception {
		ServiceOpActivity activity = new DeviceUploadServiceActivity();
		activity.setContext(this.activityContext);
		Object rt = activity.processActivity(this.paramMap);
		this.endServiceStatus();
		return rt;
	}

}
