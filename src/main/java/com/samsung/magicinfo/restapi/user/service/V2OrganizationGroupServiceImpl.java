/*
 * Serves the REST operations for organization groups, which are named sets of at least two
 * organizations: listing with search and paging, creating, reading and editing a group, checking
 * and deleting groups, and collecting admin contacts for organizations that still hold content or
 * playlists. Each public operation reads the caller from SecurityUtils and then works through the
 * singleton managers (OrganizationGroupInfo, UserGroupInfo, UserInfo, ContentInfo, PlaylistInfo),
 * with no state kept between calls. Editing first calls the private resource check and returns the
 * admin contacts without saving when removed organizations still hold a user's content or
 * playlists. Deletion splits the requested ids into per-id failures and one batch delete of the
 * rest.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.mu.entity.OrganizationGroup;
import com.samsung.magicinfo.framework.mu.manager.OrganizationGroupInfo;
import com.samsung.magicinfo.framework.mu.manager.OrganizationGroupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonOrganizationData;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.controller.V2OrganizationGroupController;
import com.samsung.magicinfo.restapi.user.model.V2AdminInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2DeleteCheckGroupInquiryResource;
import com.samsung.magicinfo.restapi.user.model.V2ListGroupInquiryFilter;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationGroupResource;
import com.samsung.magicinfo.restapi.user.model.V2SaveGroupInquiryFilter;
import com.samsung.magicinfo.restapi.user.model.V2SaveGroupInquiryResource;
import com.samsung.magicinfo.restapi.user.model.V2UnDeletableOrgGroupData;
import com.samsung.magicinfo.restapi.user.utils.UserUtils;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2OrganizationGroupService")
@Transactional
public class V2OrganizationGroupServiceImpl implements V2OrganizationGroupService {

	protected Logger logger = LoggingManagerV2.getLogger(V2OrganizationGroupController.class);

	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2PageResource<V2OrganizationGroupResource> listGroupInquiry(
		V2ListGroupInquiryFilter filter) throws Exception {

		// Besides the @PreAuthorize authorities, only a server administrator may list groups;
		// anyone else gets FORBIDDEN_PERMISSION_DENIED before any query runs.
		User loginUser = SecurityUtils.getUserContainer().getUser();
		if (!RoleUtils.isServerAdminRole(loginUser)) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
		}

		String searchText = filter.getSearchText();
		int startIndex = filter.getStartIndex();
		int results = filter.getPageSize();
		String sort = filter.getSort();
		String dir = filter.getDir();

		// nvl turns a null search text into "", so the escaping and the later contains() checks
		// never see null.
		searchText = StrUtils.nvl(searchText).equals("") ? "" : searchText;
		// Each '[', ']' and '%' gets a '^' in front of it before the text is passed to the list
		// query as searchText.
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");

		OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();

		// ListManager runs the manager's "list" query with the search info added below; the rows
		// come back one per (managing group, member organization) pair.
		ListManager listMgr = new ListManager(organizationGroupInfo, "list");

		listMgr.addSearchInfo("sortColumn", sort);
		listMgr.addSearchInfo("sortOrder", dir);
		listMgr.addSearchInfo("searchText", searchText);
		listMgr.addSearchInfo("scope", RoleUtils.SCOPE_GROUP);

		listMgr.setLstSize(Integer.valueOf(results));
		// The rows must arrive with all rows of one managing group next to each other, because the
		// loop below starts a new group whenever the managing group id changes.
		List<OrganizationGroup>  organizationGroupList = listMgr.V2dbexecute(startIndex, results);
		listMgr.getPageManager();

		// mngOrgGroupId starts empty so the first row always counts as a group change.
		String mngOrgGroupId = "";
		List<V2OrganizationGroupResource> dataList = new ArrayList<>();
		String orgGroupNameList = "";

		V2OrganizationGroupResource data = new V2OrganizationGroupResource();
		List<V2CommonOrganizationData> organizationList = new ArrayList<>();
		V2CommonOrganizationData orgData = new V2CommonOrganizationData();

		// Folds the flat rows into one resource per managing group. Example rows (g1,A), (g1,B),
		// (g2,C): i=0 starts g1 with [A]; i=1 appends B; i=2 sees g2, emits g1 with [A,B] if it
		// passes the name filter, then starts g2 with [C]; as the last row, i=2 also emits g2.
		for (int i = 0; i < organizationGroupList.size(); i++) {

			OrganizationGroup organizationGroup = organizationGroupList.get(i);

			// The group name has each '<' replaced with "&lt" before it is put in the response.
			String tmpOrganizationGroupName = organizationGroup.getMng_org_group_name().replaceAll("<", "&lt");
			String tmpMngOrgGroupId =  organizationGroup.getMng_org_group_id();
			String orgGroupName = organizationGroup.getOrg_group_name();
			String orgGroupId = organizationGroup.getOrg_group_id();

			// 단체가 변경 되면 새로 생성된다.
			if (!mngOrgGroupId.equals(tmpMngOrgGroupId)) {
				// 이전 단체명 데이타를 넣어준다
				if (i > 0) {
					if (data.getOrganizationDataList().size() > 0) {
						// 멀티테넌시 적용
						boolean orgCheck = false;
						// A group is kept only if at least one member organization name contains
						// the search text, compared in lower case; with an empty search text every
						// group passes, since any string contains "".
						for(int j = 0 ; j < data.getOrganizationDataList().size() ; j++) {
							if(data.getOrganizationDataList().get(j).getOrganizationName().toLowerCase().contains(searchText.toLowerCase())) {
								orgCheck = true;
							}
						}
						if(orgCheck) {
							dataList.add(data);
						}

					}
				}
				// Fresh resource, entry and list objects are made so the emitted group keeps its
				// own organization list.
				data = new V2OrganizationGroupResource();
				orgData = new V2CommonOrganizationData();
				organizationList = new ArrayList<>();

				orgData.setOrganizationId(Long.valueOf(orgGroupId));
				orgData.setOrganizationName(orgGroupName);

				organizationList.add(orgData);

				orgGroupNameList = "";
				mngOrgGroupId = tmpMngOrgGroupId;
				data.setOrganizationGroupName(tmpOrganizationGroupName);
				data.setOrganizationGroupId(Long.valueOf(tmpMngOrgGroupId));
				data.setOrganizationDataList(organizationList);
			} else {
				// Same managing group: a new resource is made, but it points at the same
				// organizationList, so the current resource always carries every organization
				// gathered so far for this group.
				orgData = new V2CommonOrganizationData();
				data = new V2OrganizationGroupResource();

				orgData.setOrganizationId(Long.valueOf(orgGroupId));
				orgData.setOrganizationName(orgGroupName);

				organizationList.add(orgData);

				data.setOrganizationGroupName(tmpOrganizationGroupName);
				data.setOrganizationGroupId(Long.valueOf(tmpMngOrgGroupId));
				data.setOrganizationDataList(organizationList);
			}

			// 마지막 건은 여기서 처리
			if (i == organizationGroupList.size() - 1) {
				// 멀티테넌시 적용
				boolean orgCheck = false;
				for(int j = 0 ; j < data.getOrganizationDataList().size() ; j++) {
					if(data.getOrganizationDataList().get(j).getOrganizationName().toLowerCase().contains(searchText.toLowerCase())) {
						orgCheck = true;
					}
				}
				if(orgCheck) {
					dataList.add(data);
				}
			}
		}

		// 페이징 처리
		int index = 1;
		List<V2OrganizationGroupResource> pDataList = new ArrayList<V2OrganizationGroupResource>();
		for(V2OrganizationGroupResource dataResource : dataList) {
			if(startIndex <= index && startIndex + results > index) {
				pDataList.add(dataResource);
			}
			index++;
		}

		// The total passed to the page resource is the count of all filtered groups, not the size
		// of the page.
		V2PageResource<V2OrganizationGroupResource> resource = V2PageResource.createPageResource(pDataList, dataList.size());
		return resource;
	}


	/**
	 * Returns every organization from getAllOrganizationGroup, with each row's keys made camelCase
	 * by ConvertUtil.convertList.
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	@Override
	public List additionGroupInquiry() throws SQLException {

		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		userGroupInfo.getAllOrganizationGroup();

		List orgList = userGroupInfo.getAllOrganizationGroup();
		List tempList = ConvertUtil.convertList(orgList);

		return tempList;
	}

		@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
		@Override
	public V2SaveGroupInquiryResource saveGroupInquiry(V2SaveGroupInquiryFilter body, HttpServletRequest request)
			throws Exception {

		// Unlike listing, the admin check here compares the role name text, ignoring case, with
		// "Server Administrator".
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String roleName = userContainer.getUser().getRole_name();
		if (!roleName.equalsIgnoreCase("Server Administrator")) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONNECT_ONLY_SERVER_ADMIN);
		}

		V2SaveGroupInquiryResource newResource = new V2SaveGroupInquiryResource();

		String organizationGroupName = body.getOrganizationGroupName();
		ArrayList<Long> organizationIds = body.getOrganizationIds();

		// dataList is the argument for addNewOrgGroup: the group name first, then each
		// organization id as a string, in request order.
		List<String> dataList = new ArrayList<String>();
		dataList.add(organizationGroupName);


		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		List list = userGroupInfo.getAllOrganizationGroup();



		// Each requested id must equal some group_id among all organizations, compared as strings;
		// the first id with no match stops the request with DATA_NOT_FOUND_FORMAT.
		for (int i = 0; i < organizationIds.size(); i++) {
			boolean organIdCheck = false;
			Map orgInfoMap;
			for (int j = 0; j < list.size(); j++) {
				orgInfoMap = (Map) list.get(j);

				Map<String, Object> json = new HashMap<String, Object>();

				if (organizationIds.get(i).toString().equalsIgnoreCase(orgInfoMap.get("group_id").toString())) {
					organIdCheck = true;
				}

			}

			if (!organIdCheck) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT,
						"organization Id");
			}

			// The caller also needs post authority for each organization; this runs only after
			// that id is known to exist.
			RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, organizationIds.get(i));

			dataList.add(organizationIds.get(i).toString());
		}

		// The name and count checks run after the id loop, so an empty id list skips the loop and
		// fails here or on the two-organization rule.
		if(organizationGroupName.isEmpty()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ENTER_NAME);
		}

		if (organizationIds.size() < 2) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SELECT_MORE_THAN_2_ORGANIZATIONS);
		}

		OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();
		Map<String, Object> paramsMap = new HashMap<String, Object>();

		// An empty parameter map is passed, and the returned list is used only for the
		// duplicate-name check below.
		List<OrganizationGroup> allOrgList = organizationGroupInfo.getAllOrganizationGroupList(paramsMap);

		// 입력 값 중복 검사

		for(OrganizationGroup organizationGroup : allOrgList) {
			if(organizationGroup.getMng_org_group_name().equals(organizationGroupName)) {
				throw new BaseRestException("INVALID_PARAM", "DID_SCHEDULE_DUPLICATENAME");
			}
		}

		// The caller's remote address is passed along with the new group's data; a null id from
		// the manager is reported as an SQL error.
		String organizationGroupId = organizationGroupInfo.addNewOrgGroup(dataList, request.getRemoteAddr());
		if (organizationGroupId != null) {
			newResource.setOrganizationGroupName(organizationGroupName);
			newResource.setOrganizationIds(organizationIds);
			newResource.setOrganizationGroupId(organizationGroupId);
			return newResource;
		} else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
	}


	/**
	 * Long.valueOf throws NumberFormatException for a non-numeric id before any lookup runs.
	 */
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	@Override
	public V2OrganizationGroupResource editGroupInquiry(String organizationGroupId) throws Exception {

		V2OrganizationGroupResource resource = new V2OrganizationGroupResource();
		OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();
		String organizationGroupName = organizationGroupInfo
				.getOrganizationGroupNameByOrganizationGroupId(Long.valueOf(organizationGroupId));
		// The list holds organization names, so members are found below by matching each
		// organization's group_name against it, and id and name are then taken from the full
		// organization row.
		List orgList = organizationGroupInfo.getMngOrgListByOrganizationGroupId(Long.valueOf(organizationGroupId));

		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		List<Map> allOrgList = userGroupInfo.getAllOrganizationGroup();

		ArrayList<V2CommonOrganizationData> resultOrgList = new ArrayList<V2CommonOrganizationData>();

		for (Map orgGroup : allOrgList) {
			V2CommonOrganizationData data = new V2CommonOrganizationData();
			if (orgList.contains(orgGroup.get("group_name"))) {
				data.setOrganizationName((String) orgGroup.get("group_name"));
				// The cast requires group_id to come back as a Long in the manager's map.
				data.setOrganizationId((Long) orgGroup.get("group_id"));
				resultOrgList.add(data);
			}
		}
		resource.setOrganizationGroupId(Long.valueOf(organizationGroupId));
		resource.setOrganizationGroupName(organizationGroupName);
		resource.setOrganizationDataList(resultOrgList);

		return resource;
	}

	/**
	 * Finds which organizations the edit would remove and whether any user tied to the group still
	 * has content or playlists in them. Example: members {10, 11, 12} and requested {10, 12} give
	 * checkOrgIds [11]. The result has name, ids, group id and admin list set only when some admin
	 * was found; otherwise a resource with nothing set comes back.
	 */
	private V2SaveGroupInquiryResource checkMUUserResoruce(String organizationGroupId, String organizationGroupName,
			ArrayList<Long> organizationIds) throws Exception {

		OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();
		V2SaveGroupInquiryResource newResource = new V2SaveGroupInquiryResource();

		List orgList = organizationGroupInfo.getMngOrgListByOrganizationGroupId(Long.valueOf(organizationGroupId));

		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		List<Map> allOrgList = userGroupInfo.getAllOrganizationGroup();

		// Current member ids are found by matching names from the group's list against all
		// organizations, as in editGroupInquiry.
		List<Long> organIds = allOrgList.stream().filter(o -> orgList.contains(o.get("group_name")))
				.map(o -> (Long) o.get("group_id")).collect(Collectors.toList());

		List<Long> checkOrgIds = organIds.stream().filter(o -> !organizationIds.contains(o))
				.collect(Collectors.toList());

		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();

		List<V2AdminInfoResource> adminUsers = new ArrayList<V2AdminInfoResource>();

		List<String> userIdList = organizationGroupInfo
				.getUserIdListByMngOrganizationGroupId(Long.valueOf(organizationGroupId));

		// Every (user, removed organization) pair is checked, so one organization can be added
		// once per user that has items in it.
		for (String userId : userIdList) {
			for (Long orgId : checkOrgIds) {
				long contentCnt = contentInfo.getCntAllContents(userId, orgId);
				long playlistCnt = playlistInfo.getCntAllPlaylists(userId, orgId);

				// One content or one playlist in that organization is enough to list its admin
				// contact.
				if (contentCnt > 0 || playlistCnt > 0) {
					LinkedHashMap<String, Object> map = UserUtils.makeAdminInfo(orgId);

					V2AdminInfoResource admin = new V2AdminInfoResource();
					admin.setOrganizationName((String) map.get("organization"));
					admin.setUserName((String) map.get("name"));
					admin.setEmail((String) map.get("email"));

					adminUsers.add(admin);
				}
			}
		}
		if (!adminUsers.isEmpty()) {
			newResource.setOrganizationGroupName(organizationGroupName);
			newResource.setOrganizationIds(organizationIds);
			newResource.setOrganizationGroupId(organizationGroupId);
			newResource.setAdminUsers(adminUsers);

			return newResource;
		}

		return newResource;
	}


	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	@Override
	public V2SaveGroupInquiryResource saveEditGroupInquiry(String organizationGroupId, V2SaveGroupInquiryFilter filter,
			HttpServletRequest request) throws Exception {

		UserContainer userContainer = SecurityUtils.getUserContainer();
		String roleName = userContainer.getUser().getRole_name();
		if (!roleName.equalsIgnoreCase("Server Administrator")) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONNECT_ONLY_SERVER_ADMIN);
		}

		V2SaveGroupInquiryResource newResource = new V2SaveGroupInquiryResource();

		String organizationGroupName = filter.getOrganizationGroupName();
		ArrayList<Long> organizationIds = filter.getOrganizationIds();

		// 권한 체크
		// 멀티테넌시 적용
		boolean flag = false;
		// Authority is checked for every requested organization; the first failure of any kind
		// stops the loop and goes to throwAuthException.
		for(int i = 0 ; i < organizationIds.size() ; i++) {
			try {
				RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, organizationIds.get(i));
			} catch(Exception e) {
				flag = true;
				break;
			}
		}
		if(flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}

		OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();

		// Admin Info 를 체크 해야 함
		if (filter.getCheckHasResources() == null || filter.getCheckHasResources() == true) {
			V2SaveGroupInquiryResource tmpResource = null;
			tmpResource = checkMUUserResoruce(organizationGroupId, organizationGroupName, organizationIds);
			if (tmpResource.getAdminUsers() != null) {
				if (!tmpResource.getAdminUsers().isEmpty()) {
					return tmpResource;
				}
			}
		}

		// editOrganizationGroup gets a list of group id, then new name, then each organization id
		// as a string.
		List<String> dataList = new ArrayList<String>();
		dataList.add(organizationGroupId);
		dataList.add(organizationGroupName);

		// Check, Formatting Organization ID values which were given by parameter
		UserInfo userInfo = UserInfoImpl.getInstance();
		String orgGroupName = organizationGroupInfo
				.getOrganizationGroupNameByOrganizationGroupId(Long.valueOf(organizationGroupId));

		// A null name means no group has this id.
		if (orgGroupName == null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "organizationGroupId");
		}

		for (Long organizationId : organizationIds) {
			// Each organization id must resolve to an organization name; the first unknown id
			// fails the whole edit.
			String organizationName = userInfo.getOrganNameByRootGroupId(organizationId);
			if (organizationName == null) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "organizationId");
			}
			dataList.add(String.valueOf(organizationId));
		}

		if (organizationGroupName.isEmpty()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ENTER_NAME, "organizationGroupName");
		}

		// Two entries come before the ids, so fewer than 4 entries means fewer than two
		// organizations.
		if (dataList.size() < 4) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SELECT_MORE_THAN_2_ORGANIZATIONS);
		}

		// Update Organization Group Information
		Boolean ret = organizationGroupInfo.editOrganizationGroup(dataList, request.getRemoteAddr());
		if (ret) {
			newResource.setOrganizationGroupName(organizationGroupName);
			newResource.setOrganizationIds(organizationIds);
			newResource.setOrganizationGroupId(organizationGroupId);

			return newResource;
		} else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SAVE_FAIL, "organizationGroup");
		}
	}

	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	@Override
	public V2CommonBulkResultResource<String, V2CommonDeleteFail> deleteGroupInquiry(V2CommonIds body,
			HttpServletRequest request) throws Exception {

		UserContainer userContainer = SecurityUtils.getUserContainer();
		String roleName = userContainer.getUser().getRole_name();
		if (!roleName.equalsIgnoreCase("Server Administrator")) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONNECT_ONLY_SERVER_ADMIN);
		}

		List<String> organizationGroupIds = body.getIds();
		OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();

		// Every id is validated first; one id with no managed organizations fails the whole
		// request before anything is deleted.
		for (String organizationGroupId : organizationGroupIds) {
			// Check, Formatting Values which were given by parameter
			List<Long> orgIdList = organizationGroupInfo
					.getMngOrgIdListByOrganizationGroupId(Long.valueOf(organizationGroupId));
			if (orgIdList.size() == 0) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID,
						"organizationGroupId");
			}
		}

		Map<String, Object> paramsMap = new HashMap<String, Object>();
		List<OrganizationGroup> allOrgList = organizationGroupInfo.getAllOrganizationGroupList(paramsMap);

		V2CommonBulkResultResource<String, V2CommonDeleteFail> resource = new V2CommonBulkResultResource<String, V2CommonDeleteFail>();
		List<String> successList = new ArrayList<String>();
		List<V2CommonDeleteFail> failList = new ArrayList<V2CommonDeleteFail>();
		List<String> deletableOrgIdList = new ArrayList<String>();

		// In this pass a failure goes into failList for that id and the loop moves on to the next
		// id.
		for (int i = 0; i < organizationGroupIds.size(); i++) {
			long count = 0;
			boolean orgGroupIdCheck = false;
			String orgGroupId = organizationGroupIds.get(i);
			try {
				count = organizationGroupInfo
						.getCountUserByMngOrganizationGroupId(Long.valueOf(organizationGroupIds.get(i)));

				// A group that still has users assigned is never deleted; this exception is caught
				// just below and recorded as a failure.
				if (count > 0) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USED_ITEM_NOT_DELETE,
							"organizationGroupId");
				} else {
					// The id must equal some managing group id in the full group list, compared as
					// strings.
					for (OrganizationGroup organizationGroup : allOrgList) {
						if (organizationGroup.getMng_org_group_id().equals(orgGroupId)) {
							orgGroupIdCheck = true;
						}
					}

					if (!orgGroupIdCheck) {
						throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID,
								"organizationGroupId");
					}
					deletableOrgIdList.add(orgGroupId);
				}
			} catch (RestServiceException e) {
				V2CommonDeleteFail item = new V2CommonDeleteFail();
				item.setId(orgGroupId);
				item.setReason(e.getErrorMessage());
				item.setReasonCode(e.getErrorCode());
				failList.add(item);
			} catch (Exception e) {
				V2CommonDeleteFail item = new V2CommonDeleteFail();
				item.setId(orgGroupId);
				item.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN.getMessage());
				item.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN.getCode());
				failList.add(item);
			}
		}
		List<Long> mngOrgIdList = new ArrayList<Long>();
		for (String s : deletableOrgIdList) {
			mngOrgIdList.add(Long.valueOf(s));
		}

		// All deletable groups are removed in one manager call, even when the list is empty, so
		// they succeed or fail together.
		Boolean ret = organizationGroupInfo.deleteOrganizationGroupByOrganizationGroupId(mngOrgIdList,
				request.getRemoteAddr());

		if (ret) {
			successList.addAll(deletableOrgIdList);
		} else {
			// When the batch delete returns false, each id that passed the checks is reported with
			// the delete-failure code.
			for (String id : deletableOrgIdList) {
				V2CommonDeleteFail item = new V2CommonDeleteFail();
				item.setId(id);
				item.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_DELETE_FAIL.getMessage());
				item.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_DELETE_FAIL.getCode());
				failList.add(item);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	/**
	 * Does the same validation and user-count test as deleteGroupInquiry but changes nothing, and
	 * it has no server-administrator check.
	 */
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	@Override
	public V2DeleteCheckGroupInquiryResource deleteCheckGroupInquiry(V2CommonIds body) throws Exception {

		V2DeleteCheckGroupInquiryResource resource = new V2DeleteCheckGroupInquiryResource();
		List<V2UnDeletableOrgGroupData> UndeletableDatas = new ArrayList<V2UnDeletableOrgGroupData>();
		List<String> deletableOrgGroupIds = new ArrayList<String>();
		long count = 0;
		List<String> organizationGroupIds = body.getIds();
		OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();

		// Check, Formatting Values which were given by parameter
		for (String organizationGroupId : organizationGroupIds) {
			List<Long> orgIdList = organizationGroupInfo
					.getMngOrgIdListByOrganizationGroupId(Long.valueOf(organizationGroupId));
			// An id with no managed organizations fails the whole request with
			// DATA_NOT_FOUND_FORMAT.
			if (orgIdList.size() == 0) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "organization Id");
			}
		}

		for (String organizationGroupId : organizationGroupIds) {
			// Groups with users are reported with their user ids; the rest are listed as
			// deletable.
			count = organizationGroupInfo.getCountUserByMngOrganizationGroupId(Long.valueOf(organizationGroupId));
			if (count > 0) {
				List<String> users = organizationGroupInfo
						.getUserIdListByMngOrganizationGroupId(Long.valueOf(organizationGroupId));
				V2UnDeletableOrgGroupData data = new V2UnDeletableOrgGroupData();
				data.setMuUserIds(users);
				data.setUnDeletableOrgGroupId(organizationGroupId);
				UndeletableDatas.add(data);
			} else {
				deletableOrgGroupIds.add(organizationGroupId);
			}
		}
		resource.setDeletableOrgGroupIds(deletableOrgGroupIds);
		resource.setUndeletableData(UndeletableDatas);
		return resource;

	}

	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	@Override
	public List<V2AdminInfoResource> getAdminInfo(V2CommonIds body) throws Exception {

		List<V2AdminInfoResource> dataList = new ArrayList<V2AdminInfoResource>();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		List<String> userIds = body.getIds();
		List<Long> orgList = new ArrayList<Long>();

		// 권한 체크
		// 멀티테넌시 적용
		boolean flag = false ;
		// Each user id must pass checkAuthority; the first failure of any kind stops the loop and
		// goes to throwAuthException.
		for(int i = 0 ; i < userIds.size() ; i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userIds.get(i));
			} catch(Exception e) {
				flag = true;
				break;
			}
		}
		if(flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}

		// Unknown user ids (null user) are skipped. A user flagged as MU is checked in every
		// organization it manages; any other user only in its own root organization.
		for (String userId : userIds) {
			User user = userInfo.getUserByUserId(userId);
			if (user != null && user.isMu()) {
				List<UserGroup> list = userGroupInfo.getMngGroupListByUserId(userId);

				if (list != null && list.size() > 0) {
					for (UserGroup userGroup : list) {
						long contentCnt = contentInfo.getCntAllContents(userId, userGroup.getRoot_group_id());
						long playlistCnt = playlistInfo.getCntAllPlaylists(userId, userGroup.getRoot_group_id());

						if (contentCnt > 0 || playlistCnt > 0) {
							// orgList is shared across all users, so each organization's admin
							// contact is listed once per call, however many users have items
							// there.
							if (!orgList.contains(userGroup.getRoot_group_id())) {
								LinkedHashMap<String, Object> map = UserUtils
										.makeAdminInfo(userGroup.getRoot_group_id());
								V2AdminInfoResource data = new V2AdminInfoResource();
								data.setOrganizationName((String) map.get("organization"));
								data.setUserName((String) map.get("name"));
								data.setEmail((String) map.get("email"));
								dataList.add(data);
								orgList.add(userGroup.getRoot_group_id());
							}
						}
					}
				}
			} else {
				if (user != null) {
					long contentCnt = contentInfo.getCntAllContents(userId, user.getRoot_group_id());
					long playlistCnt = playlistInfo.getCntAllPlaylists(userId, user.getRoot_group_id());

					if (contentCnt > 0 || playlistCnt > 0) {
						if (!orgList.contains(user.getRoot_group_id())) {
							LinkedHashMap<String, Object> map = UserUtils.makeAdminInfo(user.getRoot_group_id());
							V2AdminInfoResource data = new V2AdminInfoResource();
							data.setOrganizationName((String) map.get("organization"));
							data.setUserName((String) map.get("name"));
							data.setEmail((String) map.get("email"));
							dataList.add(data);
							orgList.add(user.getRoot_group_id());
						}
					}
				}
			}
		}
		return dataList;
	}

	/**
	 * Every row is read with the key set of the first row, so keys that appear only in later rows
	 * are dropped. An empty list throws IndexOutOfBoundsException.
	 */
	public List convertList(List<Map> list) {
		List tempList = new ArrayList();
		String tempKey = "";

		Set<String> keys = list.get(0).keySet();
		ConvertUtil convertUtil = new ConvertUtil();

		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map = new HashMap<>();
			for (String key : keys) {
				tempKey = ConvertUtil.camelCase(key);
				// Keys are made camelCase and every value becomes a string; a missing or null
				// value becomes "null".
				map.put(tempKey, String.valueOf(list.get(i).get(key)));
			}
			tempList.add(map);
		}
		return tempList;
	}
}
