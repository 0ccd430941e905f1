/*
 * Drives VWL layout deployment through VwlLayoutDeployActivity. In async mode, sequence 0 marks
 * the service as processing and sends the download request, and sequence 1 processes the device
 * reply. In sync mode, sequence 0 or 1 runs the full exchange in one process call, and other
 * numbers return null. In both modes the service status is ended after the switch.
 */
package com.samsung.magicinfo.framework.device.service.vwlLayout;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class VwlLayoutDeployManager extends ServiceManager {
	
	static Logger logger = LoggingManagerV2.getLogger(VwlLayoutDeployManager.class);
	
	public VwlLayoutDeployManager() {

	}

	@Override
	public Object executeService() throws ServiceException, Exception {
		Object res = null;

		if (isAsyncMode()) {
			switch (this.activityContext.getSequenceNum()) {

			case 0:
				this.setServiceStatusProcessing();
				ServiceActivity reqActivity = new VwlLayoutDeployActivity();
				reqActivity.setContext(activityContext);
				reqActivity.processRequest(paramMap);
				break;

			case 1:
				ServiceActivity resActivity = new VwlLayoutDeployActivity();
				resActivity.setContext(activityContext);

				res = resActivity.processResponse(this.rs);
				break;
			} // sequence num
			
			// This runs after both async steps, so the status is ended right after the request is
			// sent as well as after the reply.
			this.endServiceStatus();

		} else {

			switch (this.activityContext.getSequenceNum()) {

				case 0:
				case 1:
					ServiceActivity reqDeployActivity = new VwlLayoutDeployActivity();
					reqDeployActivity.setContext(activityContext);
					res = reqDeployActivity.process(paramMap);
					break;
					
			}
			this.endServiceStatus();
		}
		
		return res;

	} // executeService
}
