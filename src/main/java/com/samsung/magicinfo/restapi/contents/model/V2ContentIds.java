/*
 * Request body that names several content items by ID so one operation can act on all of them,
 * plus an authority string that callers may set.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Use this model when change category for multiple contents.")
public class V2ContentIds {
    /**
     * When validated, both null and an empty list are rejected with the given messages. The
     * element strings themselves carry no format constraint.
     */
    @LogProperty(valueType = "ID_LIST")
    @ApiModelProperty(dataType = "list", required = true, value = "List of content IDs in string format")
	@NotNull(message="contentIds cannot be null")
	@NotEmpty(message="contentIds cannot be empty")
	@Valid
	private List<String> contentIds = null;

	/**
	 * Carries no validation or Swagger annotation, and NON_EMPTY leaves its empty default out of
	 * the JSON.
	 */
	private String authority = "";

	public List<String> getContentIds() {
		return contentIds;
	}

	public void setContentIds(List<String> contentIds) {
		this.contentIds = contentIds;
	}

	public String getAuthority() {
		return this.authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

}
