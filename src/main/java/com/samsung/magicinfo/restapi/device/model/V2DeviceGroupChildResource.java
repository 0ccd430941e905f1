/*
 * Node of a device group tree: IDs, depth, name, type, a device count and five state flags. Under
 * NON_NULL, boxed fields vanish from the JSON when null, while primitive ones are always written.
 * The field type therefore decides which keys a client can rely on.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A child group of a device group, with its device count and state flags.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceGroupChildResource {
	/**
	 * groupId, parentGroupId and groupDepth are boxed Long, so each may be absent from the output.
	 */
	private Long groupId;
	private Long parentGroupId;
	private Long groupDepth;
	private String groupName;
	private String type;
	/**
	 * Primitive long, written as 0 when no count was set.
	 */
	private long resourceCount;
	/**
	 * The only boxed flag, so it can be missing from the JSON. childrenStatus, disabled, tagStatus
	 * and videoWallMode are always written, false by default.
	 */
	private Boolean analysisStatus;
	private boolean childrenStatus;
	private boolean disabled;
	private boolean tagStatus;
	private boolean videoWallMode;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getResourceCount() {
		return resourceCount;
	}

	public void setResourceCount(long resourceCount) {
		this.resourceCount = resourceCount;
	}

	public Boolean getAnalysisStatus() {
		return analysisStatus;
	}

	public void setAnalysisStatus(Boolean analysisStatus) {
		this.analysisStatus = analysisStatus;
	}

	/**
	 * Bean properties come from the getters, so the is prefix yields childrenStatus here, and the
	 * other flags keep their field names the same way.
	 */
	public boolean isChildrenStatus() {
		return childrenStatus;
	}

	public void setChildrenStatus(boolean childrenStatus) {
		this.childrenStatus = childrenStatus;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isTagStatus() {
		return tagStatus;
	}

	public void setTagStatus(boolean tagStatus) {
		this.tagStatus = tagStatus;
	}

	public boolean isVideoWallMode() {
		return videoWallMode;
	}

	public void setVideoWallMode(boolean videoWallMode) {
		this.videoWallMode = videoWallMode;
	}
}
