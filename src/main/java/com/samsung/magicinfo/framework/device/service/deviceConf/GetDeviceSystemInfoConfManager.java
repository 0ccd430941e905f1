/*
 * Runs a device system-info GET by handing each step to a new GetDeviceSystemInfoConfActivity that
 * shares this manager's activityContext. Async mode uses the sequence number: 0 marks the service
 * as processing and sends the request, and 1 handles the device's result set and ends the status.
 * Sync mode runs request and response through one process call.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class GetDeviceSystemInfoConfManager extends ServiceManager{
	
	static Logger logger = LoggingManagerV2.getLogger(GetDeviceSystemInfoConfManager.class);
	
	@Override
	public Object executeService() throws ServiceException, Exception {
	 
		Object result = null;
		if(this.isAsyncMode())
		{
			// Sequence numbers other than 0 and 1 do nothing and leave the result null.
			switch(this.activityContext.getSequenceNum()){
			case 0:
				this.setServiceStatusProcessing();
				ClientOpActivity reqActivity = new GetDeviceSystemInfoConfActivity();	
				reqActivity.setContext(this.activityContext);
				reqActivity.processRequest(paramMap);
				break;
			case 1:
				ClientOpActivity resActivity = new GetDeviceSystemInfoConfActivity();	
				resActivity.setContext(this.activityContext);
				result = resActivity.processResponse(rs);
				this.endServiceStatus();
				break;
			}
		}
		else
		{		
			this.setServiceStatusProcessing();

			ClientOpActivity reqActivity = new GetDeviceSystemInfoConfActivity();
			reqActivity.setContext(activityContext);
			result =reqActivity.process(paramMap);

			this.endServiceStatus();
		}
		return result;
	}
}
