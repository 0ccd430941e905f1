/*
 * Both lists start empty rather than null, so a caller can add IDs through getSuccessList().add
 * without a setter. A setter replaces the whole list. With no inclusion rule, empty lists are
 * written as [].
 */
package com.samsung.magicinfo.restapi.common.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of an update on several items: the IDs it succeeded and failed for.
 */
@ApiModel
public class V2CommonUpdateResult {

	@ApiModelProperty(dataType = "list", value = "List of successful items")
	private List<String> successList = new ArrayList<String>();

	@ApiModelProperty(dataType = "list", value = "List of failed items")
	private List<String> failList = new ArrayList<String>();

	public List<String> getSuccessList() {
		return successList;
	}

	public void setSuccessList(List<String> successList) {
		this.successList = successList;
	}

	public List<String> getFailList() {
		return failList;
	}

	public void setFailList(List<String> failList) {
		this.failList = failList;
	}
}
