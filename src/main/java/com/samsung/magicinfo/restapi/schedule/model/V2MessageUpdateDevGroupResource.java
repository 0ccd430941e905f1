package com.samsung.magicinfo.restapi.schedule.model;

/**
 * Whether the user may deploy a message schedule to a device group.
 */
public class V2MessageUpdateDevGroupResource {
	private String messageId;
	private String groupId;
	/**
	 * A primitive, so it is false until set. The getter is getPermission, not isPermission.
	 */
	private boolean permission;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public boolean getPermission() {
		return permission;
	}

	public void setPermission(boolean permission) {
		this.permission = permission;
	}
}
