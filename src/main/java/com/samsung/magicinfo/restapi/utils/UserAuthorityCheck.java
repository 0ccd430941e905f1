/*
 * Decides whether the caller's organization may act on a given user or user group. A user that
 * isMu reports is allowed when any of its managed groups matches the caller's organization. Any
 * other user is compared by its root group id. A group is resolved to its root group and checked
 * with isAccessGroup.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;

import java.util.List;

class UserAuthorityCheck extends RestAPIAuthorityCheck {
    final UserInfo userInfo = UserInfoImpl.getInstance();
    final UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
    
    @Override
    void checkAuthorityById(UserContainer userContainer, String userId) throws Exception {
        Long organizationId = getOrganizationId(userContainer);
        User user = userInfo.getUserByUserId(userId);
        
        if(user == null) {
            // An unknown user id is reported as an invalid parameter, not as an authority failure.
            throw new BaseRestException("INVALID_PARAM", "The content does not exist : "+userId);
        }

        // Holds 0L only until the non-multi-organization branch replaces it with the user's root
        // group id.
        Long targetOrganizationId = 0L;
        if(user.isMu()) {
            // a multi-organization user is accessible if one of its managed organizations matches
            boolean isManagable = false;
            List<UserGroup> userOrgList = userGroupInfo.getMngGroupListByUserId(user.getUser_id());
            
            for(UserGroup mngOrgGroup : userOrgList) {
                if(organizationId.longValue() == mngOrgGroup.getGroup_id().longValue()) {
                    isManagable = true;
                    break;
                }
            }

            if(!isManagable) {
                throwAuthException();
            }else {
                // Returning here skips the root-group comparison below, which would otherwise
                // compare against the 0L placeholder.
                return;
            }
        
        }else {
            targetOrganizationId = user.getRoot_group_id();
        }

        if(organizationId.longValue() != targetOrganizationId.longValue()) {
            throwAuthException();
        }
    }
    
    @Override
    void checkAuthorityByGroupId(UserContainer userContainer, Long groupId) throws Exception{
        
        Long organizationId = getOrganizationId(userContainer);
        // Maps the group to its root group id so that it can be compared with the caller's
        // organization.
        Long targetOrgId = userGroupInfo.getRootGroupIdByGroupId(groupId);
        
        isAccessGroup(organizationId, targetOrgId);
    }

    @Override
    void checkPostAuthority(UserContainer userContainer, Long groupId) throws Exception {
        // Creating a user under a group needs the same permission as accessing that group.
        checkAuthorityByGroupId(userContainer, groupId);
        return;
    }
}
