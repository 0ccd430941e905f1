/*
 * Decides whether the caller's organization, from getOrganizationId, may act on a TLFD content
 * item or group. It compares that organization with the organization that owns the target's group,
 * as reported by ContentInfo.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;

class TLFDAuthorityCheck extends RestAPIAuthorityCheck {

    final ContentInfo contentInfo = ContentInfoImpl.getInstance();

    @Override
    void checkAuthorityById(UserContainer userContainer, String contentId) throws Exception {
        Long userOrganizationId = getOrganizationId(userContainer);
        Content content = contentInfo.getTLFDInfo(contentId);
        Long contentOrganizationId = contentInfo.getTLFDOrganizationIdByGroupId(content.getGroup_id());

        // Unboxes with longValue so the ids are compared by value and not by Long reference; a
        // null id on either side throws NullPointerException.
        if (userOrganizationId.longValue() != contentOrganizationId.longValue()) {
            throwAuthException();
        }

    }

    @Override
    void checkAuthorityByGroupId(UserContainer userContainer, Long groupId) throws Exception {
        Long organizationId = getOrganizationId(userContainer);

        Long targetOrgId = contentInfo.getTLFDOrganizationIdByGroupId(groupId);

        // A group check is delegated to isAccessGroup, while a check by id compares the ids
        // directly and calls throwAuthException.
        isAccessGroup(organizationId, targetOrgId);
    }

    @Override
    void checkPostAuthority(UserContainer userContainer, Long groupId) throws Exception {
        // Creating content needs the same permission as accessing its target group.
        checkAuthorityByGroupId(userContainer, groupId);
        return;
    }

}
