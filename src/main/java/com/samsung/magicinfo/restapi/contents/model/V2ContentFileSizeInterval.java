/*
 * Carries an optional lower and upper file-size bound, in megabytes, for filtering content
 * queries. It only stores the values and applies no checks of its own.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Model to query with file size interval as filtering condition. "
		+ "ex 1. 0MB ~ 100 : minFileSizeInMB = 0, maxFileSizeInMB = 100, "
		+ "ex 2. 100MB ~ : minFileSizeInMB = 100, maxFileSizeInMB = null, "
		+ "ex 3. ~ 100MB : minFileSizeInMB = null, maxFileSizeInMB = 100")
public class V2ContentFileSizeInterval {

	/**
	 * Boxed Long so that null can mean the bound is absent, as distinct from 0. allowableValues
	 * only documents the range for Swagger and is not enforced here.
	 */
	@ApiModelProperty(dataType = "long", value = "Minimum file size to query for filtering. (Unit : MB)", allowableValues = "range[0, infinity]")
	private Long minFileSizeInMB = null;
	@ApiModelProperty(dataType = "long", value = "Maximum file size to query for filtering. (Unit : MB)", allowableValues = "range[0, infinity]")
	private Long maxFileSizeInMB = null;

	public Long getMinFileSizeInMB() {
		return minFileSizeInMB;
	}

	public void setMinFileSizeInMB(Long minFileSizeInMB) {
		this.minFileSizeInMB = minFileSizeInMB;
	}

	public Long getMaxFileSizeInMB() {
		return maxFileSizeInMB;
	}

	public void setMaxFileSizeInMB(Long maxFileSizeInMB) {
		this.maxFileSizeInMB = maxFileSizeInMB;
	}	
}
