/*
 * Lists a role's abilities as V2RoleAbilityData entries, along with string flags for user write
 * authority and rule manager, and an rmMode value.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2RoleAbilityResource {

	@ApiModelProperty("Ability List of a specific role.")
	private List<V2RoleAbilityData> abilityList;
	/**
	 * canWriteUser and ruleManagerEnable are strings, not booleans, so whatever code fills them
	 * decides which values they take.
	 */
	@ApiModelProperty("Check if a particular user's role has the ability to \"User Write Authority\"")
	private String canWriteUser;
	@ApiModelProperty("Rule manager enable for a specific role.")
	private String ruleManagerEnable;

	/**
	 * rmMode is boxed and may be null when it has not been set.
	 */
	@ApiModelProperty("Rm mode check value.")
	private Boolean rmMode;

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

	public Boolean getRmMode() {
		return rmMode;
	}

	public void setRmMode(Boolean rmMode) {
		this.rmMode = rmMode;
	}
}
