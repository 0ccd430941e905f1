package com.samsung.magicinfo.framework.content.dao;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

/**
 * DAO for content groups, content metadata and FTP/CIFS/URL/ADS settings; most reads log failures
 * and return null, false or 0 instead of throwing, so callers must handle those values.
 */
public class ContentDao extends SqlSessionBaseDao<ContentDaoMapper> {
	private Logger logger = LoggingManagerV2
			.getLogger(ContentDao.class);

	/**
	 * Returns the user's root group id if one exists; otherwise it inserts a "default" group under
	 * the ungrouped parent. It returns -1 when no sequence value could be taken or the insert
	 * affected no rows.
	 */
	public Long addDefaultGroup(String userId) throws SQLException {
		// The sequence value is taken before the existence check, so a value is used up even when
		// an existing root id is returned.
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_CONTENT_GROUP");
		if (groupId <= 0)
			return -1L;

		Long orgGroupId = getRootId(userId);
		if (orgGroupId == null) {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(userId);

			Group newGroup = new Group();
			newGroup.setGroup_id(groupId);
			newGroup.setP_group_id(ContentConstants.PARENT_GROUP_OF_UNGROUPED);
			newGroup.setGroup_depth(ContentConstants.GROUP_DEPTH_OF_UNGROUPED);
			newGroup.setGroup_name("default");
			newGroup.setCreator_id(userId);
			newGroup.setOrganization_id(organizationId);

			if (getMapper().addGroup(newGroup) < 1)
				return -1L;
			return groupId;
		}

		return orgGroupId;
	}

	/**
	 * Unlike the one-argument overload, this returns -1 both when a default group already exists
	 * for the user and organization and when the insert fails, so callers cannot tell the two
	 * cases apart by the return value.
	 */
	public Long addDefaultGroup(String userId, long organizationId)
			throws SQLException {
		// A sequence value is used up on every call, even when the default group already exists.
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_CONTENT_GROUP");
		if (getMapper().isExistDefaultGroup(userId, organizationId) <= 0
				&& groupId > 0) {

			Group newGroup = new Group();
			newGroup.setGroup_id(groupId);
			newGroup.setP_group_id(ContentConstants.PARENT_GROUP_OF_UNGROUPED);
			newGroup.setGroup_depth(ContentConstants.GROUP_DEPTH_OF_UNGROUPED);
			newGroup.setGroup_name("default");
			newGroup.setCreator_id(userId);
			newGroup.setOrganization_id(organizationId);

			if (getMapper().addGroup(newGroup) < 1)
				return -1L;
			return groupId;
		}
		return -1L;
	}

	/**
	 * Group ids of 0 or below are refused and 0 is returned, the same value as an update that
	 * matched no rows.
	 */
	public int setGroupInfo(Group group) throws SQLException {
		if (group.getGroup_id() <= 0) {
			logger.fatal("Block to set device group of root_group_id");
			return 0;
		}

		return getMapper().setGroupInfo(group);
	}

	public int setGroupInfo(String table, Group group) throws SQLException {
		if (group.getGroup_id() <= 0) {
			logger.fatal("Block to set device group of root_group_id");
			return 0;
		}

		return getMapper().setGroupInfoTable(table, group);
	}

