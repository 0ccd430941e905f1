/*
 * Handles organizations, the top-level user groups, for the REST API. It looks up an organization
 * id by name, builds the user-group list the caller may see, and lists all organizations. It
 * creates an organization together with its default groups, server setup, category and first
 * administrator account, and deletes an organization after role, membership and content checks.
 * The methods that act for a caller read it from SecurityUtils.getUserContainer, and a
 * root_group_id of 0 marks the server administrator's root group. Creation depends on its order:
 * the organization row and its root id come first, and only then can the admin user be added,
 * because the user's organization id is looked up again by name.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.role.dao.RoleDao;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.LdapServerDao;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.dao.UserDao;
import com.samsung.magicinfo.framework.user.dao.UserGroupDao;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserLogManagerImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.controller.V2OrganizationController;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationCreation;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationResource;
import com.samsung.magicinfo.restapi.user.model.V2UserData;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupResource;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2OrganizationService")
@Transactional
public class V2OrganizationServiceImpl implements V2OrganizationService{
	/**
	 * Log entries from this service are filed under the controller's class name, not this class.
	 */
	protected Logger logger = LoggingManagerV2.getLogger(V2OrganizationController.class);
	
	/**
	 * Singleton group DAO used by getOrgGroupIdByName and getUserGroupList; deleteOrganization
	 * declares a local of the same name and type, and saveOrganization a local UserGroupDao, which
	 * hide this field.
	 */
	UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
	
	/**
	 * Encrypts the new administrator's name, email, phone and mobile numbers before they are
	 * stored.
	 */
	@Autowired
	private PIIDataManager piiDataManager;

	@Override
	public Long getOrgGroupIdByName(String organizationName) throws Exception {
		// The DAO result is held in a primitive long and boxed back to Long on return.
		long orgGroupIdByName = userGroupDao.getOrgGroupIdByName(organizationName);
		return orgGroupIdByName;
	}

	/**
	 * For a caller whose root group is 0, returns one entry per child of group 0 and then one
	 * entry for group 0 itself. Any other caller gets a single entry for its own top group. User
	 * counts for child entries are filled in only when includeCount is true, but the root entry
	 * and the non-admin entry are always counted.
	 */
	@Override
	public List<V2UserGroupResource> getUserGroupList(boolean includeSubGroup, boolean includeCount) throws SQLException {
		List<UserGroup> groupList = new ArrayList<>();
        List<V2UserGroupResource> result = new ArrayList<>();
        // Raw map reused as the parameter for every getCountGroupedUser call; each put of
        // "groupIds" replaces the previous list.
        Map map = new HashMap();
        UserDao userDao = new UserDao();
        LdapServerDao ldapServerDao = new LdapServerDao();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
        // Stays 0 for child entries when includeCount is false, because the loop sets it only
        // inside the includeCount branch.
        int count = 0;
        
        // 현재 접속 그룹 id
        Long groupId = userContainer.getUser().getRoot_group_id();
        
        // root_group_id = 0 일때 (서버 관리자)
        if (groupId == 0) {
        	// includeSubGroup is passed straight through to getChildGroupList and decides which
        	// children are listed.
        	groupList = userGroupDao.getChildGroupList(groupId, includeSubGroup);
        	
        	for (UserGroup entity : groupList) {
        		if (includeCount) {
        			List<Long> idList = new ArrayList<Long>();
        			// An entity whose group id equals its root id is an organization, so its count
        			// covers every group returned by getChildGroupList(id, true). For example, if
        			// that call returns 12 and 13, users in both are counted; a plain group counts
        			// only its own id.
        			if (entity.getGroup_id().longValue() == entity.getRoot_group_id().longValue()) {
	        			List<UserGroup> userGroupList = userGroupDao.getChildGroupList(entity.getGroup_id(), true);

	        			for (UserGroup childGroup : userGroupList) {
	        				idList.add(childGroup.getGroup_id());
	        			}
        			} else {
        				idList.add(entity.getGroup_id());
        			}
        			
		        	map.put("groupIds", idList);
		        	
		            count = userDao.getCountGroupedUser(map);        			
        		}
	        	
        		// LDAP status is looked up by the entity's organization id, so every group of one
        		// organization shows the same status.
        		boolean orgLdapStatus = ldapServerDao.getLdapServerStatus(entity.getRoot_group_id());

                V2UserGroupResource userGroupResource = new V2UserGroupResource();
                
                // Depth 0 (root) and depth 1 (organization, as saveOrganization creates it) give
                // USER_ORGANIZATION; depth 2 and deeper, such as an organization's "default"
                // group, give USER_GROUP.
                if (entity.getGroup_depth() < 2) {
                	userGroupResource.setResponseDataType("USER_ORGANIZATION");
                } else {
                	userGroupResource.setResponseDataType("USER_GROUP");
                }

	            userGroupResource.setGroupId(entity.getGroup_id());
	            userGroupResource.setOrganizationId(entity.getRoot_group_id());
	            userGroupResource.setParentGroupId(entity.getP_group_id());
	            userGroupResource.setGroupDepth(entity.getGroup_depth());
	            userGroupResource.setGroupName(entity.getGroup_name());
	            userGroupResource.setUserCount(count);
	            userGroupResource.setLdapStatus(orgLdapStatus);
	            
	            Map serverInfo = serverSetupInfo.getServerInfoByOrgId(entity.getRoot_group_id());
	            
	            // Both keys must be present in serverInfo, or toString throws
	            // NullPointerException; any text other than "true" (ignoring case) becomes false.
	            boolean ldapEnable = Boolean.valueOf(serverInfo.get("ldap_enable").toString());
	            boolean ldapSyncEnable = Boolean.valueOf(serverInfo.get("ldap_sync_enable").toString());
                
	            userGroupResource.setLdapEnable(ldapEnable);
	            userGroupResource.setLdapSyncEnable(ldapSyncEnable);
	            
	            result.add(userGroupResource);
        	}
        	
    		// After the children, the caller's own root group is appended as the last entry of the
    		// list.
    		UserGroup userGroup = userGroupDao.getGroupById(groupId);
    		
    		boolean orgLdapStatus = ldapServerDao.getLdapServerStatus(userGroup.getRoot_group_id());
    		
    		List<Long> rootIdList = new ArrayList<Long>();
    		// The root entry counts users of group id 0 only, not of the organizations below it.
    		rootIdList.add((long) 0);
    		
    		map.put("groupIds", rootIdList);
    		
    		count = userDao.getCountGroupedUser(map);
    		
    		V2UserGroupResource userGroupResourceRoot = new V2UserGroupResource();
    		userGroupResourceRoot.setResponseDataType("USER_ORGANIZATION");
    		userGroupResourceRoot.setGroupId(userGroup.getGroup_id());
    		userGroupResourceRoot.setOrganizationId(userGroup.getRoot_group_id());
    		userGroupResourceRoot.setParentGroupId(userGroup.getP_group_id());
    		userGroupResourceRoot.setGroupDepth(userGroup.getGroup_depth());
    		userGroupResourceRoot.setGroupName(userGroup.getGroup_name());
    		userGroupResourceRoot.setUserCount(count);
    		userGroupResourceRoot.setLdapStatus(orgLdapStatus);
            
            Map serverInfo = serverSetupInfo.getServerInfoByOrgId(userGroup.getRoot_group_id());
            
            boolean ldapEnable = Boolean.valueOf(serverInfo.get("ldap_enable").toString());
            boolean ldapSyncEnable = Boolean.valueOf(serverInfo.get("ldap_sync_enable").toString());
            
    		userGroupResourceRoot.setLdapEnable(ldapEnable);
    		userGroupResourceRoot.setLdapSyncEnable(ldapSyncEnable);
    		
    		result.add(userGroupResourceRoot);
        } else {
        	// 접속 한 계정의 최상위 그룹 가져오기
        	UserGroup group = userGroupDao.getAllByUserGroupId(groupId);
        	
        	// The caller's count covers every group returned under its top group, whatever
        	// includeCount says.
        	List<UserGroup> userGroupList = userGroupDao.getChildGroupList(group.getGroup_id(), true);

			List<Long> idList = new ArrayList<Long>();
			
			for (UserGroup childGroup : userGroupList) {
				idList.add(childGroup.getGroup_id());
			}

        	map.put("groupIds", idList);
    		
            count = userDao.getCountGroupedUser(map);
        	
            boolean orgLdapStatus = ldapServerDao.getLdapServerStatus(group.getRoot_group_id());
            
            V2UserGroupResource userGroupResource = new V2UserGroupResource();

            // This branch sets the LDAP status but leaves ldapEnable and ldapSyncEnable unset on
            // the resource.
            if (group.getGroup_depth() < 2) {
            	userGroupResource.setResponseDataType("USER_ORGANIZATION");
            } else {
            	userGroupResource.setResponseDataType("USER_GROUP");
            }
            
    		userGroupResource.setGroupId(group.getGroup_id());
    		userGroupResource.setOrganizationId(group.getRoot_group_id());
    		userGroupResource.setParentGroupId(group.getP_group_id());
    		userGroupResource.setGroupDepth(group.getGroup_depth());
    		userGroupResource.setGroupName(group.getGroup_name());
    		userGroupResource.setUserCount(count);
    		userGroupResource.setLdapStatus(orgLdapStatus);
    		
    		result.add(userGroupResource);
        }
    		
		return result;
	}

	/**
	 * Runs only for a caller with the Server Administrator role and User Write ability. The
	 * organization name must not be "ROOT" and must not already exist. Creates the organization
	 * and its default groups in every module, then a first "Administrator" user in its "default"
	 * group, with a matching FTP account. It returns that user's data, and a NOC update runs only
	 * when supported.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2UserData saveOrganization(HttpServletRequest request, V2OrganizationCreation body) throws Exception {
		String userId = body.getUserInfo().getUserId();
		String newOrganization = body.getOrganizationName();
		String userName = body.getUserInfo().getUserName();
		String email = body.getUserInfo().getEmail();
		String phoneNum = body.getUserInfo().getPhoneNum();
		String mobileNum = body.getUserInfo().getMobileNum();
		String jobPosition = body.getUserInfo().getJobPosition();
		String team = body.getUserInfo().getTeam();

		V2UserData resource = new V2UserData();
		SecurityUtils.getLocale();
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		
		// If nvl gives "", the name becomes ""; otherwise the name is kept as given, so an empty
		// name still goes on to the ROOT and duplicate checks.
		newOrganization = StrUtils.nvl(newOrganization).equals("") ? "" : newOrganization;

		// The role check runs before any lookup, so a caller without this role learns nothing
		// about existing names.
		if (!userContainer.getUser().getRole_name().equals("Server Administrator")) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_ONLY_SERVER_ADMIN_CAN_CONTROL);
		}
		
		UserLogManagerImpl.getInstance();
		
		AbilityUtils ability = new AbilityUtils();

		// Evaluated here but enforced only after the name checks, so a caller without write
		// ability and with a duplicate name gets the duplicate error first.
		boolean canWriteUser = ability.checkAuthority("User Write");
		
		// Dao 얻기
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();
		
		// Fields are normalized with nvl before they are encrypted and stored.
		String password = StrUtils.nvl(body.getUserInfo().getPassword());
		userName = StrUtils.nvl(userName);
		email = StrUtils.nvl(email);
		phoneNum = StrUtils.nvl(phoneNum);
		mobileNum = StrUtils.nvl(mobileNum);
		jobPosition = StrUtils.nvl(jobPosition);
		team = StrUtils.nvl(team);
		
		UserGroupDao userGroupDao = new UserGroupDao();
		
		UserGroup organ = new UserGroup();
		String login_user_id = userContainer.getUser().getUser_id();
		
		// Exact, case-sensitive match: "root" passes this check.
		if (newOrganization.equals("ROOT")) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ORGANIZAION_NAME_NOT_ROOT);
		}
		
		long isOrgExist = 0;

		// Any nonzero count of organizations with this name rejects the request.
		isOrgExist = userGroupDao.getCountOrgGroupIdByName(newOrganization);

		if (isOrgExist != 0) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "organization name");
		}

		if (!canWriteUser) {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
				
		// New organization at depth 1 under parent 0. Its root id starts as the caller's root and
		// is replaced by its own id right after the insert.
		organ.setGroup_name(newOrganization);
		organ.setGroup_depth(1L);
		organ.setP_group_id(0L);
		organ.setRoot_group_id(userContainer.getUser().getRoot_group_id());
		organ.setUser_count(0L);
		
		boolean isAdmin = false;
		if (userContainer.getUser().getRoot_group_id() == 0)
			isAdmin = true;
		
		// Any failure while setting up groups is logged and rethrown, so user creation does not
		// go ahead.
		try {
			ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
			// addUserGroup returns the new group's id, which becomes the organization's own root
			// id below.
			Long childDefuaultGroup = userGroupDao.addUserGroup(organ);
			
			Long group_depth = organ.getGroup_depth();
	
			// Depth was set to 1 above, so this runs. For example, an insert returning 42 sets
			// group_id and root_group_id to 42 and creates default server settings for
			// organization 42.
			if (group_depth == 1) {
				organ.setGroup_id(childDefuaultGroup);
				organ.setRoot_group_id(childDefuaultGroup);
	
				userGroupDao.updateRootGroupID(organ);
				
				// 조직별 기본 서버 셋업 정보 저장
				serverSetupDao.addDefaultServerInfo(childDefuaultGroup);
				
			}
	
			
			// 조직, 그룹에 대한 정보 세팅
			if (organ.getP_group_id() == 0 && organ.getGroup_depth() == 1) {
				// The name is saved before organ is reused and renamed to "default" for the child
				// group.
				String groupName = organ.getGroup_name();
	
				organ.setGroup_name("default");
				organ.setGroup_depth(2L);
				organ.setRoot_group_id(childDefuaultGroup);
				organ.setP_group_id(childDefuaultGroup);
				organ.setCan_delete("N");
				
				// Second insert on the same object gives the organization a non-deletable
				// "default" group at depth 2, into which the new administrator is placed.
				userGroupDao.addUserGroup(organ);
				
				ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
				// Program, event-schedule and message group trees are keyed by the organization
				// name, not its id.
				programGroupInfo.addGroupForOrg(groupName);
	
				EventScheduleGroupInfo eventScheduleGroupInfo = EventScheduleGroupInfoImpl.getInstance();
				eventScheduleGroupInfo.addGroupForOrg(groupName);
	
				MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
				messageGroupInfo.addGroupForOrg(groupName);
				
				DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
	
				// 조직용 디바이스 그룹과 default 그룹 생성
				groupDao.addGroupForOrg(groupName, login_user_id);
	
				// The device "default" group of the new organization names the default program,
				// e.g. "Sales_default" for organization "Sales"; the program id is stored on the
				// group only when one was created.
				long basicGroupId = groupDao.getGroupIdByOrgBasic(groupName, "default");
				ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
	
				String programId = schInfo.createDefaultProgram(groupName + "_" + "default",
						Long.toString(basicGroupId), login_user_id);
	
				if (programId != null) {
					groupDao.setDefaultProgramId(basicGroupId, programId);
				}
	
				// 조직 생성과 함께 category 정보도 만들어주자.
				// 카테고리 정보 세팅
				String org = groupName;
				// The category id comes from its own sequence; the category is a depth-0 root
				// under parent 0, recorded as created by "admin".
				long group_id = SequenceDB.getNextValue("MI_CATEGORY_INFO_GROUP");
				CategoryEntity category = new CategoryEntity();
				category.setGroup_name(org);
				category.setP_group_id(0L);
				category.setGroup_id(group_id); // new ordinal number for group
				category.setGroup_depth(0L); // 그룹의 깊이는 0으로 설정
				category.setDescription("Organization");
				category.setCreator_id("admin");
				category.setCreate_date(new Timestamp(System.currentTimeMillis()));
				
				// 카테고리 정보 입력
				CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
				categoryInfo.addCategory(category);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw e;
		}
		
		// First administrator of the organization: approved, in its "default" group, role
		// Administrator, and flagged to reset the password.
		User newAdmin = new User();
		newAdmin.setUser_id(userId);
		newAdmin.setPassword(password);
		newAdmin.setUser_name(piiDataManager.encryptData(userName, "name"));
		newAdmin.setApproval_type("TEXT_NEW_P");
		newAdmin.setGroup_name("default");
		newAdmin.setIs_approved("Y");
		newAdmin.setIs_deleted("N");
		newAdmin.setIsOrganization(false);
		newAdmin.setOrganization(newOrganization);
		newAdmin.setRole_name("Administrator");

		newAdmin.setEmail(piiDataManager.encryptData(email, "email"));
		newAdmin.setPhone_num(piiDataManager.encryptData(phoneNum, "phone"));
		newAdmin.setMobile_num(piiDataManager.encryptData(mobileNum, "phone"));
		
		newAdmin.setTeam(team);
		newAdmin.setJob_position(jobPosition);
		newAdmin.setIs_reset_pwd("Y");
		
		userId = newAdmin.getUser_id();
		password = newAdmin.getPassword();

		// If the user carries LDAP info, both the stored and the FTP password become the literal
		// "LDAP".
		if (newAdmin.getLdap_info() != null && !newAdmin.getLdap_info().equals("")) {
			newAdmin.setPassword("LDAP");
			password = "LDAP";
		}

		newAdmin.setUser_id(userId);

		// 조직에 대한 정보(group_id, root_group_id)
		long organId = userGroupInfo.getOrgGroupIdByName(newAdmin.getOrganization());
		// The id is fetched again by name from the row created above; the earlier duplicate check
		// keeps this lookup unambiguous.
		newAdmin.setRoot_group_id(organId);

		newAdmin.setPassword(password);

		// UserInfo에 정보 추가
		userInfo.addUser(newAdmin, true);

		// The "default" group is resolved within organId, since every organization has a group
		// with that name.
		long userGroupID = userGroupInfo.getGroupIdByName(newAdmin.getGroup_name(), organId);
		userGroupInfo.setCanDeleteByGroupId(userGroupID);

		// FTP Server 사용자 정보
		BaseUser FTPuser = new BaseUser();
		// The FTP account reuses the user id and the same password, or "LDAP".
		FTPuser.setName(newAdmin.getUser_id());
		FTPuser.setPassword(password);
		
		// A new database-backed FTP user manager is built on every call.
		UserManager userMgr = new DbUserManagerFactory().createUserManager();
		userMgr.save(FTPuser);

		// CMS 관련 정보
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		
		// Default content and playlist groups are keyed by the new user id. The TLFD group takes a
		// fresh sequence id, the organization name, parent -1 and depth 1, and is owned by
		// organId.
		contentInfo.addDefaultGroup(userId);
		int newTLFDGroupId = SequenceDB.getNextValue("MI_CMS_INFO_TLFD_GROUP");
		contentInfo.addTLFDGroup((long) newTLFDGroupId,
				newOrganization, -1L, 1L, login_user_id, organId);

		// 재생목록 (PlaylistInfoImpl)
		PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
		playlintInfo.addDefaultGroup(userId);

		// DeviceGroupInfoImpl
		DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();
		// The device group cache is refreshed so the device groups created above are picked up.
		groupInfo.updateCacheDeviceGroup();
		
		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		rulesetInfo.addOrganAndDefaultGroup(newOrganization);
		
		// The response copies the new user's fields, then replaces userInfo with the request's own
		// user info.
		resource = (V2UserData) ConvertUtil.convertObject(newAdmin, resource);
		resource.setUserInfo(body.getUserInfo());
		
		// NOC failures and exceptions are only logged, at error level even on success, and never
		// undo the creation.
		try {
			if(DeviceUtils.isSupportNOC()){
				DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
				
				Boolean nocResult = nocService.thingworxUpdateOrganization();
				
				if(nocResult){
					logger.error("[GetUserController][AddOrgan] success to add new organization."); //$NON-NLS-1$
				}else{
					logger.error("[GetUserController][AddOrgan] fail to add new organization."); //$NON-NLS-1$
				}
			}
		} catch (Exception e) {
			logger.error("[GetUserController][AddOrgan] fail to add new organization." + e.getMessage()); //$NON-NLS-1$
		}
		
		return resource;
	}

	/**
	 * Accepts only a positive numeric id within the caller's user authority, for an existing
	 * group. The caller's role, read from RoleDao, must be Server Administrator. The organization
	 * must not be one of exactly two in an organization group and must hold no content. Then it
	 * removes the organization through the group tree and drops it from its organization group,
	 * returning the id.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2CommonIds deleteOrganization(String organizationId) throws Exception {
		V2CommonIds groupDeletion = new V2CommonIds();
		// Table name handed to the group-tree removal below.
		String table = "MI_USER_INFO_GROUP";
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User user = userContainer.getUser();
		
		UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
		LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
		
		// A non-numeric id throws NumberFormatException here, before any check; 0 and negatives
		// are rejected.
		if (Long.parseLong(organizationId) <= 0) {			
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "organizationId");
		}
		
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, Long.valueOf(organizationId));
		
		UserGroup group = userGroupDao.getGroupById(Long.parseLong(organizationId));
		
		if (group == null) {			
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "organization information");
		}
		
		RoleDao roleInfo = new RoleDao();
		// Unlike saveOrganization, the role is read from the database by user id rather than from
		// the user container.
		String roleName = roleInfo.getRoleByUserId(user.getUser_id()).getRole_name().toString();
		boolean result = false;
		
		if (!roleName.equals("Server Administrator")) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_ONLY_SERVER_ADMIN_CAN_CONTROL);
		}
		
		Long orgGroupCount = userGroupDao.getOrgCntInOrgGroupById(Long.valueOf(organizationId));
		Long OrgCount = userGroupDao.getOrgCount(Long.valueOf(organizationId));
		
		// Blocked when OrgCount is above 0 and orgGroupCount is exactly 2; the Long is unboxed for
		// both comparisons.
		if ((OrgCount > 0) && (orgGroupCount == 2)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_ORGANIZATION_DUE_TO_ONLY_TWO_ORG_IN_ORG_GROUP, "organizationId");
		}
		
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		// Any content owned by the organization blocks deletion.
		long cnt = contentInfo.getCntContentByOrganizationId(Long.valueOf(organizationId));
		
		if (cnt > 0) {			
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_ORGANIZATION_WITH_CONTENT_DELETE);
		}

		// A false result from the tree removal is reported as an invalid organizationId and skips
		// the organization-group cleanup.
		result = tree_dao.setGroupTreeRemoveUser("UserOrg", table, organizationId, user.getUser_id(), null, null);

		if (result) {	
			List<String> organizationIds = new ArrayList<String>();
			
			// Runs only after the tree removal succeeded; the response then lists the single
			// deleted id.
			userGroupDao.deleteOrgGroupFromMultiOrgGroup(Long.parseLong(organizationId));
			organizationIds.add(organizationId);
			
			groupDeletion.setIds(organizationIds);
		} else {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "organizationId");
		}
				
		return groupDeletion;
	}

	@Override
	public List<V2OrganizationResource> getAllOrganizationList() throws Exception {
		UserInfo userInfo = UserInfoImpl.getInstance();
		// A null result from getOrganization is treated as an empty list.
		List<Map> list = Optional.ofNullable(userInfo.getOrganization()).orElse(new ArrayList<Map>());
		return list.stream().map(o -> {
			V2OrganizationResource v2o = new V2OrganizationResource();
			// The casts expect group_id as Long and group_name as String; other types throw
			// ClassCastException.
			v2o.setOrganizationId((Long) o.get("group_id"));
			v2o.setOrganizationName((String) o.get("group_name"));
			return v2o;
		}).collect(Collectors.toList());
	}
}
