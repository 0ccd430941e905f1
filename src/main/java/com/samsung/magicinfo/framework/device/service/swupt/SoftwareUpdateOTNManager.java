/*
 * Drives the OTN software update service and updates the reservation's download status around the
 * SoftwareUpdateOTNActivity calls. The device id and reservation id are read up front from the
 * context and params, so both must be available before any step runs. In async mode, step 0 sets
 * downloading and sends the request, and step 1 processes the reply, sets download_finished and
 * ends the status. In sync mode a single process call is followed by download_finished.
 */
package com.samsung.magicinfo.framework.device.service.swupt;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class SoftwareUpdateOTNManager extends ServiceManager {

    static Logger logger = LoggingManagerV2.getLogger(SoftwareUpdateOTNManager.class);

    @Override
    public Object executeService() throws ServiceException, Exception {
        Object result = null;

        String device_id = activityContext.getDevice().getDevice_id();
        Long software_reservation_id = (Long) paramMap.get("software_reservation_id");

        SoftwareManager swMgr = SoftwareManagerImpl.getInstance();

        if (isAsyncMode()) {
            switch (activityContext.getSequenceNum()) {
            case 0: // start software update request
                setServiceStatusProcessing();

                ServiceActivity requestActivity = new SoftwareUpdateOTNActivity();
                requestActivity.setContext(activityContext);

                // The status is written before the request is sent, so it reads downloading even
                // if sending throws.
                swMgr.setDownloadStatus(software_reservation_id, device_id, "downloading");

                requestActivity.processRequest(paramMap);

                break;

            case 1: // start software update response

                ServiceActivity responseActivity = new SoftwareUpdateOTNActivity();
                responseActivity.setContext(activityContext);

                result = responseActivity.processResponse(rs);
                // download_finished is written once processResponse returns, whatever SW_ID value
                // the device reported.
                swMgr.setDownloadStatus(software_reservation_id, device_id, "download_finished");
                endServiceStatus();
                break;
            }
        } else {
            ServiceActivity requestDownloadActivity;
            // In sync mode, steps 0 and 1 share one path. Any other sequence number skips the
            // activity but still ends the status and returns null.
            switch (activityContext.getSequenceNum()) {
            case 0:
            case 1:

                setServiceStatusProcessing();

                // process file download
                requestDownloadActivity = new SoftwareUpdateOTNActivity();
                requestDownloadActivity.setContext(activityContext);

                result = requestDownloadActivity.process(paramMap);
                swMgr.setDownloadStatus(software_reservation_id, device_id, "download_finished");

                break;
            }

            endServiceStatus();
        }

        return result;
    }
}
