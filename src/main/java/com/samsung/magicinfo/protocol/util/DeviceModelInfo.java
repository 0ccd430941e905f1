package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.constants.ActivityConstants;

import org.apache.logging.log4j.Logger;

/**
 * The model code of a device, which selects its MO tree; a device that is not registered has the
 * default model code.
 */
public class DeviceModelInfo {

	static Logger logger = LoggingManagerV2.getLogger(DeviceModelInfo.class);

	public static String getDeviceModelCode(String deviceId) throws Exception {
		String modelCode = DeviceInfoImpl.getInstance().getDeviceModelCodeByDeviceId(deviceId);
		// A null or empty model code, as for a device that is not registered, falls back to the
		// default model code, so an MO tree can still be chosen.
		if (modelCode == null || modelCode.equals("")) {
			logger.debug("no model code for device " + deviceId);
			return ActivityConstants.DEFAULT_MODEL_CODE;
		}
		return modelCode;
	}
}
