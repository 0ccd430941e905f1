/*
 * Runs the display-configuration set service through SetDeviceDisplayConfActivity, either in one
 * synchronous call or as a two-step request and response exchange picked by the activity context's
 * sequence number. Each path opens the service status entry before the device is asked and closes
 * it once a result is in hand. The activity's return value is passed back to the caller on every
 * path.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class SetDeviceDisplayConfManager extends ServiceManager {

    static Logger logger = LoggingManagerV2.getLogger(SetDeviceDisplayConfManager.class);

    @Override
    public Object executeService() throws ServiceException, Exception {
        // async mode가 아닌 경우는 sync처리
        Object result = null;
        // Sync mode does the request and the response in one process call, so the status entry is
        // opened and closed within this single call.
        if (!isAsyncMode()) {
            // static변수인 serviceStatusMap에 이 서비스의 session변수를 저장
            setServiceStatusProcessing();

            // request처리를 sync로 처리한다.
            ClientOpActivity reqActivity = new SetDeviceDisplayConfActivity();
            reqActivity.setContext(activityContext);
            result = reqActivity.process(paramMap);

            // static변수인 serviceStatusMap에 이 서비스의 session변수를 삭제
            endServiceStatus();

            return result;
        }

        // request activity와 response activity사이의 파라미터 전달
        ClientOpActivity reqActivity;
        // In async mode this method is invoked once per step: sequence 0 sends the request,
        // sequence 1 handles the device reply, and any other number does nothing and returns null.
        switch (activityContext.getSequenceNum()) {
        case 0:
            // Service Session 생성
            setServiceStatusProcessing();

            // request처리
            reqActivity = new SetDeviceDisplayConfActivity();
            reqActivity.setContext(activityContext);
            result = reqActivity.processRequest(paramMap);
            break;
        case 1:
            // response처리
            reqActivity = new SetDeviceDisplayConfActivity();
            reqActivity.setContext(activityContext);
            result = reqActivity.processResponse(rs);

            // Service Session 삭제
            endServiceStatus();
            break;
        default:
            break;
        }

        return result;
    }
}
