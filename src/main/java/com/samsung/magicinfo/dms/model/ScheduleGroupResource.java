/*
 * Describes one schedule group as a tree node: its id, the id of its parent, its depth, name and
 * description. All fields are object types, so any of them reads as null until set. No setter
 * checks that the depth matches the parent chain.
 */
package com.samsung.magicinfo.dms.model;

/**
 * A content or message schedule group.
 */
public class ScheduleGroupResource {
	private Long groupId;
	private Long parentGroupId;
	private Long groupDepth;
	private String groupName;
	private String description;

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

	public Long getGroupDepth() {
		return groupDepth;
	}

	public void setGroupDepth(Long groupDepth) {
		this.groupDepth = groupDepth;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
