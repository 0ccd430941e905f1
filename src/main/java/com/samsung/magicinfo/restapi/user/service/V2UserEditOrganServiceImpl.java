/*
 * Moves a batch of users into another organization and reports which moves succeeded. Before
 * changing anything, it requires that the caller has authority over every listed user and over the
 * target organization, and that a group id is given. Each user then goes through its own sequence:
 * validation, group assignment, an optional content copy, handing their content and playlists to
 * the admin, resetting organization fields, and several persistence calls. A failure for one user
 * is logged and recorded, and the loop moves on to the next user. The returned resource separates
 * saved ids from unsaved ids.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManagerImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserLogManagerImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.controller.V2UserEditOrganController;
import com.samsung.magicinfo.restapi.user.model.V2OrganSaveResource;
import com.samsung.magicinfo.restapi.user.model.V2OrganSaveWrapper;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2UserEditOrganService")
@Transactional
public class V2UserEditOrganServiceImpl implements V2UserEditOrganService {

    protected Logger logger = LoggingManagerV2.getLogger(V2UserEditOrganController.class);

    @PreAuthorize("hasAnyAuthority('User Write Authority', 'User Approval Authority')")
    @Override
    public V2OrganSaveResource organSave(String organizationId, V2OrganSaveWrapper body, HttpServletRequest request) throws Exception {
        V2OrganSaveResource resource = new V2OrganSaveResource();
        List<String> savedUserIds = new ArrayList<>();
        List<String> unSavedUserIds = new ArrayList<>();
        List<String> userIds = body.getUserIds();
        String groupId = body.getGroupId();

        boolean flag = false;

        // The first user the caller may not manage ends the scan. For ids [a, b, c] where b fails,
        // c is never checked, and the request is rejected as a whole before any user changes.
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

        // Only null is rejected here. An unparsable groupId such as an empty string passes this
        // check, then fails at Long.valueOf inside the per-user try, so every user ends up in the
        // unsaved list.
        if(groupId == null){
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupId");
        }

        UserLogManagerImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

        boolean copyContentsToNewOrganization = body.isCopyContentsToNewOrganization();
        String organizationName = userGroupInfo.getGroupNameByGroupId(Long.valueOf(organizationId));

        long organization_id = Long.valueOf(organizationId);
        // Authority over the destination organization is required as well as authority over each
        // user.
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, organization_id);

        UserInfo userInfo = UserInfoImpl.getInstance();

        for(int i = 0; i < userIds.size(); i++) {
            try
            {
                User chUser = userInfo.getAllByUserId(userIds.get(i));
                String roleName = chUser.getRole_name();
                String userId = chUser.getUser_id();

                // These rejections are thrown inside the try, so the catch below sends the user to
                // the unsaved list instead of failing the whole request.
                if ( (userId.equals("admin")) || (roleName.equals("Administrator")) ) {
                    throw new RestServiceException(RestExceptionCode.FORBIDDEN_ADMINISTRATOR_ORGANIZATION_NOT_MOVE);
                }

                // Moving a user into the organization they already belong to is refused.
                if (chUser.getRoot_group_id() == organization_id) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NOT_MOVE_TO_CURRENT_ORGANIZATION);
                }

                // The same target group is fetched again for every user.
                UserGroup userGroup = userGroupInfo.getGroupById(Long.valueOf(groupId));
                chUser.setGroup_name(userGroup.getGroup_name());
                chUser.setGroup_id(Long.valueOf(groupId));

                //Copy the contents to new organization
                if (copyContentsToNewOrganization) {
                    ContentInfo cInfo = ContentInfoImpl.getInstance();
                    // The copy is keyed by the user's id and the destination organization id. It
                    // runs before the user's content is handed to the admin further down.
                    cInfo.copyContents(chUser.getUser_id(), organization_id);
                }

                //Hand the user's contents and playlists over to the admin and delete the user's playlist groups.
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                contentInfo.transferContentToAdmin(chUser);
                PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
                playlistInfo.transferPlaylistToAdmin(chUser);
                // The user's playlist groups are removed by creator id. Default groups are added
                // again once the move is persisted.
                playlistInfo.deleteGroupByCreatorId(chUser.getUser_id());

                chUser.setOrganization(organizationName);
                chUser.setRoot_group_id(organization_id);
                // A moved user comes out approved and with MU set to "N", whatever those flags
                // were before.
                chUser.setIs_approved("Y");
                chUser.setIs_mu("N");

                // Clears any organization the user was managing, and together with the mapping
                // deletion below, drops ties to the old organization.
                userGroupInfo.unsetCurMngOrgGroup(chUser.getUser_id());
                chUser.setApproval_type("TEXT_MOVE_ORGAN_P");

                userInfo.deleteMappingInfoByUserID(chUser.getUser_id());

                // Persistence is spread over several calls on the shared UserInfo instance:
                // approval, device map menu, organization change and approved flag, in this order.
                userInfo.setApprovalByUser(chUser);

                DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
                menuDao.addDeviceMapMenuUser(chUser.getUser_id());

                userInfo.setUserOrgChange(chUser);
                userInfo.setIsApprovedByUserId(chUser.getIs_approved(), chUser.getUser_id());

                //add a default system group
                contentInfo.addDefaultGroup(chUser.getUser_id());
                playlistInfo.addDefaultGroup(chUser.getUser_id());

                // Reached only when every step above completed for this user.
                savedUserIds.add(userIds.get(i));
            } catch (Exception e) {
                // Failures are caught per user, so one bad id does not stop the rest of the batch.
                logger.error("Failed to move user to organization: " + userIds.get(i), e);
                unSavedUserIds.add(userIds.get(i));
            }
        }

        resource.setSavedUserIds(savedUserIds);
        resource.setUnSavedUserIds(unSavedUserIds);
        resource.setCopyContentsToNewOrganization(copyContentsToNewOrganization);
        // organizationId is parsed once more here to echo the destination as a number.
        resource.setOrganizationId(Long.valueOf(organizationId));
        return resource;
    }
}
