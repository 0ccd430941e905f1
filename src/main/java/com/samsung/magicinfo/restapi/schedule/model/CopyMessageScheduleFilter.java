/*
 * Holds a request to copy a message schedule: the target message group id, the new message name
 * and an optional list of device group ids. Under NON_EMPTY, Jackson omits null fields and an
 * empty id list when it writes this bean.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class CopyMessageScheduleFilter {
	
	@ApiModelProperty(example = "5", dataType = "list", value = "Ids of the deployment message schedule device group")
	List<String> deviceGroupIds;
	
	/**
	 * Marked required only for Swagger; no validation annotation rejects null, so callers must
	 * check for it.
	 */
	@ApiModelProperty(example = "5", dataType = "string", value = "Id of the message schedule group", required = true)
	String messageGroupId;
	
	@ApiModelProperty(example = "123141", dataType = "string", value = "Name of the message schedule", required = true)
	String messageName;

	public List<String> getDeviceGroupIds() {
		return deviceGroupIds;
	}

	public void setDeviceGroupIds(List<String> deviceGroupIds) {
		this.deviceGroupIds = deviceGroupIds;
	}


	public String getMessageGroupId() {
		return messageGroupId;
	}

	public void setMessageGroupId(String messageGroupId) {
		this.messageGroupId = messageGroupId;
	}

	public String getMessageName() {
		return messageName;
	}

	public void setMessageName(String messageName) {
		this.messageName = messageName;
	}
}
