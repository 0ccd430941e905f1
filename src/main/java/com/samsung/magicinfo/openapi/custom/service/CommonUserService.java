/*
 * Provides the open API's user, organization, user group and role administration, acting for the
 * caller whose token is passed to setToken. setToken resolves that token through the token
 * registry into a UserContainer held on the instance. Many methods read that container for a
 * ROOT-organization check (root group id 0), an authority check or the caller's own id, so
 * setToken must run before them. Each call fetches singleton managers or a new DAO, validates
 * input and throws OpenApiServiceException with a code pair from OpenApiExceptionCode. Database
 * and config failures are mostly logged, and the method then returns false, null or an empty
 * ResultList. Creating an organization also creates its "default" child group, its program,
 * message and device groups and a default program. Creating a user also adds an FTP account,
 * default content and playlist groups and a device menu mapping.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.LDAPUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManagerImpl;
import com.samsung.magicinfo.framework.role.entity.Role;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.LdapServerDao;
import com.samsung.magicinfo.framework.setup.entity.ActivationEntity;
import com.samsung.magicinfo.framework.setup.manager.ActivationInfo;
import com.samsung.magicinfo.framework.setup.manager.ActivationInfoImpl;
import com.samsung.magicinfo.framework.user.dao.UserGroupDao;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserContractManager;
import com.samsung.magicinfo.framework.user.manager.UserContractManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.mvc.service.PrincipalService;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiParameterValidator;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.service.user.LDAPService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

/**
 * Prototype scope gives each injection point its own instance, so the token and the resolved
 * caller stored below belong to one caller and are not shared between callers.
 */
@Service("openApiCommonUserService")
@Scope("prototype")
public class CommonUserService {

    /**
     * One logger shared by all instances; most catch blocks report failures only through it.
     */
    static Logger logger = LoggingManagerV2.getLogger(CommonUserService.class);
    /**
     * Raw API token last passed to setToken; it is kept only so getToken can return it.
     */
    String token = null;
    /**
     * Caller resolved from the token; null until setToken runs, so any method that dereferences it
     * throws NullPointerException if called first.
     */
    private UserContainer user = null;

    @Autowired
    PrincipalService              principalService;

    public CommonUserService() {
    }

    public String getToken() {
        return token;
    }

    /**
     * Setting a token also re-resolves the caller, so the two fields always refer to the same
     * token.
     */
    public void setToken(String token) {
        this.token = token;
        TokenRegistry tr = TokenRegistry.getTokenRegistry();
        // The registry returns a plain object; it is cast to UserContainer, which every permission
        // check in this class reads.
        user = (UserContainer) tr.getUserObject(token);
    }

    /**
     * Lists approved users of the organization that the given group belongs to. For a group in the
     * ROOT organization it also lists the users of every organization. isAll chooses full records
     * or reduced ones, and the count equals the number of entries added.
     */
    @PreAuthorize("hasAnyRole('User Read Authority', 'Content Write Authority', 'Playlist Write Authority', 'Lite Playlist Write Authority')")
    public ResultList getUserList(Long groupId, boolean isAll) throws OpenApiServiceException {
        ResultList resultList = new ResultList();

        UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
        UserInfo userDao = UserInfoImpl.getInstance();

        List contentUserList = new ArrayList();

        try {
            int cnt = 0;
            List groupList = null;
            // Only the group's root group id is used below, so any group of an organization yields
            // that organization's users; an unknown id gives G103.
            UserGroup tempUserGroup = userGroupDao.getAllByUserGroupId(groupId);
            if (tempUserGroup == null) {
                throw new OpenApiServiceException(OpenApiExceptionCode.G103[0], OpenApiExceptionCode.G103[1]);
            }

            // user at root group
            List userList = userDao.getAllApprovalUserByRootGroupId(tempUserGroup.getRoot_group_id(), false);
            // The approval query returns maps keyed "USER_ID"; each id is then re-read with
            // getUserInfo to get a full User, costing one extra query per user.
            if (userList != null && userList.size() > 0) {
                for (int j = 0; j < userList.size(); j++) {
                    Map userMap = (Map) userList.get(j);
                    String user_id = (String) userMap.get("USER_ID");
                    User tmpUser = userDao.getUserInfo(user_id);
                    if (isAll) {
                        // for all columns required
                        contentUserList.add(tmpUser);
                    } else {
                        // set minimum columns for api result
                        User cUser = new User();
                        // The reduced copy carries only id, name, group name and role name,
                        // keeping the API result small when isAll is false.
                        cUser.setUser_id(user_id);
                        cUser.setUser_name(tmpUser.getUser_name());
                        cUser.setGroup_name(tmpUser.getGroup_name());
                        cUser.setRole_name(tmpUser.getRole_name());
                        contentUserList.add(cUser);
                    }
                    // cnt grows once per added entry, so the total count matches the list size
                    // across both loops.
                    cnt++;
                }
            }

            // for the ROOT organization, also collect the users of every organization
            if (tempUserGroup.getRoot_group_id() == 0) {
                // Example: a group whose root group id is 0 lists ROOT users plus those of each
                // organization row returned here; a group whose root group id is 5 lists only
                // organization 5's users, because groupList stays null.
                groupList = userGroupDao.getAllOrganizationGroup();
            }

            if (groupList != null && groupList.size() > 0) {
                for (int i = 0; i < groupList.size(); i++) {
                    Map map = (Map) groupList.get(i);
                    // Organization rows are maps whose "GROUP_ID" value is a Long, passed as the
                    // root group id of the second approval query.
                    Long group_id = (Long) map.get("GROUP_ID");
                    List userAllList = userDao.getAllApprovalUserByRootGroupId(group_id, false);
                    if (userAllList != null && userAllList.size() > 0) {
                        for (int j = 0; j < userAllList.size(); j++) {
                            Map userMap = (Map) userAllList.get(j);
                            String user_id = (String) userMap.get("USER_ID");
                            User tmpUser = userDao.getUserInfo(user_id);
                            if (isAll) {
                                // for all columns required
                                contentUserList.add(tmpUser);
                            } else {
                                // set minimum columns for api result
                                User cUser = new User();
                                cUser.setUser_id(user_id);
                                cUser.setUser_name(tmpUser.getUser_name());
                                cUser.setGroup_name(tmpUser.getGroup_name());
                                cUser.setRole_name(tmpUser.getRole_name());
                                contentUserList.add(cUser);
                            }
                            cnt++;
                        }
                    }
                }
            }

            // List and count are set only when every query succeeds.
            resultList.setResultList(contentUserList);
            resultList.setTotalCount(cnt);

        } catch (SQLException e) {
            // After a SQLException the method still returns a ResultList, but one with no list and
            // no count set.
            logger.error(e);
        }
        return resultList;
    }

    public User getUserInfo(String userId) throws OpenApiServiceException {
        // Callers without "User Read" authority may read only their own record; any other id gives
        // U110.
        boolean canReadAuth = user.checkAuthority("User Read");

        if (!canReadAuth) {
            if (!userId.equals(user.getUser().getUser_id())) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
            }
        }

        UserInfo userInfo = UserInfoImpl.getInstance();
        User userEntity = null;

        try {
            // A missing user gives U001 before abilities are loaded.
            userEntity = userInfo.getUserInfo(userId);
            if (userEntity == null) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
            }

            AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
            // Ability rows are maps keyed "ABILITY_NAME"; null names are skipped.
            List abilityMapList = abilityInfo.getAllAbilityListByUserId(userId);
            ArrayList<String> ability = new ArrayList<String>();
            String abilityName = null;

