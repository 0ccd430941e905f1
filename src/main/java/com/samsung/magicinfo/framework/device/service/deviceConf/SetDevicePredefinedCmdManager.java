package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

// 기기의 정해져 있는 명령을 수행하도록 함

public class SetDevicePredefinedCmdManager extends ServiceManager {

    /**
     * Runs a predefined device command, either synchronously or as a request step followed by a
     * response step.
     */
    static Logger logger = LoggingManagerV2.getLogger(SetDevicePredefinedCmdManager.class);

    @Override
    public Object executeService() throws ServiceException, Exception {

        // async mode가 아닌 경우는 sync처리
        Object result = null;
        // In sync mode the session is marked processing around a single process call, and the
        // activity result is returned.
        if (!isAsyncMode()) {
            // static변수인 serviceStatusMap에 이 서비스의 session변수를 저장
            setServiceStatusProcessing();

            // request처리를 sync로 처리한다.
            ClientOpActivity reqActivity = new SetDevicePredefinedCmdActivity();
            reqActivity.setContext(activityContext);
            result = reqActivity.process(paramMap);

            // static변수인 serviceStatusMap에 이 서비스의 session변수를 삭제
            endServiceStatus();

            return result;
        }

        // request activity와 response activity사이의 파라미터 전달
        ClientOpActivity reqActivity;
        // Sequence 0 opens the session and sends the command. Sequence 1 records the reply,
        // returns it and closes the session. Other values return null.
        switch (activityContext.getSequenceNum()) {
        case 0:
            // Service Session 생성
            setServiceStatusProcessing();

            // request처리
            reqActivity = new SetDevicePredefinedCmdActivity();
            reqActivity.setContext(activityContext);
            // The request step's return value is not kept.
            reqActivity.processRequest(paramMap);
            break;
        case 1:
            // response처리
            reqActivity = new SetDevicePredefinedCmdActivity();
            reqActivity.setContext(activityContext);
            // The response activity returns the raw result set, so that is what this call passes
            // back.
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
