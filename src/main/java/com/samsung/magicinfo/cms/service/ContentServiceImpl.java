package com.samsung.magicinfo.cms.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeleteContentUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.cms.model.ContentApproveResource;
import com.samsung.magicinfo.cms.model.ContentDeleteResource;
import com.samsung.magicinfo.cms.model.ContentFileMapResource;
import com.samsung.magicinfo.cms.model.ContentFileResource;
import com.samsung.magicinfo.cms.model.ContentFilter;
import com.samsung.magicinfo.cms.model.ContentRefEvent;
import com.samsung.magicinfo.cms.model.ContentRefPlaylist;
import com.samsung.magicinfo.cms.model.ContentRefSchedule;
import com.samsung.magicinfo.cms.model.ContentResource;
import com.samsung.magicinfo.cms.model.ContentTagMappingResource;
import com.samsung.magicinfo.cms.model.DashboardContentResource;
import com.samsung.magicinfo.cms.model.UrlContentSettingResource;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfo;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.dashboard.entity.UserDashboardEntity;
import com.samsung.magicinfo.framework.dashboard.manager.DashboardManager;
import com.samsung.magicinfo.framework.dashboard.manager.DashboardManagerImpl;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.EventInfoDao;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.NotFoundException;

import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.support.DefaultMultipartHttpServletRequest;

@Service("ContentService")
@Transactional
public class ContentServiceImpl implements ContentService {

	protected Logger logger = LoggingManagerV2.getLogger(ContentServiceImpl.class);

	/**
	 * Shared ContentInfo singleton used by the listing, delete, approve and URL paths; several
	 * methods declare a local variable of the same name, which hides this field inside those
	 * methods.
	 */
	ContentInfo cInfo = ContentInfoImpl.getInstance();

	/**
	 * ContentDao that serves the listing methods for both the page query and the matching count.
	 * updateContentFile and uploadContent declare a local cmsDao of type ContentInfo, so inside
	 * them this name means something else.
	 */
	ContentDao cmsDao = new ContentDao();

	ContentDao contentTreeDao = new ContentDao();

	LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();

	/**
	 * Fills dashboard counters for the login user: the total number of contents matched by
	 * listType ALL for that creator and the used-content count. When the user's organization has
	 * content approval enabled, it also fills the unapproved and rejected counts. A failure inside
	 * the approval block returns Fail at once with no items, so the counts already set are not
	 * returned either.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public ResponseBody getDashboardContentInfo() throws SQLException {

		ResponseBody responsebody = new ResponseBody<>();

		try {
			UserContainer userContainer = SecurityUtils.getUserContainer();

			String userId = SecurityUtils.getLoginUserId();

			DashboardContentResource data = new DashboardContentResource();

			ContentInfo contentInfo = ContentInfoImpl.getInstance();
			ContentDao contentDao = new ContentDao();

			boolean useDashboard = false;

			DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
			List<UserDashboardEntity> list = dashboardInfo.getDashboard(userId);

			for (UserDashboardEntity entity : list) {
				if (entity.getDashboard_name().equals("contentInfoDashboard")) {
					useDashboard = true;
				}
			}

			// Counted through the same ContentDao.getContentListCnt the list methods use, but with
			// only listType and creatorID in the map, so no search, media, tag or date filter
			// narrows this total.
			Map<String, Object> condition = new HashMap<String, Object>();
			condition.put("listType", "ALL");
			condition.put("creatorID", userId);

			int totalCount = contentDao.getContentListCnt(condition);
			// The argument is the value 0, built by parsing the text "0"; what a group id of 0
			// selects is decided inside ContentInfo.
			int usedCount = contentInfo.getUsedContentCount(Long.parseLong("0"));

			data.setTotalCount(totalCount);
			data.setUsedCount(usedCount);

			try {
				// Approval is a per-organization server setting: the organization name of the
				// login user is turned into its group id, and the server setup record for that id
				// is read.
				String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
				UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
				long orgId = userGroupInfo.getOrgGroupIdByName(orgName);
				ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
				Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
				boolean contentsApprovalEnable = false;
				// A missing setup map or a missing CONTENTS_APPROVAL_ENABLE key leaves approval
				// off, so the unapproved and reject counts are simply not set on the resource.
				if (infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null) {
					contentsApprovalEnable = (boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");
				}
				if (contentsApprovalEnable) {
					int unapprovedCount = 0;
					// Server administrators, and any user whose root group id is 0, count
					// unapproved content without an organization argument; everyone else counts
					// within their own root group. The second operand repeats the admin test in
					// negated form, so the whole condition reduces to admin or root group 0.
					if (RoleUtils.isServerAdminRole(userContainer.getUser())
							|| (!RoleUtils.isServerAdminRole(userContainer.getUser()) && userContainer.getUser().getRoot_group_id() == 0)) {
						unapprovedCount = contentInfo.getUnapprovedContentCnt();
					} else {
						unapprovedCount = contentInfo.getUnapprovedContentCnt(userContainer.getUser().getRoot_group_id());
					}
					// The reject count is always asked for the user's own root group id, including
					// 0, regardless of the admin branch taken just above.
					int rejectCount = contentInfo.getRejectCnt(userContainer.getUser().getRoot_group_id());
					data.setUnapprovedCount(unapprovedCount);
					data.setRejectCount(rejectCount);
				}

			} catch (Exception e) {
				logger.error(e.getMessage().toString());
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(e.getMessage());
				return responsebody;
			}

			responsebody.setItems(data);
			responsebody.setStatus("Success");
		} catch (Exception e) {
			logger.error(e.getMessage());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;

	}

	/**
	 * Resolves each id through getContentDetail and adds the result to items even when it is null,
	 * so positions in items match positions in the input. Only non-null results raise totalCount.
	 * Example: ids A, B, C with B unresolvable give items resA, null, resC and totalCount 2. A
	 * null or empty array returns Success with an empty list and count 0.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public ResponseBody getContentInfoList(String[] contentIds) throws SQLException {
		ResponseBody responsebody = new ResponseBody<>();
		int totCnt = 0;
		try {
			List<ContentResource> resourceList = new ArrayList<>();
			ContentResource resource = null;

			if (contentIds != null && contentIds.length > 0) {
				for (String contentId : contentIds) {
					// check exist content
					resource = this.getContentDetail(contentId);
					resourceList.add(resource);

					if (resource != null) {
						totCnt++;
					}
				}
			}

			responsebody.setTotalCount(totCnt);
			responsebody.setItems(resourceList);
			responsebody.setStatus("Success");
		} catch (Exception e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Returns Success even when the content cannot be resolved, because getContentDetail catches
	 * every failure and yields null; the caller then sees Success with null items.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public ResponseBody getActiveContentInfo(String contentId) throws SQLException {
		ResponseBody responsebody = new ResponseBody<>();
		try {
			ContentResource resource = this.getContentDetail(contentId);
			responsebody.setItems(resource);
			responsebody.setStatus("Success");
		} catch (Exception e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Lists one page of CONTENT entries for the login user with fixed settings: sorted by
	 * last_modified_date descending, group type ALL, and no search, media, device or date filters.
	 * startIndex and pageSize go straight to getContentListPage. totalCount comes from
	 * getContentListCnt over the same condition map, so it counts every match rather than the rows
	 * on this page.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public ResponseBody listAllContent(int startIndex, int pageSize) throws Exception {
		ResponseBody responsebody = new ResponseBody<>();
		try {
			String sortColumn = "last_modified_date";
			String sortOrder = "desc";
			String groupType = "ALL";
			String mediaType = "";
			String groupId = "";
			String searchText = "";
			String selId = "-1";
			String mediaTypeFilter = "";
			String endDate = "";
			String startDate = "";

			String userId = SecurityUtils.getLoginUserId();
			// canReadUnshared is true only when the user holds Content Manage Authority, as
			// decided by isContentManageAuthority, and it is passed unchanged into the condition
			// map.
			boolean canReadUnshared = false;
			boolean canEditOthers = false;
			try {
				canReadUnshared = this.isContentManageAuthority(userId);
			} catch (Exception e) {
				logger.error(e.getMessage().toString());
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(e.getMessage());
				return responsebody;
			}

			Map conditionMap = new HashMap();

			conditionMap.put("sortColumn", sortColumn);
			conditionMap.put("sortOrder", sortOrder);
			conditionMap.put("searchText", searchText);
			conditionMap.put("mediaType", mediaType);
			conditionMap.put("isMain", true);
			conditionMap.put("content_type", "CONTENT");
			conditionMap.put("isSelectContent", null);
			// The admin value is a placeholder in the map; every branch of the group-type
			// selection below writes creatorID again.
			conditionMap.put("creatorID", "admin");
			conditionMap.put("canReadUnshared", canReadUnshared);
			conditionMap.put("searchID", "-1");
			conditionMap.put("selId", selId);
			conditionMap.put("startDate", startDate);
			conditionMap.put("endDate", endDate);
			conditionMap.put("searchCreator", "");

			if (groupType.equalsIgnoreCase("USER") || groupType.equalsIgnoreCase("ORGAN")) {
				canEditOthers = cInfo.getCanEditOthers(userId, groupType, null);
				if (canEditOthers) {
					conditionMap.put("viewRange", "all");
				} else {
					conditionMap.put("viewRange", "shared");
				}
			}

			if (groupType.equalsIgnoreCase("USER")) {
				conditionMap.put("creatorID", userId);
			} else if (groupType.equalsIgnoreCase("GROUPED")) {
				userId = cInfo.getGroupInfo(Long.valueOf(groupId)).getCreator_id();
				conditionMap.put("creatorID", userId);
				conditionMap.put("groupID", groupId);
				conditionMap.put("listType", groupType);
			} else if (groupType.equalsIgnoreCase("SUBMITTED")) {
				conditionMap.put("creatorID", userId);
				conditionMap.put("groupID", groupId);
				conditionMap.put("listType", groupType);
			} else {
				// With groupType fixed to ALL this final branch is the one that applies: listType
				// ALL and the login user as creator.
				conditionMap.put("listType", groupType);
				conditionMap.put("creatorID", userId);
			}

			if (mediaTypeFilter != null && !mediaTypeFilter.equals("")) {
				conditionMap.put("media_type_filter", mediaTypeFilter);
			}

			// The page query and the later count share conditionMap, so any key added between them
			// would change the count but not the page.
			List<Content> contentList = cmsDao.getContentListPage(conditionMap, startIndex, pageSize);

			List<ContentResource> list = new ArrayList<ContentResource>();
			for (int i = 0; i < contentList.size(); i++) {
				Content content = contentList.get(i);
				String deviceType = null;
				float deviceTypeVersion = 1.0f;
				// A device type stored on the row wins; only an empty or missing one is derived
				// from the content through ContentUtils. A SQLException during that derivation
				// ends the whole listing with Fail instead of skipping the row.
				if (content.getDevice_type() != null && content.getDevice_type().equals("") == false) {
					deviceType = content.getDevice_type();
					deviceTypeVersion = content.getDevice_type_version();
				} else {
					try {
						Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);
						deviceType = (String) typeMap.get("deviceType");
						deviceTypeVersion = Float.parseFloat(typeMap.get("deviceTypeVersion").toString());
					} catch (SQLException e) {
						logger.error(e.getMessage().toString());
						responsebody.setStatus("Fail");
						responsebody.setErrorMessage(e.getMessage());
						return responsebody;
					}
				}

				ContentResource resource = new ContentResource();
				resource.setContentId(content.getContent_id());
				// Only the less-than sign is escaped, and it becomes "&lt" without a trailing
				// semicolon; every other character of the name passes through unchanged.
				resource.setContentName(content.getContent_name().replaceAll("<", "&lt"));
				resource.setDeviceType(deviceType);
				resource.setDeviceTypeVersion(deviceTypeVersion);
				resource.setMediaType(content.getMedia_type());
				resource.setResolution(content.getResolution());

				// Play time
				String[] convertToSeconds = content.getPlay_time().split(":");
				// case of error to convert to 0 second.
				if (convertToSeconds.length == 1) {
					resource.setPlayTime(0L);
				} else {
					// Play time text H:M:S becomes seconds: "01:02:03" gives 1*3600 + 2*60 + 3 =
					// 3723. Text with no colon, such as an empty string, splits into one part and
					// is reported as 0.
					resource.setPlayTime(Long.valueOf(convertToSeconds[0]) * 3600 + Long.valueOf(convertToSeconds[1]) * 60 + Long.valueOf(convertToSeconds[2]));
				}

				resource.setTotalSize(content.getTotal_size());

				// Modified date
				String modifyDate = content.getLast_modified_date().toString();
				// The stored date's toString is parsed and printed again with the same pattern.
				// DateFormat.parse(String) stops at the end of the pattern, so a Timestamp string
				// with a fractional tail such as ".0" still parses and loses that tail. A
				// ParseException ends the whole listing as Fail.
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date date = sd.parse(modifyDate);
					modifyDate = DateUtils.date2String(date, "yyyy-MM-dd HH:mm:ss");
				} catch (ParseException e) {
					logger.error("", e);
					responsebody.setStatus("Fail");
					responsebody.setErrorMessage(e.getMessage());
					return responsebody;
				}
				resource.setLastModifiedDate(modifyDate);

				resource.setShareFlag(content.getShare_flag());
				resource.setGroupName(content.getGroup_name());
				resource.setContentMetaData(content.getContent_meta_data());
				resource.setCreatorId(content.getCreator_id());
				resource.setThumbFileName(content.getThumb_file_name());
				// The thumbnail link points to the ContentThumbnail servlet and asks for the
				// _MEDIUM.PNG variant, the same suffix the upload methods write for medium
				// thumbnails. The file name is URL-encoded as UTF-8 while the thumb id is inserted
				// as is.
				resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + content.getThumb_file_id() + "&thumb_filename="
						+ URLEncoder.encode(content.getThumb_file_name(), "UTF-8") + "_MEDIUM.PNG");
				resource.setVersionId(content.getVersion_id());
				// The approval status is lower-cased for the response; a row without approval
				// status throws here and the outer catch turns the whole listing into Fail.
				resource.setApprovalStatus(content.getApproval_status().toLowerCase());
				resource.setApprovalOpinion(content.getApproval_opinion());

				list.add(resource);

			}
			// totalCount is counted after the page loop over the unchanged condition map, so it
			// reflects all matching contents, not list.size().
			int totalItems = cmsDao.getContentListCnt(conditionMap);

			responsebody.setTotalCount(totalItems);
			responsebody.setItems(list);
			responsebody.setStatus("Success");
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Scans every ability granted to the user and returns true on the first ability_name equal to
	 * Content Manage Authority, ignoring case. A SQLException is logged and answered with false,
	 * the same result as a user who lacks the ability.
	 */
	public boolean isContentManageAuthority(String userId) {
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();

		try {
			List<Map> abilityList = abilityInfo.getAllAbilityListByUserId(userId);

			for (Map abilityMap : abilityList) {
				String abilityValue = (String) abilityMap.get("ability_name");
				if (abilityValue.equalsIgnoreCase("Content Manage Authority")) {
					return true;
				}
			}
		} catch (SQLException e) {
			logger.error("", e);
			return false;
		}

		return false;
	}

