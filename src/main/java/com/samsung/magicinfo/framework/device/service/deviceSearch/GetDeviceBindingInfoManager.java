/*
 * Runs the binding-info GET service through GetDeviceBindingInfoActivity in one synchronous call,
 * between processing and end status updates.
 */
package com.samsung.magicinfo.framework.device.service.deviceSearch;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class GetDeviceBindingInfoManager extends ServiceManager  {
	static Logger logger = LoggingManagerV2.getLogger(GetDeviceBindingInfoManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;
		setServiceStatusProcessing();
		ClientOpActivity reqActivity = new GetDeviceBindingInfoActivity();
		reqActivity.setContext(activityContext);
		// Any exception from process is swallowed, so status still ends and null is returned.
		try{
			result = reqActivity.process(paramMap);
		} catch (Exception e) {
		}
		endServiceStatus();	

		return result;
	}
}
