/*
 * Manages playlist folders (groups) for the REST layer: it creates, renames, deletes, moves and
 * reads groups, lists them per user or organization with playlist counts, and sorts playlist ids
 * by whether the logged-in user created them. Most public operations first pass the requested ids
 * through RestAPIAuthorityCheckUtil, then read the logged-in user from SecurityUtils, then
 * delegate tree changes to LeftMenuGroupTreeDao on the playlist group table and lookups to
 * PlaylistInfo, PlaylistDao and the user managers. listDefaultGroup picks a listing by group type;
 * the personal listing rolls child counts into parents through updateResourceCount and
 * totalResourceCount. Organization and user listings add up per-user counts through
 * getPlayListCountByOrganId and getPlayListCountByUserId. The class keeps no state between calls
 * beyond its logger.
 */
package com.samsung.magicinfo.restapi.playlist.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistGroupCreation;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistGroupResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2PlaylistGroupService")
@Transactional
public class V2PlaylistGroupServiceImpl implements V2PlaylistGroupService {

	/**
	 * Only isCanReadUnshared and checkMove write to this logger, and both use it to record
	 * exceptions they swallow instead of rethrowing.
	 */
	private final Logger logger = LoggingManagerV2.getLogger(V2PlaylistGroupServiceImpl.class);

	/**
	 * createGroup: 플레이 리스트 그룹 생성 메소드
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority')")
	public V2PlaylistGroupCreation createGroup(Group group) throws Exception {

		ContentDao contentTreeDao = new ContentDao();
	    LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();
	    V2PlaylistGroupCreation groupCreation = new V2PlaylistGroupCreation();

		// The authority check on the parent id runs before anything is read or written, so an
		// exception it raises stops creation before the tree is touched.
		RestAPIAuthorityCheckUtil.checkAuthority
			(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, group.getP_group_id());
		// The tree DAO takes ids as text, so the parent id is converted once here and parsed back
		// to a Long for the response.
		String parentGroupId = group.getP_group_id().toString();
		String newName = group.getGroup_name();
		// Table and menu select the playlist tree inside the shared tree DAO; deleteFolder passes
		// the same pair.
		String table = "MI_CMS_INFO_PLAYLIST_GROUP";
		String menu = "MyPlaylist";

		User user = SecurityUtils.getLoginUser();
        String userId = null;
        if (user != null) {
        	userId = user.getUser_id();
            long depth = 0;
            Long root_group_id;
            try {
            	// The parent's depth and root group are read before inserting; any failure here is
            	// reported as a missing parentGroupId rather than as an SQL error, which keeps a
            	// bad parent apart from a failed insert.
            	depth = treeDao.get_GroupDepth(parentGroupId, table);
            	root_group_id = contentTreeDao.getRoot_GroupId(parentGroupId);
            } catch (Exception e) {
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "parentGroupId");
            }
            try {
            	// The parent's depth goes in as text, e.g. parent "5" at depth 2 gives
            	// setGroupTreeCreate("MyPlaylist", table, "5", name, "2", root, user); the
            	// returned number becomes the new group's id in the response.
            	long group_id = treeDao.setGroupTreeCreate( menu, table, parentGroupId, newName, depth+"", root_group_id, userId );

            	groupCreation.setGroupName(newName);
            	groupCreation.setGroupId(group_id);
            	groupCreation.setParentGroupId(Long.valueOf(parentGroupId));
            	groupCreation.setStatus("Success");
            } catch (Exception e) {
            	// Any insert failure is mapped to the SQL error code, and the original exception
            	// is not passed on.
            	throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
            }
        } else {
        	// Without a logged-in user nothing is read or written and the call fails as
        	// unauthorized.
        	throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
		return groupCreation;
	}

	/**
	 * deleteFolder: 폴더 삭제 메소드
	 */
    @Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority')")
    public V2CommonGroupDeletion deleteFolder(String groupId) throws Exception {
    	// A null or empty groupId goes to the final else and is rejected as an empty parameter; a
    	// non-numeric id fails when it is parsed for the authority check.
    	if( ! StrUtils.nvl(groupId).equals("")){
    		RestAPIAuthorityCheckUtil.checkAuthority
    			(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, Long.parseLong(groupId));

            V2CommonGroupDeletion deletedGroup = new V2CommonGroupDeletion();

	        String menu = "MyPlaylist";
	        String table = "MI_CMS_INFO_PLAYLIST_GROUP";

            // The user container supplies the organization name, which setGroupTreeRemove needs
            // along with the user id.
            UserContainer userContainer = SecurityUtils.getUserContainer();
            User user = SecurityUtils.getLoginUser();

            if (user != null) {
            	long lParentGroupId;
        		String userId = user.getUser_id();
        		String userOrg = userContainer.getUser().getOrganization();
        		LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();

        		int iGroupId = Integer.parseInt(groupId);
        		lParentGroupId = -1;

        		// Refusals from here on do not throw; they return the resource with status "Fail"
        		// plus the message and code, so the caller sees why deletion was refused. An id of
        		// -1 is refused as the root.
        		if (iGroupId == -1) {
        			RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_ROOT_GROUP;

                    deletedGroup.setGroupId(Long.valueOf(groupId));
                    deletedGroup.setStatus("Fail");
                    deletedGroup.setReason(error.getMessage());
                    deletedGroup.setReasonCode(error.getCode());
                    return deletedGroup;
    			}

    			PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
    			// A group id that does not resolve to a group returns "Fail" with the not-found
    			// message formatted for "group information".
    			Group group = playlistInfo.getGroupInfo((long)iGroupId);
    			if (group == null) {
        			RestExceptionCode error = RestExceptionCode.DATA_NOT_FOUND_FORMAT;

                    deletedGroup.setGroupId(Long.valueOf(groupId));
                    deletedGroup.setStatus("Fail");
                    deletedGroup.setReason(error.generateFormattedMessages("group information"));
                    deletedGroup.setReasonCode(error.getCode());
                    return deletedGroup;
        		}

    			// A stored parent id of -1 marks a root group, which is refused with the same code
    			// as id -1 above.
    			lParentGroupId = group.getP_group_id();
        		if (lParentGroupId == -1) {
        			RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_ROOT_GROUP;

                    deletedGroup.setGroupId(Long.valueOf(groupId));
                    deletedGroup.setStatus("Fail");
                    deletedGroup.setReason(error.getMessage());
                    deletedGroup.setReasonCode(error.getCode());
                    return deletedGroup;
        		}

    			// When checkMappingSchedule returns true for this group and user, the group holds
    			// referenced items and deletion is refused with the message formatted for
    			// "contents". All checks run before the removal, so a refused call changes
    			// nothing.
    			if (playlistInfo.checkMappingSchedule(iGroupId, user.getUser_id())) {
        			RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_CONTAINS_REFERENCED_ITEMS_IN_GROUP;

                    deletedGroup.setGroupId(Long.valueOf(groupId));
                    deletedGroup.setStatus("Fail");
                    deletedGroup.setReason(error.generateFormattedMessages("contents"));
                    deletedGroup.setReasonCode(error.getCode());
                    return deletedGroup;
                }

    			// Removal only happens after every check above has passed; the last two arguments
    			// are left null.
    			tree_dao.setGroupTreeRemove(menu, table, userOrg, groupId, userId, null, null);

	        	deletedGroup.setGroupId(Long.valueOf(groupId));
	        	deletedGroup.setStatus("Success");

            } else {
            	throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
            }
            // Only the success path reaches this return, because every refusal returned earlier.
            return deletedGroup;
    	} else {
    		throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupId");
    	}
    }

