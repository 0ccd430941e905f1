/*
 * Model for renaming a group. The client sends the new name, and the status, reason and
 * reason-code fields carry the outcome back.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@ApiModel
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2CommonGroupRename {

	@NotNull
	@NotEmpty
	@ApiModelProperty(required = true, dataType = "string", value = "The name of the changed group")
	String newGroupName = "";

	@ApiModelProperty(dataType = "string", value = "Results of name change ('Success' or 'Fail')")
	String status = "";

	@ApiModelProperty(dataType = "string", value = "Reason for failure")
	String reason = "";

	@ApiModelProperty(dataType = "string", value = "Code number corresponding to the reason")
	String reasonCode = "";

	public String getNewGroupName() {
		return newGroupName;
	}

	public void setNewGroupName(String newGroupName) {
		this.newGroupName = newGroupName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}

}
