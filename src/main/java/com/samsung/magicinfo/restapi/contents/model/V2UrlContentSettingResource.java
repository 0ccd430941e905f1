/*
 * Mutable bean that carries the settings of a URL or streaming content item between the REST layer
 * and the content service, which uses it both as input and as result for create, get and update of
 * either type. Each string field starts as an empty string rather than null, and Jackson leaves
 * empty values out of the JSON. Checks apply only when bean validation runs on an instance.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * This model be used to streaming, and URL type content setting.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@ApiModel(value = "V2UrlContentSettingResource", description = "This model be used to streaming, and URL type content setting.")
public class V2UrlContentSettingResource {
	
	/**
	 * Starts empty, so a new item can be sent without an ID.
	 */
	@ApiModelProperty(allowEmptyValue = true, dataType="string", value = "ID of the content", example="00000000-0000-0000-0000-000000000000")	
	private String contentId = "";

	/**
	 * The pattern must match the whole value, so only STRM, URL or the empty string pass; "url" or
	 * "STREAM" fail validation.
	 */
	@ApiModelProperty(value = "Media type of the content", allowableValues = "STRM,URL", dataType="string", example="URL")
	@Pattern(regexp = "STRM|URL|", message = "contentTypes : Not allowed value.(STRM, URL)")
	private String type = "";

	@ApiModelProperty(value = "ID of the group to which the content belongs", dataType="string", example="0")
	private String groupId = "";

	/**
	 * The 64-character limit counts characters; a null value passes this check.
	 */
	@ApiModelProperty(value = "Login user ID", dataType = "String", example = "admin")
	@Size(max = 64, message = "[ContentFilter][userId] max size is 64.")
	private String userId = "";

	@ApiModelProperty(value = "Name of the URL content", dataType="string")
	private String  urlContentName = "";

	/**
	 * No format check is applied, so any string is stored as given.
	 */
	@ApiModelProperty(value = "IP address of the URL content", dataType="string")
	private String  urlAddress = "";
	
	@ApiModelProperty(value = "Metadata for the content", dataType="string")
	private String contentMetaData = "";
	
	/**
	 * Kept as free text; the example shows hours:minutes:seconds, but no format is enforced here.
	 */
	@ApiModelProperty(value = "Refresh interval", dataType="string", example="00:01:00")
	private String refreshInterval = "";

	@ApiModelProperty(value = "Device type of content corresponding to requested content ID", allowableValues = "iPLAYER, SPLAYER", dataType="string", example="SPLAYER")
	private String deviceType = "";

	/**
	 * A primitive float, so it can never be null and reads 0 until set.
	 */
	@ApiModelProperty(value = "Device type version of content corresponding to requested content ID", dataType="float")
	private float deviceTypeVersion = 0;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getType() {
		return type;
	}

	/**
	 * No check here; the STRM/URL rule is applied only when the bean is validated.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUrlContentName() {
		return urlContentName;
	}

	public void setUrlContentName(String urlContentName) {
		this.urlContentName = urlContentName;
	}

	public String getUrlAddress() {
		return urlAddress;
	}

	public void setUrlAddress(String urlAddress) {
		this.urlAddress = urlAddress;
	}

	public String getContentMetaData() {
		return contentMetaData;
	}

	public void setContentMetaData(String contentMetaData) {
		this.contentMetaData = contentMetaData;
	}

	public String getRefreshInterval() {
		return refreshInterval;
	}

	public void setRefreshInterval(String refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

}
