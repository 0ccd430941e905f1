/*
 * Holds the id and name of one device group.
 */
package com.samsung.magicinfo.restapi.schedule.model;

/**
 * A device group a schedule is deployed to.
 */
public class TTV2DeviceGroupInfo {
	/**
	 * A Long, so an unset id stays null.
	 */
	private Long groupId;
	private String groupName;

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
}
