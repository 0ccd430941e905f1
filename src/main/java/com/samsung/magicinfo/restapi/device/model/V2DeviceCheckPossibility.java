/*
 * Answer for one device on whether a move to a group is possible, with a status and an optional
 * reason and code.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Whether one device can be moved to the requested group, and why not.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceCheckPossibility {
	private String deviceId;
	private String status;
	private String reason;
	private String reasonCode;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}

	/**
	 * Sets all four fields in one call and overwrites each one. Passing null for reason or
	 * reasonCode clears it, and NON_NULL then drops it from the JSON.
	 */
	public void setAllFields(String deviceId, String status, String reason, String reasonCode) {
		this.deviceId = deviceId;
		this.status = status;
		this.reason = reason;
		this.reasonCode = reasonCode;
	}
}
