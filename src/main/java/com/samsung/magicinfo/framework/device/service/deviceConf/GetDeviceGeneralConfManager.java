package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

/**
 * GetDeviceGeneralConfManager - Device General Information View, Device
 * General Configuration
 * 
 */
public class GetDeviceGeneralConfManager extends ServiceManager {
	/**
	 * Runs the get-general-configuration service with GetDeviceGeneralConfActivity.
	 */
	static Logger logger = LoggingManagerV2
			.getLogger(GetDeviceGeneralConfManager.class);

	@SuppressWarnings("unchecked")
	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;

		/**
		 * This is for Asynchronous mode
		 */			
		if (isAsyncMode()) {
			// In async mode, sequence 0 requests and sequence 1 parses and ends the status; any
			// other sequence number leaves the status untouched.
			switch (activityContext.getSequenceNum()) {

			case 0: {
				// This is request step.
				setServiceStatusProcessing();					// state
				ClientOpActivity reqActivity = new GetDeviceGeneralConfActivity(); // get request ref
				reqActivity.setContext(activityContext);		// context
				reqActivity.processRequest(paramMap);			// request call
				break;
			}
			case 1: {
				// This is 'analyzing result_set' step.
				ClientOpActivity resActivity = new GetDeviceGeneralConfActivity(); // get response ref
				resActivity.setContext(activityContext);					// context
				result = resActivity.processResponse(rs);					// response call
				endServiceStatus();											// update state
				break;
			}
			default:
				break;
			}
		} else { /* synchronous mode */
			// Sync mode sets and ends the status around a single process call that does both
			// request and response.
			setServiceStatusProcessing();										// state
			ClientOpActivity reqActivity = new GetDeviceGeneralConfActivity(); // synchronous reference
			reqActivity.setContext(activityContext);									// context
			result = reqActivity.process(paramMap);										// process call
			endServiceStatus();															// update state
		}

		return result;
	}
}
