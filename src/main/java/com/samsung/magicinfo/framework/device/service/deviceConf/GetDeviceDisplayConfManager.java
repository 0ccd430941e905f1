package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

/**
 * Runs the get-display-configuration service with GetDeviceDisplayConfActivity, using the same
 * two-step async flow as the other managers.
 */
public class GetDeviceDisplayConfManager extends ServiceManager {
	static Logger logger = LoggingManagerV2
			.getLogger(GetDeviceDisplayConfManager.class);

	@SuppressWarnings("unchecked")
	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;
		/** This is for Asynchronous mode */
		if (isAsyncMode()) {
			// Sequence 0 only sends the request; the status stays processing until sequence 1
			// parses the answer and ends it.
			switch (activityContext.getSequenceNum()) {

			case 0: {
				// This is request step.
				setServiceStatusProcessing();					// state
				ClientOpActivity reqActivity = new GetDeviceDisplayConfActivity(); // get request ref
				reqActivity.setContext(activityContext);		// context
				reqActivity.processRequest(paramMap);			// request call
				break;
			}
			case 1: {
				// This is 'analyzing result_set' step.
				ClientOpActivity resActivity = new GetDeviceDisplayConfActivity(); // get response ref
				resActivity.setContext(activityContext);					// context

				result = resActivity.processResponse(rs);					// response call
				endServiceStatus();											// update state
				break;
			}
			default:
				break;
			}
		} else { /* synchronous mode */
			// Sync mode does the whole exchange in one process call, so it ignores the sequence
			// number.
			setServiceStatusProcessing();									// state
			ClientOpActivity reqActivity = new GetDeviceDisplayConfActivity(); // synchronous reference
			reqActivity.setContext(activityContext);								// context
			result = reqActivity.process(paramMap);									// process call		
			endServiceStatus();														// update state
		}

		return result;
	}
}
