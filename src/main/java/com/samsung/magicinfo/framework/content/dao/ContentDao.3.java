package com.samsung.magicinfo.framework.content.dao;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ContentDao extends SqlSessionBaseDao<ContentDaoMapper> {

	private Logger logger = LoggingManagerV2.getLogger(ContentDao.class);
	
	

	public int setActiveVersion(String contentId, Long versionId, boolean bTrigger) throws SQLException, Exception {
		SqlSession session = openNewSession(false);
		try {
			// Activating the requested version must affect at least one row; otherwise nothing is
			// changed and -1 is returned before any other version is touched.
			if(((ContentDaoMapper)getMapper(session)).setVersionContentActive(contentId, versionId) <=0){
				session.rollback();
				return -1;
			}else{
				((ContentDaoMapper)getMapper(session)).setOtherVersionInactive(contentId, versionId);
			}
			
			if(((ContentDaoMapper)getMapper(session)).setContentModifiedDate(contentId) <=0){
				session.rollback();
				return -1;
			}
			
			session.commit();

			// Triggers run only after the commit, so a failure in them cannot undo the version
			// switch; with bTrigger false the caller is left to fire them.
			if(bTrigger) {
				// TRIGGER : Set Schedule, Event, Content TAG trigger & Playlist Node trigger
				ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
				sInfo.setScheduleTrigger(contentId);
				
				EventInfo eInfo = EventInfoImpl.getInstance();
				eInfo.setContentTrigger(contentId);
				
				TagInfo tagInfo = TagInfoImpl.getInstance();
				List<TagEntity> tagList = tagInfo.getContentTagList(contentId);
				
				if((tagList != null)&&(tagList.size() > 0)) {
					// Tag ids are collected without duplicates, so a tag attached twice to the
					// content triggers its playlists once. Example: tags 7, 7, 9 give [7, 9].
					List<Long> triggerTagList = new ArrayList<Long>();
					for(TagEntity tag : tagList) {
						if(!triggerTagList.contains((long)tag.getTag_id())) {
							triggerTagList.add((long)tag.getTag_id());
						}
					}
					//tag trigger
					if(triggerTagList.size() > 0){
						tagInfo.setPlaylistTrigger(triggerTagList);			
					}	
				}
			}
			return 1;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}

	public List getPlaylistListUsingContent(String contentId) throws SQLException {
		return getMapper().getPlaylistListUsingContent(contentId);
	}
	
	public List getActivePlaylistListUsingContent(String contentId) throws SQLException {
		return getMapper().getActivePlaylistListUsingContent(contentId);
	}
	
	public List getPlaylistVersionListUsingContent(String playlistId, String contentId) throws SQLException {
		return getMapper().getPlaylistVersionListUsingContent(playlistId, contentId);
	}
	
	public List getLitePlaylistListUsingContent(String contentId) throws SQLException {
		return getMapper().getLitePlaylistListUsingContent(contentId);
	}
	
	public int setContentActive(String contentID, Long versionID) throws SQLException {
		return getMapper().setContentActive(contentID, versionID);
	}
	
	private int setTempVersionContentActive(String contentId, Long versionId, SqlSession session) throws SQLException {
		// Version 0 is read as the template whose fields are copied into a new active row under
		// versionId; with no version 0 nothing is written and 0 is returned.
		Content content = getMapper(session).getContentVerInfo(contentId, new Long(0));
		int cnt = 0;
		if(content!=null){
			content.setIs_active("Y");
			content.setVersion_id(versionId);
			cnt = addContentVersionInfo(content, session);
			if(cnt<=0){
				return -1;
			}
		}
		return cnt;
	}
	
	public Long getContentNextVer(String contentId) throws SQLException {
		SqlSession session = null;
		try{
			session = openNewSession(true);
			return getContentNextVer(contentId,session);
		}catch(SQLException se){ 
			throw se; 
		}
	    finally {
	      if (session != null) {
	    	  session.close();
	      }
	    }
		
	}
	
	private Long getContentNextVer(String contentId, SqlSession session) throws SQLException {
		Long returnValue = getMapper(session).getContentNextVer(contentId);
		
		// The mapper returns the highest stored version; the next one is that plus one. No
		// versions, a null or a non-positive value all give 1, so the first version is 1.
		if(returnValue != null && returnValue > 0) {
			return returnValue + 1;
		} else {
			return 1L;
		}
	}
	
	/**
	 * Reads through the default mapper, outside any caller's session, so uncommitted rows of an
	 * open session are not seen.
	 */
	private Long getContentMaxVer(String contentId) throws SQLException{
		Long returnValue = getMapper().getContentMaxVer(contentId);
			
		// Only intValue() is compared, so a maximum that does not fit in an int may fall back to
		// 0.
		if(returnValue != null && returnValue.intValue() > 0) {
			return returnValue;
		} else {
			return 0L;
		}
	}
	
	
	public Long getContentActiveVer(String contentId) throws SQLException{
		Long returnValue = getMapper().getContentActiveVer(contentId);
		
		if(returnValue != null && returnValue.intValue() > 0) {
			return returnValue;
		} else {
			return 0L;
		}
	}
	
	public int addAdsContentVersionInfo(Map adsSetting) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			int cnt = addAdsContentVersionInfo(adsSetting, session);
			session.commit();
			return cnt;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}
	private int addAdsContentVersionInfo(Map adsSetting, SqlSession session) throws SQLException {
		if(((ContentDaoMapper)getMapper(session)).addAdsContentVersionInfo(adsSetting)<=0){
			// This helper rolls back and closes the caller's session itself on failure, so the
			// caller's later commit and close act on a closed session.
			session.rollback();
			session.close();
			return -1;
		};	
		return 1;
	}
	

	public int addContentVersionInfo(Content content) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			int cnt = addContentVersionInfo(content, session);
			session.commit();
			return cnt;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}
	private int addContentVersionInfo(Content content, SqlSession session) throws SQLException {
		
		// Same contract as the ads variant: on any failed step the given session is rolled back
		// and closed here before -1 is returned.
		if(((ContentDaoMapper)getMapper(session)).addContentVersionInfo(content)<=0){
			session.rollback();
			session.close();
			return -1;
		}
		
		String media_type = content.getMedia_type();		
		// Only these media types carry a device type version that must be stored; for any other
		// type this step is skipped. A null media type throws here.
		if(((media_type.equals("LFD"))||(media_type.equals("LFT"))||(media_type.equals("VWL"))||(media_type.equals("DLK")) || (media_type.equals("TLFD")))){
			if(setDeviceTypeVersionByMediaType(content.getContent_id(), content.getDevice_type_version(), session)<=0) {
				session.rollback();
				session.close();
				return -1; 
			}
			
			// LFT content is also flagged as a template for this exact version.
			if("LFT".equals(media_type)){
				((ContentDaoMapper)getMapper(session)).updateAsTemplateByContentIdAndVersionId(content.getContent_id(),"Y", content.getVersion_id());
			}			
		}
		// Every successful version insert also bumps the content's modified date, in the same
		// session, so both land or neither does.
		if(((ContentDaoMapper)getMapper(session)).setContentModifiedDate(content.getContent_id())<=0){
			session.rollback();
			session.close();
			return -1;			
		}
		return 1;
	}

	private int setDeviceTypeVersionByMediaType(String content_id, float device_type_version, SqlSession session) {
		int cnt = 0;
		try {
			cnt = ((ContentDaoMapper)getMapper(session)).setDeviceTypeVersionByMediaType(device_type_version, content_id);
		} catch (SQLException e) {
			// SQL errors are logged and turned into -1 here, so the caller sees them as a failed
			// update rather than an exception.
			logger.error("", e);
		}
		if (cnt <= 0) {
			return -1;
		}
		return cnt;
	}

	public int addContentInfo(Content content) throws SQLException {
		return getMapper().addContentInfo(content);
	}

	public int addMapContentFile(String contentId, Long versionId, String fileId) throws SQLException {
		return getMapper().addMapContentFile(contentId, versionId, fileId);
	}

	public int addMapGroupContent(String contentId, Long groupId) throws SQLException {
		return getMapper().addMapGroupContent(contentId, groupId);
	}

	public int setContentInfo(String contentId, String contentName, String contentMetaData, int shareFlag, int pollingInterval) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			int cnt = setContentInfo(contentId, contentName, contentMetaData, shareFlag, pollingInterval, session);
			session.commit();
			return cnt;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}
	
	private int setContentInfo(String contentId, String contentName, String contentMetaData, int shareFlag, int pollingInterval, SqlSession session) throws SQLException {
		// Both the info update and the modified date bump must hit a row; either miss rolls back
		// the whole change.
		if(((ContentDaoMapper)getMapper(session)).setContentInfo(contentId, contentName, contentMetaData, shareFlag, pollingInterval) <=0){
			session.rollback();
			return -1;
		};		
		if(((ContentDaoMapper)getMapper(session)).setContentModifiedDate(contentId)  <=0 ){
			session.rollback();
			return -1;
		};
		return 1;
	}

	public int deleteContent(String contentId, String userId, String sessionId) throws SQLException {
		SqlSession session = this.openNewSession(false);
		try {
			// Deletion is a soft delete: the content is flagged, moved to the user's root group
			// and unlocked, all in one transaction.
			if( ((ContentDaoMapper)getMapper(session)).setIsdeleteContent(contentId)<=0){
				session.rollback();
				return -1;
			};
			// getRootId runs on its own mapper, outside this transaction.
			if( ((ContentDaoMapper)getMapper(session)).setRootGroupToMapContentGroup(contentId, getRootId(userId))<=0){
				session.rollback();
				return -1;
			}
			if( ((ContentDaoMapper)getMapper(session)).setContentModifiedDate(contentId)<=0){
				session.rollback();
				return -1;
			}
			((ContentDaoMapper)getMapper(session)).setContentUnlockBySessionID(sessionId);
			session.commit();
			return 1;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}
	
	public int deleteMaxVersionContent(String contentId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// The version is read outside the session opened above; a 0 result means no versions
			// exist and the method returns -1 without deleting.
			Long versionId = getContentMaxVer(contentId);
			
			if(versionId<=0){
				session.rollback();
				return -1;
			}			
			if( ((ContentDaoMapper)getMapper(session)).deleteContentVersion(contentId, versionId)<=0){
				session.rollback();
				return -1;
			}
			session.commit();			
			return 1;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}
	
	private int deleteVersionContent(String contentId, Long versionId, SqlSession session) throws SQLException {
		try {
			// Only a zero count is treated as failure, and failure here does not roll back; with
			// the auto-commit session from the public overload the first delete may stay even if
			// the file mapping delete finds nothing.
			if( ((ContentDaoMapper)getMapper(session)).deleteContentVersion(contentId, versionId)==0)
				return -1;
			if( ((ContentDaoMapper)getMapper(session)).deleteMapContentVersionFile(contentId, versionId)==0)
				return -1;

			return 1;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		}
	}
	
	public int deleteVersionContent(String contentId, Long versionId) throws SQLException{
		// Auto-commit is on, so each delete in the helper is committed on its own.
		SqlSession session = openNewSession(true);
		try{
			return deleteVersionContent(contentId, versionId, session);
		} catch(SQLException se){ 
			throw se; 
		}
	    finally {
	      if (session != null) {
	    	  session.close();
	      }
	    }
	}

	public int restoreContent(String contentId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			if( ((ContentDaoMapper)getMapper(session)).restoreContent(contentId)<=0){
				session.rollback();
				return -1;
			};
			if( ((ContentDaoMapper)getMapper(session)).setContentModifiedDate(contentId)<=0){
				session.rollback();
				return -1;
			}
			session.commit();
			return 1;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}

	public int deleteContentCompletely(String contentId) throws SQLException {
		return getMapper().deleteContentCompletely(contentId);
	}

	public int setContentLock(String contentId, String sessionId) throws SQLException {
		return getMapper().setContentLock(contentId, sessionId);
	}

	/**
	 * Tries up to five times with a 1 ms pause; success ends the loop by setting retry to 0, and
	 * the fifth failure is rethrown. Returns the affected row count.
	 */
	public int setContentUnlockBySessionID(String sessionId) throws SQLException {
		
		int result = -1;
		
		// Retries a few times on SQL failure; the last failure is rethrown
		for (int retry = 5; retry > 0; retry--) {
			try {
				result = getMapper().setContentUnlockBySessionID(sessionId);
				retry = 0;
			} catch (SQLException ex) {
				if (retry == 1) {
					throw ex;
				}
				try {
					// An interrupt during the pause is logged and the retry continues; the
					// interrupt flag is not restored.
					Thread.sleep(1);
				} catch (InterruptedException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
		return result;

	}

	public int deleteAllContentLockData() throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// Content and playlist locks are cleared together; only the playlist row count is
			// returned.
			getMapper(session).deleteAllContentLockData();
			int cnt = getMapper(session).deleteAllPlaylistLockData();
			session.commit();
			return cnt;
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
			return -1;
		} finally {
			session.close();
		}
	}

	public int setContentModifiedDate(String contentId) throws SQLException {
		return getMapper().setContentModifiedDate(contentId);
	}
	
	public int setContentGroup(String contentId, Long groupId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {	
			if((((ContentDaoMapper)getMapper(session)).setContentGroup(contentId, groupId) <=0)){
				session.rollback();
				return -1;
			}
			// The returned count is that of the modified date update, not of the group move.
			int cnt = ((ContentDaoMapper)getMapper(session)).setContentModifiedDate(contentId);
			if(cnt<=0){
				session.rollback();
				return -1;
			}
			session.commit();
			return cnt;	
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
			return -1;
		} finally {
			session.close();
		}
	}

	public int setContentShare(String contentId, Long shareFlag) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			if((((ContentDaoMapper)getMapper(session)).setContentShare(contentId, shareFlag) <=0)){
				session.rollback();
				return -1;
			}
			int cnt = ((ContentDaoMapper)getMapper(session)).setContentModifiedDate(contentId);
			if(cnt<=0){
				session.rollback();
				return -1;
			}
			session.commit();
			return cnt;	
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
			return -1;
		} finally {
			session.close();
		}
	}

	public int setContentMetaData(String contentId, String metaData) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			if((((ContentDaoMapper)getMapper(session)).setContentMetaData(contentId, metaData) <=0)){
				session.rollback();
				return -1;
			}
			int cnt = ((ContentDaoMapper)getMapper(session)).setContentModifiedDate(contentId);
			if(cnt<=0){
				session.rollback();
				return -1;
			}
			session.commit();
			return cnt;	
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
			return -1;
		} finally {
			session.close();
		}
	}

	public int addFile(ContentFile file) throws SQLException {
		try {
			// An existing identical file is reported as one inserted row without a second insert;
			// if the check itself fails the insert still proceeds.
			if (isExistFile(file)==true) {
				return 1;
			}
		} catch (Exception e) {
			logger.error("",e);
		}
		return getMapper().addFile(file);
	}

	public int deleteFile(String fileId) throws SQLException {
		logger.error("[JORDAN deleteFile][DELETE mi_cms_info_file.file_id = ]"+fileId);
		return getMapper().deleteFile(fileId);
	}

	public int deleteFileInfoIfNoExistFile(String fileId) throws SQLException{
		logger.error("[JORDAN deleteFileInfoIfNoExistFile][DELETE mi_cms_info_file.file_id = ]"+fileId);
		// Only logs; nothing is deleted and 0 is always returned.
		return 0;
	}
	
	public int setFileHashCode(String fileId, String hashCode) throws SQLException {
		return getMapper().setFileHashCode(fileId, hashCode);
	}
	
	public String getHashCodeFromContentByFileName(String fileName, String fileType) throws SQLException{
		try {
			return getMapper().getHashCodeFromContentByFileName(fileName, fileType);
		}catch(Exception e) {
			logger.error(e);
			// Any failure, SQL or not, yields an empty string instead of an exception, so callers
			// cannot tell a failed lookup from an empty hash.
			return "";
		}
	}
	
	public String getHashCodeFromContentByFileNameAndSize(String fileName, String fileType, long fileSize) throws SQLException{
		try {
			return getMapper().getHashCodeFromContentByFileNameAndSize(fileName, fileType, fileSize);
		}catch(Exception e) {
			logger.error(e);
			return "";
		}
	}
	
	public int setFilePath(String fileId, String filePath) throws SQLException {
		return getMapper().setFilePath(fileId, filePath);
	}

	public Long getRootId(String userId) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(userId);
		// The root group is resolved within the user's organization root, under the parent
		// reserved for ungrouped content.
		return getMapper().getRootId(userId, new Long(organizationId), ContentConstants.PARENT_GROUP_OF_UNGROUPED);
	}
	
	public Long getTLFDRootId(String userId) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(userId);
		return getMapper().getTLFDRootId(userId, new Long(organizationId), ContentConstants.PARENT_GROUP_OF_UNGROUPED);
	}
	
	public Boolean isExistGroupName(String groupName, String userId) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(userId);
			
			// Any error is logged and reported as "name not taken".
			return getMapper().numberOfExistingGroupName(groupName, userId, organizationId) > 0 ? true : false;
		} catch (Exception e) {
			logger.error(e);
			return false;
		}
	}
	
	public Boolean isExistGroupName(String groupName, String userId, long organizationId) throws SQLException {
		try {
			return getMapper().numberOfExistingGroupName(groupName, userId, organizationId) > 0 ? true : false;
		} catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public long getGroupId(String groupName, String userId, long organizationId) throws SQLException {
		try {
			
			return getMapper().getGroupId(groupName, userId, organizationId);
		} catch (Exception e) {
			logger.error(e);
			// -1 signals a failed lookup.
			return -1;
		}
	}

	public Long getGroupId(String contentId) throws SQLException {
		Long value = getMapper().getGroupIdByContentId(contentId);
		return value;
	}

	public String getGroupName(Long groupId) throws SQLException {
		String value = getMapper().getGroupName(groupId);
		return value;
	}
	
	public Long getRoot_GroupId(String groupID) throws SQLException{

		// groupID must be a decimal number; otherwise Long.parseLong throws NumberFormatException,
		// which is not caught here.
		Long deviceGroupId = getMapper().getRoot_GroupId(Long.parseLong(groupID));

		return deviceGroupId;
	}
	
	public Group getGroupInfo(Long groupId) throws SQLException {
		return getMapper().getGroupInfo(groupId);
	}
	
	public List<Group> getGroupList(String creatorId) throws SQLException {
		try {
			long organizationId = 0;
			UserInfo uInfo = UserInfoImpl.getInstance();
			User user = uInfo.getUserByUserId(creatorId);
			
			// For a user where isMu() is true the currently managed organization is used instead
			// of the user's root organization. An unknown user gives null here, which is caught
			// and turns into a null list.
			if(user.isMu())
			{
				organizationId = uInfo.getCurMngOrgId(creatorId);
			}
			else
			{
				organizationId = uInfo.getRootGroupIdByUserId(creatorId);				
			}
				
			return getMapper().getGroupList(creatorId, organizationId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}
	
	public List<Group> getGroupList(String creatorId, long organization_id) throws SQLException {
		try {
			return getMapper().getGroupList(creatorId, organization_id);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}
	
	
	public List<Group> getOrganizationList() throws SQLException {
		try {
			return getMapper().getOrganizationList();
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}
	

	public Long addGroup(Group group) throws SQLException {
		// Group ids come from a shared sequence; a non-positive value means no id could be taken
		// and -1 is returned before any insert.
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_CONTENT_GROUP");
		
		if (groupId <= 0) {
			return -1L;
		}
		
		UserInfo uInfo = UserInfoImpl.getInstance();
		// for group_id
		Group newGroup = new Group();
		newGroup.setGroup_id(groupId);
		newGroup.setP_group_id(group.getP_group_id());
		newGroup.setGroup_depth(group.getGroup_depth());
		newGroup.setGroup_name(group.getGroup_name());
		newGroup.setCreator_id(group.getCreator_id());
		newGroup.setOrganization_id(uInfo.getRootGroupIdByUserId(group.getCreator_id()));
		
		if (getMapper().addGroup(newGroup) < 1) {
			return -1L;
		}
		return groupId;
	}
	
	public Long addGroup(String table, Group group) throws SQLException {
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_CONTENT_GROUP");
		
		if (groupId <= 0) {
			return -1L;
		}
		
		UserInfo uInfo = UserInfoImpl.getInstance();
		// for group_id
		Group newGroup = new Group();
		newGroup.setGroup_id(groupId);
		newGroup.setP_group_id(group.getP_group_id());
		newGroup.setGroup_depth(group.getGroup_depth());
		newGroup.setGroup_name(group.getGroup_name());
		newGroup.setCreator_id(group.getCreator_id());
		newGroup.setOrganization_id(uInfo.getRootGroupIdByUserId(group.getCreator_id()));
		
		// Same as addGroup but inserts into the table named by the caller, while still drawing ids
		// from the content group sequence.
		if (getMapper().addGroupTable(table, newGroup) < 1) {
			return -1L;
		}
		return groupId;
	}

	public Long addGroup(Group group, long organizationId) throws SQLException {
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_CONTENT_GROUP");
		
		if (groupId <= 0) {
			return -1L;
		}
		
		// for group_id
		Group newGroup = new Group();
		newGroup.setGroup_id(groupId);
		newGroup.setP_group_id(group.getP_group_id());
		newGroup.setGroup_depth(group.getGroup_depth());
		newGroup.setGroup_name(group.getGroup_name());
		newGroup.setCreator_id(group.getCreator_id());
		// The caller's organization id is used as given, with no lookup from the creator.
		newGroup.setOrganization_id(organizationId);
		
		if (getMapper().addGroup(newGroup) < 1) {
			return -1L;
		}
		return groupId;
	}
	
	
}
