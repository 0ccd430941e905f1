/*
 * Carries a group's new name together with a reason text; it holds no group id of its own.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * A user group that was renamed.
 */
public class V2UserGroupRename {

	private String groupName;
	private String reason;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
