/*
 * Bean for one content group: its id, its parent's id, its depth, name, index, creator and
 * creation time, and its organization. Every field except organizationId is an object type and
 * starts null.
 */
package com.samsung.magicinfo.cms.model;

import java.sql.Timestamp;

public class ContentGroupResource {
	private Long groupId;
	private Long parentGroupId;
	private Long groupDepth;
	private String groupName;
	private Long index;
	private String creatorId;
	private Timestamp createDate;
	/**
	 * Primitive, so an unset value reads 0 rather than null, and a reader cannot tell an unset
	 * organization from organization 0.
	 */
	private long organizationId;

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

	public Long getIndex() {
		return index;
	}

	public void setIndex(Long index) {
		this.index = index;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}
}
