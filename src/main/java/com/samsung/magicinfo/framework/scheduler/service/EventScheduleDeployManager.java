/*
 * Runs an event schedule deploy by handing each step to a new EventScheduleDeployActivity that
 * shares this manager's activity context.
 */
package com.samsung.magicinfo.framework.scheduler.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class EventScheduleDeployManager extends ServiceManager{
	
	static Logger logger = LoggingManagerV2.getLogger(EventScheduleDeployManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {

		Object result = null;

		// In async mode, step 0 marks the service as processing and sends the request, and step 1
		// processes the reply in rs; the status is ended after every step number.
		if(isAsyncMode()){
			switch (activityContext.getSequenceNum()) {
			case 0 :
				setServiceStatusProcessing();

				ServiceActivity requestActivity = new EventScheduleDeployActivity();
				requestActivity.setContext(activityContext);
				requestActivity.processRequest(paramMap);
			    break;
			case 1 :
				ServiceActivity responseActivity = new EventScheduleDeployActivity();
				responseActivity.setContext(activityContext);
				result = responseActivity.processResponse(rs);
				break;
			default :
			}
			endServiceStatus();
		}
		else{
			// In sync mode, steps 0 and 1 both run the full exchange through process; any other
			// step just ends the service status.
			switch (activityContext.getSequenceNum()) {
			
			case 0 :
			case 1 :
				ServiceActivity requestDeployActivity = new EventScheduleDeployActivity();
				requestDeployActivity.setContext(activityContext);
				result = requestDeployActivity.process(paramMap);
			    break;
			default :
			}    		
			endServiceStatus();
		}
		return result;
	}
}
