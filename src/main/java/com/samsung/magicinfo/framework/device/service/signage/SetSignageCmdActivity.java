/*
 * Builds a SET request that carries a signage command and its value to one device. The preprocess
 * and response hooks do nothing, so the response step always yields null.
 */
package com.samsung.magicinfo.framework.device.service.signage;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

public class SetSignageCmdActivity extends ClientOpActivity {

    @Override
    protected void doPreprocess(HashMap params) {}

    @Override
    protected Object response(ResultSet rs) throws ServiceException {
        return null;
    }

    @Override
    protected RMQL setRMQL(Device device, Long service_id, HashMap params) throws Exception {

        RMQL rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);

        String signageCmd = (String) params.get("signage_cmd");
        String signageValue = (String) params.get("signage_value");
        // Each object is added only when its key is present in params, so a missing key leaves
        // that object out. With both keys absent, the SET request carries no objects at all.
        if (signageCmd != null) {
        	rmql.addMO(".MO.DEVICE_CONF.SIGNAGE.CMD", signageCmd);
        }

        if (signageValue != null) {
        	rmql.addMO(".MO.DEVICE_CONF.SIGNAGE.VALUE", signageValue);
        }

        return rmql;
    }
}
