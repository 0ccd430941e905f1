package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

/**
 * Runs the get-common-configuration service with GetDeviceCommonConfActivity.
 */
public class GetDeviceCommonConfManager extends ServiceManager {
	static Logger logger = LoggingManagerV2
			.getLogger(GetDeviceCommonConfManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;

		/**
		 * This is for Asynchronous mode
		 */
		if (isAsyncMode()) {
			// Async: sequence 0 marks the status processing and sends the request; sequence 1
			// parses the answer and closes the status. Other numbers do nothing.
			switch (activityContext.getSequenceNum()) {

			case 0: {
				// This is request step.
				setServiceStatusProcessing();					// state
				ClientOpActivity reqActivity = new GetDeviceCommonConfActivity(); // get request ref
				reqActivity.setContext(activityContext);		// context
				reqActivity.processRequest(paramMap);			// request call
				break;
			}
			case 1: {
				// This is 'analyzing result_set' step.
				ClientOpActivity resActivity = new GetDeviceCommonConfActivity(); // get response ref
				resActivity.setContext(activityContext);					// context
				result = resActivity.processResponse(rs);					// response call
				endServiceStatus();											// update state

				break;
			}
			default:
				break;
			}
		} else { /* synchronous mode */
			// Sync mode runs request and response in one call, whatever the sequence number.
			setServiceStatusProcessing();										// state
			ClientOpActivity reqActivity = new GetDeviceCommonConfActivity(); // synchronous reference
			reqActivity.setContext(activityContext);									// context
			result = reqActivity.process(paramMap);										// process call
			endServiceStatus();															// update state
		}

		return result;
	}
}
