/*
 * Runs the device security-settings service through SetDeviceSecurityConfActivity, using a new
 * activity bound to the shared activityContext for each step. In async mode sequence 0 marks the
 * service as processing and sends the request, and sequence 1 processes the reply and ends the
 * status. In sync mode a single process call runs between the same two status calls.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

/**
 * 보안 속성 설정을 처리하는 Manager
 *
 */
public class SetDeviceSecurityConfManager extends ServiceManager {

	static Logger logger = LoggingManagerV2.getLogger(SetDeviceSecurityConfManager.class);

	/*
	 * [로직]
	 * 1) 0번은 요청, 1번은 수신에 대한 작업
	 */
	@Override
	public Object executeService() throws ServiceException, Exception {
		Object result = null;

		if (isAsyncMode()) {
			// Sequence numbers other than 0 and 1 match no case, so nothing runs and null is
			// returned.
			switch (activityContext.getSequenceNum()) {
			case 0:
				setServiceStatusProcessing();

				// 요청
				ClientOpActivity reqActivity = new SetDeviceSecurityConfActivity();
				reqActivity.setContext(activityContext);
				// The request result is kept and returned, unlike the system-info manager's
				// request step.
				result = reqActivity.processRequest(paramMap);
				break;
			case 1:
				// 수신
				ClientOpActivity resActivity = new SetDeviceSecurityConfActivity();
				resActivity.setContext(activityContext);
				result = resActivity.processResponse(rs);
				// The status is ended only after processResponse returns; an exception from it
				// skips this call.
				endServiceStatus();
				break;
			}
		} else {
			setServiceStatusProcessing();

			ClientOpActivity reqActivity = new SetDeviceSecurityConfActivity();
			reqActivity.setContext(activityContext);
			result = reqActivity.process(paramMap);
			endServiceStatus();
		}
		return result;
	}
}
