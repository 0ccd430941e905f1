package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentPollingLog;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.ShareFolder;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * Content data access built on the MyBatis mapper. Most methods forward straight to the mapper.
 * Those that take a SqlSession run inside the caller's transaction, and those that open their own
 * session commit or roll back themselves.
 */
public class ContentDao extends SqlSessionBaseDao<ContentDaoMapper> {

	private Logger logger = LoggingManagerV2.getLogger(ContentDao.class);

	/**
	 * Returns true only when one of the user's abilities is named "Content Manage Authority",
	 * compared ignoring case. If the ability lookup throws SQLException, the error is logged and
	 * the user is treated as lacking the role.
	 */
	@SuppressWarnings("rawtypes")
	private boolean hasRoleForAllContents(User logged) {
		AbilityInfo aInfo = (AbilityInfo) AbilityInfoImpl.getInstance();

		try {

			List abilityList = aInfo.getAllAbilityListByUserId(logged.getUser_id());
			Iterator<Map> it = abilityList.iterator();

			while (it.hasNext()) {
				String abilityValue;

				Map abilityMap = (Map) it.next();
				abilityValue = (String) abilityMap.get("ability_name");

				if (abilityValue.equalsIgnoreCase("Content Manage Authority")) {
					return true;
				}
			}

		} catch (SQLException e) {
			logger.error("", e);
		}

		return false;
	}

	/**
	 * Replaces a String entry with its Long value so the mapper receives a number. For example,
	 * "42" becomes 42L, while a missing or empty value becomes null. Non-numeric text throws
	 * NumberFormatException.
	 */
	private void castToLong(Map<String, Object> map, String param) {
		String value = (String) map.get(param);

		if (value != null && value.length() > 0) {
			map.put(param, Long.parseLong(value));
		} else {
			map.put(param, null);
		}
	}

	/**
	 * Each id comes from the named database sequence, so ids stay unique across sessions.
	 */
	private int createNewId() throws SQLException {
		return SequenceDB.getNextValue("MI_CMS_MAP_DLKCONTENT_LFDCONTENT");
	}

	/**
	 * Always returns 1; failures surface only as exceptions.
	 */
	public int deleteFileFromContentMap(String contentId, String fileId) throws SQLException {
		// The mapping row is removed first so that the usage query below no longer counts this
		// content. If the order were swapped, the file would always appear to be in use.
		getMapper().deleteMapContentFile(contentId, fileId);

		List contentUsingFile = getContentIdListByContentFileId(fileId);

		//delete physical file if there is no content which uses the file.
		boolean canDelete = isDeletableFile(fileId, contentId);
		if (canDelete && contentUsingFile.size() == 0) {
			DownloadInfoImpl.getInstance();

			getMapper().deleteFileByFileNameByContentId(fileId);
		}

		return 1;
	}

	/**
	 * Handles every file id of this content that matches the name. Each mapping is removed before
	 * its usage is counted, for the same reason as in deleteFileFromContentMap. Unlike that
	 * method, the deletable check is not consulted here. Always returns 1.
	 */
	public int deleteFileFromContentMapByFileName(String contentId, String fileName) throws SQLException {

		List<String> list = getMapper().selectForDeleteFileByFileNameByContentId(contentId, fileName);
		// A null or empty match list leaves everything unchanged.
		if (list != null && list.size() > 0) {
			DownloadInfoImpl.getInstance();
			for (String fileId : list) {
				getMapper().deleteMapContentFile(contentId, fileId);
				
				List contentUsingFile = getContentIdListByContentFileId(fileId);
				if (contentUsingFile.size() == 0) {
					getMapper().deleteFileByFileNameByContentId(fileId);
				}
			}
		}
		return 1;
	}

	public void setDeleteLock(String fileID, String deleteLock) throws SQLException {
		getMapper().setDeleteLock(fileID, deleteLock);
	}

