/*
 * Declares the three user-list operations that V2UserListAjaxServiceImpl implements: a paged user
 * query, a switch of the current managed organization, and a change of the caller's locale.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.magicinfo.restapi.user.model.V2AllQueryUserListsFilter;
import com.samsung.magicinfo.restapi.user.model.V2CurrentLocaleUserResource;
import com.samsung.magicinfo.restapi.user.model.V2CurrentOrgUserResource;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationId;
import com.samsung.magicinfo.restapi.user.model.V2UserResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

@Deprecated
public interface V2UserListAjaxService {
	V2PageResource<V2UserResource> allQueryUserLists(V2AllQueryUserListsFilter filter) throws Exception;

	/**
	 * Acts on the logged-in user; the implementation shown allows only multi-organization users.
	 */
	V2CurrentOrgUserResource currentMngOrganization(V2OrganizationId body) throws Exception;

	/**
	 * The implementation shown maps null or unsupported locale text to English.
	 */
	V2CurrentLocaleUserResource currentMngLocale(String locale) throws Exception;

}
