/*
 * Describes a message schedule deployment: the schedule id, the device groups to deploy to and the
 * groups it was on before. Fields are only stored and returned, and Jackson omits null or empty
 * ones on output.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class DeployMessageScheduleResource {
	
	@ApiModelProperty(dataType = "string", value = " Id of message schedule")
	private String messageId;
	
	/**
	 * Unlike oldGroupId, this is one string rather than a list, so several ids, if sent, arrive as
	 * a single text value.
	 */
	@ApiModelProperty(dataType = "string", value = " Id of message schedule group")
	private String deviceGroupIds;
	
	@ApiModelProperty(dataType = "list", value = " Id of message schedule  old group")
	private List<Long> oldGroupId;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	
	public String getDeviceGroupIds() {
		return deviceGroupIds;
	}

	public void setDeviceGroupIds(String deviceGroupIds) {
		this.deviceGroupIds = deviceGroupIds;
	}

	public List<Long> getOldGroupId() {
		return oldGroupId;
	}
	public void setOldGroupId(List<Long> oldGroupId) {
		this.oldGroupId = oldGroupId;
	}
}
