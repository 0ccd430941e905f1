/*
 * Runs one message schedule deployment step, chosen by the context's sequence number. In async
 * mode, step 0 marks the service as processing and sends the request, and step 1 handles the
 * device's reply and returns its result. In sync mode, step 0 or 1 runs the whole request and
 * response in one process call. Any other number does nothing and returns null.
 */
package com.samsung.magicinfo.framework.scheduler.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class MessageScheduleDeployManager extends ServiceManager {
	static Logger logger = LoggingManagerV2.getLogger(MessageScheduleDeployManager.class);
	
	@Override
	public Object executeService() throws ServiceException, Exception {
		Object retObj = null;
		ServiceActivity acitivity=null;
		if(this.isAsyncMode()){
			switch(activityContext.getSequenceNum()){
				case 0:
					this.setServiceStatusProcessing();
					acitivity = new MessageScheduleDeployActivity();
					// The activity must get the shared context before processing, since it reads
					// session data and the sequence from it.
					acitivity.setContext(this.activityContext);
					acitivity.processRequest(this.paramMap);
					break;
				case 1:
					acitivity = new MessageScheduleDeployActivity();
					acitivity.setContext(this.activityContext);
					retObj = acitivity.processResponse(this.rs);
					break;
				default:
					break;
			}
		}else{
			switch(activityContext.getSequenceNum()){
				case 0:
				case 1:
					acitivity = new MessageScheduleDeployActivity();
					acitivity.setContext(this.activityContext);
					retObj = acitivity.process(this.paramMap);
					break;
				default:
					break;
			}
		}
		
		// Runs after every branch that does not throw, including unknown sequence numbers.
		this.endServiceStatus();
		return retObj;
	}
}
