/*
 * Describes one stored version of a content item for API output: whether it is the active version,
 * its last-modified timestamp, version ID, thumbnail ID and creator or modifier. Null fields and
 * empty strings are dropped from the JSON, which covers lastModified by default and createdBy
 * until it is set.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(lastModified) is based on server local time.")
public class V2ContentVersion {

	/**
	 * Kept as a 'Y' or 'N' flag string rather than a boolean, and the getter name gives the JSON
	 * property "isActive".
	 */
	@ApiModelProperty(dataType = "string", value = "Whether it is the currently applied version ('Y' or 'N')")
	private String isActive = "";
	@ApiModelProperty(dataType = "timestamp", value = "Last modification date of the content")
	private Timestamp lastModified = null;
	@ApiModelProperty(dataType = "long", value = "ID of the content version")
	private Long versionId = 0L;
	@ApiModelProperty(dataType = "string", notes = "ID of the thumbnail file")
	private String thumbnailId = "";
	@ApiModelProperty(dataType = "string", value = "Content creator/modifier Id")
	private String createdBy;
	
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	public Timestamp getLastModified() {
		return lastModified;
	}
	public void setLastModified(Timestamp lastModified) {
		this.lastModified = lastModified;
	}
	public Long getVersionId() {
		return versionId;
	}
	public void setVersionId(Long versionId) {
		this.versionId = versionId;
	}
	public String getThumbnailId() {
		return thumbnailId;
	}
	public void setThumbnailId(String thumbnailId) {
		this.thumbnailId = thumbnailId;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

}