	public String getDeleteLock(String fileID) throws SQLException {
		return (String) getMapper().getDeleteLock(fileID);
	}

	public int setVersionId(String contentId, long oldVersionId, long newVersionId) throws SQLException, ConfigException, Exception {
		return (int) getMapper().setVersionId(contentId, oldVersionId, newVersionId);
	}

	public void deleteContentFromDLK(String contentId) throws SQLException {
		getMapper().deleteContentFromDLK(contentId);
	}

	public List getPlaylistInfoUsingContent(String contentId) throws SQLException {
		return getMapper().getPlaylistInfoUsingContent(contentId);
	}

	public List getLitePlaylistInfoUsingContent(String contentId) throws SQLException {
		return getMapper().getLitePlaylistInfoUsingContent(contentId);
	}

	public void deleteContentIdFromDlkContentIdMap(String contentId) throws SQLException {
		getMapper().deleteContentIdFromDlkContentIdMap(contentId);
	}

	public long getLastestDlkVersionId(String contentId) throws SQLException {
		return getMapper().getLastestDlkVersionId(contentId);
	}

	public long getMaxContentVersionId(String contentId) throws SQLException {
		return getMapper().getContentNextVer(contentId);
	}

	public long getLastestDlkDataVersionId(String contentId) throws SQLException {
		return getMapper().getLastestDlkDataVersionId(contentId);
	}

	public long deleteOldVersionContent(String contentId, long maxVersionId) throws SQLException {
		return getMapper().deleteOldVersionContent(contentId, maxVersionId);
	}

	public int isExistMapVersionfile(String contentId, long versionId, String fileId) throws Exception {
		return getMapper().isExistMapVersionfile(contentId, versionId, fileId);
	}

	public List getContentInfoByContentIdAndVersion(String contentId, long versionId) throws SQLException {
		return getMapper().getContentInfoByContentIdAndVersion(contentId, versionId);
	}

	public int getUsedContentCount(long organizationId) throws SQLException {
		return getMapper().getUsedContentCount(organizationId);
	}

	public int getUnapprovedContentCnt(long organizationId) throws SQLException {
		return getMapper().getUnapprovedContentCnt(organizationId);
	}

	public int getUnapprovedContentCnt() throws SQLException {
		return getMapper().getUnapprovedContentCnt();
	}

	public List<Map> getContentListWithThumbnailFromTagId(long tagId) throws SQLException {
		return (List<Map>) getMapper().getContentListWithThumbnailFromTagId(tagId);
	}

	public List<Map> getContentListWithThumbnailFromTagNumber(long tagId, String[] tagConditionEqual, String[] tagConditionUp, String[] tagConditionDown) throws SQLException {
		return (List<Map>) getMapper().getContentListWithThumbnailFromTagNumber(tagId, tagConditionEqual, tagConditionUp, tagConditionDown);
	}

	public List<Map> getContentListWithThumbnailFromTagBoolean(long tagId, long tagConditionId) throws SQLException {
		return (List<Map>) getMapper().getContentListWithThumbnailFromTagBoolean(tagId, tagConditionId);
	}

	public List<Content> getTagContentList(long tagId) throws SQLException {
		return (List<Content>) getMapper().getTagContentList(tagId);
	}

	public List<TagEntity> getTagFromContentId(String contentId) throws SQLException {
		return (List<TagEntity>) getMapper().getTagFromContentId(contentId);
	}

	@SuppressWarnings("unchecked")
	public List getContentApproverListByContentId(String contentId) throws SQLException {
		return getMapper().getContentApproverListByContentId(contentId);
	}

	@SuppressWarnings("unchecked")
	public List getContentApproverInfoByUserId(String userId) throws SQLException {
		return getMapper().getContentApproverInfoByUserId(userId);
	}

	public int addContentApproverMap(String contentId, String userId) throws SQLException {
		return getMapper().addContentApproverMap(contentId, userId);
	}

