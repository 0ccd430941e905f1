package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Result of restoring a schedule from the recycle bin; reason is set on failure.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ScheduleRestoreResource {
	private String id;
	private String groupId;
	/**
	 * Null on success, so NON_EMPTY drops it and only id and groupId are written.
	 */
	private String reason;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
