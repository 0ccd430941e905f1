/*
 * Carries one ability of a role: its id, name, group name and whether it is active. NON_EMPTY
 * leaves null or empty values out of the JSON.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2RoleAbilityData {

	@ApiModelProperty("Role's ability activation check")
	private Boolean	isActive;
	@ApiModelProperty("Role's ability group name")
	private String abilityGroupName;
	@ApiModelProperty("Role's ability name")
	private String abilityName;
	/**
	 * abilityId is a boxed Long and is left out of the output when it is null.
	 */
	@ApiModelProperty("Role's ability id")
	private Long	abilityId;

	/**
	 * Jackson reads "is" methods only when they return primitive boolean. With this Boolean
	 * return, the method is named explicitly as "active", matching setActive.
	 */
	@JsonProperty("active")
	public Boolean isActive() {
		return isActive;
	}
	public void setActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public String getAbilityGroupName() {
		return abilityGroupName;
	}
	public void setAbilityGroupName(String abilityGroupName) {
		this.abilityGroupName = abilityGroupName;
	}

	public String getAbilityName() {
		return abilityName;
	}
	public void setAbilityName(String abilityName) {
		this.abilityName = abilityName;
	}

	public Long getAbilityId() {
		return abilityId;
	}
	public void setAbilityId(Long abilityId) {
		this.abilityId = abilityId;
	}
}
