/*
 * Request model for operations that take several IDs at once, given as a list of strings.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Use this model when need multi Ids Input")
public class V2CommonIds {

	@Valid
	@LogProperty(valueType = "ID_LIST")
	@NotNull(message = "Ids cannot be null")
	@ApiModelProperty(dataType = "list", value = "List of unique IDs in string format", required = true)
	private List<String> Ids = null;

	public List<String> getIds() {
		return Ids;
	}

	public void setIds(List<String> ids) {
		Ids = ids;
	}
}
