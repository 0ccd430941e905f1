package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

/**
 * Drives one common-conf service call, either in a single synchronous pass or as a two-step
 * request/response exchange selected by the sequence number.
 */
public class SetDeviceCommonConfManager extends ServiceManager {

    @Override
    public Object executeService() throws ServiceException, Exception {

        // async mode가 아닌 경우는 sync처리
        if (!isAsyncMode()) {
            // static변수인 serviceStatusMap에 이 서비스의 session변수를 저장
            setServiceStatusProcessing();

            // request처리를 sync로 처리한다.
            ClientOpActivity reqActivity = new SetDeviceCommonConfActivity();
            // The sync path builds a SetDeviceCommonConfActivity as the async path does,
            // so the two modes run the same activity.
            reqActivity.setContext(activityContext);
            reqActivity.process(paramMap);

            // static변수인 serviceStatusMap에 이 서비스의 session변수를 삭제
            endServiceStatus();

            // The sync path always returns null here, and the value from process is dropped.
            return null;
        }

        // request activity와 response activity사이의 파라미터 전달
        ClientOpActivity reqActivity;
        // Sequence 0 opens the session and sends the request; sequence 1 handles the reply and
        // closes the session. Any other number does nothing.
        switch (activityContext.getSequenceNum()) {
        case 0:
            // Service Session 생성
            setServiceStatusProcessing();

            // request처리
            reqActivity = new SetDeviceCommonConfActivity();
            reqActivity.setContext(activityContext);
            reqActivity.processRequest(paramMap);
            break;
        case 1:
            // response처리
            reqActivity = new SetDeviceCommonConfActivity();
            reqActivity.setContext(activityContext);
            reqActivity.processResponse(rs);

            // Service Session 삭제
            endServiceStatus();
            break;
        default:
            break;
        }

        return null;
    }
}
