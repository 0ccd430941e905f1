/*
 * Pairs a device model name with its model code. The class is serializable, and its accessors only
 * read or write these two String fields.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

public class DeviceModel implements Serializable {

	/**
	 * Fixed serialization id; changing it stops earlier serialized instances from loading.
	 */
	static final long serialVersionUID = 769878310848462010L;

	private String deviceModelName;

	private String deviceModelCode;

	public String getDeviceModelName() {
		return deviceModelName;
	}

	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	public String getDeviceModelCode() {
		return deviceModelCode;
	}

	public void setDeviceModelCode(String deviceModelCode) {
		this.deviceModelCode = deviceModelCode;
	}

}
