/*
 * Holds the request for previewing one ruleset condition: the condition's type, sign, value and
 * invert flag, the device group ids to test it against, and a paging window of startIndex and
 * pageSize over the matched devices. It has no logic beyond field access.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import io.swagger.annotations.ApiModelProperty;
import java.util.ArrayList;
import java.util.List;

/**
 * A condition to try on the devices of the given groups; '*' in value stands for any text.
 */
public class V2ConditionPreviewFilter {
	@ApiModelProperty(dataType = "string", example = "device_name")
	private String type;
	@ApiModelProperty(dataType = "string", example = "eq")
	private String sign;
	/**
	 * Starts as an empty string instead of null; a caller can still set null explicitly.
	 */
	@ApiModelProperty(dataType = "string", example = "*")
	private String value = "";
	/**
	 * A new filter starts with no invert, no groups, the first item and ten items per page, so a
	 * caller that sets only the condition still gets a usable page.
	 */
	@ApiModelProperty(dataType = "boolean")
	private Boolean isInvert = false;
	/**
	 * The getter hands out this list itself, so ids added through it change this filter.
	 */
	@ApiModelProperty(dataType = "list", value = "Device group ids")
	private List<String> groupIds = new ArrayList<>();
	/**
	 * The documented range is zero and up for startIndex, and one and up for pageSize below. These
	 * setters accept any Integer, including null and negatives.
	 */
	@ApiModelProperty(allowableValues = "range[0, infinity]", dataType = "int", value = "0")
	private Integer startIndex = 0;
	@ApiModelProperty(allowableValues = "range[1, infinity]", dataType = "int", value = "10")
	private Integer pageSize = 10;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Boolean getIsInvert() {
		return isInvert;
	}

	public void setIsInvert(Boolean isInvert) {
		this.isInvert = isInvert;
	}

	public List<String> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}

	public Integer getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(Integer startIndex) {
		this.startIndex = startIndex;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
