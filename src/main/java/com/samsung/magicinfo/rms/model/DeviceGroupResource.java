/*
 * Plain bean for one device group: its ids, its depth in the group tree, its name and description,
 * its creator and some flags, all handled only through accessors. Every field is a wrapper or
 * object type, so any field left unset is null and Jackson drops it from the JSON.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.sql.Timestamp;

/**
 * A device group.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceGroupResource {
	private Long groupId;
	private Long parentGroupId;
	private Long groupDepth;
	private String groupName;
	private String description;
	/**
	 * A Boolean wrapper, so null means not set, which is not the same as false; the accessors are
	 * getIsRoot and setIsRoot, so Jackson names the property isRoot.
	 */
	private Boolean isRoot;
	private String creatorId;
	/**
	 * java.sql.Timestamp, which Jackson writes as epoch milliseconds under its default settings.
	 */
	private Timestamp createDate;
	private Long minPriority;
	private Boolean analysisStatus;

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

	public Boolean getIsRoot() {
		return isRoot;
	}

	public void setIsRoot(Boolean isRoot) {
		this.isRoot = isRoot;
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

	public Long getMinPriority() {
		return minPriority;
	}

	public void setMinPriority(Long minPriority) {
		this.minPriority = minPriority;
	}

	public Boolean getAnalysisStatus() {
		return analysisStatus;
	}

	public void setAnalysisStatus(Boolean analysisStatus) {
		this.analysisStatus = analysisStatus;
	}
}
