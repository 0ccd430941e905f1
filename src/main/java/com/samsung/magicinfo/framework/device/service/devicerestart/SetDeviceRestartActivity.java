/*
 * Builds the RMQL command that asks one device to restart, for use by a ServiceManager.
 * doPreprocess copies the caller's session id into the shared context. setRMQL then fills a
 * COMMAND message with the restart operation, reporting off and a new command id, and response
 * ignores the reply.
 */
package com.samsung.magicinfo.framework.device.service.devicerestart;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;
import java.util.UUID;

public class SetDeviceRestartActivity extends ClientOpActivity {

    @Override
    protected void doPreprocess(HashMap paramMap) {
        ctxt.getServiceParamMap().put("session_id", paramMap.get("session_id"));
    }

    @Override
    protected Object response(ResultSet rs) throws ServiceException {
        // No data from the device reply is read, so this step always yields null.
        return null;
    }

    @Override
    protected RMQL setRMQL(Device device, Long service_id, HashMap paramMap) throws Exception {
        RMQL rmql = RMQLInstanceCreator.getInstance(device, "COMMAND", service_id);

        rmql.addParam("MO_CMD", ".MO.MONITOR_OPERATION.RESTART");
        rmql.addParam("REPORT_INDICATE", "false");

        // A random UUID gives each restart request its own command id, so two requests to the same
        // device never share one.
        String command_id = UUID.randomUUID().toString();
        rmql.addParam("COMMAND_ID", command_id);
        return rmql;
    }

}
