/*
 * Result of checking a content item: its device type and version, a success flag, an optional
 * message and status, and a list of expired contents. The accessors set and return fields
 * unchanged, and NON_EMPTY drops strings and lists that are still empty or null.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ContentCheckResource {

	/**
	 * Starts as "", so the device type is omitted from the JSON until it is set.
	 */
	@ApiModelProperty(dataType = "string", example = "iPLAYER", value = "Device type of the content corresponding to requested content ID")
	private String deviceType = "";

	@ApiModelProperty(dataType = "string", value = "Device type version of the content corresponding to requested content ID")
	private String deviceTypeVersion = "";

	@ApiModelProperty(dataType = "boolean", value = "Result of request")
	private boolean result = false;

	/**
	 * message and status start as null rather than ""; NON_EMPTY treats both alike, so either way
	 * the key is absent until a non-empty value is set.
	 */
	@ApiModelProperty(dataType = "string", value = "Message about processing status for request")
	private String message = null;

	@ApiModelProperty(dataType = "string", example = "non-addable", value = "Processing status for request")
	private String status = null;

	/**
	 * Starts as a non-null empty list, so callers can add entries without a null check; it is
	 * omitted from the JSON while empty.
	 */
	@Valid
	@ApiModelProperty(dataType = "list", value = "List of expired contents")
	private List<V2ExpiredContentListResource> expiredContentList = new ArrayList<>();

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(String deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	/**
	 * Being a boolean is-getter, this makes Jackson name the property result.
	 */
	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<V2ExpiredContentListResource> getExpiredContentList() {
		return expiredContentList;
	}

	public void setExpiredContentList(List<V2ExpiredContentListResource> expiredContentList) {
		this.expiredContentList = expiredContentList;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