	public int addContentApproverMap(String contentId, String userId, SqlSession session) throws SQLException {
		return getMapper(session).addContentApproverMap(contentId, userId);
	}

	public int deleteContentApproverMap(String contentId, String userId) throws SQLException {
		return getMapper().deleteContentApproverMap(contentId, userId);
	}

	public int deleteContentApproverMapByContentId(String contentId) throws SQLException {
		return getMapper().deleteContentApproverMapByContentId(contentId);
	}

	public boolean setThumbnailMap(String contentId, String fileId, long index, String mode) throws SQLException {
		return getMapper().setThumbnailMap(contentId, fileId, index, mode);
	}

	public List<Map<String, Object>> getMovieThumbnails(String contentId, String mode) throws SQLException {
		return (List<Map<String, Object>>) getMapper().getMovieThumbnails(contentId, mode);
	}

	public boolean deleteContentApproverMapByUserId(String userId) throws SQLException {
		return getMapper().deleteContentApproverMapByUserId(userId);
	}

	public boolean deleteThumbMovieMap(String contentId) throws SQLException {
		return getMapper().deleteThumbMovieMap(contentId);
	}

	public String getThumbIdByMainFileId(String main_file_id) throws SQLException {
		return getMapper().getThumbIdByMainFileId(main_file_id);
	}

	/**
	 * An organization id of 0 means the user's managed groups are also passed so the query can
	 * widen its scope. Any exception is logged and null is returned, so callers must handle null
	 * as well as an empty list.
	 */
	public List<Group> getTLFDGroupList(String creatorId) {

		try {
			UserInfo uInfo = (UserInfo) UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

			List<UserGroup> userManageGroupList = null;
			if (organizationId == 0) {
				UserGroupInfo userGroupInfo = (UserGroupInfo) UserGroupInfoImpl.getInstance();
				userManageGroupList = (List<UserGroup>) userGroupInfo.getUserManageGroupListByUserId(creatorId);
			}

			return (List<Group>) getMapper().getTLFDGroupList(creatorId, organizationId, userManageGroupList);
		} catch (Exception e) {
			logger.error(e);
		}

		return null;
	}

	/**
	 * With recursive set, the result is gathered depth-first. A level's direct children come
	 * first, followed by each child's subtree in order. For example, A's children B and C yield B,
	 * C, then B's descendants, then C's descendants. The organization and managed-group lookups
	 * repeat on every recursive call.
	 */
	public List<Group> getTLFDChildGroupList(Long groupId, boolean recursive, String creatorId) throws SQLException {

		List<Group> groupList = new ArrayList<Group>();
		List<Group> resList = null;

		UserInfo uInfo = (UserInfo) UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

		List<UserGroup> userManageGroupList = null;
		if (organizationId == 0) {
			UserGroupInfo userGroupInfo = (UserGroupInfo) UserGroupInfoImpl.getInstance();
			userManageGroupList = (List<UserGroup>) userGroupInfo.getUserManageGroupListByUserId(creatorId);
		}

		resList = getMapper().getTLFDChildGroupList(groupId, organizationId, creatorId, userManageGroupList);
		// resList is used as returned by the mapper. The recursion below walks this list, not
		// groupList.
		groupList.addAll(resList);

		if (recursive) {
			for (Group group : resList) {
				groupList.addAll(getTLFDChildGroupList(group.getGroup_id(), recursive, creatorId));
			}
		}

		return groupList;
	}

	public Long getTLFDOrganizationIdByGroupId(long groupId) throws SQLException {
		return getMapper().getTLFDOrganizationIdByGroupId(groupId);
	}

	public List<Long> getTLFDGroupIdsByOrgId(long orgId) throws SQLException {
		return getMapper().getTLFDGroupIdsByOrgId(orgId);
	}

	public List<Group> getTLFDListByGroupId(long groupId) throws SQLException {
		return getMapper().getTLFDListByGroupId(groupId);
	}

