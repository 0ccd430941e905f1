/*
 * Runs the network-configuration set service through SetDeviceNetworkConfActivity, synchronously
 * in one process call or as request and response steps chosen by the context's sequence number.
 * The service status entry is opened before the request and closed after the response.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class SetDeviceNetworkConfManager extends ServiceManager {

    static Logger logger = LoggingManagerV2.getLogger(SetDeviceNetworkConfManager.class);

    @Override
    public Object executeService() throws ServiceException, Exception {

        Object result = null;
        // In sync mode the activity sends the request and handles the reply in one call, and its
        // result is returned as is.
        if (!isAsyncMode()) {
            // static변수인 serviceStatusMap에 이 서비스의 session변수를 저장
            setServiceStatusProcessing();

            // request처리를 sync로 처리한다.
            ClientOpActivity reqActivity = new SetDeviceNetworkConfActivity();
            reqActivity.setContext(activityContext);
            result = reqActivity.process(paramMap);

            // static변수인 serviceStatusMap에 이 서비스의 session변수를 삭제
            endServiceStatus();

            return result;
        }

        // request activity와 response activity사이의 파라미터 전달
        ClientOpActivity reqActivity;

        // Sequence 0 sends the request and returns null because that return value is not kept.
        // Sequence 1 returns processResponse's result, and other numbers leave result null.
        switch (activityContext.getSequenceNum()) {
        case 0:
            // Service Session 생성
            setServiceStatusProcessing();

            // request처리
            reqActivity = new SetDeviceNetworkConfActivity();
            reqActivity.setContext(activityContext);
            reqActivity.processRequest(paramMap);
            break;
        case 1:
            // response처리
            reqActivity = new SetDeviceNetworkConfActivity();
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
