/*
 * One row of an expired-content listing: the content's name, its expiration date as a string and
 * its ID. All three default to "" and are omitted from the JSON while empty.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(expirationDate) is based on server local time.")
public class V2ExpiredContentListResource {

	/**
	 * Marks the content name for LogProperty processing with value type NAME.
	 */
	@LogProperty(valueType = "NAME")
	@ApiModelProperty(dataType = "string", value = "Name of the content")
	private String contentName = "";
	@ApiModelProperty(dataType = "string", example = "2016-01-01", value = "Expiration date of content")
	private String expirationDate = "";
	@ApiModelProperty(example = "00000000-0000-0000-0000-000000000000", dataType = "string", value = "ID of the content")
	private String contentId = "";
	
	public String getContentName() {
		return contentName;
	}
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
	public String getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	
}
