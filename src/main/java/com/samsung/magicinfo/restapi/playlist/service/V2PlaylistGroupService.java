/*
 * Declares the service contract for playlist groups (folders): creating, deleting, renaming and
 * moving groups, checking a move, and reading default groups, a single group, child groups,
 * per-user and per-organization lists, and groups matching search text. Every method may throw a
 * checked Exception.
 */
package com.samsung.magicinfo.restapi.playlist.service;

import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistGroupCreation;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistGroupResource;

import java.util.List;

public interface V2PlaylistGroupService {

    V2PlaylistGroupCreation createGroup(Group param)throws Exception;

    V2CommonGroupDeletion deleteFolder(String groupId)throws Exception;

    V2CommonGroupRename renameGroup(String groupId, V2CommonGroupRename group)throws Exception;

    List<V2PlaylistGroupResource> listDefaultGroup(String productType)throws Exception;

    /**
     * This overload takes sort order, sort field, page size and page index, all as strings.
     */
    List<V2PlaylistGroupResource> listDefaultGroup(String order, String sortName,
            String pageSize, String pageIndex)throws Exception;

    V2PlaylistGroupResource getGroup(String groupId)throws Exception;

    List<V2PlaylistGroupResource> listChildGroup(String groupId)throws Exception;

    List<V2SearchGroup> getPlayListGroupBySearchText(String key)throws Exception;

    /**
     * Unlike most other methods here, the group ids are passed as Long instead of String.
     */
    V2CommonGroupResource moveGroup(Long groupId, Long targetGroupId)throws Exception;

    List<V2PlaylistGroupResource> userGroupList(String userId,
            Long organizationId)throws Exception;

    List<V2PlaylistGroupResource> orgUserList(String organizationId)throws Exception;

    /**
     * Returns a result resource keyed and valued by strings for the given set of ids.
     */
    V2CommonResultResource<String, String> checkMove(V2CommonIds id)throws Exception;
}
