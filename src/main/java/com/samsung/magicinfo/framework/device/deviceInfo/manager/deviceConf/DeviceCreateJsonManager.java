package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModifyInformation;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Builds the nested map behind a device settings response, kept as raw Maps so callers can
 * serialize them to JSON.
 */
public interface DeviceCreateJsonManager {
	/**
	 * <p>createJson</p>
	 *
	 * @param deviceInformation a {@link java.util.List} object.
	 * @return a {@link java.util.Map} object.
	 * @throws org.json.JSONException if any.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	Map createJson(List<DeviceModifyInformation> deviceInformation)throws JSONException;
}
