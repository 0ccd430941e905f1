/*
 * Jackson's NON_EMPTY leaves out each field that is null or an empty string, so a failure with no
 * reasonCode is written with just id and reason. The Swagger annotations only document the fields.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One item that could not be deleted: its ID, the reason and the reason's code.
 */
@ApiModel
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2CommonDeleteFail {

	@ApiModelProperty(dataType = "string", value = "ID of the item that failed to delete")
	private String id;
	@ApiModelProperty(dataType = "string", value = "Reason for deletion failure")
	private String reason;
	/**
	 * reasonCode is a string, not a number, so a code is passed through exactly as it was set.
	 */
	@ApiModelProperty(dataType = "string", value = "Code number corresponding to the reason")
	private String reasonCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
