/*
 * Reports, for one message schedule and one group, a device update status and whether the caller
 * may update the device; every field is a bare value behind a getter and setter.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * NON_NULL drops any field left unset, so a reply without a permission decision simply has no
 * permission key.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class V2MessageDeviceCheckResource {

	@ApiModelProperty(required = true, dataType = "string", value = "Id of the Message schedule")
	private String messageId;
	@ApiModelProperty(required = true, dataType = "string", value = "Id of the group")
	private String groupId;

	@ApiModelProperty(dataType = "string", value = "Device update status")
	private String Updated;
	/**
	 * The Boolean wrapper lets the value be true, false or not decided (null).
	 */
	@ApiModelProperty(dataType = "string", value = "Check permission to update device")
	private Boolean permission;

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

	public String getUpdated() {
		return Updated;
	}

	public void setUpdated(String updated) {
		Updated = updated;
	}

	public Boolean getPermission() {
		return permission;
	}

	public void setPermission(Boolean permission) {
		this.permission = permission;
	}
}
