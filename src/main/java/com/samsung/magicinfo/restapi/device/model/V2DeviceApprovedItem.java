/*
 * Approval outcome for one device, carrying identity, type, model, target group and status, plus a
 * reason when present. Class-level NON_NULL inclusion means Jackson writes only the fields that
 * are not null.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Outcome of approving one device.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceApprovedItem {
	private String deviceId;
	private String deviceName;
	private String deviceType;
	private String deviceModelName;
	/**
	 * Boxed Long, so an unset group is left out of the JSON instead of appearing as 0.
	 */
	private Long groupId;
	/**
	 * This row reports status, while V2DeletedDevice and V2DeviceGroupMovement use result, so
	 * clients read a different key for each response.
	 */
	private String status;
	/**
	 * reason and reasonCode are independent fields, and either can be set without the other.
	 */
	private String reason;
	private String reasonCode;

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

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceModelName() {
		return deviceModelName;
	}

	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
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
}
