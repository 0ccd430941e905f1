/*
 * Runs SetSboxCmdActivity for one device. In async mode, sequence 0 marks the service as
 * processing and sends the SET command. Sequence 1 passes the reply to a fresh activity and ends
 * the service. Any other sequence number does nothing. In sync mode one process call sends the
 * command and waits, and the sequence number is not checked.
 */
package com.samsung.magicinfo.framework.device.service.sbox;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class SetSboxCmdManager extends ServiceManager {
	static Logger logger = LoggingManagerV2.getLogger(SetSboxCmdManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {
		
		Object result = null;

		if (isAsyncMode()) {
			switch (activityContext.getSequenceNum()) {
			case 0: {
				setServiceStatusProcessing();
				ClientOpActivity reqActivity = new SetSboxCmdActivity();
				reqActivity.setContext(activityContext);
				reqActivity.processRequest(paramMap);
				break;
			}
			case 1: {
				ClientOpActivity resActivity = new SetSboxCmdActivity();
				resActivity.setContext(activityContext);
				result = resActivity.processResponse(rs);
				endServiceStatus();
				break;
			}
			}
		} else {
			setServiceStatusProcessing();
			ClientOpActivity reqActivity = new SetSboxCmdActivity();
			reqActivity.setContext(activityContext);
			// Here process covers both the request and the reply in one call, so the service can
			// be ended right after it.
			result = reqActivity.process(paramMap);
			endServiceStatus();
		}

		return result;
	}

}