	/**
	 * Filtered and paged content listing. Every filter field is copied into the condition map, the
	 * group type decides how creator, group and list type apply, and the organization's content
	 * approval setting can add an approval condition. Besides the three content authorities,
	 * holders of the content schedule read, write or manage authorities may call it.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody listContent(ContentFilter filter) throws Exception {
		ResponseBody responsebody = new ResponseBody<>();
		try {
			// filter - page, sort
			int startIndex = filter.getStartIndex();
			// startIndex and pageSize are passed unchanged to getContentListPage; paging
			// arithmetic happens inside the DAO.
			int pageSize = filter.getPageSize();
			String sortColumn = filter.getSortColumn();
			String sortOrder = filter.getSortOrder();
			String groupType = filter.getGroupType();
			String mediaType = filter.getMediaType();
			String groupId = filter.getGroupId();

			String searchText = filter.getSearchText();
			String selId = filter.getSelectId();
			String mediaTypeFilter = filter.getMediaTypeFilter();
			String endDate = filter.getEndDate();
			String startDate = filter.getStartDate();
			String filterDeviceType = filter.getDeviceType();
			String filterDeviceTypeVersion = filter.getDeviceTypeVersion();
			String category = filter.getCategory();
			String tag = filter.getTag();
			String[] tagFilter = null;
			String isMain = filter.getIsMain();

			String tagInputType = filter.getTagInputType();

			// A comma-separated tag string becomes an array, for example "3,7" gives ["3", "7"]; a
			// null or empty string leaves tagFilter null, and the DAO receives null for that key.
			if (tag != null && !tag.equals("")) {
				tagFilter = tag.split(",");
			}
			// created date
			String createdDateFrom = filter.getCreatedDateFrom();
			String createdDateTo = filter.getCreatedDateTo();

			// Tags are matched as IDs unless the filter names another input type.
			if (tagInputType == null) {
				tagInputType = "ID";
			}

			String userId = SecurityUtils.getLoginUserId();
			boolean canReadUnshared = false;
			boolean canEditOthers = false;
			try {
				canReadUnshared = this.isContentManageAuthority(userId);
			} catch (Exception e) {
				logger.error(e.getMessage().toString());
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(e.getMessage());
				return responsebody;
			}

			Map conditionMap = new HashMap();

			conditionMap.put("sortColumn", sortColumn);
			conditionMap.put("sortOrder", sortOrder);
			conditionMap.put("searchText", searchText);
			conditionMap.put("mediaType", mediaType);
			conditionMap.put("isMain", isMain);
			conditionMap.put("content_type", "CONTENT");
			conditionMap.put("isSelectContent", null);
			// Placeholder only; each branch of the group-type selection below replaces creatorID
			// with the login user.
			conditionMap.put("creatorID", "admin");
			conditionMap.put("canReadUnshared", canReadUnshared);
			conditionMap.put("searchID", "-1");
			conditionMap.put("startDate", startDate);
			conditionMap.put("endDate", endDate);
			conditionMap.put("searchCreator", "");
			conditionMap.put("category", category);
			conditionMap.put("tagFilter", tagFilter);
			conditionMap.put("tagInputType", tagInputType);

			conditionMap.put("createdDateFrom", createdDateFrom);
			conditionMap.put("createdDateTo", createdDateTo);

			// groupType must be non-null, since equalsIgnoreCase is called on it; a null value
			// throws and the method returns Fail. For USER and ORGAN views, viewRange becomes all
			// when the user may edit others' content and shared otherwise.
			if (groupType.equalsIgnoreCase("USER") || groupType.equalsIgnoreCase("ORGAN")) {
				canEditOthers = cInfo.getCanEditOthers(userId, groupType, null);
				if (canEditOthers) {
					conditionMap.put("viewRange", "all");
				} else {
					conditionMap.put("viewRange", "shared");
				}
			}

			// USER pins only the creator. GROUPED and SUBMITTED add groupID and listType. Any
			// other value, ORGAN and ALL included, also passes groupID and the raw group type as
			// listType. The creator is the login user in every branch.
			if (groupType.equalsIgnoreCase("USER")) {
				conditionMap.put("creatorID", userId);
			} else if (groupType.equalsIgnoreCase("GROUPED")) {
				conditionMap.put("creatorID", userId);
				conditionMap.put("groupID", groupId);
				conditionMap.put("listType", groupType);
			} else if (groupType.equalsIgnoreCase("SUBMITTED")) {
				conditionMap.put("creatorID", userId);
				conditionMap.put("groupID", groupId);
				conditionMap.put("listType", groupType);
			} else {
				conditionMap.put("groupID", groupId);
				conditionMap.put("listType", groupType);
				conditionMap.put("creatorID", userId);
			}

			// Optional filters are added only when non-empty, so an empty string from the client
			// means no filter rather than a match on the empty value.
			if (mediaTypeFilter != null && !mediaTypeFilter.equals("")) {
				conditionMap.put("media_type_filter", mediaTypeFilter);
			}

			if (filterDeviceType != null && !filterDeviceType.equals("")) {
				conditionMap.put("deviceType", filterDeviceType);
			}
			if (filterDeviceTypeVersion != null && !filterDeviceTypeVersion.equals("")) {
				conditionMap.put("deviceTypeVersion", filterDeviceTypeVersion);
			}

			// The approval setting is read per organization: the organization name of the login
			// user gives the org group id, and the server setup for that id holds
			// CONTENTS_APPROVAL_ENABLE.
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
			long orgId = userGroupInfo.getOrgGroupIdByName(orgName);
			ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
			Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
			boolean contentsApprovalEnable = false;
			if (infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null) {
				contentsApprovalEnable = (boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");
			}
			// With isMain equal to "true" (any case) and approval on, users without content
			// approval authority get isContentApprove set. Any other isMain value, null included,
			// shows only APPROVED content when approval is on. With approval off neither key is
			// added.
			if (isMain != null && isMain.equalsIgnoreCase("true")) {
				AbilityUtils ability = new AbilityUtils();
				if (contentsApprovalEnable) {
					if (!ability.isContentApprovalAuthority()) {
						conditionMap.put("isContentApprove", true);
					}
				}
			} else {
				if (contentsApprovalEnable) {
					conditionMap.put("approval_status", "APPROVED");
				}
			}

			// Page and count both run after every condition is in place, so the approval keys
			// apply to both the rows and totalCount.
			List<Content> contentList = cmsDao.getContentListPage(conditionMap, startIndex, pageSize);

			List<ContentResource> list = new ArrayList<ContentResource>();
			for (int i = 0; i < contentList.size(); i++) {
				Content content = contentList.get(i);
				String deviceType = null;
				float deviceTypeVersion = 1.0f;
				// Stored device type first; otherwise it is derived by ContentUtils, and a
				// SQLException there fails the whole response.
				if (content.getDevice_type() != null && content.getDevice_type().equals("") == false) {
					deviceType = content.getDevice_type();
					deviceTypeVersion = content.getDevice_type_version();
				} else {
					try {
						Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);
						deviceType = (String) typeMap.get("deviceType");
						deviceTypeVersion = Float.parseFloat(typeMap.get("deviceTypeVersion").toString());
					} catch (SQLException e) {
						logger.error(e.getMessage().toString());
						responsebody.setStatus("Fail");
						responsebody.setErrorMessage(e.getMessage());
						return responsebody;
					}
				}

				ContentResource resource = new ContentResource();
				resource.setContentId(content.getContent_id());
				resource.setContentName(content.getContent_name().replaceAll("<", "&lt"));
				resource.setDeviceType(deviceType);
				resource.setDeviceTypeVersion(deviceTypeVersion);
				resource.setMediaType(content.getMedia_type());
				resource.setResolution(content.getResolution());

				// Play time
				String[] convertToSeconds = content.getPlay_time().split(":");
				// case of error to convert to 0 second.
				if (convertToSeconds.length == 1) {
					resource.setPlayTime(0L);
				} else {
					// Seconds from an H:M:S play time: "00:10:30" gives 0*3600 + 10*60 + 30 = 630;
					// a value without a colon counts as 0 seconds.
					resource.setPlayTime(Long.valueOf(convertToSeconds[0]) * 3600 + Long.valueOf(convertToSeconds[1]) * 60 + Long.valueOf(convertToSeconds[2]));
				}

				resource.setTotalSize(content.getTotal_size());

				// Modified date
				String modifyDate = content.getLast_modified_date().toString();
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date date = sd.parse(modifyDate);
					modifyDate = DateUtils.date2String(date, "yyyy-MM-dd HH:mm:ss");
				} catch (ParseException e) {
					logger.error("", e);
					responsebody.setStatus("Fail");
					responsebody.setErrorMessage(e.getMessage());
					return responsebody;
				}
				// The response date is produced by TimeUtil.getGMTTime from the raw last-modified
				// value.
				resource.setLastModifiedDate(TimeUtil.getGMTTime(content.getLast_modified_date()));

				resource.setShareFlag(content.getShare_flag());
				// Unlike listAllContent, the group id and the deleted flag are also returned for
				// each row.
				resource.setGroupId(content.getGroup_id());
				resource.setGroupName(content.getGroup_name());
				resource.setContentMetaData(content.getContent_meta_data());
				resource.setCreatorId(content.getCreator_id());
				resource.setThumbFileName(content.getThumb_file_name());
				resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + content.getThumb_file_id() + "&thumb_filename="
						+ URLEncoder.encode(content.getThumb_file_name(), "UTF-8") + "_MEDIUM.PNG");
				resource.setVersionId(content.getVersion_id());
				resource.setApprovalStatus(content.getApproval_status().toLowerCase());
				resource.setApprovalOpinion(content.getApproval_opinion());
				resource.setIsDeleted(content.getIs_deleted());

				list.add(resource);
			}
			// totalCount counts every content that matches the condition map, not the rows
			// returned in this page.
			int totalItems = cmsDao.getContentListCnt(conditionMap);

			responsebody.setTotalCount(totalItems);
			responsebody.setItems(list);
			responsebody.setStatus("Success");
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Runs the same content page query as listContent, then replaces each content with its active
	 * files, so items hold ContentFile rows while totalCount still counts contents. Example: a
	 * page of 2 contents with 3 and 1 active files returns 4 items and a totalCount equal to all
	 * matching contents. No approval condition is added here, and tagInputType is not passed.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public ResponseBody listContentFile(ContentFilter filter) throws Exception {
		ResponseBody responsebody = new ResponseBody<>();
		try {
			// filter - page, sort
			int startIndex = filter.getStartIndex();
			int pageSize = filter.getPageSize();
			String sortColumn = filter.getSortColumn();
			String sortOrder = filter.getSortOrder();
			String groupType = filter.getGroupType();
			String mediaType = filter.getMediaType();
			String groupId = filter.getGroupId();

			String searchText = filter.getSearchText();
			String selId = filter.getSelectId();
			String mediaTypeFilter = filter.getMediaTypeFilter();
			String endDate = filter.getEndDate();
			String startDate = filter.getStartDate();
			String filterDeviceType = filter.getDeviceType();
			String filterDeviceTypeVersion = filter.getDeviceTypeVersion();
			String category = filter.getCategory();
			String tag = filter.getTag();

			String isMain = filter.getIsMain();
			String isThumbnail = filter.getIsThumbnail();

			String[] tagFilter = null;

			// A comma-separated tag string becomes an array, such as "3,7" giving ["3", "7"]; null
			// or empty leaves no tag filter.
			if (tag != null && !tag.equals("")) {
				tagFilter = tag.split(",");
			}

			String userId = SecurityUtils.getLoginUserId();
			boolean canReadUnshared = false;
			boolean canEditOthers = false;
			try {
				canReadUnshared = this.isContentManageAuthority(userId);
			} catch (Exception e) {
				logger.error(e.getMessage().toString());
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(e.getMessage());
				return responsebody;
			}

			Map conditionMap = new HashMap();

			conditionMap.put("sortColumn", sortColumn);
			conditionMap.put("sortOrder", sortOrder);
			conditionMap.put("searchText", searchText);
			conditionMap.put("mediaType", mediaType);
			conditionMap.put("isMain", isMain);
			conditionMap.put("content_type", "CONTENT");
			conditionMap.put("isSelectContent", null);
			conditionMap.put("creatorID", "admin");
			conditionMap.put("canReadUnshared", canReadUnshared);
			conditionMap.put("searchID", "-1");
			conditionMap.put("selId", selId);
			conditionMap.put("startDate", startDate);
			conditionMap.put("endDate", endDate);
			conditionMap.put("searchCreator", "");
			conditionMap.put("category", category);
			conditionMap.put("tagFilter", tagFilter);

			// isUsedContent TRUE selects used content and FALSE selects unused content, both
			// ignoring case; null or any other value adds no usage filter.
			if ("TRUE".equalsIgnoreCase(filter.getIsUsedContent())) {
				conditionMap.put("contentUsingStatusFilter", "used_content");

			} else if ("FALSE".equalsIgnoreCase(filter.getIsUsedContent())) {
				conditionMap.put("contentUsingStatusFilter", "unused_content");

			}

			// groupType must be non-null; for USER and ORGAN the edit-others check picks viewRange
			// all or shared.
			if (groupType.equalsIgnoreCase("USER") || groupType.equalsIgnoreCase("ORGAN")) {
				canEditOthers = cInfo.getCanEditOthers(userId, groupType, null);
				if (canEditOthers) {
					conditionMap.put("viewRange", "all");
				} else {
					conditionMap.put("viewRange", "shared");
				}
			}

			if (groupType.equalsIgnoreCase("USER")) {
				conditionMap.put("creatorID", userId);
			} else if (groupType.equalsIgnoreCase("GROUPED")) {
				conditionMap.put("creatorID", userId);
				conditionMap.put("groupID", groupId);
				conditionMap.put("listType", groupType);
			} else if (groupType.equalsIgnoreCase("SUBMITTED")) {
				conditionMap.put("creatorID", userId);
				conditionMap.put("groupID", groupId);
				conditionMap.put("listType", groupType);
			} else {
				conditionMap.put("groupID", groupId);
				conditionMap.put("listType", groupType);
				conditionMap.put("creatorID", userId);
			}

			if (mediaTypeFilter != null && !mediaTypeFilter.equals("")) {
				conditionMap.put("media_type_filter", mediaTypeFilter);
			}

			if (filterDeviceType != null && !filterDeviceType.equals("")) {
				conditionMap.put("deviceType", filterDeviceType);
			}
			if (filterDeviceTypeVersion != null && !filterDeviceTypeVersion.equals("")) {
				conditionMap.put("deviceTypeVersion", filterDeviceTypeVersion);
			}

			// The page is taken over contents, so pageSize limits contents and the number of
			// returned files can be larger or smaller.
			List<Content> contentList = cmsDao.getContentListPage(conditionMap, startIndex, pageSize);

			List<ContentFile> list = new ArrayList<ContentFile>();
			for (int i = 0; i < contentList.size(); i++) {
				Content content = contentList.get(i);
				String deviceType = null;
				float deviceTypeVersion = 1.0f;
				if (content.getDevice_type() != null && content.getDevice_type().equals("") == false) {
					deviceType = content.getDevice_type();
					deviceTypeVersion = content.getDevice_type_version();
				} else {
					try {
						Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);
						deviceType = (String) typeMap.get("deviceType");
						deviceTypeVersion = Float.parseFloat(typeMap.get("deviceTypeVersion").toString());
					} catch (SQLException e) {
						logger.error(e.getMessage().toString());
						responsebody.setStatus("Fail");
						responsebody.setErrorMessage(e.getMessage());
						return responsebody;
					}
				}

				String contentId = content.getContent_id();

				List<ContentFile> contentFileList = null;
				// isThumbnail FALSE and TRUE pass false and true to getActiveFileListByType; null
				// or any other value takes every active file of the content.
				if (isThumbnail != null && "FALSE".equalsIgnoreCase(isThumbnail)) {
					contentFileList = cmsDao.getActiveFileListByType(contentId, false);

				} else if (isThumbnail != null && "TRUE".equalsIgnoreCase(isThumbnail)) {
					contentFileList = cmsDao.getActiveFileListByType(contentId, true);
				} else {
					contentFileList = cmsDao.getActiveFileList(contentId);
				}

				// Files of all contents on the page are appended in page order into one flat list.
				list.addAll(contentFileList);

			}
			int totalItems = cmsDao.getContentListCnt(conditionMap);

			responsebody.setTotalCount(totalItems);
			responsebody.setItems(list);
			responsebody.setStatus("Success");
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public ResponseBody updateContentFile(String contentId, HttpServletRequest request) throws SQLException {

		ResponseBody responsebody = new ResponseBody<>();

		try {
			// This local cmsDao is a ContentInfo and hides the ContentDao field of the same name
			// for the rest of the method.
			ContentInfo cmsDao = ContentInfoImpl.getInstance();
			UserInfo uInfo = UserInfoImpl.getInstance();
			String userId = SecurityUtils.getLoginUserId();
			long orgCreatorId;
			try {
				// The root id is looked up before the existence check and is stored later as
				// org_creator_id; a SQLException from either call returns Fail.
				orgCreatorId = cmsDao.getRootId(userId);

				if (cmsDao.isExistContentID(contentId) == false) {
					logger.error("[REST][CONTENT][updateContentFile] Content id is not exist! ");

					responsebody.setStatus("Fail");
					responsebody.setErrorMessage("[REST][CONTENT][updateContentFile] Content id is not exist! ");
					return responsebody;
				}

			} catch (SQLException e1) {
				logger.error(e1.getMessage());
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(e1.getMessage());
				return responsebody;
			}

			// A request that is not multipart returns with the RES909 error code and message,
			// without setting a status.
			if (!ServletFileUpload.isMultipartContent(request)) {
				responsebody.setErrorCode(ExceptionCode.RES909[0]);
				responsebody.setErrorMessage(ExceptionCode.RES909[2]);
				return responsebody;
			}

			String CONTENTS_HOME = null;
			String THUMBNAIL_HOME = null;

			try {
				// CONTENTS_HOME gets contents_home appended and its forward slashes turned into
				// the platform separator; THUMBNAIL_HOME only has its separators converted.
				CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
				THUMBNAIL_HOME = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar);
			} catch (ConfigException e) {
				logger.error(e.getMessage());
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(e.getMessage());
				return responsebody;
			}
			// File.mkdir creates a single level, so the configured CONTENTS_HOME parent must
			// already exist for contents_home to be created.
			File cmsHome = SecurityUtils.getSafeFile(CONTENTS_HOME);
			if (!cmsHome.exists()) {
				cmsHome.mkdir();
			}

			ContentCodeInfo codeDao = ContentCodeInfoImpl.getInstance();
			FileManager fileManager = FileManagerImpl.getInstance();
			boolean bExistFile = false;
			try {

				// The cast requires that Spring's multipart handling wrapped the request; any
				// other request type throws ClassCastException, which the catch below turns into
				// Fail.
				DefaultMultipartHttpServletRequest multipartRequest = (DefaultMultipartHttpServletRequest) request;
				Map<String, MultipartFile> map = multipartRequest.getFileMap();

				// Only the part named file is read; a request without it fails with the empty file
				// message.
				MultipartFile multipartFile = map.get("file");

				if (multipartFile == null) {
					logger.error("[REST][CONTENT][updateContentFile] Empty file info! ");

					responsebody.setStatus("Fail");
					responsebody.setErrorMessage("[REST][CONTENT][updateContentFile] Empty file info! ");
					return responsebody;
				}

				// Locking on this instance serializes the duplicate check, the file write and the
				// database inserts against other uploads through the same bean.
				synchronized (ContentServiceImpl.this) {
					if (multipartFile.isEmpty()) {
						logger.error("[REST][CONTENT][updateContentFile] Empty file info! ");

						responsebody.setStatus("Fail");
						responsebody.setErrorMessage("[REST][CONTENT][updateContentFile] Empty file info! ");
						return responsebody;
					}

					// A fresh upper-case UUID names the directory the upload is first written to;
					// it is replaced by the stored file's id when a duplicate is found.
					String fileID = UUID.randomUUID().toString().toUpperCase();
					String fileName = multipartFile.getOriginalFilename();

					// The extension is the text after the last dot and the name is the text before
					// it: clip.final.mp4 gives mp4 and clip.final. A name with no dot makes
					// substring(0, -1) throw, which ends in Fail.
					String fext = fileName.substring(fileName.lastIndexOf(".") + 1,
							fileName.length()); // file extension
					String contentName = fileName.substring(0,
							fileName.lastIndexOf(".")); // file name without
														// extension

					String mediaType = null;

					System.out.println("start! contentName : " + contentName
							+ " contentId : " + contentId);
					// The media type is looked up for the upper-cased extension; an empty result
					// rejects the upload with the file name in the message.
					mediaType = StrUtils.nvl(codeDao
							.getMediaTypeByFileType(fext.toUpperCase()));
					if (mediaType != null && mediaType
							.length() == 0) {
						responsebody.setStatus("Fail");
						responsebody.setErrorMessage(
								"doNotSupportContentList : " + fileName);
						return responsebody;
					}

					long fileSize = multipartFile.getSize();

					// make file (path : "contents_home/{fileId}/")
					File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator
							+ fileID + File.separator + fileName, null));
					// Writes go to CONTENTS_HOME/<fileID>/<fileName>, and only that last directory
					// level is created here.
					file.getParentFile().mkdir(); // create directory
					InputStream is = multipartFile.getInputStream();
					OutputStream os = new FileOutputStream(file.getAbsoluteFile());
					try {
						// Both streams are closed in finally whether the copy succeeds or throws;
						// a copy failure is logged and passed on.
						IOUtils.copy(is, os);
					} catch (Exception e) {
						logger.error(e);
						throw e;
					} finally {
						os.close();
						is.close();
					}

					// hash
					String hashId = getHash(file);
					// The hash computed just above by getHash is the key that, with file name and
					// size, identifies a duplicate file.
					String strmUrl = null;
					String thumbnailFileId = null;
					List fileListToSave = new ArrayList();
					boolean createThumbnail = true;
					// check STRM file
					if (mediaType.equalsIgnoreCase("STRM")) {
						// A STRM upload is a text file whose whole content is read as the
						// streaming URL; read errors are only logged and leave strmUrl null, so no
						// URL setting is written later.
						BufferedReader br = null;
						try {
							char[] c = new char[(int) file.length()];

							br = new BufferedReader(new FileReader(file));
							br.read(c);
							strmUrl = new String(c);
						} catch (FileNotFoundException e) {
							logger.error("", e);
						} catch (Exception e) {
							logger.error("", e);
						} finally {
							try {
								br.close();
							} catch (IOException e) {
								logger.error("", e);
							}
						}
					}

					// check duplicated file
					if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
						// A duplicate means a file row with the same name, size and hash is
						// already registered.
						bExistFile = true;
					}

					try {
						// The new version id is one above the current maximum for this content, so
						// a maximum of 3 gives version 4; the group of the existing content is
						// kept.
						long versionId = cmsDao.getMaxContentVersionId(contentId) + 1;
						long existGroupId = cmsDao.getGroupId(contentId);

						Content content = new Content();

						String thumbFileId = null;
						// if exist file then delete tmp file and update DB
						if (bExistFile) {
							// try to delete file
							file.delete();

							// For a duplicate, the just-written copy is deleted and the id and
							// path of the stored copy are used instead. If that stored main file
							// already has a thumbnail row, its id and name are reused and
							// createThumbnail becomes false.
							fileID = cmsDao.getFileIDByHash(fileName,
									fileSize, hashId);
							file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME
									+ File.separatorChar + fileID
									+ File.separatorChar + fileName, null));
							thumbFileId = cmsDao.getThumbIdByMainFileId(fileID);
							if (thumbFileId != null) {
								ContentFile thumbFile = cmsDao.getFileInfo(thumbFileId);
								content.setThumb_file_id(thumbFileId);
								content.setThumb_file_name(thumbFile.getFile_name());
								createThumbnail = false;
							}
						} else {
							// New file row; the listed video extensions, compared ignoring case,
							// are marked for streaming with Y and every other extension with N.
							ContentFile cmsContentFile = new ContentFile();
							if (fext.equalsIgnoreCase("mpeg")
									|| fext.equalsIgnoreCase("mpg")
									|| fext.equalsIgnoreCase("wmv")
									|| fext.equalsIgnoreCase("avi")
									|| fext.equalsIgnoreCase("mov")
									|| fext.equalsIgnoreCase("mp4")
									|| fext.equalsIgnoreCase("asf"))
								cmsContentFile.setIs_streaming("Y");
							else
								cmsContentFile.setIs_streaming("N");
							cmsContentFile.setFile_id(fileID);
							cmsContentFile.setHash_code(hashId);
							cmsContentFile.setFile_type("MAIN");
							cmsContentFile.setFile_name(fileName);
							cmsContentFile.setFile_size(fileSize);
							cmsContentFile.setCreator_id(userId);
							cmsContentFile.setFile_path(CONTENTS_HOME
									+ File.separator + fileID);

							// The main file row is inserted here, before the version row exists,
							// and is also queued in fileListToSave.
							cmsDao.addFile(cmsContentFile);
							fileListToSave.add(cmsContentFile);
						}
						// The version is built with share flag 1, empty meta data, the uploader's
						// root group as organization and the whole upload size as total size.
						content.setMain_file_id(fileID);
						content.setMain_file_Extension(fext.toUpperCase());
						content.setContent_id(contentId);
						content.setVersion_id(versionId);
						content.setCreator_id(userId);
						content.setMedia_type(mediaType);
						content.setGroup_id(existGroupId);
						content.setShare_flag(1);
						content.setContent_meta_data("");
						content.setOrganization_id(uInfo
								.getRootGroupIdByUserId(userId));
						content.setTotal_size(fileSize);
						// The version starts inactive with N and is switched on only at the end
						// through setActiveVersionForUploader.
						content.setIs_active("N");
						content.setOrg_creator_id(String.valueOf(orgCreatorId));

						// Sound content always uses the fixed SOUND thumbnail. The extension test
						// for MP3 is case-sensitive, so only an upper-case MP3 takes the path with
						// the getMP3PlayTime fallback; other sound files rely on getFileMeta
						// alone.
						if (content.getMedia_type().equalsIgnoreCase("SOUND")) {
							content.setThumb_file_id("SOUND_THUMBNAIL");
							content.setThumb_file_name("SOUND_THUMBNAIL.PNG");
							if (fext.equals("MP3")) {
								try {
									String[] fileMeta = fileManager
											.getFileMeta(file);
									if (fileMeta[0] != null) {
										String play_time = fileMeta[0];
										// A play time longer than 8 characters is split into
										// HH:MM:SS and the rest after the character at index 8:
										// "00:03:25.480" gives play time "00:03:25" and
										// milliseconds "480".
										if (play_time.length() > 8) {
											content.setPlay_time(play_time
													.substring(0, 8));
											content.setPlay_time_milli(
													play_time.substring(9,
															play_time.length()));
										} else
											content.setPlay_time(play_time);
									} else {
										String play_time = fileManager
												.getMP3PlayTime(file);
										if (play_time.length() > 8) {
											content.setPlay_time(play_time
													.substring(0, 8));

											content.setPlay_time_milli(
													play_time.substring(9,
															play_time.length()));
										} else
											content.setPlay_time(play_time);
									}
								} catch (Exception e) {
									// Any failure while reading MP3 metadata leaves an empty play
									// time instead of failing the upload.
									content.setPlay_time("");
								}
							} else {
								String[] fileMeta = fileManager.getFileMeta(file);
								if (fileMeta[0] != null) {
									String play_time = fileMeta[0];
									if (play_time.length() > 8) {
										content.setPlay_time(play_time.substring(0, 8));
										content.setPlay_time_milli(play_time.substring(9, play_time.length()));
									} else
										content.setPlay_time(play_time);
								} else
									content.setPlay_time("");
							}
						} else if (content.getMedia_type().equalsIgnoreCase("IMAGE") || content.getMedia_type().equalsIgnoreCase("MOVIE")) {
							// A new thumbnail id is drawn unless the duplicate branch found an
							// existing thumbnail, whose id is then reused.
							if (createThumbnail) {
								thumbnailFileId = UUID.randomUUID().toString().toUpperCase();
							} else {
								thumbnailFileId = thumbFileId;
							}
							// thumbnail
							Map<String, Object> thumbnailMap = fileManager.createThumbnailFile(file, thumbnailFileId, content);

							// createThumbnailFile reports through a map: status error aborts the
							// update, while resolution, playTime and file are optional and checked
							// one by one.
							if (thumbnailMap != null && thumbnailMap.get("status") != null && thumbnailMap.get("status").equals("error")) {
								throw new Exception("error create thumbnail");
							}
							if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
								content.setResolution((String) thumbnailMap.get("resolution"));
							}
							if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {
								String play_time = (String) thumbnailMap.get("playTime");
								if (play_time.length() > 8) {
									content.setPlay_time(play_time.substring(0, 8));
									content.setPlay_time_milli(play_time.substring(9, play_time.length()));
								} else {
									content.setPlay_time(play_time);
								}
							}
							File thumbnail = null;
							if (thumbnailMap != null && thumbnailMap.get("file") != null) {
								thumbnail = (File) thumbnailMap.get("file");
							}

							// put thumbnail info
							String thumbHash = FileUtils.getHash(thumbnail);
							// A null thumbnail hash selects the shared NOIMAGE thumbnail.
							// Otherwise, a registered thumbnail with the same name, size and hash
							// lends its file id, so identical images share one thumbnail row.
							if (thumbHash == null) {
								content.setThumb_file_id("NOIMAGE_THUMBNAIL");
								content.setThumb_file_name("NOIMAGE_THUMBNAIL.PNG");
							} else {
								// two same image file?
								if (cmsDao.isExistFileByHash(fileName + ".png", thumbnail
										.length(), thumbHash))
									thumbnailFileId = cmsDao.getFileIDByHash(fileName + ".png",
											thumbnail.length(), thumbHash);

								content.setThumb_file_id(thumbnailFileId);
								content.setThumb_file_name(fileName + ".png");
							}

							// if exist same thumbnail, don't add to file table
							boolean addThumbFile = true;
							ContentFile cmsThumbFile = new ContentFile();
							File fileCmsHome = SecurityUtils.getSafeFile(THUMBNAIL_HOME);
							// An existing THUMBNAIL_HOME/<thumbnail id> entry means this thumbnail
							// was produced before; then no thumbnail row is added and none of the
							// image variants below is written.
							File thumbnailFileChk = new File(SecurityUtils.directoryTraversalChecker(THUMBNAIL_HOME + "/" + thumbnailFileId, null));
							if (thumbnailFileChk.exists()) {
								addThumbFile = false;
							}
							// add thumbfile
							if (addThumbFile) {
								// Thumbnail rows in the update path are created by SYSTEM, and
								// their path is CONTENTS_HOME/<thumbnail id>.
								cmsThumbFile.setFile_id(thumbnailFileId);
								cmsThumbFile.setHash_code(thumbHash);
								cmsThumbFile.setFile_type("THUMBNAIL");
								cmsThumbFile.setFile_name(fileName + ".png");
								cmsThumbFile.setFile_size(thumbnail.length());
								cmsThumbFile.setCreator_id("SYSTEM");
								cmsThumbFile.setFile_path(CONTENTS_HOME + File.separator + thumbnailFileId);
								cmsDao.addFile(cmsThumbFile);
								if (cmsThumbFile != null)
									fileListToSave.add(cmsThumbFile);

								// arr_file_list is set only in this branch, so versions that reuse
								// a thumbnail or have another media type carry no file list.
								content.setArr_file_list(fileListToSave);
								if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
									content.setResolution((String) thumbnailMap.get("resolution"));
								}
								if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {
									String play_time = (String) thumbnailMap.get("playTime");
									if (play_time.length() > 8) {
										content.setPlay_time(play_time.substring(0, 8));
										content.setPlay_time_milli(play_time.substring(9, play_time.length()));
									} else {
										content.setPlay_time(play_time);
									}
								}
								try {

									// The thumbnail root and the per-thumbnail directory are
									// created one level each; a failed mkdir is only logged, and
									// the later image write then fails into the catch below.
									if (fileCmsHome.exists() == false) {
										boolean fSuccess = fileCmsHome.mkdir();
										if (!fSuccess) {
											logger.error("mkdir Fail");
										}
									}
									String filePath = THUMBNAIL_HOME
											+ File.separator
											+ content.getThumb_file_id();
									File fileCmsFile = SecurityUtils.getSafeFile(filePath);
									if (fileCmsFile.exists() == false) {
										boolean fSuccess = fileCmsFile.mkdir();
										if (!fSuccess) {
											logger.error("mkdir Fail");
										}
									}
									// The source is CONTENTS_HOME/<thumb id>/<name>.png, and the
									// variants go to THUMBNAIL_HOME/<thumb file id>/<name>.png
									// with _SMALL.PNG and _MEDIUM.PNG suffixes.
									String image_url = CONTENTS_HOME + "/"
											+ content.getThumb_file_id() + "/"
											+ content.getThumb_file_name();
									String thumb_url = THUMBNAIL_HOME + "/"
											+ cmsThumbFile.getFile_id() + "/"
											+ cmsThumbFile.getFile_name();
									File checkFile = SecurityUtils.getSafeFile(thumb_url);
									// Variants are drawn only while the full-size target does not
									// exist; a missing source file skips drawing without an error.
									if (checkFile.exists() == false) {
										File thumbFile = SecurityUtils.getSafeFile(image_url);
										if (thumbFile.exists()) {
											BufferedImage bufferedImage = ImageIO.read(thumbFile);
											if (bufferedImage != null) {
												int orgWidth = bufferedImage.getWidth();
												int orgHeight = bufferedImage.getHeight();
												// Target boxes are 165x109 for medium and 50x38 for
												// small; the side with the larger integer ratio is
												// kept and the other is scaled. A 1920x1080 image
												// gives 1920/165=11 against 1080/109=9, so the
												// medium height becomes 165*1080/1920=92, giving
												// 165x92.
												int smallWidth = 50;
												int smallHeight = 38;
												int mediumWidth = 165;
												int mediumHeight = 109;

												// Integer division decides the branch, so small
												// images compare 0 with 0 and take the else branch:
												// a 100x80 image gives a medium width of
												// 109*100/80=136, which is larger than the source.
												// Odd results are raised by one to the next even
												// number, so a width of 61 becomes 62.
												if ((orgWidth / mediumWidth) > (orgHeight / mediumHeight)) {
													mediumHeight = mediumWidth * orgHeight / orgWidth;
													if ((mediumHeight % 2) != 0)
														mediumHeight++;
												} else {
													mediumWidth = mediumHeight
															* orgWidth / orgHeight;
													if ((mediumWidth % 2) != 0)
														mediumWidth++;
												}
												if ((orgWidth / smallWidth) > (orgHeight / smallHeight)) {
													smallHeight = smallWidth * orgHeight / orgWidth;
													if ((smallHeight % 2) != 0)
														smallHeight++;
												} else {
													smallWidth = smallHeight * orgWidth / orgHeight;
													if ((smallWidth % 2) != 0)
														smallWidth++;
												}

												// Very thin images can compute a side of 0, so every
												// side is raised to at least 1 pixel before
												// resizing.
												if (mediumWidth < 1)
													mediumWidth = 1;
												if (mediumHeight < 1)
													mediumHeight = 1;
												if (smallWidth < 1)
													smallWidth = 1;
												if (smallHeight < 1)
													smallHeight = 1;

												File thumb_File = SecurityUtils.getSafeFile(thumb_url);
												File thumb_smallFile = SecurityUtils.getSafeFile(thumb_url + "_SMALL.PNG");
												File thumb_mediumFile = SecurityUtils.getSafeFile(thumb_url + "_MEDIUM.PNG");
												// Three PNG files are written: one at the original
												// size, then the small and medium copies at the
												// computed sizes.
												ImageIO.write(
														fileManager
																.createResizedCopy(
																		bufferedImage,
																		orgWidth,
																		orgHeight),
														"PNG", thumb_File);
												ImageIO.write(
														fileManager
																.createResizedCopy(
																		bufferedImage,
																		smallWidth,
																		smallHeight),
														"PNG", thumb_smallFile);
												ImageIO.write(
														fileManager
																.createResizedCopy(
																		bufferedImage,
																		mediumWidth,
																		mediumHeight),
														"PNG", thumb_mediumFile);

												// The HD thumbnail uses the ContentConstants HD
												// width and height with the _HD.PNG suffix; an error
												// status there is only logged and does not stop the
												// update.
												Map<String, Object> hdThumbnailMap = fileManager.createThumbnailFile(file, THUMBNAIL_HOME,
														thumbnailFileId, content, ContentConstants.HD_THUMB_WIDTH, ContentConstants.HD_THUMB_HEIGHT, "_HD.PNG");

												if (hdThumbnailMap != null && hdThumbnailMap.get("status") != null
														&& hdThumbnailMap.get("status").equals("error")) {
													logger.error("HD Thumbnail create error.");
												}

											} else {
												logger.error("[REST][CONTENT][updateContentFile] null thumbnail image : " + thumbFile.getPath());
												// ImageIO returns null for a file it cannot decode;
												// the null is turned into an exception so the catch
												// below fails the upload.
												throw new NullPointerException();
											}
										}

									}
								} catch (Exception e) {
									// Every failure while drawing variants is replaced by a new
									// exception, so only the text error create thumbnail! reaches
									// the caller's response.
									logger.error("[REST][CONTENT][updateContentFile] error create thumbnail");
									throw new Exception("error create thumbnail!");
								}
							}
						} else {
							// STRM writes the URL read from the uploaded text into the URL setting
							// of this content, provided reading it succeeded.
							if (content.getMedia_type().equalsIgnoreCase("STRM")) {
								if (strmUrl != null) {
									cmsDao.updateUrlSetting(content.getContent_id(), content.getContent_name(), strmUrl);
								}
								content.setThumb_file_id("STRM_THUMBNAIL");
								content.setThumb_file_name("STRM_THUMBNAIL.PNG");
							} else if (content.getMedia_type().equalsIgnoreCase("OFFICE")) {
								content.setThumb_file_id("OFFICE_THUMBNAIL");
								content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
								// The fixed-thumbnail types also set thumbnailFileId, so the
								// version is mapped to that shared thumbnail id below.
								thumbnailFileId = "OFFICE_THUMBNAIL";
							} else if (content.getMedia_type().equalsIgnoreCase("FLASH")) {
								content.setThumb_file_id("FLASH_THUMBNAIL");
								content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
								thumbnailFileId = "FLASH_THUMBNAIL";
							} else if (content.getMedia_type().equalsIgnoreCase("PDF")) {
								content.setThumb_file_id("PDF_THUMBNAIL");
								content.setThumb_file_name("PDF_THUMBNAIL.PNG");
								thumbnailFileId = "PDF_THUMBNAIL";
							} else {
								content.setThumb_file_id("ETC_THUMBNAIL");
								content.setThumb_file_name("ETC_THUMBNAIL.PNG");
								thumbnailFileId = "ETC_THUMBNAIL";
							}
						}

						logger.info("[REST][CONTENT][updateContentFile] content update! contentId : " + contentId
								+ " new version : " + versionId + " fileId : " + fileID);
						// The version row is inserted first, then the main and thumbnail mappings
						// for that version, and only then is it activated, so a version becomes
						// active after its files are mapped.
						cmsDao.addContentVersionInfo(content);
						cmsDao.addMapContentFile(contentId, versionId, fileID);

						// A path that left thumbnailFileId null, such as SOUND or STRM, maps the
						// version to ETC_THUMBNAIL.
						if (thumbnailFileId == null)
							thumbnailFileId = "ETC_THUMBNAIL";
						cmsDao.addMapContentFile(contentId, versionId, thumbnailFileId);
						cmsDao.setActiveVersionForUploader(contentId, versionId, true);

					} catch (Exception e) {

						logger.error("[REST][CONTENT][updateContentFile] fail update content error : " + e.getMessage(), e);
						throw e;
					}

				}
			} catch (Exception e) {
				// Any failure inside the upload block returns Fail with that exception's message
				// and skips the detail lookup.
				logger.error(e.getMessage());
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(e.getMessage());
				return responsebody;
			}

			// On success the current detail is returned; if it cannot be built, items is null
			// while the status is still Success.
			ContentResource resource = this.getContentDetail(contentId);
			responsebody.setItems(resource);
			responsebody.setStatus("Success");

		} catch (Exception e) {
			logger.error(e.getMessage());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Deletes each comma-separated content id that ContentInfo reports as deletable, and for the
	 * others collects the playlists, schedules and events that still use them. One sessionId is
	 * shared by every deletability check and delete call of this request. A failed permission or
	 * organization check on any id throws and ends the request as Fail, and ids after it are not
	 * processed.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public ResponseBody deleteContent(String contentId) throws SQLException {
		ResponseBody responsebody = new ResponseBody<>();
		ContentDeleteResource resource = new ContentDeleteResource();
		String content_list = contentId;
		ContentLog log = new ContentLog();
		LogInfoImpl iInfo = LogInfoImpl.getInstance();
		String userId = SecurityUtils.getLoginUserId();
		List<String> deletedContentIds = new ArrayList<String>();

		// used content
		List<List<ContentRefPlaylist>> refPlaylistList = new ArrayList<List<ContentRefPlaylist>>();
		List<List<ContentRefSchedule>> refScheduleList = new ArrayList<List<ContentRefSchedule>>();
		List<List<ContentRefEvent>> refEventList = new ArrayList<List<ContentRefEvent>>();
		ArrayList<String> contentNameList = new ArrayList<String>();

		TagInfo tagInfo = TagInfoImpl.getInstance();
		CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();

		try {
			// cnt counts undeletable ids; any non-zero value switches the result to the undelete
			// report.
			int cnt = 0;
			String undeletableContentIds = "";

			if (content_list != "") {
				// Ids are split on commas without trimming, so "A, B" yields "A" and " B" with the
				// space kept.
				String[] aval = content_list.split(",");
				String sessionId = UUID.randomUUID().toString();
				List<Long> triggerTagList = new ArrayList<Long>();
				// Read permission on each content is checked through SecurityUtils before anything
				// about it is changed.
				for (int i = 0; i < aval.length; i++) {

					// check read authority
					if (!SecurityUtils.checkReadPermissionWithOrgAndId("Content", aval[i]))
						throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "content read");
					Content curContent = cInfo.getContentAndFileActiveVerInfo(aval[i]);

					// Users whose root group id is 0 pass for every organization; any other user
					// may only touch content whose organization id equals their own root group id.
					// Ids without an active version skip this check.
					if (curContent != null) {
						// check root group ID
						if (SecurityUtils.getLoginUser().getRoot_group_id().longValue() != 0L
								&& SecurityUtils.getLoginUser().getRoot_group_id().longValue() != curContent.getOrganization_id()) {
							throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
						}

					}

					// isDeletableContent decides per id: true goes on to deleteContent, and false
					// records the id as undeletable with its names and references.
					if (cInfo.isDeletableContent(aval[i], sessionId) == true) {
						// delete content
						if (cInfo.deleteContent(aval[i], userId, sessionId) > 0) {
							// delete tag
							List<TagEntity> tagList = tagInfo.getContentTagList(aval[i]);
							// Tags, categories and FTP/CIFS settings are cleaned only when
							// deleteContent reports at least one affected row. Tag ids are
							// gathered without repeats across every deleted content and passed in
							// a single setPlaylistTrigger call after the loop.
							if (tagList != null && tagList.size() > 0) {
								for (TagEntity tag : tagList) {
									if (!triggerTagList.contains((long) tag.getTag_id())) {
										triggerTagList.add(Long.valueOf(tag.getTag_id()));
									}

								}

								tagInfo.deleteTagInfoFromContentId(aval[i]);
							}

							// delete category
							categoryInfo.deleteCategoryFromContentId(aval[i]);

							// FTP and CIFS settings are not removed; they are marked as deleted
							// with the flag Y when any exist for the content.
							List ftpList = cInfo.getFtpContentSettingByContentId(aval[i]);
							List cifsList = cInfo.getCifsContentSettingByContentId(aval[i]);

							if (ftpList != null && ftpList.size() > 0) {
								cInfo.updateFtpSettingAsDeleted(aval[i], "Y");
							}
							if (cifsList != null && cifsList.size() > 0) {
								cInfo.updateCifsSettingAsDeleted(aval[i], "Y");
							}

							// Only ids whose delete affected rows are listed as deleted.
							deletedContentIds.add(aval[i]);
						}
					} else {
						// Undeletable ids build a comma list, so B then D gives "B,D", and each
						// name is passed through StrUtils.cutCharLen with the length argument 25.
						cnt++;

						if (undeletableContentIds != "") {
							undeletableContentIds += ",";
						}
						undeletableContentIds += aval[i];
						contentNameList.add(StrUtils.cutCharLen(cInfo.getContentName(aval[i]), 25));
						// A reference list gains one inner list per undeletable id that actually
						// has references; ids with none add nothing, so inner lists do not line up
						// by index with undeletableContentIds or contentNameList.
						setRefPlaylistList(aval[i], refPlaylistList, "PREMIUM");
						setRefScheduleList(aval[i], refScheduleList, "PREMIUM");
						setRefEventList(aval[i], refEventList);
					}
				}

				// The trigger call runs once for the whole request, and only when at least one
				// deleted content had tags.
				if (triggerTagList.size() > 0) {
					tagInfo.setPlaylistTrigger(triggerTagList);
				}
			}

			// If even one id was undeletable, the status is undelete and deletedContentIds is not
			// returned, although deletable ids in the same request were still deleted. Otherwise
			// the status is success with the deleted ids.
			if (cnt > 0) {
				resource.setUndeletableContentIds(undeletableContentIds);
				resource.setContentNameList(contentNameList);
				resource.setRefPlaylists(refPlaylistList);
				resource.setRefSchedules(refScheduleList);
				resource.setRefEvents(refEventList);
				resource.setStatus("undelete");
			} else {
				resource.setDeletedContentIds(deletedContentIds);
				resource.setStatus("success");
			}

			responsebody.setItems(resource);
			responsebody.setStatus("Success");

		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Deletes every listed content without a deletability test. For each id the permission and
	 * organization checks run first, then the DeleteContentUtils checks for playlist, schedule,
	 * convert table, DLK and event condition, then the delete itself with tag and category
	 * cleanup. FTP and CIFS settings are not touched here, unlike deleteContent.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public ResponseBody forceDeleteContent(String contentId) throws SQLException {
		ResponseBody responsebody = new ResponseBody<>();
		ContentDeleteResource resource = new ContentDeleteResource();

		UserContainer userContainer = SecurityUtils.getUserContainer();
		LogInfoImpl iInfo = LogInfoImpl.getInstance();
		ContentLog log = new ContentLog();
		String sessionId = UUID.randomUUID().toString();

		String content_list = contentId;
		String[] aval = null;
		List<String> deletedContentIds = new ArrayList<String>();

		try {
			// An empty string skips the loop and still reports success with no deleted ids; a null
			// argument throws and is reported as Fail.
			if (content_list.length() > 0) {
				List<Long> triggerTagList = new ArrayList<Long>();
				TagInfo tagInfo = TagInfoImpl.getInstance();
				CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();

				// The fixed text mobile is passed as the address argument of the playlist,
				// schedule and DLK checks.
				String ipAddress = "mobile";
				aval = content_list.split(",");
				for (int i = 0; i < aval.length; i++) {

					// check read authority
					if (!SecurityUtils.checkReadPermissionWithOrgAndId("Content", aval[i]))
						throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "content read");
					// Users with root group 0 pass for any organization; others are refused for
					// content of another organization, and ids without an active version skip the
					// organization test.
					Content curContent = cInfo.getContentAndFileActiveVerInfo(aval[i]);
					// check root group ID
					if (curContent != null && SecurityUtils.getLoginUser().getRoot_group_id().longValue() != 0L
							&& SecurityUtils.getLoginUser().getRoot_group_id().longValue() != curContent.getOrganization_id()) {
						throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
					}
					// These checks run before deleteContent, and any exception they throw ends the
					// whole request as Fail at this id.
					DeleteContentUtils.checkContentFromPlaylist(aval[i], ipAddress);
					DeleteContentUtils.checkContentFromSchedule(aval[i], ipAddress);
					DeleteContentUtils.checkContentFromConvertTable(aval[i]);
					DeleteContentUtils.checkContentFromDLK(aval[i], ipAddress);
					DeleteContentUtils.checkContentFromEventCondition(aval[i]);
					// Cleanup of tags and categories happens only when the delete reports affected
					// rows; tag ids are gathered without repeats and triggered once after the
					// loop.
					if (cInfo.deleteContent(aval[i], userContainer.getUser().getUser_id(), sessionId) > 0) {
						List<TagEntity> tagList = tagInfo.getContentTagList(aval[i]);
						if (tagList != null && tagList.size() > 0) {
							for (TagEntity tag : tagList) {
								if (!triggerTagList.contains((long) tag.getTag_id())) {
									triggerTagList.add(Long.valueOf(tag.getTag_id()));
								}
							}

							tagInfo.deleteTagInfoFromContentId(aval[i]);
						}

						// delete category
						categoryInfo.deleteCategoryFromContentId(aval[i]);

						deletedContentIds.add(aval[i]);
					}
				}
				if (triggerTagList.size() > 0) {
					tagInfo.setPlaylistTrigger(triggerTagList);
				}

			}

			resource.setDeletedContentIds(deletedContentIds);
			resource.setStatus("success");
			responsebody.setItems(resource);
			responsebody.setStatus("Success");

		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Sets the same status and opinion on every id of the comma-separated list, one
	 * setApprovalStatus call per id; only Content Manage Authority holders may call it. An empty
	 * id string is reported as Fail.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Manage Authority')")
	public ResponseBody approveContents(ContentApproveResource resource) throws SQLException {

		ResponseBody responsebody = new ResponseBody<>();

		try {
			String contentIds = resource.getContentId();

			String[] content = null;
			if (contentIds.length() > 0) {
				content = contentIds.split(",");
			}

			// Ids are not trimmed, so any space next to a comma stays part of the id passed on.
			for (int i = 0; i < content.length; i++) {
				cInfo.setApprovalStatus(content[i], resource.getStatus(), resource.getOpinion());
			}

			responsebody.setStatus("Success");
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Creates a new content, as version 1 and active, from the multipart part named file, in the
	 * given group or in the user's root group. Identical files already registered by name, size
	 * and hash are reused instead of stored again, and image or movie uploads get a generated
	 * thumbnail with small, medium and HD variants. The created Content object is returned as
	 * items.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public ResponseBody uploadContent(String groupId, HttpServletRequest request) throws SQLException {
		ResponseBody responsebody = new ResponseBody<>();
		try {
			// Local ContentInfo named cmsDao; it hides the ContentDao field for the rest of the
			// method.
			ContentInfo cmsDao = ContentInfoImpl.getInstance();
			UserInfo uInfo = UserInfoImpl.getInstance();
			String userId = SecurityUtils.getLoginUserId();
			boolean contentsApprovalEnable = false;
			long orgCreatorId;
			try {
				long orgId = uInfo.getRootGroupIdByUserId(userId);
				orgCreatorId = cmsDao.getRootId(userId);
				ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
				Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
				// The approval flag comes from the organization's server setup, and the boolean
				// cast requires the map and the key to be present; only a SQLException is turned
				// into Fail here.
				contentsApprovalEnable = (boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");
			} catch (SQLException e1) {
				logger.error(e1.getMessage().toString());
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(e1.getMessage());
				return responsebody;

			}

			// A missing, empty, "0" or literal "null" group id falls back to orgCreatorId, the
			// root id returned by getRootId for the user.
			if (groupId == null || groupId.equals("") || groupId.equals("0") || groupId.equals("null")) {
				groupId = String.valueOf(orgCreatorId);
			}

			// A non-multipart request returns the RES909 code and message without setting a
			// status.
			if (!ServletFileUpload.isMultipartContent(request)) {
				responsebody.setErrorCode(ExceptionCode.RES909[0]);
				responsebody.setErrorMessage(ExceptionCode.RES909[2]);
				return responsebody;
			}

			String CONTENTS_HOME = null;
			String THUMBNAIL_HOME = null;

			try {
				// contents_home is appended to CONTENTS_HOME, and slashes in both paths become the
				// platform separator.
				CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
				THUMBNAIL_HOME = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar);
			} catch (ConfigException e) {
				logger.error(e.getMessage().toString());
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(e.getMessage());
				return responsebody;
			}
			File cmsHome = SecurityUtils.getSafeFile(CONTENTS_HOME);
			if (!cmsHome.exists()) {
				cmsHome.mkdir();
			}

			ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
			ContentCodeInfo codeDao = ContentCodeInfoImpl.getInstance();
			FileManager fileManager = FileManagerImpl.getInstance();

			boolean bExistFile = false;
			boolean bMustAddContent = false;
			List<String> doNotSupportContentList = new ArrayList<String>();
			try {
				DefaultMultipartHttpServletRequest multipartRequest = (DefaultMultipartHttpServletRequest) request;
				Map<String, MultipartFile> map = multipartRequest.getFileMap();

				MultipartFile multiitem = map.get("file");

				if (multiitem != null) {
					// The whole store-and-insert sequence is locked on this instance, so two
					// uploads through the same bean cannot interleave between the duplicate check
					// and the insert.
					synchronized (this) {
						if (!multiitem.isEmpty()) {
							String fileID = UUID.randomUUID().toString()
									.toUpperCase();
							// Each upload gets a new upper-case UUID content id, so this method
							// never adds a version to an existing content.
							String contentId = UUID.randomUUID().toString()
									.toUpperCase();
							String fileName = multiitem.getOriginalFilename();

							// Text after the last dot is the extension and text before it is the
							// name; a file name with no dot throws here and ends as Fail.
							String fext = fileName.substring(
									fileName.lastIndexOf(".") + 1,
									fileName.length()); // file extension
							String contentName = fileName.substring(0,
									fileName.lastIndexOf(".")); // file name
																// without
																// extension
							String mediaType = null;

							System.out.println("start! contentName : "
									+ contentName + " contentId : " + contentId);

							// An unknown extension, shown by a null or empty media type, is
							// refused with Fail and the file name.
							mediaType = StrUtils.nvl(codeDao
									.getMediaTypeByFileType(fext.toUpperCase()));
							if (mediaType == null
									|| (mediaType != null && mediaType
											.length() == 0)) {
								doNotSupportContentList.add(fileName);
								responsebody.setStatus("Fail");
								responsebody.setErrorMessage(
										"doNotSupportContentList : " + fileName);
								return responsebody;
							}

							// The size reported by the multipart part is used for the duplicate
							// lookup and as the content's total size.
							long fileSize = multiitem.getSize();

							// make file (path :
							// "contents_home/{fileId}/")
							File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME
									+ File.separator + fileID + File.separator
									+ fileName, null));
							file.getParentFile().mkdir(); // create directory
							InputStream is = multiitem.getInputStream();
							@SuppressWarnings("resource")
							OutputStream os = new FileOutputStream(file
									.getAbsoluteFile());
							try {
								@SuppressWarnings("unused")
								int data = 0;
								IOUtils.copy(is, os);
							} catch (Exception e) {
								logger.error(e);
								throw e;
							} finally {
								os.close();
								is.close();
							}

							// hash
							String hashId = getHash(file);
							// The listed video extensions, compared ignoring case, are marked for
							// streaming; all others are not.
							ContentFile cmsContentFile = new ContentFile();
							if (fext.equalsIgnoreCase("mpeg")
									|| fext.equalsIgnoreCase("mpg")
									|| fext.equalsIgnoreCase("wmv")
									|| fext.equalsIgnoreCase("avi")
									|| fext.equalsIgnoreCase("mov")
									|| fext.equalsIgnoreCase("mp4")
									|| fext.equalsIgnoreCase("asf"))
								cmsContentFile.setIs_streaming("Y");
							else
								cmsContentFile.setIs_streaming("N");
							// check duplicated file
							if (cmsDao.isExistFileByHash(fileName, fileSize,
									hashId)) {
								bExistFile = true;
							}

							// if Exist File but Content is not Exist then
							// insert
							if (bExistFile) {
								ContentFile existFile = cmsDao
										.getMainFileInfo(contentId);
								if (existFile == null) {
									existFile = cmsDao
											.getMainFileInfoOfTmpVer(contentId);
								}
								if (existFile != null) {
									if (!(existFile.getFile_name()
											.equals(cmsContentFile
													.getFile_name())
											&& existFile.getFile_size().equals(
													cmsContentFile
															.getFile_size()) && existFile
												.getHash_code()
												.equalsIgnoreCase(
														cmsContentFile
																.getHash_code()))) {
										bMustAddContent = true;
									} else {
										bMustAddContent = false;
									}
								}
							} else {
								bMustAddContent = true;
							}

							// if exist file then delete tmp file and
							// update DB
							if (bExistFile) {
								// try to delete file
								file.delete();

								// For a duplicate the new copy is deleted and the stored file's id
								// and path are used, so the content points to the existing file.
								fileID = cmsDao.getFileIDByHash(fileName,
										fileSize, hashId);
								file = new File(SecurityUtils.directoryTraversalChecker(
										CONTENTS_HOME + File.separatorChar
												+ fileID + File.separatorChar
												+ fileName, null));
							}

							// The main file row is built in both cases and handed to addContent
							// through arr_file_list, with the reused id when the file was a
							// duplicate.
							cmsContentFile.setFile_id(fileID);
							cmsContentFile.setHash_code(hashId);
							cmsContentFile.setFile_type("MAIN");
							cmsContentFile.setFile_name(fileName);
							cmsContentFile.setFile_size(fileSize);
							cmsContentFile.setCreator_id(userId);
							cmsContentFile.setFile_path(CONTENTS_HOME
									+ File.separator + fileID);

							Content content = new Content();
							// A new content always starts at version 1 and active, with share flag
							// 1, empty meta data, the chosen group and the uploader's root group
							// as organization.
							content.setVersion_id(1L);
							content.setContent_id(contentId);
							content.setGroup_id(Long.parseLong(groupId));
							content.setShare_flag(1);
							content.setContent_meta_data("");
							content.setCreator_id(userId);
							content.setMedia_type(mediaType);
							content.setOrganization_id(uInfo
									.getRootGroupIdByUserId(userId));
							content.setTotal_size(fileSize);

							content.setIs_active("Y");
							content.setOrg_creator_id(String
									.valueOf(orgCreatorId));

							ContentFile cmsThumbFile = null;

							logger.error("[ContentFileUploadServlet] content name : "
									+ content.getContent_name()
									+ " content Media Type : "
									+ content.getMedia_type());

							// LFD, LFT, VWL and PROM media types are refused with Fail and the
							// content name.
							if (content.getMedia_type().equalsIgnoreCase("LFD")
									|| content.getMedia_type().equalsIgnoreCase(
											"LFT")
									|| content.getMedia_type().equalsIgnoreCase(
											"VWL")
									|| content.getMedia_type().equalsIgnoreCase(
											"PROM")) {
								doNotSupportContentList.add(contentName);
								responsebody.setStatus("Fail");
								responsebody.setErrorMessage(
										"doNotSupportContentList : "
												+ contentName);
								return responsebody;
							}

							// Sound uses the fixed SOUND thumbnail; only an upper-case MP3
							// extension takes the path with the getMP3PlayTime fallback, and any
							// MP3 metadata failure leaves an empty play time.
							if (content.getMedia_type().equalsIgnoreCase(
									"SOUND")) {
								content.setThumb_file_id("SOUND_THUMBNAIL");
								content.setThumb_file_name(
										"SOUND_THUMBNAIL.PNG");
								if (fext.equals("MP3")) {
									try {
										String[] fileMeta = fileManager
												.getFileMeta(file);
										if (fileMeta[0] != null) {
											String play_time = fileMeta[0];
											if (play_time.length() > 8) {
												content.setPlay_time(
														play_time.substring(0,
																8));
												content.setPlay_time_milli(
														play_time.substring(9,
																play_time.length()));
											} else {
												content.setPlay_time(play_time);
											}
										} else {
											String play_time = fileManager
													.getMP3PlayTime(file);
											if (play_time.length() > 8) {
												content.setPlay_time(
														play_time.substring(0,
																8));
												content.setPlay_time_milli(
														play_time.substring(9,
																play_time.length()));
											} else {
												content.setPlay_time(play_time);
											}
										}
									} catch (Exception e) {
										content.setPlay_time("");
									}
								} else {
									String[] fileMeta = fileManager.getFileMeta(
											file);
									if (fileMeta[0] != null) {
										String play_time = fileMeta[0];
										if (play_time.length() > 8) {
											content.setPlay_time(
													play_time.substring(0, 8));
											content.setPlay_time_milli(
													play_time.substring(9,
															play_time.length()));
										} else {
											content.setPlay_time(play_time);
										}
									} else {
										content.setPlay_time("");
									}
								}
							} else if (content.getMedia_type().equalsIgnoreCase(
									"IMAGE")
									|| content.getMedia_type().equalsIgnoreCase(
											"MOVIE")) {
								// Image and movie uploads always get a new thumbnail file row,
								// with a newly drawn id unless an identical thumbnail already
								// exists.
								cmsThumbFile = new ContentFile();
								String thumbnailFileId = UUID.randomUUID()
										.toString().toUpperCase();
								// thumbnail
								Map<String, Object> thumbnailMap = fileManager
										.createThumbnailFile(file,
												thumbnailFileId, content);

								// An error status from createThumbnailFile aborts the upload; a
								// missing status counts as success.
								if (thumbnailMap != null
										&& thumbnailMap.get("status") != null
										&& thumbnailMap.get("status").equals(
												"error")) {
									throw new Exception(
											"error create thumbnail");
								}

								File thumbnail = null;
								if (thumbnailMap != null
										&& thumbnailMap.get("file") != null) {
									thumbnail = (File) thumbnailMap.get("file");
								}

								// put thumbnail info
								String thmubHash = getHash(thumbnail);
								// A null thumbnail hash selects the shared NOIMAGE thumbnail;
								// otherwise an existing thumbnail with the same name, size and
								// hash lends its id.
								if (thmubHash == null) {
									content.setThumb_file_id("NOIMAGE_THUMBNAIL");
									content.setThumb_file_name("NOIMAGE_THUMBNAIL.PNG");
								} else {
									// two same image file?
									if (cmsDao.isExistFileByHash(
											fileName + ".png",
											thumbnail.length(), thmubHash)) {
										thumbnailFileId = cmsDao
												.getFileIDByHash(
														fileName + ".png",
														thumbnail.length(),
														thmubHash);
									}
									content.setThumb_file_id(thumbnailFileId);
									content.setThumb_file_name(
											fileName + ".png");
								}

								// Unlike the update path, the thumbnail row here is created with
								// the uploader as creator, and its path is
								// CONTENTS_HOME/<thumbnail id>.
								cmsThumbFile.setFile_id(thumbnailFileId);
								cmsThumbFile.setHash_code(thmubHash);
								cmsThumbFile.setFile_type("THUMBNAIL");
								cmsThumbFile.setFile_name(fileName + ".png");
								cmsThumbFile.setFile_size(thumbnail.length());
								cmsThumbFile.setCreator_id(userId);
								cmsThumbFile.setFile_path(CONTENTS_HOME
										+ File.separator + thumbnailFileId);

								if (thumbnailMap != null
										&& thumbnailMap.get("resolution") != null) {
									content.setResolution(
											(String) thumbnailMap.get(
													"resolution"));
								}
								if (thumbnailMap != null
										&& thumbnailMap.get("playTime") != null) {
									String play_time = (String) thumbnailMap
											.get("playTime");
									if (play_time.length() > 8) {
										content.setPlay_time(
												play_time.substring(0, 8));
										content.setPlay_time_milli(
												play_time.substring(9,
														play_time.length()));
									} else {
										content.setPlay_time(play_time);
									}
								}
							} else {
								if (content.getMedia_type().equalsIgnoreCase("OFFICE")) {
									content.setThumb_file_id("OFFICE_THUMBNAIL");
									content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
								} else if (content.getMedia_type().equalsIgnoreCase("FLASH")) {
									content.setThumb_file_id("FLASH_THUMBNAIL");
									content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
								} else if (content.getMedia_type().equalsIgnoreCase("PDF")) {
									content.setThumb_file_id("PDF_THUMBNAIL");
									content.setThumb_file_name("PDF_THUMBNAIL.PNG");
								} else {
									content.setThumb_file_id("ETC_THUMBNAIL");
									content.setThumb_file_name("ETC_THUMBNAIL.PNG");
								}
							}

							// check longer length of content name
							if (contentName.length() > 55) {
								// Names longer than 55 characters keep their first 55, so a
								// 60-character name loses its last 5.
								contentName = contentName.substring(0, 55);
							}

							content.setContent_name(contentName);

							content.setMain_file_id(fileID);
							content.setMain_file_Extension(fext.toUpperCase());

							// set approval status when content approval is enabled
							if (contentsApprovalEnable) {
								// With approval on, an LFT main-file extension is approved
								// outright, and otherwise the uploader's content approval
								// authority decides between APPROVED and UNAPPROVED. With approval
								// off everything is APPROVED.
								if (content.getMain_file_Extension()
										.equalsIgnoreCase("LFT")) {
									content.setApproval_status(
											"APPROVED");

								} else {
									AbilityUtils abilityUtils = new AbilityUtils();

									if (abilityUtils
											.isContentApprovalAuthority(userId)) {
										content.setApproval_status(
												"APPROVED");
									} else {
										content.setApproval_status(
												"UNAPPROVED");
									}

								}
							} else {
								content.setApproval_status("APPROVED");
							}

							// The file list handed to addContent holds the main file and, for
							// image or movie uploads, the thumbnail file.
							List fileListToSave = new ArrayList();
							fileListToSave.add(cmsContentFile);
							if (cmsThumbFile != null)
								fileListToSave.add(cmsThumbFile);

							content.setArr_file_list(fileListToSave);
							// The content row and its files are inserted before any thumbnail
							// image is drawn, so a later thumbnail failure reports Fail after the
							// insert.
							cmsDao.addContent(content);

							// Thumbnail variants are drawn only for a new file; a duplicate upload
							// relies on the images drawn for the stored file.
							if (!bExistFile) {
								try {

									// just add thumbnail file into file server
									File fileCmsHome = SecurityUtils
											.getSafeFile(THUMBNAIL_HOME);
									if (fileCmsHome.exists() == false) {
										boolean fSuccess = fileCmsHome.mkdir();
										if (!fSuccess) {
											logger.error("mkdir Fail");
										}
									}
									// The STORE_PATH request header, with ".\" treated as empty,
									// is appended to the thumbnail directory created here; the
									// image paths built below do not include it.
									String storePath = StrUtils.nvl(request
											.getHeader("STORE_PATH"));
									if (StrUtils.nvl(storePath).equals(".\\"))
										storePath = "";
									String filePath = THUMBNAIL_HOME
											+ File.separator
											+ content.getThumb_file_id()
											+ StrUtils.nvl(storePath);
									File fileCmsFile = SecurityUtils
											.getSafeFile(filePath);
									if (fileCmsFile.exists() == false) {
										boolean fSuccess = fileCmsFile.mkdir();
										if (!fSuccess) {
											logger.error("mkdir Fail");
										}
									}
									// Source and target paths use the thumb id and name of the
									// content, so a reused thumbnail id points at images that may
									// already exist.
									String image_url = CONTENTS_HOME + File.separator + content.getThumb_file_id() + File.separator
											+ content.getThumb_file_name();
									String thumb_url = THUMBNAIL_HOME + File.separator + content.getThumb_file_id() + File.separator
											+ content.getThumb_file_name();

									File checkFile = SecurityUtils.getSafeFile(thumb_url);
									if (checkFile.exists() == false) {
										File thumbFile = SecurityUtils.getSafeFile(image_url);
										if (thumbFile.exists()) {
											BufferedImage bufferedImage = ImageIO.read(thumbFile);
											if (bufferedImage != null) {
												int orgWidth = bufferedImage
														.getWidth();
												int orgHeight = bufferedImage
														.getHeight();
												int smallWidth = 50;
												int smallHeight = 38;
												int mediumWidth = 165;
												int mediumHeight = 109;

												// Same sizing as in the update path: a 1920x1080
												// source gives a 165x92 medium and a 50x28 small
												// thumbnail, each odd side raised to the next even
												// number.
												if (orgWidth
														/ mediumWidth > (orgHeight
																/ mediumHeight)) {
													mediumHeight = mediumWidth
															* orgHeight / orgWidth;
													if (mediumHeight % 2 != 0)
														mediumHeight++;
												} else {
													mediumWidth = mediumHeight
															* orgWidth / orgHeight;
													if (mediumWidth % 2 != 0)
														mediumWidth++;
												}

												if (orgWidth
														/ smallWidth > (orgHeight
																/ smallHeight)) {
													smallHeight = smallWidth
															* orgHeight / orgWidth;
													if (smallHeight % 2 != 0)
														smallHeight++;
												} else {
													smallWidth = smallHeight
															* orgWidth / orgHeight;
													if (smallWidth % 2 != 0)
														smallWidth++;
												}

												// Sides are raised to at least 1 pixel so extreme
												// aspect ratios never ask for a zero-sized image.
												if (mediumWidth < 1)
													mediumWidth = 1;
												if (mediumHeight < 1)
													mediumHeight = 1;
												if (smallWidth < 1)
													smallWidth = 1;
												if (smallHeight < 1)
													smallHeight = 1;

												// Writes the full-size copy, then the _SMALL.PNG and
												// _MEDIUM.PNG copies, all as PNG.
												File thumb_File = SecurityUtils.getSafeFile(thumb_url);
												File thumb_smallFile = SecurityUtils.getSafeFile(thumb_url + "_SMALL.PNG");
												File thumb_mediumFile = SecurityUtils.getSafeFile(thumb_url + "_MEDIUM.PNG");
												ImageIO.write(
														fileManager
																.createResizedCopy(
																		bufferedImage,
																		orgWidth,
																		orgHeight),
														"PNG", thumb_File);
												ImageIO.write(
														fileManager
																.createResizedCopy(
																		bufferedImage,
																		smallWidth,
																		smallHeight),
														"PNG", thumb_smallFile);
												ImageIO.write(
														fileManager
																.createResizedCopy(
																		bufferedImage,
																		mediumWidth,
																		mediumHeight),
														"PNG", thumb_mediumFile);

												// The HD thumbnail uses the content's thumb id and
												// the ContentConstants HD size; an error status is
												// only logged.
												Map<String, Object> hdThumbnailMap = fileManager.createThumbnailFile(file, THUMBNAIL_HOME,
														content.getThumb_file_id(), content, ContentConstants.HD_THUMB_WIDTH, ContentConstants.HD_THUMB_HEIGHT, "_HD.PNG");

												if (hdThumbnailMap != null && hdThumbnailMap.get("status") != null
														&& hdThumbnailMap.get("status").equals("error")) {
													logger.error("HD Thumbnail create error.");
												}

											} else {
												// An undecodable source image becomes an exception
												// so the upload is reported as failed.
												throw new NullPointerException();
											}
										}
									}
								} catch (Exception e) {
									// Every failure in thumbnail drawing is replaced by one
									// generic message, error create thumbnail!.
									throw new Exception("error create thumbnail!");
								}
							}

							// After the insert the content is activated, its name, meta data and
							// share flag are written again, and its group is set, in that order.
							cmsDao.setActiveVersion(contentId, true);
							cmsDao.setContentInfo(content.getContent_id(),
									content.getContent_name(),
									content.getContent_meta_data(),
									content.getShare_flag());
							cmsDao.setContentGroup(content.getContent_id(),
									content.getGroup_id());
							responsebody.setItems(content);

							System.out.println("stop! contentName : " + contentName);
						}
					}
				}
			} catch (Exception e) {
				logger.error(e.getMessage().toString());
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(e.getMessage());
				return responsebody;
			}
			responsebody.setStatus("Success");
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Returns the SHA-1 digest of the file as 40 upper-case hex characters split by dashes into
	 * groups of 8, 4, 4, 4, 12 and 8. Bytes 0-3, 4-5, 6-7 and 16-19 are written in reverse order
	 * within their group, and bytes 8-9 and 10-15 in their original order. A file that does not
	 * exist returns null; read and algorithm errors become a new Exception without a message.
	 */
	public String getHash(File file) throws Exception {
		FileInputStream fileIS = null;
		try {
			StringBuffer hash = new StringBuffer("");
			int index = 0;
			// One 1 KB buffer is reused for every read, so memory use does not grow with the file
			// size.
			ByteBuffer buf = ByteBuffer.allocate(1024);
			int nread;
			long fileOffsetLong = 0;
			if (file.exists()) {
				fileIS = new FileInputStream(file);
				FileChannel fileChannel = fileIS.getChannel();
				MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
				// Read file and keep updating message digest until we reach
				// EOF(-1)
				while ((nread = fileChannel.read(buf, fileOffsetLong)) != -1) {
					// Depending upon API used to read,
					// need to flip the ByteBuffer between write and read
					buf.flip();
					messageDigest.update(buf);
					// Clearing it, so that next iteration won't have
					// left over bits if partially filled
					buf.clear();
					// FileChannel.read with a position argument does not move the channel, so the
					// offset is advanced by hand by the bytes read until read returns -1.
					fileOffsetLong += nread;
				}
				// Read the digest bytes
				byte[] digest = messageDigest.digest();
				StringBuffer tmpSB = new StringBuffer();

				// Each byte becomes two hex digits, with a leading 0 added to single digits: 0x0A
				// gives "0a", which the final toUpperCase turns into "0A".
				for (byte b : digest) {
					StringBuffer str = new StringBuffer(
							Integer.toHexString(b & 0xFF));
					if (str.length() == 1) {
						str = (new StringBuffer("0")).append(str);
					}

					// Bytes 8 to 15 are appended in order, and all other bytes are put in front of
					// the current group, which reverses them.
					if ((index > 7) && (index < 16)) {
						tmpSB = tmpSB.append(str);
					} else {
						tmpSB = str.append(tmpSB);
					}

					// A group is closed with a dash after bytes 3, 5, 7, 9 and 15; bytes 16-19
					// form the last group with no dash. Example: if the digest starts with bytes
					// 0A 1B 2C 3D, the hash starts with 3D2C1B0A-.
					if ((index == 3) || (index == 5) || (index == 7)
							|| (index == 9) || (index == 15)) {
						hash.append(tmpSB).append("-");
						tmpSB = new StringBuffer();
					}

					index++;
				}

				hash.append(tmpSB);
				if (hash.equals("")) {
					return null;
				}

			} else {
				System.out.println("null");
				return null;
			}

			// Upper-casing happens only here, so groups are built in lower case and the dashes are
			// unaffected.
			return hash.toString().toUpperCase();

		} catch (IOException e) {
			logger.error("", e);
			throw new Exception();
		} catch (NoSuchAlgorithmException e) {
			throw new Exception();
		} finally {
			try {
				if (fileIS != null)
					fileIS.close();
			} catch (IOException ioe) {
				logger.error("", ioe);
			}
		}
	}

