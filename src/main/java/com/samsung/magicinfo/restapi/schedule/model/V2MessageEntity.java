/*
 * Carries ten identifying, targeting and timing fields of a message schedule. The copying
 * constructor fills them one for one from a MessageEntity, while the empty constructor and the
 * setters let a caller or deserializer build one field by field.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;

/**
 * A copied message schedule, as returned by the copy API.
 */
public class V2MessageEntity {
	private String messageId;
	private String messageName;
	private String deviceType;
	/**
	 * Boxed, like messageGroupId, so it can stay null when no value is given.
	 */
	private Float deviceTypeVersion;
	private String deviceGroupsIds;
	private Long messageGroupId;
	private String userId;
	private String startDate;
	private String endDate;
	private String startTime;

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

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(Float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public String getDeviceGroupsIds() {
		return deviceGroupsIds;
	}

	public void setDeviceGroupsIds(String deviceGroupsIds) {
		this.deviceGroupsIds = deviceGroupsIds;
	}

	public Long getMessageGroupId() {
		return messageGroupId;
	}

	public void setMessageGroupId(Long messageGroupId) {
		this.messageGroupId = messageGroupId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public V2MessageEntity() {
	}

	/**
	 * Copies each field from the matching snake_case getter of the message by plain assignment;
	 * message must not be null, or the first getter call throws a NullPointerException.
	 */
	public V2MessageEntity(MessageEntity message) {
		this.messageId = message.getMessage_id();
		this.messageName = message.getMessage_name();
		this.deviceType = message.getDevice_type();
		this.deviceTypeVersion = message.getDevice_type_version();
		this.deviceGroupsIds = message.getDevice_groups_ids();
		this.messageGroupId = message.getMessage_group_id();
		this.userId = message.getUser_id();
		this.startDate = message.getStart_date();
		this.endDate = message.getEnd_date();
		this.startTime = message.getStart_time();
	}

	/**
	 * Writes the same field as setStartTime; by JavaBean naming it adds a second writable
	 * property, start_time, so input under either name ends up in startTime.
	 */
	public void setStart_time(String startTime) {
		this.startTime = startTime;
	}
}
