/*
 * Carries a message schedule: identity, target device type and version, device groups, the owning
 * message group, creator, instant flag, status and its messages. @JsonInclude(NON_NULL) leaves out
 * null fields when serialized, so fields that start null are omitted until set.
 */
package com.samsung.magicinfo.dms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class MessageScheduleResource {

	/**
	 * Must be five hex groups of 8-4-4-4-12 characters joined by hyphens, in either letter case.
	 * The example value matches; a value in braces or without hyphens fails. The field starts
	 * null, and null passes.
	 */
	@ApiModelProperty(example = "32FA85B4-2389-476C-845A-0FC6F1D10D81")
	@Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "[MessageScheduleResource][messageId] Not UUID pattern.")
	private String messageId;
	@ApiModelProperty(example = "new", required = true)
	@Size(max = 50, message = "[MessageScheduleResource][messageName] max size is 50.")
	private String messageName = "";
	@ApiModelProperty(example = "SPLAYER", required = true)
	private String deviceType = "";
	/**
	 * Only the seven listed versions pass, so "8.0" fails; the default "1.0" passes without a
	 * setter call.
	 */
	@ApiModelProperty(example = "2.0", required = true)
	@Pattern(regexp = "1.0|2.0|3.0|4.0|5.0|6.0|7.0", message = "[MessageScheduleResource][deviceTypeVersion] Only 1.0,2.0,3.0,4.0,5.0,6.0,7.0 are available.")
	private String deviceTypeVersion = "1.0";
	private String deviceGroupIds = "";
	private String deviceGroupNames;

	/**
	 * Digits only, with the empty string allowed; the default "1" passes.
	 */
	@ApiModelProperty(example = "1", required = true)
	@Pattern(regexp = "^[0-9]*$", message = "[MessageScheduleResource][messageGroupId] Only number is available.")
	private String messageGroupId = "1";
	@ApiModelProperty(example = "default", required = true)
	private String messageGroupName;

	/**
	 * Defaults to "Y"; no pattern limits the value.
	 */
	@ApiModelProperty(example = "Y")
	private String isInstant = "Y";
	/**
	 * At most 20 characters; the default "" passes.
	 */
	@ApiModelProperty(example = "admin", required = true)
	@Size(max = 20, message = "[MessageScheduleResource][creatorId] max size is 20.")
	private String creatorId = "";
	/**
	 * Plain string; the example shows a format, but nothing here parses or checks it.
	 */
	@ApiModelProperty(example = "2016-01-01 00:00:00")
	private String modifiedDate;
	private String messageStatus;
	private List<MessageResource> messageList;

	public String getMessageStatus() {
		return messageStatus;
	}

	public void setMessageStatus(String messageStatus) {
		this.messageStatus = messageStatus;
	}

	/**
	 * Field initializers run before this body, so after construction every String field except
	 * messageId, modifiedDate and messageStatus is non-null. The list is also null, so those four
	 * are the ones NON_NULL drops until set.
	 */
	public MessageScheduleResource() {
		super();
		messageGroupName = "";
		deviceGroupNames = "";
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getDeviceGroupNames() {
		return deviceGroupNames;
	}

	public void setDeviceGroupNames(String deviceGroupNames) {
		this.deviceGroupNames = deviceGroupNames;
	}

	public String getMessageGroupName() {
		return messageGroupName;
	}

	public void setMessageGroupName(String messageGroupName) {
		this.messageGroupName = messageGroupName;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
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

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(String deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public String getDeviceGroupIds() {
		return deviceGroupIds;
	}

	public void setDeviceGroupIds(String deviceGroupIds) {
		this.deviceGroupIds = deviceGroupIds;
	}

	public String getMessageGroupId() {
		return messageGroupId;
	}

	public void setMessageGroupId(String messageGroupId) {
		this.messageGroupId = messageGroupId;
	}

	public String getIsInstant() {
		return isInstant;
	}

	public void setIsInstant(String isInstant) {
		this.isInstant = isInstant;
	}

	public List<MessageResource> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<MessageResource> messageList) {
		this.messageList = messageList;
	}

}
