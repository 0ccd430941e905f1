/*
 * One search hit with its own ID, parent ID, depth, name and description. NON_NULL drops unset
 * fields, so a hit without a description or a parent list omits those keys, while an empty list is
 * still written as [].
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * A schedule group found by a search, with the chain of its parent groups.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2SearchScheduleGroup {

	private Long groupId;

	private Long parentGroupId;

	private Long groupDepth;

	private String groupName;

	private String description;

	/**
	 * The list holds whole V2ParentsScheduleGroup records, each with ID, parent, depth and name.
	 * Its order is whatever the caller put in.
	 */
	@ApiModelProperty(dataType = "list", value = "List of all parent group information of the searched group")
	private List<V2ParentsScheduleGroup> parentsGroupIds;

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

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<V2ParentsScheduleGroup> getParentsGroupIds() {
		return parentsGroupIds;
	}

	public void setParentsGroupIds(List<V2ParentsScheduleGroup> parentsGroupIds) {
		this.parentsGroupIds = parentsGroupIds;
	}
}
