/*
 * Builds the SET command that writes an author command and value to a device's DEVICE_CONF.AUTHOR
 * node. Preprocessing does nothing, and handling the response always gives null.
 */
package com.samsung.magicinfo.framework.device.service.vwlLayout;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

public class SetAuthorCmdActivity extends ClientOpActivity {
	boolean isLiteDevice = false;
	@Override
	protected void doPreprocess(HashMap params) {
		return;
	}

	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		return null;
	}

	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params)
			throws Exception {
		// Each MO entry is added only when its parameter is non-null, so a call with neither
		// parameter sends a SET with no AUTHOR entries.
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);
		String authorCmd = (String)params.get("author_cmd");
		String authorValue = (String)params.get("author_value");
		if( authorCmd != null) {
			rmql.addMO( ".MO.DEVICE_CONF.AUTHOR.CMD", authorCmd );
		}
		
		if( authorValue != null) {
			rmql.addMO( ".MO.DEVICE_CONF.AUTHOR.VALUE", authorValue );
		}
		return rmql;
	}
}
