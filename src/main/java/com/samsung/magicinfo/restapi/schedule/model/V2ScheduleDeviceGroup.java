package com.samsung.magicinfo.restapi.schedule.model;

/**
 * A device group a content schedule is deployed to.
 */
public class V2ScheduleDeviceGroup {
	/**
	 * The id is text here, while V2ScheduleGroupCreation carries its group id as a long.
	 */
	private String groupId;
	private String groupName;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