	/**
	 * Adds one inner list with this content's playlists to refPlaylistList, each named with its
	 * versions from getPlaylistVersionStr, so playlist Lobby used in versions 2 and 5 shows as
	 * Lobby(2,5). The lookup runs only when CommonUtils.isUsable accepts productType against
	 * PREMIUM. A content in no playlist adds nothing, and a SQLException is logged and swallowed.
	 */
	public void setRefPlaylistList(String contentId, List<List<ContentRefPlaylist>> refPlaylistList, String productType) {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		List pList = null;
		try {
			if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" })) {
				pList = cInfo.getPlaylistListUsingContent(contentId);
			}

			if (pList == null || pList.size() == 0) // not used
			{
				return;
			}

			Map map = null;
			List<ContentRefPlaylist> playlists = new ArrayList<ContentRefPlaylist>();
			String playlist_name = "";
			String playlist_id = "";
			for (int j = 0; j < pList.size(); j++) {
				ContentRefPlaylist refPlaylist = new ContentRefPlaylist();
				map = (Map) pList.get(j);
				playlist_id = (String) map.get("playlist_id"); // playlist ID

				playlist_name = (String) map.get("playlist_name");
				// One extra query per playlist lists the versions of that playlist that use this
				// content.
				String version = this.getPlaylistVersionStr(playlist_id, contentId);
				refPlaylist.setPlaylistId(playlist_id);
				refPlaylist.setPlaylistName(playlist_name + "(" + version + ")");
				playlists.add(refPlaylist);
			}
			refPlaylistList.add(playlists);
		} catch (SQLException e) {
			logger.error("", e);
		}
	}

	public void setRefScheduleList(String contentId, List<List<ContentRefSchedule>> refScheduleList, String productType) {
		// DAOFactory picks the schedule implementation for the product type, and the programs
		// using the content become one inner list of id and name pairs.
		ScheduleInterface sInfo = DAOFactory.getScheduleInfoImpl(productType);

		try {
			List programList = sInfo.getProgramByContentId(contentId);
			// A content used by no program adds no inner list at all, so callers must not assume
			// one list per content.
			if (programList == null || programList.size() == 0) // not used
			{
				return;
			}
			String programName = "";
			Map map = null;
			List<ContentRefSchedule> refSchedules = new ArrayList<ContentRefSchedule>();
			String scheduleId = "";
			String scheduleName = "";

			for (int j = 0; j < programList.size(); j++) {
				ContentRefSchedule schedule = new ContentRefSchedule();
				map = (Map) programList.get(j);
				scheduleId = (String) map.get("program_id"); // program ID
				scheduleName = (String) map.get("program_name");
				schedule.setScheduleId(scheduleId);
				schedule.setScheduleName(scheduleName);
				refSchedules.add(schedule);
			}
			refScheduleList.add(refSchedules);
		} catch (SQLException e) {
			logger.error("", e);
		}
	}

	/**
	 * Adds one inner list of events that use the content, each with its id and name. A content
	 * with no events adds nothing, and a SQLException is logged and swallowed.
	 */
	public void setRefEventList(String contentId, List<List<ContentRefEvent>> refEventList) {
		EventInfoDao eventInfoDao = new EventInfoDao();

		try {
			List eventList = eventInfoDao.getEventIdListByContentId(contentId);

			if (eventList == null || eventList.size() == 0) // not used
			{
				return;
			}

			String eventName = "";
			String eventId = "";
			Map map = null;
			List<ContentRefEvent> refEvents = new ArrayList<ContentRefEvent>();

			for (int j = 0; j < eventList.size(); j++) {
				ContentRefEvent refEvent = new ContentRefEvent();
				map = (Map) eventList.get(j);
				// Event ids come under the upper-case key EVENT_ID, and each name costs one more
				// getEvent lookup.
				eventId = (String) map.get("EVENT_ID");
				eventName = eventInfoDao.getEvent(eventId).getEvent_name();
				refEvent.setEventId(eventId);
				refEvent.setEventName(eventName);
				refEvents.add(refEvent);
			}
			refEventList.add(refEvents);
		} catch (SQLException e) {
			logger.error("", e);
		}
	}

	/**
	 * Joins the version ids of a playlist that use the content with commas, such as "2,5"; a null
	 * or empty result gives an empty string.
	 */
	public String getPlaylistVersionStr(String playlistId, String contentId) throws SQLException {
		String result = "";

		ContentInfo cInfo = ContentInfoImpl.getInstance();
		List pList = null;

		pList = cInfo.getPlaylistVersionListUsingContent(playlistId, contentId);

		Map map = null;

		if (pList != null) {
			for (int j = 0; j < pList.size(); j++) {
				map = (Map) pList.get(j);
				if (j > 0) {
					result += ",";
				}
				result += map.get("version_id").toString();
			}
		}
		return result;
	}

	/**
	 * Returns the file record for fileId together with every content id that maps to it. Any
	 * lookup failure returns Fail with the RES906 message, and the original exception message is
	 * not returned.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public ResponseBody getContentFileInfo(String fileId) throws SQLException {
		ResponseBody responsebody = new ResponseBody<>();
		try {
			ContentInfo cInfo = ContentInfoImpl.getInstance();

			try {
				ContentFile contentFile = cInfo.getContentFileInfoByFileId(fileId);

				List contentIdList = cInfo.getContentIdListByContentFileId(fileId);
				ContentFileMapResource resource = new ContentFileMapResource();
				resource.setContentIds(contentIdList);
				resource.setContentFile(contentFile);

				responsebody.setItems(resource);

			} catch (Exception e) {
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(ExceptionCode.RES906[2]);
				return responsebody;
			}

			responsebody.setStatus("Success");
		} catch (Exception e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Renames the active version of a content after an owner check. A user whose role name is
	 * Server Administrator passes. A user without Content Manage must be the creator, and a user
	 * with it must belong to the same root group as the content's group creator. Meta data and
	 * share flag are written back with their current values, so only the name changes.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public ResponseBody renameContent(String contentId, String newContentName) throws SQLException {

		ResponseBody responsebody = new ResponseBody<>();
		String contentIds = contentId;
		ContentLog log = new ContentLog();
		LogInfoImpl iInfo = LogInfoImpl.getInstance();
		String userId = SecurityUtils.getLoginUserId();

		User loginUser = SecurityUtils.getLoginUser();

		try {
			ContentInfo cInfo = ContentInfoImpl.getInstance();
			Content content = cInfo.getContentActiveVerInfo(contentId);

			// owner check
			AbilityUtils ability = new AbilityUtils();
			if (!loginUser.getRole_name().equals("Server Administrator")) {
				if (!ability.checkAuthority("Content Manage")) {
					if (!content.getCreator_id().equals(userId)) {
						throw new AccessDeniedException("Access Denied. This content is not yours.");
					}
				} else {
					// same organization
					UserInfo userInfo = UserInfoImpl.getInstance();
					// The content's organization is taken from the root group of the user who
					// created its group, not from the organization id stored on the content.
					Long contentOrgId = userInfo.getRootGroupIdByUserId(cInfo.getGroupInfo(content.getGroup_id()).getCreator_id());
					if (!loginUser.getRoot_group_id().equals(contentOrgId)) {
						throw new AccessDeniedException("Access Denied. This content is not your organization.");
					}
				}
			}

			// A missing content makes getContentActiveVerInfo yield null, and the dereferences
			// above then end in Fail instead of a rename.
			cInfo.setContentInfo(contentId, newContentName, content.getContent_meta_data(), content.getShare_flag());

			responsebody.setStatus("Success");
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * For each content id, lists its tags with value, id, name and type, plus the condition list
	 * when the tag has conditions. Keys are written in camelCase, unlike the snake_case keys of
	 * getContentDetail. Any failure returns Fail with the RES906 message.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public ResponseBody getTagMapping(String[] contentIds) throws SQLException {
		ResponseBody responsebody = new ResponseBody<>();
		try {
			ContentInfoImpl.getInstance();
			TagInfo tagInfo = TagInfoImpl.getInstance();

			try {
				ArrayList<ContentTagMappingResource> result = new ArrayList<>();

				if (contentIds != null && contentIds.length > 0) {
					for (String contentId : contentIds) {
						ContentTagMappingResource data = new ContentTagMappingResource();

						List<TagEntity> tagList = tagInfo.getContentTagList(contentId);
						List<Map<String, Object>> tagMapList = new ArrayList<>();
						Map<String, Object> tagMap = null;

						if (tagList != null && tagList.size() > 0) {
							for (TagEntity tag : tagList) {
								tagMap = new HashMap<String, Object>();
								tagMap.put("tagValue", tag.getTag_value());
								tagMap.put("tagId", tag.getTag_id());
								tagMap.put("tagName", tag.getTag_name());
								tagMap.put("tagType", tag.getTag_type());

								// Conditions are queried only when the tag has at least one
								// condition anywhere, which saves a query for tags without any.
								int cnt = tagInfo.getCntTagCondition(Long.valueOf(tag.getTag_id()));
								if (cnt > 0) {
									List<Map<String, Object>> tagConditions = tagInfo.getContentTagConditionList(contentId,
											Long.valueOf(tag.getTag_id()));

									if (tagConditions != null && tagConditions.size() > 0) {
										List<Map<String, Object>> tagConditionList = new ArrayList<>();
										Map<String, Object> conditionMap;

										for (Map condition : tagConditions) {
											conditionMap = new HashMap<>();
											// Condition rows are copied into new maps with renamed
											// keys, so DB column names do not reach the response.
											conditionMap.put("tagConditionId", condition.get("tag_condition_id"));
											conditionMap.put("tagCondition", condition.get("tag_condition"));

											tagConditionList.add(conditionMap);
										}

										tagMap.put("conditionList", tagConditionList);
									}
								}

								tagMapList.add(tagMap);
							}
						}

						data.setContentId(contentId);
						data.setTag(tagMapList);

						result.add(data);
					}
				}
				responsebody.setItems(result);

			} catch (Exception e) {
				responsebody.setStatus("Fail");
				responsebody.setErrorMessage(ExceptionCode.RES906[2]);
				return responsebody;
			}

			responsebody.setStatus("Success");
		} catch (Exception e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Applies the given tags to one content. Tags currently mapped but absent from the request
	 * each get a log row with event type 1. Each requested tag is then mapped according to its
	 * type, and playlist triggers are fired for the union of old and new tag ids. The response
	 * holds the refreshed detail from getContentDetail.
	 */
	@Override
	public ResponseBody assignTags(String contentId, List<TagEntity> tags) throws SQLException {
		ResponseBody responsebody = new ResponseBody<>();
		try {
			TagInfo tagInfo = TagInfoImpl.getInstance();
			ContentInfo contentInfo = ContentInfoImpl.getInstance();

			// Requested tag ids as strings, used below to tell which current tags are missing from
			// the request.
			String[] tagList = new String[tags.size()];
			for (int i = 0; i < tags.size(); i++) {
				tagList[i] = String.valueOf(tags.get(i).getTag_id());
			}

			List<Long> beforeDelTagIds = new ArrayList<>();

			// The current mappings are read before any change, so beforeDelTagIds holds the tags
			// the content had on entry.
			List<Map<String, String>> tagIds = tagInfo.getTagIdFromContentId(contentId);
			Content content = contentInfo.getContentActiveVerInfo(contentId);

			ContentLog log = new ContentLog();

			log.setContent_id(contentId);
			log.setContent_name(content.getContent_name());
			log.setVersion_id(content.getVersion_id());
			log.setMedia_type(content.getMedia_type());
			log.setThumb_file_id(content.getThumb_file_id());
			log.setThumb_file_name(content.getThumb_file_name());
			log.setCreator_id(content.getCreator_id());
			log.setUser_id(SecurityUtils.getUserContainer().getUser().getUser_id());

			// A current tag absent from the new list is logged with the shared log object, whose
			// tag id is replaced for each such tag.
			if (tagIds != null && tagIds.size() > 0) {
				for (Map map : tagIds) {
					long tagId = (long) map.get("tag_id");
					if (!beforeDelTagIds.contains(tagId)) {
						beforeDelTagIds.add(tagId);
					}

					if (!Arrays.asList(tagList).contains(String.valueOf(tagId))) {
						log.setTag_id(tagId);
						log.setEvent_type("1");

						tagInfo.addLogContentTag(log);
					}
				}
			}

			for (int i = 0; i < tags.size(); i++) {
				TagEntity tag = tags.get(i);
				long tagId = tag.getTag_id();
				long tagType = tag.getTag_type();
				String[] tagConditionList = tag.getTag_condition();

				// Type 1 takes only the first condition: the tag's existing conditions are
				// deleted, the new one is added and the content is mapped to the returned
				// condition id. Without conditions nothing is mapped for this tag.
				if (tagType == 1) {
					long conditionId = -4L;

					if (tagConditionList != null && tagConditionList.length > 0) {
						String tagCondition = tagConditionList[0];
						tagInfo.deleteCondition(Long.valueOf(tagId));
						conditionId = tagInfo.addCondition(Long.valueOf(tagId), tagCondition);

						tagInfo.setContentTagMapping(contentId, String.valueOf(tagId), String.valueOf(conditionId));
					}

				} else if (tagType == 2) {
					// Type 2 maps the first condition not yet assigned: the text "true" maps to -2
					// and any other value, null included, to -3. The tag's boolean conditions are
					// deleted first whenever a list is given.
					if (tagConditionList != null) {
						tagInfo.deleteBooleanCondition(Long.valueOf(tagId));
						// only the first condition not yet assigned is mapped
						for (String tagCondition : tagConditionList) {

							if (isAssignedTag(contentId, tagId, tagCondition)) {
								continue;
							}

							if (tagCondition != null && tagCondition.equals("true")) {
								tagInfo.addBoolenCondition(Long.valueOf(tagId), -2L);
								tagInfo.setContentTagMapping(contentId, String.valueOf(tagId), "-2");
							} else {
								tagInfo.addBoolenCondition(Long.valueOf(tagId), -3L);
								tagInfo.setContentTagMapping(contentId, String.valueOf(tagId), "-3");
							}
							break;
						}
					}
				} else {
					// Other types map every non-empty condition not yet assigned to the content. A
					// tag sent without conditions is mapped with -1 unless that mapping already
					// exists.
					if (tagConditionList != null && tagConditionList.length > 0) {
						for (String tagCondition : tagConditionList) {

							if (isAssignedTag(contentId, tagId, tagCondition)) {
								continue;
							}

							if (tagCondition != null && !tagCondition.equals("")) {
								/* content tag mapping add begin */
								tagInfo.setContentTagMapping(contentId, String.valueOf(tagId), tagCondition);
							}
						}
					} else if (!isAssignedTag(contentId, tagId, "-1")) {
						tagInfo.setContentTagMapping(contentId, String.valueOf(tagId), "-1");
					}
				}

				// Requested tag ids join the ids held on entry without repeats, so triggers fire
				// for both removed and added tags.
				if (!beforeDelTagIds.contains(tagId)) {
					beforeDelTagIds.add(tagId);
				}
			}

			// One trigger call covers every affected tag, made after all mappings are written.
			tagInfo.setPlaylistTrigger(beforeDelTagIds);

			ContentResource resource = this.getContentDetail(contentId);
			responsebody.setItems(resource);
			responsebody.setStatus("Success");

		} catch (Exception e) {
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}

		return responsebody;
	}

	/**
	 * Creates a URL web content for the login user from the given name, address, refresh interval
	 * and meta data, after authority checks on the content id, the user id and, when given, the
	 * target group. On success, a content event mail is sent and the new resource is filled from
	 * the stored active version; for STRM the address comes from the URL setting. If creation does
	 * not return 1, an empty resource is returned.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public UrlContentSettingResource createUrlContent(UrlContentSettingResource resource) throws Exception {
		// check parameter
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, resource.getContentId());
		// The group check runs only when a group id is given, and the group id must then parse as
		// a long.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, resource.getUserId());
		if (!StrUtils.nvl(resource.getGroupId()).equals(""))
			RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(resource.getGroupId()));

		ContentInfo cInfo = ContentInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		UrlContentSettingResource newResource = new UrlContentSettingResource();

		String webContentName = resource.getUrlContentName();
		String webContentUrl = resource.getUrlAddress();
		String refreshInterval = resource.getRefreshInterval();
		String contentMetaData = resource.getContentMetaData();

		// Both the content and its LFD file get new upper-case UUIDs; the LFD id also names the
		// directory created under CONTENTS_HOME.
		String contentId = UUID.randomUUID().toString().toUpperCase();
		String lfdFileId = UUID.randomUUID().toString().toUpperCase();

		ContentInfo contentInfo = ContentInfoImpl.getInstance();

		if (StringUtils.isEmpty(webContentUrl) == false) {
			// Escaped ampersands are decoded, so a?x=1&amp;y=2 becomes a?x=1&y=2.
			webContentUrl = webContentUrl.replaceAll("&amp;", "&");
		}

		Map<String, Object> data = new HashMap<String, Object>();
		data.put("webUrl", webContentUrl);
		data.put("lfdFileId", lfdFileId);
		data.put("contentMetaData", contentMetaData);
		data.put("refreshInterval", refreshInterval);

		String CONTENTS_HOME = null;
		try {
			CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace(
					'/', File.separatorChar) + File.separatorChar
							+ "contents_home";
		} catch (ConfigException e) {
		}
		File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + lfdFileId, null));
		if (file.exists() == false)
			file.mkdir();

		String deviceType = "";
		float deviceTypeVersion = 0.0f;
		// The device type is empty and the version 0.0; the created content's own device type is
		// then decided by ContentUtils.
		if (ContentUtils.createWebContent(SecurityUtils.getLoginUserId(), deviceType, deviceTypeVersion, CONTENTS_HOME + File.separator + lfdFileId, data,
				"URL", contentId, webContentName, null) == 1) {
			// Mail failures, or a failed lookup of the new content, are logged and do not change
			// the result.
			List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
			try {
				Content content = cInfo.getContentActiveVerInfo(contentId);
				NotificationData notiData = new NotificationData();
				notiData.setName(content.getContent_name());
				notiData.setOrgId(content.getOrganization_id());
				notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(content.getOrganization_id()));
				notiData.setUserName(this.getLoginUserId());
				contentNotiDataList.add(notiData);

				if (!(contentNotiDataList == null || contentNotiDataList.size() <= 0)) {
					MailUtil.sendContentEventMail(contentNotiDataList, "Add content");
				}
			} catch (Exception e) {
				logger.error(e);
			}

			// The resource is read back from the stored active version, so it shows values as
			// saved rather than as sent.
			Content content = cInfo.getContentAndFileActiveVerInfo(contentId);

			if (content != null) {
				newResource.setContentId(contentId);
				newResource.setType(content.getMedia_type());
				newResource.setGroupId(String.valueOf(content.getGroup_id()));
				newResource.setUserId(content.getCreator_id());
				newResource.setUrlContentName(content.getContent_name());
				newResource.setUrlAddress(content.getUrl_address());
				newResource.setContentMetaData(content.getContent_meta_data());
				newResource.setRefreshInterval(content.getRefresh_interval());

				// For STRM content the address comes from the first URL setting row, replacing the
				// value set just above.
				if (content.getMedia_type().equalsIgnoreCase("STRM")) {
					List settings = contentInfo.getUrlContentSettingByContentId(contentId);
					if (settings.size() > 0) {
						Map setting = (Map) settings.get(0);
						newResource.setUrlAddress((String) setting.get("url"));
					}
				}
			}
		}

		return newResource;
	}

	/**
	 * Stores an uploaded file either as a new version of updatedContentId or as a new content in
	 * the given group, and returns the file and content ids created. An HTML content type with a
	 * zip file becomes a web content through ContentUtils. Errors are thrown: lookup and config
	 * failures as NotFoundException, and everything in the upload block as
	 * IllegalArgumentException carrying the original message.
	 */
	@Override
	public List<ContentFileResource> uploadContentFile(MultipartFile multipartFile, String groupId, String updatedContentId, String contentType,
			String webContentName,
			String startPage, String refreshInterval, String mode, HttpServletRequest request) throws Exception {
		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		UserInfo uInfo = UserInfoImpl.getInstance();

		// check parameter
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, updatedContentId);
		// Authority is checked for the updated content id and, when given, the target group before
		// anything is stored.
		if (!StrUtils.nvl(groupId).equals(""))
			RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(groupId));

		String userId = SecurityUtils.getLoginUserId();
		if (webContentName != null) {
			// The web content name arrives URL-encoded and is decoded as UTF-8, so "My%20Page"
			// becomes "My Page".
			webContentName = URLDecoder.decode(webContentName, "UTF-8");
		}

		boolean contentUpdate = false;
		// A non-empty updatedContentId switches every later step to the new-version path.
		if (updatedContentId != null && !updatedContentId.equals(""))
			contentUpdate = true;

		long orgCreatorId;
		try {
			orgCreatorId = cmsDao.getRootId(userId);
		} catch (SQLException e1) {
			throw new NotFoundException(e1.getMessage());
		}
		// A missing, empty, "0" or literal "null" group id falls back to the user's root id.
		if (groupId == null || groupId.equals("") || groupId.equals("0") || groupId.equals("null")) {
			groupId = String.valueOf(orgCreatorId);
		}

		if (!ServletFileUpload.isMultipartContent(request)) {
			throw new IllegalArgumentException("This is not multipart content.");
		}

		String CONTENTS_HOME = null;
		String THUMBNAIL_HOME = null;

		try {
			CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
			THUMBNAIL_HOME = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar);
		} catch (ConfigException e) {
			throw new NotFoundException(e.getMessage());
		}
		File cmsHome = SecurityUtils.getSafeFile(CONTENTS_HOME);
		if (!cmsHome.exists()) {
			cmsHome.mkdir();
		}

		ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
		List<ContentFileResource> resources = new ArrayList<ContentFileResource>();
		ContentCodeInfo codeDao = ContentCodeInfoImpl.getInstance();
		FileManager fileManager = FileManagerImpl.getInstance();
		boolean bExistFile = false;
		boolean bMustAddContent = false;
		List<String> doNotSupportContentList = new ArrayList<String>();

		// get content approval setting
		boolean contentsApprovalEnable = false;
		// Any failure while reading the approval setting, including a missing key, is thrown as
		// NotFoundException.
		try {
			long orgId = uInfo.getRootGroupIdByUserId(userId);
			ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
			Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
			contentsApprovalEnable = (boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");
		} catch (Exception e) {
			throw new NotFoundException(e.getMessage());
		}

		try {
			if (multipartFile != null) {
				// Storing, hashing and database inserts are serialized on this instance.
				synchronized (this) {
					if (!multipartFile.isEmpty()) {
						String fileName = multipartFile.getOriginalFilename();
						String fext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()); // file extension
						String contentName = fileName.substring(0, fileName.lastIndexOf(".")); // file name without extension
						String mediaType = null;
						// HTML or a media type listed by ContentConstants.getMediaTypeForAuthor
						// overrides the extension lookup; the extension must still pass
						// ContentUtils.supportContentType.
						if (contentType != null && (contentType.equals("HTML") || ContentConstants.getMediaTypeForAuthor().contains(contentType))) {
							mediaType = contentType;
						} else {
							mediaType = StrUtils.nvl(codeDao.getMediaTypeByFileType(fext.toUpperCase()));
						}
						if (mediaType == null || mediaType.equals("") || !ContentUtils.supportContentType(fext)) {
							throw new IllegalArgumentException("Not supported file type.");
						}

						long fileSize = multipartFile.getSize();
						// The new file id names the temporary directory; for updates the content
						// id is kept, and otherwise a new upper-case UUID is drawn.
						String fileID = UUID.randomUUID().toString().toUpperCase(); // file ID
						String contentId = null;
						if (contentUpdate) {
							contentId = updatedContentId;
						} else {
							contentId = UUID.randomUUID().toString().toUpperCase(); // content ID
						}

						// make file (path : "contents_home/{fileId}/")
						File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + fileID + File.separator + fileName, null));
						// Only the last directory level under CONTENTS_HOME is created here.
						file.getParentFile().mkdir(); // create directory

						InputStream is = multipartFile.getInputStream();
						OutputStream os = new FileOutputStream(
								file.getAbsoluteFile());
						try {
							IOUtils.copy(is, os);
						} catch (Exception e) {
							logger.error(e);
							throw new Exception(e);
						} finally {
							os.close();
							is.close();
						}

						String thumbnailFileId = null;
						// HTML content is handled only for zip files; a non-zip HTML upload adds
						// no resource to the result.
						if (contentType != null && !contentType.isEmpty() && contentType.equals("HTML")) {
							String status = null;
							String message = null;

							if (fext.equalsIgnoreCase("zip")) {
								Map data = new HashMap();
								data.put("startPage", startPage);
								data.put("refreshInterval", refreshInterval);
								data.put("fileSize", fileSize);
								// mode update, matched ignoring case, is passed on as UPDATE; any
								// other mode passes no mode at all.
								if (mode != null && mode.equalsIgnoreCase("update")) {
									data.put("mode", "UPDATE");
								}
								// Web content creation must return 1; any other code throws and
								// the upload fails.
								int code = ContentUtils.createWebContent(userId, "", 0.0F, file.getPath(), data, contentType, contentId,
										webContentName, fileID);
								if (code != 1) {
									throw new Exception("Failed to create web contents.");
								}
								status = "success";
								// The uploaded zip and its UUID directory are removed afterwards;
								// deleting the directory works because the zip was its only file.
								file.delete();
								File parentFile = file.getParentFile();
								parentFile.delete();
								logger.info("[MagicInfo_UploadHtmlContent] delete temp Folder");

								ContentFileResource resource = new ContentFileResource();
								resource.setFileId(fileID);
								resource.setContentId(contentId);
								resources.add(resource);
							}
						} else {
							// hash
							String hashId = FileUtils.getHash(file);
							// The file hash from FileUtils keys the duplicate lookup together with
							// the file name and size.
							String strmUrl = null;

							// update content
							if (contentUpdate) {
								// New-version path, following the same steps as updateContentFile,
								// except that STRM read errors are thrown here instead of only
								// being logged.
								List fileListToSave = new ArrayList();
								boolean createThumbnail = true;

								// check duplicated file
								if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
									bExistFile = true;
								}
								// check STRM file
								if (mediaType.equalsIgnoreCase("STRM")) {
									BufferedReader br = null;
									try {
										char[] c = new char[(int) file.length()];

										br = new BufferedReader(new FileReader(file));
										br.read(c);
										strmUrl = new String(c);
									} catch (FileNotFoundException e) {
										logger.error("", e);
										throw new FileNotFoundException(e.getMessage());
									} catch (Exception e) {
										logger.error("", e);
										throw new Exception(e.getMessage());
									} finally {
										try {
											br.close();
										} catch (IOException e) {
											logger.error("", e);
											throw new IOException(e.getMessage());
										}
									}
								}

								// if exist file then delete tmp file and
								// update DB
								if (bExistFile) {
									// try to delete file
									file.delete();

									// For a duplicate, the just-written copy is deleted and the
									// stored file's id and path are used.
									fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
									file = new File(
											SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar + fileName,
													null));
								}
								// file did not exist
								else {
									// A new main file row is inserted right away, with the
									// streaming flag set for the listed video extensions.
									ContentFile cmsContentFile = new ContentFile();
									if (fext.equalsIgnoreCase("mpeg") || fext.equalsIgnoreCase("mpg")
											|| fext.equalsIgnoreCase("wmv")
											|| fext.equalsIgnoreCase("avi")
											|| fext.equalsIgnoreCase("mov")
											|| fext.equalsIgnoreCase("mp4")
											|| fext.equalsIgnoreCase("asf"))
										cmsContentFile.setIs_streaming("Y");
									else
										cmsContentFile.setIs_streaming("N");
									cmsContentFile.setFile_id(fileID);
									cmsContentFile.setHash_code(hashId);
									cmsContentFile.setFile_type("MAIN");
									cmsContentFile.setFile_name(fileName);
									cmsContentFile.setFile_size(fileSize);
									cmsContentFile.setCreator_id(userId);
									cmsContentFile.setFile_path(CONTENTS_HOME + File.separator + fileID);

									cmsDao.addFile(cmsContentFile);
									fileListToSave.add(cmsContentFile);
								}

								// add content information
								try {
									// The version id is one above the current maximum, so a
									// maximum of 1 gives version 2; the existing group is kept and
									// the version starts inactive.
									long versionId = cmsDao.getMaxContentVersionId(contentId) + 1;
									long existGroupId = cmsDao.getGroupId(contentId);

									Content content = new Content();

									content.setMain_file_id(fileID);
									content.setMain_file_Extension(fext.toUpperCase());
									content.setContent_id(contentId);
									content.setVersion_id(versionId);
									content.setCreator_id(userId);
									content.setMedia_type(mediaType);
									content.setGroup_id(existGroupId);
									content.setShare_flag(1);
									content.setContent_meta_data("");
									content.setOrganization_id(uInfo.getRootGroupIdByUserId(userId));
									content.setTotal_size(fileSize);
									content.setIs_active("N");
									content.setOrg_creator_id(String.valueOf(orgCreatorId));

									// when file already exist, find the thumbnail from existing file
									String thumbFileId = null;
									// A duplicate whose stored main file has a thumbnail row
									// reuses that thumbnail and skips drawing a new id.
									if (bExistFile) {
										thumbFileId = cmsDao.getThumbIdByMainFileId(fileID);
										if (thumbFileId != null) {
											ContentFile thumbFile = cmsDao.getFileInfo(thumbFileId);
											content.setThumb_file_id(thumbFileId);
											content.setThumb_file_name(thumbFile.getFile_name());
											createThumbnail = false;
										}
									}
									// Sound uses the fixed SOUND thumbnail; only an upper-case MP3
									// extension uses the getMP3PlayTime fallback.
									if (content.getMedia_type().equalsIgnoreCase("SOUND")) {
										content.setThumb_file_id("SOUND_THUMBNAIL");
										content.setThumb_file_name("SOUND_THUMBNAIL.PNG");

										// MP3 file
										if (fext.equals("MP3")) {
											// get play time
											try {
												String[] fileMeta = fileManager.getFileMeta(file);
												if (fileMeta[0] != null) {
													String play_time = fileMeta[0];
													if (play_time.length() > 8) {
														content.setPlay_time(play_time.substring(0, 8));
														content.setPlay_time_milli(play_time.substring(9, play_time.length()));
													} else {
														content.setPlay_time(play_time);
													}
												} else {
													String play_time = fileManager.getMP3PlayTime(file);
													if (play_time.length() > 8) {
														content.setPlay_time(play_time.substring(0, 8));
														content.setPlay_time_milli(play_time.substring(9, play_time.length()));
													} else {
														content.setPlay_time(play_time);
													}
												}
											} catch (Exception e) {
												content.setPlay_time("");
											}
										}
										// Not MP3 file
										else {
											// get play time
											String[] fileMeta = fileManager.getFileMeta(file);
											if (fileMeta[0] != null) {
												String play_time = fileMeta[0];
												if (play_time.length() > 8) {
													content.setPlay_time(play_time.substring(0, 8));
													content.setPlay_time_milli(play_time.substring(9, play_time.length()));
												} else {
													content.setPlay_time(play_time);
												}
											} else {
												content.setPlay_time("");
											}
										}
									} else if (content.getMedia_type().equalsIgnoreCase("IMAGE")
											|| content.getMedia_type().equalsIgnoreCase("MOVIE")) {
										// thumbnail
										if (createThumbnail) {
											thumbnailFileId = UUID.randomUUID().toString().toUpperCase();
										} else {
											thumbnailFileId = thumbFileId;
										}
										// An error status aborts the version; resolution, play
										// time and the thumbnail file are read from the map when
										// present.
										Map<String, Object> thumbnailMap = fileManager.createThumbnailFile(file, thumbnailFileId, content);

										if (thumbnailMap != null && thumbnailMap.get("status") != null && thumbnailMap.get("status").equals("error")) {
											throw new Exception("error create thumbnail");
										}
										if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
											content.setResolution((String) thumbnailMap.get("resolution"));
										}
										if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {
											String play_time = (String) thumbnailMap.get("playTime");
											if (play_time.length() > 8) {
												content.setPlay_time(play_time.substring(0, 8));
												content.setPlay_time_milli(play_time.substring(9, play_time.length()));
											} else {
												content.setPlay_time(play_time);
											}
										}
										File thumbnail = null;
										if (thumbnailMap != null && thumbnailMap.get("file") != null) {
											thumbnail = (File) thumbnailMap.get("file");
										}

										// put thumbnail info
										String thumbHash = FileUtils.getHash(thumbnail);
										if (thumbHash == null) {
											content.setThumb_file_id("NOIMAGE_THUMBNAIL");
											content.setThumb_file_name("NOIMAGE_THUMBNAIL.PNG");
										} else {
											// two same image file?
											if (cmsDao.isExistFileByHash(fileName + ".png",
													thumbnail.length(), thumbHash)) {
												thumbnailFileId = cmsDao.getFileIDByHash(fileName + ".png",
														thumbnail.length(), thumbHash);
											}
											content.setThumb_file_id(thumbnailFileId);
											content.setThumb_file_name(fileName + ".png");
										}
										// if exist same thumbnail, don't add to file table
										boolean addThumbFile = true;

										ContentFile cmsThumbFile = new ContentFile();
										File fileCmsHome = SecurityUtils.getSafeFile(THUMBNAIL_HOME);
										File thumbnailFileChk = new File(
												SecurityUtils.directoryTraversalChecker(THUMBNAIL_HOME + "/" + thumbnailFileId, null));
										// An existing THUMBNAIL_HOME/<thumbnail id> entry means
										// the images exist, so no thumbnail row is added and
										// nothing is drawn.
										if (thumbnailFileChk.exists()) {
											addThumbFile = false;
										}
										// add thumbfile
										if (addThumbFile) {
											cmsThumbFile.setFile_id(thumbnailFileId);
											cmsThumbFile.setHash_code(thumbHash);
											cmsThumbFile.setFile_type("THUMBNAIL");
											cmsThumbFile.setFile_name(fileName + ".png");
											cmsThumbFile.setFile_size(thumbnail.length());
											cmsThumbFile.setCreator_id("SYSTEM");
											cmsThumbFile.setFile_path(CONTENTS_HOME + File.separator + thumbnailFileId);
											cmsDao.addFile(cmsThumbFile);
											if (cmsThumbFile != null)
												fileListToSave.add(cmsThumbFile);

											content.setArr_file_list(fileListToSave);
											if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
												content.setResolution((String) thumbnailMap.get("resolution"));
											}
											if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {
												String play_time = (String) thumbnailMap.get("playTime");
												if (play_time.length() > 8) {
													content.setPlay_time(play_time.substring(0, 8));
													content.setPlay_time_milli(play_time.substring(9, play_time.length()));
												} else {
													content.setPlay_time(play_time);
												}
											}

											try {

												if (fileCmsHome.exists() == false) {
													boolean fSuccess = fileCmsHome.mkdir();
													if (!fSuccess) {
														logger.error("mkdir Fail");
													}
												}
												String filePath = THUMBNAIL_HOME
														+ File.separator
														+ content.getThumb_file_id();
												File fileCmsFile = SecurityUtils.getSafeFile(filePath);
												if (fileCmsFile.exists() == false) {
													boolean fSuccess = fileCmsFile.mkdir();
													if (!fSuccess) {
														logger.error("mkdir Fail");
													}
												}
												String image_url = CONTENTS_HOME + "/"
														+ content.getThumb_file_id() + "/"
														+ content.getThumb_file_name();
												String thumb_url = THUMBNAIL_HOME + "/"
														+ cmsThumbFile.getFile_id() + "/"
														+ cmsThumbFile.getFile_name();
												File checkFile = SecurityUtils.getSafeFile(thumb_url);
												if (checkFile.exists() == false) {
													File thumbFile = SecurityUtils.getSafeFile(image_url);
													if (thumbFile.exists()) {
														BufferedImage bufferedImage = ImageIO.read(thumbFile);
														if (bufferedImage != null) {
															int orgWidth = bufferedImage.getWidth();
															int orgHeight = bufferedImage.getHeight();
															int smallWidth = 50;
															int smallHeight = 38;
															int mediumWidth = 165;
															int mediumHeight = 109;

															if ((orgWidth / mediumWidth) > (orgHeight / mediumHeight)) {
																mediumHeight = mediumWidth * orgHeight / orgWidth;
																if ((mediumHeight % 2) != 0)
																	mediumHeight++;
															} else {
																mediumWidth = mediumHeight * orgWidth / orgHeight;
																if ((mediumWidth % 2) != 0)
																	mediumWidth++;
															}
															if ((orgWidth / smallWidth) > (orgHeight / smallHeight)) {
																smallHeight = smallWidth * orgHeight / orgWidth;
																if ((smallHeight % 2) != 0)
																	smallHeight++;
															} else {
																smallWidth = smallHeight * orgWidth / orgHeight;
																if ((smallWidth % 2) != 0)
																	smallWidth++;
															}

															if (mediumWidth < 1)
																mediumWidth = 1;
															if (mediumHeight < 1)
																mediumHeight = 1;
															if (smallWidth < 1)
																smallWidth = 1;
															if (smallHeight < 1)
																smallHeight = 1;

															File thumb_File = SecurityUtils.getSafeFile(thumb_url);
															File thumb_smallFile = SecurityUtils.getSafeFile(thumb_url + "_SMALL.PNG");
															File thumb_mediumFile = SecurityUtils.getSafeFile(thumb_url + "_MEDIUM.PNG");
															ImageIO.write(fileManager.createResizedCopy(bufferedImage, orgWidth, orgHeight),
																	"PNG",
																	thumb_File);
															ImageIO.write(fileManager.createResizedCopy(bufferedImage, smallWidth, smallHeight),
																	"PNG",
																	thumb_smallFile);
															ImageIO.write(fileManager.createResizedCopy(bufferedImage, mediumWidth, mediumHeight),
																	"PNG",
																	thumb_mediumFile);

															// HD thumbnail
															Map<String, Object> hdThumbnailMap = fileManager.createThumbnailFile(file, THUMBNAIL_HOME,
																	thumbnailFileId, content, ContentConstants.HD_THUMB_WIDTH,
																	ContentConstants.HD_THUMB_HEIGHT, "_HD.PNG");
															if (hdThumbnailMap != null && hdThumbnailMap.get("status") != null
																	&& hdThumbnailMap.get("status").equals("error")) {
																logger.error("HD Thumbnail create error.");
															}
														} else {
															logger.error("[ContentFileUploadServlet] null thumbnail image : " + thumbFile.getPath());
															throw new NullPointerException();
														}
													}
												}
											} catch (Exception e) {
												logger.error("[ContentFileUploadServlet] error create thumbnail");
												throw new Exception("error create thumbnail!");
											}
										}
									} else {
										if (content.getMedia_type().equalsIgnoreCase("STRM")) {
											if (strmUrl != null) {
												cmsDao.updateUrlSetting(content.getContent_id(),
														content.getContent_name(), strmUrl);
											}
											content.setThumb_file_id("STRM_THUMBNAIL");
											content.setThumb_file_name("STRM_THUMBNAIL.PNG");
										} else if (content.getMedia_type().equalsIgnoreCase("OFFICE")) {
											content.setThumb_file_id("OFFICE_THUMBNAIL");
											content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
											thumbnailFileId = "OFFICE_THUMBNAIL";
										} else if (content.getMedia_type().equalsIgnoreCase("FLASH")) {
											content.setThumb_file_id("FLASH_THUMBNAIL");
											content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
											thumbnailFileId = "FLASH_THUMBNAIL";
										} else if (content.getMedia_type().equalsIgnoreCase("PDF")) {
											content.setThumb_file_id("PDF_THUMBNAIL");
											content.setThumb_file_name("PDF_THUMBNAIL.PNG");
											thumbnailFileId = "PDF_THUMBNAIL";
										} else {
											content.setThumb_file_id("ETC_THUMBNAIL");
											content.setThumb_file_name("ETC_THUMBNAIL.PNG");
											thumbnailFileId = "ETC_THUMBNAIL";
										}
									}

									// The version row comes first, then the main and thumbnail
									// mappings, then activation, so the version is active only
									// after its files are mapped; a null thumbnail id maps
									// ETC_THUMBNAIL.
									logger.info("[MagicInfo_ContentFileUpload] content update! contentId : " + contentId
											+ " new version : " + versionId + " fileId : " + fileID);
									// add version info
									cmsDao.addContentVersionInfo(content);
									// add content/file mapping
									cmsDao.addMapContentFile(contentId, versionId, fileID);
									// add content/file mapping for thumbnail
									if (thumbnailFileId == null)
										thumbnailFileId = "ETC_THUMBNAIL";
									cmsDao.addMapContentFile(contentId, versionId, thumbnailFileId);
									// active new version
									cmsDao.setActiveVersionForUploader(contentId, versionId, true);

									// Update results report the main file id, which is the reused
									// one when the upload was a duplicate.
									ContentFileResource resource = new ContentFileResource();
									resource.setFileId(fileID);
									resource.setContentId(contentId);
									resources.add(resource);
								} catch (Exception e) {
									logger.error("[MagicInfo_ContentFileUpload] fail update content error : " + e.getMessage(), e);
									throw e;
								}
							} else {
								// New-content path: version 1, active, in the resolved group, with
								// an approval status set according to the organization setting.
								ContentFile cmsContentFile = new ContentFile();
								if (fext.equalsIgnoreCase("mpeg") || fext.equalsIgnoreCase("mpg")
										|| fext.equalsIgnoreCase("wmv") || fext.equalsIgnoreCase("avi")
										|| fext.equalsIgnoreCase("mov") || fext.equalsIgnoreCase("mp4")
										|| fext.equalsIgnoreCase("asf"))
									cmsContentFile.setIs_streaming("Y");
								else
									cmsContentFile.setIs_streaming("N");
								// The duplicate test compares name, size and hash; a match swaps
								// in the stored file's id and deletes the fresh copy.
								if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
									bExistFile = true;
								}
								// if Exist File but Content is not Exist then insert
								if (bExistFile) {
									ContentFile existFile = cmsDao.getMainFileInfo(contentId);
									if (existFile == null) {
										existFile = cmsDao.getMainFileInfoOfTmpVer(contentId);
									}
									if (existFile != null) {
										if (!(existFile.getFile_name().equals(cmsContentFile.getFile_name())
												&& existFile.getFile_size().equals(cmsContentFile.getFile_size())
												&& existFile.getHash_code().equalsIgnoreCase(cmsContentFile.getHash_code()))) {
											bMustAddContent = true;
										} else {
											bMustAddContent = false;
										}
									}
								} else {
									bMustAddContent = true;
								}

								// if exist file then delete tmp file and
								// update DB
								if (bExistFile) {
									// try to delete file
									file.delete();
									fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
									file = new File(
											SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar + fileName,
													null));
								}
								// create SFI file for office and flash content
								ContentFile cmsSFIContentFile = new ContentFile();
								// OFFICE and FLASH uploads also get an SFI file from
								// ContentUtils.createSfiFile, built from the start page and file
								// size, which is attached to the content and to the file list.
								if (mediaType.equalsIgnoreCase("OFFICE") || mediaType.equalsIgnoreCase("FLASH")) {

									Map data = new HashMap();
									data.put("startPage", startPage);
									data.put("fileSize", fileSize);
									cmsSFIContentFile = ContentUtils.createSfiFile(data, userId, contentId, hashId, fileID, fileName);
								}
								cmsContentFile.setFile_type("MAIN");
								cmsContentFile.setFile_id(fileID);
								cmsContentFile.setHash_code(hashId);
								cmsContentFile.setFile_name(fileName);
								cmsContentFile.setFile_size(fileSize);
								cmsContentFile.setCreator_id(userId);
								cmsContentFile.setFile_path(CONTENTS_HOME + File.separator + fileID);
								codeDao.getFileTypeListByFileType(fext.toUpperCase(), mediaType);
								// A new content always starts at version 1 with share flag 1,
								// empty meta data and the uploader's root group as organization.
								Content content = new Content();
								content.setVersion_id(1L);
								content.setContent_id(contentId);
								content.setGroup_id(Long.parseLong(groupId));
								content.setShare_flag(1);
								content.setContent_meta_data("");
								content.setCreator_id(userId);
								content.setMedia_type(mediaType);
								content.setOrganization_id(uInfo.getRootGroupIdByUserId(userId));
								content.setTotal_size(fileSize);

								if (cmsSFIContentFile.getFile_id().equals("") == false)
									content.setSfi_file_id(cmsSFIContentFile.getFile_id());
								content.setIs_active("Y");
								content.setOrg_creator_id(String.valueOf(orgCreatorId));
								ContentFile cmsThumbFile = null;

								logger.error("[ContentFileUploadServlet] content name : " + content.getContent_name()
										+ " content Media Type : " + content.getMedia_type());

								// LFD, LFT, VWL and PROM media types are refused here, after the
								// file has been stored and hashed.
								if (content.getMedia_type().equalsIgnoreCase("LFD") || content.getMedia_type().equalsIgnoreCase("LFT")
										|| content.getMedia_type().equalsIgnoreCase("VWL")
										|| content.getMedia_type().equalsIgnoreCase("PROM")) {
									throw new IllegalArgumentException("Not supported file type.");
								}
								if (content.getMedia_type().equalsIgnoreCase("SOUND")) {
									content.setThumb_file_id("SOUND_THUMBNAIL");
									content.setThumb_file_name("SOUND_THUMBNAIL.PNG");
									if (fext.equals("MP3")) {
										try {
											String[] fileMeta = fileManager.getFileMeta(file);
											if (fileMeta[0] != null) {
												String play_time = fileMeta[0];
												if (play_time.length() > 8) {
													content.setPlay_time(play_time.substring(0, 8));
													content.setPlay_time_milli(play_time.substring(9, play_time.length()));
												} else {
													content.setPlay_time(play_time);
												}
											} else {
												String play_time = fileManager.getMP3PlayTime(file);
												if (play_time.length() > 8) {
													content.setPlay_time(play_time.substring(0, 8));
													content.setPlay_time_milli(play_time.substring(9, play_time.length()));
												} else {
													content.setPlay_time(play_time);
												}
											}
										} catch (Exception e) {
											content.setPlay_time("");
										}
									} else {
										String[] fileMeta = fileManager.getFileMeta(file);
										if (fileMeta[0] != null) {
											String play_time = fileMeta[0];
											if (play_time.length() > 8) {
												content.setPlay_time(play_time.substring(0, 8));
												content.setPlay_time_milli(play_time.substring(9, play_time.length()));
											} else {
												content.setPlay_time(play_time);
											}
										} else {
											content.setPlay_time("");
										}
									}
								} else if (content.getMedia_type().equalsIgnoreCase("IMAGE")
										|| content.getMedia_type().equalsIgnoreCase("MOVIE")) {
									cmsThumbFile = new ContentFile();
									// A new thumbnail id is drawn for every image or movie upload;
									// an identical thumbnail already registered lends its id
									// instead.
									thumbnailFileId = UUID.randomUUID().toString().toUpperCase();
									// thumbnail
									Map<String, Object> thumbnailMap = fileManager.createThumbnailFile(file, thumbnailFileId, content);

									if (thumbnailMap != null && thumbnailMap.get("status") != null && thumbnailMap.get("status").equals("error")) {
										throw new Exception("error create thumbnail");
									}
									File thumbnail = null;
									if (thumbnailMap != null && thumbnailMap.get("file") != null) {
										thumbnail = (File) thumbnailMap.get("file");
									}

									// put thumbnail info
									String thmubHash = FileUtils.getHash(thumbnail);
									if (thmubHash == null) {
										content.setThumb_file_id("NOIMAGE_THUMBNAIL");
										content.setThumb_file_name("NOIMAGE_THUMBNAIL.PNG");
									} else {
										// two same image file?
										if (cmsDao.isExistFileByHash(fileName + ".png",
												thumbnail.length(), thmubHash)) {
											thumbnailFileId = cmsDao.getFileIDByHash(fileName + ".png",
													thumbnail.length(), thmubHash);
										}
										content.setThumb_file_id(thumbnailFileId);
										content.setThumb_file_name(fileName + ".png");
									}
									cmsThumbFile.setFile_id(thumbnailFileId);
									cmsThumbFile.setHash_code(thmubHash);
									cmsThumbFile.setFile_type("THUMBNAIL");
									cmsThumbFile.setFile_name(fileName + ".png");
									cmsThumbFile.setFile_size(thumbnail.length());
									// Thumbnail rows in the new-content path are created by the
									// uploader, not SYSTEM.
									cmsThumbFile.setCreator_id(userId);
									cmsThumbFile.setFile_path(CONTENTS_HOME + File.separator + thumbnailFileId);
									if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
										content.setResolution((String) thumbnailMap.get("resolution"));
									}
									if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {
										String play_time = (String) thumbnailMap.get("playTime");
										if (play_time.length() > 8) {
											content.setPlay_time(play_time.substring(0, 8));
											content.setPlay_time_milli(play_time.substring(9, play_time.length()));
										} else {
											content.setPlay_time(play_time);
										}
									}
								} else {
									if (content.getMedia_type().equalsIgnoreCase("OFFICE")) {
										content.setThumb_file_id("OFFICE_THUMBNAIL");
										content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
									} else if (content.getMedia_type().equalsIgnoreCase("FLASH")) {
										content.setThumb_file_id("FLASH_THUMBNAIL");
										content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
									} else if (content.getMedia_type().equalsIgnoreCase("PDF")) {
										content.setThumb_file_id("PDF_THUMBNAIL");
										content.setThumb_file_name("PDF_THUMBNAIL.PNG");
									} else {
										content.setThumb_file_id("ETC_THUMBNAIL");
										content.setThumb_file_name("ETC_THUMBNAIL.PNG");
									}
								}

								// check longer length of content name
								if (contentName.length() > 100) {
									// Names longer than 100 characters keep their first 100, a
									// larger limit than the 55 used by uploadContent.
									contentName = contentName.substring(0, 100);
								}
								content.setContent_name(contentName);
								content.setMain_file_id(fileID);
								content.setMain_file_Extension(fext.toUpperCase());
								// set approval status when content approval is enabled
								if (contentsApprovalEnable) {
									// With approval on, an LFT extension is approved outright and
									// otherwise the uploader's approval authority decides; with
									// approval off everything is APPROVED.
									if (content.getMain_file_Extension().equalsIgnoreCase("LFT")) {
										content.setApproval_status("APPROVED");
									} else {
										AbilityUtils abilityUtils = new AbilityUtils();
										if (abilityUtils.isContentApprovalAuthority(userId)) {
											content.setApproval_status("APPROVED");
										} else {
											content.setApproval_status("UNAPPROVED");
										}
									}
								} else {
									content.setApproval_status("APPROVED");
								}

								// The file list holds the main file, the thumbnail for image or
								// movie uploads, and the SFI file for OFFICE or FLASH.
								List fileListToSave = new ArrayList();
								fileListToSave.add(cmsContentFile);
								if (cmsThumbFile != null)
									fileListToSave.add(cmsThumbFile);

								if (mediaType.equalsIgnoreCase("OFFICE") || mediaType.equalsIgnoreCase("FLASH")) {
									fileListToSave.add(cmsSFIContentFile);
								}

								content.setArr_file_list(fileListToSave);
								// The content is inserted before thumbnail images are drawn, so a
								// thumbnail failure is thrown after the insert.
								cmsDao.addContent(content);

								// just add thumbnail file into file server
								try {

									// Unlike uploadContent, variants are attempted for new and
									// duplicate files alike; an existing full-size target or a
									// missing source image skips drawing.
									File fileCmsHome = SecurityUtils.getSafeFile(THUMBNAIL_HOME);
									if (fileCmsHome.exists() == false) {
										boolean fSuccess = fileCmsHome.mkdir();
										if (!fSuccess) {
											logger.error("mkdir Fail");
										}
									}
									String filePath = THUMBNAIL_HOME + File.separator + content.getThumb_file_id();
									File fileCmsFile = SecurityUtils.getSafeFile(filePath);
									if (fileCmsFile.exists() == false) {
										boolean fSuccess = fileCmsFile.mkdir();
										if (!fSuccess) {
											logger.error("mkdir Fail");
										}
									}
									String image_url = CONTENTS_HOME + "/" + content.getThumb_file_id() + "/"
											+ content.getThumb_file_name();
									String thumb_url = THUMBNAIL_HOME + "/" + content.getThumb_file_id() + "/"
											+ content.getThumb_file_name();
									File checkFile = SecurityUtils.getSafeFile(thumb_url);
									if (checkFile.exists() == false) {
										File thumbFile = SecurityUtils.getSafeFile(image_url);
										if (thumbFile.exists()) {
											BufferedImage bufferedImage = ImageIO.read(thumbFile);
											if (bufferedImage != null) {
												int orgWidth = bufferedImage.getWidth();
												int orgHeight = bufferedImage.getHeight();
												int smallWidth = 50;
												int smallHeight = 38;
												int mediumWidth = 165;
												int mediumHeight = 109;

												// Same sizing rule as the other upload paths: the
												// larger integer ratio keeps its side, the other
												// side is scaled, odd sides are raised by one, and
												// every side is at least 1.
												if ((orgWidth / mediumWidth) > (orgHeight / mediumHeight)) {
													mediumHeight = mediumWidth * orgHeight / orgWidth;
													if ((mediumHeight % 2) != 0)
														mediumHeight++;
												} else {
													mediumWidth = mediumHeight * orgWidth / orgHeight;
													if ((mediumWidth % 2) != 0)
														mediumWidth++;
												}

												if ((orgWidth / smallWidth) > (orgHeight / smallHeight)) {
													smallHeight = smallWidth * orgHeight / orgWidth;
													if ((smallHeight % 2) != 0)
														smallHeight++;
												} else {
													smallWidth = smallHeight * orgWidth / orgHeight;
													if ((smallWidth % 2) != 0)
														smallWidth++;
												}

												if (mediumWidth < 1)
													mediumWidth = 1;
												if (mediumHeight < 1)
													mediumHeight = 1;
												if (smallWidth < 1)
													smallWidth = 1;
												if (smallHeight < 1)
													smallHeight = 1;

												File thumb_File = SecurityUtils.getSafeFile(thumb_url);
												File thumb_smallFile = SecurityUtils.getSafeFile(thumb_url + "_SMALL.PNG");
												File thumb_mediumFile = SecurityUtils.getSafeFile(thumb_url + "_MEDIUM.PNG");
												ImageIO.write(fileManager.createResizedCopy(bufferedImage, orgWidth, orgHeight), "PNG",
														thumb_File);
												ImageIO.write(fileManager.createResizedCopy(bufferedImage, smallWidth, smallHeight), "PNG",
														thumb_smallFile);
												ImageIO.write(fileManager.createResizedCopy(bufferedImage, mediumWidth, mediumHeight), "PNG",
														thumb_mediumFile);

												// HD thumbnail
												Map<String, Object> hdThumbnailMap = fileManager.createThumbnailFile(file, THUMBNAIL_HOME,
														thumbnailFileId, content, ContentConstants.HD_THUMB_WIDTH, ContentConstants.HD_THUMB_HEIGHT,
														"_HD.PNG");
												if (hdThumbnailMap != null && hdThumbnailMap.get("status") != null
														&& hdThumbnailMap.get("status").equals("error")) {
													logger.error("HD Thumbnail create error.");
												}
											} else {
												logger.error("[ContentFileUploadServlet] null thumbnail image : " + thumbFile.getPath());
												throw new NullPointerException();
											}
										}
									}
								} catch (Exception e) {
									logger.error("[ContentFileUploadServlet] error create thumbnail");
									throw new Exception("error create thumbnail!");
								}
								// Activation, name and meta data, and group assignment follow the
								// insert in that order, and the created ids go into the result.
								cmsDao.setActiveVersion(contentId, true);
								cmsDao.setContentInfo(content.getContent_id(), content.getContent_name(), content.getContent_meta_data(),
										content.getShare_flag());
								cmsDao.setContentGroup(content.getContent_id(), content.getGroup_id());

								ContentFileResource resource = new ContentFileResource();
								resource.setFileId(fileID);
								resource.setContentId(contentId);
								resources.add(resource);
							}
						}
					}
				}

			}
			if (doNotSupportContentList != null && doNotSupportContentList.size() > 0) {
				throw new IllegalArgumentException("Not supported file type.");
			}
		} catch (Exception e) {
			logger.error("[MagicInfo_ContentUpload][" + userId + "] fail file upload! message : " + e.getMessage(), e);
			// Every failure, including the NotFoundException and authority errors raised inside,
			// leaves this method as IllegalArgumentException with the original message.
			throw new IllegalArgumentException(e.getMessage());
		}

		return resources;
	}

	/**
	 * Returns the user id of the current security context, or an empty string when there is no
	 * user container.
	 */
	public String getLoginUserId() {

		if (SecurityUtils.getUserContainer() == null) {
			return "";
		} else {
			return SecurityUtils.getUserContainer().getUser().getUser_id();
		}
	}

	/**
	 * Returns true when the content already maps newTagId with a condition whose id, printed as a
	 * decimal string, equals newTagConditionId. Example: a mapping of tag 5 with condition id -1
	 * and a call with 5 and "-1" give true. The assigned tags are read again on every call, so a
	 * mapping written earlier in the same request is seen.
	 */
	private boolean isAssignedTag(String contentId, long newTagId, String newTagConditionId) throws SQLException {
		boolean result = false;

		TagInfo tagInfo = TagInfoImpl.getInstance();
		List<Map<String, String>> assignedTagIds = tagInfo.getTagIdFromContentId(contentId);

		if (assignedTagIds != null && assignedTagIds.size() > 0) {
			for (Map tagIdMap : assignedTagIds) {
				long existingTagId = (long) tagIdMap.get("tag_id");
				if (newTagId == existingTagId) {
					List<Map<String, Object>> tagConditionIds = tagInfo.getContentTagConditionList(contentId, existingTagId);
					for (Map tagConditionIdMap : tagConditionIds) {
						long existingTagConditionId = (long) tagConditionIdMap.get("tag_condition_id");
						if (String.valueOf(existingTagConditionId).equals(newTagConditionId)) {
							result = true;
							break;
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Builds the detail resource of the active version of a content.
	 *
	 * @param contentId
	 * @return the resource, or null on any failure
	 */
	private ContentResource getContentDetail(String contentId) {

		try {
			ContentInfo cInfo = ContentInfoImpl.getInstance();
			Content content = null;
			ContentResource resource = new ContentResource();

			// A missing content leaves content null, and the first dereference below throws, which
			// the catch turns into a null result.
			content = cInfo.getContentAndFileActiveVerInfo(contentId);
			resource.setContentId(contentId);
			Map contentDetailInfo = new LinkedHashMap();

			// Optional fields are copied only when non-null, so absent values stay unset on the
			// resource instead of being overwritten.
			if (content.getContent_name() != null) {
				resource.setContentName(content.getContent_name());
			}

			if (content.getMedia_type() != null) {
				resource.setMediaType(content.getMedia_type());
			}

			if (content.getTotal_size() != null) {
				resource.setTotalSize(content.getTotal_size());
			}

			if (content.getResolution() != null) {
				resource.setResolution(content.getResolution());
			}

			// The last-modified date is produced by TimeUtil.getGMTTime, the same way listContent
			// formats it.
			if (content.getLast_modified_date() != null) {
				resource.setLastModifiedDate(TimeUtil.getGMTTime(content.getLast_modified_date()));
			}

			if (content.getVersion_id() != null) {
				resource.setVersionId(content.getVersion_id());
			}

			if (content.getPlay_time() != null) {
				// Play time H:M:S becomes seconds, such as "00:01:30" giving 90; a value without a
				// colon counts as 0.
				String[] convertToSeconds = content.getPlay_time().split(":");
				// case of error to convert to 0 second.
				if (convertToSeconds.length == 1) {
					resource.setPlayTime(0L);
				} else {
					resource.setPlayTime(Long.valueOf(convertToSeconds[0]) * 3600 + Long.valueOf(convertToSeconds[1]) * 60 + Long.valueOf(convertToSeconds[2]));
				}
			}

			if (content.getCreator_id() != null) {
				resource.setCreatorId(content.getCreator_id());
			}

			if (content.getGroup_name() != null) {
				resource.setGroupName(content.getGroup_name());
			}

			// The thumbnail link asks the ContentThumbnail servlet for the _MEDIUM.PNG variant,
			// with the file name URL-encoded as UTF-8.
			resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + content.getThumb_file_id() + "&thumb_filename=" + URLEncoder.encode(content.getThumb_file_name(), "UTF-8")
					+ "_MEDIUM.PNG");

			resource.setShareFlag(content.getShare_flag());

			// streaming URL if media type is STRM
			if (content.getMedia_type() != null && content.getMedia_type().equalsIgnoreCase("STRM")) {
				// For STRM content the streaming URL is the url value of the first URL setting
				// row; no rows leave it unset.
				List StrmInfo = cInfo.getUrlContentSettingByContentId(contentId);
				if (StrmInfo != null && StrmInfo.size() > 0) {
					Map urlInfoValues = (Map) StrmInfo.get(0);
					resource.setStreamingUrl(urlInfoValues.get("url").toString());
				}
			}

			// approval info
			resource.setApprovalStatus(content.getApproval_status());
			resource.setApprovalOpinion(content.getApproval_opinion());

			// file list for CIFS and FTP contents
			if (content.getMedia_type() != null && (content.getMedia_type().equalsIgnoreCase("CIFS") || content.getMedia_type().equalsIgnoreCase("FTP"))) {
				// get file list by content Id
				List<ContentFile> contentFile = cInfo.getActiveFileList(contentId);
				// Only CIFS and FTP contents carry their active file list in the detail.
				resource.setArrFileList(contentFile);
			}

			// add device type
			String deviceType = null;
			float deviceTypeVersion = 1.0f;
			boolean isSupportAPLAYER = false;
			// A stored device type wins; otherwise type and version are derived by ContentUtils,
			// and a failure there makes the whole detail null.
			if (content.getDevice_type() != null && content.getDevice_type().equals("") == false) {
				deviceType = content.getDevice_type();
				deviceTypeVersion = content.getDevice_type_version();
			} else {
				Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);
				deviceType = (String) typeMap.get("deviceType");
				deviceTypeVersion = Float.parseFloat(typeMap.get("deviceTypeVersion").toString());
			}

			resource.setDeviceType(deviceType);
			resource.setDeviceTypeVersion(deviceTypeVersion);

			TagInfo tagInfo = TagInfoImpl.getInstance();
			List<TagEntity> tagList = tagInfo.getContentTagList(contentId);

			if (tagList != null && tagList.size() > 0) {
				List<Map<String, Object>> tagConditionList = new ArrayList<>();

				for (TagEntity tag : tagList) {
					Map<String, Object> tagMap = new HashMap<String, Object>();

					// Tag entries use snake_case keys here, and their condition lists are returned
					// as the DAO rows, without the key renaming done in getTagMapping.
					tagMap.put("tag_value", tag.getTag_value());
					tagMap.put("tag_id", tag.getTag_id());
					tagMap.put("tag_name", tag.getTag_name());
					tagMap.put("tag_type", tag.getTag_type());

					// Conditions are queried only for tags that have at least one condition.
					int cnt = tagInfo.getCntTagCondition(Long.valueOf(tag.getTag_id()));
					if (cnt > 0) {
						List<Map<String, Object>> tagConditions = tagInfo.getContentTagConditionList(contentId, Long.valueOf(tag.getTag_id()));

						if (tagConditions != null && tagConditions.size() > 0) {
							tagMap.put("conditionList", tagConditions);
						}
					}

					tagConditionList.add(tagMap);
				}

				resource.setTagList(tagConditionList);
			}

			// deleted flag
			resource.setIsDeleted(content.getIs_deleted());

			// category
			CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
			// Categories are set only when the content has at least one, so the field stays unset
			// otherwise.
			List<CategoryEntity> categoryList = categoryInfo.getCategoryWithContentId(contentId);
			if (categoryList != null && categoryList.size() > 0) {
				resource.setCategoryList(categoryList);
			}

			resource.setMainFileId(content.getMain_file_id());
			resource.setMainFileName(content.getMain_file_name());

			// main file url
			String misUrl = CommonConfig.get("webauthor.web_url_public");

			// The main file URL joins the configured webauthor.web_url_public base with the
			// GetFileLoader servlet path: file id F1 and name a.mp4 give
			// <base>/servlet/GetFileLoader?paramPathConfName=CONTENTS_HOME&filepath=F1/a.mp4, with
			// the name not URL-encoded.
			String loadUrl = misUrl + "/servlet/GetFileLoader?paramPathConfName=CONTENTS_HOME&filepath=" + content.getMain_file_id() + "/" + content.getMain_file_name();
			resource.setMainFileUrl(loadUrl);
			return resource;
		} catch (Exception e) {
			// Every failure, including a missing config key, yields null; callers such as
			// getContentInfoList count a null as not found.
			return null;
		}
	}
}
