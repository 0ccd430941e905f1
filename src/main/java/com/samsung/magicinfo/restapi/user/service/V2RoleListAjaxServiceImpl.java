/*
 * Builds one page of the role list for the logged-in user. Filter values are defaulted, then
 * handed as search keys to a ListManager over RoleInfo, which runs the query and supplies paging.
 * Each role becomes a response row with its organization name looked up by root group id. A Server
 * Administrator also gets one extra built-in row appended.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.role.entity.Role;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.user.controller.V2RoleListAjaxController;
import com.samsung.magicinfo.restapi.user.model.V2RoleListQueryDataResource;
import com.samsung.magicinfo.restapi.user.model.V2RoleListQueryFilter;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Kept as a deprecated service bean; it implements the one query method of V2RoleListAjaxService.
 */
@Deprecated
@Service("V2RoleListService")
@Transactional
public class V2RoleListAjaxServiceImpl implements V2RoleListAjaxService {

	/**
	 * Lines are logged under the controller's class name, not this service's.
	 */
	protected Logger logger = LoggingManagerV2.getLogger(V2RoleListAjaxController.class);

	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2PageResource<V2RoleListQueryDataResource> roleListQuery(V2RoleListQueryFilter filter) throws Exception {

		logger.debug("..........roleListQuery() Started.............." + new Date());

		// Empty or null sort settings default to ascending by role_name, e.g. a filter with
		// neither set sorts "role_name asc".
		String sortOrder = StrUtils.nvl(filter.getSortOrder()).equals("") ? "asc" : filter.getSortOrder();
		String sortColumn = StrUtils.nvl(filter.getSortColumn()).equals("") ? "role_name" : filter.getSortColumn();
		// The organization column in the response is sorted by its stored key, root_group_id,
		// compared without regard to case.
		if(sortColumn.equalsIgnoreCase("organization_name")) {
			sortColumn = "root_group_id";
		}
		String searchText = StrUtils.nvl(filter.getSearchText()).equals("") ? "" : filter.getSearchText();
		int startIndex = filter.getStartIndex();
		int results = filter.getPageSize();
		
		UserInfo userInfo = UserInfoImpl.getInstance();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		User user = SecurityUtils.getLoginUser();
		String organization = user.getOrganization();
		// By default roles are scoped to the caller's own root group.
		Long rootGroupId = userInfo.getRootGroupIdByUserId(user.getUser_id());
		// A non-null, non-zero organization id from the filter replaces that scope, and access to
		// the requested group is checked right after.
		if(filter.getOrganizationId() != null && filter.getOrganizationId() != 0l) {
			rootGroupId = filter.getOrganizationId();
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, rootGroupId);
		}
		
		ListManager listMgr = new ListManager(roleInfo, "list");
		listMgr.addSearchInfo("sortColumn", sortColumn);
		listMgr.addSearchInfo("sortOrder", sortOrder);
		listMgr.addSearchInfo("searchText", searchText);
		listMgr.addSearchInfo("organization", organization);
		listMgr.addSearchInfo("root_group_id", rootGroupId);
		listMgr.addSearchInfo("scope", RoleUtils.SCOPE_GROUP);
		listMgr.addSearchInfo("isSearch", filter.isSearch());
		// The list size is the page size, so startIndex and results together pick the page.
		listMgr.setLstSize(results);

		PageManager pageMgr = null;

		List<Role> roleList = listMgr.V2dbexecute(startIndex, results);
		// The page manager is read only after the query has run.
		pageMgr = listMgr.getPageManager();

		ArrayList<V2RoleListQueryDataResource> dataList = new ArrayList<V2RoleListQueryDataResource>();

		for (int i = 0; i < roleList.size(); i++) {
			V2RoleListQueryDataResource data = new V2RoleListQueryDataResource();
			Role role = roleList.get(i);
			// Only '<' is escaped, and without a trailing semicolon, so "a<b" becomes "a&ltb".
			data.setRoleName(role.getRole_name().replaceAll("\\<", "&lt"));
			data.setScope(role.getScope());
			data.setRoleId(role.getRole_id());
			data.setUserCount(role.getUser_count());
			data.setIsDefault(role.getIs_default());
			data.setOrganizationId(role.getRoot_group_id());
			// One organization name lookup per returned role.
			String organizationName = userInfo.getOrganNameByRootGroupId(role.getRoot_group_id());
			data.setOrganizationName(organizationName);
			data.setServerMode(role.getServer_mode());
			dataList.add(data);
		}
		
		// the built-in server administrator role is not part of the group-scoped list
		if (user.getRole_name().equals("Server Administrator")) {
			// The synthetic row is added whatever the startIndex, so it is last on every page this
			// role requests, with its user count taken from role id 1.
			V2RoleListQueryDataResource data = new V2RoleListQueryDataResource();
			data.setRoleName("Server Administrator");
			data.setScope("ALL");
			data.setRoleId(1l);
			data.setIsDefault("Y");
			data.setOrganizationId(0l);
			data.setOrganizationName("ROOT");
			data.setServerMode("LFD");
			data.setUserCount((long) roleInfo.getCountUserByRoleId(1l));
			dataList.add(data);
		}

		V2PageResource<V2RoleListQueryDataResource> resource = V2PageResource.createPageResource(dataList, pageMgr);

		logger.debug("roleListQuery() Ended.............." + new Date());

		return resource;
	}
}
