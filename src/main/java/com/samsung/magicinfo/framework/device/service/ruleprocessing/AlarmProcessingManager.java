/*
 * Runs one alarm processing request by creating a new AlarmProcessingActivity for each call,
 * giving it this manager's context and parameters, then ending the service status and returning
 * the result.
 */
package com.samsung.magicinfo.framework.device.service.ruleprocessing;

import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;

/**
 * 
 *	디바이스 동작 규칙 프로세싱 (이벤트 처리, Fault&Warning 처리)
 */
public class AlarmProcessingManager extends ServiceManager {

	@Override
	public Object executeService() throws ServiceException, Exception {
		ServiceOpActivity activity = new AlarmProcessingActivity();
		activity.setContext(activityContext);
		Object rt = activity.processActivity(paramMap);
		endServiceStatus();
		return rt;
	}
}