    /**
     * renameGroup: 폴더 이름변경
     */
    @Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority')")
    public V2CommonGroupRename renameGroup(String groupId, V2CommonGroupRename body) throws Exception {
    	// A null or empty groupId skips to the final else and is rejected as an empty parameter.
    	if( ! StrUtils.nvl(groupId).equals("")){
    		RestAPIAuthorityCheckUtil.checkAuthority
    		(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, Long.parseLong(groupId));
        	V2CommonGroupRename groupRename = new V2CommonGroupRename();
        	String menu = "MyPlaylist";
        	String table = "MI_CMS_INFO_PLAYLIST_GROUP";

        	LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
        	User user = SecurityUtils.getLoginUser();
        	if(user != null) {
        		String userId = user.getUser_id();
        		long group_id = Long.parseLong(groupId);
        		// Ids of zero or below are answered with status "Fail" and the DAO is not called;
        		// that response carries no new group name.
        		if (group_id <= 0) {
        			RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_ROOT_GROUP;
        			groupRename.setStatus("Fail");
        			groupRename.setReason(error.getMessage());
        			groupRename.setReasonCode(error.getCode());
        			return groupRename;
        		}
        		// The new name from the body is passed to the DAO as given; no validation of it
        		// happens in this method.
        		tree_dao.setGroupTreeRename(menu, table, groupId, body.getNewGroupName(), userId);

        		// The response echoes the requested name and status only; the group id is not set
        		// on it.
        		groupRename.setNewGroupName(body.getNewGroupName());
        		groupRename.setStatus("Success");
        	} else {
        		throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        	}
        	return groupRename;
    	} else {
    		throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupId");
    	}
    }

