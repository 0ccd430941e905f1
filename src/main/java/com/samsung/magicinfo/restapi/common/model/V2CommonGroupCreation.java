package com.samsung.magicinfo.restapi.common.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * Request to create a group under a parent group; groupType is read only where a category has
 * several kinds of group (contents).
 */
@ApiModel
public class V2CommonGroupCreation {

	@NotNull
	@ApiModelProperty(required = true, dataType = "long", value = "ID of the parent group")
	private Long parentGroupId;

	/**
	 * Both annotations reject null, and NotEmpty also rejects "". A name made only of spaces still
	 * passes.
	 */
	@NotNull
	@NotEmpty
	@ApiModelProperty(required = true, dataType = "string", value = "Name of the new group")
	private String groupName;

	/**
	 * This field is optional and has no validation, and it is read only for categories with
	 * several kinds of group.
	 */
	@ApiModelProperty(dataType = "string", value = "Type of the new group")
	private String groupType;

	public Long getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(Long parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
}
