/*
 * Runs the binding-info SET service through SetDeviceBindingInfoActivity in one synchronous call,
 * marking status as processing first and ending it afterwards.
 */
package com.samsung.magicinfo.framework.device.service.deviceSearch;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import java.net.SocketTimeoutException;

import org.apache.logging.log4j.Logger;

public class SetDeviceBindingInfoManager extends ServiceManager  {
	static Logger logger = LoggingManagerV2.getLogger(SetDeviceBindingInfoManager.class);

	@Override
	public Object executeService() throws Exception {
		Object result = null;
		setServiceStatusProcessing();
		ClientOpActivity reqActivity = new SetDeviceBindingInfoActivity();
		reqActivity.setContext(activityContext);
		try{
			result = reqActivity.process(paramMap);
		} catch (ServiceException e) {
			if (e.getCause() instanceof SocketTimeoutException) {
				endServiceStatus(); 
				return null; 
			} 
		}
		endServiceStatus();
		return result;
	}
}
