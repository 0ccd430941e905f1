/*
 * NON_EMPTY leaves out null or empty-string fields, and resource is dropped when null. A failure
 * without a resource is then written with just id, contentName, reason and reasonCode.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A content that could not be deleted, and why.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ContentDeleteFail {
	private String id;
	private String contentName;
	private String reason;
	private String reasonCode;
	/**
	 * resource nests a V2ContentDeleteCheckResource listing what still refers to the content.
	 */
	private V2ContentDeleteCheckResource resource;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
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

	public V2ContentDeleteCheckResource getResource() {
		return resource;
	}

	public void setResource(V2ContentDeleteCheckResource resource) {
		this.resource = resource;
	}
}
