/*
 * Serves the role endpoints of the REST API over the RoleInfoImpl and AbilityInfoImpl singletons,
 * with each public method guarded by a Spring @PreAuthorize authority list and the class marked
 * @Transactional. Incoming role ids are strings and pass through getRole, which turns empty,
 * non-numeric and unknown ids into RestServiceException; ability id lists pass through
 * makeAbilityMapList before anything is written. Writes to an existing role first refuse default
 * roles, then run RestAPIAuthorityCheckUtil against the role's organization. The paged role list
 * is handed to V2RoleListAjaxService, and ability entries are shaped by makeAbilityData.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.role.entity.Ability;
import com.samsung.magicinfo.framework.role.entity.Role;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.model.V2CheckRoleNameResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleAbilityData;
import com.samsung.magicinfo.restapi.user.model.V2RoleAbilityResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleCreation;
import com.samsung.magicinfo.restapi.user.model.V2RoleEditResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleListQueryDataResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleListQueryFilter;
import com.samsung.magicinfo.restapi.user.model.V2RoleSaveResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Roles of the REST API: list, abilities, creation, ability changes, deletion, name check, users
 * of a role and the roles the logged-in user may assign.
 */
@Service("V2RoleService")
@Transactional
public class V2RoleServiceImpl implements V2RoleService {

	protected Logger logger = LoggingManagerV2.getLogger(V2RoleServiceImpl.class);

	/**
	 * Name of the entry assignableRoles appends for server administrators; the entry is built
	 * here, not read from the DAO.
	 */
	private static final String SERVER_ADMINISTRATOR = "Server Administrator";
	/**
	 * assignableRoles drops a role with exactly this name unless the login user is an
	 * administrator or server administrator.
	 */
	private static final String ADMINISTRATOR = "Administrator";
	/**
	 * roleUsers lets a login user whose organization has exactly this name see the users of every
	 * organization.
	 */
	private static final String ROOT = "ROOT";