	/**
	 * listDefaultGroup: 그룹 유형별 기본 그룹 리스트 조회
	 */
    @Override
    @PreAuthorize("hasAnyAuthority('Statistics Manage Authority', 'Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
    public List<V2PlaylistGroupResource> listDefaultGroup(String groupType) throws Exception {
		// Passing null device type and version plus an empty playlist type means the personal
		// listing adds none of those filters to its counts.
		return this.listDefaultGroup(groupType, null, null, "");
	}

    /**
     * listDefaultGroup: 그룹 유형별 기본 그룹 리스트 조회
     */
    @Override
    public List<V2PlaylistGroupResource> listDefaultGroup(String groupType, String deviceType, String deviceTypeVersion, String playlistTypes) throws Exception {
        List<V2PlaylistGroupResource> resources;
        // The type is compared without regard to case: "MY_PLAYLIST_GROUP" gives the filtered
        // personal listing, "ORGANIZATION" gives the organization listing, and any other value
        // falls back to the unfiltered personal listing.
        if(groupType.equalsIgnoreCase("MY_PLAYLIST_GROUP")) {
            resources = this.getMyPlaylistGroups(groupType, deviceType, deviceTypeVersion, playlistTypes);
        } else if(groupType.equalsIgnoreCase("ORGANIZATION")) {
            resources = this.getOrganization(groupType);
        } else {
            resources = this.getMyPlaylistGroups(groupType);
        }
        return resources;
    }

    /**
     * getGroup :  그룹 조회 메소드
     */
    @Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2PlaylistGroupResource getGroup(String groupId) throws Exception {
    	// A null or empty groupId is rejected as an empty parameter at the final else.
    	if( ! StrUtils.nvl(groupId).equals("")){
	        RestAPIAuthorityCheckUtil.checkAuthority
	        (RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, Long.parseLong(groupId));
	        PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
	        long id = Long.valueOf(groupId);
	        Group group = null;
	        group = playlistInfo.getGroupInfo(id);
	        if (group == null) {
	            // A well-formed id that matches no group is reported as not found rather than
	            // returning an empty resource.
	            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "group information");
	        }
	        V2PlaylistGroupResource groupResource = new V2PlaylistGroupResource();
	        groupResource.setResponseDataType("PLAYLIST_GROUP");
            groupResource.setCreateDate(group.getCreate_date());
            groupResource.setCreatorId(group.getCreator_id());
            groupResource.setGroupId(group.getGroup_id());
            groupResource.setGroupDepth(group.getGroup_depth());
            groupResource.setGroupName(group.getGroup_name());
            groupResource.setIndex(group.getIndex());
            groupResource.setOrganizationId(group.getOrganization_id());
            groupResource.setParentGroupId(group.getP_group_id());

            PlaylistDao playlistDao = new PlaylistDao();
            // The count uses only listType "GROUPED" and the group id, without creator or
            // canReadUnshared, so it counts this group's own playlists and does not add its
            // subgroups, unlike the personal listing.
            Map condition = new HashMap();
			condition.put("listType", "GROUPED");
			condition.put("groupID", group.getGroup_id() + "");
	        int count = playlistDao.getPlaylistListCnt(condition);
	        groupResource.setResourceCount(count);

	        return groupResource;
	    } else {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupId");
		}
    }

    /**
     * listChildGroup : 하위 그룹 리스트 조회
     */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public List<V2PlaylistGroupResource> listChildGroup(String groupId) throws Exception {
		// A null or empty groupId is rejected as an empty parameter at the final else.
		if( ! StrUtils.nvl(groupId).equals("")){
	        RestAPIAuthorityCheckUtil.checkAuthority
	        (RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, Long.parseLong(groupId));

	        List<V2PlaylistGroupResource> resources = new ArrayList<>();
	        PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
	        List<Group> lists = null;
	        User user = SecurityUtils.getLoginUser();

			if (groupId == null || groupId.equals("")) {
				return resources; /* empty */
			} else {

	            // A user whose group name is "ROOT" (any case) gets sub groups with no
	            // organization limit; any other user gets them limited to the user's root group
	            // id.
	            if (user.getGroup_name().equalsIgnoreCase("ROOT")) { /* root group or simple user*/
	                lists = playlistInfo.getSubGroupList(Long.valueOf(groupId), false, null);
	            } else { /* sub group*/
	                long userOrgId = user.getRoot_group_id();
	                lists = playlistInfo.getSubGroupList(Long.valueOf(groupId), false, userOrgId);
	            }
	        }
			// Each child gets the same "GROUPED" count as getGroup, so this issues one count query
			// per child and includes none of the grandchildren's playlists.
			if (lists != null) {
			for (int i = 0; i < lists.size(); i++) {
					Group tmp = lists.get(i);
					V2PlaylistGroupResource groupResource = new V2PlaylistGroupResource();
                groupResource.setResponseDataType("PLAYLIST_GROUP");
                    groupResource.setCreateDate(tmp.getCreate_date());
                    groupResource.setCreatorId(tmp.getCreator_id());
                    groupResource.setGroupId(tmp.getGroup_id());
                    groupResource.setGroupDepth(tmp.getGroup_depth());
                    groupResource.setGroupName(tmp.getGroup_name());
                    groupResource.setIndex(tmp.getIndex());
                    groupResource.setOrganizationId(tmp.getOrganization_id());
                    groupResource.setParentGroupId(tmp.getP_group_id());

				    // 리소스 수 출력
				    PlaylistDao playlistDao = new PlaylistDao();
				    Map condition = new HashMap();
    			    condition.put("listType", "GROUPED");
                    condition.put("groupID", lists.get(i).getGroup_id() + "");
    			    int count = playlistDao.getPlaylistListCnt(condition);
    			    groupResource.setResourceCount(count);
    			    resources.add(groupResource);
	        }
		}
	    return resources;
	}
    	else {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupId");
		}
	}

