/*
 * Reports the outcome of creating one ruleset group: the new group's id, name and parent id, plus
 * a status and reason.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

/**
 * Outcome of a ruleset group creation.
 */
public class V2RulesetGroupCreation {
	private Long groupId;
	private String groupName;
	/**
	 * A Long, so it can be null when no parent is set.
	 */
	private Long parentGroupId;
	/**
	 * Status and reason are plain strings with no fixed set of values checked here. The class only
	 * carries them.
	 */
	private String status;
	private String reason;

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Long getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(Long parentGroupId) {
		this.parentGroupId = parentGroupId;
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
