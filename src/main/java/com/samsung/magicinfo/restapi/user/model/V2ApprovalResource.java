/*
 * Request holder for deciding on pending users. It carries the ids to act on, the decision as free
 * text, the group and role to assign, and a rejection reason. No field is checked here against the
 * decision.
 */
package com.samsung.magicinfo.restapi.user.model;

import java.util.List;

/**
 * Approval or rejection of users waiting for approval, with the group and role they get.
 */
public class V2ApprovalResource {

	/**
	 * The id list is kept by reference; an empty or null list is stored as given, and duplicate
	 * ids are not removed.
	 */
	private List<String> ids;
	private String approvalStatus;
	private Long groupId;
	/**
	 * Group and role ids are boxed Longs, so either reads as null when not supplied.
	 */
	private Long roleId;
	private String rejectReason;

	public List<String> getIds() {
		return ids;
	}

	public void setIds(List<String> ids) {
		this.ids = ids;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}
}
