/*
 * Holds the same ability list and string flags as V2RoleAbilityResource, with the role's root
 * group id in place of rmMode.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2RoleEditResource {

	@ApiModelProperty("Ability List of a specific role.")
	private List<V2RoleAbilityData> abilityList;
	@ApiModelProperty("Check if a particular user's role has the ability to \"User Write Authority\"")
	private String canWriteUser;
	@ApiModelProperty("Rule manager enable for a specific role.")
	private String ruleManagerEnable;
	/**
	 * The id is a boxed Long. The documented example is 0, and the value is null when the field is
	 * absent.
	 */
	@ApiModelProperty(example = "0", value = "Root group id (organization Id) of a specific role.")
	private Long roleRootGroupId;


	/**
	 * The list is kept by reference, so edits made to the returned list change this object.
	 */
	public List<V2RoleAbilityData> getAbilityList() {
		return abilityList;
	}
	public void setAbilityList(List<V2RoleAbilityData> abilityList) {
		this.abilityList = abilityList;
	}

	public String getCanWriteUser() {
		return canWriteUser;
	}
	public void setCanWriteUser(String canWriteUser) {
		this.canWriteUser = canWriteUser;
	}

	public String getRuleManagerEnable() {
		return ruleManagerEnable;
	}
	public void setRuleManagerEnable(String ruleManagerEnable) {
		this.ruleManagerEnable = ruleManagerEnable;
	}

	public Long getRoleRootGroupId() {
		return roleRootGroupId;
	}
	public void setRoleRootGroupId(Long roleRootGroupId) {
		this.roleRootGroupId = roleRootGroupId;
	}

}
