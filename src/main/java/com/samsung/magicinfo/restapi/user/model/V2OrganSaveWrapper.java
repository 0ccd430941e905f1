/*
 * Groups a request that moves several users into one group: the user id list, the target group id
 * and a flag for bringing their contents along.
 */
package com.samsung.magicinfo.restapi.user.model;

import java.util.List;

/**
 * Users to move to another organization (group), and whether their contents go with them.
 */
public class V2OrganSaveWrapper {

	private List<String> userIds;
	private String groupId;
	/**
	 * A primitive boolean, so the flag reads false when the request does not set it.
	 */
	private boolean copyContentsToNewOrganization;

	public List<String> getUserIds() {
		return userIds;
	}

	public void setUserIds(List<String> userIds) {
		this.userIds = userIds;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public boolean isCopyContentsToNewOrganization() {
		return copyContentsToNewOrganization;
	}

	public void setCopyContentsToNewOrganization(boolean copyContentsToNewOrganization) {
		this.copyContentsToNewOrganization = copyContentsToNewOrganization;
	}
}
