/*
 * Plain Jackson bean that pairs one organization group id with a list of user ids. Both fields
 * start null, and each setter stores exactly what it is given.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2UnDeletableOrgGroupData {
	/**
	 * The setter keeps the caller's list reference, so later edits to that list show through
	 * getMuUserIds.
	 */
	@ApiModelProperty(value = "List of users belonging to the organizationGroup that cannot be deleted")
	private List<String> muUserIds;

	@ApiModelProperty(value = "List of id values ​​of non-delete organizationGroup")
	private String unDeletableOrgGroupId;

	public List<String> getMuUserIds() {
		return muUserIds;
	}

	public void setMuUserIds(List<String> muUserIds) {
		this.muUserIds = muUserIds;
	}

	public String getUnDeletableOrgGroupId() { return unDeletableOrgGroupId; }

	public void setUnDeletableOrgGroupId(String unDeletableOrgGroupId) { this.unDeletableOrgGroupId = unDeletableOrgGroupId; }
}
