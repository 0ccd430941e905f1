/*
 * Spring service behind the REST user-group operations: it lists, reads, creates, deletes, renames
 * and moves groups in the MI_USER_INFO_GROUP tree, reads and replaces a user's device-group
 * permissions, and searches groups by text. Every public method except the text search carries a
 * Spring Security authority expression, and most also call
 * RestAPIAuthorityCheckUtil.checkAuthority on the target group or user before changing data. Tree
 * changes go through LeftMenuGroupTreeDao, which is passed the table name and a menu label. Group
 * reads go through the UserGroupInfo singleton. User counts come from a fresh UserDao that is fed
 * a parameter map. The class-level @Transactional runs each public call in a Spring transaction.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.role.dao.RoleDao;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.dao.UserDao;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupTreeResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupCreation;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupRename;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2UserGroupService")
@Transactional
public class V2UserGroupServiceImpl implements V2UserGroupService {
    protected Logger logger = LoggingManagerV2.getLogger(V2UserGroupServiceImpl.class);

    /**
     * Shared tree DAO used by create, delete and rename; moveGroup declares its own local
     * instance, which hides this field.
     */
    LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
    /**
     * Id string of the root group; the listing methods compare against the literal "0" instead of
     * this constant.
     */
    public static final String ROOT_GROUP_ID = "0";
    /**
     * Singleton group reader shared by every method that looks up groups, children or root
     * organization ids.
     */
    UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();

    /**
     * For a null, empty or "0" id, returns the root's direct children followed by the root itself
     * as the last element. Each element gets a user count and LDAP flags. For any other id, checks
     * authority and then returns only that group's direct children. A non-numeric id throws
     * NumberFormatException from Long.valueOf.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
    public List<V2UserGroupResource> getChildUserGroupList(String groupId) throws Exception {
        List<UserGroup> groupList = new ArrayList<UserGroup>();
        List<V2UserGroupResource> result = new ArrayList<V2UserGroupResource>();
        // One map is reused for every count query; each iteration overwrites its key before
        // calling getCountGroupedUser, so no value carries over between groups.
        Map map = new HashMap();
        UserDao userDao = new UserDao();
        long id = 0;
        int count = 0  ;
        ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();

        // get Root group by USER_READ authority
        if(groupId == null || "".equals(groupId) || "0".equals(groupId)){
            // get root group info
            id = 0;
            // The first-level groups under root come from the call with the flag false; each one
            // becomes one result element.
            groupList = userGroupDao.getChildGroupList(id, false);
            for (UserGroup entity: groupList) {
          
                // The user count of each first-level group is taken over the ids returned by the
                // flag-true call for that group, not over the group's own id alone.
                List<UserGroup> userGroupList = userGroupDao.getChildGroupList(entity.getGroup_id(), true);
                List<Long> idList = new ArrayList<Long>();

                for (UserGroup childGroup: userGroupList) {
                    idList.add(childGroup.getGroup_id());
                }

                map.put("groupIds", idList);
                count = userDao.getCountGroupedUser(map);
                V2UserGroupResource userGroupResource = new V2UserGroupResource();
                userGroupResource.setResponseDataType("USER_GROUP");
                userGroupResource.setGroupId(entity.getGroup_id());
                userGroupResource.setOrganizationId(entity.getRoot_group_id());
                userGroupResource.setParentGroupId(entity.getP_group_id());
                userGroupResource.setGroupDepth(entity.getGroup_depth());
                userGroupResource.setGroupName(entity.getGroup_name());
                userGroupResource.setUserCount(count);

                Map serverInfo = serverSetupInfo.getServerInfoByOrgId(entity.getRoot_group_id());
                // new Boolean(String) yields true only for "true" in any letter case; any other
                // text gives false, and a missing key throws NullPointerException from toString.
                boolean ldapEnable = new Boolean(serverInfo.get("ldap_enable").toString());
                boolean ldapSyncEnable = new Boolean(serverInfo.get("ldap_sync_enable").toString());

                userGroupResource.setLdapEnable(ldapEnable);
                userGroupResource.setLdapSyncEnable(ldapSyncEnable);

                result.add(userGroupResource);

            }
            // In the root branch the authority check runs only after the child list has been
            // built; if it throws, that list is discarded.
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, Long.valueOf(id));

            // The root group is added after its children, so clients find it at the end of the
            // list, not the start.
            UserGroup userGroup = userGroupDao.getGroupById(id);

            V2UserGroupResource userGroupResourceRoot = new V2UserGroupResource();
            userGroupResourceRoot.setResponseDataType("USER_GROUP");
            userGroupResourceRoot.setGroupId(userGroup.getGroup_id());
            userGroupResourceRoot.setOrganizationId(userGroup.getRoot_group_id());
            userGroupResourceRoot.setParentGroupId(userGroup.getP_group_id());
            userGroupResourceRoot.setGroupDepth(userGroup.getGroup_depth());
            userGroupResourceRoot.setGroupName(userGroup.getGroup_name());
            List<Long> rootIdList = new ArrayList<Long>();
            // The root's count spans every id returned by the flag-true call on id 0.
            for (UserGroup childGroup: userGroupDao.getChildGroupList(id, true)) {
                rootIdList.add(childGroup.getGroup_id());
            }
            map.put("groupIds", rootIdList);
            userGroupResourceRoot.setUserCount(userDao.getCountGroupedUser(map));

            Map serverInfo = serverSetupInfo.getServerInfoByOrgId(userGroup.getRoot_group_id());
            boolean ldapEnable = new Boolean(serverInfo.get("ldap_enable").toString());
            boolean ldapSyncEnable = new Boolean(serverInfo.get("ldap_sync_enable").toString());

            userGroupResourceRoot.setLdapEnable(ldapEnable);
            userGroupResourceRoot.setLdapSyncEnable(ldapSyncEnable);

            result.add(userGroupResourceRoot);

        } else if (!"0".equals(groupId)) {
            // get child group info by group id(parameter group id)
            id = Long.valueOf(groupId);

            // Here the check runs before any data is read, unlike the root branch.
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, Long.valueOf(groupId));

            groupList = userGroupDao.getChildGroupList(id, false);
            for (UserGroup entity: groupList) {
                // This branch puts only a "group_id" key into the map, while the root branch uses
                // a "groupIds" list; the count depends on which key the query reads.
                map.put("group_id", entity.getGroup_id());
                count = userDao.getCountGroupedUser(map);

                V2UserGroupResource userGroupResource = new V2UserGroupResource();
                userGroupResource.setResponseDataType("USER_GROUP");
                userGroupResource.setGroupId(entity.getGroup_id());
                userGroupResource.setOrganizationId(entity.getRoot_group_id());
                userGroupResource.setParentGroupId(entity.getP_group_id());
                userGroupResource.setGroupDepth(entity.getGroup_depth());
                userGroupResource.setGroupName(entity.getGroup_name());
                userGroupResource.setUserCount(count);

                Map serverInfo = serverSetupInfo.getServerInfoByOrgId(entity.getRoot_group_id());
                boolean ldapEnable = new Boolean(serverInfo.get("ldap_enable").toString());
                boolean ldapSyncEnable = new Boolean(serverInfo.get("ldap_sync_enable").toString());

                userGroupResource.setLdapEnable(ldapEnable);
                userGroupResource.setLdapSyncEnable(ldapSyncEnable);

                result.add(userGroupResource);

            }
        }
        return result;
    }

    /**
     * Returns one group with its user count after an authority check. The count covers the ids
     * from the flag-true child list, or only the group's own id when that list is empty. If the
     * list is null, the count stays 0. For example, a leaf group 12 counts users over [12], while
     * a group with children 13 and 14 counts users over [13, 14].
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public V2UserGroupResource getUserGroup(String groupId) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, Long.valueOf(groupId));

        Map map = new HashMap();
        UserDao userDao = new UserDao();
        List<UserGroup> groupList = new ArrayList<UserGroup>();

        long id= Long.valueOf(groupId);
        UserGroup userGroup = null;
        int count = 0  ;

        //get child
        groupList = userGroupDao.getChildGroupList(id, false);
      
            List<UserGroup> userGroupList = userGroupDao.getChildGroupList(Long.parseLong(groupId), true);
            if (userGroupList != null) {
            List<Long> idList = new ArrayList<Long>();
            // A group with no child groups counts its own users.
            if (userGroupList.isEmpty()) {
                idList.add(id);
            }

            for (UserGroup childGroup: userGroupList) {
                idList.add(childGroup.getGroup_id());
            }

            map.put("groupIds", idList);
            count = userDao.getCountGroupedUser(map);
        }
        V2UserGroupResource userGroupResource = new V2UserGroupResource();

        // The group itself is read after counting, and its fields fill the response.
        userGroup = userGroupDao.getGroupById(id);
        userGroupResource.setResponseDataType("USER_GROUP");
        userGroupResource.setGroupId(userGroup.getGroup_id());
        userGroupResource.setOrganizationId(userGroup.getRoot_group_id());
        userGroupResource.setParentGroupId(userGroup.getP_group_id());
        userGroupResource.setGroupDepth(userGroup.getGroup_depth());
        userGroupResource.setGroupName(userGroup.getGroup_name());
        userGroupResource.setUserCount(count);

        return userGroupResource;
    }

    /**
     * Creates a child under the given parent and returns the new id, name and parent. A negative
     * parent id is rejected, while 0 (root) is allowed. The new group's depth and root
     * organization id are read from the parent before insertion. The tree DAO returns the new id
     * as an int, and 0 is treated as a failed insert and reported as an SQL error.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Write Authority', 'User Approval Authority')")
    public V2UserGroupCreation createUserGroup(UserGroup userGroup) throws Exception {
        V2UserGroupCreation groupCreation = new V2UserGroupCreation();

        String table = "MI_USER_INFO_GROUP";
        String menu = "User";
        UserContainer userContainer = SecurityUtils.getUserContainer();
        User user = userContainer.getUser();
        int groupId = 0;

        String pGroupId = userGroup.getP_group_id().toString();
        String newName = userGroup.getGroup_name();

        if(Long.parseLong(pGroupId) < 0) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "parent groupId");
        }

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, Long.valueOf(pGroupId));

        // Depth is looked up from the parent id in the user group table and passed on as text to
        // the create call.
        long depth = tree_dao.get_GroupDepth(pGroupId, table);
        // The new group inherits the parent's root organization id, so it joins the same
        // organization.
        Long root_group_id = tree_dao.getRootGroupIdUser(pGroupId+"");

        groupId =  tree_dao.setGroupTreeCreate(menu, table, pGroupId+"", newName, depth+"", root_group_id, user.getUser_id());
        if(groupId != 0){
            groupCreation.setGroupId((long) groupId);
            groupCreation.setGroupName(newName);
            groupCreation.setParentGroupId(Long.valueOf(pGroupId));
            return groupCreation;
        } else{
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
        }
    }

    /**
     * Deletes one group and echoes its id back in a single-element list. Ids 0 and below are
     * rejected, so the root cannot be removed this way. A missing group is reported as not found.
     * A false result from the tree DAO is reported as an invalid groupId rather than a server
     * error.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Write Authority', 'User Approval Authority')")
    public V2CommonIds deleteUserGroup(String groupId) throws Exception {
        V2CommonIds groupDeletion = new V2CommonIds();

        String table = "MI_USER_INFO_GROUP";
        String menu = "User";
        UserContainer userContainer = SecurityUtils.getUserContainer();
        User user = userContainer.getUser();
        if (Long.parseLong(groupId) <= 0) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
        }

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,  Long.valueOf(groupId));

        UserGroup group = userGroupDao.getGroupById(Long.parseLong(groupId));
        if (group == null) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "group information");
        }

        boolean result =  tree_dao.setGroupTreeRemove(menu, table, "", groupId, user.getUser_id(), null, null);
        if (result) {
            List<String> groupIds = new ArrayList<String>();
            groupIds.add(groupId);
            groupDeletion.setIds(groupIds);
            return groupDeletion;
        } else{
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
        }
    }

    /**
     * Renames a group. Unlike create and delete, an id of 0 or less and a missing group do not
     * throw; they return a response holding only a reason and no name. A group whose id is an
     * organization's root id needs the Server Administrator role and a name that is not already
     * taken. It is renamed through the organization path, which also receives the old name. Other
     * groups use the plain rename.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Write Authority', 'User Approval Authority')")
    public V2UserGroupRename renameUserGroup(UserGroup userGroup) throws Exception{
        V2UserGroupRename groupRename = new V2UserGroupRename();

        String table = "MI_USER_INFO_GROUP";
        String menu = "User";
        UserContainer userContainer = SecurityUtils.getUserContainer();
        User user = userContainer.getUser();
        String groupId = Long.toString(userGroup.getGroup_id());
        String newName = userGroup.getGroup_name();

        if (Long.parseLong(groupId) <= 0) {
            groupRename.setReason("Unable to rename user group.");
            return groupRename;
        }

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,  Long.valueOf(groupId));

        // Determine whether the group exists.
        UserGroup group = userGroupDao.getGroupById(Long.parseLong(groupId));
        if (group == null) {
            groupRename.setReason("Non-existent user group.");
            return groupRename;
        }

        // Determine whether this user group is for organization.
        UserInfo userInfo = UserInfoImpl.getInstance();
        // A non-null name means the group id is itself an organization root, which switches to the
        // stricter organization rename.
        String orgName = userInfo.getOrganNameByRootGroupId(Long.parseLong(groupId));
        if(orgName != null){
            /*Determine whether permission is Server Administrator*/
            boolean check = tree_dao.checkNodeName(newName, group.getGroup_name(), Integer.parseInt(groupId), table, "organization", user.getId());
            RoleDao roleInfo = new RoleDao();
            String roleName = roleInfo.getRoleByUserId(user.getUser_id()).getRole_name().toString();
            if(!roleName.equals("Server Administrator"))
                throw new RestServiceException(RestExceptionCode.FORBIDDEN_NOT_SERVER_ADMINISTRATOR);
            if(check)
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "organization name");

            // Organization renames pass the "PREMIUM" menu label and the user's user_id. Plain
            // renames pass "User" and user.getId().
            tree_dao.setGroupTreeRenameOrg("PREMIUM", table,   groupId , newName, group.getGroup_name(), user.getUser_id());
        }
        else
            tree_dao.setGroupTreeRename(menu , table , groupId, newName, user.getId() );

        groupRename.setGroupName(newName);
        return groupRename;
    }

    /**
     * Moves a group under a new parent in the same organization. Both groups' root organization
     * ids must match, and both groups must pass the authority check. The new depth is read from
     * the destination group and passed to setGroupTreeMove. It is also returned with the new
     * parent id. For example, moving group 20 under group 5 reports parent 5 and the depth looked
     * up for 5. A false result from the move raises an SQL error.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Write Authority', 'User Approval Authority')")
    public V2CommonGroupResource moveGroup(Long groupId, Long destinationGroupId) throws Exception {
        V2CommonGroupResource group = new V2CommonGroupResource();

        String table = "MI_USER_INFO_GROUP";
        String menu = "";

        String parentGroupId = String.valueOf(destinationGroupId);
        long depth = 0;

        LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();

        if ("#".equals(parentGroupId)) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "destinationGroupId");
        }

        Long srcOrg = userGroupDao.getRootGroupIdByGroupId(groupId);
        Long dstOrg = userGroupDao.getRootGroupIdByGroupId(destinationGroupId);
        // Organization ids are compared as primitive values; comparing the Long objects with !=
        // would test identity and could reject equal ids.
        if (srcOrg.longValue() != dstOrg.longValue()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_HAVE_TO_MOVE_SAME_ORGANIZATION);
        }

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, groupId);
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, destinationGroupId);

        depth = tree_dao.get_GroupDepth(parentGroupId, table);

        String strGroupId = String.valueOf(groupId);

        boolean result = tree_dao.setGroupTreeMove(menu, table, strGroupId, depth+"", parentGroupId);

        if (result){
            group.setGroupId(groupId);
            group.setParentGroupId(Long.parseLong(parentGroupId));
            group.setGroupDepth(depth);
            return group;
        }
        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
    }

    /**
     * Returns the device group tree of the caller's organization, marking the groups the target
     * user already has permission for as selected and opened. MU users are refused, and so are
     * users without device-group authority. An empty tree is reported as not found.
     */
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    @Override
    public List<V2DeviceGroupTreeResource> permissionGroup(String userId) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,  userId);
        List<V2DeviceGroupTreeResource> res = new ArrayList<>();
        UserInfo userInfo = UserInfoImpl.getInstance();
        // The user id is normalized with nvl after the authority check and before the lookup.
        userId = StrUtils.nvl(userId);
        User user = userInfo.getAllByUserId(userId);

        if (user.isMu()) {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_USER_ID_MU);
        }

        if (DeviceUtils.isDeviceGroupAuth(user)) {
            DeviceGroupInfo deviceGroup = DeviceGroupInfoImpl.getInstance();
            List<DeviceGroup> checkGroupList = deviceGroup.getPermissionsDeviceGroupList(userId);

            // Ids of the device groups the user already holds; membership in this list drives the
            // selected and opened flags below.
            List<Long> groupList = new ArrayList<>();
            if ((checkGroupList != null) && (checkGroupList.size() > 0)) {
                for (DeviceGroup checkGroup : checkGroupList) {
                    groupList.add(checkGroup.getGroup_id());
                }
            }

            /**
             * Organization Id
             */
            long userOrganizationId = 0;
            // The organization group id stays 0 unless the user's organization name resolves to a
            // device organization group.
            if (!StringUtils.isEmpty(userId)) {
                String getOrgName = userInfo.getOrganNameByUserId(userId);
                if (!StringUtils.isEmpty(getOrgName)) {
                    userOrganizationId = deviceGroup.getOrganGroupIdByName(getOrgName);
                }
            }

            List<DeviceGroup> deviceGroupList = null;

            UserContainer userContainer = SecurityUtils.getUserContainer();
            // A caller in root group 0 gets the device groups of every organization returned for
            // that caller. If none are found, or the caller is not in root group 0, the list falls
            // back to the target user's organization.
            if(userContainer.getUser().getRoot_group_id()==0){
                List<Long> deviceOrgIds  = DeviceUtils.getOrgGroupIdByUserId(userContainer.getUser().getUser_id());
                if ((deviceOrgIds != null) && (deviceOrgIds.size() > 0)) {
                    deviceGroupList = deviceGroup.getAllDeviceGroupsByGroupName(deviceOrgIds, null);
                }
            }

            if(deviceGroupList==null){
                deviceGroupList = deviceGroup.getAllDeviceGroupsByGroupName(userOrganizationId, null);
            }
            if ((deviceGroupList != null) && (deviceGroupList.size() > 0)) {
                for (DeviceGroup group : deviceGroupList) {
                    V2DeviceGroupTreeResource treeResource = new V2DeviceGroupTreeResource();

                    /** Base */
                    Long groupId = group.getGroup_id();
                    Long parentGroupId = group.getP_group_id();
                    String type = "";
                    String groupName = "";
                    Long deviceCount = 0L;
                    Long priority=0L;
                    // Includes devices in subgroups; organization nodes show this total, while
                    // other nodes show only their own device count.
                    long deviceCountIncludedSubGroup = group.getTotal_count();

                    /** Status */
                    boolean isDataExist = false;
                    boolean disabled = false;
                    boolean opened = false;
                    boolean selected = false;

                    /** _private */
                    Long depth = group.getGroup_depth();

                    // Depth 1 marks an organization node. It is always disabled, takes the
                    // subgroup-inclusive count and is never preselected, even if its id is in the
                    // permission list.
                    if (group.getGroup_depth().longValue() == 1) {
                        type = "ORGANIZATION";
                        groupName = group.getGroup_name();
                        disabled = true;
                        deviceCount = deviceCountIncludedSubGroup;
                    } else {
                        /**
                         * Determine the device type from priority and group type
                         */
                        priority = group.getMin_priority();
                        String groupType = group.getGroup_type();
                        // Non-organization nodes get their type from the group's minimum priority
                        // together with its group type.
                        String deviceType = DeviceUtils.getDeviceType(priority, groupType);
                        type = deviceType;
                        groupName = group.getGroup_name();
                        deviceCount = group.getDevice_count();

                        if ((groupList != null) && (groupList.size() > 0) && (groupList.contains(group.getGroup_id()))) {
                            selected = true;
                            opened = true;
                        }
                    }

                    // isDataExist and videoWallMode are always false in this response, and
                    // priority stays 0 for organization nodes.
                    treeResource = V2DeviceGroupTreeResource.V2DeviceGroupTreeResourceBuilder.aV2DeviceGroupTreeResource()
                            .groupId(groupId)
                            .groupName(groupName)
                            .parentGroupId(parentGroupId)
                            .priority(priority)
                            .type(type)
                            .resourceCount(deviceCount)
                            .isDataExist(isDataExist)
                            .statusDisapled(disabled)
                            .statusOpened(opened)
                            .statusSelected(selected)
                            .groupDepth(depth)
                            .videoWallMode(false)
                            .deviceCountIncludedSubGroup(deviceCountIncludedSubGroup)
                            .build();
                    res.add(treeResource);
                }
            } else {
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "device information");
            }
            return res;
        } else {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
        }
    }

    /**
     * Replaces a user's device-group permissions. All existing ones are deleted first, and then
     * each requested id is added on its own. An add that returns false or throws goes to the fail
     * list while the loop continues, so the result can be partial. For example, with ids ["3",
     * "7"], if the add for "7" throws, the result is success ["3"] and fail ["7"].
     */
    @PreAuthorize("hasAnyAuthority('User Write Authority', 'User Approval Authority')")
    @Override
    public V2CommonUpdateResult updateDeviceGroup(String userId, V2CommonIds deviceGroupIds) throws SQLException,
            Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);

        V2CommonUpdateResult resource = new V2CommonUpdateResult();
        boolean dbResult = false;

        DeviceGroupDao device_dao = new DeviceGroupDao();

        userId = StrUtils.nvl(userId);

        List<String> successList = new ArrayList<String>();
        List<String> failList = new ArrayList<String>();

        // After nvl, an empty user id skips the update and raises a missing-parameter error.
        if(userId != null && !userId.equalsIgnoreCase("")) {
            // DB Remove All
            device_dao.v2DeleteDeviceGroup(userId);

            for (String deviceGroupId : deviceGroupIds.getIds()) {
                try {
                    dbResult = device_dao.v2AddPermissionsDeviceGroup(userId, deviceGroupId);
                    if (dbResult) {
                        successList.add(deviceGroupId);
                    } else {
                        failList.add(deviceGroupId);
                    }
                } catch (Exception e) {
                    failList.add(deviceGroupId);
                }
            }
            resource.setSuccessList(successList);
            resource.setFailList(failList);
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "userId");
        }

        return resource;
    }

    @Override
    public List<V2SearchGroup> getUserGroupBySearchText(String searchText, String userId) throws Exception {

        UserInfo userDao;
        User user;
        UserContainer userContainer = SecurityUtils.getUserContainer();
        List<V2SearchGroup> groupList = new ArrayList<V2SearchGroup>();

        String organizationName = userContainer.getUser().getOrganization();
        searchText = StrUtils.nvl(searchText);
        // Each [, ] and % is prefixed with ^; for example "50%[a]" becomes "50^%^[a^]". Because ^
        // itself is not replaced, the order of the three replacements does not change the result.
        searchText = searchText.replaceAll("\\[", "^[");
        searchText = searchText.replaceAll("\\]", "^]");
        searchText = searchText.replaceAll("%", "^%");

        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

        if (null!=userId) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
            userDao = UserInfoImpl.getInstance();
            user = userDao.getUserByUserId(userId);
            organizationName = user.getOrganization();
        }

        List<UserGroup> groups = userGroupInfo.getUserGroupBySearchText(organizationName, searchText);

        if(groups != null) {
            for (int i=0; i < groups.size(); i++) {
                V2SearchGroup resource = new V2SearchGroup();

                resource.setGroupDepth(groups.get(i).getGroup_depth());
                resource.setGroupId(groups.get(i).getGroup_id());
                resource.setGroupName(groups.get(i).getGroup_name());
                resource.setpGroupId(groups.get(i).getP_group_id());
                resource.setOrganizationId(groups.get(i).getRoot_group_id());
                groupList.add(resource);
            }
        }
        return groupList;
    }


}
