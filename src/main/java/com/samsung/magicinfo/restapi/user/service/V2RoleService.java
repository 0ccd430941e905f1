/*
 * Role management contract: paged role listing, the ability catalogue, loading a role for edit,
 * creating and updating roles, bulk deletion, name checks, listing a role's users and listing
 * assignable roles. Save and delete calls also take the HTTP request.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.user.model.V2CheckRoleNameResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleAbilityResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleCreation;
import com.samsung.magicinfo.restapi.user.model.V2RoleEditResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleListQueryDataResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleListQueryFilter;
import com.samsung.magicinfo.restapi.user.model.V2RoleSaveResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface V2RoleService {

	public V2PageResource<V2RoleListQueryDataResource> roleListQuery(V2RoleListQueryFilter filter) throws Exception;

	public V2RoleAbilityResource abilityList() throws Exception;

	/**
	 * Roles are addressed by string id here and in roleEditSave and roleUsers.
	 */
	public V2RoleEditResource roleEdit(String roleId) throws Exception;

	public V2RoleSaveResource roleSave(V2RoleCreation v2RoleCreation, HttpServletRequest request) throws Exception;

	/**
	 * The role to change comes from roleId; the body carries ids through the shared V2CommonIds
	 * type.
	 */
	public V2RoleSaveResource roleEditSave(V2CommonIds roleCreatedData, String roleId, HttpServletRequest request) throws Exception;

	/**
	 * Returns a bulk result that pairs successful string ids with per-id V2CommonDeleteFail
	 * entries, so one failed id is reported rather than stopping the batch.
	 */
	public V2CommonBulkResultResource<String, V2CommonDeleteFail> deleteRole(V2CommonIds roleIds, HttpServletRequest request) throws Exception;

	/**
	 * Returns a resource describing whether the given name can be used.
	 */
	public V2CheckRoleNameResource checkRoleName(String roleName) throws Exception;

	public V2CommonIds roleUsers(String roleId) throws Exception;

	/**
	 * Returns a plain list rather than a page resource.
	 */
	public List<V2RoleListQueryDataResource> assignableRoles() throws Exception;
}
