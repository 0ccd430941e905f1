/*
 * Runs the signage command service in one step or two, chosen by async mode and the context's
 * sequence number. In async mode, step 0 marks the status as processing and sends the request
 * through a fresh SetSignageCmdActivity. Step 1 hands the device's result set to another fresh
 * activity and then ends the status. In sync mode a single activity does both through process,
 * between the same status calls.
 */
package com.samsung.magicinfo.framework.device.service.signage;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class SetSignageCmdManager extends ServiceManager {

    static Logger logger = LoggingManagerV2.getLogger(SetSignageCmdManager.class);

    @Override
    public Object executeService() throws ServiceException, Exception {

        Object result = null;

        if (isAsyncMode()) {
            // A sequence number other than 0 or 1 matches no case, so nothing runs and null is
            // returned.
            switch (activityContext.getSequenceNum()) {
            case 0: // request step

                setServiceStatusProcessing();
                ClientOpActivity reqActivity = new SetSignageCmdActivity();
                reqActivity.setContext(activityContext);
                reqActivity.processRequest(paramMap);
                break;
            case 1: // response step
                ClientOpActivity resActivity = new SetSignageCmdActivity();
                resActivity.setContext(activityContext);
                result = resActivity.processResponse(rs);
                endServiceStatus();
                break;
            }

        } else {
            setServiceStatusProcessing();
            ClientOpActivity reqActivity = new SetSignageCmdActivity();
            reqActivity.setContext(activityContext);
            result = reqActivity.process(paramMap);
            endServiceStatus();
        }

        return result;
    }
}
