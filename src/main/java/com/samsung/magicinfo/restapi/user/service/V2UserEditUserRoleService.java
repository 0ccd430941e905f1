/*
 * Service contract for giving one role, passed as a string id, to a list of users in a single
 * request.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.magicinfo.restapi.user.model.V2RoleMovedWrapper;
import com.samsung.magicinfo.restapi.user.model.V2UserRoleSaveResource;

import javax.servlet.http.HttpServletRequest;

public interface V2UserEditUserRoleService {
    V2UserRoleSaveResource userRoleSave(String selRoleId, V2RoleMovedWrapper body, HttpServletRequest request) throws Exception;
}
