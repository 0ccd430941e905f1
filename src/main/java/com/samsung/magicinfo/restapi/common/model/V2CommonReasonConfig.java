/*
 * Subclasses inherit reason and reasonCode with their accessors; the class has no @ApiModel of its
 * own, and both fields stay null until set.
 */
package com.samsung.magicinfo.restapi.common.model;

import io.swagger.annotations.ApiModelProperty;

/**
 * Base of result models that carry a failure reason and its code.
 */
public class V2CommonReasonConfig {

	@ApiModelProperty(dataType = "string", value = "Reason for failure")
	private String reason;

	@ApiModelProperty(dataType = "string", value = "Code number corresponding to the reason")
	private String reasonCode;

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
