/*
 * Sends one SET entry to a device, taking the MO path and value from the "mo_path" and "mo_value"
 * parameters. On reply it stores the result set under the session only if the device answered the
 * command entry. Unlike the other set activities, response hands the result set back to its
 * caller.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class SetDevicePredefinedCmdActivity extends ClientOpActivity {

    private Logger logger = LoggingManagerV2.getLogger(SetDevicePredefinedCmdActivity.class);

    @Override
    protected void doPreprocess(HashMap params) {
    }

    @Override
    protected Object response(ResultSet rs) throws ServiceException {
        try {
            String session_id = (String) ctxt.getServiceParamMap().get("session_id");

            // Only the .MO.DEVICE_CONF.PROCESS.CMD entry is checked, so a command sent to another
            // mo_path is not stored here, though the result set is still returned.
            if (rs.getString(".MO.DEVICE_CONF.PROCESS.CMD") != null) {
                ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
                statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
            }
        } catch (RMQLException e) {
            logger.error("", e);
        }

        return rs;
    }

    @Override
    protected RMQL setRMQL(Device device, Long service_id, HashMap params) throws Exception {

        RMQL rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);

        // Path and value are used as given, with one entry per message.
        String mo_path = (String) params.get("mo_path");
        String mo_value = (String) params.get("mo_value");

        rmql.addMO(mo_path, mo_value);

        return rmql;
    }
}
