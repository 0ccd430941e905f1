/*
 * Wraps a list of content convertibility entries so one request or response can cover several
 * content items.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ContentConvertibilityList {
	@Valid
	@ApiModelProperty(dataType = "list", value = "List of content convertibility data", reference = "V2ContentConvertibility")
	private List<V2ContentConvertibility> convertibilityList = new ArrayList<>();

	public List<V2ContentConvertibility> getConvertibilityList() {
		return convertibilityList;
	}

	public void setConvertibilityList(List<V2ContentConvertibility> convertibilityList) {
		this.convertibilityList = convertibilityList;
	}
}
