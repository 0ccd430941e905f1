/*
 * Runs the restart activity in one synchronous pass or in two asynchronous steps, chosen by the
 * context's sequence number. In step 0 the service is marked processing and the request is sent.
 * In step 1 the reply held in rs is processed and the service status ended. Each step uses a new
 * activity that shares only activityContext.
 */
package com.samsung.magicinfo.framework.device.service.devicerestart;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class SetDeviceRestartManager extends ServiceManager {
    static Logger logger = LoggingManagerV2.getLogger(SetDeviceRestartManager.class);

    @Override
    public Object executeService() throws ServiceException, Exception {
        ClientOpActivity reqActivity = null;
        ClientOpActivity resActivity = null;
        Object result = null;
        if (isAsyncMode()) {
            // Any sequence number other than 0 or 1 matches no case, so nothing runs and null is
            // returned.
            switch (activityContext.getSequenceNum()) {
                case 0:
                    setServiceStatusProcessing();
                    reqActivity = new SetDeviceRestartActivity();
                    reqActivity.setContext(this.activityContext);
                    // The request step produces no value, so result stays null here.
                    reqActivity.processRequest(this.paramMap);
                    break;
                case 1:
                    resActivity = new SetDeviceRestartActivity();
                    resActivity.setContext(this.activityContext);
                    result = resActivity.processResponse(this.rs);
                    endServiceStatus();
                    break;
            }
        } else {
            setServiceStatusProcessing();
            reqActivity = new SetDeviceRestartActivity();
            reqActivity.setContext(this.activityContext);
            // process sends the request and handles the reply in one call.
            result = reqActivity.process(this.paramMap);
            // If process throws, this line is skipped and the status is not ended.
            endServiceStatus();
        }

        return result;
    }

}
