/*
 * Request body for creating a role: its name, the ability ids to grant, and an optional
 * organization id for the role.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;

public class V2RoleCreation {

	/**
	 * This starts as an empty string, so a body without roleName gives "" rather than null, unless
	 * null is sent explicitly.
	 */
	@ApiModelProperty(example = "testRole", required = true, value = "The name of the role to be created")
	private String	roleName = "";
	/**
	 * The ids are strings here, while abilityId in V2RoleAbilityData is a Long.
	 */
	@ApiModelProperty(required = true, value = "List of abilityIds of roles to be created. reference to GET...ums/roles/abilities")
	private ArrayList<String> abilityIds;
	@ApiModelProperty("OrganiationId value of the role to be created")
	private Long organizationId;

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public ArrayList<String> getAbilityIds() {
		return abilityIds;
	}

	public void setAbilityIds(ArrayList<String> abilityIds) {
		this.abilityIds = abilityIds;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

}
