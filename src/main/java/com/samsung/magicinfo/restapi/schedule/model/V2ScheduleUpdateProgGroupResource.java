/*
 * Carries the schedule id, target group, acting user and permission flag of a group move, plus a
 * reason; string fields that are null or empty are left out of the JSON.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Result of moving a schedule to another group; reason is set on failure.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ScheduleUpdateProgGroupResource {
	private String programId;
	private String groupId;
	private String userId;
	/**
	 * A primitive boolean, so it reads false until set and is never null.
	 */
	private boolean permission;
	private String reason;

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean getPermission() {
		return permission;
	}

	public void setPermission(boolean permission) {
		this.permission = permission;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
