/*
 * Builds a SET command that writes an author command and value into the device configuration.
 * author_cmd and author_value are each added only when present in params, so a call may set either
 * one, both or neither. response ignores the reply and returns null.
 */
package com.samsung.magicinfo.framework.device.service.sbox;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

public class SetSboxAuthorCmdActivity extends ClientOpActivity {

	@SuppressWarnings("rawtypes")
	@Override
	protected void doPreprocess(HashMap params) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected RMQL setRMQL(Device device, Long service_seq, HashMap params) throws Exception {
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "SET", service_seq);

		// params must be non-null here; unlike the download activities, this method has no
		// session-map fallback.
		String authorCmd = (String) params.get("author_cmd");
		String authorValue = (String) params.get("author_value");

		if (authorCmd != null) {
			rmql.addMO(".MO.DEVICE_CONF.SBOX_AUTHOR.CMD", authorCmd);
		}

		if (authorValue != null) {
			rmql.addMO(".MO.DEVICE_CONF.SBOX_AUTHOR.VALUE", authorValue);
		}

		return rmql;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		return null;
	}
}
