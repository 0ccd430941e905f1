/*
 * Builds a SET request that tells a device which software reservation to fetch, giving the id,
 * length, name and path rather than pushing the file. It also reads the device's acknowledgement.
 * setRMQL stores the device and params on the shared context. That lets response, which in async
 * mode runs later in a separate activity instance, recover the reservation id. response sets the
 * status to downloading when the device echoes SUCCESS in the SW_ID object.
 */
package com.samsung.magicinfo.framework.device.service.swupt;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.exception.InvalidResponseArrivedException;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.SQLException;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class SoftwareUpdateOTNActivity extends ClientOpActivity {

    static Logger logger = LoggingManagerV2.getLogger(SoftwareUpdateOTNActivity.class);

    @Override
    protected void doPreprocess(HashMap aParams) {

    }

    @Override
    protected RMQL setRMQL(Device deviceInfo, Long service_seq, HashMap params) throws Exception {
        Software software = null;
        RMQL rmql = RMQLInstanceCreator.getInstance(deviceInfo, "SET", service_seq);

        if (params != null) {
            // If params lack the software, the session data is used instead. With no software, the
            // SET request carries no objects but is still returned.
            software = (Software) params.get("software");
            if (software == null) {
                if (ctxt.getSessionDataMap() != null)
                    software = (Software) ctxt.getSessionDataMap().get("software");
            }

            ctxt.setDevice(deviceInfo);
            ctxt.setServiceParamMap(params);
            Long software_rcv_id = -1L;
            software_rcv_id = (Long) params.get("software_reservation_id");

            if (software != null) {
                // SW_ID carries the reservation id, not the software id. The software id goes to
                // the status record instead.
                rmql.addMO(".MO.DEVICE_CONF.SW_UPDATE.SW_ID", String.valueOf(software_rcv_id));
                rmql.addMO(".MO.DEVICE_CONF.SW_UPDATE.FILE_LEN", String.valueOf(software.getFile_size()));
                rmql.addMO(".MO.DEVICE_CONF.SW_UPDATE.FILE_NAME", software.getFile_name());
                rmql.addMO(".MO.DEVICE_CONF.SW_UPDATE.FILE_PATH", software.getFile_path());
                statusMgr.setServiceContentsSeq(ctxt.getServiceStatusTid(), software.getSoftware_id());
            }
        }
        return rmql;
    }

    @Override
    public Object response(ResultSet rs) throws ServiceException {
        String result = "";
        String deviceId = "";
        Long software_rsv_id = null;
        HashMap prams = new HashMap();

        // Without a stored param map, the reservation id stays null and is passed on to the status
        // update as null.
        if (ctxt.getServiceParamMap() != null) {
            prams = ctxt.getServiceParamMap();
            software_rsv_id = (Long) prams.get("software_reservation_id");
        }

        try {
            result = rs.getAttribute("RESULT");
            deviceId = rs.getAttribute("DEVICE_ID");

        } catch (RMQLException e1) {
            throw new InvalidResponseArrivedException();
        }
        try {
            // Only a SW_ID value of SUCCESS, in any case, triggers the status update. Other
            // values, an absent object or a lookup error leave the status unchanged, and the
            // result set is returned either way.
            if (result != null)
                if (rs.getString(".MO.DEVICE_CONF.SW_UPDATE.SW_ID") != null) {
                    if (rs.getString(".MO.DEVICE_CONF.SW_UPDATE.SW_ID").equalsIgnoreCase("SUCCESS")) {
                        SoftwareManager swMgr = SoftwareManagerImpl.getInstance();

                        try {
                            swMgr.setDownloadStatus(software_rsv_id, deviceId, "downloading");
                        } catch (SQLException e) {
                            logger.error("", e);
                        }
                    }
                }
        } catch (RMQLException e) {
            logger.error("", e);
        }
        return rs;
    }
}
