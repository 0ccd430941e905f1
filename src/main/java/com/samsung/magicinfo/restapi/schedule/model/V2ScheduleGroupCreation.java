/*
 * Reports a new schedule group's id, parent and name with a status and, when present, a reason;
 * null or empty strings and a null parent are left out of the JSON.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Result of creating a schedule group.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ScheduleGroupCreation {
	private long groupId;
	/**
	 * Boxed so that a missing parent can be null and then be omitted from the output, unlike the
	 * primitive groupId.
	 */
	private Long parentGroupId;
	private String groupName;
	private String status;
	private String reason;

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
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
}
