/*
 * Serves the REST layer's content group tree. It lists, reads, creates, renames, moves and deletes
 * groups of the kinds picked by a groupType string (MY_CONTENT_GROUP, SHARED_GROUP,
 * TEMPLATE_GROUP, ORGANIZATION), and edits which organizations a shared folder is shared with.
 * Public methods read the logged-in user from SecurityUtils, run RestAPIAuthorityCheckUtil checks
 * on the ids involved, then call the content, user, share-folder and tree DAOs and map the rows
 * into V2ContentGroupResource or result objects. Listing methods attach content counts built from
 * condition maps passed to ContentDao.getContentListCnt. Failures that the DAOs report come back
 * as objects with status "Fail", a reason and a reasonCode, while access and validation failures
 * throw RestServiceException.
 */
package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.ShareFolder;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfo;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonOrganizationData;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.contents.model.V2ContentGroupResource;
import com.samsung.magicinfo.restapi.contents.model.V2SharedGroupResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * This service includes CRUD methods available for the contentGroup tree
 *
 *
 */


@Service("V2ContentGroupService")
@Transactional
public class V2ContentGroupServiceImpl implements V2ContentGroupService {

    private final Logger logger = LoggingManagerV2.getLogger(V2ContentGroupServiceImpl.class);

    /**
     * Shared content manager used for root ids, group info and share folder lists. renameGroup
     * declares a local variable of the same name, which hides this field inside that method.
     */
    ContentInfo contentGroupDao = ContentInfoImpl.getInstance();
    /**
     * Used only by createGroup, to find the root group id of the parent group in the content or
     * template table.
     */
    com.samsung.magicinfo.framework.content.dao.ContentDao contentTreeDao = new com.samsung.magicinfo.framework.content.dao.ContentDao();
    /**
     * Used by createGroup for the parent depth and the insert; delete, rename and move each build
     * their own LeftMenuGroupTreeDao instead.
     */
    LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();

