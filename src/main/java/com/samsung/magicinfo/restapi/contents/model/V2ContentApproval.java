/*
 * Bean validation checks status: @NotNull rejects a missing value, and @Pattern must match the
 * whole string, case-sensitive, so "approved" fails. contentId and opinion carry no constraints
 * and may be null.
 */
package com.samsung.magicinfo.restapi.contents.model;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/**
 * Approval or rejection of one content.
 */
public class V2ContentApproval {
	@ApiModelProperty(dataType = "string", value = "Id of the content; only used in a list of approvals")
	private String contentId;
	@ApiModelProperty(dataType = "string", allowableValues = "APPROVED,REJECTED", required = true)
	@NotNull(message = "status cannot be null")
	@Pattern(regexp = "APPROVED|REJECTED", message = "Only APPROVED, REJECTED are available.")
	private String status;
	@ApiModelProperty(dataType = "string", value = "Reason of the approval or rejection")
	private String opinion;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}
}
