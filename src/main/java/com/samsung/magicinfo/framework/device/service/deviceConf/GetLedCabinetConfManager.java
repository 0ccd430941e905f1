/*
 * Runs GetLedCabinetConfActivity synchronously in one call, or asynchronously in two steps chosen
 * by sequence number. Step 0 marks the service as processing and sends the request, and step 1
 * parses the returned result set and ends the status.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class GetLedCabinetConfManager extends ServiceManager {

	static Logger logger = LoggingManagerV2.getLogger(GetLedCabinetConfManager.class);

	public GetLedCabinetConfManager() {

	}

	/**
	 *
	 *@see com.samsung.magicinfo.protocol.servicemanager.ServiceManager#executeService()
	 */
	@Override
	public Object executeService() throws ServiceException, Exception {
		ClientOpActivity activity = null;
		Object result = null;

		if (isAsyncMode()) {
			// Any other sequence number does nothing, and null is returned.
			switch (activityContext.getSequenceNum()) {
				case 0:
					setServiceStatusProcessing();

					activity = new GetLedCabinetConfActivity();
					activity.setContext(activityContext);
					activity.processRequest(paramMap);
					break;

				case 1:
					activity = new GetLedCabinetConfActivity();
					activity.setContext(activityContext);
					// The inherited result set holds the reply that step 0's request produced.
					result = activity.processResponse(rs);

					endServiceStatus();

					break;
			}

		} else {
			setServiceStatusProcessing();

			activity = new GetLedCabinetConfActivity();
			activity.setContext(activityContext);
			// process sends the request and handles the reply in a single call.
			result = activity.process(paramMap);

			endServiceStatus();
		}

		return result;
	}
}
