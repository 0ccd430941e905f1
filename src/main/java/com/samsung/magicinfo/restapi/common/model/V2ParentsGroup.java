/*
 * One entry in a searched group's chain of parents. It holds that group's own ID, its parent ID,
 * depth, name, creator and organization.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

//@formatter:off
/**
 * @description 
 * Parent group information of a searched group
 **/
//@formatter:on
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2ParentsGroup {

	private Long groupId = 0L;

	/**
	 * The accessors keep the lower-case p (getpGroupId), so the bean property is named pGroupId.
	 */
	private Long pGroupId = 0L;

	private Long groupDepth = 0L;

	private String groupName = "";

	private String creatorId = "";

	private long organizationId = 0L;

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long getpGroupId() {
		return pGroupId;
	}

	public void setpGroupId(Long pGroupId) {
		this.pGroupId = pGroupId;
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

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}

}
