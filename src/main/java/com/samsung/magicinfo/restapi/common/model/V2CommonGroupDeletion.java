/*
 * One result per group. With NON_EMPTY, a result whose reason and reasonCode stay null is written
 * with just groupId and status; a failure adds them.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Result of deleting a group: its ID, "Success" or "Fail", and for a failure the reason and
 * its code.
 */
@ApiModel
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2CommonGroupDeletion {

	@ApiModelProperty(dataType = "long", value = "ID of the group")
	private Long groupId;

	/**
	 * No check here limits status to these two values; whoever builds the result sets it.
	 */
	@ApiModelProperty(dataType = "string", value = "Results of deletion ('Success' or 'Fail')")
	private String status;

	/**
	 * reason and reasonCode repeat the fields of V2CommonReasonConfig instead of inheriting them.
	 */
	@ApiModelProperty(dataType = "string", value = "Reason for failure")
	private String reason;

	@ApiModelProperty(dataType = "string", value = "Code number corresponding to the reason")
	private String reasonCode;

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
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
