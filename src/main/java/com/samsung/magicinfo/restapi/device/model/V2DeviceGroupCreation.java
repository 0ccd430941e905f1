/*
 * Outcome of creating a group: the new and parent group IDs, the name, and a status with an
 * optional reason and code.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Outcome of creating a device group.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceGroupCreation {
	/**
	 * Long here, while V2DeviceGroupDeletion and V2DeviceGroupMovement hold groupId as a String.
	 * The JSON therefore shows a number here and a quoted string there.
	 */
	private Long groupId;
	private Long parentGroupId;
	private String groupName;
	private String status;
	private String reason;
	private String reasonCode;

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(Long parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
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
