/*
 * Result row for one device of a delete or reset request, with a result string and an optional
 * reason and code.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Outcome for one device of a delete or reset request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeletedDevice {
	private String deviceId;
	private String result;
	/**
	 * Under NON_NULL inclusion, a row whose reason and reasonCode stay null serializes with only
	 * deviceId and result.
	 */
	private String reason;
	private String reasonCode;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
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
}