	/**
	 * getPlayListGroupBySearchText : 그룹명에 searchText를 포함하는 플레이리스트 그룹을 반환한다.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public List<V2SearchGroup> getPlayListGroupBySearchText(String searchText) throws Exception {
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        User user = SecurityUtils.getLoginUser();
        String userId = null;
        if (user != null)
        {
            userId = user.getUser_id();

                List<V2SearchGroup> groupList = new ArrayList<>();
                // The organization is resolved from the organization name held in the user
                // container, not from the user's root group id.
                long organizationId = userGroupInfo.getOrgGroupIdByName(userContainer.getUser().getOrganization());
                // Null search text becomes the empty string, then each "[", "]" and "%" is
                // prefixed with "^". For example "50%[a]" becomes "50^%^[a^]". A "^" already
                // present is left as it is.
                searchText = StrUtils.nvl(searchText);
                    searchText = searchText.replaceAll("\\[", "^[");
                    searchText = searchText.replaceAll("]", "^]");
                    searchText = searchText.replaceAll("%", "^%");
                List<Group> group = playlistInfo.getPlayListGroupBySearch(searchText, organizationId, userId);

                if (group != null)
                {
                    for (int i = 0; i < group.size(); i++) {
                        V2SearchGroup resource = new V2SearchGroup();

                        // Only groups with a positive parent id get their chain of parent groups;
                        // groups with parent 0 or -1 leave that field unset. The parent id is
                        // narrowed to int for getParentsGroupList.
                        if (group.get(i).getP_group_id() > 0)
                        {
                            List<V2ParentsGroup> lists = new ArrayList<>();
                            long parentsGroupId = group.get(i).getP_group_id();
                            int pGroupId = (int) parentsGroupId;
                            lists = playlistInfo.getParentsGroupList(pGroupId);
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
                // A null result from the search yields an empty list rather than an error.
                return groupList;

        } else {
        	throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
    }

    /**
     * getMyPlaylistGroups : My Playlist 그룹 리스트 반환 메소드
     */
	public List<V2PlaylistGroupResource> getMyPlaylistGroups(String groupType) throws Exception {
		// The filters are null or empty, so the counts for each group use only the creator, group
		// and unshared-visibility conditions.
		return this.getMyPlaylistGroups(groupType, null, null, "");
	}

	/**
	 * getMyPlaylistGroups : My Playlist 그룹 리스트 반환 메소드
	 */
    public List<V2PlaylistGroupResource> getMyPlaylistGroups(String groupType, String deviceType, String deviceTypeVersion, String playlistTypes) throws Exception {
    	PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();

    	// 요청자 정보 조회
        User user = SecurityUtils.getLoginUser();
        String userId = null;
        if (user != null) {
        	userId = user.getUser_id();
    		/* list all playlist group */
    		List<Group> lists = null;
    		List<V2PlaylistGroupResource> groupList = new ArrayList<>();
    		// getGroupList returns every playlist group of the user; a null result still reaches
    		// the roll-up step with an empty list.
    		lists = playlistInfo.getGroupList(userId);

			if (lists != null) {
			for (int i = 0; i < lists.size(); i++) {
					Group tmp = lists.get(i);
					V2PlaylistGroupResource groupResource = new V2PlaylistGroupResource();
					groupResource.setResponseDataType("PLAYLIST_GROUP");
                groupResource.setCreateDate(tmp.getCreate_date());
                groupResource.setCreatorId(tmp.getCreator_id());
                groupResource.setGroupId(tmp.getGroup_id());
                groupResource.setGroupDepth(tmp.getGroup_depth());
                groupResource.setGroupName(tmp.getGroup_name());
                groupResource.setIndex(tmp.getIndex());
                groupResource.setOrganizationId(tmp.getOrganization_id());
                groupResource.setParentGroupId(tmp.getP_group_id());

				// 리소스 수 출력
                PlaylistDao playlistDao = new PlaylistDao();
				Map condition = new HashMap();
				condition.put("listType", "GROUPED");
				// 퍼미션 여부에 따른 canReadUnshared 설정
				Boolean canReadUnshared = this.isCanReadUnshared(userId);
				condition.put("canReadUnshared", canReadUnshared);
				condition.put("creatorID", userId);
				condition.put("groupID", lists.get(i).getGroup_id() + "");
				// The device filter is added only when both type and version are given; one
				// without the other adds neither.
				if ((deviceType != null) && (deviceTypeVersion != null)) {
					condition.put("deviceType", deviceType);
					condition.put("deviceTypeVersion", deviceTypeVersion);
				}
				// A null or empty playlist type string adds no type filter.
				if ((playlistTypes != null) && (!playlistTypes.equals(""))) {
					condition.put("playlist_type", playlistTypes);
				}
                int count = playlistDao.getPlaylistListCnt(condition);
                groupResource.setResourceCount(count);
                groupList.add(groupResource);
            }
            }

    		// The roll-up needs the list filled with direct counts first, since it adds each
    		// group's descendants onto its own count; element 0 keeps its direct count.
    		updateResourceCount(groupList);
    		return groupList;
        } else {
        	throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
        }
    }

