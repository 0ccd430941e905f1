/*
 * Row pairing a device with a program and the date it expires, with every field a string.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A device whose schedule expires soon.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceExpireResource {
	private String deviceId;
	private String deviceName;
	/**
	 * The program ID is a string here, not a numeric type.
	 */
	private String programId;
	private String programName;
	/**
	 * Unparsed string whose format is whatever the filling code supplies. NON_NULL drops a null
	 * date from the JSON.
	 */
	private String expirationDate;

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

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
}
