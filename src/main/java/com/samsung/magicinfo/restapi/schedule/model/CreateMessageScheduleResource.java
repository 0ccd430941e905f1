/*
 * Carries the values needed to start a new message schedule: session id, message id and default
 * name, the target message group, and the device type with its version. It holds data only, with
 * no validation.
 */
package com.samsung.magicinfo.restapi.schedule.model;

/**
 * Defaults for a new message schedule: ids, default name, group and device type.
 */
public class CreateMessageScheduleResource {
	/**
	 * Held as given; nothing here ties it to messageId.
	 */
	private String sessionId;
	private String messageId;
	private String messageName;
	private String messageGroupId;
	private String messageGroupName;
	private String deviceType;
	/**
	 * A primitive long, so it defaults to 0 instead of null, cannot be null, and holds whole
	 * numbers only. Result resources keep their device type version as a Float.
	 */
	private long deviceTypeVersion;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getMessageName() {
		return messageName;
	}

	public void setMessageName(String messageName) {
		this.messageName = messageName;
	}

	public String getMessageGroupId() {
		return messageGroupId;
	}

	public void setMessageGroupId(String messageGroupId) {
		this.messageGroupId = messageGroupId;
	}

	public String getMessageGroupName() {
		return messageGroupName;
	}

	public void setMessageGroupName(String messageGroupName) {
		this.messageGroupName = messageGroupName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public long getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(long deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}
}
