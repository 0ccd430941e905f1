/*
 * Request body that gives one role name to a list of users, with a flag for carrying their
 * contents to a new organization.
 */
package com.samsung.magicinfo.restapi.user.model;

import java.util.List;

/**
 * Users whose role was changed.
 */
public class V2UserRoleSaveResource {

	/**
	 * userId holds a list of user ids, stored as the same list reference the setter received.
	 */
	private List<String> userId;
	private String roleName;
	private boolean copyContentsToNewOrganization;

	public List<String> getUserId() {
		return userId;
	}

	public void setUserId(List<String> userId) {
		this.userId = userId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public boolean isCopyContentsToNewOrganization() {
		return copyContentsToNewOrganization;
	}

	public void setCopyContentsToNewOrganization(boolean copyContentsToNewOrganization) {
		this.copyContentsToNewOrganization = copyContentsToNewOrganization;
	}
}