    /**
     * 첫 번째 항목을 제외한 각 그룹의 리소스 수에 하위 그룹의 리소스 수를 더한다.
     */
    public void updateResourceCount(List<V2PlaylistGroupResource> groupList) {
        // Totals go into a separate array and are written back only after all are computed, so
        // totalResourceCount always reads direct counts. With [A, B=2, C=3 child of B, D=1 child
        // of C], B becomes 6, C becomes 4 and D stays 1; writing in place would make B read C's
        // rolled-up 4 and get 7.
        int size = groupList.size();
        int[] totals = new int[size];
        // Index 0 is skipped both here and in totalResourceCount, so the first group keeps its
        // direct count and is never added into another group's total.
        for (int i = 1; i < size; i++) {
            V2PlaylistGroupResource res = groupList.get(i);
            int count = res.getResourceCount();
            count += totalResourceCount(groupList, res.getGroupId());
            totals[i] = count;
        }
        for (int i = 1; i < size; i++) {
            groupList.get(i).setResourceCount(totals[i]);
        }
    }
    /**
     * 공유되지 않은 플레이리스트를 조회할 수 있는지의 여부
     */
    private Boolean isCanReadUnshared(String userId) {
    	// The flag starts false and becomes true either when the given user is the logged-in user,
    	// compared without regard to case, or when that user holds "Content Manage Authority" or
    	// "Playlist Manage Authority".
    	Boolean canReadUnshared = false;

    	try {
			if (userId.equalsIgnoreCase(SecurityUtils.getUserContainer().getUser().getUser_id())) {
		    	canReadUnshared = true;
		    }

			if (canReadUnshared == false) {
		    	AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		    	List<Map> abilityList = abilityInfo.getAllAbilityListByUserId(userId);
		    	// The scan stops at the first matching ability name; names are compared without
		    	// regard to case.
		    	for (Map abilityMap : abilityList) {
		    		String abilityValue = (String) abilityMap.get("ability_name");
		    		if (abilityValue.equalsIgnoreCase("Content Manage Authority") || abilityValue.equalsIgnoreCase("Playlist Manage Authority")) {
		    			canReadUnshared = true;
		    			break;
		    		}
		    	}
		    }
    	} catch (Exception e) {
    		logger.error("",e);
    	}

        return canReadUnshared;
    }

    /**
     * Returns the sum of the direct counts of every descendant of groupId by finding each child by
     * parent id and recursing into it. It scans the whole list at every level and assumes the
     * parent links form a tree. Objects.equals lets null parent ids be compared without a null
     * check.
     */
    public int totalResourceCount(List<V2PlaylistGroupResource> groupList, Long groupId) {
        int count = 0;
        int size = groupList.size();
        for (int i = 1; i < size; i++) {
            V2PlaylistGroupResource res = groupList.get(i);
            if (Objects.equals(res.getParentGroupId(), groupId)) {
                count += res.getResourceCount();
                count += totalResourceCount(groupList, res.getGroupId());
            }
        }
        return count;
    }

