/*
 * Holds a new group name together with status, reason and reasonCode strings. Under NON_NULL only
 * the fields that are set reach the JSON, so a reply can omit the name.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * New name of a device group, and the outcome of renaming it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceGroupRename {
	/**
	 * No constraint here checks that the name is non-null or non-empty.
	 */
	private String newGroupName;
	private String status;
	private String reason;
	private String reasonCode;

	public String getNewGroupName() {
		return newGroupName;
	}

	public void setNewGroupName(String newGroupName) {
		this.newGroupName = newGroupName;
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
