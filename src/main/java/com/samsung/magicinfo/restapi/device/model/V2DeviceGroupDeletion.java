/*
 * Outcome of deleting one group: its ID, a status, and an optional reason and code.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Outcome of deleting a device group.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceGroupDeletion {
	/**
	 * String ID, unlike the Long in V2DeviceGroupCreation, so the JSON carries it quoted.
	 */
	private String groupId;
	private String status;
	private String reason;
	private String reasonCode;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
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
