/*
 * Runs SetSboxAuthorCmdActivity for one device. In async mode, sequence 0 marks the service as
 * processing and sends the SET command. Sequence 1 passes the reply to a fresh activity and ends
 * the service. Any other sequence number does nothing. In sync mode a single process call sends
 * the command and waits, and the sequence number is not checked.
 */
package com.samsung.magicinfo.framework.device.service.sbox;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class SetSboxAuthorCmdManager extends ServiceManager {
	static Logger logger = LoggingManagerV2.getLogger(SetSboxAuthorCmdManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {
		
		Object result = null;

		if (isAsyncMode()) {
			switch (activityContext.getSequenceNum()) {
			case 0: {
				setServiceStatusProcessing();
				ClientOpActivity reqActivity = new SetSboxAuthorCmdActivity();
				reqActivity.setContext(activityContext);
				reqActivity.processRequest(paramMap);
				break;
			}
			case 1: {
				ClientOpActivity resActivity = new SetSboxAuthorCmdActivity();
				resActivity.setContext(activityContext);
				result = resActivity.processResponse(rs);
				endServiceStatus();
				break;
			}
			}
		} else {
			setServiceStatusProcessing();
			ClientOpActivity reqActivity = new SetSboxAuthorCmdActivity();
			reqActivity.setContext(activityContext);
			// The result comes from process; the activity's own response method returns null.
			result = reqActivity.process(paramMap);
			endServiceStatus();
		}

		return result;
	}

}
