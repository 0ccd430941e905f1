/*
 * Reports, for one message schedule and one target group, whether moving the schedule to that
 * group is possible and whether the caller has permission to do so; values pass through the
 * getters and setters unchanged.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * Fields that are still null are left out of the JSON, so only the checks actually filled in
 * appear.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class V2MessageGroupCheckResource {

	@ApiModelProperty(required = true, dataType = "string", value = "Id of the message schedule")
	private String messageId;
	@ApiModelProperty(required = true, dataType = "string", value = "Id of the group")
	private String groupId;

	@ApiModelProperty(dataType = "string", value = "Check if group movement is possible")
	private String compitable;

	/**
	 * A wrapper type, so an unchecked permission stays null and is omitted.
	 */
	@ApiModelProperty(dataType = "boolean", value = "Check permission to move group")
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

	public String getCompitable() {
		return compitable;
	}

	public void setCompitable(String compitable) {
		this.compitable = compitable;
	}

	public Boolean getPermission() {
		return permission;
	}

	public void setPermission(Boolean permission) {
		this.permission = permission;
	}

}
