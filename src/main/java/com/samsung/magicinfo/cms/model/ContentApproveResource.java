/*
 * Request bean for approving or rejecting contents. Only status carries constraints, and they take
 * effect only when Bean Validation is run on the object.
 */
package com.samsung.magicinfo.cms.model;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/**
 * Approval or rejection of one or more contents (ids joined by commas).
 */
public class ContentApproveResource {
	/**
	 * No constraint here, so a null or empty id list passes the bean check.
	 */
	private String contentId;
	@NotNull(message = "[ContentApproveResource][status] status cannot be null.")
	@Pattern(regexp = "APPROVED|REJECTED", message = "[ContentApproveResource][status] Only APPROVED, REJECTED are available.")
	private String status;
	/**
	 * Free text with no constraint; it may be null.
	 */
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
