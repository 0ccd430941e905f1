/*
 * Adds one flag, copyContentsToNewOrganization, to the fields inherited from V2CommonIds.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.samsung.magicinfo.restapi.common.model.V2CommonIds;

import io.swagger.annotations.ApiModelProperty;

public class V2RoleMovedWrapper extends V2CommonIds {

	/**
	 * This is a primitive boolean, so a request that leaves it out gets false.
	 */
	@ApiModelProperty(example = "true", value = "Check whether to move the contents to the root directory when changing a user's role to server administrator")
	private boolean copyContentsToNewOrganization;

	public boolean isCopyContentsToNewOrganization() {
		return copyContentsToNewOrganization;
	}

	public void setCopyContentsToNewOrganization(boolean copyContentsToNewOrganization) {
		this.copyContentsToNewOrganization = copyContentsToNewOrganization;
	}


}
