/*
 * Holds one device's id, name and IP address together with the name of a schedule; a plain holder
 * whose null fields are left out of JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A device that a backup-play device stands in for, with the schedule it plays.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceTargetResource {
	private String deviceId;
	private String deviceName;
	private String ipAddress;
	/**
	 * The schedule is given by name only; this class has no schedule id.
	 */
	private String scheduleName;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}
}