	/**
	 * Receives the role list filter unchanged; this class adds no checks of its own to that query.
	 */
	@Autowired
	private V2RoleListAjaxService v2RoleListService;

	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2PageResource<V2RoleListQueryDataResource> roleListQuery(V2RoleListQueryFilter filter) throws Exception {
		return v2RoleListService.roleListQuery(filter);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2RoleAbilityResource abilityList() throws Exception {
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		List<V2RoleAbilityData> abilityList = new ArrayList<V2RoleAbilityData>();
		for (Ability ability : abilityInfo.getAbilityList()) {
			// The list has no role behind it, so each entry's active flag is left null rather than
			// true or false.
			abilityList.add(makeAbilityData(ability.getAbility_id(), ability.getAbility_name(), null));
		}

		V2RoleAbilityResource resource = new V2RoleAbilityResource();
		resource.setAbilityList(abilityList);
		// checkAuthority's boolean is turned into the text "true" or "false".
		resource.setCanWriteUser(String.valueOf(new AbilityUtils().checkAuthority("User Write")));
		resource.setRuleManagerEnable(StrUtils.nvl(CommonConfig.get("rulemanager.enable")));
		// rmMode comes from the license flags that isRmMode reads.
		resource.setRmMode(isRmMode());
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2RoleEditResource roleEdit(String roleId) throws Exception {
		// Validating the id first means an empty, non-numeric or unknown roleId fails before any
		// ability is read.
		Role role = getRole(roleId);
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();

		// every ability, with is_check telling whether the role has it
		List<V2RoleAbilityData> abilityList = new ArrayList<V2RoleAbilityData>();
		for (Object obj : abilityInfo.getAllAbilityList(role.getRole_id())) {
			Map abilityMap = (Map) obj;
			// ability_id goes through toString and Long.valueOf, so any integer number type the
			// DAO map holds is accepted as long as its text is a plain integer.
			abilityList.add(makeAbilityData(Long.valueOf(abilityMap.get("ability_id").toString()),
					(String) abilityMap.get("ability_name"), (Boolean) abilityMap.get("is_check")));
		}

		V2RoleEditResource resource = new V2RoleEditResource();
		resource.setAbilityList(abilityList);
		resource.setCanWriteUser(String.valueOf(new AbilityUtils().checkAuthority("User Write")));
		resource.setRuleManagerEnable(StrUtils.nvl(CommonConfig.get("rulemanager.enable")));
		// Unlike abilityList, this answer carries the role's root group id and no rmMode.
		resource.setRoleRootGroupId(role.getRoot_group_id());
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('User Write Authority')")
	public V2RoleSaveResource roleSave(V2RoleCreation v2RoleCreation, HttpServletRequest request) throws Exception {
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		// Trimmed before the checks, so "  Editor " is checked and stored as "Editor", and a blank
		// name is rejected as empty.
		String roleName = StrUtils.nvl(v2RoleCreation.getRoleName()).trim();
		if (roleName.isEmpty()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "roleName");
		}
		// The duplicate check passes only the name, with no organization.
		if (roleInfo.getCountRoleByRoleName(roleName) > 0) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "role name");
		}

		// The role defaults to the login user's organization; an explicit organizationId must
		// first pass the USER authority check for that organization and then replaces the default.
		Long rootGroupId = SecurityUtils.getLoginUser().getRoot_group_id();
		if (v2RoleCreation.getOrganizationId() != null) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, v2RoleCreation.getOrganizationId());
			rootGroupId = v2RoleCreation.getOrganizationId();
		}
		// Abilities are validated before addRole, so a bad or missing ability id leaves no role
		// row behind.
		List abilityMapList = makeAbilityMapList(v2RoleCreation.getAbilityIds());

		Role role = new Role();
		role.setRole_name(roleName);
		role.setRoot_group_id(rootGroupId);
		// New roles are always group-scoped and non-default, which keeps them open to roleEditSave
		// and deleteRole, both of which refuse "Y".
		role.setScope(RoleUtils.SCOPE_GROUP);
		role.setIs_default("N");
		long roleId = roleInfo.addRole(role);
		// A non-positive id from addRole short-circuits the ||, so no abilities are inserted for
		// it; either failure becomes the SQL error.
		if (roleId <= 0 || !roleInfo.addAbilityListByRoleId(roleId, abilityMapList)) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
		// The answer echoes the request's id strings, not the parsed Longs, so "07" comes back as
		// "07" though ability 7 was stored.
		return makeSaveResource(roleId, roleName, v2RoleCreation.getAbilityIds());
	}

	@Override
	@PreAuthorize("hasAnyAuthority('User Write Authority')")
	public V2RoleSaveResource roleEditSave(V2CommonIds roleCreatedData, String roleId, HttpServletRequest request) throws Exception {
		Role role = getRole(roleId);
		// Default roles are refused before the authority check, so even an authorized user gets
		// the cannot-edit error for them.
		if ("Y".equals(role.getIs_default())) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_EDIT_DEFAULT_ROLE);
		}
		// Authority is checked against the role's own organization, not one taken from the
		// request.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, role.getRoot_group_id());
		List abilityMapList = makeAbilityMapList(roleCreatedData.getIds());
		if (!RoleInfoImpl.getInstance().addAbilityListByRoleId(role.getRole_id(), abilityMapList)) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
		// The answer uses the stored role name, since the request carries only ability ids.
		return makeSaveResource(role.getRole_id(), role.getRole_name(), roleCreatedData.getIds());
	}

	@Override
	@PreAuthorize("hasAnyAuthority('User Write Authority')")
	public V2CommonBulkResultResource<String, V2CommonDeleteFail> deleteRole(V2CommonIds roleIds, HttpServletRequest request) throws Exception {
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		List<String> successList = new ArrayList<String>();
		List<V2CommonDeleteFail> failList = new ArrayList<V2CommonDeleteFail>();

		// Each id is handled on its own: a RestServiceException for one id becomes a
		// V2CommonDeleteFail and the loop goes on, while any other exception leaves the method and
		// discards both lists. For ["5","x"], "x" fails in getRole with the invalid-parameter code
		// whatever happens to "5".
		for (String roleId : roleIds.getIds()) {
			try {
				Role role = getRole(roleId);
				// The order is default flag, organization authority, then whether any user still
				// holds the role, and only after all three the delete itself.
				if ("Y".equals(role.getIs_default())) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_DEFAULT_ROLE);
				}
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, role.getRoot_group_id());
				if (roleInfo.getCountUserByRoleId(role.getRole_id()) > 0) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USED_ROLE_NOT_DELETE);
				}
				if (!roleInfo.deleteRoleByRoleId(role.getRole_id())) {
					throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
				}
				successList.add(roleId);
			} catch (RestServiceException e) {
				V2CommonDeleteFail failData = new V2CommonDeleteFail();
				failData.setId(roleId);
				// The fail entry copies the exception's message and code, so a client sees the
				// same reason a single failing call would raise.
				failData.setReason(e.getErrorMessage());
				failData.setReasonCode(e.getErrorCode());
				failList.add(failData);
			}
		}

		V2CommonBulkResultResource<String, V2CommonDeleteFail> resource = new V2CommonBulkResultResource<String, V2CommonDeleteFail>();
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2CheckRoleNameResource checkRoleName(String roleName) throws Exception {
		V2CheckRoleNameResource resource = new V2CheckRoleNameResource();
		resource.setRoleName(roleName);
		// The name is counted as given, without the trim roleSave applies, so " Editor " and
		// "Editor" may get different answers.
		resource.setResult(RoleInfoImpl.getInstance().getCountRoleByRoleName(roleName) > 0 ? "unavailable" : "available");
		return resource;
	}

	/**
	 * Ids of the users who have the role; a user outside ROOT sees only the users of his own
	 * organization.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2CommonIds roleUsers(String roleId) throws Exception {
		Role role = getRole(roleId);
		String orgName = SecurityUtils.getLoginUser().getOrganization();
		List<String> userIds = new ArrayList<String>();
		for (Object obj : RoleInfoImpl.getInstance().getMappedUseListrByRoleId(role.getRole_id())) {
			Map userRole = (Map) obj;
			// String.valueOf turns a missing organization into the text "null", so such an entry
			// never matches a real organization name.
			if (ROOT.equals(orgName) || orgName.equals(String.valueOf(userRole.get("organization")))) {
				userIds.add((String) userRole.get("user_id"));
			}
		}
		V2CommonIds resource = new V2CommonIds();
		resource.setIds(userIds);
		return resource;
	}

	/**
	 * The roles of the logged-in user's organization, with the server administrator role for a
	 * server administrator and without the administrator role for a user who is neither.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public List<V2RoleListQueryDataResource> assignableRoles() throws Exception {
		UserInfo userInfo = UserInfoImpl.getInstance();
		User loginUser = SecurityUtils.getLoginUser();
		// Root group and scope come from the stored user record looked up by id, while the admin
		// checks below use the login user object itself.
		User pUser = userInfo.getAllByUserId(loginUser.getUser_id());

		Map map = new HashMap();
		map.put("root_group_id", pUser.getRoot_group_id());
		map.put("scope", RoleUtils.getUserScope(pUser));

		// True for both administrator kinds; only then is the role named Administrator kept in the
		// list.
		boolean isAdmin = RoleUtils.isServerAdminRole(loginUser) || RoleUtils.isAdminRole(loginUser);
		List<V2RoleListQueryDataResource> roles = new ArrayList<V2RoleListQueryDataResource>();
		for (Object obj : RoleInfoImpl.getInstance().getChildRoleListByRootGroupId(map)) {
			Map roleMap = (Map) obj;
			String roleName = (String) roleMap.get("role_name");
			// The match is exact and case-sensitive, so only a role named exactly "Administrator"
			// is dropped.
			if (ADMINISTRATOR.equals(roleName) && !isAdmin) {
				continue;
			}
			V2RoleListQueryDataResource data = new V2RoleListQueryDataResource();
			// As in roleEdit, ids arrive as map values of unknown number type and are parsed
			// through their text; userCount, organizationName and serverMode stay null.
			data.setRoleId(Long.valueOf(roleMap.get("role_id").toString()));
			data.setRoleName(roleName);
			data.setScope((String) roleMap.get("scope"));
			data.setIsDefault((String) roleMap.get("is_default"));
			data.setOrganizationId(Long.valueOf(roleMap.get("root_group_id").toString()));
			roles.add(data);
		}
		// The server administrator entry is appended after the organization's roles with fixed
		// values, organization 0 and scope SCOPE_ALL, and is never looked up in the DAO.
		if (RoleUtils.isServerAdminRole(loginUser)) {
			V2RoleListQueryDataResource data = new V2RoleListQueryDataResource();
			data.setRoleId(1L);
			data.setRoleName(SERVER_ADMINISTRATOR);
			data.setScope(RoleUtils.SCOPE_ALL);
			data.setIsDefault("Y");
			data.setOrganizationId(0L);
			roles.add(data);
		}
		return roles;
	}

	private Role getRole(String roleId) throws Exception {
		// Three failures map to three codes: an empty id gives PARAMETER_EMPTY, "12a" gives
		// PARAMETER_INVALID via the NumberFormatException, and a well-formed id with no role gives
		// DATA_NOT_FOUND_FORMAT.
		if (StrUtils.isEmpty(roleId)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "roleId");
		}
		Role role;
		try {
			role = RoleInfoImpl.getInstance().getAllByRoleId(Long.valueOf(roleId));
		} catch (NumberFormatException e) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "roleId");
		}
		if (role == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "roleId");
		}
		return role;
	}

	/**
	 * The ability_id maps that the role DAO stores; every id must name an existing ability.
	 */
	private List makeAbilityMapList(List<String> abilityIds) throws Exception {
		// A null or empty list is refused, so a role can never be saved or edited down to no
		// abilities through this path.
		if (abilityIds == null || abilityIds.isEmpty()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "abilityIds");
		}
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		List<Map> abilityMapList = new ArrayList<Map>();
		// The first bad id aborts the whole list; duplicates are kept, so ["3","3"] yields two
		// maps with ability_id 3.
		for (String abilityId : abilityIds) {
			Long id;
			try {
				id = Long.valueOf(abilityId);
			} catch (NumberFormatException e) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "abilityIds");
			}
			if (abilityInfo.getAbilityByAbilityId(id) == null) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "abilityIds");
			}
			Map abilityMap = new HashMap();
			// Each map has the single key ability_id holding a Long.
			abilityMap.put("ability_id", id);
			abilityMapList.add(abilityMap);
		}
		return abilityMapList;
	}

	/**
	 * The group of an ability is its name without the action and "Authority", e.g. "Content
	 * Schedule Write Authority" is in "Content Schedule".
	 */
	private V2RoleAbilityData makeAbilityData(Long abilityId, String abilityName, Boolean isActive) {
		V2RoleAbilityData data = new V2RoleAbilityData();
		data.setAbilityId(abilityId);
		data.setAbilityName(abilityName);
		// The regex strips a trailing Authority with any whitespace before it, then the last
		// remaining word is cut: "User Read Authority" becomes "User Read" and then "User", while
		// "Device Authority" leaves the one word "Device" whole.
		String groupName = StrUtils.nvl(abilityName).replaceAll("\\s*Authority$", "");
		data.setAbilityGroupName(groupName.contains(" ") ? groupName.substring(0, groupName.lastIndexOf(' ')) : groupName);
		data.setActive(isActive);
		return data;
	}

	private V2RoleSaveResource makeSaveResource(Long roleId, String roleName, List<String> abilityIds) {
		V2RoleSaveResource resource = new V2RoleSaveResource();
		resource.setRoleId(roleId);
		resource.setRoleName(roleName);
		resource.setAbilityIds(abilityIds);
		return resource;
	}

	/**
	 * True when remote management is the only licensed product.
	 */
	private boolean isRmMode() throws Exception {
		// Boolean.parseBoolean reads a null value or any text but a case-insensitive "true" as
		// false. The result is true only when BOOL_REG_LIC_RMS is true and none of the five listed
		// keys is; e.g. RMS "true" with BOOL_REG_LIC_LITE "TRUE" gives false.
		String[] otherLicenses = {"BOOL_REG_LIC_LFD", "BOOL_REG_LIC_SOC", "BOOL_REG_LIC_ANDROID", "BOOL_REG_LIC_SIGNAGE", "BOOL_REG_LIC_LITE"};
		if (!Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_RMS"))) {
			return false;
		}
		for (String license : otherLicenses) {
			if (Boolean.parseBoolean(CommonConfig.get(license))) {
				return false;
			}
		}
		return true;
	}
}
