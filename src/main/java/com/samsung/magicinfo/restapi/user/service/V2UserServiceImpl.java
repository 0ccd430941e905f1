package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.UserConstants;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.export.PdfBuilder;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.dao.LogDao;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManagerImpl;
import com.samsung.magicinfo.framework.mu.manager.OrganizationGroupInfo;
import com.samsung.magicinfo.framework.mu.manager.OrganizationGroupInfoImpl;
import com.samsung.magicinfo.framework.role.entity.Role;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.LdapServerDao;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserLogManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManager;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManagerImpl;
import com.samsung.magicinfo.protocol.constants.CommonConstants;
import com.samsung.magicinfo.protocol.entity.Mail;
import com.samsung.magicinfo.protocol.util.MailTemplet;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.protocol.util.mail.MailManager;
import com.samsung.magicinfo.protocol.util.mail.MailManagerInterface;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonOrganizationData;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupTreeResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;
import com.samsung.magicinfo.restapi.user.model.V2AdminInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2AllQueryUserListsFilter;
import com.samsung.magicinfo.restapi.user.model.V2ApprovalResource;
import com.samsung.magicinfo.restapi.user.model.V2CheckIdDuplicationResource;
import com.samsung.magicinfo.restapi.user.model.V2CurrentLocaleUserResource;
import com.samsung.magicinfo.restapi.user.model.V2CurrentOrgUserResource;
import com.samsung.magicinfo.restapi.user.model.V2DashboardUserInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2EditUserFilter;
import com.samsung.magicinfo.restapi.user.model.V2EditUserResource;
import com.samsung.magicinfo.restapi.user.model.V2ErrorMessageResource;
import com.samsung.magicinfo.restapi.user.model.V2MeResource;
import com.samsung.magicinfo.restapi.user.model.V2MultiOrganizationInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationId;
import com.samsung.magicinfo.restapi.user.model.V2ResetPasswordResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleListQueryDataResource;
import com.samsung.magicinfo.restapi.user.model.V2SaveUserResource;
import com.samsung.magicinfo.restapi.user.model.V2UserDeleteResource;
import com.samsung.magicinfo.restapi.user.model.V2UserEncyptionTokenResource;
import com.samsung.magicinfo.restapi.user.model.V2UserExportResource;
import com.samsung.magicinfo.restapi.user.model.V2UserInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2UserInfoResource4Password;
import com.samsung.magicinfo.restapi.user.model.V2UserPasswordEncyptionTokenResource;
import com.samsung.magicinfo.restapi.user.model.V2UserResource;
import com.samsung.magicinfo.restapi.user.model.V2UserWithdrawalResource;
import com.samsung.magicinfo.restapi.user.utils.UserUtils;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.restapi.utils.V2TokenUtils;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;
import com.samsung.magicinfo.service.user.LDAPService;

import java.security.SecureRandom;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.spy.memcached.CASValue;

import org.apache.commons.lang3.StringUtils;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

@Service("V2UserService")
@Transactional
public class V2UserServiceImpl implements V2UserService {
	
    /**
     * Shared by all methods; several catch blocks only log here and carry on, so failures such as
     * a log cleanup or a mail send during rejection show up only in this log.
     */
    protected Logger logger = LoggingManagerV2.getLogger(V2UserServiceImpl.class);
    /**
     * ROOT is the organization and group name the code treats as the top-level administrators'
     * organization; ADMINISTRATORS is the display name swapped in for it when shown to clients,
     * and swapped back when a client sends it to saveUser.
     */
    public static final String ROOT = "ROOT";
    public static final String ADMINISTRATORS = "Administrators";
    /**
     * Values of the Y/N flag columns, compared for example with the caller's is_admin flag in
     * saveUser.
     */
    public static final String YES = "Y";
    public static final String NO = "N";
    /**
     * Response map keys; ORGANIZATION is used by checkDevicePermission and ORGANIZATION_LIST by
     * getUserOrganization.
     */
    public static final String USER_DASHBOARD = "userInfoDashboard";
    public static final String ORGANIZATION = "organization";
    public static final String TOTAL_IN_COUNT = "totalInCount";
    public static final String TOTAL_OUT_COUNT = "totalOutCount";
    public static final String UNAPPROVED_COUNT = "unapprovedCount";
    public static final String ORGANIZATION_LIST = "organizationList";
    /**
     * Excel export helper; it can be injected through setDownloadService, but userExport assigns a
     * new instance on each Excel export before using it.
     */
    private DeviceStatisticsDownloadService downloadService = null;
    /**
     * Static table of user-facing messages keyed by number, filled once by init() when the class
     * loads and read by getErrorMessage.
     */
    private static Map<Integer, String> errorList = init();
    /**
     * Resets a user's multi-factor setup after an OTP reset code has been verified in
     * isValidEmailAuthenticationCode.
     */
    @Autowired
    private V2UserMfaService v2UserMfaService;
    /**
     * Supplies the roles the logged-in user may assign; checkAssignableRoles matches requested
     * role names against that list.
     */
    @Autowired
    private V2RoleService v2RoleService;
    
	/**
	 * Encrypts and decrypts personal fields; the second argument of encryptData names the kind of
	 * field ("name", "email" or "phone").
	 */
	@Autowired
	private PIIDataManager piiDataManager;

