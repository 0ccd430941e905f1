/*
 * Error and warning counts per device type, shaped like V2ConnectedDevicesResource but with error
 * and warning in place of connected and disconnected.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

/**
 * Devices with errors and warnings of one device type.
 */
public class V2DeviceHealthResource {

	private String deviceType;
	/**
	 * Nullable Float version. The int counts read 0 until set.
	 */
	private Float deviceTypeVersion;
	private int error;
	private int warning;

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(Float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public int getWarning() {
		return warning;
	}

	public void setWarning(int warning) {
		this.warning = warning;
	}
}
