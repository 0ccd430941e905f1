/*
 * Runs a content schedule deploy by handing each step to a new ContentScheduleDeployActivity that
 * shares this manager's activity context.
 */
package com.samsung.magicinfo.framework.scheduler.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class ContentScheduleDeployManager extends ServiceManager{
	static Logger logger = LoggingManagerV2.getLogger(ContentScheduleDeployManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {

		Object result = null;

		// In async mode, step 0 marks the service as processing and sends the request, and step 1
		// handles the reply held in rs; the service status is ended after either step, and after
		// any other step number.
		if(isAsyncMode()){
			switch (activityContext.getSequenceNum()) {
			case 0 :
				setServiceStatusProcessing();

				ServiceActivity requestActivity = new ContentScheduleDeployActivity();
				requestActivity.setContext(activityContext);
				requestActivity.processRequest(paramMap);
			    break;
			case 1 :
				ServiceActivity responseActivity = new ContentScheduleDeployActivity();
				responseActivity.setContext(activityContext);
				result = responseActivity.processResponse(rs);
				break;
			default :
			}
			endServiceStatus();
		}
		else{
			// In sync mode, steps 0 and 1 both run the whole request and reply exchange through
			// process, and the result is returned.
			switch (activityContext.getSequenceNum()) {
			case 0 :
			case 1 :
				ServiceActivity requestDeployActivity = new ContentScheduleDeployActivity();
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