    /**
     * Setter injection for downloadService; see the field for how userExport treats it.
     */
    public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
        this.downloadService = downloadService;
    }

	/**
	 * Reports Success only when no user row has this id; a match, or any exception from the lookup
	 * (which is logged), ends in Fail with the RES903 code and message. No items are set on this
	 * response.
	 */
	@Override
	@Deprecated
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public ResponseBody checkDuplicatedUser(String userId) {
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        UserInfo userInfo = UserInfoImpl.getInstance();
        String ldapFullId = "";
        try {
            if (ldapFullId == null || ldapFullId.equals("")) {
                if (userInfo.getCountByUserIdForCheck(userId) == 0) {
                    responseBody.setStatus("Success");
                    return responseBody;
                }
            } else if (userInfo.getCountByUserIdForCheck(userId) == 0 || userInfo.getCountByLDAPUserFullIdForCheck(ldapFullId) == 0) {
                
            }
        } catch (Exception e) {
            logger.error("", e);
        }
        responseBody.setStatus("Fail");
        responseBody.setErrorCode(ExceptionCode.RES903[0]);
        responseBody.setErrorMessage(ExceptionCode.RES903[2]);
        return responseBody;
    }

    /**
     * Returns the raw count of accounts with the given id under items.check, so 0 means the id is
     * free and any positive count means it is taken; a null id is looked up as the empty string.
     */
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public ResponseBody checkId(String userId) {
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        String user_id = StrUtils.nvl(userId);
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        try {
            UserInfo userInfo = UserInfoImpl.getInstance();
            data.put("check", userInfo.getCountByUserIdForCheck(user_id));
        } catch (Exception e) {
            responseBody.setStatus("Fail");;
            responseBody.setErrorMessage(e.getMessage());
        }
        responseBody.setItems(data);
        responseBody.setStatus("Success");
        return responseBody;
    }

	/**
	 * Wraps the organization rows from UserInfo.getOrganization() under the organizationList key;
	 * a lookup error puts its message in errorMessage, yet the status is then set to Success with
	 * an empty items map.
	 */
	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getUserOrganization() {
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        try {
            UserInfo userInfo = UserInfoImpl.getInstance();
            List<Map> list = userInfo.getOrganization();
            data.put(ORGANIZATION_LIST, list);
        } catch (Exception e) {
            responseBody.setStatus("Fail");;
            responseBody.setErrorMessage(e.getMessage());
        }
        responseBody.setItems(data);
        responseBody.setStatus("Success");
        return responseBody;
	}

	/**
	 * Returns every organization group under org_list; on error it logs and still answers Success
	 * with an empty map.
	 */
	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getAllOrganizationGroup() {
		 ResponseBody responseBody = new ResponseBody<>();
		 responseBody.setApiVersion("2.0");
		 LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		 List<UserGroup> orgList;
		 try {
			 UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			 orgList = userGroupInfo.getAllOrganizationGroup(); 
			 orgList = userGroupInfo.getAllOrganizationGroup(); 
			 result.put("org_list", orgList);
		 } 
		 catch (Exception e) {
			 logger.error(e);
		 }
		 responseBody.setItems(result);
		 responseBody.setStatus("Success");
		 return responseBody;
	}

	/**
	 * Resolves the organization name to its group id, refuses with BAD_REQUEST_NOT_USE_LDAP when
	 * LDAP is not enabled for that organization, and otherwise returns the LDAP user list for it
	 * under ldapUserList.
	 */
	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getLdapOrgList(String organization) throws SQLException, Exception {
		ResponseBody responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		organization = StrUtils.nvl(organization);
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();;
		ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
		List ldapUserList = null;
		// A null organization name is looked up as the empty string; the id found here drives both
		// the LDAP setting check and the directory read.
		long selectedOrgId = userGroupInfo.getOrgGroupIdByName(organization);
		boolean isLdapEnable =  serverSetupInfo.isLdapEnable(selectedOrgId);
		if(!isLdapEnable) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NOT_USE_LDAP);
		}
		// A null list is reported as DATA_NOT_FOUND_LDAP_ORGANIZATION, while an empty list is
		// returned as it is.
		ldapUserList = LDAPService.getLDAPUserList(selectedOrgId);
		if(ldapUserList == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_LDAP_ORGANIZATION);
		} 
		result.put("ldapUserList", ldapUserList);
		responseBody.setStatus("Success");;
		responseBody.setItems(result);
		responseBody.setStatus("Success");
		return responseBody;
	}

	/**
	 * Searches the LDAP directory configured for the named organization, starting at the given
	 * location, for the given id; null arguments become empty strings first, and whatever
	 * LDAPService returns, null included, goes under ldapUserList with status Success.
	 */
	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody searchLDAPUser(String userId, String ldapLocation, String searchID, String orgName) throws SQLException {
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();;
        ldapLocation = StrUtils.nvl(ldapLocation);
        searchID = StrUtils.nvl(searchID);
        orgName = StrUtils.nvl(orgName);
        long selectedOrgId = userGroupInfo.getOrgGroupIdByName(orgName);
        List ldapUserList = null;
        ldapUserList = LDAPService.getSearchLDAPUserList(selectedOrgId, ldapLocation, searchID);
        responseBody.setStatus("Success");
        result.put("ldapUserList", ldapUserList);
        responseBody.setItems(result);
        return responseBody;
	}

	/**
	 * Picks the organizations the logged-in user may choose from; any exception leaves status Fail
	 * with an empty map.
	 */
	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getOrganization() {
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
        try {
            UserContainer userContainer = SecurityUtils.getUserContainer();
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            User loginUser = userContainer.getUser();
            // A caller whose root group id is 0 gets the groups they manage, or every organization
            // group when they manage none; anyone else gets a one-element list holding their own
            // root group.
            if (loginUser.getRoot_group_id() == 0) {
                List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(loginUser.getUser_id());
                if (manageGroupList != null && manageGroupList.size() > 0) {
                    result.put("group_list", manageGroupList);
                } else {
                    List<UserGroup> organList = userGroupInfo.getAllOrganizationGroup();
                    result.put("group_list", organList);
                }
            } else {
                UserGroup group = userGroupInfo.getGroupById(loginUser.getRoot_group_id());
                List<UserGroup> organList = new ArrayList();
                organList.add(group);
                result.put("group_list", organList);
            }
            responseBody.setStatus("Success");
        } catch (Exception e) {
            responseBody.setStatus("Fail");;
        }
        responseBody.setItems(result);
        return responseBody;
	}

	/**
	 * Only callers with write rights get data; others receive FORBIDDEN_PERMISSION_NOT_HAVE with
	 * "write" as the detail.
	 */
	@Override
	@Deprecated
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody addOrganization(boolean canWriteUser) throws Exception {
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		LdapServerDao ldapServerDao = new LdapServerDao();
		if(canWriteUser) {
			// LDAP status and users are read for organization id 0; both keys are added only when
			// LDAP is on and the list is non-null, so Success with an empty map means no LDAP
			// data.
			boolean ldapStatus = ldapServerDao.getLdapServerStatus(0L);
			List ldapUserList = null;
			if (ldapStatus) {
				ldapUserList = LDAPService.getLDAPUserList(0L);
			}
			if (ldapUserList != null) {
				result.put("ldapStatus", ldapStatus);
				result.put("ldapUserList", ldapUserList);
			}
			responseBody.setStatus("Success");
		} else {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "write");
		}
		 responseBody.setItems(result);
		 return responseBody;
	}
	
    /**
     * Builds one page of the user list for the status named in the filter. It checks the sort
     * column against the columns allowed for that status, narrows by group and organization after
     * authority checks, fetches every matching row through ListManager, filters by search text in
     * memory, cuts the page itself, and maps each User to a V2UserResource with decrypted names.
     * filter.getUserStatus() must be non-null, as it is compared before any other use.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Read Authority')")
    public V2PageResource<V2UserResource> allQueryUserLists(V2AllQueryUserListsFilter filter) throws Exception {
        UserContainer userContainer = SecurityUtils.getUserContainer();
        logger.debug("..........UserListAjaxController Started.............." + new java.util.Date());

        // The default scope is the caller's own root group; a groupId of null or 0 in the filter
        // keeps it.
        Long groupId = userContainer.getUser().getRoot_group_id();

        //Sorting information definition part
        String sort = filter.getSortColumn();
        String sortOrder = filter.getSortOrder();
        String userStatus = filter.getUserStatus();
        // A missing sort column defaults to USER_ID, which every checked status accepts.
        if (sort == null || sort.equals("")) {
            sort = "USER_ID";
        }
        // Each status has its own sortable columns, compared case-insensitively; for example a
        // WITHDRAWN list may sort by WITHDRAWAL_DATE but an APPROVED list may not. GROUPED and
        // other statuses have no column check here.
        if (userStatus.equals("NONAPPROVED") && !(sort.equalsIgnoreCase("APPROVAL_TYPE") || sort.equalsIgnoreCase("USER_ID") || sort.equalsIgnoreCase("USER_NAME") || sort.equalsIgnoreCase("ORGANIZATION"))) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "sortColumn");
        }
        if (userStatus.equals("WITHDRAWN") && !(sort.equalsIgnoreCase("USER_ID") || sort.equalsIgnoreCase("USER_NAME") || sort.equalsIgnoreCase("WITHDRAWAL_DATE"))) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "sortColumn");
        }
        if (userStatus.equals("APPROVED") && !(sort.equalsIgnoreCase("USER_ID") || sort.equalsIgnoreCase("USER_NAME") || sort.equalsIgnoreCase("ORGANIZATION") || sort.equalsIgnoreCase("GROUP_NAME") || sort.equalsIgnoreCase("ROLE_NAME") || sort.equalsIgnoreCase("LDAP_USER_ID") || sort.equalsIgnoreCase("CREATE_DATE"))) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "sortColumn");
        }

        // A non-zero group id replaces the default scope only after the caller is confirmed to
        // have authority over that group.
        if(filter.getGroupId() != null) {
            if (filter.getGroupId() != 0) {
                groupId = filter.getGroupId();
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, groupId);
            }
        }
        String searchText = StrUtils.nvl(filter.getSearchText());
        String organizationId = filter.getOrganizationId();
        String roleName = filter.getRoleName();
        String startCreatedDate = filter.getStartCreatedDate();
        String endCreatedDate = filter.getEndCreatedDate();
        int pageSize = filter.getPageSize();
        int startIndex = filter.getStartIndex() ;

        // An explicit organization id gets the same authority check before the default branch of
        // the switch below uses it as the root group filter.
        if(organizationId != null && !organizationId.equalsIgnoreCase("")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, Long.valueOf(organizationId));
        }
        
        String pUserId = SecurityUtils.getLoginUserId();
        UserInfo userInfo = UserInfoImpl.getInstance();
        // Loads the caller's full record; its root group id and organization feed the query
        // filters.
        User pUser = userInfo.getAllByUserId(pUserId);

        Long root_group_id = pUser.getRoot_group_id();
        ListManager listMgr = new ListManager(userInfo, "list");
        listMgr.addSearchInfo("sortColumn", sort);
        listMgr.addSearchInfo("sortOrder", sortOrder);	
        // Escapes [, ] and % with ^ and upper-cases the text; the query itself receives an empty
        // searchText, and matching is done below against user ids and decrypted names, since names
        // are stored encrypted.
        searchText = searchText.replaceAll("\\[", "^[").replaceAll("]", "^]").replaceAll("%", "^%");	
        searchText = searchText.toUpperCase();	
        listMgr.addSearchInfo("searchText", "");
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        String organization;
        // A multi-organization manager is scoped to the organization named by their current root
        // group id; other users to the organization stored on their record.
        if (userContainer.getUser().isMu()) {
            UserGroup mngOrg = userGroupInfo.getGroupById(userContainer.getUser().getRoot_group_id());
            organization = mngOrg.getGroup_name();
        } else {
            organization = pUser.getOrganization();
        }
        listMgr.addSearchInfo("organization", organization);		
        UserGroup userGroup = userGroupInfo.getGroupById(groupId);
        // A group whose parent id is 0 is an organization, so the query covers it and its
        // descendants through groupIds; a sub-group is matched exactly through group_id.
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
        listMgr.setLstSize(pageSize);

        // The status selects the mapped query; any unrecognized status, APPROVED included, uses
        // the default list, which alone adds a root_group_id filter taken from the organization id
        // when given and from the caller otherwise.
        switch (userStatus.toUpperCase()) {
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
                if(organizationId != null && !organizationId.equalsIgnoreCase("")) {
                    listMgr.addSearchInfo("root_group_id", Long.valueOf(organizationId));
                } else {
                    listMgr.addSearchInfo("root_group_id", root_group_id);
                }
                listMgr.setSection("getUserList");
                break;
        }

        logger.debug("AjaxController before query.............." + new java.util.Date());
        PageManager pageMgr = null;
        // Fetches from the first row with Integer.MAX_VALUE as the size, so the search filter and
        // paging below run over the whole result in memory.
        List<User> userList = listMgr.V2dbexecute(1, Integer.MAX_VALUE);
        int offSet = 0;
        // startIndex is 1-based, and 0 or a negative value means the first row. For startIndex 11
        // and pageSize 10 over 25 rows, offSet is 10 and the page holds list positions 10 to 19;
        // when offSet is at or past the end, the page is empty.
        if (startIndex > 0) {
            offSet = startIndex - 1;
        }
        List<User> offSetList = new ArrayList<>();
        // With search text, each user's name is decrypted and written back into the row, and the
        // row is kept when the upper-cased id or upper-cased name contains the text.
        if(!searchText.equals("")) {
        	 List<User> updatedUserList = new ArrayList<>();
             for (int i = 0; i < userList.size(); i++) {
             	
                 String decryptedName = piiDataManager.decryptData(userList.get(i).getUser_name());
                 userList.get(i).setUser_name(decryptedName);
                 if(userList.get(i).getUser_id().toUpperCase().contains(searchText) || decryptedName.toUpperCase().contains(searchText))
                 updatedUserList.add(userList.get(i));
                	 
             }
             userList = updatedUserList;
        }
        // totalRows counts rows after the search filter and before slicing; it becomes the total
        // reported for searched lists.
        int totalRows = userList.size();
        if (userList.size() > offSet) {
            offSetList = userList.subList(offSet, Math.min(offSet + pageSize, userList.size()));
        }
        userList = offSetList;
        pageMgr = listMgr.getPageManager();

        logger.debug("AjaxController after query.............." + new java.util.Date());

        logger.debug("AjaxController before making json data.............." + new java.util.Date());
        // Per-row mapping: identity and multi-organization data first, then the fields that depend
        // on the status.
        String adminGroupName = ADMINISTRATORS;
        List<V2UserResource> dataList = new ArrayList<V2UserResource>();
        for (int i = 0; i < userList.size(); i++) {
            V2UserResource data = new V2UserResource();
            V2UserInfoResource userInfoData = new V2UserInfoResource();
            V2MultiOrganizationInfoResource multiOrganizationInfoData = new V2MultiOrganizationInfoResource();
            User user = userList.get(i);
            String groupName = user.getGroup_name();

            userInfoData.setUserId(user.getUser_id());
            userInfoData.setUserName(UserUtils.getUnRecognizedData(piiDataManager.decryptData(user.getUser_name())));
            data.setUserInfo(userInfoData);

            boolean isMultiOrganizationManager = false;
            String organizationGroupName = "";
            // For a multi-organization manager, the organization list and current organization are
            // filled only when both a current organization group and a non-empty current
            // organization name exist; otherwise the manager flag stays true but
            // multiOrganizationInfo is left unset.
            if(user.isMu()) {
            	isMultiOrganizationManager = true;
                String multiUserId = user.getUser_id();
                OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();
                organizationGroupName = userGroupInfo.getCurMngOrgGroup(multiUserId);
                if(organizationGroupName != null) {
	                List<Long> mngOrgIdList = organizationGroupInfo.getMngOrgIdListByUserId(multiUserId);
	                userGroupInfo.getCurMngOrgGroup(multiUserId);
	                Long currentOrganizationId = userInfo.getCurMngOrgId(multiUserId);
	                String currentOrganizationName = userInfo.getOrganGroupName(currentOrganizationId);
	                // Each managed organization id is paired with its group name to form the
	                // organization list.
	                if(!StrUtils.isEmpty(currentOrganizationName)) {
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
            }

            data.setIsMultiOrganizationManager(isMultiOrganizationManager);
            // ROOT users with no organization group show ALL as their current managed
            // organization; everyone else shows the group name, or an empty string.
            data.setCurMngOrg("ROOT".equals(user.getOrganization()) && StringUtils.isEmpty(organizationGroupName) ? "ALL" : organizationGroupName);

            // Pending rows carry a cause from the approval type: TEXT_MOVE_ORGAN_P gives MOVE
            // ORGANIZATION, TEXT_NEW_P gives NEW, and any other value an empty string. Withdrawn
            // rows carry only the withdrawal date.
            if (userStatus.equalsIgnoreCase("NONAPPROVED")) {
                String approvalStr = "";
                if (user.getApproval_type().equals("TEXT_MOVE_ORGAN_P")) {
                    approvalStr = "MOVE ORGANIZATION";
                } else if (user.getApproval_type().equals("TEXT_NEW_P")) {
                    approvalStr = "NEW";
                }
                data.setUnApprovedCause(approvalStr);
            } else if (userStatus.equalsIgnoreCase("WITHDRAWN")) {
                data.setWithdrawalDate(user.getWithdrawal_date());
            } else {
                // Other rows show the ROOT group under the Administrators name and add the role
                // name, device-group permission, LDAP id (blank becomes empty) and join date.
                if (groupName.equals("ROOT")) {
                    groupName = adminGroupName;
                } 
                data.setGroupName(groupName);

                data.setRoleName(user.getRole_name().replaceAll("<", "&lt"));

                boolean device_permission = DeviceUtils.isDeviceGroupAuth(user);
                data.setHasDevicePermission(device_permission);

                String ldapId = user.getLdap_user_id();
                if(StringUtils.isBlank(ldapId)) {
                	ldapId = "";
                }
                data.setLdapId(ldapId);
                data.setJoinDate(user.getCreate_date());
            }
            data.setOrganizationName(user.getOrganization());
            dataList.add(data);
        }

        // Without search text the paging totals come from the PageManager; with it, totalRows is
        // used instead, because the filter ran after the query.
        V2PageResource resource = V2PageResource.createPageResource(dataList, pageMgr);
        if(!searchText.equals("")) {
        resource = V2PageResource.createPageResourceForSearch(dataList, pageMgr, totalRows);
        }
        logger.debug("AjaxController after making json data.............." + new java.util.Date());
        return resource;
    }

    /**
     * Switches the organization a multi-organization manager currently works in and returns its id
     * and name.
     */
    @Override
    public V2CurrentOrgUserResource currentMngOrganization(V2OrganizationId body) throws Exception {
        Long organizationId = body.getOrganizationId();
        V2CurrentOrgUserResource resource = new V2CurrentOrgUserResource();

        UserContainer container = SecurityUtils.getUserContainer();
        String mngOrgName = "";
        UserInfo userInfo = UserInfoImpl.getInstance();

        String userId = container.getUser().getUser_id();
            // Non-managers get FORBIDDEN_USER_NOT_ID_MU, and an organization outside the caller's
            // managed list gets DATA_NOT_FOUND_MU_ORGANIZATION, before anything is changed.
            if (!container.getUser().isMu()) {
                throw new RestServiceException(RestExceptionCode.FORBIDDEN_USER_NOT_ID_MU);
            } else {
            OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();
            List<Long> mngOrgIdList = organizationGroupInfo.getMngOrgIdListByUserId(userId);
            if (!mngOrgIdList.contains(organizationId)) {
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_MU_ORGANIZATION);
            }
            try {
                // The stored choice is written first, then the session user's root group id and
                // organization name, which other methods here read as the caller's scope.
                userInfo.setCurMngOrgId(userId, organizationId);
                container.getUser().setRoot_group_id(organizationId);
                UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
                mngOrgName = userGroupInfo.getGroupNameByGroupId(organizationId);
                container.getUser().setOrganization(mngOrgName);
                
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                // Creates the caller's default content and playlist groups in the chosen
                // organization; any exception in this block, the cache refresh included, is logged
                // and reported as INTERNAL_SERVER_ERROR_SQLERROR.
                contentInfo.addDefaultGroup(userId, organizationId.longValue());
                PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
                playlistInfo.addDefaultGroup(userId, organizationId.longValue());
                
                // Update UserInfo instance in cache
                V2TokenUtils.updateUserInfoOnUserContainer(SecurityUtils.getUserContainer().getUser());
                
            } catch (Exception e) {
                logger.error("", e);
                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
            }
        } 

        resource.setCurrentOrganizationName(mngOrgName);
        resource.setCurrentOrganizationId(organizationId);
        return resource;
    }

    /**
     * Normalizes a requested locale to one the interface supports, stores it for the caller in the
     * database, the session user and the cached user info, and returns it with the caller's id.
     * Null or empty input means en.
     */
    @Override
    public V2CurrentLocaleUserResource currentMngLocale(String locale) throws Exception {
        V2CurrentLocaleUserResource resource = new V2CurrentLocaleUserResource();

        locale = StrUtils.nvl(locale).equals("") ? "en" : locale;
        Locale setLocale = new Locale("en");

        UserInfo userInfo = UserInfoImpl.getInstance();

        String userId = SecurityUtils.getUserContainer().getUser().getUser_id();

        // Input is matched by prefix against these languages, and input matching none of them
        // keeps the default en. After a prefix match, zh_CN and zh_TW in either case become
        // Chinese with that country; for example zh_tw gives the locale zh_TW, since Locale
        // upper-cases the country.
        String[] languages = {"de", "en", "es", "fr", "it", "ja", "ko", "pt", "ru", "sv", "tr", "zh", "ar", "fa", "pl", "vi", "fi"};
        for (String compareStr : languages) {
            if (locale.startsWith(compareStr)) {
            	if((locale.equals("zh_CN") 
            			|| locale.equals("zh_cn")
            			|| locale.equals("zh_TW")
            			|| locale.equals("zh_tw"))
            			&& locale.indexOf("_") > 0) {
            		String[] zhLocale = locale.split("_");
            		setLocale = new Locale("zh", zhLocale[1]);
            		break;
            	}
                // Any other prefix match must equal one of these codes exactly to be kept; longer
                // tags such as de_DE, and plain zh, become en.
                switch (locale) {
                    case "ko": 
                    case "en": 
                    case "ar":
                    case "de":
                    case "es":
                    case "fa":
                    case "fr":
                    case "it":
                    case "ja":
                    case "pt":
                    case "ru":
                    case "sv":
                    case "tr":
                    case "pl":
                    case "vi":
                    case "fi":
                        break;
                    default:
                        locale = "en"; 
                        break;
                }
                setLocale = new Locale(locale);

                break;
            }
        }
        // A failure storing the locale, updating the session or refreshing the cache is reported
        // as INTERNAL_SERVER_ERROR_SQLERROR.
        try {
            userInfo.setLocale(userId, setLocale.toString());
            SecurityUtils.getUserContainer().getUser().setLocale(setLocale.toString());
            
            // Update UserInfo instance in cache
            V2TokenUtils.updateUserInfoOnUserContainer(SecurityUtils.getUserContainer().getUser());
            
        } catch (Exception e) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
        }

        resource.setLocale(setLocale.toString());
        resource.setUserId(userId);
        return resource;
    }

    /**
     * Creates an approved user from the request and returns the request body unchanged. It
     * validates the id length, the caller's write right and organization scope, the role's
     * assignability and server-administrator placement, and for non-LDAP users the password
     * policy; then it adds the user to their group, saves a matching FTP account, and sets up
     * default content and playlist groups, the device map menu, optional rule-manager registration
     * and optional organization-group management.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public V2SaveUserResource saveUser(HttpServletRequest request, V2SaveUserResource resource) throws Exception {

        UserLogManagerImpl.getInstance();
        UserInfo userInfo = UserInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        AbilityUtils ability = new AbilityUtils();
        // The ability result is combined with the role rules below into one UNAUTHORIZED check.
        boolean canWriteUser = ability.checkAuthority("User Write");
        String adminGroupName = ADMINISTRATORS;

        String userId = StrUtils.nvl(resource.getUserInfo().getUserId());
        // Bounds come from CommonConstants; a null id counts as length 0 and is rejected.
        if (userId.length() < CommonConstants.USER_ID_MIN_LENGTH || userId.length() > CommonConstants.USER_ID_MAX_LENGTH) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USERID_LENGTH_INCORRECT);	
        }

        Long groupId = resource.getGroupId();
        // Checks the caller may add users to the target group; skipped when no group id is sent,
        // although groupId must be non-null by the time addUser unboxes it.
        if (groupId != null && userId != "") RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, groupId);
        String password = StrUtils.nvl(resource.getUserInfo().getPassword());
        String team = StrUtils.nvl(resource.getUserInfo().getTeam());
        String ldapFullId = resource.getLdapFullId();
        String nickname = resource.getNickname();
        String userName = resource.getUserInfo().getUserName();
        String email = resource.getUserInfo().getEmail();
        String phoneNum = resource.getUserInfo().getPhoneNum();
        String mobileNum = resource.getUserInfo().getMobileNum();
        String roleName = resource.getRoleName();
        String groupName = resource.getGroupName();
        String jobPosition = resource.getUserInfo().getJobPosition();
        String orgGroupName = resource.getOrganizationGroupName();
        String organization = resource.getOrganizationName();

        User loginUser = SecurityUtils.getUserContainer().getUser();
        // Refuses when there is no session user, the caller lacks User Write, or a caller who is
        // not a server administrator asks for a null or server-administrator role.
        if (loginUser == null || !canWriteUser || (!RoleUtils.isServerAdminRole(loginUser) && ((roleName == null || RoleUtils.isServerAdminRole(roleName))))) {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
        // root
        if (loginUser.getIs_admin().equals(YES) || loginUser.getOrganization().equals(ROOT)) {
            // Administrators and ROOT users may create users in any organization: the group name
            // comes from the group id, and the organization name Administrators is turned into
            // ROOT for both organization and group.
            groupName = userGroupInfo.getGroupNameByGroupId(groupId);
            if (organization.equals(adminGroupName)) {
                organization = ROOT;
                groupName = ROOT;
            }
        } else {
            // Any other caller may only create users in their own organization.
            if (!loginUser.getOrganization().equals(organization)) {
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
            }
        }

        // A server-administrator role requires organization and group ROOT and no organization
        // group.
        if (RoleUtils.isServerAdminRole(roleName)) {
            if (!(organization.equals(ROOT) && groupName.equals(ROOT))) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SERVER_ADMIN_ORGANIZATION_NAME_N_GROUP_NAME_ROOT);
            }
            if (!StrUtils.nvl(orgGroupName).equals("")) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SERVER_ADMIN_CANNOT_HAVE_ORGANIZATION_GROUP);
            }
        }
        // add user
        User user = new User();

        RoleInfo roleDao = RoleInfoImpl.getInstance();
        // The role id is read before the assignability check and reused for the rule-manager check
        // further down.
        long roleId = roleDao.getRoleIdByRoleName(roleName);
        if (!checkAssignableRoles(roleName)) {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
        }

        // For LDAP users the LDAP simple id falls back to the user id, and a nickname, when given,
        // becomes the account id; the FTP account, default groups and later steps use that
        // nickname through userId.
        if (StringUtils.isNotEmpty(ldapFullId)) {
            String ldapSimpleId = StrUtils.nvl(resource.getLdapSimpleId()).equals("") ? "" : resource.getLdapSimpleId();
            if (StringUtils.isBlank(ldapSimpleId)) {
                ldapSimpleId = userId;
            }
            if (nickname != null && !nickname.equals("")) {
                user.setUser_id(nickname);
                user.setLdap_user_id(ldapSimpleId);
                userId = nickname;
            } else {
                user.setUser_id(userId);
                user.setLdap_user_id(ldapSimpleId);
            }
        } else {
            user.setUser_id(userId);
            user.setLdap_user_id("");
        }
        // Personal fields are encrypted before storage, each with its field kind.
        user.setUser_name(piiDataManager.encryptData(userName, "name"));

        // An empty password is replaced by the marker LDAP.
        if (password == null || password.equals("")) {
            password = "LDAP";
        }

        user.setPassword(password);
        user.setEmail(piiDataManager.encryptData(email, "email"));
        user.setPhone_num(piiDataManager.encryptData(phoneNum, "phone"));
        user.setMobile_num(piiDataManager.encryptData(mobileNum, "phone"));
        user.setRole_name(roleName);
        user.setGroup_name(groupName);
        user.setOrganization(organization);
        user.setTeam(team);
        user.setJob_position(jobPosition);
        user.setIs_approved("Y");
        user.setIs_deleted("N");

        // The root group id is resolved from the final organization name, so the ROOT substitution
        // above must already have happened.
        user.setRoot_group_id(userGroupInfo.getOrgGroupIdByName(organization));
        // New accounts are flagged so the password must be reset.
        user.setIs_reset_pwd("Y");
        user.setLdap_info(ldapFullId);
        // Non-LDAP users must pass the password policy; any return text other than success is
        // thrown as the exception message.
        if (ldapFullId == null || ldapFullId.equals("")) {
            UserPasswordManager userPassword = UserPasswordManagerImpl.getInstance();
            String rtn = userPassword.matchPasswordCheck(user.getUser_id(), user.getPassword(), user.getPassword(), user);
            if (!"success".equals(rtn)) {
                throw new Exception(rtn);
            }
        }
        
        // A role carrying rule-manager abilities may only be given inside ROOT; this runs before
        // addUser, so nothing is written when it fails.
        int resultCnt = roleDao.getCntRuleManagerAbilityByRoleId(roleId);
        if (resultCnt > 0 && !organization.equals(ROOT)) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ASSIGN_RULEMANAGER_ONLY_ADMIN_GROUP);
        }
        // Persists the user under the given group; the steps after it run only when it returns
        // normally.
        userInfo.addUser(user, groupId.longValue(), true);

        BaseUser ftpUser = new BaseUser();
        ftpUser.setName(userId);
        // An LDAP user's marker password "LDAP" is no password: its FTP account gets a random one.
        ftpUser.setPassword(password.equals("LDAP") ? getPasswd() : password);

        // The FTP account is saved through a freshly created database user manager under the same
        // id as the new user.
        UserManager userMgr = new DbUserManagerFactory().createUserManager();
        userMgr.save(ftpUser);
    
        // Each new user gets default content and playlist groups and a device map menu entry.
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        contentInfo.addDefaultGroup(userId);
        PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
        playlintInfo.addDefaultGroup(userId);

        DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
        menuDao.addDeviceMapMenuUser(userId);
        // Rule-manager registration runs only when the rulemanager.enable setting is exactly true.
        if (CommonConfig.get("rulemanager.enable") != null && CommonConfig.get("rulemanager.enable").equals("true")) {
            ExternalSystemUtils exSystemUtils = new ExternalSystemUtils();
            exSystemUtils.ruleManagerAddUser(userId);
        }
        
        // A non-empty organization group name makes the new user a multi-organization manager of
        // that group.
        if(orgGroupName != null && !orgGroupName.isEmpty()) {
            userGroupInfo.setCurMngOrgGroup(userId, orgGroupName);
            userInfo.setMUByUserId(userId, "Y");
        }
        
        return resource;
    }

    /**
     * Lists the administrators to contact before a multi-organization manager loses organizations.
     * The organizations checked are those the user manages now, minus those in the target
     * organization group when a name is given; with no name, all are checked. For each checked
     * organization where the user owns content or playlists, that organization's admin info from
     * UserUtils.makeAdminInfo is added; for example, managing 1, 2 and 3 with a target group
     * covering 2 and 3 checks only organization 1.
     */
    private List<V2AdminInfoResource> checkMUUserResoruce(String userId, String organizationGroupName) throws Exception{
    	
    	OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();
    	List<Long> originOrgIds = organizationGroupInfo.getMngOrgIdListByUserId(userId);
    	List<Long> targetOrgIdList = organizationGroupInfo.getMngOrgIdListByOrganizationGroupName(organizationGroupName);
    	List<Long> checkOrgIds = originOrgIds;
        if (StrUtils.isNotEmpty(organizationGroupName)) {
        	checkOrgIds = originOrgIds.stream().filter(o -> {return !(targetOrgIdList.contains(o));}).collect(Collectors.toList());
        }
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
        List<V2AdminInfoResource> adminUsers = new ArrayList<V2AdminInfoResource>();
        for (Long orgId : checkOrgIds) {
	        long contentCnt = contentInfo.getCntAllContents(userId, orgId);
	    	long playlistCnt = playlistInfo.getCntAllPlaylists(userId, orgId);
	    	if(contentCnt > 0 || playlistCnt > 0) {
	    		LinkedHashMap<String, Object> map = UserUtils.makeAdminInfo(orgId);
	    		V2AdminInfoResource admin = new V2AdminInfoResource();
	    		admin.setOrganizationName((String)map.get("organization"));
	    		admin.setUserName((String)map.get("name"));
	    		admin.setEmail((String)map.get("email"));
	    		adminUsers.add(admin);
	    	}
        }
    	return adminUsers;
    }
    
    /**
     * True when the role name equals, case-sensitively, a role the caller may assign according to
     * V2RoleService; a null name never matches.
     */
    private boolean checkAssignableRoles(String roleName) throws Exception {

        List<V2RoleListQueryDataResource> assignableRoles = v2RoleService.assignableRoles();
        int size = assignableRoles.size();

        for (int i = 0; i < size; i++) {
            if (assignableRoles.get(i).getRoleName().equals(roleName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Updates a user's profile, role, group, organization and multi-organization management, and
     * returns the applied values. Request fields are HTML-escaped, empty ones are filled from the
     * stored user, the caller's rights and the admin and server-administrator rules are checked,
     * and then role, group and organization changes are applied, moving content and playlists
     * where needed.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public V2EditUserResource editUser(String userId, V2EditUserFilter filter, HttpServletRequest request) throws Exception {
        userId = StrUtils.nvl(userId);
        // < and > in free-text fields become &lt; and &gt; before use; a null team, phone, mobile
        // or job position stays null so it can mean keep the stored value.
        String team = filter.getTeam() == null ? null : filter.getTeam().replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        boolean copyContentsToNewOrganization = true;
        copyContentsToNewOrganization = filter.isCopyContentsToNewOrganization();
        String roleName = StrUtils.nvl(filter.getRoleName()).replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        String userName = StrUtils.nvl(filter.getUserName()).replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        String email = StrUtils.nvl(filter.getEmail()).replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        String phoneNum = filter.getPhoneNum() == null ? null : filter.getPhoneNum().replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        String mobileNum = filter.getMobileNum() == null ? null : filter.getMobileNum().replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        String jobPosition = filter.getJobPosition() == null ? null : filter.getJobPosition().replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        Long groupId = filter.getGroupId();
        String organizationName = StrUtils.nvl(filter.getOrganizationName()).replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        String organizationGroupName = StrUtils.nvl(filter.getOrganizationGroupName()).replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        
        // The user named admin must keep the Server Administrator role; any other requested role,
        // an empty one included, is refused.
        if ("admin".equalsIgnoreCase(userId) && !"Server Administrator".equalsIgnoreCase(roleName)) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ADMIN_ROLE_NOT_CHANGE);
        }
        // A target group, when given, must be within the caller's authority for this user.
        if (groupId != null) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, groupId, userId);
        }


        UserInfo userInfo = UserInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        RoleInfo roleInfo = RoleInfoImpl.getInstance();
        UserLogManagerImpl.getInstance();
        OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();

        User editUser = userInfo.getAllByUserId(userId);
        
        V2EditUserResource resource = new V2EditUserResource();
        // When a current multi-organization manager would leave organizations where they own
        // resources, nothing is saved and the administrators to contact are returned, echoing the
        // request with personal fields encrypted. The check runs unless checkHasResources is
        // explicitly false.
        if(editUser.isMu() && (filter.getCheckHasResources() == null || filter.getCheckHasResources() == true)) {
        	List<V2AdminInfoResource> adminUsers = checkMUUserResoruce(userId, organizationGroupName);
        	if(!adminUsers.isEmpty()) {
        		resource.setAdminUsers(adminUsers);
                V2UserInfoResource userInfoData = new V2UserInfoResource();
                userInfoData.setUserId(userId);
                userInfoData.setTeam(team);
                userInfoData.setUserName(piiDataManager.encryptData(userName, "name"));
                userInfoData.setEmail(piiDataManager.encryptData(email, "email"));
                userInfoData.setPhoneNum(piiDataManager.encryptData(phoneNum, "phone"));
                userInfoData.setMobileNum(piiDataManager.encryptData(mobileNum, "phone"));
                userInfoData.setJobPosition(jobPosition);
                resource.setUserInfo(userInfoData);
                resource.setCopyContentsToNewOrganization(copyContentsToNewOrganization);
                resource.setRoleName(roleName);
                resource.setGroupId(groupId);
                resource.setOrganizationName(organizationName);
                resource.setOrganizationGroupName(organizationGroupName);
                return resource;
        	}
        }
        
        // Empty request fields fall back to the stored values, decrypted where the column is
        // encrypted; a group id of null or 0 means the current group, and a missing organization
        // group name means the one managed now.
        if(roleName.equals("")) roleName = editUser.getRole_name();
        if(userName.equals("")) userName = piiDataManager.decryptData(editUser.getUser_name());
        if(email.equals("")) email = piiDataManager.decryptData(editUser.getEmail());
        if(phoneNum == null) phoneNum = piiDataManager.decryptData(editUser.getPhone_num());
        if(mobileNum == null) mobileNum = piiDataManager.decryptData(editUser.getMobile_num());
        if(groupId == null || groupId == 0) groupId = editUser.getGroup_id();
        if(organizationName.equals("")) organizationName = editUser.getOrganization();
        if(filter.getOrganizationGroupName() == null) organizationGroupName = userGroupInfo.getCurMngOrgGroup(userId);

        
        AbilityUtils ability = new AbilityUtils();
        boolean canWriteUser = ability.checkAuthority("User Write");
        User loginUser = SecurityUtils.getUserContainer().getUser();
        // The target's current organization name, its id and the current role id are kept for the
        // last-administrator check below.
        User selectedUser = userInfo.getUserInfo(userId);
        String selectedUserOrgName = selectedUser.getOrganization();
        Long selectedUserOrgId = userGroupInfo.getOrgGroupIdByName(selectedUserOrgName);
        Long selectedUserRoleId = roleInfo.getRoleIdByRoleName(selectedUser.getRole_name());

        // validate input data
        if (loginUser == null || !canWriteUser || (!RoleUtils.isServerAdminRole(loginUser) && ((roleName == null || RoleUtils.isServerAdminRole(roleName))))) {
            // Same caller rule as saveUser: no session user, no User Write, or a
            // non-server-administrator asking for a null or server-administrator role ends here.
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
        // update user
        String userID = StrUtils.nvl(userId);
        // A second fallback pass on a freshly loaded record; a null team or job position falls
        // back here.
        User user = userInfo.getAllByUserId(userID);
        team = team == null ? user.getTeam() : team;
        roleName = roleName.equals(""  ) ? user.getRole_name(): roleName;
        userName = userName.equals("") ? user.getUser_name() : userName;
        email = email.equals("") ? user.getEmail() : email;
        phoneNum = phoneNum == null ? user.getPhone_num() : phoneNum;
        mobileNum = mobileNum == null ? user.getMobile_num() : mobileNum;
        jobPosition = jobPosition == null ? user.getJob_position() : jobPosition;
        // Only admin may edit admin; the role must be assignable by the caller; and only
        // administrators and server administrators may edit users who hold either of those roles.
        if (userID.equals("admin") && !loginUser.getUser_id().equals("admin")) {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
        } else if (!checkAssignableRoles(roleName)) {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
        } else if (!RoleUtils.isAdminRole(loginUser) && !RoleUtils.isServerAdminRole(loginUser) && (selectedUser.getRole_name().equals("Administrator") || selectedUser.getRole_name().equals("Server Administrator"))) {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
        }
        // A server-administrator role demands organization ROOT, group id 0 and no organization
        // group.
        if (RoleUtils.isServerAdminRole(roleName)) {
            if (!(organizationName.equals(ROOT) && groupId == 0)) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SERVER_ADMIN_ORGANIZATION_NAME_N_GROUP_NAME_ROOT);
            }
            if (!StrUtils.nvl(organizationGroupName).equals("")) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SERVER_ADMIN_CANNOT_HAVE_ORGANIZATION_GROUP);
            }
        }
        // Callers who are neither server administrators nor administrators may only edit users
        // sharing their root group.
        if (!(RoleUtils.isServerAdminRole(loginUser) || RoleUtils.isAdminRole(loginUser)) && loginUser.getRoot_group_id().longValue() != user.getRoot_group_id().longValue()) {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }

		// Personal fields are encrypted again after the fallbacks, so decrypted stored values are
		// written back in encrypted form.
		user.setUser_name(piiDataManager.encryptData(userName, "name"));
        user.setEmail(piiDataManager.encryptData(email, "email"));
        user.setPhone_num(piiDataManager.encryptData(phoneNum, "phone"));
        user.setMobile_num(piiDataManager.encryptData(mobileNum, "phone"));
        user.setTeam(team);
        user.setJob_position(jobPosition);
        
        // Id of the requested role, compared with the current one to detect a role change.
        Long roleIdl = roleInfo.getRoleIdByRoleName(roleName);

        if (!groupId.toString().equals("")) {
            String groupName = userGroupInfo.getGroupNameByGroupId(groupId);
            user.setGroup_name(groupName);
        } else {
            User tmpUser = userInfo.getUserInfo(userID);
            groupId = tmpUser.getGroup_id();
            String groupName = userGroupInfo.getGroupNameByGroupId(tmpUser.getGroup_id());
            user.setGroup_name(groupName);
        }

        // If the target is an administrator, is the only one in their organization, the role is
        // changing and the organization is not ROOT, the edit is refused so that organization
        // keeps an administrator.
        int orgAdminCnt = userGroupInfo.getOrgAdminCount(selectedUserOrgId);

        if (RoleUtils.isAdminRole(selectedUser) && orgAdminCnt <= 1 && roleIdl.longValue() != selectedUserRoleId.longValue() && !selectedUserOrgName.equals(ROOT)) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUIRE_AN_ADMIN_IN_ORGANIZATION);
        } else {
            RoleInfo roleDao = RoleInfoImpl.getInstance();
            long roleId = roleDao.getRoleIdByRoleName(roleName);
            
            // A role with rule-manager abilities requires the target to be in ROOT already, unless
            // the new role is Server Administrator, which moves them to ROOT below.
            int resultCnt = roleDao.getCntRuleManagerAbilityByRoleId(roleId);
            if (resultCnt > 0 && !selectedUserOrgName.equals(ROOT) && !roleName.equals("Server Administrator")) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ASSIGN_RULEMANAGER_ONLY_ADMIN_GROUP);
            }
            
            // Promotion to Server Administrator from outside ROOT moves the user: content is
            // optionally copied to ROOT, organization and group become ROOT with root group id 0,
            // old mappings are deleted, the user is stored, default content and playlist groups
            // and the device map menu are recreated, and approval is stored through
            // setApprovalByUser.
            if (roleName.equals("Server Administrator") && !organizationName.equals(ROOT)) {
                // Move Server Administrator to 'ROOT' Organization
                if(copyContentsToNewOrganization) {
                    ContentInfo cInfo = ContentInfoImpl.getInstance();
                    cInfo.copyContents(userID, userGroupInfo.getOrgGroupIdByName(ROOT));
                }
                user.setOrganization(ROOT);
                user.setGroup_name(ROOT);
                user.setRoot_group_id(0L);
                userInfo.deleteMappingInfoByUserID(user.getUser_id());
                userInfo.setUser(user);
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                contentInfo.addDefaultGroup(user.getUser_id());
                PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
                playlintInfo.addDefaultGroup(user.getUser_id());
    
                DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
                menuDao.addDeviceMapMenuUser(user.getUser_id());
                userInfo.setApprovalByUser(user);;
            } else {
                // Otherwise only the user-to-group mapping moves to the chosen group.
                userGroupInfo.setUserGroupMapGroupUserIdByUserId(userID, groupId);
            }
        }

        // add role map user
        roleInfo.setRoleIdMapRoleUserByUserId(roleIdl, userID);

        // Every edit that gets this far updates the role mapping and role name and saves the user
        // row.
        user.setRole_name(roleName);

        userInfo.setUser(user);
        
        // A non-empty organization group makes the user a manager of it. Becoming one hands all
        // their content and playlists to the admin; an existing manager hands over only items in
        // organizations absent from the new group, e.g. moving from organizations 1 and 2 to a
        // group of 2 and 3 transfers what they own in 1.
        if(organizationGroupName != null && !organizationGroupName.isEmpty()) {
            if (!user.isMu()) {
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                contentInfo.transferContentToAdmin(user);
                PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
                playlistInfo.transferPlaylistToAdmin(user);
                userInfo.setMUByUserId(userId, "Y");
            } else {
                List<Long> fromOrgIdList = organizationGroupInfo.getMngOrgIdListByUserId(user.getUser_id());
                List<Long> toOrgIdList = organizationGroupInfo.getMngOrgIdListByOrganizationGroupName(organizationGroupName);
                // removeAll leaves only the organizations being dropped.
                fromOrgIdList.removeAll(toOrgIdList);
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
                for (long orgId : fromOrgIdList) {
                    long contentCnt = contentInfo.getCntAllContents(user.getUser_id(), orgId);
                    long playlistCnt = playlistInfo.getCntAllPlaylists(user.getUser_id(), orgId);
                    if (contentCnt > 0 || playlistCnt > 0) {
                        contentInfo.transferContentToAdmin(user, orgId);
                        playlistInfo.transferPlaylistToAdmin(user, orgId);
                    }
                }
            }
            userGroupInfo.setCurMngOrgGroup(userId, organizationGroupName);
        } else {
            // No organization group for a current manager ends management: all content and
            // playlists go to the admin, the current group is unset and the manager flag becomes
            // N.
            if(user.isMu()) {
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                contentInfo.transferContentToAdmin(user);
                PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
                playlistInfo.transferPlaylistToAdmin(user);
                userGroupInfo.unsetCurMngOrgGroup(userId);
                userInfo.setMUByUserId(userId, "N");
            }
        }
        
        // The response echoes the applied values, with personal fields encrypted as they are
        // stored.
        V2UserInfoResource userInfoData = new V2UserInfoResource();
        userInfoData.setUserId(userId);
        userInfoData.setTeam(team);
        userInfoData.setUserName(piiDataManager.encryptData(userName, "name"));
        userInfoData.setEmail(piiDataManager.encryptData(email, "email"));
        userInfoData.setPhoneNum(piiDataManager.encryptData(phoneNum, "phone"));
        userInfoData.setMobileNum(piiDataManager.encryptData(mobileNum, "phone"));
        userInfoData.setJobPosition(jobPosition);
        resource.setUserInfo(userInfoData);
        resource.setCopyContentsToNewOrganization(copyContentsToNewOrganization);
        resource.setRoleName(roleName);
        resource.setGroupId(groupId);
        resource.setOrganizationName(organizationName);
        resource.setOrganizationGroupName(organizationGroupName);

        return resource;
    }

	/**
	 * Returns one user's details, or the caller's own when no id is given.
	 */
	@Override
	public V2UserResource getUser(String userId) throws Exception {
		V2UserResource resource = new V2UserResource();
		UserInfo userInfo = UserInfoImpl.getInstance();
        User inputUser = null;
		User loginUser = null;
        loginUser = SecurityUtils.getUserContainer().getUser();
		if (userId != null && !userId.equalsIgnoreCase("")) {
			inputUser = userInfo.getUserByUserId(userId);
			// An approved, non-deleted user is reloaded with the full record; withdrawn and
			// pending users are described from the basic record.
			if (inputUser.getIs_deleted().equals("N") && inputUser.getIs_approved().equals("Y")) {
				inputUser = userInfo.getAllByUserId(userId);
			}
			// Reading another user needs authority over that id and read permission on users.
			if (!userId.equalsIgnoreCase(loginUser.getUser_id())) {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
				if (!SecurityUtils.checkReadPermissionWithOrgAndId("User", userId)) {
					throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE,"read");
				}
			}
            return getUserInfomation(inputUser, resource);
		} else {
            return getUserInfomation(loginUser, resource);
        }
	}

	/**
	 * Builds the caller's own profile from getUser's result, copied by Spring
	 * BeanUtils.copyProperties, which copies same-named properties.
	 */
	@Override
	public V2MeResource getMe() throws Exception {
		User user = SecurityUtils.getUserContainer().getUser();
		String userId = user.getUser_id();
		V2MeResource r2 = new V2MeResource();
		V2UserResource r1 = getUser(userId);
		BeanUtils.copyProperties(r1, r2);
		r2.setIsMu(user.getIs_mu());
		long mngOrgId = -1L;
		String mngOrgName = "";
		List<UserGroup> userManageGroupList = new ArrayList<UserGroup>();
		// Managers also get their current organization id and managed group list; the
		// multi-organization and first-login flags come from the session user.
		if (user.isMu()) {
			mngOrgId = user.getRoot_group_id();
			r2.setMngOrgId(user.getRoot_group_id());
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			userManageGroupList = userGroupInfo.getMngGroupListByUserId(user.getUser_id());
			r2.setMngOrgGroupList(userManageGroupList);
		}
		r2.setFirstLogin(user.getIs_first_login());
		return r2;
	}
	
	/**
	 * Withdraws (soft-deletes) users in bulk and returns success and fail lists with the reason.
	 */
	@Override
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2UserWithdrawalResource withdrawnUser(HttpServletRequest request, V2UserDeleteResource resource) throws Exception {
        List<String> userIds = resource.getIds();
        String reason = resource.getReason();

		// Every id is authority-checked first; if any fails, the whole request fails before any
		// change is made.
		boolean flag = false;
		for (int i = 0; i < userIds.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}
        AbilityUtils ability = new AbilityUtils();
        boolean canWriteUser = ability.checkAuthority("User Write");
        UserInfo userInfo = UserInfoImpl.getInstance();
        RoleInfo roleInfo = RoleInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        UserLogManagerImpl.getInstance();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        V2UserWithdrawalResource newResource = new V2UserWithdrawalResource();
        List<String> withdrawalUserId = new ArrayList<String>();
        List<V2CommonDeleteFail> withdrawalFailUserId = new ArrayList<V2CommonDeleteFail>();
        String adminUserId = SecurityUtils.getLoginUserId();
        // Without User Write the request fails with UNAUTHORIZED_NOT_FOUND_USER_DETAIL.
        if (canWriteUser) {
            reason = StrUtils.nvl(reason);
            String orgName = userContainer.getUser().getOrganization();
            Long userOrgId = userGroupInfo.getOrgGroupIdByName(orgName);
            ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
            Map settingMap = serverSetupDao.getServerInfoByOrgId(userOrgId);

            ContentInfo cInfo = ContentInfoImpl.getInstance();
            LogInfoImpl.getInstance();
            for (int i = 0; i < userIds.size(); i++) {
                String userId = userIds.get(i);
                try {
                    // Per-user rules, in order: nobody withdraws themselves; the id must exist;
                    // admin is never withdrawn; only admin withdraws a server administrator; only
                    // a server administrator withdraws an administrator; and a server
                    // administrator cannot withdraw the last administrator of a non-ROOT
                    // organization.
                    if(userId.equals(SecurityUtils.getLoginUserId())) {
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_YOURSELF_NOT_DELETE);
                    }
                    User deleteUser = userInfo.getUserByUserId(userId);
                    if(deleteUser == null) {
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "userId");
                    }
                    Role delUserRole = roleInfo.getRoleByUserId(deleteUser.getUser_id());
                    User executer = userInfo.getUserByUserId(SecurityUtils.getLoginUserId());
                    Role executerRole = roleInfo.getRoleByUserId(SecurityUtils.getLoginUserId());

                    long orgId = userGroupInfo.getOrgGroupIdByName(deleteUser.getOrganization());

                    int orgAdminCnt = userGroupInfo.getOrgAdminCount(orgId);

                    if (deleteUser.getUser_id().equals("admin")) {
                        throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
                    } else if (RoleUtils.isServerAdminRole(delUserRole.getRole_name()) && !executer.getUser_id().equals("admin")) {
                        throw new RestServiceException(RestExceptionCode.FORBIDDEN_SERVER_ADMINISTRATOR_NOT_DELETE);
                    } else if (!(RoleUtils.isServerAdminRole(executerRole.getRole_name())) && RoleUtils.isAdminRole(delUserRole.getRole_name())) {
                        throw new RestServiceException(RestExceptionCode.FORBIDDEN_NOT_SERVER_ADMINISTRATOR);
                    } else if (RoleUtils.isServerAdminRole(executerRole.getRole_name()) && orgAdminCnt <= 1 && RoleUtils.isAdminRole(delUserRole.getRole_name()) && !deleteUser.getOrganization().equals(ROOT)) {
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUIRE_AN_ADMIN_IN_ORGANIZATION);
                    }

                    // The user is removed as approver of all content; content left with no
                    // approver is set APPROVED, so it does not wait on a withdrawn approver.
                    List tmpContentList = cInfo.getContentApproverInfoByUserId(userId);
                    cInfo.deleteContentApproverMapByUserId(userId);
                    userInfo.setContentApprover(userId, "N");
                    for (int j = 0; j < tmpContentList.size(); j++) {
                        Map map = (Map)tmpContentList.get(j);
                        List tmpApproverList = cInfo.getContentApproverListByContentId((String)map.get("CONTENT_ID"));
                        if (tmpApproverList == null || tmpApproverList.size() == 0) {
                            cInfo.setApprovalStatus((String)map.get("CONTENT_ID"), "APPROVED", "");
                        }
                    }

                    // Marks the row deleted with the reason; rule-manager removal follows only
                    // when that returns true and the setting is true.
                    boolean userDeleteResult = userInfo.setIsDeletedByUserId(reason, userId, false);
                    if (userDeleteResult) {
                        if (CommonConfig.get("rulemanager.enable") != null && CommonConfig.get("rulemanager.enable").equals("true")) {
                            ExternalSystemUtils exSystemUtils = new ExternalSystemUtils();
                            exSystemUtils.ruleManagerDeleteUser(deleteUser.getUser_id());
                        }
                    }
                    // transfer to admin user

                    ContentInfo contentInfo = ContentInfoImpl.getInstance();
                    // Their content and playlists go to the admin before their groups are deleted.
                    contentInfo.transferContentToAdmin(deleteUser);
                    contentInfo.deleteGroupByCreatorId(deleteUser.getUser_id());
                    PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
                    playlistInfo.transferPlaylistToAdmin(deleteUser);
                    playlistInfo.deleteGroupByCreatorId(deleteUser.getUser_id());
                    // A failure deleting the user's logs is logged and does not fail the
                    // withdrawal.
                    try {
                        LogDao logdao = new LogDao();
                        logdao.deleteLogByUserId(userId);
                    } catch (Exception e) {
                        logger.error(e);
                    }

                    // Dashboard settings and organization-group management are cleared last; only
                    // after all these steps is the id listed as withdrawn.
                    userInfo.deleteDashboardUserInfoByUserId(userId);

                    userGroupInfo.unsetCurMngOrgGroup(userId);

                    withdrawalUserId.add(userId);
                } catch (RestServiceException e) {
                    // Rule violations keep their own message and code; any other exception is
                    // reported as INTERNAL_SERVER_ERROR_UNKNOWN.
                    V2CommonDeleteFail failData = new V2CommonDeleteFail();
                    failData.setId(userId);
                    failData.setReason(e.getErrorMessage());
                    failData.setReasonCode(e.getErrorCode());
                    withdrawalFailUserId.add(failData);
                } catch (Exception e) {
                    V2CommonDeleteFail failData = new V2CommonDeleteFail();
                    failData.setId(userId);
                    failData.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN.getMessage());
                    failData.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN.getCode());
                    withdrawalFailUserId.add(failData);
                }
            }
            newResource.setWithdrawalSuccessList(withdrawalUserId);
            newResource.setWithdrawalFailList(withdrawalFailUserId);
            newResource.setReason(reason);
        } else {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
		return newResource;
	}

    /**
     * Permanently deletes users who were already withdrawn, after the same all-or-nothing
     * authority check as withdrawnUser and the User Write check.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public V2CommonBulkResultResource<String, V2CommonDeleteFail> removeUser(V2CommonIds body) throws SQLException, Exception {
        AbilityUtils ability = new AbilityUtils();
        boolean canWriteUser = ability.checkAuthority("User Write");
        UserInfo userInfo = UserInfoImpl.getInstance();
        UserLogManagerImpl.getInstance();
        List<String> userId = body.getIds();

		boolean flag = false;
		for (int i = 0; i < userId.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if(flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}
        V2CommonBulkResultResource<String, V2CommonDeleteFail> data = new V2CommonBulkResultResource<>();
        List<String> removedUserId = new ArrayList();
        List<String> removedFailUserId = new ArrayList();
        if (canWriteUser) {
            for (int i = 0; i < userId.size(); i++) {
                String delUserId = userId.get(i);
                try {
                    User removeUser = userInfo.getUserByUserId(delUserId);
                    // Only a record with is_deleted Y is deleted; a deletion count of 1 means
                    // success and any other count or an exception means failure. Ids that do not
                    // exist or are not withdrawn land in neither list.
                    if (removeUser != null && removeUser.getIs_deleted().equalsIgnoreCase("Y") ) {
                        int removeUserResult = userInfo.deleteUser(delUserId);
                        if (removeUserResult == 1) {
                            try {
                                removedUserId.add(delUserId);
                            } catch (Exception e) {
                                logger.error(e.getMessage());
                            }
                            
                        } else {
                            removedFailUserId.add(delUserId);
                        }
                    }
                } catch (Exception e) {
                    logger.error(e);
                    removedFailUserId.add(delUserId);
                }
            }

            // Fail entries carry only the id, with no reason.
            List<V2CommonDeleteFail> failDataList = new ArrayList<V2CommonDeleteFail>();
            for (String failUserId : removedFailUserId) {
                V2CommonDeleteFail failData = new V2CommonDeleteFail();
                failData.setId(failUserId);
                failDataList.add(failData);
            }
            data.setFailList(failDataList);
            data.setSuccessList(removedUserId);
        } else {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
        return data;
    }


    /**
     * Dispatches a bulk approval or rejection after checking authority over every id.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public V2ApprovalResource approvalCheck(V2ApprovalResource resource) throws Exception {
        String approvalStatus = resource.getApprovalStatus();
        Long groupId = resource.getGroupId();
        Long roleId = resource.getRoleId();
        String rejectReason = resource.getRejectReason();
        List<String> userIds = resource.getIds();

		boolean flag = false;
		for (int i = 0; i < userIds.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}
			
        UserInfo userInfo = UserInfoImpl.getInstance();
        // APPROVED goes to approval with the chosen group and role.
        if(approvalStatus.equals("APPROVED")) {
        	return approval(userIds, groupId, roleId);
        } else if (approvalStatus.equals("REJECTED")) {
            // Rejection first makes sure no id is an organization-move request; one such id fails
            // the whole request before anyone is rejected.
            for(int i=0;i<userIds.size();i++) {
                User rejectUser = userInfo.getUserByUserId(userIds.get(i));
                if (rejectUser.getApproval_type().equals("TEXT_MOVE_ORGAN_P")) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ORGANIZATION_MOVE_NOT_REJECT);
                }
            }
        	return rejectUser(userIds, rejectReason);
        } else {
        	// Any other status value is refused.
        	throw new IllegalArgumentException("Invalid approval value");
        }
    }

	/**
	 * Approves pending users into one group with one role. Authority is checked for each id
	 * against the target group; groupId and roleId are required, and role id 1 is accepted only
	 * with group id 0.
	 */
	private V2ApprovalResource approval(List<String> userIds, Long groupId, Long roleId) throws Exception {

		boolean flag = false;
		for (int i = 0; i < userIds.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, groupId, userIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}

		// to prevent error, check params
		if(groupId == null) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupId");
		if(roleId == null) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "roleId");
		if(roleId == 1L && groupId != 0) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SERVER_ADMIN_CANNOT_APPLIED_SUB_ORGANIZATION_USERS);
		}


		 AbilityUtils ability = new AbilityUtils();
		 boolean canWriteUser = ability.checkAuthority("User Write");
		 UserInfo userInfo = UserInfoImpl.getInstance();
		 RoleInfo roleInfo = RoleInfoImpl.getInstance();
		 UserLogManagerImpl.getInstance();
		 V2ApprovalResource newResource = new V2ApprovalResource();;
		 UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		 String adminUserId = SecurityUtils.getLoginUserId();
		 // For each user the role name and group name are set from the given ids; a missing role
		 // name becomes empty.
		 if(canWriteUser){	 
			 for(String userId:userIds) {
				 User user = userInfo.getUserByUserId(userId);
				 String roleName = roleInfo.getNameByRoleId(roleId);
				 roleName = StrUtils.nvl(roleName);
				 UserGroup userGroup = userGroupInfo.getGroupById(groupId);
				 user.setRole_name(roleName);
				 user.setGroup_name(userGroup.getGroup_name());
				 
				 // A new sign-up (TEXT_NEW_P) gets its FTP account with the password stored in its
				 // record, plus default content and playlist groups; any other request, such as an
				 // organization move, has its old mappings removed instead.
				 if(user.getApproval_type().equals("TEXT_NEW_P")) {
					BaseUser ftpUser = new BaseUser();
					ftpUser.setName(user.getUser_id());
					ftpUser.setPassword(user.getPassword());
			 
					UserManager userMgr = (new DbUserManagerFactory()).createUserManager();
					userMgr.save(ftpUser);
				 
					ContentInfo contentInfo = ContentInfoImpl.getInstance();
					contentInfo.addDefaultGroup(user.getUser_id());
					PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
					playlistInfo.addDefaultGroup(user.getUser_id());
				 }
				 else {
					userInfo.deleteMappingInfoByUserID(user.getUser_id());
				 }
				 
				 // Approval is stored with the new role and group, and every approved user gets a
				 // device map menu entry; the response repeats the group and role ids.
				 userInfo.setApprovalByUser(user);
				 
				 DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
				 menuDao.addDeviceMapMenuUser(user.getUser_id());
				
				 newResource.setApprovalStatus("APPROVED");
				 newResource.setGroupId(groupId);
		         newResource.setRoleId(roleId);
			 }
       } else {
           throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
       }
		return newResource;
	}

    /**
     * True when any account row has this id; null is looked up as the empty string.
     */
    @Override
    public boolean checkUserIdPresent(String userId) throws Exception {
        userId = StrUtils.nvl(userId);
        boolean userIdPresent = true;
        UserInfo userInfo = UserInfoImpl.getInstance();
        if (userInfo.getCountByUserIdForCheck(userId) == 0) {
            userIdPresent = false;
        }
        return userIdPresent;
	}
    

    /**
     * Result codes: 1 means the id is free, 20 means the LDAP id is free but the user id is taken,
     * 0 means a duplicate.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public V2CheckIdDuplicationResource checkIdDuplication(String userId, String ldapFullId) throws Exception {
        userId = StrUtils.nvl(userId);
        ldapFullId = StrUtils.nvl(ldapFullId);
        UserInfo userInfo = UserInfoImpl.getInstance();
        V2CheckIdDuplicationResource newResource = new V2CheckIdDuplicationResource();
        int duResult = 0;
        boolean isDuplicated = true;
        
        // With an LDAP id, the id admin or an LDAP id already in use gives 0 at once. For example,
        // a free LDAP id with a taken user id gives 20 with duplicated still true.
        if(ldapFullId != null && !ldapFullId.equals("")) {
            if(!userId.equals("admin") && userInfo.getCountByLDAPUserFullIdForCheck(ldapFullId) <= 0) {
                if(userInfo.getCountByUserIdForCheck(userId) == 0) {
                    duResult = 1;
                    isDuplicated = false;
                }
                else duResult = 20;
            } else {
            	duResult = 0;
            	isDuplicated = true;
            }
            
        } else {
            // Without an LDAP id only the user id is counted: 0 matches gives 1 and not
            // duplicated, otherwise 0 and duplicated.
            if(userInfo.getCountByUserIdForCheck(userId) == 0) {
                duResult = 1;
                isDuplicated = false;
            }
        }

        newResource.setUserId(userId);
        newResource.setLdapFullId(ldapFullId);
        newResource.setResult(duResult);
        newResource.setDuplicated(isDuplicated);
        return newResource;
    }
    
    /**
     * Rejects pending sign-ups after the per-id authority check and the caller's User Write check,
     * returning the status and reason.
     */
    private V2ApprovalResource rejectUser(List<String> userIds, String rejectReason) throws Exception {

		boolean flag = false;
		for (int i = 0; i < userIds.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}

		String adminUserId = SecurityUtils.getLoginUserId();
		 UserInfo userInfo = UserInfoImpl.getInstance();
		 V2ApprovalResource newResource = new V2ApprovalResource();
		 AbilityUtils ability = new AbilityUtils();
		 boolean canWriteUser = ability.checkAuthority("User Write");
		 UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		 UserLogManagerImpl.getInstance();
		 UserContainer userContainer = SecurityUtils.getUserContainer();	    
		 rejectReason = StrUtils.nvl(rejectReason);
		 String orgName = userContainer.getUser().getOrganization();
		 Long userOrgId = userGroupInfo.getOrgGroupIdByName(orgName);
		 ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		 Map infoMap = serverSetupDao.getServerInfoByOrgId(userOrgId);
		 if(canWriteUser) {
		 	// Mail settings come from the caller's organization, where SMTP_ENABLE must be a
		 	// non-null Boolean; template location and URL come from configuration.
		 	boolean mailEnable = (Boolean)infoMap.get("SMTP_ENABLE");
            String templetURL = CommonConfig.get("mail.templet.url");
            String templetPath = CommonConfig.get("mail.templet.path");
            for (String userId: userIds) {            
                User rejectUser = userInfo.getUserByUserId(userId);
                // Organization-move requests are skipped entirely: continue jumps past both the
                // mail and the deletion below, so those users are left untouched.
                if (rejectUser.getApproval_type().equals("TEXT_MOVE_ORGAN_P")) {
                 	continue;
                } else {
                    Mail mail = new Mail();
                    mail.setFrom(SecurityUtils.getUserContainer().getUser().getEmail());
                    mail.setToList(rejectUser.getEmail());
                    mail.setSubject("Reject Join Request");
                    String contentTitle = "Sign up failed due to the following reason.";
                    String subTitle = "Reject Join Request";
                    String content = "Reject Reason : ";
                    MailTemplet mt = new MailTemplet(templetPath + "/" + "mail_templete.html");
                    mt.set("templetURL", templetURL);
                    mt.set("mailTitle", contentTitle);
                    mt.set("subTitle", subTitle);
                    // Line breaks in the reason become <br> so they render in the HTML mail body.
                    String reasonBr = rejectReason.replaceAll("\r\n", "<br>"); 
                    mt.set("contentName", content);
                    mt.set("content", reasonBr);
                    mail.setBody(mt.getContent());
                    boolean rejectUserResult = false;
                    // Send failures are only logged; the finally block records the rejection
                    // either way, and then the user row is deleted.
                    if (mailEnable) {
                        try {
                            MailManagerInterface mailManager = MailManager.getInstance();
                                mailManager.sendEmail(mail, infoMap);
                        } catch (Exception me) {
                            logger.error("Failed to send mail.");
                        } finally {
                            rejectUserResult = userInfo.setRejectUser(rejectReason, userId);
                        }
                    } else {
                        rejectUserResult = userInfo.setRejectUser(rejectReason, userId);
                    }                    
                }
                // delete the rejected user
                userInfo.deleteUser(userId);

            }
            newResource.setApprovalStatus("REJECTED");
            newResource.setRejectReason(rejectReason);
        } else {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
		return newResource;
    }

    /**
     * Replaces a user's password with a random one from getPasswd, flags it for reset, and returns
     * it under tempPW.
     */
    @Deprecated
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public ResponseBody resetPassword(HttpServletRequest request, String userId) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        SecurityUtils.getLocale();
        String adminUserId = SecurityUtils.getLoginUserId();
        String MessageKey = "TEXT_ROOT_GROUP_NAME_P"; 

        UserLogManagerImpl.getInstance();
        AbilityUtils ability = new AbilityUtils();
        UserInfo userInfo = UserInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        boolean canWriteUser = ability.checkAuthority("User Write");    
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        String adminGroupName = ADMINISTRATORS;
        if (canWriteUser) {
            userId = StrUtils.nvl(userId);
            User user = userInfo.getAllByUserId(userId);
            String organization;
            String userGroup = user.getGroup_name();

            List<UserGroup> organList = userGroupInfo.getAllOrganizationGroup();

            if (userGroup.equals("ROOT")) {
                organization = adminGroupName;
                userGroup = adminGroupName;
            }
            String tempPW = getPasswd();
            user.setPassword(tempPW);
            user.setIs_reset_pwd("Y");
            userInfo.setUser(user);
            // When the caller resets their own password, the session user and cached user info get
            // it too, so the session matches the stored value.
            if (SecurityUtils.getLoginUserId().equals(userId)) {
                SecurityUtils.getUserContainer().getUser().setPassword(user.getPassword());
                
                // Update UserInfo instance in cache
                V2TokenUtils.updateUserInfoOnUserContainer(SecurityUtils.getUserContainer().getUser());
            }

            // The FTP account gets the same temporary password.
            BaseUser ftpUser = new BaseUser();
            ftpUser.setName(userId);
            ftpUser.setPassword(tempPW);

            UserManager userMgr = (new DbUserManagerFactory()).createUserManager();
            userMgr.save(ftpUser);
            
            result.put("status", "success");
            result.put("tempPW", tempPW);
            responseBody.setItems(result);
        } else {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
        return responseBody;
    }

    /**
     * Checks whether administrator rights can go to newUserId; success returns the English
     * confirmation text in errorMessage, and failure throws BAD_REQUEST_ADMIN_NOT_TRANSFER.
     */
    @Deprecated
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public ResponseBody checkTransfer(String newUserId) throws SQLException, Exception {
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0"); 
        String newAdminID = newUserId;
        boolean checked = false;
        UserInfo userInfo = UserInfoImpl.getInstance();
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        SecurityUtils.getLocale();       
        // The target must not be the caller, must exist, and must be neither withdrawn nor
        // pending.
        if (!newAdminID.equals(SecurityUtils.getLoginUserId()) && userInfo.getCountByUserId(newAdminID) > 0 && userInfo.getIsDeletedByUserId(newAdminID).equals("N") && userInfo.getIsApprovedByUserId(newAdminID).equals("Y")) {
            User newAdmin = userInfo.getAllByUserId(newAdminID);
            // It must also share the caller's root group.
            if (newAdmin.getRoot_group_id().equals(SecurityUtils.getLoginUser().getRoot_group_id())) {
                checked = true;
            }
        } 
        String transferMSG = "";
        if (checked) {
            responseBody.setStatus("Success");
            String MessageKey = "MESSAGE_USER_AVAILABLE_ID_TRANSFER_ADMIN_P"; 
            transferMSG = "You can transfer administrator privileges to the user ID.";
            responseBody.setErrorMessage(transferMSG);
            responseBody.setItems(result);
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ADMIN_NOT_TRANSFER);
        }
        return responseBody;
    }

    /**
     * Swaps roles between the caller and newAdminID: the caller takes newRoleName, which must be
     * assignable, and the new admin takes the caller's former role; then the new admin's group is
     * marked deletable through setCanDeleteByGroupId.
     */
    @Deprecated
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public ResponseBody saveTransfer(HttpServletRequest request, String userId, String newAdminID, String newRoleName) throws SQLException, Exception {
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        boolean checked = false;
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        SecurityUtils.getLocale();
        RoleInfo roleInfo = RoleInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        UserInfo userInfo = UserInfoImpl.getInstance();
        User user = SecurityUtils.getLoginUser();

        AbilityUtils ability = new AbilityUtils();
        boolean canWriteUser = ability.checkAuthority("User Write");   
        if (canWriteUser) {
            if (!checkAssignableRoles(newRoleName)) {
                throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
            }
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, newAdminID);
            long roleID = roleInfo.getRoleIdByRoleName(newRoleName);
            // Read before the caller's role changes; it is the role handed to the new admin.
            long adminRoleId = roleInfo.getRoleIdByRoleName(user.getRole_name());
            user.setRole_name(roleInfo.getNameByRoleId(roleID));
            userInfo.setUser(user);
            roleInfo.setRoleIdMapRoleUserByUserId(roleID, SecurityUtils.getLoginUserId());

            User newAdmin = userInfo.getAllByUserId(newAdminID);
            newAdmin.setRole_name(roleInfo.getNameByRoleId(adminRoleId));
            userInfo.setUser(newAdmin);
            roleInfo.setRoleIdMapRoleUserByUserId(adminRoleId, newAdminID);

            long groupId = userGroupInfo.getGroupIdByName(newAdmin.getGroup_name(), newAdmin.getRoot_group_id());
            userGroupInfo.setCanDeleteByGroupId(groupId);

            String MessageKey = "MESSAGE_USER_SUCCESS_TRANSFER_ADMIN_P"; 
            String transferMSG = "The administrator privileges have been transferred successfully.<br>Please log in again.";
            responseBody.setStatus("Success");
            responseBody.setErrorMessage(transferMSG);
            responseBody.setItems(result);
        } else {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
        return responseBody;
    }

	/**
	 * Lists the ids of users mapped to a role under user_list.
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getUsingRoleUsers(String role_id) {
		ResponseBody responseBody = new ResponseBody<>();

		responseBody.setApiVersion("2.0");
		LinkedHashMap<String, Object> result = new LinkedHashMap<>();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		String roleId = StrUtils.nvl(role_id);
		
		try {
			// A non-numeric role id or an SQL error is logged, and Success is returned with an
			// empty map; user_list appears only when the role has users.
			List<Map> userRoleList = roleInfo.getMappedUseListrByRoleId(Long.parseLong(roleId));
			int size = ((List) (userRoleList)).size();
			UserContainer userContainer = SecurityUtils.getUserContainer();
			String orgName = userContainer.getUser().getOrganization();
			if (size > 0) {
				HashMap<String, Object> userId = new HashMap<String, Object>();

				for (int i = 0; i < userRoleList.size(); i++) {
					// Keys use the position in the full mapping list, so ROOT callers get user_0,
					// user_1 and so on, while others see only their organization's users and keys
					// can skip numbers, e.g. user_0 and user_2.
					if (orgName.equals(ROOT)) {
						userId.put("user_" + i, userRoleList.get(i).get("user_id"));
					} else {
						if (userRoleList.get(i).get("organization").toString().equals(orgName)) {
							userId.put("user_" + i, userRoleList.get(i).get("user_id"));
						}
					}
				}
				result.put("user_list", userId);
			}		
		} catch (NumberFormatException | SQLException e) {
			logger.error("", e);
		}
        responseBody.setStatus("Success");
		responseBody.setItems(result);
		return responseBody;
	}
	
    /**
     * Multi-organization managers are refused, and users without device-group authority get
     * FORBIDDEN_PERMISSION_NOT_HAVE.
     */
    @Deprecated
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody checkDevicePermission(String userId) throws SQLException, Exception {
		ResponseBody responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		LinkedHashMap<String, Object> result = new LinkedHashMap<>();
		userId = StrUtils.nvl(userId);
		UserInfo userInfo = UserInfoImpl.getInstance();
		User user = userInfo.getAllByUserId(userId);
		if(user.isMu()) {
		    throw new RestServiceException(RestExceptionCode.FORBIDDEN_USER_ID_MU);
		} else if (DeviceUtils.isDeviceGroupAuth(user)) {
			responseBody.setStatus("Success");
			// The user's root group id is returned under organization only when it is above 0.
			if(user.getRoot_group_id() > 0) {
			    result.put(ORGANIZATION, user.getRoot_group_id());
			}
			responseBody.setItems(result);
		} else {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE);
		}
		return responseBody;
	}
    
    /**
     * Grants a user permission on device groups after the authority and User Write checks.
     */
    @Deprecated
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody updateDeviceGroup(String strGroupId, String userId) throws SQLException, Exception {
		ResponseBody responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		LinkedHashMap<String, Object> result = new LinkedHashMap<>();
		userId = StrUtils.nvl(userId);

		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
		if (!new AbilityUtils().checkAuthority("User Write")) {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		DeviceGroupDao device_dao = new DeviceGroupDao();
		// The group ids travel as one string passed unchanged to DeviceGroupDao; a false result
		// becomes INTERNAL_SERVER_ERROR_SQLERROR.
		boolean dbResult = device_dao.addPermissionsDeviceGroup(userId, strGroupId);

		if (dbResult) {
			responseBody.setStatus("Success");
            result.put("permission", true);
            responseBody.setItems(result);
		} else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
		return responseBody;
	}

	/**
	 * Builds an 18-character random password from SecureRandom.
	 */
	private String getPasswd() {
        SecureRandom rand = new SecureRandom();
        StringBuffer sb = new StringBuffer("");
        int prev = -1;
        for(int i=0; i< 18; i++) {
            int rnd = Math.abs(rand.nextInt(13));
            // A draw in 0 to 12 picks the class by its remainder mod 3: 0 upper-case letter, 1
            // lower-case letter, 2 digit. A draw whose class equals the previous draw's is redrawn
            // without counting, so classes alternate, except after a draw of 0, which the prev > 0
            // test does not guard. E.g. draws 4 then 7 are both lower case, so 7 is redrawn.
            if(prev > 0 && (prev%3) == (rnd%3)) {
                i--;
                continue;
            } else {
                prev = rnd;
            }
            switch(rnd) {					
                case 0: case 3: case 6: case 9: case 12:
                    // nextDouble()*26 lies below 26, so adding 65 gives A to Z and adding 97 gives
                    // a to z.
                    char ch = (char)((rand.nextDouble()*26) + 65); 
                    sb.append(ch);
                    break;
                case 1: case 4: case 7: case 10:
                    char ch1 = (char)((rand.nextDouble()*26) + 97); 
                    sb.append(ch1);
                    break;
                case 2: case 5: case 8: case 11:
                    // Appends one digit from 0 to 9.
                    sb.append(Math.abs(rand.nextInt(10))); 
                    break;
                default: 
                    break;						
            }
        }
        return sb.toString();
    }
    
	/**
	 * First step of the reset flow: the user id and e-mail must match a stored user, then a code
	 * is generated, cached and mailed. The request is returned unchanged; the code travels only by
	 * mail.
	 */
	@Override
	public V2UserInfoResource4Password sendEmailForAuthenticationCode(V2UserInfoResource4Password resource4Password) throws Exception {
		UserInfo userInfo = UserInfoImpl.getInstance();

		checkUserByIdNameEmail(userInfo, resource4Password);
		sendAuthenticationCode(userInfo, resource4Password, resource4Password.getLocale());
		return resource4Password;
	}

	/**
	 * Second step: verifies the mailed code within 180000 ms (three minutes) of its issue and
	 * marks the cached entry authenticated, which saveResetPassword requires. For OTP resets it
	 * also resets the user's MFA setup.
	 */
	@Override
	public V2UserEncyptionTokenResource isValidEmailAuthenticationCode(V2UserEncyptionTokenResource resource) throws Exception {
		CASValue<Object> casObj = null;
		String resetPasswordHash = null;
		long resetPasswordTime = 0;
		long currTime = System.currentTimeMillis();
		Map<String, Object> resetPwInfoMap = null;
		try {
			// gets returns the cached map with its compare-and-set token; an empty map means no
			// code was issued or it was already removed.
			casObj = CacheFactory.getCache().gets(getAuthCacheKeyPrefix(resource.getAuthType()) + "_MAP" + resource.getUserId(), new HashMap<>());
			resetPwInfoMap = (Map) casObj.getValue();
			if (resetPwInfoMap.size() == 0) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "authentication token(" + resource.getEncryptionToken() + ")");
			}
			resetPasswordHash = (String) resetPwInfoMap.get(getAuthCacheKeyPrefix(resource.getAuthType()) + "_HASH_VALUE");
			resetPasswordTime = (Long) resetPwInfoMap.get(getAuthCacheKeyPrefix(resource.getAuthType()) + "_SETTING_TIME");
		}catch (SQLException e) {
			logger.error("isValidEmailAuthenticationCode error!" + e.getMessage());
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
		} catch (RestServiceException re) {
			if (re.getRestExceptionCode().getCode().equals("404001")) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "authentication token");
			}
		} catch (Exception e) {
			logger.error("isValidEmailAuthenticationCode error!" + e.getMessage());
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
		}
		
		// An expired code is removed from the cache, so a new one must be requested; e.g. a code
		// issued at t and checked at t+200000 ms is past the limit.
		if ((currTime - resetPasswordTime) > 180000) {
			deleteResetPasswordInfo(resource.getUserId(), resource.getAuthType());
			throw new RestServiceException(RestExceptionCode.REQUEST_TIMEOUT_USER_PW_AUTH_CODE);
		}
		// Exact string comparison with the cached code; a mismatch leaves the entry in place for
		// another try within the time limit.
		if (!resetPasswordHash.equals(resource.getEncryptionToken())) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USER_PW_AUTH_CODE_NOT_MATCH);
		}
		// The flag is saved with cas using the token from the earlier gets; an exception from that
		// write becomes INTERNAL_SERVER_ERROR.
		resetPwInfoMap.put(getAuthCacheKeyPrefix(resource.getAuthType()) + "_AUTHENTICATED_FLAG", true);
		try {
			CacheFactory.getCache().cas(getAuthCacheKeyPrefix(resource.getAuthType()) + "_MAP" + resource.getUserId(), casObj.getCas(), resetPwInfoMap);
		} catch (Exception e) {
			logger.error("isValidEmailAuthenticationCode error!" + e.getMessage());
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
		}
		V2UserEncyptionTokenResource ret = new V2UserEncyptionTokenResource();
		ret.setUserId(resource.getUserId());
		if("OTP".equalsIgnoreCase(resource.getAuthType())) {
			v2UserMfaService.resetMyMfa(resource.getUserId());
		}
		return ret;
	}

	/**
	 * Selects the cache namespace: OTP in any case gives RESET_OTP, anything else, null included,
	 * gives RESET_PASSWORD. Callers append _MAP and the user id for the entry key, e.g.
	 * RESET_OTP_MAPuser1, and the prefix again for field names such as RESET_PASSWORD_HASH_VALUE.
	 */
	private String getAuthCacheKeyPrefix(String authType) {
		String authTypeKey = "RESET_PASSWORD";
		if("OTP".equalsIgnoreCase(authType)) {
			authTypeKey = "RESET_OTP";
		}
		return authTypeKey;
	}

	/**
	 * Final step of the reset flow: stores a new password once the cached code and authenticated
	 * flag allow it, and returns the user id.
	 */
	@Override
	public V2UserPasswordEncyptionTokenResource saveResetPassword(V2UserPasswordEncyptionTokenResource resource) throws Exception {
		Boolean canResetPassword = false;
		String resetPasswordHash = null;
		UserInfo userInfo = UserInfoImpl.getInstance();
		User user = null;
		Map<String, String> msgMap = new HashMap<String, String>();
		MappingJackson2JsonView jsonView = new MappingJackson2JsonView();
		Map<String, Object> resetPwInfoMap = null;
		CASValue<Object> casObj = null;
		try {
			casObj = CacheFactory.getCache().gets(getAuthCacheKeyPrefix(resource.getAuthType()) + "_MAP" + resource.getUserId(), new HashMap<>());
			resetPwInfoMap = (Map) casObj.getValue();
			if (resetPwInfoMap.size() == 0) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_PW_TOKEN);
			}
			resetPasswordHash = (String) resetPwInfoMap.get(getAuthCacheKeyPrefix(resource.getAuthType()) + "_HASH_VALUE");
			canResetPassword = (Boolean) resetPwInfoMap.get(getAuthCacheKeyPrefix(resource.getAuthType()) + "_AUTHENTICATED_FLAG");
		} catch (RestServiceException re) {
			if (re.getRestExceptionCode().getCode().equals("404701")) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_PW_TOKEN);
			}
		} catch (Exception e) {
			logger.error("saveResetPassword error!" + e.getMessage());
		}
		// The request's token must equal the cached code.
		if (!resetPasswordHash.equals(resource.getEncryptionToken())) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USER_PW_AUTH_CODE_NOT_MATCH);
		}
		// A missing or false flag means the code was not verified; it is reported as
		// INTERNAL_SERVER_ERROR_UNKNOWN.
		if (canResetPassword == null || !canResetPassword) {
			logger.error("saveResetPassword error! : canResetPassword is null or not true.");
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
		} else {
			user = userInfo.getAllByUserId(resource.getUserId());
			if (user == null) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, resource.getUserId());
			}
			
			UserPasswordManager userPassword = UserPasswordManagerImpl.getInstance();
			// The new password and its confirmation go through the password policy before anything
			// is stored.
			userPassword.isValidPassword(resource.getUserId(), resource.getPassword(), resource.getPasswordConfirm(), user);
			
			// The reset flag is cleared, and the FTP account gets the same password.
			user.setPassword(resource.getPassword());
			user.setIs_reset_pwd("N");
			BaseUser ftpUser = new BaseUser();
			ftpUser.setName(user.getUser_id());
			ftpUser.setPassword(resource.getPassword());
			UserManager userMgr = (new DbUserManagerFactory()).createUserManager();
			// The FTP account is saved before the user row, so an FtpException skips the user
			// update and becomes INTERNAL_SERVER_ERROR.
			try {
			    userMgr.save(ftpUser);
                userInfo.setUser(user);
            } catch (FtpException e) {
                logger.error("saveResetPassword error! " + e.getMessage());
                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
            }
			// Deleting the entry afterwards means the same code cannot be used again.
			deleteResetPasswordInfo(resource.getUserId(), resource.getAuthType());
			V2UserPasswordEncyptionTokenResource ret = new V2UserPasswordEncyptionTokenResource();
			ret.setUserId(resource.getUserId());
			return ret;
		}
	}
	
		/**
		 * Removes the user's reset entry for the auth type; cache errors are logged and ignored.
		 */
		private void deleteResetPasswordInfo(String userId, String authType) {
		try {
			CacheFactory.getCache().delete(getAuthCacheKeyPrefix(authType) + "_MAP" + userId);
		} catch (Exception e1) {
			logger.error("UserPasswordResetController error!" + e1.getMessage());
		}
	}
	
	/**
	 * Finds the user by id and returns the record when the given e-mail matches.
	 */
	private User checkUserByIdNameEmail(UserInfo userInfo, V2UserInfoResource4Password resource) throws Exception{
		User user = null;
		try {
			user = userInfo.getAllByUserId(resource.getUserId());
		} catch (Exception exception) {
			throw new RestServiceException(RestExceptionCode.INVALID_DETAILS, resource.getEmail());
		}
		// Compares case-insensitively with the decrypted stored e-mail; a failed lookup and a
		// mismatch both raise INVALID_DETAILS with the given e-mail, so the caller cannot tell
		// which one failed.
		if (!resource.getEmail().equalsIgnoreCase(piiDataManager.decryptData(user.getEmail()))) {
			throw new RestServiceException(RestExceptionCode.INVALID_DETAILS, resource.getEmail());
		}
		return user;
	}
	
	/**
	 * Returns the user's root organization id when SMTP is enabled in that organization's
	 * settings, and -2 as a marker otherwise.
	 */
	private long getUserSMTPInfo(UserInfo userInfo, V2UserInfoResource4Password resource) throws Exception{
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		Long orgId = null;
		Map serverSetupMap = null;
		String smtpEnable = null;
		orgId = userInfo.getRootGroupIdByUserId(resource.getUserId());
		serverSetupMap = serverSetupDao.getServerInfoByOrgId(orgId);
		smtpEnable = serverSetupMap.get("SMTP_ENABLE").toString();
		// SMTP_ENABLE must be present in the map; its text counts as disabled when empty or false
		// in any case.
		if(smtpEnable == null || smtpEnable.equals("") || smtpEnable.equalsIgnoreCase("false")){
			return -2;
		}
		return orgId;
	}

	/**
	 * Creates the code, stores it in the cache and mails it to the user.
	 */
	private void sendAuthenticationCode(UserInfo userInfo, V2UserInfoResource4Password resource, String userLocale) throws Exception{
		Locale locale = new Locale(userLocale);
		Map<String, String> messages = new HashMap<String, String>();
		boolean isExistUser = false;
		Map<String, Object> resetPwValues = null;
		Long orgId = null;
		

		// SMTP must be enabled for the user's root organization, otherwise
		// SERVICE_UNAVAILABLE_SMTP_SERVER_NOT_EXIST is thrown before any code is made.
		if ((orgId = getUserSMTPInfo(userInfo, resource)) == -2) {
			throw new RestServiceException(RestExceptionCode.SERVICE_UNAVAILABLE_SMTP_SERVER_NOT_EXIST);
		}
		String resetPasswordHash = null;
		long passwordResetExpirationInMilliSec = System.currentTimeMillis();
		String mailTitle = null;
		String mailContent = null;
		// hash of user id, e-mail, issue time and a random nonce
		resetPasswordHash = resource.getUserId() + resource.getEmail() + passwordResetExpirationInMilliSec + new SecureRandom().nextLong();
		// The code is SecurityUtils.getEncryptedPassword over the user id, e-mail, issue time and
		// a random long, so two requests never reuse the same input.
		resetPasswordHash = SecurityUtils.getEncryptedPassword(resetPasswordHash);
		CASValue<Object> casObj = null;
		try {
			casObj = CacheFactory.getCache().gets(getAuthCacheKeyPrefix(resource.getAuthType()) + "_MAP" + resource.getUserId(), new HashMap<>());
		} catch (Exception e) {
			logger.error("V2UserMgr Service CacheFactory.getCache().gets error!" +  e.getMessage());
		}
		// A null cached value is replaced by a new map before the fields are set.
		resetPwValues = (Map) casObj.getValue();
		if (resetPwValues == null) {
			resetPwValues = new HashMap<>();
		}

		// Stores the code, the issue time that isValidEmailAuthenticationCode measures the three
		// minutes from, and an authenticated flag of false, replacing any earlier code for this
		// auth type.
		resetPwValues.put(getAuthCacheKeyPrefix(resource.getAuthType()) + "_HASH_VALUE", resetPasswordHash);
		resetPwValues.put(getAuthCacheKeyPrefix(resource.getAuthType()) + "_SETTING_TIME", passwordResetExpirationInMilliSec);
		resetPwValues.put(getAuthCacheKeyPrefix(resource.getAuthType()) + "_AUTHENTICATED_FLAG", false);
		
		try {
			// Writes with the token from gets; an error here is logged and the mail is still sent.
			CacheFactory.getCache().cas(getAuthCacheKeyPrefix(resource.getAuthType()) + "_MAP" + resource.getUserId(), casObj.getCas(), resetPwValues);
		} catch (Exception e1) {
			logger.error("V2UserMgr Service CacheFactory.getCache().cas error!" + e1.getMessage());
		}
		//set email data
		if("OTP".equalsIgnoreCase(resource.getAuthType())) {
			// Only the subject depends on the auth type; the body carries the code itself.
			mailTitle = "MagicINFO otp reset link";
		}else {
			mailTitle = "MagicINFO password reset link";
		}
		mailContent = "Here is your authentication code. ";
		mailContent += "Enter this authentication code in the Authentication Code field.<br>";
		mailContent += "Authentication Code: " + resetPasswordHash;
		
		// MailUtil.makeMail gets the user id and organization id; the log line records only those,
		// never the code.
		MailUtil.makeMail(mailTitle, mailContent, resource.getUserId(), orgId, "");
		logger.info("UserPasswordResetController: mail sent to " + resource.getUserId() + " orgId:" + orgId);
		
	}
	

    /**
     * Looks up a message by numeric code in the static table.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public V2ErrorMessageResource getErrorMessage(String errorCode) {
    	// An unknown number gives a null message, and a non-numeric code throws
    	// NumberFormatException from parseInt.
    	String errorMessage = errorList.get(Integer.parseInt(errorCode));
    	V2ErrorMessageResource resource = new V2ErrorMessageResource();
    	resource.setErrorMessage(errorMessage);
    	return resource;
	}
    
	/**
	 * Fills the message table; keys run from 1 to 49 and from 93 to 109 without 95, and 9 and 98
	 * carry the same text.
	 */
	private static Map<Integer, String> init() {
        Map<Integer, String> list = new HashMap<Integer, String>();

        list.put(1, "Select users that belong to the same organization.");
        list.put(2, "You cannot change the user group of the administrator group.");
        list.put(3, "Unable to delete yourself."); 
        list.put(4, "You cannot delete an administrator.");
        list.put(5, "You cannot change the user role of the administrator.");
        list.put(6, "Must be 5-20 characters"); 
        list.put(7, "User IDs can only contain alphanumeric characters and periods(.).");
        list.put(8, "The user ID you entered is available.");
        list.put(9, "The user ID you entered is already in use.<br>Please enter a different ID.");
        list.put(10, "The max length is 60.");
        list.put(11, "Enter the user ID.");
        list.put(12, "Enter the user name.");
        list.put(13, "You cannot use a name that consists of spaces only.");
        list.put(14, "Enter the password.");
        list.put(15, "Enter the password again for confirmation.");
        list.put(16, "The confirmation password must be identical with the password.");
        list.put(17, "Select the organization.");
        list.put(18, "Select a user group.");
        list.put(19, "Select a user role.");
        list.put(20, "Enter the e-mail address.");
        list.put(21, "The max length is 200.");
        list.put(22, "Invalid e-mail address format.<br>Enter a correct e-mail address.");
        list.put(23, "Invalid phone number.<br>Enter the numbers in front and behind of the -.");
        list.put(24, "Check whether the user ID is duplicate.");
        list.put(25, "You cannot change the user organization of the administrator.");
        list.put(26, "Email sent successfully.");
        list.put(27, "Failed to send the mail.");
        list.put(28, "Select a user(s) to reject.");
        list.put(29, "You cannot reject a user whose organization has been changed.");
        list.put(30, "You cannot edit the default roles.");
        list.put(31, "Select a role(s) to delete.");
        list.put(32, "You cannot delete the default roles.");
        list.put(33, "Unable to delete the role as it is being used by a user(s).");
        list.put(34, "Select at least one ability from the ability list.");
        list.put(35, "Enter the role name."); 
        list.put(36, "The role name you entered is available."); 
        list.put(37, "The role name you entered is already in use. Enter a different name."); 
        list.put(38, "Enter the role scope.");
        list.put(39, "Check whether the role name is duplicate.");
        list.put(40, "You can transfer administrator privileges to the user ID.");
        list.put(41, "The user ID does not exist or you cannot transfer administrator privileges to the user ID.");	
        list.put(42, "Enter the administrator ID of the new organization."); 
        list.put(43, "Check whether the administrator ID of the new organization is valid."); 
        list.put(44, "The password has been changed successfully.");
        list.put(45, "Your password has been reset by an administrator. Please change your password."); 
        list.put(46, "MIS_MESSAGE_LICENSE_REQUEST_P");
        list.put(47, "Check whether the nickname is duplicate.");
        list.put(48, "Invalid mobile phone number.<br>Enter the numbers in front and behind of the -.");
        list.put(49, "Select"); 
        list.put(93, "Use a password of 10 to 50 characters, using a combination of letters and numbers.");
        list.put(94, "For your password, you must use a combination of English letters and numbers."); 
        list.put(96, "For your password, you cannot use a three digit serial number or repeat the same character three or more times.");
        list.put(97, "Only alphanumeric characters are allowed.");
        list.put(98, "The user ID you entered is already in use.<br>Please enter a different ID.");
        list.put(99, "This is required.");
        list.put(100, "The user was registered successfully.");
        list.put(101, "Failed to register the user.");
        list.put(102, "The nickname you entered is already in use.");
        list.put(103, "Only numbers are allowed.");
        list.put(104, "No data");
        list.put(105, "Special characters are not allowed.");
        list.put(106, "IP address is incorrect.");
        list.put(107, "A password must be 8 to 50 characters long.");
        list.put(108, "Choose a password of 10 to 50 alphanumeric characters, or a password of 8 to 50 characters, using a combination of letters, numbers and symbols.");
        list.put(109, "Blank space not allowed");
        
        return list;
    }	

    /**
     * Generates a temporary password for a user after the authority and User Write checks, flags
     * it for reset, and returns it.
     */
    @Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2ResetPasswordResource issueTemporaryPassword(String userId, HttpServletRequest request) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);

        UserInfo userInfo = UserInfoImpl.getInstance();
        User user = userInfo.getAllByUserId(userId);
        String roleName = user.getRole_name();
		String adminUserId = SecurityUtils.getLoginUserId();
		UserLogManagerImpl.getInstance();
		AbilityUtils ability = new AbilityUtils();
		boolean canWriteUser = ability.checkAuthority("User Write");
		V2ResetPasswordResource resource = new V2ResetPasswordResource();
		if (canWriteUser) {
            // Only administrators and server administrators may do this for accounts that hold
            // either of those roles.
            if (StringUtils.equals(roleName, "Server Administrator") || StringUtils.equals(roleName, "Administrator")) {
                User loginUser = SecurityUtils.getUserContainer().getUser();
                if (!RoleUtils.isServerAdminRole(loginUser) && !RoleUtils.isAdminRole(loginUser)) {
                    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
                } 
            }
			String tempPW = getPasswd();
            user.setPassword(tempPW);
            user.setIs_reset_pwd("Y");
            userInfo.setUser(user);
            // If it is the caller's own account, session and cache get the new password as well.
            if (SecurityUtils.getLoginUserId().equals(userId)) {
                SecurityUtils.getUserContainer().getUser().setPassword(user.getPassword());
                
                // Update UserInfo instance in cache
                V2TokenUtils.updateUserInfoOnUserContainer(SecurityUtils.getUserContainer().getUser());
            }
            // The FTP account gets the same temporary password.
            BaseUser ftpUser = new BaseUser();
            ftpUser.setName(userId);
            ftpUser.setPassword(tempPW);
            UserManager userMgr = (new DbUserManagerFactory()).createUserManager();
            userMgr.save(ftpUser);
            resource.setResetPassword(tempPW);
		} else {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		return resource;
	}

    /**
     * Exports users or roles as PDF or Excel; groupType chooses the data: ROLE exports
     * group-scoped roles, UNAPPROVED pending users with approval-type columns, GROUPED users with
     * group, role and date filters, and any other value the same filters plus the caller's root
     * group id.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ModelAndView userExport(V2UserExportResource filter, String exportType,  HttpServletResponse response, String localeData) throws Exception {
        // Headings are localized in the requested locale, falling back to the caller's locale and
        // then to en.
        if (StrUtils.nvl(localeData).equals("")) {
            String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
            if(userLocale == null || userLocale.equalsIgnoreCase("")) {
                localeData = "en";
            } else {
                localeData = userLocale;
            }
        }
        Locale locale = new Locale(localeData);
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");
		User pUser = SecurityUtils.getLoginUser();
		List<User> resultList = null;
		UserInfo userInfo = UserInfoImpl.getInstance();
		String groupType = filter.getGroupType();
		
        String searchText = StrUtils.nvl(filter.getSearchText());
        searchText = searchText.replaceAll("\\[", "^[").replaceAll("]", "^]").replaceAll("%", "^%");	
        searchText = searchText.toUpperCase();	
        // Without an organization id the caller's root group is used; an explicit one must pass
        // the authority check, as must a group id.
        Long organizationId = filter.getOrganizationId();
		if (organizationId == null) {
			organizationId = pUser.getRoot_group_id();
		} else {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, organizationId);
		}
		Long groupId = filter.getGroupId();
		if (groupId != null) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, groupId);
		}
		String roleName = filter.getRoleName();
        String startCreatedDate = filter.getStartCreatedDate();
        String endCreatedDate = filter.getEndCreatedDate();
		String sortColumn = filter.getSortColumn();
        // Turns the client's organization_name sort column into organization.
        if(sortColumn.equalsIgnoreCase("organization_name")) {
        	sortColumn = sortColumn.replace("_name", "");
        }
        String sortOrder = filter.getSortOrder();
		Long root_group_id = SecurityUtils.getLoginUser().getRoot_group_id();
        String fileExtension = "xls";
        // Any type other than PDF, in any case, gives an Excel file.
        if (exportType.equalsIgnoreCase("PDF")) {
        	fileExtension = "pdf";
        }
        // Localized text shown in place of ROOT in the group column.
        String root_group_name = rms.getMessage("TEXT_ROOT_GROUP_NAME_P", null, new Locale(locale.getLanguage()));
        Map<String, Object> dataMap = new HashMap<String, Object>();
        if (!groupType.equalsIgnoreCase("ROLE")) {
    		String user_id = rms.getMessage("COM_DID_ADMIN_USER_USERID", null, new Locale(locale.getLanguage()));
    		String user_name = rms.getMessage("COM_TEXT_USER_NAME_P", null, new Locale(locale.getLanguage()));
    		String email = rms.getMessage("COM_TEXT_EMAIL_P", null, new Locale(locale.getLanguage()));
    		String phoneNumber = rms.getMessage("COM_MIS_TEXT_PHONE_NUMBER_P", null, new Locale(locale.getLanguage()));
    		String mobileNumber = rms.getMessage("TEXT_MOBILE_NUM_P", null, new Locale(locale.getLanguage()));
    		String passwordChangeDate= rms.getMessage("MIS_SID_PW_MODIFIED_DATE", null, new Locale(locale.getLanguage()));
    		String organization = rms.getMessage("SETUP_NEW_STRING29_P", null, new Locale(locale.getLanguage()));
    		String group_name = rms.getMessage("COM_TABLE_GROUP_NAME_P", null, new Locale(locale.getLanguage()));
    		String role_name = rms.getMessage("TABLE_ROLE_NAME_P", null, new Locale(locale.getLanguage()));
    		String organizationGroup = rms.getMessage("MIS_SID_ORGANIZATION_GROUP", null, new Locale(locale.getLanguage()));
    		String team = rms.getMessage("DID_ADMIN_USER_TEAM", null, new Locale(locale.getLanguage()));
    		String jobPosition = rms.getMessage("DID_ADMIN_USER_POSITION", null, new Locale(locale.getLanguage()));
    		String create_date = rms.getMessage("TEXT_JOIN_DATE_P", null, new Locale(locale.getLanguage()));
    		String last_login_date = rms.getMessage("TEXT_LAST_LOGIN_DATE_P", null, new Locale(locale.getLanguage()));
    	    String approval_type = rms.getMessage("TABLE_APPROVAL_TYPE_P", null, new Locale(locale.getLanguage()));
    		String ldap_user_id = "LDAP ID";
    		String fileName = "UserList." + fileExtension;
    		String sheetName = "User";
    		// columnNames and fieldNames are paired by position: keys such as user_id against the
    		// localized heading for each.
    		String[] columnNames = { "user_id","user_name","email","phone_num","mobile_num","password_change_date","organization","group_name","role_name","organization_group","team","job_position","ldap_user_id","create_date","last_login_date" };
    		String[] fieldNames = { user_id, user_name, email, phoneNumber, mobileNumber, passwordChangeDate, organization, group_name, role_name, organizationGroup, team, jobPosition, ldap_user_id, create_date, last_login_date };
    		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    		Timestamp startTime = null;
    		Timestamp endTime = null;
    		// Dates cover whole days: the start gets 00:00:00 and the end 23:59:59 appended before
    		// parsing, so the end date includes that full day.
    		if(!StrUtils.nvl(startCreatedDate).equals("")) {
    			String startDate = startCreatedDate + " 00:00:00";
    			Date parsedDate = dateFormat.parse(startDate);
    			startTime = new java.sql.Timestamp(parsedDate.getTime());
    		}
    		if(!StrUtils.nvl(endCreatedDate).equals("")) {
    			String endDate = endCreatedDate + " 23:59:59";
    			Date parsedDate = dateFormat.parse(endDate);
        		endTime = new java.sql.Timestamp(parsedDate.getTime());
    		}
    		Map<String, Object> map = new HashMap<String, Object>();
    		map.put("groupType", groupType);
    		map.put("searchText", searchText);
    		map.put("sortColumn", sortColumn);
    		map.put("sortOrder", sortOrder);
    		map.put("organizationId", organizationId);
    		// Only GROUPED passes the group id without a condition; UNAPPROVED passes no date or
    		// role filters.
    		if(groupType.equalsIgnoreCase("GROUPED")) {
    			map.put("groupId", groupId);
    			map.put("roleName", roleName);
    			map.put("startCreatedDate", startTime);
    			map.put("endCreatedDate", endTime);
    		}else if(groupType.equalsIgnoreCase("UNAPPROVED")) {
    			// Pending users are filtered by organization name instead of id and get their own
    			// column set.
    			map.put("organization", userInfo.getOrganNameByRootGroupId(organizationId));
    			columnNames = new String[] { "approval_type","user_id","user_name","email","phone_num","mobile_num","organization","team","job_position"};
    			fieldNames = new String[] {approval_type, user_id, user_name, email, phoneNumber, mobileNumber, organization, team, jobPosition };
    		}else {
    			if (organizationId != null) {
    				map.put("groupId", groupId);
    			}
    			map.put("roleName", roleName);
    			map.put("startCreatedDate", startTime);
    			map.put("endCreatedDate", endTime);
    			map.put("root_group_id", root_group_id);
    		}
    		resultList = userInfo.getfilterExport(map);
    		int dataListSize = 0;
    		Object[] dataList = null;
    		if (resultList != null) {
				dataListSize = resultList.size();    
    			dataList = new Object[dataListSize];
				for (int index = 0; index < dataListSize; index++) {
					User user = resultList.get(index);
					// Rows are adjusted for display: the ROOT group gets its localized name, or
					// for pending users the approval type becomes its localized text with the
					// English text as fallback; personal fields are then decrypted.
					if (!groupType.equalsIgnoreCase("UNAPPROVED")) {
						if (user.getGroup_name().equals(ROOT)) {
							user.setGroup_name(root_group_name);
						}
					} else {
						String sid = UserConstants.getSID(user.getApproval_type());
						String type = rms.getMessage(sid, null, rms.getMessage(sid, null, new Locale("en")), locale);
						user.setApproval_type(type);
					}
					user.setUser_id(user.getUser_id());
                
					user.setUser_name(piiDataManager.decryptData(user.getUser_name()));
                user.setEmail(piiDataManager.decryptData(user.getEmail()));
                user.setPhone_num(piiDataManager.decryptData(user.getPhone_num()));
                user.setMobile_num(piiDataManager.decryptData(user.getMobile_num()));
					dataList[index] = user;
				}
    		}
    		dataMap.put("fileName", fileName);
    		dataMap.put("sheetName", sheetName);
    		dataMap.put("columnNames", columnNames);
    		dataMap.put("fieldNames", fieldNames);
    		dataMap.put("dataList", dataList);
        }else {
    		if(groupType.equalsIgnoreCase("ROLE")) {
    			String role_name = rms.getMessage("TABLE_ROLE_NAME_P", null, new Locale(locale.getLanguage()));
        		String user_count = rms.getMessage("TABLE_USER_COUNT_P", null, new Locale(locale.getLanguage()));
        		String organization = rms.getMessage("SETUP_NEW_STRING29_P", null, new Locale(locale.getLanguage()));
				String roleScope = rms.getMessage("TEXT_ROLE_SCOPE_P", null, new Locale(locale.getLanguage()));
        		String fileName = "RoleList." + fileExtension;
        		String sheetName = "Role";
        		String[] columnNames = { "role_name","organization","user_count"};
        		String[] fieldNames = { role_name, organization, user_count };
        		List<Role> resultList_role = null;
				RoleInfo roleInfo = RoleInfoImpl.getInstance();
				Role role = roleInfo.getAllByRoleName(SecurityUtils.getLoginUser().getRole_name());
				String organizationName = userInfo.getOrganNameByRootGroupId(organizationId);
        		Map<String, Object> map = new HashMap<String, Object>();
        		map.put("searchText", searchText);
        		map.put("sortColumn", sortColumn);
        		map.put("sortOrder", sortOrder);
        		map.put("organization", organizationName);
        		map.put("root_group_id", root_group_id);
				// Role export is filtered by the organization name for organizationId and limited
				// to the group scope.
				map.put("scope", RoleUtils.SCOPE_GROUP);
				resultList_role = roleInfo.getRoleExport(map);
        		int dataListSize = 0;
        		Object[] dataList = null;
        		if(resultList_role != null) {
                	dataListSize = resultList_role.size();    
            		dataList = new Object[dataListSize];
                	for(int index = 0; index < dataListSize; index++) {
                		role = resultList_role.get(index);
                		dataList[index] = role;
					}
            		}
        		dataMap.put("fileName", fileName);
        		dataMap.put("sheetName", sheetName);
        		dataMap.put("columnNames", columnNames);
        		dataMap.put("fieldNames", fieldNames);
        		dataMap.put("dataList", dataList);
        }
        }
        // PDF returns a ModelAndView for PdfBuilder with the data map; Excel is written straight
        // to the response by a new DeviceStatisticsDownloadService, and null is returned.
        if (exportType.equalsIgnoreCase("PDF")) {
        	PdfBuilder pdfView = new PdfBuilder();
        	return new ModelAndView(pdfView, dataMap);
        }else {
        	downloadService = new DeviceStatisticsDownloadService();
        	downloadService.downloadExcelFile(dataMap, response);
        }
        return null;
	}

	/**
	 * Builds the device-group tree for assigning device permissions, either for a given user,
	 * marking groups they already hold, or for a selected user group, using the caller.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public List<V2DeviceGroupTreeResource> permissionGroup(String userId, Long selectGroupId) throws Exception {
		
		// Exactly one of userId and selectGroupId must be given.
		if (userId != null && selectGroupId != null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_NOT_SAMETIME, "userId and groupId");
		}
		if(StrUtils.isEmpty(userId) && (selectGroupId == null || StrUtils.isEmpty(selectGroupId.toString()))) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_NOT_NULL_OR_EMPTY, "userId and groupId");
		}
		
		List<V2DeviceGroupTreeResource> res = new ArrayList<V2DeviceGroupTreeResource>();
		
        UserContainer userContainer = SecurityUtils.getUserContainer();
        UserInfo userInfo = UserInfoImpl.getInstance();
		DeviceGroupInfo deviceGroup = DeviceGroupInfoImpl.getInstance();
		User user = null;
		long userOrganizationId = 0;
		
		List<Long> groupList = new ArrayList<Long>();

		if (userId != null) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
			userId = StrUtils.nvl(userId);
			user = userInfo.getAllByUserId(userId);
			
			if(user == null) {
			    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USER_NOT_EXIST);
			}
			
			// A given user must exist, have device-group authority and not be a multi-organization
			// manager.
			if (!DeviceUtils.isDeviceGroupAuth(user)) {
				throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
			}
			if(user.isMu()) {
			    throw new RestServiceException(RestExceptionCode.FORBIDDEN_USER_ID_MU);
			}

			// Groups the user already holds form the selected set used when building nodes.
			List<DeviceGroup> checkGroupList = deviceGroup.getPermissionsDeviceGroupList(userId);
			if (checkGroupList != null && checkGroupList.size() > 0) {
			    for (DeviceGroup checkGroup : checkGroupList) {
			        groupList.add(checkGroup.getGroup_id());
			    }
			}

			// The user's organization name gives the organization whose groups are shown; an empty
			// name keeps 0.
			String getOrgName = userInfo.getOrganNameByUserId(userId);
			
			if(!StrUtils.isEmpty(getOrgName)) {
    			userOrganizationId = deviceGroup.getOrganGroupIdByName(getOrgName);
			}
		}
		
		if(selectGroupId != null) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, selectGroupId);
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			// For a selected group, device permissions must be enabled in its organization's
			// settings, where device_permissions must be present as a Boolean.
			long userOrgId = userGroupInfo.getOrganizationGroupIdByGroupId(selectGroupId);
			
			ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
			Map settingsMap = serverSetupDao.getServerInfoByOrgId(userOrgId);
			boolean isDevicePermission = (Boolean) settingsMap.get("device_permissions");
			if(!isDevicePermission) {
				throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE,"device");
			}
			
			user = userContainer.getUser();
			
			if (userId == null) {
			    userId = user.getUser_id();
			}
			
			// A server-administrator caller is shown the selected group's organization; other
			// callers keep the organization found above, or 0.
			if (!StrUtils.isEmpty(selectGroupId.toString()) && user.getRole_name() != null) {
			    if (user.getRole_name().equals("Server Administrator")) {
			        String selectedOrgName = userGroupInfo.getGroupNameByGroupId(userOrgId);
			        userOrganizationId =  deviceGroup.getOrganGroupIdByName(selectedOrgName);
			    }
			}
		} 

		List<DeviceGroup> deviceGroupList = null;

		// Callers whose root group is 0 see device groups of all organizations linked to them;
		// when that gives nothing, the single organization found above is used.
		if (userContainer.getUser().getRoot_group_id() == 0) {
			List<Long> deviceOrgIds = DeviceUtils.getOrgGroupIdByUserId(userContainer.getUser().getUser_id());
			if (deviceOrgIds != null && deviceOrgIds.size() > 0) {
				deviceGroupList = deviceGroup.getAllDeviceGroupsByGroupName(deviceOrgIds, null);
			}
		} 
		if (deviceGroupList == null) {
			deviceGroupList = deviceGroup.getAllDeviceGroupsByGroupName(userOrganizationId, null);
		}

		if(deviceGroupList != null && deviceGroupList.size() > 0) {
	        for(DeviceGroup group : deviceGroupList) {
	        	
	        	V2DeviceGroupTreeResource treeResource = new V2DeviceGroupTreeResource();
        		Long groupId = group.getGroup_id();
        		Long parentGroupId = group.getP_group_id();
        		String type = "";
        		String groupName = "";
        		Long deviceCount = 0L;
        		Long priority = 0L;
        		boolean isDataExist = false;
        		boolean disabled = false;
        		boolean opened = false;
        		boolean selected = false;
        		Long depth = group.getGroup_depth();
                Long minPriority = null;
        		
                // Depth 1 nodes are organizations and are always shown disabled.
                if(group.getGroup_depth() == 1) {
                    type = "ORGANIZATION";
                    groupName = group.getGroup_name();
                    disabled = true;
                    parentGroupId = group.getP_group_id();
                }else {
                    parentGroupId = group.getP_group_id();
                    minPriority = group.getMin_priority();
                    String groupType = group.getGroup_type();
                    // Deeper nodes get a device type from their minimum priority and group type.
                    String deviceType = DeviceUtils.getDeviceType(minPriority, groupType);
                    type = deviceType;

                    // priority stays 0, so a node is disabled only when its minimum priority is
                    // below 0.
                    if(priority > minPriority) {
                        disabled = true;
                    }

                    groupName = group.getGroup_name();
                    deviceCount = group.getDevice_count();	

                    // Groups the user already holds are shown selected and opened.
                    if(groupList != null  && groupList.size() > 0 && groupList.contains(group.getGroup_id())) {
                        selected = true;
                        opened = true;
                    }
                }
                
                // Data flag and video-wall mode are always false and the subgroup device count 0
                // for every node.
                treeResource = V2DeviceGroupTreeResource.V2DeviceGroupTreeResourceBuilder.aV2DeviceGroupTreeResource()
                        .groupId(groupId)
                        .groupName(groupName)
                        .parentGroupId(parentGroupId)
                        .priority(minPriority)
                        .type(type)
                        .resourceCount(deviceCount)
                        .isDataExist(isDataExist)
                        .statusDisapled(disabled)
                        .statusOpened(opened)
                        .statusSelected(selected)
                        .groupDepth(depth)
                        .videoWallMode(false)
                        .deviceCountIncludedSubGroup(0L)
                        .build();
                
                res.add(treeResource);
	        }
		} else {
			// No device groups at all is reported as DATA_NOT_FOUND for device information.
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "device information");
		}
		
		return res;
	}

	/**
	 * Counts active, withdrawn and pending users of the caller's organization for the dashboard.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2DashboardUserInfoResource listDashboardUserInfo() throws SQLException {
		Map<String, Object> map = new HashMap<String, Object>();
		V2DashboardUserInfoResource data = new V2DashboardUserInfoResource();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String organization = userContainer.getUser().getOrganization();
        map.put("organization", organization);
        UserInfo userInfo = UserInfoImpl.getInstance();
        int totalInCount = userInfo.getCountAllUser(map);
        int totalOutCount = userInfo.getCountAllWithdrawalUser(map);
        int nonApprovalCount = userInfo.getCountAllNonApprovedUser(map);
        data.setTotalInCount(totalInCount);
        data.setTotalOutCount(totalOutCount);
        data.setUnapprovedCount(nonApprovalCount);
		return data;
	}

    /**
     * Fills a V2UserResource from a User: multi-organization data, status-specific fields,
     * decrypted personal fields, the caller's abilities and the password-state flags.
     */
    private V2UserResource getUserInfomation(User user, V2UserResource resource) throws Exception {
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        UserInfo userInfo = UserInfoImpl.getInstance();

        boolean isMultiOrganizationManager = false;
        // Manager details are added only when a current organization group and a non-empty current
        // organization name both exist; with a group but no name, the manager flag goes back to
        // false.
        if(user.isMu()) {
            V2MultiOrganizationInfoResource multiUserInfoData = new V2MultiOrganizationInfoResource();
        	isMultiOrganizationManager = true;
            String multiUserId = user.getUser_id();
            OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();
            String organizationGroupName = userGroupInfo.getCurMngOrgGroup(multiUserId);
            if(organizationGroupName != null) {
	            List<Long> mngOrgIdList = organizationGroupInfo.getMngOrgIdListByUserId(multiUserId);
	            userGroupInfo.getCurMngOrgGroup(multiUserId);
	            Long currentOrganizationId = userInfo.getCurMngOrgId(multiUserId);
	            String currentOrganizationName = userInfo.getOrganGroupName(currentOrganizationId);
	            if(!StrUtils.isEmpty(currentOrganizationName)) {
		            Long organizationGroupId = organizationGroupInfo.getOrganizationGroupIdByOrganizationGroupName(organizationGroupName);
		            multiUserInfoData.setOrganizationGroupId(organizationGroupId);
		            multiUserInfoData.setOrganizationGroupName(organizationGroupName);
		            multiUserInfoData.setCurrentOrganizationId(currentOrganizationId);
		            multiUserInfoData.setCurrentOrganizationName(currentOrganizationName);
		            List<V2CommonOrganizationData> orgList = new ArrayList<V2CommonOrganizationData>();
		            for(Long orgId : mngOrgIdList) {
	                    V2CommonOrganizationData orgData = new V2CommonOrganizationData();
	                    orgData.setOrganizationId(orgId);
	                    orgData.setOrganizationName(userGroupInfo.getGroupNameByGroupId(orgId));
	                    orgList.add(orgData);
		            }
		            multiUserInfoData.setOrganizationList(orgList);
		            resource.setMultiOrganizationInfo(multiUserInfoData);
	            } else {
	            	isMultiOrganizationManager = false;
	            }
            }
        }
        resource.setIsMultiOrganizationManager(isMultiOrganizationManager);
        // These abilities describe the caller, not the user being shown.
        AbilityUtils ability = new AbilityUtils();
        boolean canWriteUser = ability.checkAuthority("User Write");
        boolean hasDeviceSecurity = ability.checkAuthority("Device Security");

        boolean isServerAdmin = false;
        if (user.getRole_name() != null) {
            if (RoleUtils.isServerAdminRole(user)) {
                isServerAdmin = true;
            }
        }

        Timestamp securityGuideNoticeDays = userInfo.getSecurityGuideNoticeDaysValue(user.getUser_id());
        
        String curMngOrg = "";
        if(isMultiOrganizationManager) {
            curMngOrg = userGroupInfo.getCurMngOrgGroup(user.getUser_id());        	
        }

        // Status is WITHDRAWN when is_deleted is Y, else NONAPPROVED when is_approved is N, else
        // APPROVED.
        String userStatus = "APPROVED";
        if (user.getIs_deleted().equals("Y")) {
            userStatus = "WITHDRAWN";
        } else if(user.getIs_approved().equals("N")) {
            userStatus = "NONAPPROVED";
        }
        
        if (userStatus.equalsIgnoreCase("NONAPPROVED")) {
            String approvalStr = "";
            if (user.getApproval_type().equals("TEXT_MOVE_ORGAN_P")) {
                approvalStr = "MOVE ORGANIZATION";
            } else if (user.getApproval_type().equals("TEXT_NEW_P")) {
                approvalStr = "NEW";
            }
            resource.setUnApprovedCause(approvalStr);
        } else if (userStatus.equalsIgnoreCase("WITHDRAWN")) {
            resource.setWithdrawalDate(user.getWithdrawal_date());
        } else {
            // Only approved users get device permission, LDAP id (blank becomes empty) and join
            // date.
            boolean device_permission = DeviceUtils.isDeviceGroupAuth(user);
            resource.setHasDevicePermission(device_permission);
            
            String ldapId = user.getLdap_user_id();
            if(StringUtils.isBlank(ldapId)) {
                ldapId = "";
            }
            resource.setLdapId(ldapId);

            resource.setJoinDate(user.getCreate_date());
        }
        

        V2UserInfoResource userInfoData = new V2UserInfoResource();
        userInfoData.setUserId(user.getUser_id());
        userInfoData.setUserName(piiDataManager.decryptData(user.getUser_name()));
        userInfoData.setEmail(piiDataManager.decryptData(user.getEmail()));
        
        userInfoData.setTeam(user.getTeam());
        userInfoData.setJobPosition(user.getJob_position());
        userInfoData.setPhoneNum(piiDataManager.decryptData(user.getPhone_num()));
        userInfoData.setMobileNum(piiDataManager.decryptData(user.getMobile_num()));

        resource.setUserInfo(userInfoData);
        resource.setServerAdmin(isServerAdmin);
        resource.setOrganizationName(user.getOrganization());
        resource.setGroupId(user.getGroup_id());
        resource.setRoleName(user.getRole_name());
        resource.setSignUpDate(user.getCreate_date());
        resource.setLastLoginDate(user.getLast_login_date());
        resource.setCanWriteUser(String.valueOf(canWriteUser));
        resource.setCurMngOrg(curMngOrg);
        resource.setPasswordChangeDate(user.getPassword_change_date());
        resource.setUserStatus(userStatus);
        resource.setLocale(StrUtils.nvl(user.getLocale()));
        resource.setHasDeviceSecurity(hasDeviceSecurity);
        resource.setSecurityGuideNoticeDays(securityGuideNoticeDays);
        Boolean needPasswordReset = false;
        Boolean isFirstLogin = false;
        // A login count below 2 counts as a first login.
        if (user.getLogin_count() < 2L) {
            isFirstLogin = true;
        }

        // Only non-LDAP users can need a password reset, taken from is_reset_pwd Y; LDAP users
        // instead get their LDAP id set.
        if (!(StringUtils.isNotBlank(user.getLdap_info()))) {
            if (user.getIs_reset_pwd() != null && user.getIs_reset_pwd().equals("Y")) {
                needPasswordReset = true;
            }
        } else {
            resource.setLdapId(user.getLdap_user_id());
        }
        boolean changePW = false;
        boolean isExpiredPW = false;

        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        // Password settings are read from organization 0's server settings for every user.
        Map serverInfoMap = serverSetupDao.getServerInfoByOrgId(Long.valueOf(0));
        // Both flags are computed only when a reset is needed; changePW follows
        // PASSWORD_LOGIN_CHANGE_ENABLED, where a missing value reads as false.
        if (needPasswordReset) {
            String passwordLoginChangeEnabled = "";
            if (serverInfoMap.get("PASSWORD_LOGIN_CHANGE_ENABLED") != null) {
                passwordLoginChangeEnabled = serverInfoMap.get("PASSWORD_LOGIN_CHANGE_ENABLED").toString();
            }
            if (Boolean.valueOf(passwordLoginChangeEnabled).booleanValue()) {
                changePW = true;
            }
            // PASSWORD_CHANGE_PERIOD is in months, and 0 or less turns expiry off.
            long month = (Long)serverInfoMap.get("PASSWORD_CHANGE_PERIOD");
            if (month > 0L) {
                DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
                DateTime now = new DateTime();
                // The password is expired when its change date is before today minus the period,
                // both cut to whole days; with 3 months, a password changed 4 months ago is
                // expired and one changed 2 months ago is not.
                DateTime d1 = DateTime.parse(now.plusMonths(-1 * (int)month).toString("yyyy-MM-dd"), fmt);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String passwordChangeDate = sdf.format(user.getPassword_change_date());
                DateTime d2 = DateTime.parse(passwordChangeDate, fmt);
                if (d1.compareTo(d2) > 0) {
                    isExpiredPW = true;
                }
            }
        }
        resource.setNeedPasswordReset(needPasswordReset);
        resource.setIsFirstLogin(isFirstLogin);
        resource.setPasswordChangeAfterLogin(changePW);
        resource.setIsExpiredPassword(isExpiredPW);
        
        return resource;
    }

    /**
     * Delegates the security guide notice update for the given user to UserInfo.
     */
    @Override
    public void updateSecurityGuideNoticeVisibility(String userId) throws SQLException {
        UserInfo userInfo = UserInfoImpl.getInstance();
        userInfo.setSecurityGuideNoticeFor7Days(userId);
    }
}