	/**
	 * Links the content to a group and touches its modified date in a single transaction, so a
	 * partial update is never committed. The method returns -1 and rolls back when the group does
	 * not exist or no row is linked. Otherwise it returns the count from the modified-date update.
	 */
	public int setTLFDGroup(String contentId, Long groupId) throws SQLException {
		int cnt = -1;

		SqlSession session = openNewSession(false);
		try {
			if (getMapper(session).isExistTLFDGroup(groupId) <= 0) {
				session.rollback();
				return cnt;
			}
			if (getMapper(session).setTLFDGroup(contentId, groupId) <= 0) {
				session.rollback();
				return cnt;
			}

			// cnt takes this count only after the first two steps succeeded. A zero count still
			// rolls back the link made above.
			cnt = getMapper(session).setContentModifiedDate(contentId);
			if (cnt <= 0) {
				session.rollback();
				return -1;
			}

			session.commit();
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
		} finally {
			session.close();
		}
		return cnt;
	}

	public Content getTLFDInfo(String contentID) throws SQLException {
		return getMapper().getTLFDInfo(contentID);
	}

	/**
	 * The group id arrives as text, and non-numeric input throws NumberFormatException.
	 */
	public Long getTLFDRoot_GroupId(String groupID) throws SQLException {
		return getMapper().getTLFDRoot_GroupId(Long.parseLong(groupID));
	}

	public int addTLFDGroup(Long groupId, String groupName, Long pGroupId, Long groupDepth, String creatorId, Long organizationId) throws SQLException {
		return getMapper().addTLFDGroup(groupId, groupName, pGroupId, groupDepth, creatorId, organizationId);
	}

	public List<Map> getSupportedDeviceTypeByContentType(String contentType) throws SQLException {
		return getMapper().getSupportedDeviceTypeByContentType(contentType);
	}
	
	public boolean updateContentForStartPageRefreshInterval(Content content) throws SQLException {
		return getMapper().updateContentForStartPageRefreshInterval(content);
	}
	
	/**
	 * Forced deletion is refused only when a sync play still uses the content. Other usage is not
	 * checked here.
	 */
	public boolean isForceDeletableContent(String contentId) throws SQLException {
		int count = getMapper().numberOfSyncPlayUsingContent(contentId);
		
		if (count > 0) {
			return false;
		} 
		
		return true;
	}

