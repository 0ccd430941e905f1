/*
 * One link in a chain of parent groups. NON_NULL leaves out unset fields, but an empty groupName
 * is still written.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A parent group of a searched schedule group.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2ParentsScheduleGroup {

	private Long groupId;

	private Long parentGroupId;

	/**
	 * The depth, like the IDs, comes from whoever builds the record; this class neither computes
	 * nor checks it.
	 */
	private Long groupDepth;

	private String groupName;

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
}
