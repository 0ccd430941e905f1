/*
 * Drives a DeployDeviceConfigActivity according to the context's mode and sequence number. In
 * asynchronous mode step 0 marks the service as processing and sends the request, and step 1
 * parses the reply in rs and ends the service; in synchronous mode steps 0 and 1 run the whole
 * exchange through process.
 */
package com.samsung.magicinfo.framework.device.service.deploy;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class DeployDeviceConfigManager extends ServiceManager{
	
	static Logger logger = LoggingManagerV2.getLogger(DeployDeviceConfigManager.class);
	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;
			if(isAsyncMode())
			{
				switch(activityContext.getSequenceNum())
				{
				case 0:
					setServiceStatusProcessing();
					ServiceActivity requestActivity = new DeployDeviceConfigActivity();
					requestActivity.setContext(activityContext);
					requestActivity.processRequest(paramMap);
					break;
				case 1:
					ServiceActivity responseActivity = new DeployDeviceConfigActivity();
					responseActivity.setContext(activityContext);
					result = responseActivity.processResponse(rs);
					endServiceStatus();
					break;
				}
			}
			else
			{
				ServiceActivity requestDeployActivity = null;
				switch(activityContext.getSequenceNum())
				{
				case 0:
				case 1:
					requestDeployActivity = new DeployDeviceConfigActivity();
					requestDeployActivity.setContext(activityContext);
					result = requestDeployActivity.process(paramMap);
					break;
				}
				// Synchronous mode ends the service status for any sequence number, even one
				// outside 0 and 1 that ran nothing.
				endServiceStatus();
			}	
		
		return result;
	}
}
