/*
 * User group operations offered to the REST layer: reading a group and its child groups, creating,
 * renaming, deleting and moving groups, listing the device group tree tied to a group, updating
 * that group's device groups from a list of ids, and searching groups by text within an
 * organization. Group ids arrive as strings except in moveGroup.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupTreeResource;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupCreation;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupRename;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupResource;

import java.util.List;

public interface V2UserGroupService {
    public V2UserGroupResource getUserGroup(String groupId) throws Exception;
    public List<V2UserGroupResource> getChildUserGroupList(String groupId) throws Exception;
    public V2UserGroupCreation createUserGroup(UserGroup userGroup) throws Exception;
    public V2UserGroupRename renameUserGroup(UserGroup userGroup) throws Exception;
    public V2CommonIds deleteUserGroup(String groupId) throws Exception;
    /**
     * Takes numeric ids: the group being moved and the destination parent group.
     */
    public V2CommonGroupResource moveGroup(Long group_id, Long dst_group_id) throws Exception;
    public List<V2DeviceGroupTreeResource> permissionGroup(String groupId) throws Exception;
    /**
     * The body carries the ids of the device groups to apply to the user group.
     */
    public V2CommonUpdateResult updateDeviceGroup(String groupId, V2CommonIds body) throws Exception;
    public List<V2SearchGroup> getUserGroupBySearchText(String organization, String searchText) throws Exception;

}
