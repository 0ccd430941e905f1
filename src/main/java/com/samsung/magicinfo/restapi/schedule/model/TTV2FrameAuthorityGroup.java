/*
 * Holds the id and name of one user group allowed to edit a frame.
 */
package com.samsung.magicinfo.restapi.schedule.model;

/**
 * A user group allowed to edit a frame.
 */
public class TTV2FrameAuthorityGroup {
	/**
	 * A primitive long, so it defaults to 0 and is never null.
	 */
	private long groupId;
	private String groupName;

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
