/*
 * Spring service behind the V2 REST endpoints that manage LDAP sync mappings. Each mapping ties a
 * local user group to a remote LDAP organization, a role and a content-approver flag. It also
 * holds a comma-joined list of device-group ids and a comma-joined list of notification types.
 * Write paths fetch singleton info managers on each call, check the caller's authority over the
 * groups involved, validate and normalise the input, then insert, update or delete through
 * UserLdapSyncInfo. Read paths fetch the remote directory through LDAPService as a tree of
 * organizational units or a list of users, or read per-organization server flags from
 * ServerSetupInfo. Apart from the logger and constants, no state is shared between calls, so the
 * methods can be called in any order.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.LDAPUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.LdapServerDao;
import com.samsung.magicinfo.framework.setup.entity.NotificationTypeEntity;
import com.samsung.magicinfo.framework.setup.manager.NotificationInfo;
import com.samsung.magicinfo.framework.setup.manager.NotificationInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserLdapSync;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserLdapSyncInfo;
import com.samsung.magicinfo.framework.user.manager.UserLdapSyncInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.model.V2LdapCheckGroupResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapGroupDetailResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapGroupParam;
import com.samsung.magicinfo.restapi.user.model.V2LdapGroupResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapNotificationListResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapOrganizationIds;
import com.samsung.magicinfo.restapi.user.model.V2LdapOrganizationName;
import com.samsung.magicinfo.restapi.user.model.V2LdapSearchUserParam;
import com.samsung.magicinfo.restapi.user.model.V2LdapServerSetupResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapUserOrgListsResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapUserResource;
import com.samsung.magicinfo.restapi.user.model.V2PermittedDeviceGroupData;
import com.samsung.magicinfo.restapi.user.model.V2RemoteLdapOrganizationData;
import com.samsung.magicinfo.restapi.user.model.V2UserLdapSyncListsResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.service.user.LDAPService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2LdapUserService")
@Transactional
public class V2LdapUserServiceImpl implements V2LdapUserService {
    /**
     * Written to only by the row-mapping catch block in ldapSyncListAjax.
     */
    protected Logger logger = LoggingManagerV2.getLogger(V2LdapUserServiceImpl.class);
	
	public static final String ROOT = "ROOT";
	public static final String ADMINISTRATORS = "Administrators";
	public static final String YES = "Y";
	public static final String NO = "N";
	public static final String USER_DASHBOARD = "userInfoDashboard";
	public static final String ORGANIZATION = "organization";
	public static final String TOTAL_IN_COUNT = "totalInCount";
	public static final String TOTAL_OUT_COUNT = "totalOutCount";
	public static final String UNAPPROVED_COUNT = "unapprovedCount";
	public static final String ORGANIZATION_LIST = "organizationList";

	/**
	 * Returns one page of sync mappings, limited to the login user's root group. Blank sort column
	 * or order default to id ascending. Rows come back as maps and are copied field by field into
	 * resources, which are wrapped with the page manager.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2PageResource<V2UserLdapSyncListsResource> ldapSyncListAjax(V2ListQueryFilter filter) throws Exception {
		List<V2UserLdapSyncListsResource> result = new ArrayList<V2UserLdapSyncListsResource>();
		UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance();
		User user = SecurityUtils.getLoginUser();
		String searchText = StrUtils.nvl(filter.getSearchText());
		// The three replacements prefix '[', ']' and '%' with '^'. For example "50%[a]" becomes
		// "50%^[a]", then "50%^[a^]", then "50^%^[a^]". The order does not matter because no
		// replacement produces a character that a later one looks for.
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");

		// Fixed to "-1" for every request; no field of the filter changes it.
		String searchId = "-1";

		int startIndex = filter.getStartIndex();
		int pageSize = filter.getPageSize();

		String sortColumn = StrUtils.nvl(filter.getSortColumn());
		if (sortColumn.equals("")) {
			sortColumn = "id";
		}
		String sortOrder = StrUtils.nvl(filter.getSortOrder());
		if (sortOrder.equals("")) {
			sortOrder = "asc";
		}

		// Runs the "list" query of UserLdapSyncInfo, with each addSearchInfo entry as a named
		// parameter. org_id limits the rows to the caller's root group, so two callers with
		// different roots see different lists for the same filter.
		ListManager listMgr = new ListManager(userLdapSyncInfo, "list");
		listMgr.addSearchInfo("sortColumn", sortColumn);
		listMgr.addSearchInfo("sortOrder", sortOrder);

		listMgr.addSearchInfo("searchText", searchText);
		listMgr.addSearchInfo("search_id", searchId);

		listMgr.addSearchInfo("org_id", user.getRoot_group_id());

		// The list size is set to the page size so the page manager counts pages in the same unit
		// the query uses.
		listMgr.setLstSize(pageSize);

		PageManager pageMgr = null;
		// Fetches up to pageSize rows starting at startIndex. The page manager is taken from
		// listMgr only after this call and is paired with the mapped rows in the response.
		List<Map<String, Object>> userLdapSyncList = listMgr.V2dbexecute(startIndex, pageSize);

		pageMgr = listMgr.getPageManager();

		try {
			UserGroupInfoImpl.getInstance();
			RoleInfoImpl.getInstance();

			// The casts assume the query returns Long for id, group_id and role_id, and Timestamp
			// for last_sync_time. If any row fails to map, the catch logs it and the rows already
			// added are still returned, so the page can be shorter than the count in pageMgr.
			for (int i = 0; i < userLdapSyncList.size(); i++) {
				Map<String, Object> map = userLdapSyncList.get(i);
				V2UserLdapSyncListsResource data = new V2UserLdapSyncListsResource();
				data.setLdapId((Long) map.get("id"));
				data.setOrganizationName((String) map.get("org_name"));
				data.setGroupId((Long) map.get("group_id"));
				data.setGroupName((String) map.get("group_name"));
				data.setRemoteLdapOrganization((String) map.get("ldap_group"));
				data.setRoleId((Long) map.get("role_id"));
				data.setRoleName((String) map.get("role_name"));
				data.setIsContentApporver((String) map.get("content_approver"));
				data.setNotificationSetting((String) map.get("notification_setting"));
				data.setLastSyncTime((Timestamp) map.get("last_sync_time"));
				result.add(data);
			}
		} catch (Exception e) {
			logger.error("", e);
		}

		V2PageResource<V2UserLdapSyncListsResource> resource = V2PageResource.createPageResource(result, pageMgr);

		return resource;
	}
	
	/**
	 * Partial update of one mapping. A field left null or empty in the body keeps its stored
	 * value. The steps run in this order: duplicate checks for a changed group or remote
	 * organization, authority over the old and new groups, fallbacks, validation of the
	 * organization, device groups, notifications and role, the update, and finally the response
	 * built from the merged values.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2LdapGroupResource editLdap(String ldapOrganizationId, V2LdapGroupParam body) throws Exception {
		UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		NotificationInfo notificationInfo = NotificationInfoImpl.getInstance();
		DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
		
		UserLdapSync userLdap = userLdapSyncInfo.getUserLdapSyncById(Long.valueOf(ldapOrganizationId));
		
		Long groupId = body.getGroupId();
		String remoteLdapOrganization = StrUtils.nvl(body.getRemoteLdapOrganization());
		//중복체크
		
		boolean res = false;
		// The target group is checked for an existing mapping only when the body moves the mapping
		// to another group. Keeping the same group skips the check, so a mapping never collides
		// with itself. A failing lookup becomes INTERNAL_SERVER_ERROR_UNKNOWN, and an existing
		// mapping becomes INTERNAL_SERVER_ERROR_LDAP_GROUP_SYNC.
		if (groupId != null && groupId.longValue() != userLdap.getGroup_id().longValue()) {
			try {
				res = userLdapSyncInfo.checkExistSyncGroup(groupId,null);
			} catch(Exception e) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
			}
			if(res) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LDAP_GROUP_SYNC);
			}
		}
		
		res = false;
		// Same rule for the remote organization. An empty value or the stored value skips the
		// check, and only a different non-empty name is tested for an existing mapping.
		if(!remoteLdapOrganization.equals("") && !remoteLdapOrganization.equals(userLdap.getLdap_group())) {
			try {
				res = userLdapSyncInfo.checkExistSyncGroup(null,remoteLdapOrganization);
			} catch(Exception e) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
			}
			
			if(res) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LDAP_GROUP_SYNC);
			}
		}
		
		// A null groupId means "keep the stored group". This assignment happens after the
		// duplicate checks, which test the null case themselves.
		if(groupId == null) {
			groupId = userLdap.getGroup_id();
		}
		
		// The caller needs authority over the mapping's current group as well as the target group,
		// so a mapping cannot be moved out of or into a group the caller does not govern. When the
		// group is unchanged, the same id is checked twice.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,userLdap.getGroup_id());
		
		//organization authority
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,groupId);
		
		String selectedRoleName = StrUtils.nvl(body.getRoleName());
		String isContentApporver = StrUtils.nvl(body.getIsContentApporver());
		List<Long> deviceGroupIds = body.getDeviceGroupIds();
		List<String> notificationSetting = body.getNotificationSetting();
		
		String notification = "";
		String deviceGroup = "";
		
		List<V2PermittedDeviceGroupData> permittedDeviceGroupList = new ArrayList<V2PermittedDeviceGroupData>();
		
		// nvl has already turned null into "", so only an empty role name falls back to the stored
		// role's name. The same applies to the two fallbacks below.
		if(selectedRoleName == null || selectedRoleName.equals("")) {
			selectedRoleName = roleInfo.getNameByRoleId(userLdap.getRole_id());
		}
		
		if(remoteLdapOrganization == null || remoteLdapOrganization.equals("")) {
			remoteLdapOrganization = userLdap.getLdap_group();
		}

		if(isContentApporver == null || isContentApporver.equals("")) {
			isContentApporver = userLdap.getContent_approver();
		}
		
		
		// The first lookup only proves that groupId names an existing group; a null name becomes
		// 400 "groupId". The reassignment then swaps in the name of the organization that owns the
		// group, which is the value each device group's root name is compared against.
		String seletedOrgName = userInfo.getOrganGroupName(groupId);
		if(seletedOrgName == null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
		}
		seletedOrgName = userInfo.getOrganGroupName(userGroupInfo.getOrganizationGroupIdByGroupId(groupId)); 

		// When the body omits deviceGroupIds, the stored comma list is parsed. For example "12,15"
		// becomes [12, 15]. An explicit empty list is kept as sent and clears the permission,
		// because the join below then yields "".
		if( deviceGroupIds == null && userLdap.getPermission_device_group() != null &&  !userLdap.getPermission_device_group().equals("")) {
			deviceGroupIds = new ArrayList();
			String[] deviceGroupIdsStr = userLdap.getPermission_device_group().split(",");
			for( String deviceGroupId : deviceGroupIdsStr) {
				deviceGroupIds.add(Long.valueOf(deviceGroupId));
			}
		}
		
		// Device-group permissions are kept only for the "Device Manager" role. For any other role
		// the list is dropped, so permission_device_group is written as "" and the response lists
		// no groups.
		if(!selectedRoleName.equals("Device Manager")) {
			deviceGroupIds = null;
		}
		
		// Each device group's root organization name must equal the selected organization. For
		// example, three ids of which two match gives orgNameCheck 2, which is not 3, so the
		// request fails with 400 "deviceGroupId" before anything is written.
		int orgNameCheck = 0;
		if(deviceGroupIds != null) {
			for (Long deviceGroupId : deviceGroupIds) {
				String orgName = deviceGroupDao.getDeviceGroupRoot(deviceGroupId.intValue());
				if(orgName.equals(seletedOrgName)) {
					orgNameCheck++;
				}
			}
			if(orgNameCheck != deviceGroupIds.size()) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "deviceGroupId");
			}
			// Joins the ids with commas, so [12, 15] becomes "12,15". This is the same format that
			// the fallback above and editLdapSync split on ",".
			for (int i = 0; i < deviceGroupIds.size(); i++) {
				if (i != 0) {
					deviceGroup += ",";
				}
				deviceGroup += String.valueOf(deviceGroupIds.get(i));
			}
			// Each permitted group's name is looked up one id at a time for the response only; the
			// stored value is the joined string.
			for (Long deviceGroupId : deviceGroupIds) {

				V2PermittedDeviceGroupData data = new V2PermittedDeviceGroupData();
				data.setDeviceGroupId(deviceGroupId);
				data.setDeviceGroupName(deviceGroupDao.getGroupNameByGroupId(deviceGroupId));
				permittedDeviceGroupList.add(data);

			}
		}
		
		// Notification types fall back to the stored list in the same way. For example "A,B"
		// becomes ["A", "B"]. An explicit empty list from the body clears the setting.
		if(notificationSetting == null && userLdap.getNotification_setting() != null &&  !userLdap.getNotification_setting().equals("")) {
			notificationSetting = new ArrayList();
			String[] notificationSettingStr = userLdap.getNotification_setting().split(",");
			for( String notificationData : notificationSettingStr) {
				notificationSetting.add(notificationData);
			}
		}
		
		// Every type must resolve through getNotificationType, or the request fails with 400
		// "notificationSetting". All types are validated before any are joined, so a bad entry
		// anywhere leaves nothing half-built.
		if(notificationSetting != null) {
			for (String type : notificationSetting) {
				NotificationTypeEntity notiData = notificationInfo.getNotificationType(type);
				if(notiData == null) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "notificationSetting");
				}
			}
		
			for (int i = 0; i < notificationSetting.size(); i++) {
				if (i != 0) {
					notification += ",";
				}
				notification += notificationSetting.get(i);
			}
		}
		
		// The role name must match at least one role, or the request fails with 400 "roleId". This
		// runs after the device-group and notification checks, so those errors are reported first.
		int roleCount = roleInfo.getCountRoleByRoleName(selectedRoleName);
		if(roleCount == 0) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "roleId");
		}
		
		// The approver flag is forced to "N" for every role except "Content Manager", whatever the
		// body or the stored row said.
		if(!selectedRoleName.equals("Content Manager")) {
			isContentApporver = "N";
		}
		// Every column is set from the merged values, not only the changed ones, and the id from
		// the path selects the row to update.
		UserLdapSync userLdapSync = new UserLdapSync();
		userLdapSync.setGroup_id(groupId);
		userLdapSync.setRole_id(roleInfo.getRoleIdByRoleName(selectedRoleName));
		userLdapSync.setLdap_group(remoteLdapOrganization);
		userLdapSync.setContent_approver(isContentApporver);
		userLdapSync.setPermission_device_group(deviceGroup);
		userLdapSync.setNotification_setting(notification);
		userLdapSync.setId(Long.valueOf(ldapOrganizationId));
		
		V2LdapGroupResource newResource = new V2LdapGroupResource();
		
		// Any exception thrown in this block, including the RestServiceException for a -1 result,
		// is caught below and replaced by INTERNAL_SERVER_ERROR_UNKNOWN.
		try {
			int updateCheck = userLdapSyncInfo.updateUserLdapSync(userLdapSync);
			if(updateCheck == -1) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "The LDAP information entered");
			}
			newResource.setLdapOrganizationId(Long.valueOf(ldapOrganizationId));
		} catch (Exception e) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
		}
		
		// The response echoes the merged values. notificationSetting is the list form, which may
		// be the one parsed from the stored row rather than the one sent in the body.
		newResource.setGroupId(groupId);
		newResource.setRoleName(selectedRoleName);
		newResource.setRemoteLdapOrganization(remoteLdapOrganization);
		newResource.setIsContentApporver(isContentApporver);
		newResource.setNotificationSetting(notificationSetting);
		newResource.setPermittedDeviceGroupList(permittedDeviceGroupList);

		return newResource;
	}
	
	
	
	
	/**
	 * Reports whether a local group already has a mapping. Authority over the group is checked
	 * first, then the group must exist (a null name gives 400 "groupId"), and only then is the
	 * mapping table queried.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2LdapCheckGroupResource ldapOrganizationCheck(Long groupId) throws Exception {
		V2LdapCheckGroupResource resource = new V2LdapCheckGroupResource();
		UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();
		
		//organization authority
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,groupId);
		
		String seletedOrgName = userInfo.getOrganGroupName(groupId);
		if(seletedOrgName == null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
		}
		
		boolean res = false;
		
		try {
			res = userLdapSyncInfo.checkExistSyncGroup(groupId,null);
		} catch(Exception e) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
		}
		resource.setResult(res);
		resource.setGroupId(groupId);
		
		return resource;
	}
	/**
	 * Searches the remote organization tree depth-first for a node whose full name equals
	 * ldapOrganizationName. The caller passes true. The flag is only ever set to false and is
	 * carried through each recursive call, so a match at any depth, such as a grandchild, makes
	 * the result false. A result of true therefore means "not found".
	 */
	private boolean ldapOrganizationCheck(List<V2RemoteLdapOrganizationData> list, String ldapOrganizationName,boolean ldapUserCheck) {
		for (V2RemoteLdapOrganizationData ldapUser : list) {
			if(ldapUser.getRemoteLdapAllOrganization().equals(ldapOrganizationName)) {
				ldapUserCheck = false;
			}
			
			if(ldapUser.getRemoteLdapSubOrganizationList().size() > 0) {
				ldapUserCheck = ldapOrganizationCheck(ldapUser.getRemoteLdapSubOrganizationList(),ldapOrganizationName,ldapUserCheck);
			}
		}
		return ldapUserCheck;
	}
	/**
	 * Validates that the name exists in the remote directory tree, then reports whether a mapping
	 * already uses it. A name absent from the tree fails with 400 "ldapOrganizationName".
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2LdapCheckGroupResource remoteLdapOrganizationCheck(V2LdapOrganizationName body) {
		V2LdapCheckGroupResource resource = new V2LdapCheckGroupResource();
		String ldapOrganizationName = StrUtils.nvl(body.getLdapOrganizationName());
		UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance();
		
		// The tree is always read for organization id 0L, not for the caller's organization.
		LDAPUtils.LdapTreeNode rootNode = LDAPService.getTreeOrganUnit(0L);
		List<V2RemoteLdapOrganizationData> list = getLdapGroupList2(rootNode);
		
		if(ldapOrganizationCheck(list,ldapOrganizationName,true)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "ldapOrganizationName");
		}
		
		// A blank name is passed to checkExistSyncGroup as null rather than as an empty or
		// whitespace string.
		if (StringUtils.isBlank(ldapOrganizationName)) {
			ldapOrganizationName = null;
		}
		
		boolean res = false;
		
		try {
			res = userLdapSyncInfo.checkExistSyncGroup(null,ldapOrganizationName);
		} catch(Exception e) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
		}
		
		resource.setResult(res);
		resource.setRemoteLdapOrganization(ldapOrganizationName);

		return resource;
	}
	/**
	 * Deletes mappings one id at a time and reports each id as a success or a failure. A "User
	 * Write" ability is required on top of the annotation, which also admits read-only and
	 * approval authorities.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2CommonBulkResultResource<String, V2CommonDeleteFail> ldapSyncDelete(V2LdapOrganizationIds body) {
		UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance();
		AbilityUtils ability = new AbilityUtils();
		if (!ability.checkAuthority("User Write")) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE,"write");
		}
		
		V2CommonBulkResultResource<String, V2CommonDeleteFail> resource = new V2CommonBulkResultResource<String, V2CommonDeleteFail>();
		List<String> deletedSuccessList = new ArrayList<String>();
		List<V2CommonDeleteFail> deletedFailList = new ArrayList<V2CommonDeleteFail>();

		List<String> ldapOrganizationIds = body.getLdapOrganizationIds();

		// Each id is handled in its own try block. A non-numeric id, a failed lookup, missing
		// authority over the mapping's group or a failed delete adds that id to the fail list with
		// the generic unknown-error code and message, and the loop carries on with the next id.
		for (String ldapOrganizationId : ldapOrganizationIds) {

			try {
				UserLdapSync userLdapSync = userLdapSyncInfo.getUserLdapSyncById(Long.valueOf(ldapOrganizationId));
				//organization authority
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,userLdapSync.getGroup_id());
				userLdapSyncInfo.deleteLdapSync(Long.valueOf(ldapOrganizationId));

				deletedSuccessList.add(ldapOrganizationId);

			} catch (Exception e) {
 
				V2CommonDeleteFail data = new V2CommonDeleteFail();
				data.setId(ldapOrganizationId);
				data.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN.getMessage());
				data.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN.getCode());
				deletedFailList.add(data);

			}

		}

		resource.setSuccessList(deletedSuccessList);
		resource.setFailList(deletedFailList);

		return resource;
		
	}
	/**
	 * Reads one mapping for display, with no write to the database. The result also carries the
	 * notification types on offer, the permitted device groups with their names and the server
	 * flags of the organization that owns the mapped group.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2LdapGroupDetailResource editLdapSync(String ldapOrganizationId) throws Exception {
		UserInfo userInfo = UserInfoImpl.getInstance();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		NotificationInfo notificationInfo = NotificationInfoImpl.getInstance();
		
		V2LdapGroupDetailResource resource = new V2LdapGroupDetailResource();
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean bool_reg_lic_rms = false;
		boolean rmMode = false;
		
		// Each licence flag is false unless its config key is present, and Boolean.parseBoolean
		// treats anything other than "true" (ignoring case) as false.
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null) {
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null) {
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null) {
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null) {
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_RMS") != null) {
			bool_reg_lic_rms = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_RMS"));
		}
		// rmMode is true only when the RMS flag is true and all five other flags are false. For
		// example, RMS=true with LFD=true gives false.
		if (bool_reg_lic_rms && !bRegLicLfd && !bool_reg_lic_soc && !bool_reg_lic_android && !bool_reg_lic_sinage && !bool_reg_lic_lite) {
			rmMode = true;
		}
		// The caller's root group id and scope are read from the stored user record, and rmMode is
		// added alongside them in map.
		String pUserId = SecurityUtils.getLoginUserId();
		User pUser = userInfo.getAllByUserId(pUserId);
		Long rootGroupId = pUser.getRoot_group_id();
		String scope = RoleUtils.getUserScope(pUser);
		Map map = new HashMap();
		map.put("root_group_id", rootGroupId);
		map.put("scope", scope);
		map.put("rmMode", rmMode);
		
		//notificationList
		
		V2LdapNotificationListResource notificationList = new V2LdapNotificationListResource();
		// Only the DEVICE_STATUS and ETC categories are offered as choices.
		notificationList.setDeviceStatus(notificationInfo.getNotificationTypeByCategory("DEVICE_STATUS"));
		notificationList.setEtc(notificationInfo.getNotificationTypeByCategory("ETC"));
		
		resource.setNotificationList(notificationList);
		
		// nvl turns a null id into "", for which Long.valueOf throws NumberFormatException.
		ldapOrganizationId = StrUtils.nvl(ldapOrganizationId);
		
		UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance();
		UserLdapSync userLdapSync = userLdapSyncInfo.getUserLdapSyncById(Long.valueOf(ldapOrganizationId));
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		String permissionDeviceGroupIds_str = userLdapSync.getPermission_device_group();
		
		List<V2PermittedDeviceGroupData> permittedDeviceGroupList = new ArrayList<V2PermittedDeviceGroupData>();
		// A blank stored value yields an empty list. Otherwise each comma-separated id is parsed,
		// and a failed name lookup leaves that group's name as "" instead of failing the request.
		if ( StringUtils.isNotBlank(permissionDeviceGroupIds_str) ) {
			String[] permissionDeviceGroupArray = permissionDeviceGroupIds_str.split(",");
			for(int i = 0;permissionDeviceGroupArray.length > i;++i) {
				V2PermittedDeviceGroupData permittedDeviceGroupData = new V2PermittedDeviceGroupData();
				long deviceGroupId = Long.valueOf(permissionDeviceGroupArray[i]);
				permittedDeviceGroupData.setDeviceGroupId(deviceGroupId);
				String groupName = "";
				try {
					groupName = deviceGroupInfo.getGroupNameByGroupId(deviceGroupId);
				} catch (Exception ex) {
					groupName = "";
				}
				permittedDeviceGroupData.setDeviceGroupName(groupName);
				permittedDeviceGroupList.add(permittedDeviceGroupData);
			}
		}
		
		resource.setLdapOrganizationId(userLdapSync.getId());
		resource.setGroupId(userLdapSync.getGroup_id());
		resource.setGroupName(userGroupInfo.getGroupNameByGroupId(userLdapSync.getGroup_id()));
		resource.setLdapOrganizationName(userLdapSync.getLdap_group());
		resource.setRoleId(userLdapSync.getRole_id());
		resource.setRoleName(roleInfo.getAllByRoleId(userLdapSync.getRole_id()).getRole_name());
		resource.setIsContentApporver(userLdapSync.getContent_approver());
		resource.setPermittedDeviceGroupList(permittedDeviceGroupList);
		// The stored setting is split on commas, so "A,B" gives ["A", "B"]. A stored "" gives
		// [""], because String.split on an empty string returns one empty element.
		String[] notisetting = userLdapSync.getNotification_setting().split(",");
		List<String> selectedNotificationList = new ArrayList<String>();
		for (int i = 0; i < notisetting.length; i++) {
			selectedNotificationList.add(notisetting[i]);
		}
		
		resource.setSelectedNotificationList(selectedNotificationList);

		
		ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
		// Server flags belong to the organization that owns the mapped group, not to the group
		// itself.
		long orgId = userGroupInfo.getOrganizationGroupIdByGroupId(userLdapSync.getGroup_id());
	
		Map serverInfo = serverSetupInfo.getServerInfoByOrgId(orgId);
		
		// Each flag is read with toString and Boolean.valueOf, so only "true" (ignoring case)
		// counts as true. A key missing from serverInfo throws NullPointerException at toString.
		boolean ldapEnable = Boolean.valueOf(serverInfo.get("ldap_enable").toString());
		boolean contentsApprovalEnable = Boolean.valueOf(serverInfo.get("contents_approval_enable").toString());
		boolean devicePermissions = Boolean.valueOf(serverInfo.get("device_permissions").toString());
		boolean alarmEnable = Boolean.valueOf(serverInfo.get("disconnect_enable").toString());

		resource.setLdapEnable(ldapEnable);
		resource.setContentsApprovalEnable(contentsApprovalEnable);
		resource.setHasDeviceGroupPermission(devicePermissions);
		resource.setAlarmMailingServiceEnable(alarmEnable);
		
		return resource;
	}
	/**
	 * Creates a mapping. The steps run in this order: authority over the group, group and
	 * organization validity, device groups, notifications, role, duplicate check, insert. Unlike
	 * editLdap there are no stored values to fall back on, so empty fields stay empty.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2LdapGroupResource createLdap(V2LdapGroupParam body) throws Exception {
		UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance();
		DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		NotificationInfo notificationInfo = NotificationInfoImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		
		Long selectedGroupId = body.getGroupId();
		
		//organization authority
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,selectedGroupId);
		
		String selectedRoleName = StrUtils.nvl(body.getRoleName());
		String remoteLdapOrganization = StrUtils.nvl(body.getRemoteLdapOrganization());
		String isContentApporver = StrUtils.nvl(body.getIsContentApporver());
		List<String> notificationSetting = body.getNotificationSetting();
		List<Long> deviceGroupIds = body.getDeviceGroupIds();
		
		String notification = "";
		String deviceGroup = "";
		
		List<V2PermittedDeviceGroupData> permittedDeviceGroupList = new ArrayList<V2PermittedDeviceGroupData>();
		
		String seletedOrgName = userInfo.getOrganGroupName(selectedGroupId);
		if(seletedOrgName == null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
		}
		seletedOrgName = userInfo.getOrganGroupName(userGroupInfo.getOrganizationGroupIdByGroupId(selectedGroupId)); 
		
		// Same rule as in editLdap: device-group permissions survive only for "Device Manager",
		// and for any other role permission_device_group is stored as "".
		if(!selectedRoleName.equals("Device Manager")) {
			deviceGroupIds = null;
		}
		
		// Every requested device group must have the selected organization as its root. Any
		// mismatch fails with 400 "deviceGroupId".
		int orgNameCheck = 0;
		if(deviceGroupIds != null) {
			for (Long deviceGroupId : deviceGroupIds) {
				String orgName = deviceGroupDao.getDeviceGroupRoot(deviceGroupId.intValue());
				
				if(orgName.equals(seletedOrgName)) {
					orgNameCheck++;
				}
			}
			if(orgNameCheck != deviceGroupIds.size()) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "deviceGroupId");
			}
			
			
			for (int i = 0; i < deviceGroupIds.size(); i++) {
				if (i != 0) {
					deviceGroup += ",";
				}
				deviceGroup += String.valueOf(deviceGroupIds.get(i));
			}
			
			for (Long deviceGroupId : deviceGroupIds) {

				V2PermittedDeviceGroupData data = new V2PermittedDeviceGroupData();
				data.setDeviceGroupId(deviceGroupId);
				data.setDeviceGroupName(deviceGroupDao.getGroupNameByGroupId(deviceGroupId));
				permittedDeviceGroupList.add(data);

			}
		}
		if(notificationSetting != null) {
			for (String type : notificationSetting) {
				NotificationTypeEntity notiData = notificationInfo.getNotificationType(type);
				if(notiData == null) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "notificationSetting");
				}
			}
			for (int i = 0; i < notificationSetting.size(); i++) {
				if (i != 0) {
					notification += ",";
				}
				notification += notificationSetting.get(i);
			}
		}
		int roleCount = roleInfo.getCountRoleByRoleName(selectedRoleName);
		if(roleCount == 0) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "roleId");
		}
		
		// The group and the remote organization are passed together in a single call, whereas
		// editLdap checks each on its own. What counts as a clash is decided inside
		// checkExistSyncGroup.
		boolean res = false;
		try {
			res = userLdapSyncInfo.checkExistSyncGroup(selectedGroupId, remoteLdapOrganization);
		} catch(Exception e) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
		}
		
		if(res) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_LDAP_GROUP_SYNC);
		}		
		
		// Only "Content Manager" keeps the approver flag that was sent; every other role is stored
		// with "N".
		if(!selectedRoleName.equals("Content Manager")) {
			isContentApporver = "N";
		}
		
		UserLdapSync userLdapSync = new UserLdapSync();
		userLdapSync.setGroup_id(selectedGroupId);
		userLdapSync.setRole_id(roleInfo.getRoleIdByRoleName(selectedRoleName));
		userLdapSync.setLdap_group(remoteLdapOrganization);
		userLdapSync.setContent_approver(isContentApporver);
		userLdapSync.setPermission_device_group(deviceGroup);
		userLdapSync.setNotification_setting(notification);
		
		V2LdapGroupResource resource = new V2LdapGroupResource();
		
		// A result of -1 raises a 400 that the catch below turns into
		// INTERNAL_SERVER_ERROR_UNKNOWN. Any other int is taken as the new mapping's id and
		// widened to long.
		try {
			int id = userLdapSyncInfo.addLdapSync(userLdapSync);
			if(id == -1) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "The LDAP information entered");
			}else {
				long ldapOrganizationId = id;
				resource.setLdapOrganizationId(ldapOrganizationId);
			}
		} catch (Exception e) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
		}
		resource.setGroupId(selectedGroupId);
		resource.setRoleName(selectedRoleName);
		resource.setRemoteLdapOrganization(remoteLdapOrganization);
		resource.setIsContentApporver(isContentApporver);
		resource.setNotificationSetting(notificationSetting);
		resource.setPermittedDeviceGroupList(permittedDeviceGroupList);

		return resource;
	}
	/**
	 * Lists remote LDAP user entries for organization 0L, gated on the "User Write" ability. When
	 * the server status is off or the list is null, the resource is returned with its connection
	 * status and list left unset rather than as an error.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2LdapUserOrgListsResource addOrganization() {
		LdapServerDao ldapServerDao = new LdapServerDao();
		V2LdapUserOrgListsResource resource = new V2LdapUserOrgListsResource();
		AbilityUtils ability = new AbilityUtils();
		
		boolean canWriteUser = ability.checkAuthority("User Write");
		
		if (canWriteUser) {
			boolean ldapStatus = ldapServerDao.getLdapServerStatus(0L);
			List ldapUserList = null;
			
			if (ldapStatus) {
				ldapUserList = LDAPService.getLDAPUserList(0L);
			}
			if (ldapUserList != null) {
				resource.setLdapConnectionStatus(ldapStatus);
				resource.setRemoteLdapOrganizationList(ldapUserList);
			}
			
		} else {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE,"write");
		}
		
		return resource;
	}
	/**
	 * Returns the remote directory tree as nested resources. A groupId of "0" reads the tree for
	 * organization 0. Any other id is first checked for authority, then resolved to its owning
	 * organization, and a failed resolution gives 400 "groupId".
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public List<V2RemoteLdapOrganizationData> getLdapGroupList(String groupId) throws Exception {
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		String selectedGroupId = StrUtils.nvl(groupId).equals("") ? "" : groupId;
		//organization authority
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,Long.valueOf(selectedGroupId));
		
		long orgId = 0;
		if(!selectedGroupId.equals("0")) {
			try {
				orgId = userGroupInfo.getOrganizationGroupIdByGroupId(Long.valueOf(selectedGroupId));
			}catch(Exception e) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
			}
		}
		
		LDAPUtils.LdapTreeNode rootNode = LDAPService.getTreeOrganUnit(orgId);
		List<V2RemoteLdapOrganizationData> list = getLdapGroupList2(rootNode);

		return list;
	}
	
	/**
	 * Recursively turns each child node into a resource with a short display name and the full
	 * name. The search starts at index 3 to skip the first attribute's own "OU=" or "CN=" and
	 * finds where the next one starts. substring then drops the comma before it. For example
	 * "OU=Sales,OU=Corp,DC=x" finds index 9 and yields "OU=Sales".
	 */
	private List<V2RemoteLdapOrganizationData> getLdapGroupList2(LDAPUtils.LdapTreeNode node){
		List<V2RemoteLdapOrganizationData> list = new ArrayList<V2RemoteLdapOrganizationData>();
		for (LDAPUtils.LdapTreeNode childNode : node.getChild()) {
			V2RemoteLdapOrganizationData childData = new V2RemoteLdapOrganizationData();
			String name = childNode.getName();
			String upperName = name.toUpperCase();

			// Upper-casing only the search copy makes the match ignore case while the substring
			// keeps the original text. "OU=" anywhere after the first attribute is preferred over
			// a nearer "CN=".
			int index = upperName.indexOf("OU=", 3);
			if (index < 0) {
				index = upperName.indexOf("CN=", 3);
			}

			// When no later OU or CN exists, as in "OU=Sales,DC=x", the full name is used for both
			// fields.
			if (index >= 0) {
				childData.setRemoteLdapOrganization(name.substring(0, index - 1));
				childData.setRemoteLdapAllOrganization(childNode.getName());
			} else {
				childData.setRemoteLdapOrganization(childNode.getName());
				childData.setRemoteLdapAllOrganization(childNode.getName());
			}
			List<V2RemoteLdapOrganizationData> childList = getLdapGroupList2(childNode);
			childData.setRemoteLdapSubOrganizationList(childList);
			list.add(childData);
		}
		return list;
	}
	/**
	 * Lists remote LDAP user entries for the organization that owns groupId, where "0" means
	 * organization 0. Any failure while resolving the id, including a null groupId, becomes 400
	 * "groupId". LDAP disabled for that organization gives BAD_REQUEST_NOT_USE_LDAP, and a null
	 * list gives DATA_NOT_FOUND_LDAP_ORGANIZATION.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2LdapUserOrgListsResource getLdapOrgList(String groupId) throws SQLException {
		V2LdapUserOrgListsResource resource = new V2LdapUserOrgListsResource();
		List<String> ldapUserList = null;
		ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		Long selectedOrgId = 0L;
		try {
			if (!groupId.equals("0")) {
				selectedOrgId = userGroupInfo.getOrganizationGroupIdByGroupId(Long.valueOf(groupId));
			}
		} catch(Exception e) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
		}
		if (serverSetupInfo.isLdapEnable(selectedOrgId)) {
			ldapUserList = LDAPService.getLDAPUserList(selectedOrgId);
			if (ldapUserList == null) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_LDAP_ORGANIZATION);
			} else {
				// Reached only inside the enabled branch, so the connection status recorded here
				// comes from a second isLdapEnable call on the same organization.
				resource.setLdapConnectionStatus(serverSetupInfo.isLdapEnable(selectedOrgId));
				resource.setRemoteLdapOrganizationList(ldapUserList);
			}
		}else {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NOT_USE_LDAP);
		}
		
		return resource;
	}
	/**
	 * Searches remote LDAP users under a remote organization, within the local organization whose
	 * name is given. A null result from LDAPService becomes DATA_NOT_FOUND, while an empty list
	 * returns an empty result.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority')")
	public List<V2LdapUserResource> searchLDAPUser(V2LdapSearchUserParam body) throws SQLException {
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		List<V2LdapUserResource> resource = new ArrayList<V2LdapUserResource>();
		String remoteLdapOrganizationName = StrUtils.nvl(body.getRemoteLdapOrganizationName());
		String searchName = StrUtils.nvl(body.getSearchName());
		String organizationName = StrUtils.nvl(body.getOrganizationName());
		long selectedOrgId = userGroupInfo.getOrgGroupIdByName(organizationName);
		
		// An empty search name becomes "*" before it is passed to the LDAP search.
		if(searchName.equals("")) {
			searchName = "*";
		}

		List<Map> ldapUserList = LDAPService.getSearchLDAPUserList(Long.valueOf(selectedOrgId),remoteLdapOrganizationName, searchName);

		if(ldapUserList != null) {
			// Each map's view_id, id, full_id, mail, mobile, phone and username entries are copied
			// into a resource as Strings, in the order LDAPService returned them.
			for(int i=0; i<ldapUserList.size(); i++) {
				V2LdapUserResource ldapUser = new V2LdapUserResource();
				Map ldapUserMap = ldapUserList.get(i);
				
				ldapUser.setViewId((String)ldapUserMap.get("view_id"));
				ldapUser.setId((String)ldapUserMap.get("id"));
				ldapUser.setFullId((String)ldapUserMap.get("full_id"));
				ldapUser.setMail((String)ldapUserMap.get("mail"));
				ldapUser.setMobile((String)ldapUserMap.get("mobile"));
				ldapUser.setPhone((String)ldapUserMap.get("phone"));
				ldapUser.setUserName((String)ldapUserMap.get("username"));
				resource.add(ldapUser);
			}
		} else {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND);
		}
		return resource;
	}
	/**
	 * Splits the requested ids into those that have a mapping and those that do not, then starts
	 * one sync for the whole array. longIds has one slot per requested id, and missing mappings
	 * leave a null slot. For example ["3", "99"], where 99 has no mapping, gives longIds [3,
	 * null], success ["3"] and fail ["99"].
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority')")
	public V2CommonBulkResultResource<String, String> startLdapSync(V2LdapOrganizationIds body) {
		V2CommonBulkResultResource<String, String> resource = new V2CommonBulkResultResource<String, String>();
		UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance();
		List<String> ldapOrganizationIds = body.getLdapOrganizationIds();
		Long[] longIds = new Long[ldapOrganizationIds.size()];
		
		List<String> successTemp = new ArrayList<String>();
		List<String> failTemp = new ArrayList<String>();
		
		for( int i = 0; i < ldapOrganizationIds.size() ; ++i ) {
			UserLdapSync userLdapSync = userLdapSyncInfo.getUserLdapSyncById(Long.valueOf(ldapOrganizationIds.get(i)));
			
			if(userLdapSync != null) {
				longIds[i] = Long.valueOf(ldapOrganizationIds.get(i));
				successTemp.add(ldapOrganizationIds.get(i).toString());
			}else {
				failTemp.add(ldapOrganizationIds.get(i).toString());
			}
		}
		resource.setSuccessList(successTemp);
		resource.setFailList(failTemp);
		
		// If starting the sync throws, the whole request fails with INTERNAL_SERVER_ERROR_UNKNOWN
		// and the success and fail lists built above are not returned.
		try {
			LDAPService.V2StartUserLdapSync(longIds);
		} catch (Exception e) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
		}
		
		return resource;
	}
	/**
	 * Returns the LDAP, LDAP-sync, content-approval, device-permission and disconnect-alarm flags
	 * of the organization that owns groupId. nvl turns a null groupId into "", for which
	 * Long.valueOf throws NumberFormatException. Each flag is true only for "true" (ignoring
	 * case), and a missing key throws NullPointerException.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2LdapServerSetupResource getServerSetup(String groupId) throws SQLException {
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		String selectedGroupId = StrUtils.nvl(groupId);
		V2LdapServerSetupResource resource = new V2LdapServerSetupResource();
		
		ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
		long orgId = userGroupInfo.getOrganizationGroupIdByGroupId(Long.valueOf(selectedGroupId));
		Map serverInfo = serverSetupInfo.getServerInfoByOrgId(orgId);

		boolean ldapEnable = Boolean.valueOf(serverInfo.get("ldap_enable").toString());
		boolean ldapSyncEnable = Boolean.valueOf(serverInfo.get("ldap_sync_enable").toString());
		boolean contentsApprovalEnable = Boolean.valueOf(serverInfo.get("contents_approval_enable").toString());
		boolean devicePermissions = Boolean.valueOf(serverInfo.get("device_permissions").toString());
		boolean alarmEnable = Boolean.valueOf(serverInfo.get("disconnect_enable").toString());

		resource.setLdapEnable(ldapEnable);
		resource.setLdapSyncEnable(ldapSyncEnable);
		resource.setContentsApprovalEnable(contentsApprovalEnable);
		resource.setContentsApprovalEnable(contentsApprovalEnable);
		resource.setHasDevicePermissions(devicePermissions);
		resource.setAlarmEnable(alarmEnable);
		
		return resource;
	}
	
}
