/*
 * Runs a device security-configuration GET by handing each step to a new
 * GetDeviceSecurityConfActivity bound to this manager's activityContext. In async mode, sequence
 * number 0 marks the service as processing and sends the request, and 1 processes the device's
 * result set and ends the status. Sync mode does both in one process call.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class GetDeviceSecurityConfManager extends ServiceManager{
	
	static Logger logger = LoggingManagerV2.getLogger(GetDeviceSecurityConfManager.class);
	
	@Override
	public Object executeService() throws ServiceException, Exception {
	 
		Object result = null;
		if(this.isAsyncMode())
		{
			// Any other sequence number falls through, and null is returned.
			switch(this.activityContext.getSequenceNum()){
			case 0:
				this.setServiceStatusProcessing();
				ClientOpActivity reqActivity = new GetDeviceSecurityConfActivity();	
				reqActivity.setContext(this.activityContext);
				reqActivity.processRequest(paramMap);
				break;
			case 1:
				ClientOpActivity resActivity = new GetDeviceSecurityConfActivity();	
				resActivity.setContext(this.activityContext);
				result = resActivity.processResponse(rs);
				this.endServiceStatus();
				break;
			}
		}
		else
		{		
			this.setServiceStatusProcessing();

			ClientOpActivity reqActivity = new GetDeviceSecurityConfActivity();
			reqActivity.setContext(activityContext);
			result =reqActivity.process(paramMap);

			this.endServiceStatus();
		}
		return result;
	}
}
