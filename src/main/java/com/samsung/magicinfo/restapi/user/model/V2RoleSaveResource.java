/*
 * Answer of roleSave and roleEditSave, built by makeSaveResource in V2RoleServiceImpl from the
 * role id, its name and the requested ability ids.
 */
package com.samsung.magicinfo.restapi.user.model;

import java.util.List;

/**
 * A role that was created or whose abilities were changed.
 */
public class V2RoleSaveResource {

	private Long roleId;
	private String roleName;
	/**
	 * Holds the id strings as the request sent them, not the parsed numbers.
	 */
	private List<String> abilityIds;

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public List<String> getAbilityIds() {
		return abilityIds;
	}

	public void setAbilityIds(List<String> abilityIds) {
		this.abilityIds = abilityIds;
	}
}
