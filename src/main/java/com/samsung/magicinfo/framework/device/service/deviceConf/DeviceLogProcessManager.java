package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

/**
 * Drives one device log process service through its sequence steps, creating a fresh
 * DeviceLogProcessActivity for each step.
 */
public class DeviceLogProcessManager extends ServiceManager {
	static Logger logger = LoggingManagerV2
			.getLogger(DeviceLogProcessManager.class);

	/**
	 * This is the main method for Client Operation Service, which handles both Asynchronous and Synchronous mode.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object executeService() throws ServiceException, Exception {
		
		// return object
		Object result = null;

		if (isAsyncMode()) {
			// Async mode splits the work: sequence 0 sends the request, sequence 1 handles the
			// device's answer.
			switch (activityContext.getSequenceNum()) {

			case 0: {
				// Update service status (set as 'PROCESSING')
				setServiceStatusProcessing();
				
				// This is request step.
				ServiceActivity requestActivity = new DeviceLogProcessActivity();
				requestActivity.setContext(activityContext);
				requestActivity.processRequest(paramMap);
				break;
			}
			case 1: {
				// This is 'analyzing result_set' step.
				ServiceActivity responseActivity = new DeviceLogProcessActivity();
				responseActivity.setContext(activityContext);
				// Only this step yields a result; the request step returns null.
				result = responseActivity.processResponse(rs);
				
				// End of the sequence: close the service status.
				endServiceStatus();
				break;
			}

			default:
				break;
			}
		} else {
			// Sync mode handles sequence 0 and 1 alike, and any other number returns null.
			switch (activityContext.getSequenceNum()) {
			case 0:
			case 1: {
				// This step handle both request and answer.
				ServiceActivity requestDeployActivity = new DeviceLogProcessActivity();
				requestDeployActivity.setContext(activityContext);
				// The status is closed after this switch even for an unknown sequence number.
				result = requestDeployActivity.process(paramMap);
				break;
			}

			default:
				break;
			}
						
			// End of the sequence: close the service status.
			endServiceStatus();
		}

		return result;
	}

}