    /**
     * Dispatches on groupType without regard to case. Before a content or template listing, the
     * caller is checked against the root of their own tree, not against a group named in the
     * request. SHARED_GROUP and ORGANIZATION listings run no check here beyond the PreAuthorize
     * rule. With no logged-in user nothing is listed and FORBIDDEN_ACCESS_DENIED is thrown.
     */
    @PreAuthorize("hasAnyAuthority('Statistics Manage Authority', 'Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
    @Override
    public V2PageResource<V2ContentGroupResource> getGroups(String groupType, String sharedGroupId, String deviceType, String deviceTypeVersion, boolean isValidExpired, boolean isApproval,
        String mediaTypes) throws Exception {
        List<V2ContentGroupResource> groups = new ArrayList<V2ContentGroupResource>();
        User user = SecurityUtils.getLoginUser();
        String userId = null;
        if (user != null) {
            userId = user.getUser_id();
            Long myDefaultGroupId;
            if (groupType.equalsIgnoreCase("MY_CONTENT_GROUP")) {
                // The check id is the caller's own root content group, so it confirms access to
                // their tree as a whole before any subgroup is read.
                myDefaultGroupId = contentGroupDao.getRootId(userId);
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, myDefaultGroupId);
                // Only this branch passes the device, expiry, approval and media filters through;
                // the fallback branch below ignores them.
                groups = getMyContentGroups(groupType, deviceType, deviceTypeVersion, isValidExpired, isApproval, mediaTypes);
            } else if (groupType.equalsIgnoreCase("SHARED_GROUP")) {
                // sharedGroupId is not used here; it only matters for the ORGANIZATION branch.
                groups = getSharedContentGroups(groupType);
            } else if (groupType.equalsIgnoreCase("TEMPLATE_GROUP")) {
                // Template groups have their own root, looked up separately from the content root
                // and checked with the TLFD authority type.
                myDefaultGroupId = contentGroupDao.getTLFDRootId(userId);
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.TLFD, myDefaultGroupId);
                groups = getTemplateGroups(groupType);
            } else if (groupType.equalsIgnoreCase("ORGANIZATION")) {
                groups = getByUserGroups(groupType, sharedGroupId);
            } else {
                // Any other groupType value, for example "foo", takes the content path with
                // default filters: media "ALL", no device filter, and both flags false.
                myDefaultGroupId = contentGroupDao.getRootId(userId);
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, myDefaultGroupId);
                groups = getMyContentGroups(groupType);
            }
            // The total equals the list size, so the whole list is returned as one page.
            return V2PageResource.createPageResource(groups, groups.size());
        } else {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_ACCESS_DENIED);
        }

    }

    /**
     * Shortcut with no shared group id, no device filter, both flags false and mediaTypes "ALL".
     * getContentGroupResource treats "ALL" as no media filter.
     */
    @PreAuthorize(
        "hasAnyAuthority('Statistics Manage Authority', 'Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
    @Override
    public V2PageResource<V2ContentGroupResource> getGroups(String groupType) throws Exception {
        return getGroups(groupType, null, null, null, false, false, "ALL");
    }

    /**
     * Builds organization nodes for the caller. There are three cases. A caller with a non-zero
     * root_group_id gets a single node for their own organization. A caller at root 0 for whom
     * isMu() is true gets either the current managing organization, or the managed organizations
     * plus those fixed by the shared folder. Any other caller at root 0 gets group 0 followed by
     * its child groups. Entries gathered into list are turned into resources by the loop below.
     */
    public List<V2ContentGroupResource> getByUserGroups(String groupType, String sharedGroupId) throws Exception {
        // Group id 0 is the one read for root-0 callers for whom isMu() is false.
        long id = 0;
        UserInfo userInfo = UserInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        String pUserId = SecurityUtils.getLoginUserId();
        User pUser = userInfo.getAllByUserId(pUserId);
        List<V2ContentGroupResource> resources = new ArrayList<V2ContentGroupResource>();
        List<UserGroup> list = new ArrayList<UserGroup>();

        if (pUser.getRoot_group_id() == 0) {
            if (pUser.isMu()) {
                // With no shared group id, only the current managing organization is added, and
                // list stays empty, so the loop below adds nothing more.
                if (StringUtils.isBlank(sharedGroupId)) {
                    long mngOrgId = userInfo.getCurMngOrgId(SecurityUtils.getLoginUserId());
                    UserGroup userGroup = userGroupInfo.getGroupById(mngOrgId);
                    resources.add(getContentGroupResource(userGroup, groupType));
                } else {
                    ShareFolderInfo shareFolderInfo = ShareFolderInfoImpl.getInstance();
                    // Organization ids tied to this shared folder for the caller; the ones the
                    // caller does not manage are filtered out below.
                    List<Long> fixedMngOrgIdList = shareFolderInfo.getOrgListForCurrentMultiOrg(Long.parseLong(sharedGroupId), pUser.getUser_id());
                    List<UserGroup> userManageGroupList = null;
                    userManageGroupList = userGroupInfo.getMngGroupListByUserId(pUserId);
                    List<Long> mngOrgIdList = new ArrayList<Long>();
                    // Marks the caller's current managing organization with is_default "Y" and the
                    // rest "N". The flag is later copied into the resource's reason field.
                    // getCurMngOrgId is called again on each pass.
                    for (UserGroup user : userManageGroupList) {
                        if (user.getGroup_id().equals(userInfo.getCurMngOrgId(pUserId))) {
                            user.setIs_default("Y");
                        } else {
                            user.setIs_default("N");
                        }
                        list.add(user);
                        mngOrgIdList.add(user.getGroup_id());

                    }

                    // Leaves the folder's organizations that the caller does not manage. For
                    // example, folder organizations [3, 5, 7] and managed [3, 5] leave [7], which
                    // is added with is_default "Y". removeAll changes the list returned by the
                    // DAO.
                    fixedMngOrgIdList.removeAll(mngOrgIdList);
                    for (Long l : fixedMngOrgIdList) {
                        long orgId = l;
                        UserGroup userGroups = userGroupInfo.getGroupById(orgId);
                        userGroups.setIs_default("Y");
                        list.add(userGroups);
                    }
                }
            } else {
                // Child groups of group 0 go into list, and group 0 itself is added first as its
                // own resource.
                list = userGroupInfo.getChildGroupList(id, false);
                UserGroup userGroupForAdmin = userGroupInfo.getGroupById(id);
                resources.add(getContentGroupResource(userGroupForAdmin, groupType));
            }

            for (int i = 0; i < list.size(); i++) {
                // Each entry is read again by id so that its stored parent id decides how the name
                // is set.
                UserGroup userGroup = userGroupInfo.getGroupById(list.get(i).getGroup_id());
                V2ContentGroupResource resource = new V2ContentGroupResource();
                // This value is replaced further down by the entry's root group id.
                resource.setOrganizationId(list.get(i).getGroup_id());
                String g_name = list.get(i).getGroup_name();
                // The entry name is used only when the fetched group's parent id is 0. Otherwise
                // only group id 0 gets the name "Administrators", and other entries get no name.
                if (userGroup.getP_group_id() == 0) {
                    resource.setGroupName(g_name);
                } else {
                    if (list.get(i).getGroup_id() == 0) {
                        resource.setGroupName("Administrators");
                    }
                }
                resource.setResponseDataType("CONTENT_ORGANIZATION");
                resource.setGroupId(list.get(i).getGroup_id());
                resource.setGroupDepth(list.get(i).getGroup_depth());
                resource.setOrganizationId(list.get(i).getRoot_group_id());
                // Counts come from a single DAO count on the root group id, while the
                // single-organization branch below sums per-user counts instead.
                resource.setResourceCount(getContentCountByOrganizationId(list.get(i).getRoot_group_id()));
                resource.setGroupType(groupType);
                resource.setParentGroupId(list.get(i).getP_group_id());
                resource.setIndex(list.get(i).getIndex());

                // The user id "admin" always gets "N". Other callers get the entry's is_default
                // value, which for the isMu() path was set to "Y" or "N" above.
                if ("admin".equals(pUserId)) {
                    resource.setReason("N");
                } else {
                    resource.setReason(list.get(i).getIs_default());
                }

                resources.add(resource);
            }
        } else {
            // Callers below the root get one node named after their organization, with no group
            // id, parent or depth set.
            V2ContentGroupResource resource = new V2ContentGroupResource();
            resource.setResponseDataType("CONTENT_ORGANIZATION");
            resource.setGroupName(pUser.getOrganization());
            resource.setOrganizationId(pUser.getRoot_group_id());
            resource.setResourceCount(getContentCountByOrgan_id(pUser.getRoot_group_id()));
            resource.setGroupType(groupType);
            resources.add(resource);
        }
        return resources;
    }

    /**
     * Sums per-user content counts over every user in the organization subtree, plus the users for
     * which isMu() is true that manage it. For a non-zero id, all child group ids (read with the
     * true flag) go in "groupIds". For 0, the filter is "group_id" "0". For example, users with 4
     * and 0 items plus one managing user with 2 give 6. organ_id is unboxed by the != 0 test, so
     * it must not be null.
     */
    private int getContentCountByOrgan_id(Long organ_id) throws Exception {
        int count = 0;
        UserInfo userInfo = UserInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        Map<String, Object> conditionMap = new HashMap<>();
        conditionMap.put("sortColumn", "user_id");
        conditionMap.put("sortOrder", "asc");
        conditionMap.put("searchText", "");
        if (organ_id != 0) {
            List<UserGroup> userGroupList = userGroupInfo.getChildGroupList(organ_id, true);
            List<Long> idList = new ArrayList<Long>();
            for (UserGroup group : userGroupList) {
                idList.add(group.getGroup_id());
            }
            conditionMap.put("groupIds", idList);
        } else {
            conditionMap.put("group_id", "0");
        }
        // Reads grouped users from offset 0 with a limit of 10000, so at most that many grouped
        // users add to the sum.
        List<User> userList = userInfo.getGroupedUser(conditionMap, 0, 10000);
        // Users returned for this managing organization id are appended to the grouped users
        // before counting.
        List<User> muUserList = userInfo.getMUInfoByMngOrgId(organ_id);
        if (muUserList != null && !muUserList.isEmpty()) {
            userList.addAll(muUserList);
        }
        for (int i = 0; i < userList.size(); i++) {
            // Each user costs one count query through getContentCountByUserId, which counts all of
            // that user's main content with no organization filter.
            count += getContentCountByUserId(userList.get(i).getUser_id());
        }
        return count;
    }

    /**
     * Counts with a single DAO query by organization id, unlike getContentCountByOrgan_id, which
     * runs one query per user.
     */
    private int getContentCountByOrganizationId(Long organizationId) throws Exception {
        int count = 0;
        com.samsung.magicinfo.framework.content.dao.ContentDao contentDao = new com.samsung.magicinfo.framework.content.dao.ContentDao();
        count = contentDao.getCountByOrganId(organizationId);
        return count;
    }

    /**
     * Loads the caller's content groups and turns each into a resource, which runs one count query
     * per group with the given filters. updateResourceCount then adds every descendant's count
     * into its ancestors, except for the first entry. The order of the DAO's group list decides
     * which entry is treated as first.
     */
    public List<V2ContentGroupResource> getMyContentGroups(String groupType, String deviceType, String deviceTypeVersion, boolean isValidExpired, boolean isApproval,
        String mediaTypes) throws Exception {
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        List<Group> groups = contentInfo.getGroupList(SecurityUtils.getLoginUserId());
        List<V2ContentGroupResource> resources = new ArrayList<V2ContentGroupResource>();

        for (Group group : groups) {
            resources.add(getContentGroupResource(group, groupType, deviceType, deviceTypeVersion, isValidExpired, isApproval, mediaTypes));

        }

        updateResourceCount(resources);
        return resources;
    }

    /*
     * Update Group Resource count for parent group
     */
    public void updateResourceCount(List<V2ContentGroupResource> groupList) {
        // Walks entries from index 1 and adds the sum of all descendants to each entry's own
        // count, in place. Example with parents listed before children: [root, A=2, B=3 under A,
        // C=1 under B]. A becomes 2+3+1=6, then B becomes 3+1=4, and C stays 1, because each step
        // reads the still-unchanged counts of the descendants.
        int size = groupList.size();
        int count;

        // The first group in the list is skipped
        for (int i = 1; i < size; i++) {
            V2ContentGroupResource res = groupList.get(i);
            count = res.getResourceCount();
            count += totalResourceCount(groupList, res.getGroupId());
            res.setResourceCount(count);
        }
    }

    /*
     * Calculate total group/sub group content list for parent group
     */
    public int totalResourceCount(List<V2ContentGroupResource> groupList, Long groupId) {
        // Recursively adds the counts of every entry whose parent id equals groupId, plus the
        // counts of their own descendants. Index 0 is skipped, as in updateResourceCount. Each
        // level scans the whole list, so the cost grows with list size times tree depth.
        int count = 0;
        int size = groupList.size();

        for (int i = 1; i < size; i++) {
            V2ContentGroupResource res = groupList.get(i);
            // Objects.equals compares the boxed Long ids by value. A null parent id matches only a
            // null groupId.
            if (Objects.equals(res.getParentGroupId(), groupId)) {
                count += res.getResourceCount();
                count += totalResourceCount(groupList, res.getGroupId());
            }
        }
        return count;
    }

    /**
     * Default filters: no device type or version, no expiry or approval filter, media "ALL".
     */
    public List<V2ContentGroupResource> getMyContentGroups(String groupType) throws Exception {
        return getMyContentGroups(groupType, null, null, false, false, "ALL");
    }

    /**
     * Returns the direct subgroups of groupId, each with its content count. A null, "0" or empty
     * id gives an empty list. Callers whose group_name is "ROOT" (ignoring case) get the subgroups
     * with no organization limit. Others are limited to their root_group_id. Any other non-numeric
     * id makes Long.valueOf throw NumberFormatException.
     */
    public List<V2ContentGroupResource> getMyContentSubgroups(String groupId, String groupType) throws Exception {

        List<V2ContentGroupResource> resources = new ArrayList<V2ContentGroupResource>();
        User user = SecurityUtils.getLoginUser();
        if (groupId != null && !groupId.equals("0") && !groupId.equals("")) {
            List<Group> groups = new ArrayList<>();
            if (user.getGroup_name().equalsIgnoreCase("ROOT")) {
                groups = contentGroupDao.getSubGroupList(Long.valueOf(groupId), false, null);
            } else {
                long userOrgId = user.getRoot_group_id();
                groups = contentGroupDao.getSubGroupList(Long.valueOf(groupId), false, userOrgId);
            }

            // A null result from the DAO gives an empty list rather than an error.
            if (groups != null) {
                for (int i = 0; i < groups.size(); ++i) {
                    Group group = groups.get(i);
                    resources.add(getContentGroupResource(group, groupType));
                }
            }
        }
        return resources;

    }

    /**
     * Lists the shared folders of one organization. For callers where isMu() is true, that is the
     * current managing organization; otherwise it is the caller's root_group_id. Each folder gets
     * one count query of its main content. The resources carry only type, id, name and count, with
     * no parent or depth.
     */
    public List<V2ContentGroupResource> getSharedContentGroups(String groupType) throws Exception {
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        User user = SecurityUtils.getLoginUser();
        long mngOrgId = -1;
        int count = 0;
        if (user.isMu()) {
            UserInfo userInfo = UserInfoImpl.getInstance();
            mngOrgId = userInfo.getCurMngOrgId(user.getUser_id());
        } else {
            mngOrgId = user.getRoot_group_id();
        }
        com.samsung.magicinfo.framework.content.dao.ContentDao contentDao = new com.samsung.magicinfo.framework.content.dao.ContentDao();
        List<ShareFolder> list = contentInfo.getShareFolderList(mngOrgId);
        List<V2ContentGroupResource> resources = new ArrayList<V2ContentGroupResource>();
        // One condition map serves every folder; put replaces share_folder_id on each pass, so the
        // other keys stay fixed.
        Map condition = new HashMap();
        condition.put("listType", "SHAREFOLDER");
        condition.put("isMain", "true");
        for (int i = 0; i < list.size(); ++i) {
            ShareFolder shareFolder = list.get(i);
            long shareFolderId = list.get(i).getShare_Folder_id();
            condition.put("share_folder_id", shareFolderId);
            count = contentDao.getContentListCnt(condition);
            V2ContentGroupResource resource = new V2ContentGroupResource();
            resource.setResponseDataType("CONTENT_GROUP");
            resource.setGroupId(shareFolder.getShare_Folder_id());
            resource.setGroupType(groupType);
            resource.setGroupName(shareFolder.getShare_Folder_name());
            resource.setResourceCount(count);
            resources.add(resource);

        }
        return resources;
    }

    /**
     * Keeps only template groups whose parent id is below zero, that is, the top-level nodes of
     * the caller's template tree. For example, a parent id of -1 is kept, while 0 or 12 is
     * dropped.
     */
    public List<V2ContentGroupResource> getTemplateGroups(String groupType) throws Exception {
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        User user = SecurityUtils.getLoginUser();
        List<Group> list = contentInfo.getTLFDGroupList(user.getUser_id());
        List<V2ContentGroupResource> resources = new ArrayList<V2ContentGroupResource>();

        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).getP_group_id() < 0) {
                resources.add(getContentGroupResource(list.get(i), groupType));
            }
        }

        return resources;
    }

    /**
     * Returns the child template groups of groupId for the caller, each with its count. Null or
     * "0" gives an empty list. An empty string is not filtered out here and reaches Long.valueOf,
     * which throws NumberFormatException.
     */
    public List<V2ContentGroupResource> getTemplateSubgroups(String groupId, String groupType) throws Exception {
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        User user = SecurityUtils.getLoginUser();

        List<V2ContentGroupResource> resources = new ArrayList<V2ContentGroupResource>();
        if (groupId != null && !groupId.equals(String.valueOf(0L))) {
            List<Group> list = contentInfo.getTLFDChildGroupList(Long.valueOf(groupId), false, user.getUser_id());
            for (int i = 0; i < list.size(); ++i) {
                resources.add(getContentGroupResource(list.get(i), groupType));
            }
        }

        return resources;
    }


    /**
     * Turns one content or template group into a resource and counts its main content with a
     * single query. The count is limited to items created by the caller, with unshared items
     * readable. For template groups the creator limit is removed and isTLFD is set. Optional
     * filters are device type and version, valid expiration, approval status, and a media type
     * list.
     */
    private V2ContentGroupResource getContentGroupResource(Group group, String groupType, String deviceType, String deviceTypeVersion, boolean isValidExpiration, boolean isApprove,
        String mediaTypes) throws SQLException {

        // Needs a logged-in user container; the caller's id becomes the creatorID filter.
        UserContainer userContainer = SecurityUtils.getUserContainer();
        User user = userContainer.getUser();

        Map condition = new HashMap();
        com.samsung.magicinfo.framework.content.dao.ContentDao contentDao = new com.samsung.magicinfo.framework.content.dao.ContentDao();
        V2ContentGroupResource resource = new V2ContentGroupResource();

        int count = 0;

        condition.put("content_type", "CONTENT");
        condition.put("listType", "GROUPED");
        condition.put("creatorID", user.getUser_id());
        condition.put("canReadUnshared", true);
        // The DAO condition takes the group id as a string.
        condition.put("groupID", group.getGroup_id() + "");
        condition.put("isMain", "true");
        // Both values are needed. A device type with a null version adds neither key.
        if (deviceType != null && deviceTypeVersion != null) {
            condition.put("deviceType", deviceType);
            condition.put("deviceTypeVersion", deviceTypeVersion);
        }
        if (isValidExpiration) {
            condition.put("expirationStatusFilter", "valid_content");
        }
        if (isApprove) {
            condition.put("contentApprovalFilter", "approval_content");
        }
        // A comma list is split with no trimming, so "X,Y" becomes ["X", "Y"]. Null, empty or
        // "ALL" (any case) leaves the media filter off.
        if ((mediaTypes != null) && !mediaTypes.equals("") && !mediaTypes.equalsIgnoreCase("ALL")) {
            String[] contentFilterList = mediaTypes.split(",");
            condition.put("contentFilter", contentFilterList);
        }
        // Chosen by groupType, not by the table the group came from. userGroupList passes a null
        // type, so it takes the content path.
        if ("TEMPLATE_GROUP".equalsIgnoreCase(groupType)) {
            condition.put("isTLFD", "Y");
            condition.remove("creatorID");
            Long parentGroupId = group.getP_group_id();
            // A parent id of -1 marks a top-level template node and gets TEMPLATE_ORGANIZATION;
            // every other template group gets TEMPLATE_GROUP.
            if (parentGroupId == -1) {
                resource.setResponseDataType("TEMPLATE_ORGANIZATION");
            } else {
                resource.setResponseDataType("TEMPLATE_GROUP");
            }
        } else {
            resource.setResponseDataType("CONTENT_GROUP");
        }
        count = contentDao.getContentListCnt(condition);
        resource.setCreateDate(group.getCreate_date());
        resource.setCreatorId(group.getCreator_id());
        resource.setGroupDepth(group.getGroup_depth());
        resource.setGroupId(group.getGroup_id());
        resource.setGroupType(groupType);
        resource.setGroupName(group.getGroup_name());
        resource.setIndex(group.getIndex());
        resource.setOrganizationId(group.getOrganization_id());
        resource.setParentGroupId(group.getP_group_id());
        resource.setResourceCount(count);

        return resource;
    }

    /**
     * Same as the full form with no device filter, but the caller chooses the expiry and approval
     * flags and the media list.
     */
    private V2ContentGroupResource getContentGroupResource(Group group, String groupType, boolean isValidExpiration, boolean isApproval, String mediaTypes)
        throws SQLException {
        return getContentGroupResource(group, groupType, null, null, isValidExpiration, isApproval, mediaTypes);
    }

    /**
     * No filters, with media "ALL"; used for single groups, subgroups, template groups and
     * userGroupList.
     */
    private V2ContentGroupResource getContentGroupResource(Group group, String groupType) throws SQLException {
        return getContentGroupResource(group, groupType, null, null, false, false, "ALL");
    }

    /**
     * Turns a user group into an organization node. Its count is the sum of per-user counts over
     * the group's root organization, from getContentCountByOrgan_id, so one query runs per user in
     * that organization.
     */
    private V2ContentGroupResource getContentGroupResource(UserGroup group, String groupType) throws Exception {
        V2ContentGroupResource resource = new V2ContentGroupResource();
        resource.setResponseDataType("CONTENT_ORGANIZATION");
        resource.setGroupId(group.getGroup_id());
        resource.setGroupName(group.getGroup_name());
        resource.setGroupDepth(group.getGroup_depth());
        resource.setOrganizationId(group.getRoot_group_id());
        resource.setResourceCount(getContentCountByOrgan_id(group.getRoot_group_id()));
        resource.setGroupType(groupType);
        resource.setParentGroupId(group.getP_group_id());
        resource.setIndex(group.getIndex());
        return resource;
    }

    /**
     * Reads one group of the given type. groupType is matched case-sensitively here, unlike in
     * getGroups. The id is parsed first, so a null or non-numeric id throws before any check. A
     * non-empty id is always checked with the CONTENT type, and template and content lookups are
     * then checked again with their own type. An unknown type returns an empty resource.
     */
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2ContentGroupResource getGroup(String groupId, String groupType) throws Exception {
        long id = Long.valueOf(groupId);
        if (!StrUtils.nvl(groupId).equals("")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.valueOf(id));
        }
        V2ContentGroupResource resource = new V2ContentGroupResource();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        User user = SecurityUtils.getLoginUser();
        if (groupType.equals("TEMPLATE_GROUP")) {
            // Template groups need the TLFD check on top of the CONTENT check done above.
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.TLFD, Long.valueOf(id));
            Group group = contentInfo.getTLFDGroupInfo(id);
            resource = getContentGroupResource(group, groupType);
        } else if (groupType.equals("ORGANIZATION")) {
            // Organization lookups add no check beyond the generic CONTENT one above.
            UserGroup group = userGroupInfo.getGroupById(id);
            resource = getContentGroupResource(group, groupType);
        } else if (groupType.equals("MY_CONTENT_GROUP")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.valueOf(id));
            Group group = contentGroupDao.getGroupInfo(id);
            resource = getContentGroupResource(group, groupType);
        } else if (groupType.equals("SHARED_GROUP")) {
            // Searches the folders listed for the caller's root_group_id. If no folder has this
            // id, the resource is returned empty.
            long mngOrgId = -1;
            mngOrgId = user.getRoot_group_id();
            List<ShareFolder> list = contentGroupDao.getShareFolderList(mngOrgId);
            for (ShareFolder data : list) {
                // Compares the primitive long values, so matching does not depend on Long
                // identity.
                if (data.getShare_Folder_id() == Long.valueOf(groupId).longValue()) {
                    resource.setResponseDataType("CONTENT_GROUP");
                    resource.setGroupId(data.getShare_Folder_id());
                    resource.setGroupName(data.getShare_Folder_name());
                    break;
                }
            }
        }
        return resource;
    }

    /**
     * Lists direct subgroups. Only TEMPLATE_GROUP (ignoring case) uses the template tree and TLFD
     * check; every other type, including unknown ones, takes the content path. Long.parseLong
     * throws on a null or empty id before the helpers run, so of their guards only the "0" case
     * can take effect.
     */
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    @Override
    public List<V2ContentGroupResource> getSubgroups(String groupId, String groupType) throws Exception {
        List<V2ContentGroupResource> resources = new ArrayList<>();
        if (groupType.equalsIgnoreCase("MY_CONTENT_GROUP")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.valueOf(Long.parseLong(groupId)));
            resources = getMyContentSubgroups(groupId, groupType);
        } else if (groupType.equalsIgnoreCase("TEMPLATE_GROUP")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.TLFD, Long.valueOf(Long.parseLong(groupId)));
            resources = getTemplateSubgroups(groupId, groupType);
        } else {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.valueOf(Long.parseLong(groupId)));
            resources = getMyContentSubgroups(groupId, groupType);
        }
        return resources;
    }


    /**
     * Creates a group. SHARED_GROUP adds a share folder. MY_CONTENT_GROUP and TEMPLATE_GROUP
     * insert a tree node under the given parent after checkPostAuthority on that parent. Any other
     * type returns a resource with only groupType set and no status. Names over 100 characters are
     * rejected, and null or empty names are not. With no logged-in user, FORBIDDEN_ACCESS_DENIED
     * is thrown.
     */
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2ContentGroupResource createGroup(Group group, String groupType) throws Exception {
        // The parent id is read before any branch, so a group with a null parent id fails for
        // every type, including SHARED_GROUP, which never uses it.
        String parentGroupId = group.getP_group_id().toString();
        String newName = group.getGroup_name();
        User user = SecurityUtils.getLoginUser();
        String user_id = null;

        if (user != null) {
            user_id = user.getUser_id();
            V2ContentGroupResource resource = new V2ContentGroupResource();
            resource.setGroupType(groupType);
            if (!groupType.equalsIgnoreCase("MY_CONTENT_GROUP") && !groupType.equalsIgnoreCase("TEMPLATE_GROUP")) {
                if (groupType.equalsIgnoreCase("SHARED_GROUP")) {

                    // Only callers at root organization 0 or callers for whom isMu() is true may
                    // create shared folders; all others get the CONTENT authority error.
                    if (user.getRoot_group_id() != 0 && !user.isMu()) {
                        RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
                    }
                    // A name of exactly 100 characters passes, and 101 characters is rejected.
                    if (newName != null && !newName.isEmpty()) {
                        int length = newName.length();
                        if (100 < length)
                            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_EXCEEDED_MAX_GROUP_NAME_LENGTH);
                    }

                    ShareFolderInfo shareFolderInfo = ShareFolderInfoImpl.getInstance();
                    long folderId = shareFolderInfo.addNewShareFolder(newName);
                    // A negative folder id from the DAO is returned as a failed resource with the
                    // formatted group-create message, not thrown.
                    if (folderId < 0) {
                        RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_GROUP_CREATE_FAIL;
                        resource.setStatus("Fail");
                        resource.setReason(error.generateFormattedMessages("share"));
                        resource.setReasonCode(error.getCode());
                        return resource;
                    } else {
                        resource.setStatus("Success");
                        resource.setGroupName(newName);
                        resource.setGroupId(folderId);
                        return resource;
                    }

                }

                // Reached for ORGANIZATION and unknown types; nothing is created.
                return resource;
            } else {
                if (groupType.equalsIgnoreCase("MY_CONTENT_GROUP")) {
                    // checkPostAuthority runs on the parent group, since the new group does not
                    // exist yet.
                    RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(parentGroupId));

                } else {
                    RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.TLFD, Long.parseLong(parentGroupId));
                }


                if (newName != null && !newName.isEmpty()) {
                    int length = newName.length();
                    if (100 < length) {
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_EXCEEDED_MAX_GROUP_NAME_LENGTH);
                    }
                }
                int group_id;



                String table;
                String menu;
                // The root group id comes from the table that matches the type and is stored with
                // the new node.
                Long root_group_id = 0L;
                if (groupType.equalsIgnoreCase("MY_CONTENT_GROUP")) {
                    table = "MI_CMS_INFO_CONTENT_GROUP";
                    menu = "MyContent";
                    root_group_id = contentTreeDao.getRoot_GroupId(parentGroupId);

                } else {
                    table = "MI_CMS_INFO_TLFD_GROUP";
                    menu = "TLFDGROUP";
                    root_group_id = contentTreeDao.getTLFDRoot_GroupId(parentGroupId);
                }

                // The depth is read from the parent row in the chosen table and passed to the
                // insert as a string.
                long depth = treeDao.get_GroupDepth(parentGroupId, table);

                // The insert returns the new id as an int, which is widened to long for the
                // response.
                group_id = treeDao.setGroupTreeCreate(menu, table, parentGroupId, newName, depth + "", root_group_id, user_id);
                resource.setStatus("Success");
                resource.setGroupName(newName);
                resource.setGroupId((long) group_id);
                resource.setParentGroupId(Long.parseLong(parentGroupId));

                return resource;


            }
        }

        else {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_ACCESS_DENIED);

        }

    }

    /**
     * Deletes a group. Shared folders may be removed only by root-organization callers or callers
     * for whom isMu() is true. For the latter, the folder must not include any organization they
     * do not manage. Content and template groups are checked, top-level nodes are refused, content
     * groups used by a schedule are refused, and the tree node is then removed. Refusals and DAO
     * failures come back as "Fail" results rather than exceptions, except when an authority check
     * fails.
     */
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2CommonGroupDeletion deleteGroup(String groupId, String parentGroupId, String groupType) throws Exception {
        User user = SecurityUtils.getLoginUser();
        V2CommonGroupDeletion deletedGroup = new V2CommonGroupDeletion();
        if (!groupType.equalsIgnoreCase("MY_CONTENT_GROUP") && !groupType.equalsIgnoreCase("TEMPLATE_GROUP")) {
            if (groupType.equalsIgnoreCase("SHARED_GROUP")) {

                if (user.getRoot_group_id() != 0 && !user.isMu()) {
                    RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
                }
                ShareFolderInfo shareFolderInfo = ShareFolderInfoImpl.getInstance();
                boolean checkDelete = true;
                if (user.isMu()) {
                    UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
                    List<Long> list = new ArrayList<Long>();
                    // Organizations the folder is shared with; entries the caller manages are
                    // removed in the loop below.
                    List<Long> sharedOrgList = shareFolderInfo.getOrgListByShareFolderId(Long.parseLong(groupId));
                    List<UserGroup> userOrgList = userGroupInfo.getMngGroupListByUserId(user.getUser_id());
                    List<Long> userOrgIds = new ArrayList<Long>();
                    for (UserGroup users : userOrgList) {
                        userOrgIds.add(users.getGroup_id());
                        list.add(users.getGroup_id());
                        // After the loop, sharedOrgList holds only the folder organizations the
                        // caller does not manage.
                        sharedOrgList.remove(users.getGroup_id());
                    }
                    for (Long l : sharedOrgList) {
                        long orgId = l;
                        list.add(orgId);
                    }
                    // list is the managed ids followed by the leftover folder ids, so it equals
                    // userOrgIds only when nothing is left over. For example, managed [3, 5] and
                    // folder [3, 5, 7] give list [3, 5, 7], and deletion is refused.
                    if (!list.equals(userOrgIds))
                        checkDelete = false;

                }

                boolean result = false;
                // When checkDelete is false, the DAO is not called and result stays false.
                if (checkDelete)
                    result = shareFolderInfo.deleteShareFolderByShareFolderId(Long.valueOf(groupId));

                if (result) {
                    deletedGroup.setGroupId(Long.parseLong(groupId));
                    deletedGroup.setStatus("Success");
                    return deletedGroup;
                } else {
                    RestExceptionCode error;
                    // Separates a refusal over unmanaged organizations from a DAO delete failure
                    // that returned false.
                    if (!checkDelete)
                        error = RestExceptionCode.INTERNAL_SERVER_ERROR_SHARED_GROUP_DELETE_FAIL;

                    else
                        error = RestExceptionCode.INTERNAL_SERVER_ERROR_GROUP_DELETE_FAIL;
                    deletedGroup.setGroupId(Long.parseLong(groupId));
                    deletedGroup.setStatus("Fail");
                    deletedGroup.setReason(error.getMessage());
                    deletedGroup.setReasonCode(error.getCode());
                    return deletedGroup;
                }
            }

            else {

                // Types other than the three handled ones, such as ORGANIZATION, get
                // BAD_REQUEST_PARAMETER_INVALID naming groupType.
                RestExceptionCode error = RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID;
                deletedGroup.setGroupId(Long.parseLong(groupId));
                deletedGroup.setStatus("Fail");
                deletedGroup.setReason(error.generateFormattedMessages("groupType"));
                deletedGroup.setReasonCode(error.getCode());
                return deletedGroup;

            }
        } else {
            if (groupType.equalsIgnoreCase("MY_CONTENT_GROUP")) {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.valueOf(Long.parseLong(groupId)));
            } else {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.TLFD, Long.valueOf(Long.parseLong(groupId)));
            }


            UserContainer userContainer = SecurityUtils.getUserContainer();

            // Parsed as an int, so an id beyond the int range throws NumberFormatException.
            int iGroupId = Integer.parseInt(groupId);
            long lParentGroupId = -1;
            String userOrg = userContainer.getUser().getOrganization();
            // Id -1 is refused as a root group before any parent lookup.
            if (iGroupId == -1) {
                RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_ROOT_GROUP;
                deletedGroup.setGroupId(Long.parseLong(groupId));
                deletedGroup.setStatus("Fail");
                deletedGroup.setReason(error.getMessage());
                deletedGroup.setReasonCode(error.getCode());
                return deletedGroup;
            }

            LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
            // A missing parent for a content group becomes "#", which means the stored parent is
            // read. A template group with no parent skips the parent and schedule checks entirely.
            if (parentGroupId == null && !groupType.equalsIgnoreCase("TEMPLATE_GROUP")) {
                parentGroupId = "#";
            }
            if (parentGroupId != null) {
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                if ("#".equals(parentGroupId)) {
                    Group group = contentInfo.getGroupInfo((long) iGroupId);
                    // The stored parent id of the group to delete is read from the content group
                    // table.
                    lParentGroupId = group.getP_group_id();
                } else {
                    lParentGroupId = Long.parseLong(parentGroupId);
                }

                // A parent of -1 means the group is a top-level node, which cannot be deleted.
                if (lParentGroupId == -1) {
                    RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_ROOT_GROUP;
                    deletedGroup.setGroupId(Long.parseLong(groupId));
                    deletedGroup.setStatus("Fail");
                    deletedGroup.setReason(error.getMessage());
                    deletedGroup.setReasonCode(error.getCode());
                    return deletedGroup;
                }

                // The schedule check runs only for content groups; template groups skip it.
                if (!groupType.equalsIgnoreCase("TEMPLATE_GROUP")) {
                    // A group referenced by a schedule cannot be deleted
                    boolean mapContent = contentInfo.checkMappingSchedule(iGroupId);
                    if (mapContent) {
                        RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_CONTAINS_REFERENCED_ITEMS_IN_GROUP;
                        deletedGroup.setGroupId(Long.parseLong(groupId));
                        deletedGroup.setStatus("Fail");
                        deletedGroup.setReason(error.generateFormattedMessages("contents"));
                        deletedGroup.setReasonCode(error.getCode());
                        return deletedGroup;
                    }
                }

            }
            String table = "";
            String menu = "";
            if (groupType.equalsIgnoreCase("TEMPLATE_GROUP")) {
                table = "MI_CMS_INFO_TLFD_GROUP";
                menu = "TLFDGROUP";
            } else {
                table = "MI_CMS_INFO_CONTENT_GROUP";
                menu = "MyContent";
            }

            // Removes the node from the table that matches the type, passing the caller's
            // organization name and user id; the last two arguments are always null here.
            tree_dao.setGroupTreeRemove(menu, table, userOrg, groupId, user.getUser_id(), null, null);
            deletedGroup.setGroupId(Long.parseLong(groupId));
            deletedGroup.setStatus("Success");
            return deletedGroup;

        }
    }

    /**
     * Renames a group. Shared folders follow the same caller rule as create and delete. Content
     * and template groups are checked, ids of 0 or below are refused, and the tree node is then
     * renamed. The name must be 100 characters or fewer; null or empty names pass. Other types get
     * a "Fail" result naming groupType.
     */
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2CommonGroupRename renameGroup(String groupId, V2ContentGroupResource body) throws Exception {
        V2CommonGroupRename group = new V2CommonGroupRename();

        String groupType = body.getGroupType();
        String newName = body.getGroupName();
        User user = SecurityUtils.getLoginUser();
        if (!groupType.equalsIgnoreCase("MY_CONTENT_GROUP") && !groupType.equalsIgnoreCase("TEMPLATE_GROUP")) {
            if (groupType.equalsIgnoreCase("SHARED_GROUP")) {
                // only users of the root organization or MU users may rename shared groups
                if (user.getRoot_group_id() != 0 && !user.isMu()) {
                    RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
                }

                if (newName != null && !newName.isEmpty()) {
                    int length = newName.length();
                    if (100 < length)
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_EXCEEDED_MAX_GROUP_NAME_LENGTH);
                }
                ShareFolderInfo shareFolderInfo = ShareFolderInfoImpl.getInstance();
                // A false result is returned as a failed rename with the formatted "share"
                // message, not thrown.
                boolean result = shareFolderInfo.renameShareFolderName(Long.parseLong(groupId), body.getGroupName());
                if (result) {
                    group.setNewGroupName(body.getGroupName());
                    group.setStatus("Success");
                    return group;
                } else {
                    RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_GROUP_RENAME_FAIL;
                    group.setStatus("Fail");
                    group.setReason(error.generateFormattedMessages("share"));
                    group.setReasonCode(error.getCode());
                    return group;
                }

            } else {
                RestExceptionCode error = RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID;
                group.setStatus("Fail");
                group.setReason(error.generateFormattedMessages("groupType"));
                group.setReasonCode(error.getCode());
                return group;

            }

        } else {
            if (groupType.equalsIgnoreCase("MY_CONTENT_GROUP")) {
                // The check uses the group being renamed, with the type that matches its tree.
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.valueOf(Long.parseLong(groupId)));
            } else {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.TLFD, Long.valueOf(Long.parseLong(groupId)));
            }

            if (newName != null && !newName.isEmpty()) {
                int length = newName.length();
                if (100 < length) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_EXCEEDED_MAX_GROUP_NAME_LENGTH);
                }
            }


            String table = "";
            String menu = "";
            if (groupType.equalsIgnoreCase("TEMPLATE_GROUP")) {
                table = "MI_CMS_INFO_TLFD_GROUP";
                menu = "TLFDGROUP";
            } else {
                table = "MI_CMS_INFO_CONTENT_GROUP";
                menu = "MyContent";
            }

            LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
            // In this branch the user is not read before here, so a missing login reaches this
            // test and throws FORBIDDEN_ACCESS_DENIED.
            if (user != null) {
                String user_id = user.getUser_id();
                long group_id = Long.parseLong(groupId);
                // Ids of 0 or below are refused, and the reason code used is the one for deleting
                // a root group.
                if (group_id <= 0) {
                    RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_ROOT_GROUP;
                    group.setStatus("Fail");
                    group.setReason(error.getMessage());
                    group.setReasonCode(error.getCode());
                    return group;
                }

                // The tree DAO renames the node in the chosen table; the response echoes the name
                // from the request body.
                tree_dao.setGroupTreeRename(menu, table, groupId, body.getGroupName(), user_id);
                ContentInfo contentGroupDao = ContentInfoImpl.getInstance();
                contentGroupDao.getGroupInfo(group_id);
                group.setNewGroupName(body.getGroupName());
                group.setStatus("Success");
                return group;


            } else {
                throw new RestServiceException(RestExceptionCode.FORBIDDEN_ACCESS_DENIED);
            }
        }
    }

    /**
     * Moves a group under a destination group. The source is checked with checkAuthority and the
     * destination with checkPostAuthority, using the type that matches the tree. Template groups
     * must also stay in the same organization. Types other than TEMPLATE_GROUP and
     * MY_CONTENT_GROUP get a "Fail" result. A false return from the tree DAO gives
     * INTERNAL_SERVER_ERROR_GROUP_MOVE_FAIL.
     */
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2ContentGroupResource moveGroup(Long groupId, Long destinationGroupId, V2ContentGroupResource body) throws Exception {
        V2ContentGroupResource group = new V2ContentGroupResource();
        String table = "";
        String menu = "";
        String groupType = body.getGroupType();
        // The destination id is turned into a string because the tree DAO takes string ids.
        String parentGroupId = String.valueOf(destinationGroupId);

        if (groupType.equalsIgnoreCase("TEMPLATE_GROUP")) {
            table = "MI_CMS_INFO_TLFD_GROUP";
            menu = "TLFDGROUP";
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.TLFD, groupId);
            RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.TLFD, destinationGroupId.longValue());
            // The organization ids of source and destination must match; for example, 4 and 9 give
            // BAD_REQUEST_HAVE_TO_MOVE_SAME_ORGANIZATION.
            Long gId = contentGroupDao.getTLFDOrganizationIdByGroupId(groupId);
            Long pgId = contentGroupDao.getTLFDOrganizationIdByGroupId(destinationGroupId);
            if (gId.longValue() != pgId.longValue()) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_HAVE_TO_MOVE_SAME_ORGANIZATION);
            }
        } else if (groupType.equalsIgnoreCase("MY_CONTENT_GROUP")) {
            table = "MI_CMS_INFO_CONTENT_GROUP";
            menu = "MyContent";
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, groupId);
            RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, destinationGroupId.longValue());
        } else {
            RestExceptionCode error = RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID;
            group.setGroupId(groupId);
            group.setStatus("Fail");
            group.setReason(error.generateFormattedMessages("groupType"));
            group.setReasonCode(error.getCode());
            return group;

        }

        LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
        if ("#".equals(parentGroupId)) {
            RestExceptionCode error = RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID;
            group.setGroupId(groupId);
            group.setStatus("Fail");
            group.setReason(error.generateFormattedMessages("destinationGroupId."));
            group.setReasonCode(error.getCode());
            return group;
        }
        // The destination's depth is read and passed to the move call.
        long depth = tree_dao.get_GroupDepth(parentGroupId, table);

        String strGroupId = String.valueOf(groupId);
        boolean result = tree_dao.setGroupTreeMove(menu, table, strGroupId, depth + "", parentGroupId);
        if (result) {
            group.setGroupId(groupId);
            group.setGroupName(body.getGroupName());
            group.setGroupType(groupType);
            // The response reports the destination as parent and the depth read for the
            // destination; the name is echoed from the request body.
            group.setParentGroupId(Long.parseLong(parentGroupId));
            group.setGroupDepth(depth);
            group.setStatus("Success");
            return group;
        } else {
            RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_GROUP_MOVE_FAIL;
            group.setGroupId(groupId);
            group.setStatus("Fail");
            group.setReason(error.getMessage());
            group.setReasonCode(error.getCode());
            return group;

        }


    }


    /**
     * Searches groups by name within the caller's organization, found by its name. Content search
     * is also limited by the caller's user id; template search is not. Each match with a positive
     * parent id gets its chain of parent groups. With no logged-in user,
     * UNAUTHORIZED_NOT_FOUND_USER_DETAIL is thrown, but the organization lookup above already
     * reads the user container.
     */
    @Override
    public List<V2SearchGroup> getContentGroupBySearchText(String searchText, String groupType) throws Exception {
        UserContainer userContainer = SecurityUtils.getUserContainer();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        long organizationId = -1;


        ContentInfo cmsDao = ContentInfoImpl.getInstance();
        List<V2SearchGroup> groupList = new ArrayList<>();

        organizationId = userGroupInfo.getOrgGroupIdByName(userContainer.getUser().getOrganization());

        User user = SecurityUtils.getLoginUser();
        String user_id = null;
        if (user != null) {
            user_id = user.getUser_id();
            searchText = StrUtils.nvl(searchText);
            // Puts a caret before [, ] and %. For example, "50%[a]" becomes "50^%^[a^]". None of
            // the three replacements adds a character that a later one would change.
            searchText = searchText.replaceAll("\\[", "^[");
            searchText = searchText.replaceAll("]", "^]");
            searchText = searchText.replaceAll("%", "^%");

            List<Group> group = new ArrayList<>();
            if (groupType.equals("TEMPLATE_GROUP")) {
                group = cmsDao.getTLFDGroupBySearch(searchText, organizationId);
            } else {
                group = cmsDao.getContentGroupBySearch(searchText, organizationId, user_id);
            }
            if (group != null) {
                for (int i = 0; i < group.size(); ++i) {
                    V2SearchGroup resource = new V2SearchGroup();
                    // Matches with a parent id of 0 or below are returned without a parent list.
                    if (group.get(i).getP_group_id() > 0) {
                        List<V2ParentsGroup> lists = new ArrayList<>();
                        long pearentGroupId = group.get(i).getP_group_id();
                        // The cast to int keeps only the low 32 bits, so the parent id must fit in
                        // an int to be looked up as it is.
                        int pGroupId = (int) pearentGroupId;
                        lists = cmsDao.getParentsGroupList(pGroupId);
                        resource.setParentsGroupIds(lists);
                    }
                    resource.setCreateDate(group.get(i).getCreate_date());
                    resource.setCreatorId(group.get(i).getCreator_id());
                    resource.setGroupDepth(group.get(i).getGroup_depth());
                    resource.setGroupId(group.get(i).getGroup_id());
                    resource.setGroupName(group.get(i).getGroup_name());
                    resource.setOrganizationId(group.get(i).getOrganization_id());
                    resource.setpGroupId(group.get(i).getP_group_id());

                    groupList.add(resource);
                }
            }
            return groupList;
        } else {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);

        }

    }


    /**
     * Lists a given user's content groups of depth 0 or 1, each counted for that user rather than
     * the caller. The USER check runs on userId before the empty test. For users with a root
     * organization other than -1 and isMu() true, an optional orgId must be one they manage, and
     * it then replaces their own organization. For other users, an orgId must equal their root
     * group id.
     */
    @Override
    public List<V2ContentGroupResource> userGroupList(String userId, Long orgId) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
        UserInfo userInfo = UserInfoImpl.getInstance();
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        com.samsung.magicinfo.framework.content.dao.ContentDao contentDao = new com.samsung.magicinfo.framework.content.dao.ContentDao();
        int count = 0;
        List<V2ContentGroupResource> resources = new ArrayList<V2ContentGroupResource>();
        if (userId == null || userId.equals("")) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ENTER_ID);
        } else {
            User byUser = userInfo.getAllByUserId(userId);
            List<Group> lists;
            Long userOrgId = userInfo.getRootGroupIdByUserId(userId);
            // Only users for which isMu() is true and whose root group id is not -1 may be listed
            // under a managed organization instead of their own.
            if ((userOrgId != -1) && byUser.isMu()) {


                if (orgId != null) {
                    List<User> userList = userInfo.getMUInfoByMngOrgId(orgId);

                    // The requested user must be among the users returned for orgId; otherwise
                    // BAD_REQUEST_ACCESS_DENIED is thrown.
                    if (!userList.stream().anyMatch(user -> user.getUser_id().equals(byUser.getUser_id())))
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ACCESS_DENIED);
                    userOrgId = orgId;
                }
                // addDefaultGroup runs for the user and organization before their group list is
                // read.
                contentInfo.addDefaultGroup(userId, userOrgId);
                lists = contentInfo.getGroupList(userId, userOrgId);
            } else {
                // Long.equals compares by value, so an orgId equal to the user's root group id
                // passes; a null orgId skips the test.
                if (orgId != null && !orgId.equals(byUser.getRoot_group_id()))
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ACCESS_DENIED);
                lists = contentInfo.getGroupList(userId);
            }


            // One condition map serves every group; groupID is replaced on each pass.
            Map condition = new HashMap();
            condition.put("content_type", "CONTENT");
            condition.put("listType", "GROUPED");
            condition.put("creatorID", userId);
            condition.put("canReadUnshared", true);
            condition.put("isMain", "true");

            for (int i = 0; i < lists.size(); ++i) {
                // Only groups with depth 0 or 1 are returned; deeper groups are dropped.
                if (lists.get(i).getGroup_depth() <= 1) {
                    condition.put("groupID", lists.get(i).getGroup_id() + "");
                    count = contentDao.getContentListCnt(condition);
                    // The count set inside getContentGroupResource uses the caller as creator; it
                    // is replaced below by the count for the requested user.
                    V2ContentGroupResource resource = getContentGroupResource(lists.get(i), null);
                    resource.setResponseDataType("CONTENT_GROUP");
                    resource.setUserId(userId);
                    resource.setUserOrganizationId(String.valueOf(userOrgId));
                    resource.setOrganizationId(userOrgId);
                    resource.setResourceCount(count);
                    resources.add(resource);
                }
            }
            return resources;
        }
    }


    /**
     * Counts all main content created by one user with listType USER and no organization filter;
     * used by getContentCountByOrgan_id.
     */
    private int getContentCountByUserId(String userId) throws Exception {

        com.samsung.magicinfo.framework.content.dao.ContentDao contentDao = new com.samsung.magicinfo.framework.content.dao.ContentDao();
        Map condition = new HashMap();
        condition.put("content_type", "CONTENT");
        condition.put("listType", "USER");
        condition.put("creatorID", userId);
        condition.put("canReadUnshared", true);
        condition.put("isMain", "true");
        return contentDao.getContentListCnt(condition);
    }

    /**
     * Same count limited to one organization id; used by orgUserList so that a user's content in
     * other organizations is left out.
     */
    private int getContentCountByUserId(String userId, Long organizationId) throws Exception {
        com.samsung.magicinfo.framework.content.dao.ContentDao contentDao = new com.samsung.magicinfo.framework.content.dao.ContentDao();
        Map condition = new HashMap();
        condition.put("content_type", "CONTENT");
        condition.put("listType", "USER");
        condition.put("creatorID", userId);
        condition.put("organizationId", organizationId);
        condition.put("canReadUnshared", true);
        condition.put("isMain", "true");
        return contentDao.getContentListCnt(condition);
    }


    /**
     * Lists the users of an organization subtree, plus the users returned for it by
     * getMUInfoByMngOrgId, as CONTENT_USER resources. Each count is limited to that organization.
     * The id is parsed for the USER check first, so a non-numeric id throws before anything is
     * read. At most 10000 grouped users are read, and each one costs one count query.
     */
    @Override
    public List<V2ContentGroupResource> orgUserList(String organizationId) throws Exception {

        UserInfo userInfo = UserInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, Long.valueOf(organizationId));
        List<V2ContentGroupResource> resources = new ArrayList<V2ContentGroupResource>();
        Map<String, Object> conditionMap = new HashMap<>();
        conditionMap.put("sortColumn", "user_id");
        conditionMap.put("sortOrder", "asc");
        conditionMap.put("searchText", "");
        // A non-zero id filters by all child group ids. "0" filters by "group_id" "0" instead.
        if (!organizationId.equals("0")) {
            List<UserGroup> userGroupList = userGroupInfo.getChildGroupList(Long.parseLong(organizationId), true);
            List<Long> idList = new ArrayList<Long>();
            for (UserGroup group : userGroupList) {
                idList.add(group.getGroup_id());
            }
            conditionMap.put("groupIds", idList);
        } else {
            conditionMap.put("group_id", "0");
        }
        List<User> userList = userInfo.getGroupedUser(conditionMap, 0, 10000);
        List<User> muUserList = userInfo.getMUInfoByMngOrgId(Long.parseLong(organizationId));
        if (muUserList != null && !muUserList.isEmpty()) {
            userList.addAll(muUserList);
        }
        for (int i = 0; i < userList.size(); i++) {

            // For organization "0", users for which isMu() is true are left out. For any other id
            // everyone is kept; for example, a managing user added above appears under
            // organization 7.
            if (!userList.get(i).isMu() || !organizationId.equals("0")) {
                V2ContentGroupResource resource = new V2ContentGroupResource();
                resource.setResponseDataType("CONTENT_USER");
                resource.setUserId(userList.get(i).getUser_id());
                resource.setOrganizationId(Long.valueOf(organizationId));
                resource.setResourceCount(getContentCountByUserId(userList.get(i).getUser_id(), Long.valueOf(organizationId)));
                resource.setUserOrganizationId(organizationId);

                resources.add(resource);
            }
        }
        return resources;
    }

    /**
     * Lists the organizations a shared folder is shared with, in the order of the candidate list.
     * The candidates are all organizations. For callers where isMu() is true, they are replaced by
     * the managed organizations (isFixed "N") plus the folder's organizations the caller does not
     * manage (isFixed "Y"). Only candidates present in the folder's list are returned, with names
     * read again per id. curOrgId is the caller's root group id.
     */
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2SharedGroupResource sharedGroupOrgList(String shareFolderId) throws Exception {

        V2SharedGroupResource resource = new V2SharedGroupResource();
        ShareFolderInfo shareFolderInfo = ShareFolderInfoImpl.getInstance();
        String shareFolderName = shareFolderInfo.getShareFolderNameByShareFolderId(Long.valueOf(shareFolderId));
        List<Long> sharedOrgList = shareFolderInfo.getOrgListByShareFolderId(Long.valueOf(shareFolderId));
        // removeAll below works on this list, and the final filter reads sharedOrgList.
        List<Long> fixedMngOrgIdList = shareFolderInfo.getOrgListByShareFolderId(Long.valueOf(shareFolderId));
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        UserInfo userInfo = UserInfoImpl.getInstance();
        List<Map> allOrgList = userGroupInfo.getAllOrganizationGroup();
        User user = SecurityUtils.getLoginUser();

        if (user.isMu()) {

            allOrgList.clear();

            List<UserGroup> userManageGroupList = null;
            userManageGroupList = userGroupInfo.getMngGroupListByUserId(user.getUser_id());
            // A null managed list throws FORBIDDEN_SHARE_FOLDER_MU; an empty list gives candidates
            // built only from the folder's organizations.
            if (userManageGroupList == null) {
                throw new RestServiceException(RestExceptionCode.FORBIDDEN_SHARE_FOLDER_MU);
            }
            List<Long> mngOrgIdList = new ArrayList<Long>();
            for (UserGroup userGroup : userManageGroupList) {
                LinkedHashMap<String, Object> mngGroup = new LinkedHashMap<String, Object>();
                mngGroup.put("group_id", userGroup.getGroup_id());
                mngGroup.put("group_name", userGroup.getGroup_name());
                mngGroup.put("isFixed", "N");
                allOrgList.add(mngGroup);
                mngOrgIdList.add(userGroup.getGroup_id());

            }
            fixedMngOrgIdList.removeAll(mngOrgIdList);
            for (Long l : fixedMngOrgIdList) {
                long orgId = l;
                LinkedHashMap<String, Object> mngGroup = new LinkedHashMap<String, Object>();
                String groupName = userGroupInfo.getGroupNameByGroupId(orgId);
                mngGroup.put("group_id", orgId);
                mngGroup.put("group_name", groupName);
                mngGroup.put("isFixed", "Y");
                allOrgList.add(mngGroup);
            }
        }
        java.util.ArrayList<V2CommonOrganizationData> resultOrgList = new ArrayList<V2CommonOrganizationData>();

        // The raw maps are read with group_id taken as a Long, which matches the Long values put
        // in for the isMu() case.
        for (Map<String, Long> orgGroup : allOrgList) {
            V2CommonOrganizationData data = new V2CommonOrganizationData();
            Long organizationId = orgGroup.get("group_id");
            String organizationName = userInfo.getOrganGroupName(organizationId);

            if (sharedOrgList.contains(organizationId)) {
                data.setOrganizationName(organizationName);
                data.setOrganizationId(organizationId);
                resultOrgList.add(data);
            }
        }
        resource.setShareFolderName(shareFolderName);
        resource.setShareFolderId(Long.valueOf(shareFolderId));
        resource.setCurOrgId(SecurityUtils.getLoginUser().getRoot_group_id());
        resource.setOrganizationDataList(resultOrgList);
        return resource;
    }

    /**
     * Replaces a shared folder's organization list. It uses the same caller rule as shared create
     * and delete. Every requested id is checked against the known organizations before
     * editShareFolder is called, so one unknown id throws DATA_NOT_FOUND_FORMAT and nothing is
     * written. A false return throws INTERNAL_SERVER_ERROR_SHARE_FOLDER_UPDATE.
     */
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2SharedGroupResource editSharedGroup(String shareFolderId, @Valid V2CommonIds body) throws Exception {

        User user = SecurityUtils.getLoginUser();
        if (user.getRoot_group_id() != 0 && !user.isMu()) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
        }
        V2SharedGroupResource resource = new V2SharedGroupResource();
        ShareFolderInfo shareFolderInfo = ShareFolderInfoImpl.getInstance();
        UserInfo userInfo = UserInfoImpl.getInstance();
        String shareFolderName = shareFolderInfo.getShareFolderNameByShareFolderId(Long.valueOf(shareFolderId));
        List<String> organizationIds = body.getIds();

        List<String> dataList = new ArrayList<>();
        // The DAO takes the folder id first and then the organization ids. For example, folder
        // "12" with ids ["3", "7"] gives ["12", "3", "7"].
        dataList.add(shareFolderId);
        boolean organIdCheck = false;
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        List list = userGroupInfo.getAllOrganizationGroup();
        List<V2CommonOrganizationData> orgDataList = new ArrayList<>();

        for (int i = 0; i < organizationIds.size(); i++) {
            organIdCheck = false;
            // Scans every organization for each id without stopping early, so the cost is ids
            // times organizations. Ids are compared as strings, ignoring case.
            for (int j = 0; j < list.size(); j++) {
                Map orgInfoMap = (Map) list.get(j);
                if (organizationIds.get(i).toString().equalsIgnoreCase(orgInfoMap.get("group_id").toString())) {
                    organIdCheck = true;
                }
            }
            if (!organIdCheck) {
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "OrganizationID");
            }
            dataList.add(organizationIds.get(i).toString());
            V2CommonOrganizationData orgData = new V2CommonOrganizationData();
            // Builds the response entry with the organization name read by id; this runs only
            // after the id has matched a known organization.
            orgData.setOrganizationId(Long.valueOf(organizationIds.get(i)));
            orgData.setOrganizationName(userInfo.getOrganGroupName(Long.valueOf(organizationIds.get(i))));
            orgDataList.add(orgData);
        }

        Boolean ret = shareFolderInfo.editShareFolder(dataList);
        if (ret) {
            resource.setShareFolderName(shareFolderName);
            resource.setShareFolderId(Long.valueOf(shareFolderId));
            resource.setOrganizationDataList(orgDataList);
            return resource;
        } else {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SHARE_FOLDER_UPDATE);
        }
    }
}
