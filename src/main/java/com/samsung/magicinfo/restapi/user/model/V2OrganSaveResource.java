/*
 * Reports the result of moving users to another organization: the target organization id, the user
 * ids that were moved and those that could not be, and a flag for copying contents.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2OrganSaveResource {

	/**
	 * This is a primitive boolean, so it is false whenever the JSON leaves it out.
	 */
	@ApiModelProperty("Check whether to move the contents to the root directory when changing a user's role to server administrator")
	private boolean copyContentsToNewOrganization;

	/**
	 * savedUserIds and unSavedUserIds are independent lists; nothing here keeps an id out of both
	 * lists or stops duplicates.
	 */
	@ApiModelProperty("List of userIds to change organization")
	private List<String> savedUserIds;

	@ApiModelProperty("List of userIds that cannot change organization")
	private List<String> unSavedUserIds;

	@ApiModelProperty("OrganizationId value to be changed")
	private Long organizationId;


	public boolean isCopyContentsToNewOrganization() {
		return copyContentsToNewOrganization;
	}

	public void setCopyContentsToNewOrganization(boolean copyContentsToNewOrganization) {
		this.copyContentsToNewOrganization = copyContentsToNewOrganization;
	}

	public List<String> getSavedUserIds() {
		return savedUserIds;
	}

	public void setSavedUserIds(List<String> savedUserIds) {
		this.savedUserIds = savedUserIds;
	}

	public List<String> getUnSavedUserIds() {
		return unSavedUserIds;
	}

	public void setUnSavedUserIds(List<String> unSavedUserIds) {
		this.unSavedUserIds = unSavedUserIds;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}


}
