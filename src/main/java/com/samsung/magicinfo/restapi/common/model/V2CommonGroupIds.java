/*
 * ids starts as null, and @NotNull rejects that during validation with the given message; an empty
 * list passes. NON_EMPTY leaves ids out of the JSON when it is null or empty.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * Request or result model holding several group IDs.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Use this model when need multi group Ids Input")
public class V2CommonGroupIds {

	@NotNull(message = "Ids cannot be null")
	@ApiModelProperty(dataType = "list", value = "List of group IDs", required = true)
	private List<Long> ids = null;

	public List<Long> getIds() {
		return ids;
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}
}
