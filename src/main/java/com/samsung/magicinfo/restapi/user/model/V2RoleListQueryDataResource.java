/*
 * One row of a role list. V2RoleServiceImpl.assignableRoles fills id, name, scope, default flag
 * and organization id from DAO maps and leaves user count, organization name and server mode null,
 * while roleListQuery's rows come from V2RoleListAjaxService.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * A role of the role list.
 */
public class V2RoleListQueryDataResource {

	private Long roleId;
	private String roleName;
	private String scope;
	/**
	 * Kept as text; the role service writes and tests the values "Y" and "N" here.
	 */
	private String isDefault;
	private Long userCount;
	/**
	 * assignableRoles puts 0 here for the server administrator entry it builds itself.
	 */
	private Long organizationId;
	private String organizationName;
	private String serverMode;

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

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public Long getUserCount() {
		return userCount;
	}

	public void setUserCount(Long userCount) {
		this.userCount = userCount;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getServerMode() {
		return serverMode;
	}

	public void setServerMode(String serverMode) {
		this.serverMode = serverMode;
	}
}
