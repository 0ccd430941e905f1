/*
 * Decides whether a user may act on a category for the REST authority checks, denying through the
 * inherited throwAuthException. Access by id is not restricted. Group access walks the category's
 * parent chain up to its root, whose name must equal the user's organization name. Posting by a
 * non-admin instead requires that the user created the category, when it has a creator.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.common.utils.RoleUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;

class CategoryAuthorityCheck extends RestAPIAuthorityCheck{

    final ContentInfo contentInfo = ContentInfoImpl.getInstance();
    final CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();

    @Override
    void checkAuthorityById(UserContainer userContainer, String categoryId) throws Exception {
        //nothing to check by id.
    }

    @Override
    void checkAuthorityByGroupId(UserContainer userContainer, Long categoryId) throws Exception {
        String userOrgName = userContainer.getUser().getOrganization();
        CategoryEntity category = categoryInfo.getCategory(categoryId);
        long parentGroupId = category.getP_group_id();
        long groupDepth = category.getGroup_depth();
        // Climbs until a category has parent id 0 or depth 0 and treats that one as the root; for
        // example, a depth-2 category climbs to its parent and then to the depth-0 root. A missing
        // ancestor is reported as INVALID_PARAM.
        while(parentGroupId != 0 && groupDepth > 0) {
            category  = categoryInfo.getCategory(parentGroupId);
            if(category == null) {
                throw new BaseRestException("INVALID_PARAM", "The category group does not exist : " + categoryId);
            }

            parentGroupId = category.getP_group_id();
            groupDepth = category.getGroup_depth();
        }
        if(!category.getGroup_name().equals(userOrgName)) {
            this.throwAuthException();
        }
    }

    @Override
    void checkPostAuthority(UserContainer userContainer, Long categoryId) throws Exception {
        if(RoleUtils.isAdminRole(userContainer.getUser())) {
            checkAuthorityByGroupId(userContainer, categoryId);
        } else {
            CategoryEntity category = categoryInfo.getCategory(categoryId);
            if(category == null ) {
                throw new BaseRestException("INVALID_PARAM", "The category does not exist : " + categoryId);
            }
            // A category with a null creator id passes for any non-admin. Otherwise the creator id
            // must equal the requesting user's id.
            if(category.getCreator_id() != null && !category.getCreator_id().equals(userContainer.getUser().getUser_id())) {
                this.throwAuthException();
            }
        }
    }
}
