/*
 * Builds a SET command for the SBOX command and value entries of the device configuration,
 * addressed by the childIndex array from params. sbox_cmd and sbox_value are each added only when
 * non-null, so either one can be sent alone. response ignores the device's reply and returns null.
 */
package com.samsung.magicinfo.framework.device.service.sbox;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

public class SetSboxCmdActivity extends ClientOpActivity {

	@SuppressWarnings("rawtypes")
	@Override
	protected void doPreprocess(HashMap params) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params) throws Exception {
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);

		String signageCmd = (String) params.get("sbox_cmd");
		String signageValue = (String) params.get("sbox_value");
		// childIndex is passed unchanged with each value; if params has no "childIndex" entry,
		// null is what gets passed.
		String[] childIndex = (String[]) params.get("childIndex");

		if (signageCmd != null) {
			rmql.addMO(".MO.DEVICE_CONF.SBOX.CMD", childIndex, signageCmd);
		}

		if (signageValue != null) {
			rmql.addMO(".MO.DEVICE_CONF.SBOX.VALUE", childIndex, signageValue);
		}

		return rmql;
	}
}
