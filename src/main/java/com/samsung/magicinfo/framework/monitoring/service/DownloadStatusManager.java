/*
 * Runs a download status report through a new DownloadStatusActivity with this manager's context
 * and parameters, then ends the service status; that step is skipped if processActivity throws.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;

public class DownloadStatusManager extends ServiceManager {

	@Override
	public Object executeService()
			throws ServiceException, Exception {

		ServiceOpActivity activity = new DownloadStatusActivity();

		activity.setContext(activityContext);

		Object rt = activity.processActivity(paramMap);

		endServiceStatus();

		return rt;
	}
}