	/**
	 * Deletable only when the count query returns 0; any failure is reported as not deletable.
	 */
	public Boolean isDeletableGroup(Long groupId) throws SQLException {
		try {
			return getMapper().getCountDeletableGroup(groupId) == 0L;
		} catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	/**
	 * Returns 0 when the id is refused (0 or below), -1 when no rows were deleted or the delete
	 * threw, and otherwise the deleted row count. Callers must not treat 0 as "nothing deleted".
	 */
	public int deleteGroup(Long groupId) throws SQLException {
		// A null groupId is unboxed here and throws a NullPointerException before the try block.
		if (groupId <= 0) {
			logger.fatal("Block to remove device group of root_group_id");
			return 0;
		}

		try {
			int cnt = getMapper().deleteGroup(groupId);
			return cnt > 0 ? cnt : -1;
		} catch (Exception e) {
			logger.error(e);
			return -1;
		}
	}

	public int deleteGroup(String table, Long groupId) throws SQLException {
		if (groupId <= 0) {
			logger.fatal("Block to remove device group of root_group_id");
			return 0;
		}

		try {
			int cnt = getMapper().deleteGroupTable(table, groupId);
			return cnt > 0 ? cnt : -1;
		} catch (Exception e) {
			logger.error(e);
			return -1;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getGroupedContentIdList(Long groupId) throws SQLException {
		try {
			return getMapper().getGroupedContentIdList(groupId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}


	/**
	 * Depth-first: a group's direct children are listed before the descendants of each child. The
	 * organization is looked up again on every recursive call; the overload below takes it as a
	 * parameter instead.
	 */
	@SuppressWarnings("unchecked")
	public List<Group> getChildGroupList(Long groupId, boolean recursive,
			String creatorId) throws SQLException {
		List<Group> groupList = new ArrayList<Group>();
		List<Group> resList = null;

		UserInfo uInfo = UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

		// The result is added without a null check, so the mapper must return an empty list, not
		// null.
		resList = getMapper().getChildGroupList(groupId, organizationId, creatorId);

		groupList.addAll(resList);

		if (recursive) {
			for (Group group : resList) {
				groupList.addAll(getChildGroupList(group.getGroup_id(),
						recursive, creatorId));
			}
		}

		return groupList;
	}

	@SuppressWarnings("unchecked")

	public List<Group> getChildGroupList(Long groupId, boolean recursive,
			String creatorId, long organizationId) throws SQLException {
		List<Group> groupList = new ArrayList<Group>();
		List<Group> resList = null;

		resList = getMapper().getChildGroupList(groupId, organizationId, creatorId);

		groupList.addAll(resList);

		if (recursive) {
			for (Group group : resList) {
				groupList.addAll(getChildGroupList(group.getGroup_id(),
						recursive, creatorId, organizationId));
			}
		}

		return groupList;

	}

	/**
	 * With recursive set, each id is followed directly by its own subtree (pre-order). Ids are
	 * narrowed to int for the recursive call, so an id above Integer.MAX_VALUE would wrap around.
	 */
	@SuppressWarnings({ "unchecked"})
	public List<Long> getChildGroupIdList(int groupId, boolean recursive)
			throws SQLException {
		List<Long> rtList = new ArrayList<Long>();
		List<Map> groupIdList = null;

		groupIdList = getMapper().getChildGroupIdList(new Long(groupId));
		if (groupIdList != null) {
			for (int i = 0; i < groupIdList.size(); i++) {
				if (recursive) {
					// The mapper rows are maps, and the "group_id" value must be a Long or this
					// cast throws ClassCastException.
					Long group = (Long) groupIdList.get(i).get("group_id");
					rtList.add(group);
					List<Long> temp = getChildGroupIdList(group.intValue(),
							recursive);
					if (temp == null || temp.size() == 0)
						continue;
					rtList.addAll(temp);
				} else {
					rtList.add((Long) groupIdList.get(i).get("group_id"));
				}
			}
		}

		return rtList;
	}

	@SuppressWarnings("rawtypes")
	public List getCmsGroupItems(Long pGroupId, String creatorId)
			throws Exception {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			return getMapper().getCmsGroupItems(pGroupId, creatorId,
					ContentConstants.GROUP_DEPTH_OF_UNGROUPED,
					uInfo.getRootGroupIdByUserId(creatorId));
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getCmsSelfGroupItems(Long groupId, String creatorId)
			throws Exception {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			return getMapper().getCmsSelfGroupItems(groupId, creatorId,
					ContentConstants.GROUP_DEPTH_OF_UNGROUPED,
					uInfo.getRootGroupIdByUserId(creatorId));
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	public List getAllContentByGroupIdForAuth(Long groupId, String creatorId,
			String deviceType) throws SQLException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			// These Const* entries are placeholders passed into the mapped query. The key names
			// must match the mapper statement exactly.
			map.put("ConstTYPE_PREMIUM", "iPLAYER");
			map.put("ConstTYPE_SOC", "SPLAYER");
			map.put("ConstTYPE_APLAYER", "APLAYER");
			map.put("ConstTYPE_WPLAYER", "WPLAYER");
			map.put("ConstMEDIA_TYPE_FOR_AUTHOR",
					ContentConstants.getMediaTypeForAuthor());
			map.put("groupId", groupId);
			map.put("creatorId", creatorId);
			map.put("deviceType", deviceType);

			UserInfo uInfo = UserInfoImpl.getInstance();
			map.put("organizationId", uInfo.getRootGroupIdByUserId(creatorId));

			return getMapper().getAllContentByGroupIdForAuth(map);
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	public Object getMaxDepth(String table) throws SQLException {
		try {
			return getMapper().getMaxDepth(table);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public List<Group> getDefaultContentGroup(String table, String creatorId,
			String sortType, String skipId) {
		try {
			// An empty or null sort type defaults to ascending order.
			if (StringUtils.isEmpty(sortType)) {
				sortType = "ASC";
			}

			UserInfo uInfo = UserInfoImpl.getInstance();
			return getMapper().getDefaultContentGroup(table, creatorId, uInfo.getRootGroupIdByUserId(creatorId), sortType, skipId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public List<Group> getSpecificDepthUserGroupList(String table, int depth,
			String creatorId, String sortType, String skipId)
			throws SQLException {
		try {
			if (StringUtils.isEmpty(sortType)) {
				sortType = "ASC";
			}

			UserInfo uInfo = UserInfoImpl.getInstance();
			return getMapper().getSpecificDepthUserGroupList(table, depth,
					creatorId, uInfo.getRootGroupIdByUserId(creatorId),
					sortType, skipId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public int updateVwlVersion(String contentId, int vwlVersion)
			throws SQLException {
		try {
			return getMapper().updateVwlVersion(contentId, vwlVersion);
		} catch (SQLException e) {
			logger.error(e);
			return 0;
		}
	}

	@SuppressWarnings({ "unchecked" })
	public List<Content> getAllContentListByUser(String creatorId,
			boolean canReadUnsharedContent, Long currentUserOrganId)
			throws SQLException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			// The root group id is passed to the query as the literal 0.
			map.put("ConstROOT_GROUP_ID", 0);
			map.put("ConstSHARE_FLAG_DEFAULT",
					ContentConstants.SHARE_FLAG_DEFAULT);
			map.put("ConstMEDIA_TYPE_FOR_AUTHOR",
					ContentConstants.getMediaTypeForAuthor());
			map.put("currentUserOrganId", currentUserOrganId);
			map.put("canReadUnsharedContent", canReadUnsharedContent);
			map.put("creatorId", creatorId);

			return getMapper().getAllContentListByUser(map);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings({ "unchecked" })
	public List<Content> getAllContentListByType(boolean byAll,
			String mediaType, boolean canReadUnsharedContent,
			String currentUserId, Long currentUserOrganId) throws SQLException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ConstROOT_GROUP_ID", 0);
			map.put("ConstSHARE_FLAG_DEFAULT",
					ContentConstants.SHARE_FLAG_DEFAULT);
			map.put("currentUserOrganId", currentUserOrganId);
			map.put("canReadUnsharedContent", canReadUnsharedContent);
			map.put("currentUserId", currentUserId);
			map.put("mediaType", mediaType);
			map.put("byAll", byAll);

			return getMapper().getAllContentListByType(map);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}

	}

	public boolean updateDatalinkLFDToContentInfo(String contentId,
			long versionId, long pageCount) throws SQLException {
		try {
			return getMapper().updateDatalinkLFDToPageCount(contentId,
					versionId, pageCount) > 0;
		} catch (SQLException e) {
			logger.error(e);
			return false;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getFtpContentSettingList() throws SQLException {
		try {
			return getMapper().getFtpContentSettingList();
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getFtpContentSettingByContentId(String contentId)
			throws SQLException {
		try {
			return getMapper().getFtpContentSettingByContentId(contentId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public ContentFile getContentFileInfoByFileId(String fileId)
			throws SQLException {
		try {
			return getMapper().getContentFileInfoByFileId(fileId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getFileListByContentId(String contentId) throws SQLException {
		try {
			return getMapper().getFileListByContentId(contentId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getFileListByContentIdAndVersion(String contentId, long versionId)
			throws SQLException {
		try {
			return getMapper().getFileListByContentIdAndVersion(contentId, versionId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public Content getContentInfoByContentName(String contentName)
			throws SQLException {
		try {
			return getMapper().getContentInfoByContentName(contentName);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	/**
	 * Returns the first version listed, or 0 when the list is empty or the query failed, so 0 also
	 * means "unknown".
	 */
	@SuppressWarnings("unchecked")
	public long getVersionInfoByContentId(String contentId) throws SQLException {
		try {
			List<Long> verList = getMapper().getVersionInfoByContentId(contentId);
			if (verList != null && verList.size() > 0) {
				return verList.get(0);
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return 0;
	}

	public void updateContentVersionInfoWithFileId(String contentId,
			String mainFileId, long version) throws SQLException {
		try {
			getMapper().updateContentVersionInfoWithFileId(contentId, mainFileId, version);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void updateContentVersionInfoWithFileId(String contentId, long version)
			throws SQLException {
		try {
			getMapper().updateContentVersionInfoWithFileIdContentIdVersion(contentId, version);
		} catch (SQLException e) {
			logger.error("", e);
		}

	}


	@SuppressWarnings("rawtypes")
	public List getCifsContentSettingList() throws SQLException {
		try {
			return getMapper().getCifsContentSettingList();
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getCifsContentSettingByContentId(String contentId)
			throws SQLException {
		try {
			return getMapper().getCifsContentSettingByContentId(contentId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}


	@SuppressWarnings("rawtypes")
	public List getUrlContentSettingByContentId(String contentId)
			throws SQLException {
		try {
			return getMapper().getUrlContentSettingByContentId(contentId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getAdsContentSettingByContentId(String contentId)
			throws SQLException {
		try {
			return getMapper().getAdsContentSettingByContentId(contentId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public void updateAdsSettingAsDeleted(String contentId, String isDeleted)
			throws SQLException {
		try {
			getMapper().updateAdsSettingAsDeleted(contentId, isDeleted);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void updateAdsSettingContentName(String contentId, String contentName)
			throws SQLException {
		try {
			getMapper().updateAdsSettingContentName(contentId, contentName);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	/**
	 * Builds the parameter map for the insert and lets SQLException propagate, unlike most methods
	 * here. The map keys must match the mapper's parameter names.
	 */
	public int addFtpSetting(String contentId, String ftpContentName, int port,
			String ftpIP, String ftpLoginId, String ftpPassword,
			String ftpDirectory, long ftpRefreshInterval, String isSsl,
			String canRefresh, long loginRetryMaxCount, long loginRetryCount,
			String canLoginRetry) throws SQLException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("ftpContentName", ftpContentName);
		map.put("ftpIP", ftpIP);
		map.put("port", port);
		map.put("ftpLoginId", ftpLoginId);
		map.put("ftpPassword", ftpPassword);
		map.put("ftpDirectory", ftpDirectory);
		map.put("ftpRefreshInterval", ftpRefreshInterval);
		map.put("isSsl", isSsl);
		map.put("canRefresh", canRefresh);
		map.put("loginRetryMaxCount", loginRetryMaxCount);
		map.put("loginRetryCount", loginRetryCount);
		map.put("canLoginRetry", canLoginRetry);
		return getMapper().addFtpSetting(map);
	}

	public int addCifsSetting(String contentId, String cifsContentName,
			String cifsIP, String cifsLoginId, String cifsPassword,
			String cifsDirectory, long cifsRefreshInterval, String canRefresh,
			long loginRetryMaxCount, long loginRetryCount, String canLoginRetry)
			throws SQLException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("cifsContentName", cifsContentName);
		map.put("cifsIP", cifsIP);
		map.put("cifsLoginId", cifsLoginId);
		map.put("cifsPassword", cifsPassword);
		map.put("cifsDirectory", cifsDirectory);
		map.put("cifsRefreshInterval", cifsRefreshInterval);
		map.put("canRefresh", canRefresh);
		map.put("loginRetryMaxCount", loginRetryMaxCount);
		map.put("loginRetryCount", loginRetryCount);
		map.put("canLoginRetry", canLoginRetry);
		return getMapper().addCifsSetting(map);
	}


	public int addUrlSetting(String contentId, String urlContentName,
			String urlAddress) throws SQLException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("urlContentName", urlContentName);
		map.put("urlAddress", urlAddress);
		return getMapper().addUrlSetting(map);
	}

	public int updateUrlSetting(String contentId, String urlContentName,
			String urlAddress) throws SQLException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("urlContentName", urlContentName);
		map.put("urlAddress", urlAddress);
		return getMapper().updateUrlSetting(map);
	}

	public void updateFtpSettingAsDeleted(String contentId, String isDeleted)
			throws SQLException {
		try {
			getMapper().updateFtpSettingAsDeleted(contentId, isDeleted);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void updateCifsSettingAsDeleted(String contentId, String isDeleted)
			throws SQLException {
		try {
			getMapper().updateCifsSettingAsDeleted(contentId, isDeleted);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void updateUrlSettingAsDeleted(String contentId, String isDeleted)
			throws SQLException {
		try {
			getMapper().updateUrlSettingAsDeleted(contentId, isDeleted);
		} catch (SQLException e) {
			logger.error(e);
		}
	}


	/**
	 * Returns the first code found for the file type, or an empty string when there are none.
	 */
	public String getCodeFile(String fileType) throws SQLException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("fileType", fileType);
		map.put("ConstMEDIA_TYPE_IMAGE", "IMAGE");
		map.put("ConstMEDIA_TYPE_MOVIE", "MOVIE");
		map.put("ConstMEDIA_TYPE_FLASH", "FLASH");
		map.put("ConstMEDIA_TYPE_OFFICE", "OFFICE");
		map.put("ConstMEDIA_TYPE_PDF", "PDF");

		@SuppressWarnings("unchecked")
		List<String> list = getMapper().getCodeFile(map);
		return list != null && list.size() > 0 ? list.get(0) : "";
	}

	/**
	 * The mapper result is returned as a primitive long, so a null result throws a
	 * NullPointerException when it is unboxed.
	 */
	public long getGroupIdByContentId(String contentId) throws SQLException {
		return getMapper().getGroupIdByContentId(contentId);
	}


	@SuppressWarnings("rawtypes")
	public List getContentIdListByContentFileId(String contentFileId)
			throws SQLException {
		try {
			return getMapper().getContentIdListByContentFileId(contentFileId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public boolean existContentForCidMappingOfUploader(String contentId,
			String creatorId) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

			int cnt = getMapper().countContentForCidMappingOfUploader(contentId, creatorId, organizationId);

			return cnt > 0;
		} catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public boolean isDeletedContentByContentId(String contentId)
			throws SQLException {
		// A null flag from the mapper throws a NullPointerException here; only "Y", compared
		// without regard to case, counts as deleted.
		return getMapper().getDeletedContentByContentId(contentId).equalsIgnoreCase("Y");
	}

	public int addMapTemplateContent(String dlkContentId, long versionId,
			String contentType, String contentId) throws SQLException {
		Map<String, Object> map = new HashMap<String, Object>();
		// The dlkIdx is generated once before the loop, so every retry inserts the same key.
		map.put("dlkIdx", createNewId());
		map.put("dlkContentId", dlkContentId);
		map.put("versionId", versionId);
		map.put("contentType", contentType);
		map.put("contentId", contentId);
		int result = -1;

		// retry the insert up to 5 times; the last failure is rethrown
		int retry = 5;

		// Each failed insert decrements retry and sleeps 1 ms before trying again; when the
		// attempt made with retry at 1 fails, the exception is rethrown, so there are at most 5
		// attempts. Success sets retry to 0 to leave the loop.
		while (retry > 0) {
			try {
				result = getMapper().addMapTemplateContent(map);
				retry = 0;
			} catch (SQLException ex) {
				if (retry == 1) {
					throw ex;
				}
				try {
					retry--;
					Thread.sleep(1);
				} catch (InterruptedException e) {
					logger.error(e.getMessage(), e);
				}
			}

		}
		// This stays -1 only if the loop never ran; in every other case it holds the mapper's
		// return value or an exception was thrown.
		return result;
	}

	public String getLfdContentIdByDlkContentId(String dlkContentId)
			throws SQLException {

		// The lookup is always limited to the "LFT" type.
		return getMapper().getLfdContentIdByDlkContentId(dlkContentId, "LFT");
	}
}
