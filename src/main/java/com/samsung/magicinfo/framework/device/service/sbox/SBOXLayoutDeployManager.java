/*
 * Runs layout deployment through SBOXLayoutDeployActivity. In async mode, sequence 0 marks the
 * service as processing and sends the request, and sequence 1 handles the reply. In sync mode,
 * sequences 0 and 1 both run one blocking process call that sends the request and waits for the
 * reply. Each branch calls endServiceStatus after its switch.
 */
package com.samsung.magicinfo.framework.device.service.sbox;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class SBOXLayoutDeployManager extends ServiceManager {

	static Logger logger = LoggingManagerV2.getLogger(SBOXLayoutDeployManager.class);
	
	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;
		if (isAsyncMode()) {
            switch (activityContext.getSequenceNum()) {
	            case 0: {
	                setServiceStatusProcessing();
	                ServiceActivity requestActivity = new SBOXLayoutDeployActivity();
	                requestActivity.setContext(activityContext);
	                requestActivity.processRequest(paramMap);
	                break;
	            }
	            case 1: {
	            	ServiceActivity responseActivity = new SBOXLayoutDeployActivity();
	                responseActivity.setContext(activityContext);
	                result = responseActivity.processResponse(rs);
	                break;
	            }
	        }
            // Because this sits after the switch, the service is ended after the request step as
            // well as after the response step.
            endServiceStatus();
		} else {
			switch (activityContext.getSequenceNum()) {
			    case 0:
				case 1: {
					ServiceActivity requestDeployActivity = new SBOXLayoutDeployActivity();
					requestDeployActivity.setContext(activityContext);
					result = requestDeployActivity.process(paramMap);
				}
			}
			endServiceStatus();
		}
		return result;
	}
}
