/*
 * Request body with the editable details of one content, bound from JSON into private fields with
 * getters and setters. Only contentName is constrained. The other fields may be absent, and three
 * of them start with defaults that stay in place when the JSON leaves them out.
 */
package com.samsung.magicinfo.restapi.contents.model;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;

/**
 * The details of a content that can be changed.
 */
public class V2ContentEdit {
	@ApiModelProperty(dataType = "string", required = true)
	@NotNull(message = "contentName cannot be null")
	private String contentName;
	@ApiModelProperty(dataType = "string")
	private String contentMetaData;
	@ApiModelProperty(dataType = "string", value = "Group the content moves to")
	private String groupId;
	@ApiModelProperty(dataType = "string")
	private String versionId;
	/**
	 * Boxed Boolean defaulting to false, so an omitted field reads false. An explicit JSON null
	 * overwrites the default and makes getIsHidden return null.
	 */
	@ApiModelProperty(dataType = "boolean", value = "A hidden content is not shared")
	private Boolean isHidden = false;
	/**
	 * Defaults to an empty string rather than null, so a request without an address still yields a
	 * non-null value.
	 */
	@ApiModelProperty(dataType = "string", value = "Address of a streaming content")
	private String strmAddress = "";
	@ApiModelProperty(dataType = "boolean")
	private Boolean isExpirationDateActivated = false;
	/**
	 * Kept as an unparsed String. The example 20291231 shows eight digits, year then month then
	 * day, but nothing here checks the format or links it to isExpirationDateActivated.
	 */
	@ApiModelProperty(dataType = "string", example = "20291231")
	private String expirationDate;

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public String getContentMetaData() {
		return contentMetaData;
	}

	public void setContentMetaData(String contentMetaData) {
		this.contentMetaData = contentMetaData;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public Boolean getIsHidden() {
		return isHidden;
	}

	public void setIsHidden(Boolean isHidden) {
		this.isHidden = isHidden;
	}

	public String getStrmAddress() {
		return strmAddress;
	}

	public void setStrmAddress(String strmAddress) {
		this.strmAddress = strmAddress;
	}

	public Boolean getIsExpirationDateActivated() {
		return isExpirationDateActivated;
	}

	public void setIsExpirationDateActivated(Boolean isExpirationDateActivated) {
		this.isExpirationDateActivated = isExpirationDateActivated;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
}
