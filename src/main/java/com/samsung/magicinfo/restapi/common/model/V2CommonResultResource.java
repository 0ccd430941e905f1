/*
 * Generic result of a bulk operation, with succeeded items of type T1 and failed items of type T2,
 * annotated for validation, logging and API docs.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

/**
 * NON_EMPTY drops a list that is null or empty, so a response with no failures shows only the
 * success list.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2CommonResultResource<T1, T2> {

	@LogProperty(valueType = "ID_LIST")
	@Valid
	@ApiModelProperty(dataType = "list", value = "List of successful items")
	private List<T1> successList;

	@Valid
	@ApiModelProperty(dataType = "list", value = "List of failed items")
	private List<T2> failList;

	public List<T1> getSuccessList() {
		return successList;
	}

	public void setSuccessList(List<T1> successList) {
		this.successList = successList;
	}

	public List<T2> getFailList() {
		return failList;
	}

	public void setFailList(List<T2> failList) {
		this.failList = failList;
	}
}
