/*
 * Builds paged user lists for the REST layer and changes the logged-in user's current managed
 * organization and locale. allQueryUserLists reads the caller from SecurityUtils and checks the
 * sort column and the caller's authority on the requested group or organization. It then fills a
 * ListManager with search keys, picks a query section from the user status, runs it, and maps each
 * User to a V2UserResource, adding multi-organization data where isMu() is true.
 * currentMngOrganization and currentMngLocale each write the new value to storage through UserInfo
 * and to the User held in the session UserContainer, so later calls in the same session see the
 * change.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.mu.manager.OrganizationGroupInfo;
import com.samsung.magicinfo.framework.mu.manager.OrganizationGroupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonOrganizationData;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.controller.V2UserListAjaxController;
import com.samsung.magicinfo.restapi.user.model.V2AllQueryUserListsFilter;
import com.samsung.magicinfo.restapi.user.model.V2CurrentLocaleUserResource;
import com.samsung.magicinfo.restapi.user.model.V2CurrentOrgUserResource;
import com.samsung.magicinfo.restapi.user.model.V2MultiOrganizationInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationId;
import com.samsung.magicinfo.restapi.user.model.V2UserInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2UserResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.restapi.utils.V2TokenUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Deprecated
@Service("V2UserListService")
@Transactional
public class V2UserListAjaxServiceImpl implements V2UserListAjaxService {

	/** Logger */
	protected Logger logger = LoggingManagerV2.getLogger(V2UserListAjaxController.class);

	/**
	 * Returns one page of users matching the filter. The group scope starts as the caller's root
	 * group id and is replaced only by an explicit non-zero group id from the filter.
	 */
	public V2PageResource<V2UserResource> allQueryUserLists(V2AllQueryUserListsFilter filter) throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();

		logger.debug("..........UserListAjaxController Started.............." + new Date());
		Long groupId = userContainer.getUser().getRoot_group_id();
		String sort = filter.getSortColumn();
		String sortOrder = filter.getSortOrder();
		String userStatus = filter.getUserStatus();

		// The sortColumn must be non-null because it is dereferenced here. The check ignores case,
		// so "user_id" passes; any name outside these seven throws BAD_REQUEST_PARAMETER_INVALID,
		// so only these names reach the sortColumn search key.
		if (!sort.equalsIgnoreCase("USER_ID")
			&& !sort.equalsIgnoreCase("USER_NAME")
			&& !sort.equalsIgnoreCase("ORGANIZATION")
			&& !sort.equalsIgnoreCase("GROUP_NAME")
			&& !sort.equalsIgnoreCase("ROLE_NAME")
			&& !sort.equalsIgnoreCase("LDAP_USER_ID")
			&& !sort.equalsIgnoreCase("CREATE_DATE")
		) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "sortColumn");
		}

		// A null or 0 group id means no group was requested. Any other value must pass the USER
		// authority check before it replaces the root group id.
		if (filter.getGroupId() != null && filter.getGroupId() != 0) {
			groupId = filter.getGroupId();
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, groupId);
		}
		String searchText = filter.getSearchText();
		String organizationId = filter.getOrganizationId();
		String roleName = filter.getRoleName();
        String startCreatedDate = filter.getStartCreatedDate();
        String endCreatedDate = filter.getEndCreatedDate();
		int pageSize = filter.getPageSize();
		int startIndex = filter.getStartIndex();

		// The organization id is checked only when it is non-empty. Long.valueOf throws
		// NumberFormatException for non-numeric text, and this happens before any query runs.
		if (organizationId != null && !organizationId.equalsIgnoreCase("")) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, Long.valueOf(organizationId));
		}

    	Locale locale = SecurityUtils.getLocale();
        String pUserId = SecurityUtils.getLoginUserId();
        userContainer.getUser().getRole_name();

        UserInfo userInfo = UserInfoImpl.getInstance();
        // The caller is reloaded through UserInfo by login id. This record's root group id becomes
        // the default root_group_id filter of the getUserList section.
        User pUser = userInfo.getAllByUserId(pUserId);
        Long root_group_id = pUser.getRoot_group_id();

        // Collects the search-info keys added below and later runs whichever section setSection
        // chooses.
        ListManager listMgr = new ListManager(userInfo, "list");
        listMgr.addSearchInfo("sortColumn", sort);
        listMgr.addSearchInfo("sortOrder", sortOrder);
        listMgr.addSearchInfo("searchText", searchText);

        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

        String organization;
        // A multi-organization caller filters by the name of its current root group. Other callers
        // use the organization stored on their own record.
        if(userContainer.getUser().isMu()){
        	UserGroup mngOrg = userGroupInfo.getGroupById((userContainer.getUser().getRoot_group_id()));
        	organization = mngOrg.getGroup_name();
        } else {
        	organization = pUser.getOrganization();
        }

        listMgr.addSearchInfo("organization", organization);
        // (p: restrict user administrator's access rights)
        UserGroup userGroup = userGroupInfo.getGroupById(groupId);
        // A group whose parent id is 0 is treated as top-level: the ids returned by
        // getChildGroupList(groupId, true) go in under groupIds. Any other group is matched by its
        // single id under group_id, as text, e.g. group 12 gives group_id "12".
        if (userGroup.getP_group_id() == 0) {
        	List<UserGroup> userGroupList = userGroupInfo.getChildGroupList(groupId, true);
        	List<Long> idList = new ArrayList<>();
        	for (UserGroup group : userGroupList) {
        		idList.add(group.getGroup_id());
        	}
        	listMgr.addSearchInfo("groupIds", idList);
        } else {
        	listMgr.addSearchInfo("group_id", groupId.toString());
        }
        listMgr.addSearchInfo("role_name", roleName);
        listMgr.addSearchInfo("search_start_date", startCreatedDate);
        listMgr.addSearchInfo("search_end_date", endCreatedDate);

        // The same pageSize is given both as the list size and as the page length for V2dbexecute.
        listMgr.setLstSize(pageSize);


        // userStatus must be non-null. It picks the section regardless of case: GROUPED,
        // NONAPPROVED and WITHDRAWN have their own sections, and any other value, including "",
        // falls through to getUserList.
        switch(userStatus.toUpperCase()){

        case "GROUPED":
        	listMgr.setSection("getGroupedUserList");
        	break;

        case "NONAPPROVED":
        	listMgr.setSection("getNonApprovedUserList");
        	break;

        case "WITHDRAWN":
			listMgr.setSection("getWithdrawalUserList");
        	break;

        default:

        	// Only getUserList gets a root_group_id filter. That filter is the requested
        	// organization id when one is given, otherwise the caller's stored root group id.
        	if (organizationId != null && !organizationId.equalsIgnoreCase("")) {
                listMgr.addSearchInfo("root_group_id", Long.valueOf(organizationId));
            } else {
                // Managed by users based on the use of the root_group_id is obtained user list
                listMgr.addSearchInfo("root_group_id", root_group_id);
            }
            listMgr.setSection("getUserList");
        	break;
        }


        logger.debug("AjaxController before query.............." + new Date());
        PageManager pageMgr = null;
        // Runs the chosen section from startIndex for pageSize rows. The page manager is read only
        // afterward and is passed with the mapped rows to createPageResource.
        List<User> userList = listMgr.V2dbexecute(startIndex, pageSize);
        pageMgr = listMgr.getPageManager();
        logger.debug("AjaxController after query.............." + new Date());

        logger.debug("AjaxController before making json data.............." + new Date());
        String MessageKey = "TEXT_ROOT_GROUP_NAME_P";
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");

        // Resolves the display name for the ROOT group from resource/messages in the caller's
        // locale, with the English text as the default. The inner English lookup runs on every
        // call, so the key must exist for English.
        String adminGroupName = rms.getMessage(MessageKey, null, rms.getMessage(MessageKey,null,new Locale("en")), locale);
        List<V2UserResource> dataList = new ArrayList<>();

        // Every entry gets the user id, name, multi-organization flag and organization name.
        // Group, role, device permission, LDAP id and join date are set only outside the
        // NONAPPROVED and WITHDRAWN statuses.
        for(int i=0; i<userList.size(); i++) {
        	V2UserResource data = new V2UserResource();
        	V2UserInfoResource userInfoData = new V2UserInfoResource();
        	V2MultiOrganizationInfoResource multiOrganizationInfoData = new V2MultiOrganizationInfoResource();
        	User user = userList.get(i);
        	String groupName = user.getGroup_name();
        	userInfoData.setUserId(user.getUser_id());
        	userInfoData.setUserName(user.getUser_name());
        	data.setUserInfo(userInfoData);

        	boolean isMultiOrganizationManager = false;
        	// The manager flag is set for every isMu() user. The multi-organization block is
        	// attached only when getCurMngOrgGroup returns a non-null group name.
        	if (user.isMu()) {
        		isMultiOrganizationManager = true;
        		String multiUserId = user.getUser_id();
        		OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();

    			String organizationGroupName = userGroupInfo.getCurMngOrgGroup(multiUserId);
    			if(organizationGroupName != null) {

    				// The block carries each managed organization id with its group name, the
    				// current organization's id and name, and the organization group's id found by
    				// its name.
    				List<Long> mngOrgIdList = organizationGroupInfo.getMngOrgIdListByUserId(multiUserId);
    				userGroupInfo.getCurMngOrgGroup(multiUserId);

    				Long currentOrganizationId = userInfo.getCurMngOrgId(multiUserId);
    				String currentOrganizationName = userInfo.getOrganGroupName(currentOrganizationId);
    				Long organizationGroupId = organizationGroupInfo.getOrganizationGroupIdByOrganizationGroupName(organizationGroupName);

    				multiOrganizationInfoData.setOrganizationGroupId(organizationGroupId);
    				multiOrganizationInfoData.setOrganizationGroupName(organizationGroupName);
    				multiOrganizationInfoData.setCurrentOrganizationId(currentOrganizationId);
    				multiOrganizationInfoData.setCurrentOrganizationName(currentOrganizationName);
    				List<V2CommonOrganizationData> orgList = new ArrayList<V2CommonOrganizationData>();

    				for(Long orgId : mngOrgIdList) {
    					V2CommonOrganizationData orgData = new V2CommonOrganizationData();

    					orgData.setOrganizationId(orgId);
    					orgData.setOrganizationName(userGroupInfo.getGroupNameByGroupId(orgId));
    					orgList.add(orgData);
    				}

    				multiOrganizationInfoData.setOrganizationList(orgList);
    				data.setMultiOrganizationInfo(multiOrganizationInfoData);
    			}
        	}
        	data.setIsMultiOrganizationManager(isMultiOrganizationManager);

        	// Check the user status  User approval - User status request - Status display
        	if (userStatus.equalsIgnoreCase("NONAPPROVED")) {
        		// User change - Approval waiting certified group when the user has also called approval request to
        		String approvalStr = "";
        		// Approval types other than TEXT_MOVE_ORGAN_P and TEXT_NEW_P leave the cause as
        		// "". The approval type must be non-null, since equals is called on it.
        		if(user.getApproval_type().equals("TEXT_MOVE_ORGAN_P")) {
        			approvalStr = "MOVE ORGANIZATION";
        		} else if(user.getApproval_type().equals("TEXT_NEW_P")) {
        			approvalStr = "NEW";
        		}
        		data.setUnApprovedCause(approvalStr);
        	} else if (userStatus.equalsIgnoreCase("WITHDRAWN")) {
        		// User change / withdrawal page withdrawal date when the page is set
        		data.setWithdrawalDate(user.getWithdrawal_date());
        	} else {
	        	// Set the name of the domain that is stored in the database, namely Group Name
	        	if(groupName.equals("ROOT")) {
	        		// Only a stored name of exactly ROOT is replaced by the localized root group
	        		// name; other names pass through unchanged.
	        		groupName = adminGroupName;
	        	}
	        	data.setGroupName(groupName);
	        	// User personal information - status is not related to the search
	        	data.setRoleName(user.getRole_name().replaceAll("<", "&lt"));
	        	boolean device_permission = DeviceUtils.isDeviceGroupAuth(user);
	        	data.setHasDevicePermission(device_permission);
	        	String ldapId = user.getLdap_user_id();
	        	// A null or blank LDAP id is returned as "", so this field is never null in these
	        	// rows.
	        	if(!StringUtils.isBlank(ldapId)) {
        			data.setLdapId(ldapId);
	        	} else {
        			data.setLdapId("");
	        	}
	        	data.setJoinDate(user.getCreate_date());
        	}
        	// The organization name is filled for every status, including unapproved and withdrawn
        	// users.
        	data.setOrganizationName(user.getOrganization());
			dataList.add(data);
        }

		V2PageResource<V2UserResource> resource = V2PageResource.createPageResource(dataList, pageMgr);
        logger.debug("AjaxController after making json data.............." + new Date());
        return resource;
	}

	/**
	 * Switches the caller's current managed organization. A caller that is not multi-organization
	 * gets FORBIDDEN_USER_NOT_ID_MU, and an id outside its managed list gets
	 * DATA_NOT_FOUND_MU_ORGANIZATION. Example: with managed ids [3, 8], a request for 5 is
	 * rejected before anything is written.
	 */
	public V2CurrentOrgUserResource currentMngOrganization(V2OrganizationId body) throws Exception {
		Long organizationId = body.getOrganizationId();
		V2CurrentOrgUserResource resource = new V2CurrentOrgUserResource();
		UserContainer container = SecurityUtils.getUserContainer();
		String mngOrgName = "";
		UserInfo userInfo = UserInfoImpl.getInstance();
		String userId = container.getUser().getUser_id();

		if(!container.getUser().isMu()) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_USER_NOT_ID_MU);
		}

		OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();
		List<Long> mngOrgIdList = organizationGroupInfo.getMngOrgIdListByUserId(userId);

		if(!mngOrgIdList.contains(organizationId)) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_MU_ORGANIZATION);
		}
		try {
			// The order is: store the current organization, update the session user's root group
			// id and organization name, add default content and playlist groups for the user in
			// that organization, then refresh the token data. Any exception in these steps is
			// logged and rethrown as INTERNAL_SERVER_ERROR_SQLERROR.
			userInfo.setCurMngOrgId(userId, organizationId);
			container.getUser().setRoot_group_id(organizationId);
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			mngOrgName = userGroupInfo.getGroupNameByGroupId(organizationId);
			container.getUser().setOrganization(mngOrgName);


			ContentInfo contentInfo = ContentInfoImpl.getInstance();
			contentInfo.addDefaultGroup(userId, organizationId);

			PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
			playlistInfo.addDefaultGroup(userId, organizationId);

			// Reads the User back from the session container, so it must follow the setters above
			// to carry the new root group id and organization name.
			V2TokenUtils.updateUserInfoOnUserContainer(SecurityUtils.getUserContainer().getUser());
		} catch(Exception e) {
			logger.error("", e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
		resource.setCurrentOrganizationName(mngOrgName);
		resource.setCurrentOrganizationId(organizationId);
		return resource;
	}

	/**
	 * Normalizes the requested locale and stores it in UserInfo and in the session User. The
	 * response echoes the stored string and the user id. Null or empty input becomes "en".
	 */
	public V2CurrentLocaleUserResource currentMngLocale(String locale) throws Exception {
		V2CurrentLocaleUserResource resource = new V2CurrentLocaleUserResource();
		locale = (StrUtils.nvl(locale).equals("") ? "en" : locale);
		// English remains when no listed language is a prefix of the input, e.g. "nl" stores "en".
		Locale setLocale = new Locale("en");
		UserInfo userInfo = UserInfoImpl.getInstance();
		String userId = SecurityUtils.getUserContainer().getUser().getUser_id();
		String[] languages = { "de", "en", "es", "fr", "it", "ja", "ko", "pt", "ru", "sv", "tr", "zh", "ar", "fa", "pl", "vi"};

		// Languages are matched as prefixes in array order, and the first match ends the loop. The
		// four zh_CN/zh_TW spellings build a zh locale with that region; Locale upper-cases the
		// region, so "zh_tw" is stored as "zh_TW".
		for (String compareStr : languages) {
			if (locale.startsWith(compareStr)) {
				if(locale.equals("zh_CN") || locale.equals("zh_cn") || locale.equals("zh_TW") || locale.equals("zh_tw")) {
					if(locale.indexOf("_") > 0) {
						String[] zhLocale =  locale.split("_");
						setLocale = new Locale("zh", zhLocale[1]);
						break;
					}
				}
				// A prefix match that is not exactly one of these codes falls back to English:
				// "ko" stays "ko", while "ko_KR", "zh" and "zh_HK" all become "en".
				if(locale.equals("ko") || locale.equals("en")
						|| locale.equals("ar") || locale.equals("de")
						|| locale.equals("es") || locale.equals("fa")
						|| locale.equals("fr") || locale.equals("it")
						|| locale.equals("ja") || locale.equals("pt")
						|| locale.equals("ru") || locale.equals("sv")
						|| locale.equals("tr") || locale.equals("pl")
						|| locale.equals("vi")
				  ){
					// Nothing happens
				} else {
					locale = "en";
				}
				setLocale = new Locale(locale);
				break;
			}
		}
		try {
			// The normalized string is written to storage first and then to the session User; a
			// failure in either step becomes INTERNAL_SERVER_ERROR_SQLERROR.
			userInfo.setLocale(userId, setLocale.toString());
			SecurityUtils.getUserContainer().getUser().setLocale(setLocale.toString());
			resource.setLocale(setLocale.toString());
			resource.setUserId(userId);
		}  catch(Exception e) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
		return resource;
	}

}
