/*
 * Describes a newly made user group by its id, its parent's id and its name; both ids are boxed
 * Longs and stay null until set.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * A user group that was created.
 */
public class V2UserGroupCreation {

	private Long groupId;
	private Long parentGroupId;
	private String groupName;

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
}
