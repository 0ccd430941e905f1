/*
 * Declares one operation that builds the user menu response from the request.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.model.ResponseBody;

import javax.servlet.http.HttpServletRequest;

@Deprecated
public interface V2UserMenuService {
	public ResponseBody userMenu(HttpServletRequest request) throws Exception;
}