    /**
     * getOrganization : 조직 리스트 반환 메소드
     */
    public List<V2PlaylistGroupResource> getOrganization(String groupType) throws Exception {
        // Id 0 stands for the top organization that the non-MU admin path lists with its children.
        long id = 0;
        UserInfo userInfo = UserInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        String pUserId = SecurityUtils.getLoginUserId();
        User pUser = userInfo.getAllByUserId(pUserId);
        List<V2PlaylistGroupResource> resources = new ArrayList<>();
        // A root group id of 0 takes the admin path. An MU user gets only the organization they
        // currently manage; any other admin gets group 0 followed by its direct child groups.
        if(pUser.getRoot_group_id() == 0) {
            /* is admin */
            if(pUser.isMu()) {
                long mngOrgId = userInfo.getCurMngOrgId(SecurityUtils.getLoginUserId());
                UserGroup userGroup = userGroupInfo.getGroupById(mngOrgId);
                resources.add(this.getPlaylistGroupResource(userGroup, "PLAYLIST_ORGANIZATION"));
            } else {
                List<UserGroup> list = userGroupInfo.getChildGroupList(id, false);
                UserGroup userGroupForAdmin = userGroupInfo.getGroupById(id);
                resources.add(this.getPlaylistGroupResource(userGroupForAdmin, "PLAYLIST_ORGANIZATION"));
                for(int i = 0; i < list.size(); i++) {
                    UserGroup userGroup = userGroupInfo.getGroupById(list.get(i).getGroup_id());
                    V2PlaylistGroupResource resource = new V2PlaylistGroupResource();
                    resource.setOrganizationId(list.get(i).getGroup_id());
                    String groupName = list.get(i).getGroup_name();
                    // A child's name is set only when its parent is 0 or its own id is 0; other
                    // children are returned with no group name.
                    if(userGroup.getP_group_id() == 0) {
                        resource.setGroupName(groupName);
                    } else if(list.get(i).getGroup_id() == 0) {
                        resource.setGroupName(groupName);
                    }
                    resource.setResponseDataType("PLAYLIST_ORGANIZATION");
                    resource.setGroupId(list.get(i).getGroup_id());
                    resource.setGroupDepth(list.get(i).getGroup_depth());
                    // This replaces the organization id set from the group id a few lines earlier,
                    // so each entry carries the child's root group id.
                    resource.setOrganizationId(list.get(i).getRoot_group_id());
                    // Each child's count is a sum over all of that organization's users, so it
                    // costs one user query plus one count per user.
                    resource.setResourceCount(this.getPlayListCountByOrganId(list.get(i).getGroup_id()));
                    resource.setParentGroupId(list.get(i).getP_group_id());
                    resource.setIndex(list.get(i).getIndex());
                    resources.add(resource);
                }
            }
        } else {
            /* simple user */
            V2PlaylistGroupResource resource = new V2PlaylistGroupResource();
            resource.setResponseDataType("PLAYLIST_ORGANIZATION");
            resource.setGroupName(pUser.getOrganization());
            resource.setResourceCount(this.getPlayListCountByOrganId(pUser.getRoot_group_id()));
            resource.setOrganizationId(pUser.getRoot_group_id());
            resources.add(resource);
        }
        return resources;
   }

    /**
     * getPlayListCountByOrganId : 조직ID로 사용자가 소유한 플레이리스트 카운트 조회
    */
    private int getPlayListCountByOrganId(Long organizationId)  throws Exception {

        int count = 0;
        UserInfo userInfo = UserInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

        Map<String, Object> conditionMap = new HashMap<String, Object>();
        conditionMap.put("sortColumn", "user_id");
        conditionMap.put("sortOrder", "asc");
        conditionMap.put("searchText", "");

        // For a non-zero organization, users are filtered by the ids returned by getChildGroupList
        // with true; for organization 0 they are filtered by group_id "0".
        if (organizationId != 0){
            List<UserGroup> userGroupList = userGroupInfo.getChildGroupList(organizationId, true);
            List<Long> idList = new ArrayList<Long>();
            for (UserGroup group : userGroupList) {
                idList.add(group.getGroup_id());
            }
            conditionMap.put("groupIds", idList);
        }else{
            conditionMap.put("group_id", "0");
        }
        // Users are fetched in one call with 0 and 10000 as its paging arguments.
        List<User> userList = userInfo.getGroupedUser(conditionMap, 0, 10000);

        //해당 그룹의 MU 사용자를 추가로 포함
        List<User> muUserList = userInfo.getMUInfoByMngOrgId(organizationId);
        if (muUserList != null && !muUserList.isEmpty()) {
            userList.addAll(muUserList);
        }


        // The total is the sum of each user's own playlist count from getPlayListCountByUserId.
        for(int i = 0; i < userList.size(); i++){
            count += this.getPlayListCountByUserId(userList.get(i).getUser_id());
        }

        return count;
    }

