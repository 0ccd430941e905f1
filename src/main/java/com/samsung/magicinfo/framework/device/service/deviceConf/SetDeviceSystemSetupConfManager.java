/*
 * Runs the system-setup service through SetDeviceSystemSetupConfActivity with the shared
 * activityContext. In async mode sequence 0 marks the service as processing and sends the request,
 * and sequence 1 processes the reply and ends the status. In sync mode one process call runs
 * between those two status calls.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

/**
 * 디바이스 (단말) 시스템 설정을 처리하는 Manager
 *
 */
public class SetDeviceSystemSetupConfManager extends ServiceManager {

	static Logger logger = LoggingManagerV2.getLogger(SetDeviceSystemSetupConfManager.class);
				
	/*
	 * [로직] 
	 * 1) 0번은 요청, 1번은 수신에 대한 작업
	 */
	@Override
	public Object executeService() throws ServiceException,Exception {
		Object result = null;

		if(isAsyncMode()){
			// Sequence numbers other than 0 and 1 do nothing and return null.
			switch (activityContext.getSequenceNum()) {
			case 0: 
				setServiceStatusProcessing();

				// 요청
				ClientOpActivity reqActivity = new SetDeviceSystemSetupConfActivity();
				reqActivity.setContext(activityContext);
				// The request result is not stored, so this step returns null.
				reqActivity.processRequest(paramMap);
				break;
			case 1:
				// 수신
				ClientOpActivity resActivity = new SetDeviceSystemSetupConfActivity();	
				resActivity.setContext(activityContext);				
				// Only the response step's result is returned to the caller in async mode.
				result = resActivity.processResponse(rs);				
				
				endServiceStatus();
				break;
			}
		}else{
			setServiceStatusProcessing();

			ClientOpActivity reqActivity = new SetDeviceSystemSetupConfActivity();
			reqActivity.setContext(activityContext);
			result = reqActivity.process(paramMap);
			// Skipped if process throws, leaving the status in processing.
			endServiceStatus();
		}
		return result;
	}

}