	/**
	 * Returns true when any content in any group returned for groupId is not deletable. The break
	 * leaves only the inner loop, so later groups are still scanned, but once rtn is true it never
	 * goes back to false.
	 */
	@SuppressWarnings("rawtypes")
	public boolean checkMappingSchedule(long groupId) throws SQLException {

		boolean rtn = false;

		// This lookup sits outside the try, so its SQLException reaches the caller. Errors raised
		// inside the loop are only logged, and the result found so far is returned.
		List groups = getMapper().getAllContentGroups(groupId);

		try {
			if (groups != null && groups.size() > 0) {
				List contents = null;
				for (Iterator g_i = groups.iterator(); g_i.hasNext();) {
					Group group = (Group) g_i.next();
					contents = getGroupedContentIdList(group.getGroup_id());

					if (contents != null && contents.size() > 0) {
						String contentId;
						for (Iterator c_i = contents.iterator(); c_i.hasNext();) {
							Map content = (Map) c_i.next();
							contentId = (String) content.get("content_id");
							if (!isDeletableContent(contentId, null)) {
								//found content
								//it cannot be deleted
								rtn = true;
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("", e);
		}

		return rtn;
	}

	public Content getThumbnailByFileId(String fileId) throws SQLException {
		return getMapper().getThumbnailByFileId(fileId);
	}

	public Map getThumbnailByThumbnailFileId(String thumbnailFileId) throws SQLException {
		return getMapper().getThumbnailByThumbnailFileId(thumbnailFileId);
	}

	public List<ShareFolder> getShareFolderList(long groupId) throws SQLException {
		return getMapper().getShareFolderList(groupId);
	}
	
	public List<ContentPollingLog> getContentPollingHistory(String contentId) throws SQLException {
		return getMapper().getContentPollingHistory(contentId);
	}

	/**
	 * The default group is looked up under the constant parent of ungrouped content.
	 */
	public long getDefaultContentGroupId(String userId, long orgnizationId) throws SQLException {
		return getMapper().getRootId(userId, orgnizationId, ContentConstants.PARENT_GROUP_OF_UNGROUPED);
	}
	
	/**
	 * The map keys must match the parameter names used by the mapper statement. fileCount is boxed
	 * to Integer.
	 */
	public int addPollingInfo(String contentId, Date pollingTime, String pollingStatus, int fileCount, String statusDescription, String creatorId) throws SQLException {
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("pollingTime", pollingTime);
		map.put("pollingStatus", pollingStatus);
		map.put("fileCount", fileCount);
		map.put("statusDescription", statusDescription);
		map.put("creatorId", creatorId);
		
		return getMapper().addPollingInfo(map);
	}

	/**
	 * Same key contract as addPollingInfo. fileSize is boxed to Long.
	 */
	public int addPollingFileInfo(String contentId, Date pollingTime, String fileName, long fileSize, String fileStatus, String creatorId) throws SQLException {
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("pollingTime", pollingTime);
		map.put("fileName", fileName);
		map.put("fileSize", fileSize);
		map.put("fileStatus", fileStatus);
		map.put("creatorId", creatorId);
		
		return getMapper().addPollingFileInfo(map);
	}

	public int deletePollingInfo(String contentId) throws SQLException {
		return getMapper().deletePollingInfo(contentId);
	}

	public int deletePollingFileInfo(String contentId) throws SQLException {
		return getMapper().deletePollingFileInfo(contentId);
	}

	/**
	 * File-level rows are removed before the polling rows, both in one transaction. Any failure
	 * rolls back both deletes and returns false instead of throwing.
	 */
	public boolean deleteOldPollingInfoAndPollingFileInfo(String contentId) {
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).deleteOldPollingFileInfo(contentId);
			getMapper(session).deleteOldPollingInfo(contentId);

			session.commit();
			
			return true;
		} catch (Exception e) {
			session.rollback();
			logger.error(e);
		} finally {
			session.close();
		}
		
		return false;
	}

	public String getOneContentByFileId(String fileId) throws SQLException {
		return getMapper().getOneContentByFileId(fileId);
	}

	public String getFileIdFromContentByFileNameAndSize(String contentId, String fileName, long fileSize) throws SQLException {
		return getMapper().getFileIdFromContentByFileNameAndSize(contentId, fileName, fileSize);
	}

	public List getPollableCifsContentSettingList() throws SQLException {
		return getMapper().getPollableCifsContentSettingList();
	}

	public List getPollableFtpContentSettingList() throws SQLException {
		return getMapper().getPollableFtpContentSettingList();
	}
	
	public void setIsReadyForAllCifsThread(String isReady) throws SQLException {
		getMapper().setIsReadyForAllCifsThread(isReady);
	}
	
	public void setIsReadyForAllFtpThread(String isReady) throws SQLException {
		getMapper().setIsReadyForAllFtpThread(isReady);
	}
	
	public int getCntContentByOrganizationId(Long organizationId) throws SQLException {
		return getMapper().getCntContentByOrganizationId(organizationId);
	}
	
	public void changeGroupIdOf_MI_CMS_MAP_GROUP_CONTENT(Long groupId, String fromUserId, Long organizationId) throws SQLException {
		getMapper().changeGroupIdOf_MI_CMS_MAP_GROUP_CONTENT(groupId, fromUserId, organizationId);
	}
	public void changeCreatorIdOf_MI_CMS_INFO_CONTENT(String fromUserId, String toUserId, Long organizationId) throws SQLException {
		getMapper().changeCreatorIdOf_MI_CMS_INFO_CONTENT(fromUserId, toUserId, organizationId);
	}

	public void updateRulesetGroup(String current_creator, String new_creator) throws SQLException {
		getMapper().updateRulesetGroup(current_creator, new_creator);
	}

	public void changeCreatorIdOf_MI_CMS_INFO_CONTENT_VERSION(String fromUserId, String toUserId, Long organizationId) throws SQLException {
		getMapper().changeCreatorIdOf_MI_CMS_INFO_CONTENT_VERSION(fromUserId, toUserId, organizationId);
	}
	
	public void changeCreatorIdOf_MI_CMS_INFO_FILE(String fromUserId, String toUserId, Long organizationId) throws SQLException {
		getMapper().changeCreatorIdOf_MI_CMS_INFO_FILE(fromUserId, toUserId, organizationId);
	}
	
	public void deleteGroupByCreatorId(String creatorId) throws SQLException {
		getMapper().deleteGroupByCreatorId(creatorId);
	}

	public long getCntAllContents(String creatorId, Long organizationId) throws SQLException {
		return getMapper().getCntAllContents(creatorId, organizationId);
	}
	
	public String getPlayTimeOfLftByDlk(String contentId) throws SQLException {
		return getMapper().getPlayTimeOfLftByDlk(contentId);
	}
	
	public boolean setContentPlayTime(String contentId, String playTime) throws SQLException {
		return getMapper().setContentPlayTime(contentId, playTime);
	}
	
	public boolean setExpirationDate(String contentId, String expirationDate) throws SQLException {
		return getMapper().setExpirationDate(contentId, expirationDate);
	}
	
	/**
	 * The current date is passed as yyyyMMdd text, for example 20240131, so the query compares it
	 * against stored expiration dates in that same form.
	 */
	public List getExpiredContentList() throws SQLException {
		return getMapper().getExpiredContentList(DateUtils.getCurrentTime("yyyyMMdd"));
	}

	/**
	 * Runs on the caller's session, so the count sees that transaction's uncommitted changes.
	 */
	public boolean isContentApproverMap(String contentId, String userId, SqlSession session) throws SQLException {
		return getMapper(session).countContentApproverMap(contentId,userId) > 0 ;
	}
	
	
	public List<Group> getGroupList(long organization_id) throws SQLException {
		return getMapper().getGroupListByOrganizationId(organization_id);
	}

	/**
	 * Returns null, not an empty list, when the query fails.
	 */
	public List<Group> getTLFDGroupListByOrgId(Long organizationId) throws SQLException {
		try {
			return getMapper().getTLFDGroupListByOrgId(organizationId);
		} catch (Exception e) {
			logger.error(e);
		}

		return null;
	}

	public List<String> getContentIdListByContentName(String[] contentNameList) throws SQLException {
		return getMapper().getContentIdListByContentName(contentNameList);
	}

	public List<String> getContentIdListByRegex(String regex) throws SQLException {
		return getMapper().getContentIdListByRegex(regex);
	}

	public List<Group> getContentGroupBySearch(String searchText, long organizationId, String userId) throws SQLException {
		return getMapper().getContentGroupBySearch(searchText, organizationId, userId);
	}

	public List<Group> getTLFDGroupBySearch(String searchText, Long organizationId) throws SQLException{
		return getMapper().getTLFDGroupBySearch(searchText, organizationId);
	}

	/**
	 * The parent group id is an int here, while other group ids in this class are long.
	 */
	public List<V2ParentsGroup> getParentsGroupList(int pGroupId) throws SQLException {
		return getMapper().getParentsGroupList(pGroupId);
	}

	public Long getOrganizationIdByGroupId(Long groupId) throws SQLException {
		return getMapper().getOrganizationIdByGroupId(groupId);
	}

	public Long getTLFDOrganizationIdByGroupId(Long groupId) throws SQLException {
		return getMapper().getTLFDOrganizationIdByGroupId(groupId);
	}

}