	/**
	 * moveGroup : 그룹을 대상 그룹 아래로 이동
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2CommonGroupResource moveGroup(Long groupId, Long destinationGroupId) throws Exception {
		// Both the group being moved and its destination must pass the authority check before the
		// tree is read.
		RestAPIAuthorityCheckUtil.checkAuthority
		(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, groupId);
		RestAPIAuthorityCheckUtil.checkAuthority
		(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, destinationGroupId);

		V2CommonGroupResource group = new V2CommonGroupResource();
		String table = "MI_CMS_INFO_PLAYLIST_GROUP";
		// The move passes an empty menu name, unlike create and delete, which pass "MyPlaylist".
		String menu = "";
		String parentGroupId = String.valueOf(destinationGroupId);
		LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();

		if ("#".equals(parentGroupId)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "destinationGroupId");
		}
		// The destination's depth is read and passed as text to the move; the same value is
		// returned as the group's depth in the response.
		long depth = tree_dao.get_GroupDepth(parentGroupId, table);
		String strGroupId = String.valueOf(groupId);
		
		// A false result from the move is turned into a move-failure error naming the group id, so
		// a successful response always means the DAO reported success.
		boolean result = tree_dao.setGroupTreeMove(menu, table, strGroupId, depth + "", parentGroupId);
		if(result) {		
			group.setGroupId(groupId);
			group.setParentGroupId(Long.parseLong(parentGroupId));
			group.setGroupDepth(depth);
		}else {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PLAYLIST_GROUP_MOVE_FAIL, String.valueOf(groupId));
		} 
		return group;
	}

	/**
	 * userGroupList : 사용자의 최상위 플레이리스트 그룹 리스트 조회
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public List<V2PlaylistGroupResource> userGroupList(String userId, Long orgId) throws Exception {
		// The authority check runs against the user whose groups are requested, not against a
		// group id.
		RestAPIAuthorityCheckUtil.checkAuthority
		(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);		

		UserInfo userInfo = UserInfoImpl.getInstance();
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		List<V2PlaylistGroupResource> resources = new ArrayList<>();
		Long userOrgId = userInfo.getRootGroupIdByUserId(userId);

		if(userId == null || userId.equals("")) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "userId");
		}

		User byUser = userInfo.getAllByUserId(userId);
		/* list all playlist group */
		List<Group> lists = null;
		// For an MU user whose root group is not -1, a given orgId is accepted only when that user
		// is among the managers of that organization and then replaces the user's own root group.
		// addDefaultGroup runs before the listing for the chosen organization.
		if ((userOrgId != -1) && (byUser.isMu())) {
			if(orgId != null) {			
				List<User> userList = userInfo.getMUInfoByMngOrgId(orgId);
				// Membership is decided by exact match of user ids among the managers of orgId.
				boolean isOrgMU = userList.stream().anyMatch(user -> user.getUser_id().equals(byUser.getUser_id()));	// 해당 조직의 유저인지
				if(isOrgMU) {
					userOrgId = orgId;
				} else {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ACCESS_DENIED);
			    }
			}	

