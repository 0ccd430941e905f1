/*
 * Runs a device network-configuration GET by handing each step to a new
 * GetDeviceNetworkConfActivity that shares this manager's activityContext. In async mode the
 * sequence number picks the step: 0 sends the request and marks the service as processing, and 1
 * turns the device's result set into the result and ends the status. In sync mode a single process
 * call does both.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class GetDeviceNetworkConfManager extends ServiceManager{

	static Logger logger = LoggingManagerV2.getLogger(GetDeviceNetworkConfManager.class);
	
	@Override
	public Object executeService() throws ServiceException, Exception {
	 
		Object result = null;
		if(this.isAsyncMode())
		{
			// Sequence numbers other than 0 and 1 do nothing and return a null result.
			switch(this.activityContext.getSequenceNum()){
			case 0:
				this.setServiceStatusProcessing();
				ClientOpActivity reqActivity = new GetDeviceNetworkConfActivity();	
				reqActivity.setContext(this.activityContext);
				reqActivity.processRequest(paramMap);
				break;
			case 1:
				ClientOpActivity resActivity = new GetDeviceNetworkConfActivity();	
				resActivity.setContext(this.activityContext);
				result = resActivity.processResponse(rs);
				this.endServiceStatus();
				break;
			}
		}
		else
		{		
			this.setServiceStatusProcessing();

			ClientOpActivity reqActivity = new GetDeviceNetworkConfActivity();
			reqActivity.setContext(activityContext);
			result =reqActivity.process(paramMap);

			this.endServiceStatus();
		}
		return result;
	}
}
