/*
 * Drives JobScheduleDeployActivity by the activity context's sequence number. In async mode, step
 * 0 marks the service processing and sends the request, returning null. Step 1 handles the
 * device's response from rs and returns its result. In sync mode, both steps run the whole
 * exchange through process. Any other number does nothing except end the service status, which
 * every path that does not throw ends.
 */
package com.samsung.magicinfo.framework.device.job.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class JobScheduleDeployManager extends ServiceManager {

	static Logger logger = LoggingManagerV2.getLogger(JobScheduleDeployManager.class);
	
	public Object executeService() throws ServiceException,	Exception {
		Object result = null;

		if ( isAsyncMode(  ) ) {
			switch ( activityContext.getSequenceNum()) {
			case 0:
				setServiceStatusProcessing();
				ServiceActivity requestActivity = new JobScheduleDeployActivity();
				requestActivity.setContext( this.activityContext );
				requestActivity.processRequest( paramMap );
				break;

			case 1:
				ServiceActivity responseActivity = new JobScheduleDeployActivity();
				responseActivity.setContext( this.activityContext );
				result = responseActivity.processResponse(rs);
				break;
			}
			endServiceStatus();
		}
		else {
			switch (  activityContext.getSequenceNum()) {
			case 0:
			case 1:
				ServiceActivity requestDeployActivity = new JobScheduleDeployActivity();
				requestDeployActivity.setContext( this.activityContext );
				result = requestDeployActivity.process( paramMap );
				break;
			}				
			endServiceStatus();
		}
		return result;
	}

}
