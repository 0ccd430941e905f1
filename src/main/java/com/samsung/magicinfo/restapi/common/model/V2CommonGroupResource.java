/*
 * Group-management response carrying a group's ID, its parent's ID and its depth, each defaulting
 * to 0.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

//@formatter:off
/**
 * @description
 * API Response body of v2.0 Group Management
 **/
//@formatter:on
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2CommonGroupResource {

	/**
	 * The boxed Long type is what lets a setter store null, and so leave the field out of the
	 * JSON.
	 */
	@ApiModelProperty(dataType = "long", value = "ID of the group")
	private Long groupId = 0L;

	@ApiModelProperty(dataType = "long", value = "ID of the parent group that is one level above the group to be created")
	private Long parentGroupId = 0L;

	@ApiModelProperty(dataType = "long", value = "Depth value of the group")
	private Long groupDepth = 0L;

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(Long parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	public Long getGroupDepth() {
		return groupDepth;
	}

	public void setGroupDepth(Long groupDepth) {
		this.groupDepth = groupDepth;
	}

}
