/*
 * Outcome for one device of a group move: device type, target group, organization name, child
 * device count, result and reason.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Outcome of moving one device to another group.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceGroupMovement {
	private String deviceId;
	private String deviceType;
	private String groupId;
	private String organizationName;
	/**
	 * Boxed Long, left out of the JSON when null.
	 */
	private Long childDeviceCount;
	/**
	 * Has result and reason but no reasonCode field, unlike V2DeletedDevice, so clients get only
	 * the text reason.
	 */
	private String result;
	private String reason;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public Long getChildDeviceCount() {
		return childDeviceCount;
	}

	public void setChildDeviceCount(Long childDeviceCount) {
		this.childDeviceCount = childDeviceCount;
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
}
