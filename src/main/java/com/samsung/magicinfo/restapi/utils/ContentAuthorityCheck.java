/*
 * Checks whether a user's organization may reach content or content groups. Each check finds the
 * organization that owns the target, falling back from regular content data to TLFD data when the
 * first lookup gives nothing. It then compares that organization with the caller's id from the
 * inherited getOrganizationId. A mismatch is still allowed when a shared-folder record lists the
 * caller's organization; otherwise throwAuthException ends the request.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.common.utils.RoleUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfo;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfoImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;

import java.sql.SQLException;
import java.util.List;

class ContentAuthorityCheck extends RestAPIAuthorityCheck {

    final ContentInfo contentInfo = ContentInfoImpl.getInstance();

    @Override
    void checkAuthorityById(UserContainer userContainer, String contentId) throws Exception{
        Long organizationId = getOrganizationId(userContainer);
        /*
         * get content
         */
        boolean isTlfd = false;
        // The active-version lookup comes first, and only a null result retries the id as TLFD
        // content. isTlfd records which source answered, so the matching organization lookup is
        // used below.
        Content content = contentInfo.getContentActiveVerInfo(contentId);
        if (content == null) {
            content = contentInfo.getTLFDInfo(contentId);
            isTlfd = true;
        }
        if (content == null) {
            throw new BaseRestException("INVALID_PARAM", "The content does not exist : " + contentId);
        }
        Long contentOrgId;
        if (isTlfd) {
            contentOrgId = contentInfo.getTLFDOrganizationIdByGroupId(content.getGroup_id());
        } else {
            contentOrgId = contentInfo.getOrganizationIdByGroupId(contentInfo.getGroupId(contentId));
        }
        //Check Group and Shared content
        if (organizationId.longValue() != contentOrgId.longValue()) {
            //check shared folder
            ShareFolderInfo sInfo = ShareFolderInfoImpl.getInstance();
            // Content owned by another organization is allowed only if it sits in a shared folder
            // whose organization list contains the caller's id. Content in no shared folder is
            // denied outright.
            Long sharedFolderId = sInfo.getShareFolderIdByContentId(contentId);
            if (sharedFolderId != null) {
                List<Long> orgList = sInfo.getOrgListByShareFolderId(sharedFolderId);
                boolean isAccess = false;
                for (Long orgs : orgList) {
                    if (organizationId.longValue() == orgs.longValue()) {
                        isAccess = true;
                        break;
                    }
                }
                if (!isAccess) {
                    this.throwAuthException();
                }
            } else {
                this.throwAuthException();
            }
        }
    }

    @Override
    void checkAuthorityByGroupId(UserContainer userContainer, Long groupId) throws Exception{
        Long organizationId = getOrganizationId(userContainer);
        /*
         * get organization of the group
         */
        Long targetOrgId = contentInfo.getOrganizationIdByGroupId(groupId);
        // When the regular lookup finds no organization for the group, the TLFD lookup is tried
        // instead.
        if (targetOrgId == null) {
            targetOrgId = contentInfo.getTLFDOrganizationIdByGroupId(groupId);
        }
        // check authority.
        if (organizationId.longValue() != targetOrgId.longValue()) {
            // check Shared folder
            if (this.checkSharedFolder(organizationId, groupId) == false) {
                // The group id itself is passed as the shared-folder id, so a foreign group passes
                // only when it is a shared folder listing the caller's organization.
                this.throwAuthException();
            }
        }
    }

    @Override
    void checkPostAuthority(UserContainer userContainer, Long groupId) throws Exception {
        if(RoleUtils.isAdminRole(userContainer.getUser())) {
            checkAuthorityByGroupId(userContainer, groupId);
        } else {
            // For non-admins, a group id with no content group record is accepted only as a shared
            // folder open to the caller's organization; otherwise it is rejected as INVALID_PARAM.
            Group group = contentInfo.getGroupInfo(groupId);
            Long organizationId = getOrganizationId(userContainer);
            if(group == null) {
                if(this.checkSharedFolder(organizationId, groupId)) {
                     return;
                }
                throw new BaseRestException("INVALID_PARAM", "The group does not exist : " + groupId);
            } else {
                // An existing group with a null creator id passes. With a creator, the group's
                // organization id must equal the caller's.
                if (group.getCreator_id() != null && group.getOrganization_id() != organizationId.longValue()) {
                    this.throwAuthException();
                }
            }
        }

    }

    /**
     * Scans the folder's organization list and returns false for an empty list. Comparing
     * longValue() avoids Long reference equality.
     */
    boolean checkSharedFolder(Long organizationId, Long groupId) throws SQLException {
        ShareFolderInfo sInfo = ShareFolderInfoImpl.getInstance();
        List<Long> orgList = sInfo.getOrgListByShareFolderId(groupId);
        boolean isAccess = false;
        for (Long orgId : orgList) {
            if (organizationId.longValue() == orgId.longValue()) {
                isAccess = true;
                break;
            }
        }
        return isAccess;
    }

}
