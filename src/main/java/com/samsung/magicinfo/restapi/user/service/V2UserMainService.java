/*
 * Declares the user-area entry points for the main, group, unapproved, withdrawn, roles and LDAP
 * group sync pages, each built from the servlet request. Most return a ResponseBody.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.model.ResponseBody;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

@Deprecated
public interface V2UserMainService {
	public ResponseBody getMain(HttpServletRequest request, String menuId);

	public ResponseBody getGroup(HttpServletRequest request, String menuId);

	public ResponseBody unapprovedMain(HttpServletRequest request);

	public ResponseBody withdrawnUserMain(HttpServletRequest request);

	public ResponseBody rolesMain(HttpServletRequest request);

	public ResponseBody ldapGroupSyncMain(HttpServletRequest request);
	
	public ResponseBody getUserGroupList();

	/**
	 * Unlike the others, this returns a plain key/value map.
	 */
	public HashMap<String, Object> viewUnauthorizedPage(HttpServletRequest request);

}
