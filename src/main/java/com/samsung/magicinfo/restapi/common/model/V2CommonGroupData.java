/*
 * Group ID and name with plain accessors; groupId is a boxed Long, so an unset ID stays null
 * rather than 0.
 */
package com.samsung.magicinfo.restapi.common.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A group's ID and name.
 */
@ApiModel
public class V2CommonGroupData {

	/**
	 * No inclusion rule is set, so null fields follow the mapper's default.
	 */
	@ApiModelProperty(dataType = "long", value = "ID of the group")
	private Long groupId;

	@ApiModelProperty(dataType = "string", value = "Name of the group")
	private String groupName;

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