            for (int i = 0; i < abilityMapList.size(); i++) {
                abilityName = (String) ((Map) abilityMapList.get(i)).get("ABILITY_NAME");
                if (abilityName != null)
                    ability.add(abilityName);
            }
            // The ability list is set only when at least one name was found, so a user without
            // abilities keeps whatever the entity already held.
            if (ability.size() > 0) {
                userEntity.setAbility(ability);
            }

        } catch (SQLException e) {
            // On a SQLException the user read so far, possibly null or without abilities, is
            // returned.
            logger.error(e);
        }

        return userEntity;
    }

    /**
     * Creates a new organization with its default group and related groups, then adds the given
     * user as its Administrator. Validation failures from the parameter validator return false,
     * while permission, edition and duplicate-name failures throw.
     */
    @PreAuthorize("hasRole('User Read Authority') and hasRole('User Write Authority') and hasRole('User Approval Authority')")
    public Boolean addOrganization(String organName, User newAdmin) throws OpenApiServiceException {
        // The validator is created per call and supplies the edition check and the name and admin
        // checks below.
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();

        // 1. Check root

        if (user.getUser().getRoot_group_id() != 0) {
            // Only callers in the ROOT organization (root group id 0) pass; any other caller gets
            // U110.
            throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
        }

        // Organizations cannot be added in the lite edition; U114.
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U114[0], OpenApiExceptionCode.U114[1]);
        }

        // An invalid name or admin description returns false rather than throwing, so callers must
        // check the Boolean result.
        if (!openApiParameterValidator.checkOrganName(organName)) {
            return false;
        }

        if (!openApiParameterValidator.checkOrganAdmin(organName, newAdmin)) {
            return false;
        }

        // 2. Create organization

        boolean ret = false;
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

        UserGroupDao userDao = new UserGroupDao();
        UserGroup organ = new UserGroup();
        try {

            // A count above zero means an organization with this name exists; G122 is thrown. A
            // SQLException here is only logged, and creation goes on.
            if (userDao.getExistOrganizationByName(organName) > 0) {
                throw new OpenApiServiceException(OpenApiExceptionCode.G122[0], OpenApiExceptionCode.G122[1]);
            }
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }

        logger.debug("Group information updating function is called");
        logger.debug("Insert new group of which name is " + organName + " into MI_CMS_INFO_USER_GROUP table ");

        try {
            // The organization row sits at depth 1 under parent 0 and takes the caller's root
            // group id, which is 0 after the check above; addUserGroup returns the new id or -1.
            organ.setGroup_name(organName);
            organ.setGroup_depth(1L);
            organ.setP_group_id(0L);
            organ.setRoot_group_id(this.user.getUser().getRoot_group_id());
            organ.setUser_count(0L);
            Long childDefuaultGroup = userDao.addUserGroup(organ);
            // -1 from the insert gives G106, marked as a group_depth problem.
            if (childDefuaultGroup == -1) {
                throw new OpenApiServiceException(OpenApiExceptionCode.G106[0], OpenApiExceptionCode.G106[1] + "- group_depth");
            }

            Long this_group_index = organ.getIndex();
            Long group_depth = organ.getGroup_depth();

            // Depth was set to 1 above, so this branch runs: an organization is its own root.
            // Example: new id 42 gives group_id 42 and root_group_id 42, written back by
            // updateRootGroupID.
            if (group_depth == 1) {
                organ.setGroup_id(childDefuaultGroup);
                organ.setRoot_group_id(childDefuaultGroup);

                logger.debug("THIS GROUP DEF " + childDefuaultGroup);
                userDao.updateRootGroupID(organ);
            }

            logger.debug("This group index is : " + this_group_index);
            logger.debug("This group Id is : " + childDefuaultGroup);

            // Parent 0 at depth 1 is the organization shape, so each new organization also gets a
            // child group named "default" at depth 2, built by reusing the same object.
            if (organ.getP_group_id() == 0 && organ.getGroup_depth() == 1) {
                // The organization name is saved first because the object's name is overwritten
                // with "default" next, and the calls below need the organization name.
                String groupName = organ.getGroup_name();

                organ.setGroup_name("default");
                organ.setGroup_depth(2L);
                organ.setRoot_group_id(childDefuaultGroup);
                organ.setP_group_id(childDefuaultGroup);
                organ.setCan_delete("N");
                organ.setUser_count(0L);

                // The "default" group is marked can_delete "N"; a failed insert gives G106.
                if (userDao.addUserGroup(organ) == -1) {
                    throw new OpenApiServiceException(OpenApiExceptionCode.G106[0], OpenApiExceptionCode.G106[1]);
                }

                // The scheduling program groups, message groups and rule sets are created by
                // organization name, so they must use the name saved above.
                ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
                programGroupInfo.addGroupForOrg(groupName);

                MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
                messageGroupInfo.addGroupForOrg(groupName);

                RuleSetInfo rulesetDao = RuleSetInfoImpl.getInstance();
                rulesetDao.addOrganAndDefaultGroup(groupName);

                DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
                // Device group creation, default-group lookup and default-program creation share a
                // catch of any Exception, so failures there are logged and the admin user is still
                // added.
                try {
                    groupDao.addGroupForOrg(groupName, this.user.getUser().getUser_id());
                    long basicGroupId = groupDao.getGroupIdByOrgBasic(groupName, "default");
                    ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();

                    String programId = null; // create default program id
                    // The default program is named "<organization>_default". Example: organization
                    // "Sales" gives "Sales_default" in the organization's basic "default" device
                    // group. The program is linked only when an id comes back.
                    programId = schInfo.createDefaultProgram(groupName + "_" + "default", Long.toString(basicGroupId), this.user.getUser().getUser_id());
                    if (programId != null) {
                        groupDao.setDefaultProgramId(basicGroupId, programId);
                    }
                } catch (Exception e) {
                    logger.error(e.getMessage());
                }
            }

        } catch (SQLException e) {
            // A SQLException anywhere in group creation is logged at debug level, and the method
            // continues to create the admin.
            logger.debug(e.getMessage());
        }

        // 3. Set NewAdmin
        newAdmin.setApproval_type("TEXT_NEW_P");
        // The new admin's group, approval flags, organization flag, organization name and role are
        // overwritten here, whatever the request carried.
        newAdmin.setGroup_name("default");
        newAdmin.setIs_approved("Y");
        newAdmin.setIs_deleted("N");
        newAdmin.setIsOrganization(false);
        newAdmin.setOrganization(organName);
        newAdmin.setRole_name("Administrator");

        String userId = newAdmin.getUser_id();
        // The password is captured before addUser so that the same value can set up the FTP
        // account below.
        String password = newAdmin.getPassword();

        UserInfo userInfo = UserInfoImpl.getInstance();
        try {

            // The organization id is looked up again by name to become the admin's root group id.
            long organId = userGroupInfo.getOrgGroupIdByName(organName);
            newAdmin.setRoot_group_id(organId);
            // A failed user insert gives U004; the organization and its groups created above stay
            // in place.
            if (userInfo.addUser(newAdmin, true) == false) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U004[0], OpenApiExceptionCode.U004[1]);
            }
            // The "default" group of the new organization is passed to setCanDeleteByGroupId, as
            // other paths in this class do whenever an Administrator is placed in a group.
            Long userGroupId = userGroupInfo.getGroupIdByName(newAdmin.getGroup_name(), organId);
            userGroupInfo.setCanDeleteByGroupId(userGroupId);

            BaseUser ftpUser = new BaseUser();
            ftpUser.setName(newAdmin.getUser_id());
            // An LDAP user's marker password "LDAP" is no password: its FTP account gets a random one.
            ftpUser.setPassword("LDAP".equals(password) ? UUID.randomUUID().toString() : password);

            // A new FTP user manager from Apache FtpServer's DbUserManagerFactory is created per
            // call, and the account is saved under the user id.
            UserManager userMgr = new DbUserManagerFactory().createUserManager();
            userMgr.save(ftpUser);

            ContentInfo contentInfo = ContentInfoImpl.getInstance();
            // Each new user gets default content and playlist groups, then a device map menu
            // entry.
            contentInfo.addDefaultGroup(userId);

            PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
            playlintInfo.addDefaultGroup(userId);

            // Add devicemenu
            DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
            menuDao.addDeviceMapMenuUser(userId);
            // true is reached only when every step of this final block completes.
            ret = true;
        } catch (SQLException e) {
            // These catches log and return false; rows already written for the organization and
            // the user are not removed.
            logger.error(e.getMessage());
        } catch (ConfigException e) {
            logger.error(e.getMessage());
        } catch (FtpException e) {
            logger.error(e.getMessage());
        }
        return ret;
    }

    /**
     * Renames an organization everywhere it is referenced by name: users, device groups, program
     * groups, message groups and finally the group row. Only ROOT callers may do this, and only
     * for depth-1 groups.
     */
    @PreAuthorize("hasRole('User Read Authority') and hasRole('User Write Authority') and hasRole('User Approval Authority')")
    public Boolean modifyOrganization(Long groupId, String newGroupName) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();

        // 1. ROOT Only
        if (this.user.getUser().getRoot_group_id() != 0) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
        }

        // 2. This ISN`T GroupId
        if (groupId == 0) {
            // Group id 0 is not accepted as an organization id; G113.
            throw new OpenApiServiceException(OpenApiExceptionCode.G113[0], OpenApiExceptionCode.G113[1]);
        }

        // 3. Check Organziation name validation
        if (!openApiParameterValidator.checkGroupName(newGroupName)) {
            // The new name must pass the validator's group-name check; G123 otherwise.
            throw new OpenApiServiceException(OpenApiExceptionCode.G123[0], OpenApiExceptionCode.G123[1]);
        }

        // 4. modify Organziation name
        boolean ret = false;
        try {
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            UserGroupDao userGroupDao = new UserGroupDao();

            UserGroup group = userGroupInfo.getAllByUserGroupId(groupId);
            if (group == null) {
                // An unknown group id gives G103.
                throw new OpenApiServiceException(OpenApiExceptionCode.G103[0], OpenApiExceptionCode.G103[1]);
            }

            // The old name is read before any change, because device, program and message groups
            // are renamed by matching it.
            String oldGroupName = userGroupDao.getGroupNameByGroupId(group.getGroup_id());

            // Only depth-1 groups, which are organizations, may be renamed here; other groups give
            // G108.
            if (group.getGroup_depth() != 1)
                throw new OpenApiServiceException(OpenApiExceptionCode.G108[0], OpenApiExceptionCode.G108[1]);

            // modify organization name
            UserInfo userInfo = UserInfoImpl.getInstance();
            // Each row is a map with a lowercase "user_id" key; every user of the organization is
            // re-read, given the new organization name and saved.
            List<HashMap<String, String>> userIDList = userInfo.getAllUserByRootGroupId(groupId);

            for (int i = 0; i < userIDList.size(); i++) {
                // This local user shadows the caller field only inside the loop.
                User user = userInfo.getUserByUserId(userIDList.get(i).get("user_id"));
                user.setOrganization(newGroupName);
                userInfo.setUser(user);
            }

            DeviceGroupInfo devGInfo = DeviceGroupInfoImpl.getInstance();
            // Device, program and message groups are renamed from the old organization name to the
            // new one.
            devGInfo.setOrgName(oldGroupName, newGroupName);

            ProgramGroupInfo pGrpInfo = ProgramGroupInfoImpl.getInstance();
            pGrpInfo.setOrgName(oldGroupName, newGroupName);

            MessageGroupInfo mGrpInfo = MessageGroupInfoImpl.getInstance();
            mGrpInfo.setOrgName(oldGroupName, newGroupName);

            group.setGroup_name(newGroupName);
            // The group row is renamed last; the returned value reflects only this update, since
            // the earlier steps return nothing checked.
            ret = userGroupDao.updateUserGroup(group);
        } catch (SQLException e) {
            // A SQLException is logged and false returned, even if some renames above were already
            // written.
            logger.error(e);
        }

        return ret;
    }

    /**
     * Deletes an organization's schedules, device groups and child user groups, then its
     * activation info. Only ROOT callers pass, not in the lite edition and not for group id 0.
     */
    @PreAuthorize("hasRole('User Read Authority') and hasRole('User Write Authority') and hasRole('User Approval Authority')")
    public Boolean deleteOrganization(Long groupId, String delReason) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();

        // 1. Check root
        if (user.getUser().getRoot_group_id() != 0) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
        }

        if (openApiParameterValidator.isLiteVersion()) {
            // Organizations cannot be deleted in the lite edition; U115.
            throw new OpenApiServiceException(OpenApiExceptionCode.U115[0], OpenApiExceptionCode.U115[1]);
        }

        // 2. This ISN`T GroupId
        if (groupId == 0) {
            throw new OpenApiServiceException(OpenApiExceptionCode.G113[0], OpenApiExceptionCode.G113[1]);
        }

        // 3. delete Organziation
        boolean ret = false;
        try {
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            // The organization's name is resolved first, because schedule and device deletions
            // below are keyed by name.
            String organization = userGroupInfo.getGroupNameByGroupId(groupId);

            // delete scheduler
            ScheduleAdminInfo scheduleInfo = ScheduleAdminInfoImpl.getInstance();
            scheduleInfo.deleteOrgGroups(organization);

            // 3-1. Delete organization
            int tmpGroupId = -1;
            DeviceGroupInfo deviceInfo = DeviceGroupInfoImpl.getInstance();
            // Device groups of the organization are deleted in the caller's name; the third
            // argument is passed as null.
            deviceInfo.deleteOrgGroups(organization, this.user.getUser().getUser_id(), null);

            // The organization group id is resolved again from the name, and child groups are
            // deleted with the supplied reason.
            long orgGroupId = userGroupInfo.getOrgGroupIdByName(organization);
            if (userGroupInfo.deleteChildGroupByGroupId(delReason, orgGroupId) == true) {
                // ret is true only when the child-group deletion reports success.
                ret = true;
            }
        } catch (Exception e) {
            // Any exception in these steps is logged; the activation cleanup below still runs.
            logger.error(e);
        }

        // 4. Delete activation code
        try {
            ActivationInfo acInfo = ActivationInfoImpl.getInstance();
            // Activation info is removed by the given group id in its own try, so it runs even
            // when the deletion above failed.
            acInfo.removeActivationInfoByOrganId(groupId);
        } catch (Exception e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Self-registration path: stores the user as unapproved and not deleted, placed in the
     * organization named on the request. It has no authority annotation and no caller check, and
     * any exception yields false.
     */
    public Boolean joinUser(User user_info) throws OpenApiServiceException {

        // The requested approval state is ignored; joined users always start unapproved ("N")
        boolean ret = false;

        try {
            UserInfo userInfo = UserInfoImpl.getInstance();
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

            user_info.setIs_approved("N");
            user_info.setIs_deleted("N");
            // The root group id comes from the organization name, so an unknown name leaves the
            // user pointing at whatever id the lookup returns.
            user_info.setRoot_group_id(userGroupInfo.getOrgGroupIdByName(user_info.getOrganization()));

            // addUser is called with false here, whereas the administrator paths in this class
            // pass true.
            ret = userInfo.addUser(user_info, false);
        } catch (Exception e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Shared by addUserScopeALL, addUserScopeGROUP and addLDAPUser. It adds an approved,
     * non-Administrator user to an existing organization, then creates the FTP account, default
     * groups and device menu. OpenApiServiceException is not among the catches, so validation
     * errors reach the caller.
     */
    private Boolean addUser(User user_info) throws OpenApiServiceException {
        boolean ret = false;
        try {
            UserInfo userInfo = UserInfoImpl.getInstance();
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            RoleInfo roleInfo = RoleInfoImpl.getInstance();

            // System Command in ROOT
            if (user_info.getOrganization().equals("ROOT") && user_info.getGroup_name().equals("ROOT")) {
                Role role = roleInfo.getAllByRoleName(user_info.getRole_name());
                if (role == null) {
                    throw new OpenApiServiceException(OpenApiExceptionCode.U109[0], OpenApiExceptionCode.U109[1]);
                }
                if (RoleUtils.getUserScope(user_info).equals("GROUP")) {
                    throw new OpenApiServiceException(OpenApiExceptionCode.U119[0], OpenApiExceptionCode.U119[1]);
                }
            }

            // Users with the Administrator role are not added here
            if (user_info.getRole_name().equals("Administrator")) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U120[0], OpenApiExceptionCode.U120[1]);
            }

            // Unlike joinUser, users added here are approved at once.
            user_info.setIs_approved("Y");
            user_info.setIs_deleted("N");
            user_info.setIsOrganization(false);
            int checkOrgan = userGroupInfo.getExistOrganizationByName(user_info.getOrganization());
            // The organization name must match at least one organization; a count below 1 gives
            // G114.
            if (checkOrgan < 1) {
                throw new OpenApiServiceException(OpenApiExceptionCode.G114[0], OpenApiExceptionCode.G114[1]);
            }

            user_info.setRoot_group_id(userGroupInfo.getOrgGroupIdByName(user_info.getOrganization()));
            ret = userInfo.addUser(user_info, true);
            // A failed insert returns false before any FTP account or default group is created.
            if (!ret) {
                return false;
            }

            BaseUser ftpUser = new BaseUser();
            // The FTP account name is the user id; the "LDAP" marker is handled on the next line.
            ftpUser.setName(user_info.getUser_id());
            // An LDAP user's marker password "LDAP" is no password: its FTP account gets a random one.
            ftpUser.setPassword("LDAP".equals(user_info.getPassword()) ? UUID.randomUUID().toString() : user_info.getPassword());

            UserManager userMgr = new DbUserManagerFactory().createUserManager();
            userMgr.save(ftpUser);

            ContentInfo contentInfo = ContentInfoImpl.getInstance();
            // Default content and playlist groups and the device menu entry are created under the
            // new user's id.
            contentInfo.addDefaultGroup(user_info.getUser_id());

            PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
            playlintInfo.addDefaultGroup(user_info.getUser_id());

            // Add devicemenu
            DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
            menuDao.addDeviceMapMenuUser(user_info.getUser_id());
        } catch (SQLException e) {
            // Failures after the user insert are logged, and ret stays true from the insert, so
            // the caller sees success even if the FTP or default-group steps failed.
            logger.error(e);
        } catch (ConfigException e) {
            logger.error(e);
        } catch (FtpException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Creates an organization named after the new user's id, with its "default" group, program,
     * message and device groups and a default program, then adds that user as its Administrator.
     * Group creation has no try, so its exceptions propagate through the declared throws
     * Exception.
     */
    @PreAuthorize("hasRole('User Write Authority')")
    public Boolean addUserForMega(User user_info) throws Exception {
        boolean ret = false;

        String user_id = user_info.getUser_id();

        // Create default organization
        UserGroup userGroup = new UserGroup();

        // The preset group_id and root_group_id are replaced by the id addUserGroup returns; the
        // index value is passed to the insert as given.
        userGroup.setIndex(15L);
        userGroup.setGroup_id(-2L);
        userGroup.setRoot_group_id(15L);
        userGroup.setP_group_id(0L);
        userGroup.setGroup_depth(1L);
        userGroup.setGroup_name(user_id);
        userGroup.setUser_count(0L);
        userGroup.setIs_default("false");
        userGroup.setServer_mode("LFD");
        userGroup.setGroup_type("user");

        UserGroupDao userGroupInfo = new UserGroupDao();

        // The returned id becomes the organization's own id and the parent of its "default" group
        // below.
        Long childDefuaultGroup = userGroupInfo.addUserGroup(userGroup);

        Long group_depth = userGroup.getGroup_depth();
        // Depth was set to 1 just above, so the organization always becomes its own root here.
        if (group_depth == 1) {
            userGroup.setGroup_id(childDefuaultGroup);
            userGroup.setRoot_group_id(childDefuaultGroup);
            logger.debug("THIS GROUP DEF " + childDefuaultGroup);

            userGroupInfo.updateRootGroupID(userGroup);
        }

        // The same object is reused for the "default" child at depth 2, marked can_delete "N";
        // user_count stays 0 from before.
        userGroup.setGroup_name("default");
        userGroup.setGroup_depth(2L);
        userGroup.setRoot_group_id(childDefuaultGroup);
        userGroup.setP_group_id(childDefuaultGroup);
        userGroup.setCan_delete("N");

        userGroupInfo.addUserGroup(userGroup);

        ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
        // Program, message and device groups are created with the user id as the organization
        // name; the device group also records the user id as its creator.
        programGroupInfo.addGroupForOrg(user_id);

        MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
        messageGroupInfo.addGroupForOrg(user_id);

        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

        groupDao.addGroupForOrg(user_id, user_id);

        long basicGroupId = groupDao.getGroupIdByOrgBasic(user_id, "default");

        ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
        String programId = null; // create default program id
        // Example: user id "u1" gives a default program named "u1_default" in the organization's
        // "default" device group; it is linked only if an id comes back.
        programId = schInfo.createDefaultProgram(user_id + "_" + "default", Long.toString(basicGroupId), user_id);

        if (programId != null) {
            groupDao.setDefaultProgramId(basicGroupId, programId);
        }

        // Add default user to default group
        UserInfo adduserInfo = UserInfoImpl.getInstance();

        try {
            // A fresh entity is built, and only name, password, phone, mobile and email are copied
            // from the request; the other fields are fixed values.
            User newAdmin = new User();

            newAdmin.setUser_id(user_id);
            newAdmin.setUser_name(user_info.getUser_name());
            newAdmin.setPassword(user_info.getPassword());
            newAdmin.setPhone_num(user_info.getPhone_num());
            newAdmin.setMobile_num(user_info.getMobile_num());
            newAdmin.setEmail(user_info.getEmail());
            newAdmin.setOrganization(user_id);
            newAdmin.setTeam("");
            newAdmin.setJob_position("");
            newAdmin.setLdap_user_id("");
            newAdmin.setRoot_group_id(0L);
            newAdmin.setServer_mode("LFD");
            newAdmin.setUsing_mobile("N");

            newAdmin.setGroup_name("default");
            newAdmin.setRole_name("Administrator");
            newAdmin.setServer_mode("LFD");
            newAdmin.setApproval_type("TEXT_NEW_P");
            newAdmin.setIs_approved("Y");
            newAdmin.setIs_deleted("N");
            newAdmin.setIs_admin("Y");

            // The root group id set above is replaced by the id of the organization just created,
            // found by its name, which is the user id.
            long organId = userGroupInfo.getOrgGroupIdByName(newAdmin.getOrganization());
            newAdmin.setRoot_group_id(organId);

            // A failed insert returns false. No FTP account is registered in this method.
            if (!adduserInfo.addUser(newAdmin, true)) {
                return false;
            }

            Long userGroupId = userGroupInfo.getGroupIdByName(newAdmin.getGroup_name(), organId);
            // As in addOrganization, the organization's "default" group is passed to
            // setCanDeleteByGroupId once the Administrator is placed there.
            userGroupInfo.setCanDeleteByGroupId(userGroupId);

            ContentInfo contentInfo = ContentInfoImpl.getInstance();
            contentInfo.addDefaultGroup(user_id);

            PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
            playlintInfo.addDefaultGroup(user_id);

            // Add devicemenu
            DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
            menuDao.addDeviceMapMenuUser(user_id);

            ret = true;
        } catch (Exception e) {
            // Any exception while adding the user is logged and false is returned; the
            // organization and groups created above stay.
            logger.error(e.getMessage());
        }

        return ret;
    }

    /**
     * Adds a user whose role scope is "ALL"; any other scope gives U102. Exceptions from addUser
     * are not caught here, so they reach the caller.
     */
    @PreAuthorize("hasRole('User Write Authority')")
    public Boolean addUserScopeALL(User user_info) throws OpenApiServiceException {
        boolean ret = false;
        if (RoleUtils.getUserScope(user_info).equals("ALL")) {
            ret = addUser(user_info);
        } else {
            throw new OpenApiServiceException(OpenApiExceptionCode.U102[0], OpenApiExceptionCode.U102[1] + " - role_name");
        }

        return ret;
    }

    /**
     * Adds a user whose role scope is "GROUP". The U103 thrown here and any
     * OpenApiServiceException from addUser are caught below, so every failure becomes a logged
     * false.
     */
    @PreAuthorize("hasRole('User Write Authority')")
    public Boolean addUserScopeGROUP(User user_info) throws OpenApiServiceException {
        boolean ret = false;

        try {
            if (!RoleUtils.getUserScope(user_info).equals("GROUP")) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U103[0], OpenApiExceptionCode.U103[1] + "- role_name");
            }

            ret = addUser(user_info);
        } catch (Exception e) {
            logger.error(e);
        }
        return ret;
    }

    /**
     * Shared by the two scope wrappers: moves a user to a named role when the role, the user and
     * the requested scope agree, then rewrites the user's role mapping. OpenApiServiceException is
     * not caught here, but both wrappers catch it.
     */
    private Boolean modifyUserRole(String editUser, String roleScope, String chRoleName) throws OpenApiServiceException {
        boolean ret = false;
        try {
            RoleInfo roleInfo = RoleInfoImpl.getInstance();
            UserInfo userInfo = UserInfoImpl.getInstance();

            // Check needed
            // 1. chRoleId is exist
            // 2. used_id is exist
            // 3. roleScope (ALL ? GROUP)
            // 4. user.getUser().getRoot_group_id() ? user.getRoot_group_id()

            Role chRole = roleInfo.getAllByRoleName(chRoleName);
            if (chRole == null) {
                // The requested role must exist by name; U104 otherwise.
                throw new OpenApiServiceException(OpenApiExceptionCode.U104[0], OpenApiExceptionCode.U104[1]);
            }
            User chUser = userInfo.getAllByUserId(editUser);
            if (chUser == null) {
                // The user being changed must exist; U001 otherwise.
                throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
            }

            // The role's own scope must equal the scope of the wrapper that was called; U105
            // otherwise.
            if (!chRole.getScope().equals(roleScope)) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U105[0], OpenApiExceptionCode.U105[1]);
            }

            // The user's current scope must also match, so this path cannot move a user between
            // ALL and GROUP scope; U106 otherwise.
            if (!RoleUtils.getUserScope(chUser).equals(roleScope)) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U106[0], OpenApiExceptionCode.U106[1]);
            }

            // if equal 0, ALL
            Long ch_root_group_id = chRole.getRoot_group_id();
            // A role with root group id 0 may be given to users of any organization. Otherwise ids
            // must match: role root 7 with user root 7 passes, while user root 9 gives U107.
            Long user_root_group_id = userInfo.getRootGroupIdByUserId(editUser);
            if (ch_root_group_id.intValue() != 0) {
                if (user_root_group_id.intValue() != ch_root_group_id.intValue()) {
                    throw new OpenApiServiceException(OpenApiExceptionCode.U107[0], OpenApiExceptionCode.U107[1]);
                }
            }

            // Only the local entity gets the role name; the stored change is the role mapping
            // written next, whose result is returned.
            chUser.setRole_name(chRole.getRole_name());
            ret = roleInfo.setRoleIdMapRoleUserByUserId(chRole.getRole_id(), editUser);
        } catch (SQLException e) {
            // Only SQLException is logged here; validation exceptions pass to the wrapper.
            logger.error(e);
        }
        return ret;
    }

    /**
     * Catches every exception from modifyUserRole, including its validation codes, so callers see
     * only false on any failure.
     */
    @PreAuthorize("hasRole('User Write Authority')")
    public Boolean modifyUserRoleScopeALL(String editUser, String chRoleName) throws OpenApiServiceException {
        boolean ret = false;
        try {
            ret = modifyUserRole(editUser, "ALL", chRoleName);
        } catch (Exception e) {
            logger.error(e);
        }
        return ret;
    }

    /**
     * Same as the ALL wrapper but for "GROUP"; all failures likewise become false.
     */
    @PreAuthorize("hasRole('User Write Authority')")
    public Boolean modifyUserRoleScopeGROUP(String editUser, String chRoleName) throws OpenApiServiceException {
        boolean ret = false;
        try {
            ret = modifyUserRole(editUser, "GROUP", chRoleName);
        } catch (Exception e) {
            logger.error(e);
        }
        return ret;
    }

    /**
     * Returns one page of unapproved users from the caller's group and organization, sorted by
     * user_id ascending with an empty search text. The total count is the size of this page, not
     * the number of matching users.
     */
    @PreAuthorize("hasRole('User Approval Authority')")
    public ResultList getNonApprovedUserList(int startPos, int pageSize) throws OpenApiServiceException {
        ResultList resultList = new ResultList();
        try {
            Map map = new HashMap();
            map.put("sortColumn", "user_id");
            map.put("searchText", "");
            // Group id and organization come from the caller, so each approver sees only their own
            // scope.
            map.put("group_id", user.getUser().getGroup_id());
            map.put("sortOrder", "asc");
            map.put("organization", user.getUser().getOrganization());

            List resList = null;
            UserInfo userDao = UserInfoImpl.getInstance();

            resList = userDao.getAllNonApprovedUser(map, startPos, pageSize);

            resultList.setResultList(resList);
            resultList.setTotalCount(resList.size());
        } catch (Exception e) {
            // On any exception an empty ResultList is returned, with no list or count set.
            logger.error(e);
        }
        return resultList;
    }

    /**
     * Lists all organization groups; only ROOT callers pass (U110).
     */
    @PreAuthorize("hasRole('User Read Authority') and hasRole('User Write Authority') and hasRole('User Approval Authority')")
    public ResultList getOrganizationList() throws OpenApiServiceException {

        if (user.getUser().getRoot_group_id() != 0) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
        }

        ResultList resultList = new ResultList();
        try {
            List resList = null;
            UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
            resList = userGroupDao.getAllOrganizationGroupList();

            resultList.setResultList(resList);
            resultList.setTotalCount(resList.size());
        } catch (Exception e) {
            logger.error(e);

        }

        return resultList;
    }

    /**
     * Adds a non-organization user group. Callers outside ROOT are forced into their own
     * organization. Every OpenApiServiceException thrown inside is caught by the catch below, so
     * failures come back as false.
     */
    @PreAuthorize("hasRole('User Write Authority')")
    public Boolean addUserGroup(UserGroup group_info) throws OpenApiServiceException {
        boolean ret = false;
        UserGroupDao userGroupDao = new UserGroupDao();
        logger.debug("Insert new group of which name is " + group_info.getGroup_name() + " into MI_CMS_INFO_USER_GROUP table ");

        try {
            boolean isAdmin = false;
            // isAdmin here means only that the caller is in the ROOT organization.
            if (user.getUser().getRoot_group_id() == 0) {
                isAdmin = true;
            }

            // Only a ROOT user may choose the organization of the new group
            if (group_info.getRoot_group_id() == null || isAdmin == false) {
                // A ROOT caller may choose the organization through root_group_id; for anyone
                // else, or when none is given, the caller's organization is used.
                group_info.setRoot_group_id(user.getUser().getRoot_group_id());
            }

            group_info.setUser_count(0L);

            // Parent 0 with depth 1 is the organization shape, which this method refuses (G107);
            // organizations are made through addOrganization.
            if (group_info.getP_group_id() == 0 && group_info.getGroup_depth() == 1) {
                throw new OpenApiServiceException(OpenApiExceptionCode.G107[0],
                        OpenApiExceptionCode.G107[1] + " (This is the organization value : p_group_id=1, group_depth=0)");
            }

            Long childDefuaultGroup = userGroupDao.addUserGroup(group_info);
            // -1 from the insert means failure; G107.
            if (childDefuaultGroup == -1) {
                throw new OpenApiServiceException(OpenApiExceptionCode.G107[0], OpenApiExceptionCode.G107[1]);
            }
            // Success is decided by the insert alone; the lines after it only log and adjust the
            // in-memory object.
            ret = true;

            Long this_group_index = group_info.getIndex();
            logger.debug("This group index is : " + this_group_index);
            logger.debug("This group Id is : " + childDefuaultGroup);

            Long temp_p_group_id = group_info.getP_group_id();
            logger.debug("Temp group parent id : " + temp_p_group_id);
            // When the index equals the given parent id, the parent is set to the new group's id;
            // this changes only the passed object, since no further write follows.
            if (this_group_index.equals(temp_p_group_id)) {
                logger.debug("Change Parent group id");
                group_info.setP_group_id(childDefuaultGroup);
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return ret;
    }

    /**
     * Renames a user group below organization level; organizations are renamed with
     * modifyOrganization.
     */
    @PreAuthorize("hasRole('User Write Authority')")
    public Boolean modifyUserGroup(Long groupId, String newGroupName) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        // The name is validated before any database access; G123.
        if (!openApiParameterValidator.checkGroupName(newGroupName)) {
            throw new OpenApiServiceException(OpenApiExceptionCode.G123[0], OpenApiExceptionCode.G123[1]);
        }

        boolean ret = false;
        try {
            logger.debug("Update group name as " + newGroupName);
            UserGroupDao userGroupDao = new UserGroupDao();
            UserGroup group = userGroupDao.getAllByUserGroupId(groupId);
            if (group == null) {
                throw new OpenApiServiceException(OpenApiExceptionCode.G103[0], OpenApiExceptionCode.G103[1]);
            }

            // Depth 0 or 1 groups are refused with G104, so this method cannot rename
            // organizations.
            if (group.getGroup_depth() < 2)
                throw new OpenApiServiceException(OpenApiExceptionCode.G104[0], OpenApiExceptionCode.G104[1]);

            group.setGroup_name(newGroupName);
            ret = userGroupDao.updateUserGroup(group);
        } catch (SQLException e) {
            logger.error(e);
        }
        return ret;
    }

    /**
     * Deletes a user in two steps: flags the user deleted with a reason, then removes the row once
     * the flag reads "Y". It returns true only when exactly one row is removed. Validation codes
     * are not caught, so they reach the caller.
     */
    @PreAuthorize("hasRole('User Write Authority')")
    public Boolean deleteUser(String userId, String reason) throws OpenApiServiceException {
        boolean ret = false;
        try {
            UserInfo userInfo = UserInfoImpl.getInstance();

            if (userInfo.getUserByUserId(userId) == null) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
            }

            // A failed flag update gives U005.
            if (userInfo.setIsDeletedByUserId(reason, userId, false) == false) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U005[0], OpenApiExceptionCode.U005[1]);
            }

            // The physical delete runs only when the stored flag now reads "Y", ignoring case;
            // otherwise false is returned without an exception.
            if (userInfo.getIsDeletedByUserId(userId).equalsIgnoreCase("Y")) {
                if (userInfo.deleteUser(userId) == 1) {
                    ret = true;
                }
            }
        } catch (SQLException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Deletes a user group only if both deletability checks pass: one scoped to the caller's own
     * group and organization, and one on the group alone. Either failing gives G117, which reaches
     * the caller.
     */
    @PreAuthorize("hasRole('User Write Authority')")
    public Boolean deleteUserGroup(Long userGroupId) throws OpenApiServiceException {
        boolean ret = false;
        try {
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            if (userGroupInfo.getCanDeleteByGroupId(user.getUser().getGroup_id(), user.getUser().getRoot_group_id(), userGroupId) == false) {
                throw new OpenApiServiceException(OpenApiExceptionCode.G117[0], OpenApiExceptionCode.G117[1]);
            }

            if (userGroupInfo.getCanDeleteByGroupId(userGroupId) == false) {
                throw new OpenApiServiceException(OpenApiExceptionCode.G117[0], OpenApiExceptionCode.G117[1]);
            }

            ret = userGroupInfo.deleteUserGroupByUserGroupId(userGroupId);
        } catch (SQLException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Lets callers update their own record only (U110 for anyone else). Role and organization must
     * equal the stored values (U121, U122). Approval and reset flags are copied from the stored
     * record before the role, group mapping and user row are rewritten.
     */
    public Boolean modifyUser(User user_info) throws OpenApiServiceException {
        String user_id = user_info.getUser_id();

        if (!user_id.equals(user.getUser().getUser_id())) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
        }

        boolean ret = false;
        try {
            // Role and group change
            UserInfo userInfo = UserInfoImpl.getInstance();
            // The stored record is the reference for the unchangeable fields and the flags copied
            // below.
            User oldUser = userInfo.getAllByUserId(user_id);

            // Don't permit to modify role_name
            if (!oldUser.getRole_name().equals(user_info.getRole_name())) {
                // Role names must match exactly; a change gives U121.
                throw new OpenApiServiceException(OpenApiExceptionCode.U121[0], OpenApiExceptionCode.U121[1]);
            }
            // Don't permit to modify organization_name
            if (!oldUser.getOrganization().equals(user_info.getOrganization())) {
                // Organization names must match exactly; a change gives U122.
                throw new OpenApiServiceException(OpenApiExceptionCode.U122[0], OpenApiExceptionCode.U122[1]);
            }

            String oldUserId = oldUser.getUser_id();
            String oldUserPassword = oldUser.getPassword();

            if (oldUserId == null || oldUserPassword == null) {
                // A stored record without id or password gives U122 as well.
                throw new OpenApiServiceException(OpenApiExceptionCode.U122[0], OpenApiExceptionCode.U122[1]);
            }

            // The password is passed through SecurityUtils before the record is written.
            SecurityUtils.encryptUserPasswordIfNecessary(user_info);
            // Approval, deleted and reset-password flags come from the stored record, so a client
            // cannot change them through this call.
            user_info.setIs_approved(oldUser.getIs_approved());
            user_info.setIs_deleted(oldUser.getIs_deleted());
            user_info.setApproval_type("TEXT_NEW_P");
            user_info.setIs_reset_pwd(oldUser.getIs_reset_pwd());

            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            RoleInfo roleInfo = RoleInfoImpl.getInstance();

            // The role equals the stored role after the check above, so the mapping is rewritten
            // with the same role id.
            if (user_info.getRole_name() != null) {

                if (user_info.getRole_name().equals("Administrator")) {
                    // For an Administrator, the user's group in its organization is passed to
                    // setCanDeleteByGroupId.
                    long groupId = userGroupInfo.getGroupIdByName(user_info.getGroup_name(), userGroupInfo.getOrgGroupIdByName(user_info.getOrganization()));
                    userGroupInfo.setCanDeleteByGroupId(groupId);
                }

                Long roleId = roleInfo.getRoleIdByRoleName(user_info.getRole_name());
                roleInfo.setRoleIdMapRoleUserByUserId(roleId, user_info.getUser_id());
            }
            // The root group id is recomputed from the organization name. ROOT users map directly
            // to the organization group; others map to the named group, or to their old group when
            // no group name is sent.
            if (user_info.getOrganization() != null) {

                long organGroupId = userGroupInfo.getOrgGroupIdByName(user_info.getOrganization());
                user_info.setRoot_group_id(organGroupId);
                if (user_info.getOrganization().equalsIgnoreCase("ROOT")) {
                    userGroupInfo.setUserGroupMapGroupUserIdByUserId(user_info.getUser_id(), organGroupId);
                } else {
                    long userGroupId;
                    if (user_info.getGroup_name() != null) {
                        userGroupId = userGroupInfo.getGroupIdByName(user_info.getGroup_name(), organGroupId);
                    } else {
                        userGroupId = userGroupInfo.getGroupIdByName(oldUser.getGroup_name(), organGroupId);
                    }
                    userGroupInfo.setUserGroupMapGroupUserIdByUserId(user_info.getUser_id(), userGroupId);
                }
            }

            // ret reflects only the user-row update; the role and group mappings above were
            // already written.
            ret = userInfo.setUser(user_info);
        } catch (SQLException e) {
            logger.error(e);
        }
        return ret;
    }

    /**
     * Shared by the two role-adding methods. The role name must be new (U109), and the role is
     * bound to the caller's organization. Each comma-separated ability id must exist (U118) before
     * the role and its ability list are stored.
     */
    private Boolean addRole(Role role, String abilityIdList) throws OpenApiServiceException {
        boolean ret = false;
        try {
            RoleInfo roleInfo = RoleInfoImpl.getInstance();
            AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();

            if (roleInfo.getCountRoleByRoleName(role.getRole_name()) > 0) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U109[0], OpenApiExceptionCode.U109[1]);
            }

            Long rootGroupId = user.getUser().getRoot_group_id();
            role.setRoot_group_id(rootGroupId);

            // Example: "3,7" yields two maps, {ability_id=3} and {ability_id=7}. A non-numeric or
            // empty entry makes Long.parseLong throw NumberFormatException, which is not caught
            // here.
            String[] check = abilityIdList.split(",");
            List abilityMapList = new ArrayList();
            for (int i = 0; i < check.length; i++) {
                if (abilityInfo.getAbilityByAbilityId(Long.parseLong(check[i])) == null) {
                    throw new OpenApiServiceException(OpenApiExceptionCode.U118[0], OpenApiExceptionCode.U118[1] + " - " + check[i]);
                }
                Map abilityMap = new HashMap();
                abilityMap.put("ability_id", Long.parseLong(check[i]));
                // Adding at index i on a list that already holds i items simply appends.
                abilityMapList.add(i, abilityMap);
            }

            Long roleId = roleInfo.addRole(role);
            // Abilities are attached only when the insert returned a positive role id; otherwise
            // false is returned.
            if (roleId > 0) {
                ret = roleInfo.addAbilityListByRoleId(roleId, abilityMapList);
            }

        } catch (SQLException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Only ROOT callers may create ALL-scope roles; U110 otherwise. The scope is set before the
     * shared addRole runs.
     */
    @PreAuthorize("hasRole('Role Write Authority')")
    public Boolean addRoleScopeALL(Role role, String abilityIdList) throws OpenApiServiceException {
        Long root_group_id = 0L;

        // The Long root id is compared with equals against 0L, so a null root id also fails the
        // check.
        if (!user.getUser().getRoot_group_id().equals(root_group_id)) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
        }

        boolean ret = false;

        role.setScope("ALL");
        ret = addRole(role, abilityIdList);

        return ret;
    }

    /**
     * Any caller with role write authority may create GROUP-scope roles; addRole binds the role to
     * the caller's organization.
     */
    @PreAuthorize("hasRole('Role Write Authority')")
    public Boolean addRoleScopeGROUP(Role role, String abilityIdList) throws OpenApiServiceException {
        boolean ret = false;

        role.setScope("GROUP");
        ret = addRole(role, abilityIdList);

        return ret;
    }

    /**
     * Replaces or extends a role's abilities with the given comma-separated ids; default roles are
     * refused with U116, which reaches the caller. Unlike addRole, the ids are not checked for
     * existence first.
     */
    @PreAuthorize("hasRole('Role Write Authority')")
    public Boolean modifyRole(Long roleId, String abilityIdList) throws OpenApiServiceException {
        boolean ret = false;

        try {
            RoleInfo roleInfo = RoleInfoImpl.getInstance();
            Role role = roleInfo.getAllByRoleId(roleId);

            if (role.getIs_default().equals("Y")) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U116[0], OpenApiExceptionCode.U116[1]);
            }

            // Parsing follows addRole: "3,7" becomes two ability_id maps, and non-numeric entries
            // throw NumberFormatException.
            String[] check = abilityIdList.split(",");
            List abilityMapList = new ArrayList();
            for (int i = 0; i < check.length; i++) {
                Map abilityMap = new HashMap();
                abilityMap.put("ability_id", Long.parseLong(check[i]));
                abilityMapList.add(i, abilityMap);
            }

            ret = roleInfo.addAbilityListByRoleId(roleId, abilityMapList);

        } catch (SQLException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Lists roles filtered by openapi_scope "ALL"; only ROOT callers pass (U110). On any exception
     * an empty ResultList is returned.
     */
    @PreAuthorize("hasRole('Role Read Authority')")
    public ResultList getRoleListScopeALL() throws OpenApiServiceException {
        Long root_group_id = 0L;

        if (!user.getUser().getRoot_group_id().equals(root_group_id)) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
        }

        ResultList resultList = new ResultList();

        try {
            RoleInfo roleInfo = RoleInfoImpl.getInstance();
            Map map = new HashMap();
            map.put("openapi_scope", "ALL");

            List roleList = roleInfo.getAllRoleList(map);

            resultList.setResultList(roleList);
            resultList.setTotalCount(roleList.size());
        } catch (Exception e) {
            logger.error(e);
        }

        return resultList;
    }

    /**
     * Lists roles filtered by openapi_scope "GROUP", with no ROOT check; any exception leaves the
     * ResultList empty.
     */
    @PreAuthorize("hasRole('Role Read Authority')")
    public ResultList getRoleListScopeGROUP() throws OpenApiServiceException {
        ResultList resultList = new ResultList();

        try {
            RoleInfo roleInfo = RoleInfoImpl.getInstance();
            Map map = new HashMap();
            map.put("openapi_scope", "GROUP");

            List roleList = roleInfo.getAllRoleList(map);

            resultList.setResultList(roleList);
            resultList.setTotalCount(roleList.size());
        } catch (Exception e) {
            logger.error(e);
        }

        return resultList;
    }

    /**
     * Returns the role or null; any exception is logged and null is returned.
     */
    @PreAuthorize("hasRole('Role Read Authority')")
    public Role getRoleInfo(Long roleId) throws OpenApiServiceException {
        Role role = null;
        try {
            RoleInfo roleGroupDao = RoleInfoImpl.getInstance();
            role = roleGroupDao.getAllByRoleId(roleId);
        } catch (Exception e) {
            logger.error(e);
        }
        return role;
    }

    /**
     * Deletes a role only if it is not a default role (U117) and no user holds it (U113); both
     * codes reach the caller.
     */
    @PreAuthorize("hasRole('Role Write Authority')")
    public Boolean deleteRole(Long roleId) throws OpenApiServiceException {
        boolean ret = false;

        try {
            RoleInfo roleDao = RoleInfoImpl.getInstance();
            Role role = roleDao.getAllByRoleId(roleId);

            if (role.getIs_default().equals("Y")) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U117[0], OpenApiExceptionCode.U117[1]);
            }

            if (roleDao.getCountUserByRoleId(roleId) > 0) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U113[0], OpenApiExceptionCode.U113[1]);
            }

            ret = roleDao.deleteRoleByRoleId(roleId);

        } catch (SQLException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Lists a role's abilities; an unknown role id gives U101, which reaches the caller.
     */
    @PreAuthorize("hasRole('Role Read Authority')")
    public ResultList getAbilityListByRoleId(Long roleId) throws OpenApiServiceException {
        ResultList resultList = new ResultList();

        try {
            List resList = null;

            AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
            RoleInfo roleInfo = RoleInfoImpl.getInstance();
            Role role = roleInfo.getAllByRoleId(roleId);

            if (role == null) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U101[0], OpenApiExceptionCode.U101[1]);
            }

            resList = abilityInfo.getAbilityListByRoleId(roleId);

            resultList.setResultList(resList);
            resultList.setTotalCount(resList.size());
        } catch (SQLException e) {
            logger.error(e);
        }

        return resultList;
    }

    /**
     * Lists every ability; on a SQLException the ResultList comes back without list or count.
     */
    @PreAuthorize("hasRole('Role Read Authority')")
    public ResultList getDefaultAbilityList() throws OpenApiServiceException {
        ResultList resultList = new ResultList();
        List result_list = null;

        try {
            AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
            result_list = abilityInfo.getAbilityList();

            resultList.setResultList(result_list);
            resultList.setTotalCount(result_list.size());
        } catch (SQLException e) {
            logger.error(e);
        }

        return resultList;
    }

    /**
     * Moves a user into another group of the same organization. Organization groups cannot be
     * targets, and an Administrator moved this way has the target group passed to
     * setCanDeleteByGroupId. Validation codes reach the caller.
     */
    @PreAuthorize("hasRole('User Write Authority')")
    public Boolean changeUserGroup(Long chGroupId, String userId) throws OpenApiServiceException {
        boolean ret = false;
        try {
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            UserInfo userInfo = UserInfoImpl.getInstance();

            UserGroup userGroup = userGroupInfo.getAllByUserGroupId(chGroupId);
            if (userGroup == null) {
                // An unknown target group gives G103.
                throw new OpenApiServiceException(OpenApiExceptionCode.G103[0], OpenApiExceptionCode.G103[1]);
            }

            // 1. P_Group_id is 0 error. Organization never be moved.
            if (userGroup.getP_group_id() < 1) {
                // A parent id below 1 marks an organization group; G115.
                throw new OpenApiServiceException(OpenApiExceptionCode.G115[0], OpenApiExceptionCode.G115[1]);
            }

            String group_name = userGroup.getGroup_name();

            // 2. Exist user_id or not.
            User chUser = userInfo.getAllByUserId(userId);
            if (chUser == null) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
            }

            // 3. The target group must belong to the user's current organization
            long oldGroupOrganId = userGroupInfo.getOrganizationGroupIdByGroupId(chUser.getGroup_id());
            // Both groups are mapped to their organization id. Example: from group 12 of
            // organization 5 to group 20 of organization 5 passes, while a target in organization
            // 8 gives G109.
            long newGroupOrganId = userGroupInfo.getOrganizationGroupIdByGroupId(chGroupId);
            if (oldGroupOrganId != newGroupOrganId) {
                throw new OpenApiServiceException(OpenApiExceptionCode.G109[0], OpenApiExceptionCode.G109[1]);
            }

            // The group name is set only on the local entity; the stored change is the group
            // mapping written below, whose result is returned.
            chUser.setGroup_name(group_name);

            if (chUser.getRole_name().equals("Administrator")) {
                userGroupInfo.setCanDeleteByGroupId(chGroupId);
            }

            ret = userGroupInfo.setUserGroupMapGroupUserIdByUserId(userId, chGroupId);
        } catch (SQLException e) {
            logger.error(e);
        }
        return ret;
    }

    /**
     * Moves a non-Administrator user to another organization and resets them to unapproved with
     * approval type TEXT_MOVE_ORGAN_P. Contents can be copied along, and default groups are
     * recreated. Only a caller whose user id is exactly "admin" passes.
     */
    public Boolean changeUserOrganization(Long chGroupId, String userId, boolean isCopy) throws OpenApiServiceException {
        boolean canReadAuth = user.getUser().getUser_id().equals("admin");

        if (!canReadAuth) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
        }

        boolean ret = false;
        try {
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            UserInfo userInfo = UserInfoImpl.getInstance();

            // The target group's name is read first and later becomes the user's organization
            // name.
            String group_name = userGroupInfo.getGroupNameByGroupId(chGroupId);

            User chUser = userInfo.getAllByUserId(userId);
            if (chUser == null) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
            }

            // 1. Only end users can move to another organization.
            if (chUser.getRole_name().equals("Administrator")) {
                // Administrators cannot be moved; G112.
                throw new OpenApiServiceException(OpenApiExceptionCode.G112[0], OpenApiExceptionCode.G112[1]);
            }

            // 2. group id is organization id
            if (!userGroupInfo.getIsOrganizationGroupIdByGroupId(chGroupId)) {
                // The target must be an organization group; G110 otherwise.
                throw new OpenApiServiceException(OpenApiExceptionCode.G110[0], OpenApiExceptionCode.G110[1]);
            }

            // 3. user must exist and not already be in the target organization
            if (chUser == null || chUser.getRoot_group_id() == null || chUser.getRoot_group_id().longValue() == chGroupId.longValue()) {
                // A user with no root group id, or one already in the target organization, gives
                // G111.
                throw new OpenApiServiceException(OpenApiExceptionCode.G111[0], OpenApiExceptionCode.G111[1]);
            }

            // 4. isCopy
            if (isCopy) {
                // With isCopy, the user's contents are copied into the target organization before
                // the move.
                ContentInfo cInfo = ContentInfoImpl.getInstance();
                cInfo.copyContents(chUser.getUser_id(), chGroupId);
            }

            chUser.setOrganization(group_name);
            chUser.setRoot_group_id(chGroupId);
            chUser.setIs_approved("N");
            // The user must be approved again; acceptUser, seeing this approval type, does not
            // recreate the FTP account.
            chUser.setApproval_type("TEXT_MOVE_ORGAN_P");

            // Remove the user's mapping information
            userInfo.deleteMappingInfoByUserID(chUser.getUser_id());

            // ret comes from the user-row update; failures in the later steps are logged, and the
            // earlier true is still returned.
            ret = userInfo.setUser(chUser);

            // The approval flag is written again explicitly with the value set above.
            userInfo.setIsApprovedByUserId(chUser.getIs_approved(), chUser.getUser_id());

            // Add default content and playlist groups, delete devicemenu
            ContentInfo contentInfo = ContentInfoImpl.getInstance();
            contentInfo.addDefaultGroup(chUser.getUser_id());

            PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
            playlintInfo.addDefaultGroup(chUser.getUser_id());

            DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
            // The user's device menu mapping is removed; acceptUser adds a new one on approval.
            menuDao.deleteMapMenuUserByUserId(chUser.getUser_id());

        } catch (SQLException e) {
            logger.error(e);
        } catch (ConfigException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Lists child groups of groupId, recursively only when recursive is true; null means
     * non-recursive. If the lookup returns null or throws, the ResultList has no list set.
     */
    @PreAuthorize("hasRole('User Read Authority')")
    public ResultList getUserGroupList(Long groupId, Boolean recursive) throws OpenApiServiceException {
        ResultList resultList = new ResultList();
        List<UserGroup> groupList = new ArrayList<UserGroup>();

        try {
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            List<UserGroup> orgGroupList = null;
            if (recursive != null) {
                orgGroupList = userGroupInfo.getChildGroupList(groupId, recursive);
            } else {
                orgGroupList = userGroupInfo.getChildGroupList(groupId, false);
            }

            if (orgGroupList != null) {
                UserGroup sourceEntity = null;
                for (int i = 0; i < orgGroupList.size(); i++) {
                    sourceEntity = orgGroupList.get(i);
                    groupList.add(sourceEntity);
                }
                resultList.setResultList(groupList);
                resultList.setTotalCount(groupList.size());
            }

        } catch (Exception e) {
            logger.error(e);
        }
        return resultList;
    }

    /**
     * Approves a pending user with the given role and group. For new registrations (approval type
     * TEXT_NEW_P) it also creates the FTP account and default content and playlist groups. Every
     * approved user gets a device menu entry.
     */
    @PreAuthorize("hasRole('User Write Authority') and hasRole('User Approval Authority')")
    public Boolean acceptUser(String userId, String roleName, String groupName) throws OpenApiServiceException {
        boolean ret = false;
        UserInfo userDao;
        try {
            userDao = UserInfoImpl.getInstance();

            User user_info = userDao.getUserByUserId(userId);
            if (user_info == null) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
            }

            user_info.setRole_name(roleName);
            // Role and group are set on the entity that setApprovalByUser stores; the old mappings
            // are deleted first.
            user_info.setGroup_name(groupName);

            userDao.deleteMappingInfoByUserID(user_info.getUser_id());

            if (userDao.setApprovalByUser(user_info) == false) {
                // A failed approval gives U003, which is not caught and reaches the caller.
                throw new OpenApiServiceException(OpenApiExceptionCode.U003[0], OpenApiExceptionCode.U003[1]);
            } else {
                ret = true;
                /* init FTP passwrd */
                if (user_info.getApproval_type().equals("TEXT_NEW_P")) {
                    BaseUser ftpUser = new BaseUser();
                    ftpUser.setName(user_info.getUser_id());
                    // The FTP password is the password read from the user store.
                    ftpUser.setPassword(user_info.getPassword());

                    UserManager userMgr = new DbUserManagerFactory().createUserManager();
                    userMgr.save(ftpUser);

                    ContentInfo contentInfo = ContentInfoImpl.getInstance();
                    contentInfo.addDefaultGroup(user_info.getUser_id());

                    PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
                    playlintInfo.addDefaultGroup(user_info.getUser_id());
                }

                // Add devicemenu
                DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
                menuDao.addDeviceMapMenuUser(user_info.getUser_id());
            }

        } catch (SQLException e) {
            logger.error(e);
        } catch (FtpException e) {
            logger.error(e);
        } catch (ConfigException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Removes the pending user's row; true only when exactly one row is deleted, and any exception
     * gives false.
     */
    @PreAuthorize("hasRole('User Write Authority') and hasRole('User Approval Authority')")
    public Boolean rejectUser(String userId) throws OpenApiServiceException {
        boolean ret = false;
        try {
            UserInfo userDao = UserInfoImpl.getInstance();
            int result = userDao.deleteUser(userId);
            if (result == 1) {
                ret = true;
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return ret;
    }

    /**
     * Returns one page of unapproved contracts sorted ascending; as with the user list, the total
     * count is this page's size.
     */
    @PreAuthorize("hasRole('User Approval Authority')")
    public ResultList getNonApprovedContractUserListforNoc(int startPos, int pageSize) throws OpenApiServiceException {
        ResultList resultList = new ResultList();
        try {
            Map map = new HashMap();

            map.put("sortOrder", "asc");

            List resList = null;
            UserContractManager userContractDao = UserContractManagerImpl.getInstance();
            resList = userContractDao.getAllNonApprovedContract(map, startPos, pageSize);

            resultList.setResultList(resList);
            resultList.setTotalCount(resList.size());
        } catch (Exception e) {
            logger.error(e);
        }
        return resultList;
    }

    /**
     * Approves a contract and issues an activation code valid for 14 days, first approving the
     * contract's user if needed. It returns the code, or null when the user is missing, has
     * another approval value, or any step fails.
     */
    @PreAuthorize("hasRole('User Write Authority') and hasRole('User Approval Authority')")
    public String acceptContractforNoc(String contract_id) throws OpenApiServiceException {
        String activation_code = null;
        try {
            UserContractManager contractDao = UserContractManagerImpl.getInstance();
            // This local user is the contract's user and shadows the caller field.
            User user = null;
            user = contractDao.getUseridfromUser(contract_id);
            if (user != null) {
                if (user.getIs_approved().equalsIgnoreCase("Y")) {
                    // The contract is approved before the code is generated, so a later failure
                    // leaves it approved while null is returned.
                    if (!contractDao.setContractApproved(contract_id)) {
                        throw new OpenApiServiceException(OpenApiExceptionCode.M001[0], OpenApiExceptionCode.M001[1]);
                    } else {
                        ActivationInfo activationDao = ActivationInfoImpl.getInstance();
                        activation_code = activationDao.genNewActivationCode();
                        // The id from getUseridFromContract is stored as the activation entry's
                        // organization id.
                        long group_id = contractDao.getUseridFromContract(contract_id);
                        ActivationEntity activationEntity = new ActivationEntity();
                        activationEntity.setActivation_code(activation_code);
                        activationEntity.setOrgan_id(group_id);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(new Timestamp(System.currentTimeMillis()));
                        // Expiry is 14 calendar days after now: created at noon on day 1, the code
                        // expires at noon on day 15.
                        cal.add(Calendar.DATE, 14);
                        activationEntity.setExpired_date(new Timestamp(cal.getTime().getTime()));
                        activationEntity.setCreate_date(new Timestamp(System.currentTimeMillis()));
                        activationEntity.setLast_modified_date(new Timestamp(System.currentTimeMillis()));
                        activationDao.addActivationInfo(activationEntity);
                    }
                } else if (user.getIs_approved().equalsIgnoreCase("N")) {
                    // For an unapproved user the contract is approved first, then the user is
                    // marked approved, then a code is issued exactly as above.
                    if (!contractDao.setContractApproved(contract_id)) {
                        throw new OpenApiServiceException(OpenApiExceptionCode.M001[0], OpenApiExceptionCode.M001[1]);
                    } else {
                        UserInfo userDao = UserInfoImpl.getInstance();
                        userDao.setIsApprovedByUserId("Y", user.getUser_id());
                        ActivationInfo activationDao = ActivationInfoImpl.getInstance();
                        activation_code = activationDao.genNewActivationCode();
                        long group_id = contractDao.getUseridFromContract(contract_id);
                        ActivationEntity activationEntity = new ActivationEntity();
                        activationEntity.setActivation_code(activation_code);
                        activationEntity.setOrgan_id(group_id);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(new Timestamp(System.currentTimeMillis()));
                        cal.add(Calendar.DATE, 14);
                        activationEntity.setExpired_date(new Timestamp(cal.getTime().getTime()));
                        activationEntity.setCreate_date(new Timestamp(System.currentTimeMillis()));
                        activationEntity.setLast_modified_date(new Timestamp(System.currentTimeMillis()));
                        activationDao.addActivationInfo(activationEntity);
                    }
                }
            }

        } catch (Exception e) {
            logger.error(e);
        }

        return activation_code;
    }

    /**
     * Checks the given LDAP credentials against the LDAP server configured for the organization.
     */
    public int LdapAuthentication(Long orgId, String ldapId, String password) throws OpenApiServiceException {
        // Returns -1 when the organization has no LDAP configuration; otherwise returns whatever
        // LDAPUtils.checkLDAPServer reports.
        int result = -1;
        String url = "";
        String dn = "";
        LdapServerDao ldapServerDao = new LdapServerDao();
        Map ldapMap = ldapServerDao.getLdapServerInfo(orgId);
        if (ldapMap != null && ldapMap.size() > 0) {
            Object ldapServer = ldapMap.get("LDAP_SERVER");
            url = ldapServer != null ? ldapServer.toString() : "";
            if (url.indexOf("ldap://") != 0 && url.indexOf("ldaps://") != 0) {
                url = "ldap://" + url;
            }
            // The root DN from the stored configuration is passed as the search base together with
            // the given id and password.
            dn = ldapMap.get("LDAP_ROOT_DN").toString();

            result = LDAPUtils.checkLDAPServer(url, dn, ldapId, password);
        } else {
            return -1;
        }
        return result;
    }

    /**
     * This method shows LDAP OU list.
     * 
     * @param orgId
     *            - the organization whose LDAP server is queried.
     * @return ArrayList<String> - list of OU list.
     * @throws OpenApiServiceException
     */
    public ArrayList<String> getLdapOrganList(Long orgId) throws OpenApiServiceException {
        ArrayList<String> resultList = null;
        // Delegates to LDAPService with the organization id; the list comes back unchanged.
        resultList = LDAPService.getLDAPUserList(orgId);
        return resultList;
    }

    public ArrayList<Map> getLdapSearchUserList(Long orgId, String selectDir, String filter) throws OpenApiServiceException {
        ArrayList<Map> userSearchList = null;
        // Delegates the directory and filter to LDAPService's search and returns its result as is.
        userSearchList = LDAPService.getSearchLDAPUserList(orgId, selectDir, filter);
        return userSearchList;
    }

    /**
     * Adds an LDAP-backed user. With isAdmin it creates a new organization named by the LDAP user
     * id, with this user as its Administrator; otherwise it adds an ordinary user. Every failure,
     * including the U128 thrown for missing LDAP info, is caught and becomes false.
     */
    @PreAuthorize("hasRole('User Write Authority')")
    public Boolean addLDAPUser(Boolean isAdmin, User user_info) throws OpenApiServiceException {
        boolean ret = false;
        try {
            if (user_info.getLdap_info() == null) {
                throw new OpenApiServiceException(OpenApiExceptionCode.U128[0], OpenApiExceptionCode.U128[1]);
            }
            // The password is replaced by the "LDAP" marker, which addOrganization and addUser
            // turn into a random FTP password.
            user_info.setPassword("LDAP");
            if (isAdmin) {
                ret = addOrganization(user_info.getLdap_user_id(), user_info);
            } else {
                ret = addUser(user_info);
            }
        } catch (Exception e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Returns the id of the first group, among all groups under id 0 listed recursively, whose
     * name matches groupName, or null if none does.
     */
    public Long getGroupIdByName(String groupName) throws OpenApiServiceException {

        Long id = null;

        ResultList userGroupList = getUserGroupList(0L, true);

        List<?> grouplist = userGroupList.getResultList();

        for (Object item : grouplist) {
            if (!(item instanceof UserGroup)) continue;

            UserGroup gr = (UserGroup) item;

            String title = gr.getGroup_name();

            // the name may be wrapped in a CDATA section
            String titlePattern = "(<!\\[CDATA\\[)?\\s*" + Pattern.quote(String.valueOf(title)) + "\\s*(\\]\\]>)?";

            if (groupName.matches(titlePattern)) {
                id = gr.getGroup_id();
                break;
            }
        }
        return id;
    }

    /**
     * Returns users created or modified between the two date strings; the strings go to the query
     * as given, and a SQLException is not caught, so it reaches the caller.
     */
    public ResultList getNewAndModifiedUserBydate(String startDate, String endDate) throws SQLException {
        UserInfo userInfo = UserInfoImpl.getInstance();
        List<User> userList = new ArrayList<User>();
        userList = userInfo.getNewAndModifiedUserByDate(startDate, endDate);

        ResultList resultList = new ResultList();
        resultList.setResultList(userList);
        resultList.setTotalCount(userList.size());

        return resultList;
    }
}
