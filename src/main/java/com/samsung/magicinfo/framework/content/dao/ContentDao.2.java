package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ConvertDataInfoImpl;
import com.samsung.magicinfo.framework.content.manager.SessionInfo;
import com.samsung.magicinfo.framework.content.manager.SessionInfoImpl;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.EventInfoDao;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ContentDao extends SqlSessionBaseDao<ContentDaoMapper> {

	private Logger logger = LoggingManagerV2.getLogger(ContentDao.class);

	public List<ContentFile> getActiveFileListPage(String contentId,
			int startPos, int pageSize) throws SQLException {
		try{
			// Callers pass a 1-based start position; the pre-decrement makes it the 0-based offset
			// the mapper expects, so page 1 starting at 1 reads from offset 0.
			return getMapper().getActiveFileListPage(contentId, --startPos,
					pageSize);
		} catch(Exception e){
			logger.error(e);
			return null;
		}
	}
	
	
	/**
	 * 
	 * @param contentId
	 * @return 콘텐츠 파일의 갯수
	 * @throws SQLException
	 */
	public int getActiveFileListCnt(String contentId) throws SQLException{
		try{
			return getMapper().getActiveFileListCnt(contentId);
		} catch(Exception e){
			logger.error(e);
			return 0;
		}
	}
	

	public Boolean isExistFile(ContentFile file) throws Exception {
		return isExistFile(file, null);
	}

	private Boolean isExistFile(ContentFile file, SqlSession session) throws Exception {

		boolean b = false;

		// STRM_MAIN files are never reported as existing, so callers always insert them.
		if (file.getFile_type().equalsIgnoreCase("STRM_MAIN")) {
			return false;
		}
		
		// 유럽향 SaaS는 파일Id가 존재할때만 isExist를 true로 return
		if(CommonConfig.get("saas.eu.enable") != null && CommonConfig.get("saas.eu.enable").equalsIgnoreCase("TRUE")){
			try {
				b = (getMapper(session).existFileByIDCnt(file.getFile_id()) > 0);
			} catch (Exception e) {
				logger.error(e);
			}

			return b;
		}

		
		try {
			if (file.getFile_id() != null && !file.getFile_id().isEmpty()) {
				b = (getMapper(session).existFileByIDCnt(file.getFile_id()) > 0);

				// When the id is unknown, FTP and CIFS metadata files are reported as new without
				// the name, size and hash match, so two such files with equal content are not
				// merged.
				if (b) {
					return true;
				} else if (file.getFile_name().equalsIgnoreCase("FtpMetadata.FTP") || file.getFile_name().equalsIgnoreCase("CifsMetadata.CIFS"))
					return false;
			}

			// Reached when the file has no id, or its id is unknown and it is not a metadata file;
			// a file counts as existing when name, size and hash all match a stored file. Any
			// error leaves the result false.
			b = (getMapper(session).numberOfExistingFileByHash(file.getFile_name(), file.getFile_size(), file.getHash_code()) > 0);

		} catch (Exception e) {
			logger.error(e);
		}

		return b;
	}

	private Boolean isExistFileByID(String fileId, SqlSession session) throws SQLException {
		try {
			if (session == null)
				return getMapper().existFileByIDCnt(fileId) > 0;
			else
				return getMapper(session).existFileByIDCnt(fileId) > 0;
		} catch(Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isExistFileByID(String fileId) throws SQLException {
		return isExistFileByID(fileId, null);
	}

	private Boolean isExistFileByHash(String fileName, Long fileSize, String hashCode, SqlSession session) throws SQLException {

		try {
			if (session == null)
				return getMapper().numberOfExistingFileByHash(fileName, fileSize, hashCode) > 0;
			else
				return getMapper(session).numberOfExistingFileByHash(fileName, fileSize, hashCode) > 0;
		} catch(Exception e) {
			logger.error(e);
			return false;
		}
	}

	public int numberOfExistingFileByHash(String fileName, Long fileSize, String hashCode) throws SQLException{
		return getMapper().numberOfExistingFileByHash(fileName, fileSize, hashCode);
	}
	
	public String getFileIdByHash(String fileName, String hashCode) throws SQLException{
		return getMapper().getFileIdByHash(fileName, hashCode);
	}
	
	public Boolean isExistFileByHash(String fileName, Long fileSize, String hashCode) throws SQLException {
		return isExistFileByHash(fileName, fileSize, hashCode, null);
	}

	public String getFileIDByHash(String fileName, Long fileSize, String hashCode) throws SQLException {
		return getMapper().getFileIDByHash(fileName, fileSize, hashCode);
	}

	public String getFileIDByHashCreator(String fileName, Long fileSize, String hashCode, String creatorId) throws SQLException {
		return getMapper().getFileIDByHashCreator(fileName, fileSize, hashCode, creatorId);
	}
	
	public Boolean isExistFileByIDAndHash(String fileId, String fileName, String hashCode) throws SQLException {
		try {
			return getMapper().numberOfExistingFileByIDAndHash(fileId, fileName, hashCode) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isExistContentID(String contentId, String creatorId) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

			return getMapper().numberOfExistActiveContentID(contentId, creatorId, organizationId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	// MEGA 에서 MW 에 해당 ContentId 가 존재하는지 체크 T/F 리턴
	public Boolean isExistContentForCidMapping(String contentId, String creatorId) throws SQLException{
		try{			
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			
			return getMapper().numberOfExistContentForCidMapping(contentId, creatorId, organizationId)>0;
		}catch(Exception e){
			logger.error(e);
		}
		return false;
	}	
	
	private Boolean isExistContentForCidMapping(String contentId, String creatorId, SqlSession session) throws SQLException{
		try{			
			UserInfo uInfo = UserInfoImpl.getInstance(session);
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			
			return getMapper(session).numberOfExistContentForCidMapping(contentId, creatorId, organizationId)>0;
		}catch(Exception e){
			logger.error(e);
		}
		return false;
	}
	
	public Boolean isExistContentID(String contentId) throws SQLException {
		try {
			return getMapper().numberOfExistContentID(contentId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	private Boolean isExistContentVersion(String contentId, Long versionId, SqlSession session) throws SQLException {
		try {
			if (session == null)
				return getMapper().numberOfExistContentVersion(contentId, versionId) > 0;
			else
				return getMapper(session).numberOfExistContentVersion(contentId, versionId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isExistContentVersion(String contentId, Long versionId) throws SQLException {
		return isExistContentVersion(contentId, versionId, null);
	}

	public Boolean isUpdatableContent(String contentId) throws SQLException {
		try {
			return getMapper().numberOfUpdatableContent(contentId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isDeletableFile(String fileId, String contentId) throws SQLException {
		try {
			// Deletable means no other reference was counted; a query error reports the file as
			// not deletable.
			return getMapper().numberOfDeletableFile(fileId, contentId) == 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isDeletableFileByVersion(String fileId, String contentId, long versionId) throws SQLException {
		try {
			return getMapper().numberOfDeletableFileByVersion(fileId, contentId, versionId) == 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	/**
	 * Each check below returns false as soon as any lock, session target, ruleset, playlist,
	 * template, DLK element, schedule program, convert data, event or DLK input reference is
	 * found; only content with none of them is deletable.
	 */
	public Boolean isDeletableContent(String contentId, String sessionId) throws SQLException {
		ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
		ConvertDataInfoImpl convertData = ConvertDataInfoImpl.getInstance();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		SessionInfo sessionInfo = SessionInfoImpl.getInstance();
		EventInfoDao eventInfoDao = new EventInfoDao();
		RuleSetInfo rulesetDao = RuleSetInfoImpl.getInstance();
		
		if (isLockedContent(contentId, sessionId) || sessionInfo.isExistTarget(contentId)) {
			return false;
		}
		if(rulesetDao.isUsedContentsForRuleset(contentId)){
			return false;
		}
		if(isUsedForPlaylist(contentId)){
			return false;
		}
		List listTemplateContent = this.getContentByTemplateId(contentId);
		if(listTemplateContent != null && listTemplateContent.size() != 0){
			return false;
		}		
		List listDlkElementContent = this.getDlkContentsIncludedElementContentId(contentId);
		if(listDlkElementContent != null && listDlkElementContent.size() != 0){
			return false;
		}		
		List list1 = sInfo.getProgramByContentId(contentId);
		if (list1 != null && list1.size() != 0) return false;
		List list5 = convertData.getConvertDataNameByContentId(contentId);
		if (list5 != null && list5.size() != 0) return false;
		List list6 = eventInfoDao.getEventIdListByContentId(contentId);
		if (list6 != null && list6.size() != 0) return false;
		List list7 = contentInfo.getDlkContentIdByIputDataContentId(contentId);
		if (list7 != null && list7.size() != 0) return false;
		return true;
	}
	
	public Boolean isLockedContent(String contentId, String sessionId) throws SQLException {
		try {
			return getMapper().numberOfLockedContent(contentId, sessionId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}
	
	public Boolean isUsedForPlaylist(String contentId) throws SQLException {
		try {
			return getMapper().numberOfUsedForPlaylist(contentId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isUsedForLitePlaylist(String contentId) throws SQLException {
		try {
			return getMapper().numberOfUsedForLitePlaylist(contentId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}
	
	/**
	 * Returns 1 on success and -1 on failure; only SQLException is caught and rolled back here,
	 * any other exception reaches the caller with the session closed uncommitted.
	 */
	public int addContent(Content content) throws SQLException, Exception {

		SqlSession session = openNewSession(false); 

		try {
			return addContent(content, session);
		}
		catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		}
		finally {
			session.close();
		}
	}

	public int addContentForMega(Content content) throws SQLException, Exception {

		SqlSession session = openNewSession(false);

		try{
			return addContentForMega(content, session);
		}catch(SQLException e){
			logger.error(e);
			session.rollback();
			return -1;
		}finally{
			session.close();
		}
	}

	private int addContent(Content content, SqlSession session) throws SQLException, Exception {

		// Backslashes in the name and metadata are replaced by "<" before storing; nvl turns a
		// null into a string first so replaceAll does not fail.
		content.setContent_name(StrUtils.nvl(content.getContent_name()).replaceAll("\\\\", "<"));
		content.setContent_meta_data(StrUtils.nvl(content.getContent_meta_data()).replaceAll("\\\\", "<"));

		// The content row is inserted only when no row exists for this id and original creator;
		// otherwise the existing row is kept and only version, group, file and info data are
		// rewritten.
		if(!isExistContentForCidMapping(content.getContent_id(), content.getOrg_creator_id(), session)){
			if(getMapper(session).addContentInfo(content) <= 0){ 
				session.rollback();
				return -1;
			}
		}

		// New content is always stored as the temporary version 0; it is active at once only for
		// media types in the author set.
		content.setVersion_id(0L);
		if (ContentConstants.getMediaTypeForAuthor().contains(content.getMedia_type())){
			content.setIs_active("Y");
		}
		else{
			content.setIs_active("N");
		}

		// A leftover version 0 is removed first so the insert below does not meet an existing
		// temporary version.
		if (isExistContentVersion(content.getContent_id(), (long)0, session)){
			deleteVersionContent(content.getContent_id(), (long) 0, session);
		}

		if(addContentVersionInfo(content, session) <= 0){ 
			session.rollback();
			return -1;
		}

		// TLFD content is mapped through its own group table without clearing old mappings; all
		// other types drop their group mapping before adding the new one.
		if(!content.getMedia_type().equals("TLFD")){
			getMapper(session).deleteMapGroupContent(content.getContent_id());
			if (getMapper(session).addMapGroupContent(content.getContent_id(), content.getGroup_id()) <= 0) {
				session.rollback();
				return -1;
			}
		}else{
			if (getMapper(session).addMapGroupTLFD(content.getContent_id(), content.getGroup_id()) <= 0) {
				session.rollback();
				return -1;
			}
		}

		if(content.getArr_file_list() != null){
			for (int i = 0; i < content.getArr_file_list().size(); i++) {
				ContentFile file = (ContentFile) content.getArr_file_list().get(i);

				// A DLK file of size 0 is inserted even when a matching file already exists, so an
				// existing-file match never suppresses an empty DLK entry.
				if (!isExistFile(file, session) || (file.getFile_size() == 0 && file.getFile_type().equalsIgnoreCase("DLK"))) {
					if (getMapper(session).addFile(file) <= 0) {
						session.rollback();
						return -1;
					}
				}

				// The version id here is always 0, set above, so every file is mapped to the
				// temporary version that setActiveVersion later promotes; the existence check
				// keeps a file listed twice from being mapped twice.
				if (!isExistMapContentFile(content.getContent_id(), content.getVersion_id(), file.getFile_id(), session) 
						&& getMapper(session).addMapContentFile(content.getContent_id(), content.getVersion_id(), file.getFile_id()) <= 0) {
					session.rollback();
					return -1;
				}
			}
		}

		setApprovalStatus(content.getContent_id(), content.getApproval_status(), "", session);

		// Unapproved content from a ROOT organization user is assigned to admin; otherwise each
		// content approver of the user's root group is mapped once, skipping approvers already
		// mapped.
		if(content.getApproval_status() != null && content.getApproval_status().equalsIgnoreCase("UNAPPROVED")){	
			UserInfo userInfo = UserInfoImpl.getInstance();

			if(userInfo.getOrganNameByUserId(content.getCreator_id()).equals("ROOT")){
				this.addContentApproverMap(content.getContent_id(), "admin", session);
			}
			else{				
				List<Map> approverList = userInfo.getContentApproverListByGroupId(userInfo.getRootGroupIdByUserId(content.getCreator_id()));				
				if(approverList != null){					
					for(int i=0; i<approverList.size(); i++){					
						String tmpUserId = (String)approverList.get(i).get("user_id");					

						if(!this.isContentApproverMap(content.getContent_id(), tmpUserId, session)){						
							this.addContentApproverMap(content.getContent_id(), tmpUserId, session);
						}						
					}				
				}
			}
		}

		if ( setContentInfo(content.getContent_id(), content.getContent_name(), content.getContent_meta_data(), content.getShare_flag(), content.getPolling_interval(), session) <= 0) { 
			session.rollback();
			return -1;
		}

		session.commit();
		return 1;
	}

	private int addContentForMega(Content content, SqlSession session) throws SQLException, Exception {

		// Unlike addContent, a null content name here throws a NullPointerException instead of
		// being treated as empty.
		content.setContent_name(content.getContent_name().replaceAll("\\\\", "<"));

		if(content.getContent_meta_data() == null){
			content.setContent_meta_data("");
		}else{
			content.setContent_meta_data(content.getContent_meta_data().replaceAll("\\\\", "<"));
		}
		
		boolean isModify = isExistContentForCidMapping(content.getContent_id(), content.getOrg_creator_id(), session);
		if(!isModify){
			if(getMapper(session).addContentInfo(content)<=0){ 
				session.rollback();
				return -1;
			}
		}
		
		if(isModify){
			// On modify the row at version_id minus 1 is removed before the new version row is
			// inserted, so a caller passing version 5 replaces version 4; with version 0 this
			// targets -1.
			deleteVersionContent(content.getContent_id(), content.getVersion_id()- 1, session);
		}

		if(addContentVersionInfo(content, session) <= 0){ 
			session.rollback();
			return -1;
		}

		getMapper(session).deleteMapGroupContent(content.getContent_id());
		if (getMapper(session).addMapGroupContent(content.getContent_id(), content.getGroup_id()) <= 0) {
			session.rollback();
			return -1;
		}

		if(content.getArr_file_list()!=null){
			for (int i = 0; i < content.getArr_file_list().size(); i++) {
				ContentFile file = (ContentFile) content.getArr_file_list().get(i);

				// Every file must carry an id here; one empty or null id rolls back the whole
				// content insert and returns -1.
				if(file.getFile_id()==null || file.getFile_id().equals("")){  // mega

					session.rollback();
					return -1;
				}            	
				// Unlike addContent, the content-file mapping is only added inside this branch, so
				// a file that already exists is not mapped to this content version.
				if (!isExistFile(file, session)) {
					if (getMapper(session).addFile(file) <= 0) { 
						session.rollback();
						return -1;
					}

					if (!isExistMapContentFile(content.getContent_id(), content.getVersion_id(), file.getFile_id(), session) 
							&& getMapper(session).addMapContentFile(content.getContent_id(), content.getVersion_id(), file.getFile_id()) <= 0) {
						session.rollback();
						return -1;
					}
				}
			}
		}
		
		if ( setContentInfo(content.getContent_id(), content.getContent_name(), content.getContent_meta_data(), content.getShare_flag(), content.getPolling_interval(), session) <= 0) {
			session.rollback();
			return -1;
		}

		session.commit();
		return 1;
	}

	private boolean isExistMapContentFile(String contentId, Long versionId, String fileId, SqlSession session) throws SQLException {
		try {
			return getMapper(session).numberOfMapContentFile(contentId, versionId, fileId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public boolean isExistMapContentFile(String contentId, Long versionId, String fileId) throws SQLException {
		return isExistMapContentFile(contentId, versionId, fileId, null);
	}

	public Long setActiveVersion(String contentId, boolean bTrigger) throws SQLException, Exception {

		SqlSession session = openNewSession(false);

		try {
			return setActiveVersion(contentId, bTrigger, session);
		}
		catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return (long) -1;
		}
		finally {
			session.close();
		}
	}

	private Long setActiveVersion(String contentId, boolean bTrigger, SqlSession session) throws SQLException, Exception {

		// The next version id is read before the temporary version 0 is renamed, and the file list
		// is read from version 0 outside this session, so both must be taken before version 0 is
		// deleted below.
		Long versionId = getContentNextVer(contentId, session);
		List fileList = getFileList(contentId, (long) 0);

		// By adding a new version, previous version of content should be changed to non active.		
		// versionId of Temp should be changed to active.
		if (setTempVersionContentActive(contentId, versionId, session) <= 0) {
			session.rollback();
			return (long) -1;
		}

		// Deleting the Temp version (versionId 0)
		if (isExistContentVersion(contentId, (long) 0, session)) {
			deleteVersionContent(contentId, (long) 0, session);
		}

		// Adding new version file list
		if (fileList != null) {
			for (int i = 0; i < fileList.size(); i++) {
				ContentFile file = (ContentFile) fileList.get(i);

				if (!isExistMapContentFile(contentId, versionId, file.getFile_id(), session) 
						&& getMapper(session).addMapContentFile(contentId, versionId, file.getFile_id()) <= 0) {
					session.rollback();
					return (long) -1;
				}
			}
		}

		// set other versionId inactive
		getMapper(session).setOtherVersionInactive(contentId, versionId);

		// Changed modified date of content
		if (getMapper(session).setContentModifiedDate(contentId) <= 0) {
			session.rollback();
			return (long) -1;
		}
		
		// Triggers are sent only after commit, so schedules, events and playlists are told of the
		// change only once the new version is stored; an exception from them propagates after the
		// data is already committed.
		session.commit();
		
		// set playlist trigger 
		if (bTrigger) {
			ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
			sInfo.setContentTrigger(contentId);
			EventInfo eInfo = EventInfoImpl.getInstance();
			eInfo.setContentTrigger(contentId);
			List pList = this.getPlaylistListUsingContent(contentId);
			// pList is used without a null check, so the trigger step needs
			// getPlaylistListUsingContent to return a list even when no playlist uses the content.
			for (int i = 0; i < pList.size(); i++) {
				Map map = (Map) pList.get(i);
				String playlistId = (String) map.get("playlist_id");
				sInfo.setPlaylistTrigger(playlistId);
			}
		}
		
		return versionId;
	}
	
	/**
	 * Returns 1 on success and -1 on any failure, with the session rolled back and closed in both
	 * cases.
	 */
	public int setAdsContentActiveVersion(String contentId, Long versionId) throws SQLException {

		SqlSession session = openNewSession(false);

		try {
			// Changed version of content to activate version
			if (getMapper(session).setAdsContentActiveVersion(contentId, versionId) <= 0) {
				session.rollback();
				return -1;
			}

			// set other versionId inactive
			getMapper(session).setOtherAdsContentVersionInactive(contentId, versionId);

			// Changed modified date of content
			if (getMapper(session).setContentModifiedDate(contentId) <= 0) {
				session.rollback();
				return -1;
			}
			
			session.commit();
		} catch (Exception e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
		
		
		return 1;
	}
	
}
