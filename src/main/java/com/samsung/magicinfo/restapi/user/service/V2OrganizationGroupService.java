/*
 * Declares the organization group operations: a paged list driven by V2ListGroupInquiryFilter, the
 * data for adding a group, saving a new group, reading and saving an existing one, a check before
 * deletion, bulk deletion and the administrators of given groups. saveGroupInquiry,
 * saveEditGroupInquiry and deleteGroupInquiry also receive the HttpServletRequest.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.user.model.V2AdminInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2DeleteCheckGroupInquiryResource;
import com.samsung.magicinfo.restapi.user.model.V2ListGroupInquiryFilter;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationGroupResource;
import com.samsung.magicinfo.restapi.user.model.V2SaveGroupInquiryFilter;
import com.samsung.magicinfo.restapi.user.model.V2SaveGroupInquiryResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Organization groups (groups of organizations): list, create, edit, delete and their administrators.
 */
public interface V2OrganizationGroupService {

	public V2PageResource<V2OrganizationGroupResource> listGroupInquiry(V2ListGroupInquiryFilter filter) throws Exception;

	/**
	 * Returns a raw List, so callers get no element type from the signature and must cast.
	 */
	public List additionGroupInquiry() throws SQLException;

	public V2SaveGroupInquiryResource saveGroupInquiry(V2SaveGroupInquiryFilter body, HttpServletRequest request) throws Exception;

	public V2OrganizationGroupResource editGroupInquiry(String organizationGroupId) throws Exception;

	public V2SaveGroupInquiryResource saveEditGroupInquiry(String organizationGroupId, V2SaveGroupInquiryFilter filter, HttpServletRequest request) throws Exception;

	/**
	 * Answers per id with success ids and V2CommonDeleteFail entries, the same shape
	 * V2RoleServiceImpl.deleteRole builds.
	 */
	public V2CommonBulkResultResource<String, V2CommonDeleteFail> deleteGroupInquiry(V2CommonIds body, HttpServletRequest request) throws Exception;

	public V2DeleteCheckGroupInquiryResource deleteCheckGroupInquiry(V2CommonIds body) throws Exception;

	public List<V2AdminInfoResource> getAdminInfo(V2CommonIds body) throws Exception;
}