			playlistInfo.addDefaultGroup(userId, userOrgId);
			lists = playlistInfo.getGroupList(userId, userOrgId);
		} else {
			// For any other user, a given orgId must equal the user's own root group id; the
			// listing itself ignores orgId and uses getGroupList(userId).
			if(orgId != null) {
				if(orgId.equals(byUser.getRoot_group_id()) == false) {
				    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ACCESS_DENIED);
				}
			}
			lists = playlistInfo.getGroupList(userId);
		}

		if (lists != null) {
			for (int i = 0; i < lists.size(); i++) {
				// Only groups at depth 0 or 1 are returned, so deeper folders do not appear in
				// this listing.
				if (lists.get(i).getGroup_depth() <= 1) {
					V2PlaylistGroupResource resource = getContentGroupResource(lists.get(i));
					resource.setResponseDataType("PLAYLIST_GROUP");
					resource.setUserId(userId);
					// Every returned group reports the organization chosen above, overriding the
					// organization id copied from the group.
					resource.setOrganizationId(userOrgId);
					PlaylistDao playlistDao = new PlaylistDao();
					Map condition = new HashMap();
					condition.put("listType", "GROUPED");
					condition.put("creatorID", userId);
					// Counts use the creator and unshared-visibility conditions for this user and
					// give direct counts only; no child roll-up is applied here.
					Boolean canReadUnshared = this.isCanReadUnshared(userId);
					condition.put("canReadUnshared", canReadUnshared);
					condition.put("groupID", lists.get(i).getGroup_id() + "");

					int count = playlistDao.getPlaylistListCnt(condition);
					resource.setResourceCount(count);

					resources.add(resource);
				}
			}
		} else {
			// Only a null group list is treated as not found; an empty list returns an empty
			// result.
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "user group list");
		}
		return resources;
	}
	
	/**
	 * orgUserList : 조직에 속한 사용자별 플레이리스트 카운트 리스트 조회
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public List<V2PlaylistGroupResource> orgUserList(String organizationId) throws Exception {
		// A null or empty organizationId is rejected as an empty parameter at the final else.
		if( ! StrUtils.nvl(organizationId).equals("")){
			RestAPIAuthorityCheckUtil.checkAuthority
				(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, Long.valueOf(organizationId));
	
			UserInfo userInfo = UserInfoImpl.getInstance();
	        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
	        List<Playlist> playlist  = null;
	        List<V2PlaylistGroupResource> resources = new ArrayList<>();
	
	     // 사용자 조회
	        Map<String, Object> conditionMap = new HashMap<String, Object>();
	        conditionMap.put("sortColumn", "user_id");
	        conditionMap.put("sortOrder", "asc");
	        conditionMap.put("searchText", "");
	
	        // The string "0" selects the group_id "0" filter; any other id filters by the ids from
	        // getChildGroupList with true, as in getPlayListCountByOrganId.
	        if (!organizationId.equals("0")){
	            List<UserGroup> userGroupList = userGroupInfo.getChildGroupList(Long.parseLong(organizationId), true);
	            List<Long> idList = new ArrayList<Long>();
	            for (UserGroup group : userGroupList) {
	                idList.add(group.getGroup_id());
	            }
	            conditionMap.put("groupIds", idList);
	        }else{
	            conditionMap.put("group_id", "0");
	        }
	        List<User> userList = userInfo.getGroupedUser(conditionMap, 0, 10000);
	
	        //해당 그룹의 MU 사용자를 추가로 포함
	        List<User> muUserList = userInfo.getMUInfoByMngOrgId(Long.parseLong(organizationId));
	        if (muUserList != null && !muUserList.isEmpty()) {
	            userList.addAll(muUserList);
	        }
	
	        for (int i = 0; i < userList.size(); i++) {
	            // For organization "0" MU users are left out of the result; for any other
	            // organization they are listed. Each entry carries the requested organization id
	            // and that user's own playlist count.
	            if (!(userList.get(i).isMu() && organizationId.equals("0"))) {
	                V2PlaylistGroupResource resource = new V2PlaylistGroupResource();
	                resource.setResponseDataType("PLAYLIST_USER");
	                resource.setUserId(userList.get(i).getUser_id());
	                resource.setOrganizationId(Long.parseLong(organizationId));
	                resource.setResourceCount( this.getPlayListCountByUserId(userList.get(i).getUser_id()));
	                resources.add(resource);
	            }
	        }
			return resources;
		} else {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "organizationId");
		}
	}
	
	/**
     * getPlayListCountByUserId : 사용자가 소유한 플레이리스트 카운트 조회
     */
    private int getPlayListCountByUserId(String userId) throws Exception {
    	PlaylistDao playlistDao = new PlaylistDao();
        Map condition = new HashMap();
        // The count covers playlists created by this user, with unshared visibility true when this
        // user is the logged-in user or holds a manage authority.
        condition.put("listType", "USER");
        condition.put("creatorID", userId);
        condition.put("canReadUnshared", this.isCanReadUnshared(userId));

        return playlistDao.getPlaylistListCnt(condition);
    }

	/**
	 * checkMove : 로그인 사용자가 만든 플레이리스트만 이동 가능으로 분류
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource<String, String> checkMove(V2CommonIds body) throws Exception {

		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		V2CommonResultResource<String, String> resource = new V2CommonResultResource<>();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		List<String> playlistIds = body.getIds();
		boolean flag = false;

		// Every id is checked before any is classified; the first id that fails stops the loop,
		// and throwAuthException then ends the call, so nothing is classified.
		for(int i=0; i<playlistIds.size(); i++) {
			try {
			RestAPIAuthorityCheckUtil.checkAuthority
			(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}

		if(flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST);
		}

		// Each id is classified on its own: a playlist created by someone other than the logged-in
		// user, compared without regard to case, goes to the fail list. For example, with p1 by
		// alice and p2 by bob and alice logged in, p1 succeeds and p2 fails.
		for (String playlistId : playlistIds) {
			try {
				Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(playlistId);
				if(playlist != null && !playlist.getCreator_id().equalsIgnoreCase(this.getLoginUserId())) {
					failList.add(playlistId);
				} else {
					successList.add(playlistId);
				}
			} catch (Exception e) {
                // A lookup error does not abort the batch; it is logged and that id alone is
                // marked as failed.
                logger.error(e);
				failList.add(playlistId);
			}
		}

		resource.setSuccessList(successList);
		resource.setFailList(failList);

		return resource;
	}
	/**
	 * Copies a user group into an organization entry; its count is taken over the group's root
	 * group id, not over its own id.
	 */
	private V2PlaylistGroupResource getPlaylistGroupResource(UserGroup group, String responseDataType) throws Exception {
    	V2PlaylistGroupResource resource = new V2PlaylistGroupResource();
        resource.setResponseDataType(responseDataType);
        resource.setGroupId(group.getGroup_id());
        resource.setGroupName(group.getGroup_name());
        resource.setGroupDepth(group.getGroup_depth());
        resource.setOrganizationId(group.getRoot_group_id());
        resource.setParentGroupId(group.getP_group_id());
        resource.setResourceCount(this.getPlayListCountByOrganId(group.getRoot_group_id()));
        resource.setIndex(group.getIndex());
        return resource;
	}

	/**
	 * Copies only the group's own fields; callers set the response type, count and any override of
	 * the organization id.
	 */
	private V2PlaylistGroupResource getContentGroupResource(Group group) {
		V2PlaylistGroupResource resource = new V2PlaylistGroupResource();
		resource.setCreateDate(group.getCreate_date());
		resource.setCreatorId(group.getCreator_id());
		resource.setGroupDepth(group.getGroup_depth());
		resource.setGroupId(group.getGroup_id());
		resource.setGroupName(group.getGroup_name());
		resource.setIndex(group.getIndex());
		resource.setOrganizationId(group.getOrganization_id());
		resource.setParentGroupId(group.getP_group_id());
		return resource;
	}
	
	/**
	 * Returns an empty string instead of failing when no user container is present; in checkMove
	 * that sends every found playlist with a non-empty creator to the fail list.
	 */
	public String getLoginUserId() {
		if (SecurityUtils.getUserContainer() == null) {
			return "";
		} else {
			return SecurityUtils.getUserContainer().getUser().getUser_id();
		}
	}
}
