/*
 * Drives a predefined-command GET by handing each step to a new GetDevicePredefinedCmdActivity
 * that shares this manager's activityContext. Async mode splits the work by sequence number, with
 * the request first and the response second. Sync mode runs both through one process call. The
 * service status is set to processing before the request and is ended only after the response is
 * handled.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class GetDevicePredefinedCmdManager extends ServiceManager{

	static Logger logger = LoggingManagerV2.getLogger(GetDevicePredefinedCmdManager.class);
	
	@Override
	public Object executeService() throws ServiceException, Exception {
	 
		Object result = null;
		if(this.isAsyncMode())
		{
			// Any other sequence number does nothing and returns null.
			switch(this.activityContext.getSequenceNum()){
			case 0: // send request
				this.setServiceStatusProcessing();
				ClientOpActivity reqActivity = new GetDevicePredefinedCmdActivity();	
				reqActivity.setContext(this.activityContext);
				reqActivity.processRequest(paramMap);
				break;
			case 1: // get response 
				ClientOpActivity resActivity = new GetDevicePredefinedCmdActivity();	
				resActivity.setContext(this.activityContext);
				result = resActivity.processResponse(rs);
				this.endServiceStatus();
				break;
			}
		}
		else
		{		
			this.setServiceStatusProcessing();

			ClientOpActivity reqActivity = new GetDevicePredefinedCmdActivity();
			reqActivity.setContext(activityContext);
			result =reqActivity.process(paramMap);

			this.endServiceStatus();
		}
		return result;
	}
}
