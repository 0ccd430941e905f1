/*
 * Declares organization operations: resolving an organization name to its group id, listing user
 * groups with optional subgroups and counts, creating an organization from a
 * V2OrganizationCreation body together with the request, deleting one by id string and listing all
 * organizations.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationCreation;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationResource;
import com.samsung.magicinfo.restapi.user.model.V2UserData;
import com.samsung.magicinfo.restapi.user.model.V2UserGroupResource;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Organizations: lookup by name, group list, creation with its administrator, deletion and list.
 */
public interface V2OrganizationService {

	public Long getOrgGroupIdByName(String organizationName) throws Exception;

	public List<V2UserGroupResource> getUserGroupList(boolean includeSubGroup, boolean includeCount) throws SQLException;

	public V2UserData saveOrganization(HttpServletRequest request, V2OrganizationCreation body) throws Exception;

	/**
	 * Deletion answers with a V2CommonIds body rather than a split into successes and failures.
	 */
	public V2CommonIds deleteOrganization(String organizationId) throws Exception;

	public List<V2OrganizationResource> getAllOrganizationList() throws Exception;
}
