/*
 * Assigns one role to a batch of users under rules that protect administrator accounts. It first
 * requires authority over every listed user, then requires the caller's "User Write" ability. Each
 * user is checked against the caller's own role for both the current and the new role, and an
 * organization must keep at least one Administrator. A user given the Server Administrator role is
 * moved into the ROOT organization before the role is mapped and the user saved. Any failure
 * throws out of the loop with no per-user result, and earlier users in the list have already been
 * processed by then.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManagerImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.controller.V2UserEditUserRoleController;
import com.samsung.magicinfo.restapi.user.model.V2RoleMovedWrapper;
import com.samsung.magicinfo.restapi.user.model.V2UserRoleSaveResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2UserEditUserRoleService")
@Transactional
public class V2UserEditUserRoleServiceImpl implements V2UserEditUserRoleService {

    protected Logger logger = LoggingManagerV2.getLogger(V2UserEditUserRoleController.class);

    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    @Override
    public V2UserRoleSaveResource userRoleSave(String selRoleId, V2RoleMovedWrapper body, HttpServletRequest request) throws Exception {
        V2UserRoleSaveResource resource = new V2UserRoleSaveResource();
        // The write ability is read up front but only enforced after the per-user authority scan,
        // so missing user authority is reported first.
        AbilityUtils ability = new AbilityUtils();
        boolean canWriteUser = ability.checkAuthority("User Write");

        User loginUser = SecurityUtils.getUserContainer().getUser();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        RoleInfo roleInfo = RoleInfoImpl.getInstance();

        boolean copyContentsToNewOrganization = body.isCopyContentsToNewOrganization();
        List<String> userIds = body.getIds();

        boolean flag = false;

        // Any single user the caller may not manage rejects the whole request before any change.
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

        if (canWriteUser) {
            //check if it can be modified.
            Long roleId = Long.valueOf(selRoleId);
            String roleName = roleInfo.getNameByRoleId(roleId);

            UserInfo userInfo = UserInfoImpl.getInstance();

            for (String userId : userIds) {
                User chUser = userInfo.getAllByUserId(userId);
                String originalRoleName = chUser.getRole_name();
                // Number of Administrators in the user's current organization, found through the
                // organization name. The last-admin rule below depends on it.
                int orgAdminCnt = userGroupInfo.getOrgAdminCount(userGroupInfo.getOrgGroupIdByName(chUser.getOrganization()));

                // The comparison ignores case, so "Admin" is refused as well as "admin".
                if (chUser.getUser_id().equalsIgnoreCase("admin")) {
                    throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
                }

                if (roleId > 1 && "admin".equalsIgnoreCase(chUser.getUser_id())) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ADMIN_ROLE_NOT_CHANGE);
                }

                // Rules for the user's current role. Only a Server Administrator may change a
                // Server Administrator, and only an Administrator or Server Administrator may
                // change an Administrator.
                if (originalRoleName.equals("Server Administrator")) {
                    if (!RoleUtils.isServerAdminRole(loginUser)) {
                        throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
                    }
                } else if (originalRoleName.equals("Administrator")) {
                    if (!RoleUtils.isAdminRole(loginUser) && !RoleUtils.isServerAdminRole(loginUser)) {
                        throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
                    }

                    // Example: in organization "Sales" with one Administrator, orgAdminCnt is 1.
                    // Giving that user any other role is refused, while reassigning Administrator
                    // itself passes. ROOT is exempt.
                    if (orgAdminCnt <= 1 && roleId.longValue() != roleInfo.getRoleIdByRoleName(originalRoleName).longValue() && !chUser.getOrganization().equals("ROOT")) {
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUIRE_AN_ADMIN_IN_ORGANIZATION);
                    }
                }

                // The same caller-role rules applied to the role being granted rather than the one
                // being removed.
                if (StringUtils.equals(roleName, "Server Administrator") && !RoleUtils.isServerAdminRole(loginUser)) {
                    throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
                }
                if (StringUtils.equals(roleName, "Administrator") && !RoleUtils.isServerAdminRole(loginUser) && !RoleUtils.isAdminRole(loginUser)) {
                    throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
                }

                // A user given the Server Administrator role is moved into the ROOT organization.
                if(roleName.equals("Server Administrator")){
                    // The copy targets the ROOT organization's group id, looked up by name.
                    if(copyContentsToNewOrganization){
                        ContentInfo cInfo = ContentInfoImpl.getInstance();
                        cInfo.copyContents(chUser.getUser_id(), userGroupInfo.getOrgGroupIdByName("ROOT"));
                    }

                    // An MU user hands content and playlists to the admin, stops managing any
                    // organization, and loses the MU flag before moving.
                    if(chUser.isMu())
                    {
                        ContentInfo contentInfo = ContentInfoImpl.getInstance();
                        contentInfo.transferContentToAdmin(chUser);
                        PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
                        playlistInfo.transferPlaylistToAdmin(chUser);
                        userGroupInfo.unsetCurMngOrgGroup(userId);
                        userInfo.setMUByUserId(userId,"N");
                    }

                    chUser.setOrganization("ROOT");
                    chUser.setGroup_name("ROOT");

                    // ROOT is stored with root group id 0 alongside the ROOT organization and
                    // group names.
                    chUser.setRoot_group_id(0L);

                    // Old mappings are dropped before the save. Default content and playlist
                    // groups and the device map menu are then recreated for the new organization.
                    userInfo.deleteMappingInfoByUserID(chUser.getUser_id());
                    userInfo.setUser(chUser);

                    ContentInfo contentInfo = ContentInfoImpl.getInstance();
                    contentInfo.addDefaultGroup(chUser.getUser_id());

                    PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
                    playlintInfo.addDefaultGroup(chUser.getUser_id());

                    DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
                    menuDao.addDeviceMapMenuUser(chUser.getUser_id());

                    userInfo.setApprovalByUser(chUser);
                }

                // The role mapping is written after any move to ROOT, then the role name is stored
                // on the entity and the user is saved again.
                roleInfo.setRoleIdMapRoleUserByUserId(roleId, chUser.getUser_id());

                chUser.setRole_name(roleName);
                userInfo.setUser(chUser);
            }

            // All requested ids are echoed back, because reaching this point means no user threw.
            resource.setUserId(userIds);
            resource.setRoleName(roleName);
            resource.setCopyContentsToNewOrganization(copyContentsToNewOrganization);

            return resource;
        } else {
            // Callers without "User Write" get a forbidden error naming the missing "write"
            // permission.
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "write");
        }
    }
}
