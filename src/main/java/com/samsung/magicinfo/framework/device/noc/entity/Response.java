/*
 * Holds a reply's status flag and error message. The status is a boxed Boolean, so a reply without
 * a status leaves it null rather than false, and callers that unbox it must check for null first.
 */
package com.samsung.magicinfo.framework.device.noc.entity;

/**
 * Body of the NOC module's reply.
 */
public class Response {
	private Boolean status;
	private String errorMessage;

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
