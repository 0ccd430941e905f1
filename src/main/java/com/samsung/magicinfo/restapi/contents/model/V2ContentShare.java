/*
 * Request body for sharing a set of content items with one group, also shaped to serve as response
 * data: sharedGroupId names the target and contentIds lists the items. Under NON_EMPTY, fields
 * left empty drop out of the JSON.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@ApiModel
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class V2ContentShare {
	
	/**
	 * required=true only marks the field in the documentation; the empty-string default stays and
	 * is omitted from output if never set.
	 */
	@ApiModelProperty(value = "ID of the shared group", dataType = "string", required = true)
	private String sharedGroupId = "";
	
	/**
	 * Starts as an empty mutable list, so getContentIds is non-null unless a caller passes null to
	 * the setter; the getter hands back this same list.
	 */
	@Valid
	@ApiModelProperty(value = "List of content IDs in string format" , dataType = "list")
	private List<String> contentIds = new ArrayList<>();

	@ApiModelProperty(value = "Processing status for request. "
			+ "This parameter is only used by response data."
			+ "(Currently not in use)", dataType = "string")
	private String status = "";

	@ApiModelProperty(value = "Reason for failure . "
			+ "This parameter is only used by response data. "
			+ "(Currently not in use)", dataType = "string")
	private String reason = "";

	public String getSharedGroupId() {
		return sharedGroupId;
	}

	public void setSharedGroupId(String sharedGroupId) {
		this.sharedGroupId = sharedGroupId;
	}

	public List<String> getContentIds() {
		return contentIds;
	}

	public void setContentIds(List<String> contentIds) {
		this.contentIds = contentIds;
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
}
