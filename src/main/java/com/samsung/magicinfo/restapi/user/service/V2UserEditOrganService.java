/*
 * Saves an organization change described by a source string and a wrapped payload, taking the HTTP
 * request as well.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.magicinfo.restapi.user.model.V2OrganSaveResource;
import com.samsung.magicinfo.restapi.user.model.V2OrganSaveWrapper;

import javax.servlet.http.HttpServletRequest;

public interface V2UserEditOrganService {

	public V2OrganSaveResource organSave(String source, V2OrganSaveWrapper data, HttpServletRequest request) throws Exception;

}
