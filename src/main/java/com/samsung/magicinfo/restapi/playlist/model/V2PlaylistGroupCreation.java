/*
 * A plain bean that reports a created group's id, name, parent id and a status text, with no JSON
 * inclusion rule of its own.
 */
package com.samsung.magicinfo.restapi.playlist.model;

/**
 * Outcome of a playlist group creation.
 */
public class V2PlaylistGroupCreation {
	/**
	 * The ids use Long rather than long, so an unset id stays null instead of reading as 0.
	 */
	private Long groupId;
	private String groupName;
	private Long parentGroupId;
	private String status;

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
}
