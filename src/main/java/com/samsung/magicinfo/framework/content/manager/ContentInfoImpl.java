/*
 * Service layer for content records. Most calls go straight to a ContentDao, and the class adds
 * its own logic where several DAO calls must run together. Those multi-step paths are: pruning old
 * versions after activation (setActiveVersion, deleteContentUnderVersion, deleteFile); copying a
 * user's groups and contents into another organization; keeping template usage in step with
 * deletes; checking a version's files on disk against their recorded sizes; moving a user's
 * content to an organization admin; and building HD thumbnails. All instances share one static
 * DeleteFileDao, which only the no-argument getInstance assigns, and deleteFile hands its paths to
 * it, so that factory has to run before deleteFile is used. Otherwise each instance works through
 * its own dao field, which is built from a SqlSession when one is given.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.DeleteFileDao;
import com.samsung.magicinfo.framework.content.dao.DeleteFileDaoImpl;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.ContentInsightIndexMapEntity;
import com.samsung.magicinfo.framework.content.entity.ContentPollingLog;
import com.samsung.magicinfo.framework.content.entity.ContentProductCodeHistoryEntity;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.ShareFolder;
import com.samsung.magicinfo.framework.content.entity.TemplateDisplay;
import com.samsung.magicinfo.framework.content.entity.TemplateElement;
import com.samsung.magicinfo.framework.content.entity.TemplateElementData;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueWithLastModifiedDateEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.file.FileUploadHelper;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentPublisherInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FilenameUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * There are two ways to get an instance. The shared singleton from getInstance() keeps the default
 * ContentDao. getInstance(SqlSession) builds a fresh object whose DAO is constructed from the
 * caller's session.
 */
public class ContentInfoImpl implements ContentInfo {

	Logger logger = LoggingManagerV2.getLogger(ContentInfoImpl.class);
	/**
	 * Default DAO built with no session; the constructor replaces it when a SqlSession is
	 * supplied. Every delegating method in the class goes through this field.
	 */
	ContentDao dao = new ContentDao();
	/**
	 * Static, so all instances share it. Only the no-argument getInstance assigns it, and
	 * deleteFile passes the paths it wants removed to it.
	 */
	private static DeleteFileDao deleteFileDao = null;

	/**
	 * Singleton returned by getInstance(); instances made by getInstance(SqlSession) are never
	 * stored here.
	 */
	static ContentInfoImpl instance = null;

	/**
	 * Double-checked lazy creation under the class lock. The singleton is built with a null
	 * session, so it keeps the default ContentDao.
	 */
	public static ContentInfoImpl getInstance(){
		if(instance == null)
		{
			synchronized(ContentInfoImpl.class) {
				if(instance == null)
					instance = new ContentInfoImpl(null);
			}
		}

		// deleteFileDao is filled by its own double check, separate from the singleton. deleteFile
		// can therefore queue paths only after getInstance() has run at least once.
		if(deleteFileDao==null){
			synchronized(ContentInfoImpl.class){
				if(deleteFileDao==null){
					deleteFileDao = DeleteFileDaoImpl.getInstance();
				}
			}
		}

		return instance;
	}

	/**
	 * Builds a new object on each call and never caches it. Unlike the no-argument factory, it
	 * does not assign deleteFileDao.
	 */
	public static ContentInfoImpl getInstance(SqlSession sqlSession){
		return new ContentInfoImpl(sqlSession);
	}



	/**
	 * Private, so instances come only from the two factories; a null session leaves the field's
	 * default ContentDao in place.
	 */
	private ContentInfoImpl(SqlSession sqlSession){
		if(sqlSession!=null)
			dao = new ContentDao(sqlSession);
	}


	/*******************************************************************************
	* getCanEditOthers(String userID, String groupType, HttpServletRequest request)
	*******************************************************************************/
	@Override
	public Boolean getCanEditOthers(String userID, String groupType, HttpServletRequest request) throws SQLException{



		// Returns whether the logged-in user may edit content owned by userID. The answer stays
		// false unless groupType is USER or ORGAN, compared ignoring case.
		Boolean canEditOthers = false;

		// The login ID comes from the security context, while userID names the owner of the
		// content being touched; both are looked up as User records below.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String loginID = userContainer.getUser().getUser_id();
		if (groupType.equalsIgnoreCase("USER")){   // 사용자 콘텐츠인 경우
			UserInfo user = UserInfoImpl.getInstance();
			User myInfo = user.getUserByUserId(loginID);
			User userInfo = user.getUserByUserId(userID);

			// Granted outright, with no ability check, when the owner exists, sits in a different
			// root group, and the login user's root group id is 0. Example: login root 0 and owner
			// root 5 gives true; login root 3 and owner root 5 falls through to the authority
			// check.
			if( userInfo != null && !userInfo.getRoot_group_id().equals(myInfo.getRoot_group_id())
					&& myInfo.getRoot_group_id() == 0 ){ // 마스터가 남의 그룹의 컨텐츠를 수정 삭제 하려고 할 경우
				canEditOthers = true;
			}
			else{	//	남의 사용자의 컨텐츠 접근시에 해당 사용자의 컨텐츠수정 권한 체크
				// Every other USER case, including an unknown owner or one in the same root group,
				// is decided by whether the login user holds the "Content Manage" authority.
				AbilityUtils ability = new AbilityUtils();
				canEditOthers = ability.checkAuthority("Content Manage");
			}
		}
		else if (groupType.equalsIgnoreCase("ORGAN")){   // 조직 콘텐츠인 경우
			// Organization content has no owner comparison; the same "Content Manage" authority
			// alone decides.
			AbilityUtils ability = new AbilityUtils();
			canEditOthers = ability.checkAuthority("Content Manage");
		}

		return canEditOthers;
	}


	/*******************************************************************************
	* getContentName(String contentID)
	*******************************************************************************/
	@Override
	public String getContentName(String contentID) throws SQLException{
		// Like most lookups in this class, the value comes straight from this instance's
		// ContentDao with no caching or post-processing. An instance made by
		// getInstance(SqlSession) therefore reads through that session's DAO.
		return dao.getContentName(contentID);
	}

	@Override
	public String getContentOrgCreatorId (String contentID) throws SQLException{
		return dao.getContentOrgCreatorId(contentID);
	}

	/*******************************************************************************
	* getContentAllVerInfo(String contentID)
	*******************************************************************************/
	@Override
	public List<Content> getContentAllVerInfo(String contentID) throws SQLException{
		// Takes every version row from the DAO and, for each one, resolves its thumb_file_id to a
		// file record. The returned Content objects then carry the thumbnail name and path, at the
		// cost of one extra file query per version.
		List contentList = dao.getContentAllVerInfo(contentID);
		List retList = new ArrayList();
		for(int i=0; i < contentList.size(); i++)
		{
			Content content = (Content)contentList.get(i);
			ContentFile file = dao.getFileInfo(content.getThumb_file_id());
			content.setThumb_file_name(file.getFile_name());
			content.setThumb_file_path(file.getFile_path());
			retList.add(content);
		}
		return retList;
	}

	/*******************************************************************************
	* getContentAndFileActiveVerInfo(String contentID)
	*******************************************************************************/
	@Override
	public Content getContentAndFileActiveVerInfo(String contentID) throws SQLException{
		// Composes two reads: the active version with thumbnail details from
		// getContentActiveVerInfo, then the active file list attached as arr_file_list. A missing
		// content returns null without running the second query.
		Content content = getContentActiveVerInfo (contentID);
		if (content != null) {
			content.setArr_file_list(dao.getActiveFileList(contentID));
		}
		return content;
	}

	@Override
	public Map getAdsContentActiveVersionInfo(String contentId) throws SQLException{
		return dao.getAdsContentActiveVersionInfo(contentId);
	}

	/*******************************************************************************
	* getContentActiveVerInfo(String contentID)
	*******************************************************************************/
	@Override
	public Content getContentActiveVerInfo(String contentID) throws SQLException{
		// Looks up the active version and enriches it with the thumbnail file's name and path; a
		// content that is not found is returned as null.
		Content content = dao.getContentActiveVerInfo(contentID);
		if(content != null){
			ContentFile file = dao.getFileInfo(content.getThumb_file_id());
			
			// When thumb_file_id points at no file record, the content is still returned, just
			// without the thumbnail name and path.
			if(file!= null){
				content.setThumb_file_name(file.getFile_name());
				content.setThumb_file_path(file.getFile_path());
			}
		}
		return content;
	}
	@Override
	public Content getContentActiveVerInfoTemporary(String contentID) throws SQLException{
		// Same thumbnail enrichment as getContentActiveVerInfo, but over the DAO's temporary
		// active-version query.
		Content content = dao.getContentActiveVerInfoTemporary(contentID);
		if(content != null){
			ContentFile file = dao.getFileInfo(content.getThumb_file_id());
			content.setThumb_file_name(file.getFile_name());
			content.setThumb_file_path(file.getFile_path());
		}
		return content;
	}
	@Override
	public Content getThumbInfoOfActiveVersion(String contentID) throws SQLException {
		return dao.getThumbInfoOfActiveVersion(contentID);
	}

	/*******************************************************************************
	* getContentVerInfo(String contentID, Long versionID)
	*******************************************************************************/

	@Override
	public Content getContentVerInfo(String contentID, Long versionID) throws SQLException{
		// Fetches one given version rather than the active one and fills in the thumbnail fields
		// the same way. deleteContentUnderVersion reads each old version through this method to
		// find its main and thumbnail file ids.
		Content content = dao.getContentVerInfo(contentID, versionID);
		if(content != null){
			ContentFile file = dao.getFileInfo(content.getThumb_file_id());
			content.setThumb_file_name(file.getFile_name());
			content.setThumb_file_path(file.getFile_path());
		}

		return content;
	}

	/*******************************************************************************
	* getSearchList(Map map)
	*******************************************************************************/
	@Override
	public List<Content> getSearchList(Map map) throws SQLException{
		// Search rows and their count come from separate DAO queries over the same condition map.
		// getPagedList pairs getSearchListCnt with the DAO's paged search instead of this unpaged
		// list.
		return dao.getSearchList(map);
	}

	@Override
	public int getSearchListCnt(Map map) throws SQLException{
		return dao.getSearchListCnt(map);
	}

	/*******************************************************************************
	* getContentList(Map map)
	*******************************************************************************/
	@Override
	public List<Content> getContentList(Map map) throws SQLException{
		// Unpaged list for a condition map. copyContents drives the DAO form of this query with
		// creatorID, groupID and listType GROUPED keys to collect one group's contents.
		return dao.getContentList(map);
	}
	@Override
	public List getAllDeletedContentList(String creatorID)throws SQLException{
		return dao.getAllDeletedContentList(creatorID);
	}
	@Override
	public List getAllDeletedContentListWithoutCreatorId(String creatorId) throws SQLException {
		return dao.getAllDeletedContentListWithoutCreatorId(creatorId);
	}
	@Override
	public List getAllContentList(String creatorID, String mediaType) throws SQLException{
		return dao.getAllContentList(creatorID, mediaType);
	}
	@Override
	public List getAllContentList(String creatorID, Long groupID, String mediaType) throws SQLException{
		return dao.getAllContentList(creatorID, groupID, mediaType);
	}

	/*******************************************************************************
	* getFileInfo(String fileID)
	*******************************************************************************/
	@Override
	public ContentFile getFileInfo(String fileID) throws SQLException{
		// Returns the file record for an id. The validation methods further down treat a null
		// result as a file missing from the file table.
		return dao.getFileInfo(fileID);
	}

	/*******************************************************************************
	* getMainFileInfo(String contentID)
	*******************************************************************************/
	@Override
	public ContentFile getMainFileInfo(String contentID) throws SQLException{
		return dao.getMainFileInfo(contentID);
	}

	/*******************************************************************************
	* getRulesetFileInfo(String rulesetId)
	*******************************************************************************/
//RULESET
	@Override
	public ContentFile getRulesetFileInfo(String rulesetId) throws SQLException{
		// Ruleset files are looked up by ruleset id through their own DAO query rather than by
		// content id.
		return dao.getRulesetFileInfo(rulesetId);
	}

	/*******************************************************************************
	* getMainFileInfoTemporary(String contentID)
	*******************************************************************************/
	@Override
	public ContentFile getMainFileInfoTemporary(String contentID) throws SQLException{
		// Temporary-version counterpart of getMainFileInfo, in line with
		// getContentActiveVerInfoTemporary.
		return dao.getMainFileInfoTemporary(contentID);
	}

	/*******************************************************************************
	* getMainFileName(String contentID)
	*******************************************************************************/
	@Override
	public String getMainFileName(String contentID) throws SQLException{
		return dao.getMainFileName(contentID);
	}

	/*******************************************************************************
	* getContentUseInPlaylist(String contentId)
	*******************************************************************************/
	@Override
	public List<Map> getContentUseInPlaylist(String contentId) throws SQLException{
		return dao.getContentUseInPlaylist(contentId);
	}

	/*******************************************************************************
	* getContentUseInSchedule(String contentId)
	*******************************************************************************/
	@Override
	public List<Map> getContentUseInSchedule(String contentId) throws SQLException{
		return dao.getContentUseInSchedule(contentId);
	}
	/*******************************************************************************
	* getThumbFileInfo(String contentID)
	*******************************************************************************/
	@Override
	public ContentFile getThumbFileInfo(String contentID) throws SQLException{
		return dao.getThumbFileInfo(contentID);
	}
	/*******************************************************************************
	* getSfiFileInfo(String contentID)
	*******************************************************************************/
	@Override
	public ContentFile getSfiFileInfo(String contentID) throws SQLException{
		return dao.getSfiFileInfo(contentID);
	}
	/*******************************************************************************
	* getMainFileInfoOfTmpVer(String contentID)
	*******************************************************************************/
	@Override
	public ContentFile getMainFileInfoOfTmpVer(String contentID) throws SQLException{
		return dao.getMainFileInfoOfTmpVer(contentID);
	}
	/*******************************************************************************
	* getThumbFileInfoOfTempVer(String contentID)
	*******************************************************************************/
	@Override
	public ContentFile getThumbFileInfoOfTempVer(String contentID) throws SQLException{
		return dao.getThumbFileInfoOfTempVer(contentID);
	}
	/*******************************************************************************
	* getFileHash(String fileID)
	*******************************************************************************/
	@Override
	public String getFileHash(String fileID) throws SQLException{
		// The next three methods each read one attribute of a file record (hash, size, name) by
		// file id, each through its own DAO query.
		return dao.getFileHash(fileID);
	}
	/*******************************************************************************
	* getFileSize(String fileID)
	*******************************************************************************/
	@Override
	public Long getFileSize(String fileID) throws SQLException{
		return dao.getFileSize(fileID);
	}
	/*******************************************************************************
	* getFileName(String fileID)
	*******************************************************************************/
	@Override
	public String getFileName(String fileID) throws SQLException{
		return dao.getFileName(fileID);
	}

	/*******************************************************************************
	* getThumbFileList(String contentID)
	*******************************************************************************/
	@Override
	public List getThumbFileList(String contentID) throws SQLException{
		return dao.getThumbFileList (contentID);
	}

	@Override
	public List getThumbMovieFileList(String contentId) throws SQLException {
		return dao.getThumbMovieFileList (contentId);
	}
	@Override
	public boolean deleteThumbMovieMap(String contentId) throws SQLException {
		return dao.deleteThumbMovieMap(contentId);
	}
	/*******************************************************************************
	* getThumbFileInfoOfActiveVersion(String contentID)
	*******************************************************************************/
	@Override
	public Map getThumbFileInfoOfActiveVersion(String contentID) throws SQLException{
		return dao.getThumbFileInfoOfActiveVersion(contentID);
	}

	@Override
	public Map getThumbFileInfoOfActiveVersionTemporary(String contentID) throws SQLException{
		return dao.getThumbFileInfoOfActiveVersionTemporary(contentID);
	}

	/*******************************************************************************
	* getFileList(String contentID)
	*******************************************************************************/

	@Override
	public List<ContentFile> getFileList(String contentID) throws SQLException{
		return dao.getFileList(contentID);
	}

	@Override
	public List<ContentFile> getFileListForApi(String contentID) throws SQLException{
		return dao.getFileListForApi(contentID);
	}

	@Override
	public List<ContentFile> getFileList(String contentID, Long versionID) throws SQLException{
		return dao.getFileList(contentID, versionID);
	}

	@Override
	public List<ContentFile> getActiveFileList(String contentID) throws SQLException{
		return dao.getActiveFileList(contentID);
	}

	/*******************************************************************************
	* isExistFile(ContentFile file)
	*******************************************************************************/

	@Override
	public Boolean isExistFile(ContentFile file) throws Exception{
		return dao.isExistFile(file);
	}

	/*******************************************************************************
	* isExistFileByID(String fileID)
	*******************************************************************************/

	@Override
	public Boolean isExistFileByID(String fileID ) throws SQLException{
		return dao.isExistFileByID(fileID);
	}

	/*******************************************************************************
	* isExistFileByHash(String fileName, Long fileSize, String hashCode)
	*******************************************************************************/

	@Override
	public Boolean isExistFileByHash(String fileName , Long fileSize , String hashCode ) throws SQLException{
		// Duplicate detection by name, size and hash comes in three forms. This one answers yes or
		// no, numberOfExistingFileByHash returns the match count, and getFileIDByHash returns the
		// matching id.
		return dao.isExistFileByHash(fileName, fileSize, hashCode);
	}

	@Override
	public int numberOfExistingFileByHash( String fileName , Long fileSize , String hashCode ) throws SQLException {
		return dao.numberOfExistingFileByHash(fileName, fileSize, hashCode);
	}
	/*******************************************************************************
	* getFileIDByHash(String fileName, Long fileSize, String hashCode)
	*******************************************************************************/
	@Override
	public String getFileIDByHash(String fileName , Long fileSize ,  String hashCode ) throws SQLException{
		return dao.getFileIDByHash(fileName , fileSize , hashCode);
	}

	@Override
	public String getFileIDByHashCreator(String fileName , Long fileSize ,  String hashCode , String creatorId) throws SQLException{
		// Same hash match as getFileIDByHash, narrowed to files of one creator.
		return dao.getFileIDByHashCreator(fileName , fileSize , hashCode ,creatorId);
	}


	/*******************************************************************************
	* isExistFileByIDAndHash(String fileID, String fileName, String hashCode)
	*******************************************************************************/

	@Override
	public Boolean isExistFileByIDAndHash(String fileID, String fileName, String hashCode ) throws SQLException{
		return dao.isExistFileByIDAndHash(fileID, fileName, hashCode);
	}

	/*******************************************************************************
	* isExistContentID(String contentID)
	*******************************************************************************/

	@Override
	public Boolean isExistContentID(String contentID, String creatorID) throws SQLException{
		return dao.isExistContentID(contentID, creatorID);
	}

	@Override
	public Boolean isExistContentForCidMapping(String contentID, String creatorID) throws SQLException{
		return dao.isExistContentForCidMapping(contentID, creatorID);
	}


	@Override
	public Boolean isExistContentID(String contentID) throws SQLException{
		return dao.isExistContentID(contentID);
	}

	/*******************************************************************************
	* isExistContentVersion(String contentID, Long versionID)
	*******************************************************************************/

	@Override
	public Boolean isExistContentVersion(String contentID, Long versionID) throws SQLException{
		return dao.isExistContentVersion(contentID, versionID);
	}

	/*******************************************************************************
	* isUpdatableContent(String contentID)
	*******************************************************************************/

	@Override
	public Boolean isUpdatableContent(String contentID) throws SQLException{
		return dao.isUpdatableContent(contentID);
	}

	/*******************************************************************************
	* isDeletableFile(String fileID, String contentID)
	*******************************************************************************/

	@Override
	public Boolean isDeletableFile(String fileID , String contentID) throws SQLException{
		// Two deletability checks. This one is per content; isDeletableFileByVersion adds a
		// version id and is the one deleteContentUnderVersion consults before removing each old
		// version's files.
		return dao.isDeletableFile(fileID,contentID);
	}

	@Override
	public Boolean isDeletableFileByVersion(String fileId, String contentId, long versionId) throws SQLException {
		return dao.isDeletableFileByVersion(fileId, contentId, versionId);
	}
	/*******************************************************************************
	* isDeletableContent(String contentID, String sessionID)
	*******************************************************************************/

	@Override
	public Boolean isDeletableContent(String contentID, String sessionID) throws SQLException{
		// Lock checks take the session id alongside the content id. The lock itself is set and
		// released by setContentLock and setContentUnlock further down.
		return dao.isDeletableContent(contentID, sessionID);
	}

	/*******************************************************************************
	* isLockedContent(String contentID, String sessionID)
	*******************************************************************************/
	@Override
	public Boolean isLockedContent(String contentID, String sessionID) throws SQLException{
		return dao.isLockedContent(contentID, sessionID);
	}

	/*******************************************************************************
	* addContent(Content content)
	*******************************************************************************/

	@Override
	public int addContent(Content content) throws SQLException, ConfigException, Exception{

		// addContent and addContentForMega are each a single DAO insert. Neither one prunes
		// versions or sets an active version here.
		return dao.addContent(content);
	}
	
	@Override
	public int addContentForMega(Content content) throws SQLException, ConfigException, Exception{
		return dao.addContentForMega(content);
	}
	@Override
	public int addContentInfo(Content content) throws SQLException, ConfigException{

		// Inserts the content's base record only. copyContents pairs it with
		// addContentVersionInfo, addMapContentFile and addMapGroupContent to build a full copy.
		return dao.addContentInfo(content);
	}

	@Override
	public int addAdsContentVersionInfo(Map adsSetting) throws SQLException,ConfigException{
		return dao.addAdsContentVersionInfo(adsSetting);
	}

	/*******************************************************************************
	* addContentVersionInfo(Content content)
	*******************************************************************************/

	@Override
	public int addContentVersionInfo(Content content) throws SQLException, ConfigException{
		return dao.addContentVersionInfo(content);
	}



	/*******************************************************************************
	* addMapContentFile(String contentID, Long versionID, String fileID)
	*******************************************************************************/

	@Override
	public int addMapContentFile(String contentID, Long versionID, String fileID) throws SQLException{
		// Links an existing file id to one content version. copyContents uses this to point a
		// copied version at the source's file records instead of duplicating files.
		return dao.addMapContentFile(contentID, versionID, fileID);
	}

	/*******************************************************************************
	* addMapGroupContent(String contentID, Long groupID)
	*******************************************************************************/

	@Override
	public int addMapGroupContent(String contentID, Long groupID) throws SQLException{
		return dao.addMapGroupContent(contentID, groupID);
	}

	/*******************************************************************************
	* setContentInfo(String contentID, String contentName, String contentMetaData, int shareFlag)
	*******************************************************************************/

	@Override
	public int setContentInfo(String contentID, String contentName, String contentMetaData, int shareFlag) throws SQLException, ConfigException{
		// Four-argument form. It forwards to the DAO with a polling interval of 0, so callers
		// without an interval always send 0.
		return dao.setContentInfo(contentID, contentName, contentMetaData, shareFlag,0);
	}

	@Override
	public int setContentInfo(String contentID, String contentName, String contentMetaData, int shareFlag, int pollingInterval) throws SQLException, ConfigException{
		return dao.setContentInfo(contentID, contentName, contentMetaData, shareFlag,pollingInterval);
	}


	/*******************************************************************************
	* getContentActiveVer(String contentID)
	*******************************************************************************/

	@Override
	public Long getContentActiveVer(String contentID) throws SQLException{
		return dao.getContentActiveVer(contentID);
	}

	/*******************************************************************************
	* deleteMaxVersionContent(String contentID)
	*******************************************************************************/

	@Override
	public int deleteMaxVersionContent(String contentID) throws SQLException{
		return dao.deleteMaxVersionContent(contentID);
	}

	/*******************************************************************************
	* deleteVersionContent(String contentID, Long version)
	*******************************************************************************/

	@Override
	public int deleteVersionContent(String contentID, Long version) throws SQLException{
		return dao.deleteVersionContent(contentID, version);
	}

	/*******************************************************************************
	* setContentActive(String contentID, Long version)
	*******************************************************************************/

	@Override
	public int setContentActive(String contentID, Long version) throws SQLException{
		// Marks a given version active through the DAO. setActiveVersion(String, boolean) further
		// down is the form that also prunes old versions.
		return dao.setContentActive(contentID, version);
	}


	/*******************************************************************************
	* deleteContent(String contentID, String userID, String sessionID)
	*******************************************************************************/

	@Override
	public int deleteContent(String contentID, String userID, String sessionID) throws SQLException, ConfigException{


		// Soft delete followed by template bookkeeping. The DAO delete runs first, and only when
		// it reports rows does deleteTemplateContent refresh the usage of the LFD template this
		// content was built from.
		int result = 0;
		result = dao.deleteContent(contentID, userID, sessionID);
		if(result > 0){
			// The return value becomes deleteTemplateContent's result, which is 1 when no template
			// is linked. Example: the DAO returns 2 and no template is linked, so the method
			// returns 1.
			result = deleteTemplateContent(contentID);
		}
		return result;
	}

	/*******************************************************************************
	* restoreContent(String contentID)
	*******************************************************************************/

	@Override
	public int restoreContent(String contentID) throws SQLException, ConfigException{
		return dao.restoreContent(contentID);
	}

	/*******************************************************************************
	* deleteContentCompletely(String contentID)
	*******************************************************************************/

	@Override
	public int deleteContentCompletely(String contentID) throws SQLException{
		// delete completely chunk
		int result = -1;

		// The linked template id is captured before the delete so it is at hand for the usage
		// refresh that follows.
		String lftContentId = dao.getLfdContentIdByDlkContentId(contentID);

		result = dao.deleteContentCompletely(contentID);
		// Usage is refreshed only when the DAO reports at least one deleted row. result starts at
		// -1 but is always replaced by the DAO's count.
		if(result > 0) {
			dao.updateUsedTemplateByContentId(lftContentId);
		}
		return result;
	}

	/*******************************************************************************
	* setContentLock(String contentID, String sessionID)
	*******************************************************************************/

	@Override
	public int setContentLock(String contentID, String sessionID) throws SQLException{
		// Lock management. setContentLock and setContentUnlock work per content and session,
		// setContentUnlockBySessionID works on one session, and deleteAllContentLockData takes no
		// arguments.
		return dao.setContentLock(contentID, sessionID);
	}

	/*******************************************************************************
	* setContentUnlock(String contentID, String sessionID)
	*******************************************************************************/

	@Override
	public int setContentUnlock(String contentID, String sessionID) throws SQLException{
		return dao.setContentUnlock(contentID, sessionID);
	}

	/*******************************************************************************
	* setContentUnlockBySessionID(String sessionID)
	*******************************************************************************/

	@Override
	public int setContentUnlockBySessionID(String sessionID) throws SQLException{
		return dao.setContentUnlockBySessionID(sessionID);
	}

	/*******************************************************************************
	* deleteAllContentLockData()
	*******************************************************************************/

	@Override
	public int deleteAllContentLockData() throws SQLException{
		return dao.deleteAllContentLockData();
	}

	/*******************************************************************************
	*  setContentGroup(String contentID, Long groupID)
	*******************************************************************************/
	@Override
	public int setContentGroup(String contentID, Long groupID) throws SQLException, ConfigException{
		return dao.setContentGroup(contentID, groupID);
	}

	/*******************************************************************************
	* setContentShare(String contentID, Long shareFlag)
	*******************************************************************************/

	@Override
	public int setContentShare(String contentID, Long shareFlag) throws SQLException, ConfigException{
		return dao.setContentShare(contentID, shareFlag);
	}

	/*******************************************************************************
	* setContentMetaData(String contentID, String metaData)
	*******************************************************************************/

	@Override
	public int setContentMetaData(String contentID, String metaData) throws SQLException, ConfigException{
		return dao.setContentMetaData(contentID, metaData);
	}

	/*******************************************************************************
	* deleteContentUnderVersion(String contentID, long versionID)
	*******************************************************************************/

	@Override
	public void deleteContentUnderVersion(String contentID, long versionID){

			// Delete every version from the first one up to versionID.
			for( long versionId_i = 1 ; versionId_i <= versionID ; versionId_i ++ ) {
				// The try sits inside the loop, so an SQLException on one version is logged and
				// the loop moves on to the next version instead of aborting the cleanup.
				try {

					// Version numbers can have gaps; versions that are missing are skipped rather
					// than treated as errors.
					if (!isExistContentVersion(contentID, versionId_i)) continue;

					// Main and thumbnail files are removed only if they are deletable for this
					// version and not used after the cutoff. The after-version checks take
					// versionID, the highest version being removed, not versionId_i, so a file
					// still used by a surviving version is kept.
					Content oldContent = getContentVerInfo(contentID, versionId_i);
					// File Delete.
					if (isDeletableFileByVersion(oldContent.getMain_file_id(),contentID,versionId_i) && !dao.isUsedAfterVersion(oldContent.getMain_file_id(),versionID))
					{
						deleteFile(oldContent.getMain_file_id());
					}
					// Thumbnail Delete.
					if (isDeletableFileByVersion(oldContent.getThumb_file_id(),contentID,versionId_i) && !dao.isUsedThumbAfterVersion(oldContent.getThumb_file_id(),versionID))
					{
						deleteFile(oldContent.getThumb_file_id());
					}
					// Every other file mapped to this version is removed when
					// isDeletableFileByVersion allows it. A null list means there are no extra
					// files to process.
					List fileList = dao.getFileListByContentIdAndVersion(contentID, versionId_i);
					if(fileList != null){

						for(int file_i=0; file_i < fileList.size() ; file_i++){
							Map map = (Map)fileList.get(file_i);
							String fileId = (String)map.get("FILE_ID");
							if (!isDeletableFileByVersion(fileId,contentID,versionId_i)) continue;

							deleteFile(fileId);
						}
					}
					// Delete the version record itself.
					deleteVersionContent(contentID, versionId_i);

				}catch(SQLException e) {
					logger.error("",e);
				}
			}
	}

	/*******************************************************************************
	* setActiveVersion(String contentID, boolean bTrigger)
	*******************************************************************************/
	@Override
	public Long setActiveVersion(String contentID, boolean bTrigger) throws SQLException, ConfigException, Exception{
		// Activates the next version through the DAO, which returns the new version id. It then
		// prunes old versions so that only the newest configured number of version ids remain.
		Long versionId = dao.setActiveVersion(contentID, bTrigger);
		// When the configured content.version_limit_count is empty, the limit falls back to 3. A
		// non-numeric value makes Long.parseLong throw NumberFormatException out of this method.
		String content_version_limit_count = StrUtils.nvl(CommonConfig.get("content.version_limit_count"));
		if( content_version_limit_count.length() < 1 ){
			content_version_limit_count = "3";
		}
		long versionCount = Long.parseLong(content_version_limit_count);
		// Example: new version 5 with limit 3 gives diffVersion 2, so versions 1 and 2 are removed
		// and 3, 4 and 5 remain. Version 3 with limit 3 gives 0, and nothing is pruned.
		long diffVersion = versionId - versionCount;
		if( diffVersion > 0 ){
			deleteContentUnderVersion(contentID, diffVersion);
		}
		return versionId;
	}


	/*******************************************************************************
	* getPlaylistListUsingContent(String contentId)
	*******************************************************************************/
	@Override
	public List getPlaylistListUsingContent(String contentId) throws SQLException{
		return dao.getPlaylistListUsingContent(contentId);
	}

	@Override
	public List getActivePlaylistListUsingContent(String contentId) throws SQLException {
		return dao.getActivePlaylistListUsingContent(contentId);
	}
	@Override
	public List getPlaylistVersionListUsingContent (String playlistId, String contentId) throws SQLException{
		return dao.getPlaylistVersionListUsingContent(playlistId, contentId);
	}

	@Override
	public List getLitePlaylistListUsingContent(String contentId) throws SQLException {
		return dao.getLitePlaylistListUsingContent(contentId);
	}
	/*******************************************************************************
	* setActiveVersion(String contentID, Long versionID, boolean bTrigger)
	*******************************************************************************/
	@Override
	public int setActiveVersion(String contentID, Long versionID, boolean bTrigger) throws SQLException, ConfigException, Exception{
        return dao.setActiveVersion(contentID, versionID, bTrigger);
	}

	@Override
	public int setAdsContentActiveVersion(String contentId, Long versionId) throws SQLException{
		return dao.setAdsContentActiveVersion(contentId,versionId);
	}

	@Override
	public int setActiveVersionForUploader(String contentID, Long versionID, boolean bTrigger) throws SQLException, ConfigException, Exception{

		// Uploader form. It activates the version it is given and prunes by that versionID rather
		// than by an id returned from the DAO.
		int result = dao.setActiveVersion(contentID, versionID, bTrigger);
		// Pruning here is best effort. Any exception, including a bad limit value, is swallowed,
		// so the activation result is returned regardless.
		try{
			String content_version_limit_count = StrUtils.nvl(CommonConfig.get("content.version_limit_count"));
			if( content_version_limit_count.length() < 1 ){
				content_version_limit_count = "3";
			}
			long versionCount = Long.parseLong(content_version_limit_count);
			long diffVersion = versionID - versionCount;
			if( diffVersion > 0 ){
				deleteContentUnderVersion(contentID, diffVersion);
			}
		}catch (Exception e) {}
		return result;
	}

	/*******************************************************************************
	* setContentModifiedDate(String contentID)
	*******************************************************************************/

	@Override
	public int setContentModifiedDate(String contentID) throws SQLException, ConfigException{
		return dao.setContentModifiedDate(contentID);
	}

	/*******************************************************************************
	* addFile(ContentFile file)
	*******************************************************************************/

	@Override
	public int addFile(ContentFile file) throws SQLException, ConfigException{
		return dao.addFile(file);
	}

	/*******************************************************************************
	* deleteFile(String fileID)
	*******************************************************************************/

	@Override
	public int deleteFile( String fileID ) throws SQLException{
		// Removes a file in two steps: the storage folder and its entries are queued through the
		// static deleteFileDao, then the DAO deletes the file row. Nothing on disk is deleted
		// directly here. The result is the DAO's row count, or 0 when a ConfigException is caught.
		int result = 0;
		StringBuffer file_folder = new StringBuffer();
		List<String> files = new ArrayList<String>();
		try{

			// The folder path is CONTENTS_HOME with '/' swapped for the platform separator, then
			// contents_home, then the file id. Example on Windows: CONTENTS_HOME C:/data and id F1
			// give C:\data\contents_home\F1.
			file_folder.append(CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar));
			file_folder.append(File.separator);
			file_folder.append("contents_home");
			file_folder.append(File.separator);
			file_folder.append(fileID);

 			File delFolder = SecurityUtils.getSafeFile(file_folder.toString());
			if ( delFolder != null) {
				// File.list() returns null when the path is not a readable directory; in that case
				// only the folder path itself is queued.
				String[] delFiles = delFolder.list();
				if ( delFiles != null)
				{
					for( int i = 0 ; i < delFiles.length ; i++){
						// Entries are listed one level deep. A subfolder is queued as a path, but
						// its own contents are not enumerated.
						files.add(file_folder.toString()+File.separator+delFiles[i]);
					}
				}
			}
			// The folder path is added last, after all of its entries.
			files.add(file_folder.toString());

			// The queue insert runs before the row delete, so if the insert throws, the file row
			// is not deleted.
			deleteFileDao.insert(files);
			result = dao.deleteFile(fileID);

		}catch(ConfigException e){
			// A ConfigException is logged and leaves result at 0; an SQLException propagates to
			// the caller.
			logger.error("",e);
		}

		return result;

	}

	@Override
	public void deleteFileInfoIfNoExistFile(String fileID) {
		// Deletes the file's database record only when its storage folder is absent or empty. A
		// folder with at least one entry makes the method return without touching the record.
		StringBuffer file_folder = new StringBuffer();
		try {
			file_folder.append(CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar));
			file_folder.append(File.separator);
			file_folder.append("contents_home");
			file_folder.append(File.separator);
			file_folder.append(fileID);
 			File delFolder = SecurityUtils.getSafeFile(file_folder.toString());
 			if(delFolder.exists() && delFolder.listFiles().length > 0 ) return ;
 			dao.deleteFileInfoIfNoExistFile(fileID);
		} catch (SQLException | ConfigException e) {
			logger.error("",e);
		}
	}

	@Override
	public int setFileHashCode(String fileID, String hashCode) throws SQLException{
		return dao.setFileHashCode(fileID, hashCode);
	}

	@Override
	public int setFilePath(String fileId, String filePath) throws SQLException {
		return dao.setFilePath(fileId, filePath);
	}

	/*******************************************************************************
	*  getHashCodeFromContentByFileName(String fileName, String fileType)
	*******************************************************************************/

	@Override
	public String getHashCodeFromContentByFileName(String fileName, String fileType) throws SQLException{
		return dao.getHashCodeFromContentByFileName(fileName, fileType);
	}

	@Override
	public String getHashCodeFromContentByFileNameAndSize(String fileName, String fileType, long fileSize) throws SQLException{
		return dao.getHashCodeFromContentByFileNameAndSize(fileName,fileType, fileSize);
	}


	/*******************************************************************************
	* getRootId(String userID)
	*******************************************************************************/
	@Override
	public Long getRootId(String userID)throws SQLException{
		// Root group id of a user's content tree. copyContents moves each source content back to
		// this group after copying it.
		return dao.getRootId(userID);
	}
	@Override
	public Long getTLFDRootId(String userID) throws SQLException{
		return dao.getTLFDRootId(userID);
	}

	/*******************************************************************************
	* isExistGroupName(String groupName, String userID)
	*******************************************************************************/

	@Override
	public Boolean isExistGroupName(String groupName,String userID) throws SQLException{
		return dao.isExistGroupName(groupName,userID);
	}

	@Override
	public Boolean isExistGroupName(String groupName,String userID,long organization_id) throws SQLException{
		// Organization-scoped name check and id lookup. copyContents uses this pair to reuse a
		// same-named group already in the target organization instead of creating a duplicate.
		return dao.isExistGroupName(groupName,userID,organization_id);
	}

	@Override
	public long getGroupId(String groupName,String userID,long organization_id)throws SQLException{
		return dao.getGroupId(groupName,userID,organization_id);
	}

	/*******************************************************************************
	* getGroupId(String contentID)
	*******************************************************************************/
	@Override
	public Long getGroupId(String contentID) throws SQLException{
		// Group of a content by content id. getGroupIdByContentId further down returns a primitive
		// long through a separate DAO query.
		return dao.getGroupId(contentID);
	}

	/*******************************************************************************
	* getGroupName(Long groupID)
	*******************************************************************************/
	@Override
	public String getGroupName(Long groupID) throws SQLException{
		return dao.getGroupName(groupID);
	}

	/*******************************************************************************
	* getGroupInfo(Long groupID)
	*******************************************************************************/
	@Override
	public Group getGroupInfo(Long groupID) throws SQLException{
		return dao.getGroupInfo(groupID);
	}

	/*******************************************************************************
	* getGroupList(String creatorID)
	*******************************************************************************/
	@Override
	public List<Group> getGroupList(String creatorID)throws SQLException{
		// This list, by creator, is the one copyContents walks. The organization overload narrows
		// it, and getGroupList(long) further down lists by organization only.
		return dao.getGroupList(creatorID);

	}

	@Override
	public List<Group> getGroupList(String creatorID,long organization_id)throws SQLException{
		return dao.getGroupList(creatorID,organization_id);
	}

	@Override
	public Long addGroup(Group group) throws SQLException, ConfigException{
		// addGroup has an unscoped form and one taking an organization id; both return the new
		// group id produced by the DAO.
		return dao.addGroup(group);
	}

	@Override
	public Long addGroup(Group group, long organization_id) throws SQLException, ConfigException {
		return dao.addGroup(group, organization_id);
	}

	@Override
	public Long addDefaultGroup(String userID) throws SQLException, ConfigException{
		return dao.addDefaultGroup(userID);
	}

	@Override
	public Long addDefaultGroup(String userID, long organization_id) throws SQLException, ConfigException{
		return dao.addDefaultGroup(userID, organization_id);
	}

	@Override
	public int setGroupInfo(Group group) throws SQLException{
		return dao.setGroupInfo(group);
	}

	@Override
	public Boolean isDeletableGroup(Long groupID) throws SQLException{
		return dao.isDeletableGroup(groupID);
	}

	@Override
	public List getGroupedContentIdList(Long groupID) throws SQLException{
		return dao.getGroupedContentIdList(groupID);
	}


	/*******************************************************************************
	* deleteGroup(Long groupID)
	*******************************************************************************/

	@Override
	public int deleteGroup(Long groupID) throws SQLException{
		// deleteGroup runs no isDeletableGroup check of its own.
		return dao.deleteGroup(groupID);
	}

	/*******************************************************************************
	* getChildGroupList(Long group_id, boolean recursive, String creator_id)
	*******************************************************************************/

	@Override
	public List<Group> getChildGroupList(Long group_id, boolean recursive, String creator_id)throws SQLException{
		// Child groups for a creator, optionally recursive. The overload below narrows the same
		// query to one organization.
		return dao.getChildGroupList(group_id, recursive, creator_id);
	}

	@Override
	public List<Group> getChildGroupList(Long group_id, boolean recursive, String creatorID, long organizationId) throws SQLException {
		return dao.getChildGroupList(group_id, recursive, creatorID, organizationId);
	}

	@Override
	public List<Long> getChildGroupIdList(int group_id, boolean recursive)throws SQLException{
		// Takes the group id as an int, unlike the Long used by the other group methods.
		return dao.getChildGroupIdList(group_id, recursive);
	}

	// Copies the user's content groups and contents into the target organization.
	@Override
	public int copyContents(String userId,long targetOrgan) throws SQLException, ConfigException{

		// Maps each source group id to the id it received in the target organization, so that
		// later child groups can find their new parent.
		Map<Long,Long> groupMap = new HashMap();
		// The user's root group, where each source content is moved once it has been copied.
		Long oldParentGroupId = dao.getRootId(userId);

		// Groups are processed in the order the DAO returns them. A child is copied only if its
		// parent was handled earlier in this same loop and is already in groupMap.
		List<Group> groupList = dao.getGroupList(userId);
		for(int i = 0; i < groupList.size(); i++){
			Group group = groupList.get(i);
			Long oldGroupId = group.getGroup_id();
			// -9 means "no mapped parent found". It stays negative when the parent is not in
			// groupMap, which keeps the copy condition below false for non-root groups.
			Long newParentGroupId = -9L;
			Long newGroupId = 0L;

			// A parent id of -1 marks a top-level group, whose parent is left as is. Any other
			// parent is rewritten to the target-side id before addGroup receives the group object.
			if(group.getP_group_id() != -1){
				for(Map.Entry<Long,Long> entry:groupMap.entrySet()){
					if( entry.getKey().equals(group.getP_group_id())  ){
						newParentGroupId = entry.getValue();
						break;
					}
				}
				group.setP_group_id(newParentGroupId);
			}

			// Copies when the group is at depth 0 or its parent was mapped. Example: root A (id
			// 10, depth 0) maps to new id 100; its child B (id 11, parent 10) finds 100, takes
			// parent 100 and maps to 101. A child whose parent was never mapped keeps -9, and
			// neither it nor its contents are copied.
			if(group.getGroup_depth() == 0 || newParentGroupId >= 0){

				// A group with the same name, user and organization in the target is reused rather
				// than duplicated. Its id is recorded in groupMap either way.
				if(!dao.isExistGroupName(group.getGroup_name(), userId, targetOrgan ) ){
					newGroupId = dao.addGroup(group, targetOrgan);
					groupMap.put(group.getGroup_id(),newGroupId);
				}
				else {
					newGroupId = dao.getGroupId(group.getGroup_name(),userId, targetOrgan) ;
					groupMap.put(group.getGroup_id(),newGroupId);
				}

				List<Content> contentList = null;

				// Contents are read by the old group id; only the group's parent id was rewritten,
				// not group.getGroup_id().
				Map map = new HashMap();
		        map.put("creatorID", userId);
		        map.put("groupID", String.valueOf(group.getGroup_id()));
		        map.put("listType", "GROUPED");

		        contentList =  dao.getContentList(map);

		        if(contentList != null ){

		        	for(int j=0; j < contentList.size(); j++){

		        		Content content = contentList.get(j);

						// The old id is kept to fetch versions and file links. The object itself
						// is rewritten with a fresh upper-case random UUID, the new group and the
						// target organization before insertion.
						String oldContentId = content.getContent_id();
		        		content.setGroup_id(newGroupId);
						String newContentId = UUID.randomUUID().toString().toUpperCase();
						content.setContent_id(newContentId);
		        		content.setOrganization_id(targetOrgan);

		        		dao.addContentInfo(content);

		        		// Each version row is re-inserted under the new content id with its
		        		// original version id, so version numbers match between the copy and the
		        		// source.
		        		List<Content> versionList = dao.getContentAllVerInfo ( oldContentId);
		        		for(int k=0; k < versionList.size(); k++){

		        			Content version = versionList.get(k);
							version.setContent_id(newContentId);
		        			dao.addContentVersionInfo(version);


							// File links are copied by id, not file contents: the new content
							// version points at the same file records as the source version.
							List<ContentFile> fileList = dao.getFileList(oldContentId,version.getVersion_id());

							for(int l=0; l < fileList.size(); l++){

								ContentFile file = fileList.get(l);

		        				dao.addMapContentFile(newContentId, version.getVersion_id(), file.getFile_id());
							}


		        		}
		        		//콘텐츠와 그룹과 맵핑
						dao.addMapGroupContent(newContentId, newGroupId);

						//root로 이동
						dao.setContentGroup(oldContentId, oldParentGroupId);
					}

		        }
			}

			// Any old group deeper than depth 0 is deleted whether or not it was copied; depth-0
			// groups stay. For a copied group, its contents were already moved to the user's root
			// group above.
			if(group.getGroup_depth() > 0){
				dao.deleteGroup(oldGroupId);
			}

		}
		// Returns 1 unconditionally; failures surface only as exceptions.
		return 1;

	}

	//Paged List

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition , String section) throws Exception{

		// Dispatches on section to a count query and a paged query over the same condition. An
		// unrecognized section matches no branch and yields a PagedListInfo with a null list and a
		// count of 0.
		int totCount = 0;
		List retList = null;

		if(section.equals("getSearchList")){
			totCount = dao.getSearchListCnt(condition);
			retList = dao.getSearchListPage(condition, startPos, pageSize);
		}
		else if(section.equals("getContentList")){
			totCount = dao.getContentListCnt(condition);
			retList = dao.getContentListPage(condition, startPos, pageSize);
		}
		else if(section.equals("getActiveFileList")){
			// For the file sections, the condition map must carry contentID as a String.
			totCount = dao.getActiveFileListCnt((String)condition.get("contentID"));
			retList = dao.getActiveFileListPage( (String)condition.get("contentID") , startPos, pageSize);
		}
		else if(section.equals("getFileList")){
			// versionID must be a numeric String in the map. new Long(String) throws
			// NumberFormatException when it is missing or not a number.
			totCount = dao.getFileListCnt( (String)condition.get("contentID") , new Long( (String)condition.get("versionID") ) );
			retList = dao.getFileListPage( (String)condition.get("contentID") , new Long( (String)condition.get("versionID") ), startPos, pageSize);
		}
		else if(section.equals("getContentListByFilter")) {
			totCount = dao.getContentListByFilterCnt(condition);
			retList = dao.getContentListByFilter(condition, startPos, pageSize);
		}

		return new PagedListInfo(retList, totCount);
	}



	/**
	 * 컨텐츠 관리에 있는 VWL 버전을 업데이트하는 부분
	 * @param contentID
	 * @param vwlVersion
	 * @return
	 * @throws Exception
	 */
	@Override
	public int updateVwlVersion(String contentID, int vwlVersion) throws Exception
	{

		return dao.updateVwlVersion(contentID, vwlVersion);


	}

	//ems auth
	@Override
	public List<Content> getAllContentListByType(boolean isAll, String mediaType, boolean canReadUnsharedContent , String currentUserId , Long currentUserOrganId ) throws SQLException
	{
		return dao.getAllContentListByType(isAll, mediaType, canReadUnsharedContent ,currentUserId , currentUserOrganId);
	}

	@Override
	public List<Content> getAllContentListByUser(String creatorID , boolean canReadUnsharedContent , Long currentUserOrganId	) throws SQLException {
		return dao.getAllContentListByUser(creatorID, canReadUnsharedContent ,currentUserOrganId);
	}

	@Override
	public boolean updateDatalinkLFDToContentInfo(String contentId, long versionId, long pageCount) throws Exception{
		return dao.updateDatalinkLFDToContentInfo(contentId, versionId, pageCount );
	}

	@Override
	public List getFtpContentSettingList () throws Exception{
		return dao.getFtpContentSettingList ();
	}

	@Override
	public List getFtpContentSettingByContentId(String contentId) throws SQLException{
		return dao.getFtpContentSettingByContentId(contentId);
	}

		/*******************************************************************************
		* getContentFileInfoByFileId(String fileId)
		*******************************************************************************/
	@Override
	public ContentFile getContentFileInfoByFileId(String fileId) throws SQLException{
		return dao.getContentFileInfoByFileId(fileId);
	}
	@Override
	public List getFileListByContentId(String contentId) throws SQLException {
		return dao.getFileListByContentId(contentId);
	}

	@Override
	public List getFileListByContentIdAndVersion(String contentId, long versionId) throws SQLException {
		return  dao.getFileListByContentIdAndVersion(contentId, versionId);
	}
	@Override
	public Content getContentInfoByContentName (String contentName)throws SQLException{
		return dao.getContentInfoByContentName(contentName);
	}

	@Override
	public long getVersionInfoByContentId (String contentId) throws SQLException{
		return dao.getVersionInfoByContentId(contentId);
	}

	@Override
	public void updateContentVersionInfoWithFileId(String contentId, String mainFileId, long version) throws SQLException, ConfigException {
		dao.updateContentVersionInfoWithFileId(contentId, mainFileId, version);
	}


	//===============================================cifs start=======================================================

	/*******************************************************************************
	* getCifsContentSettingList()
	*******************************************************************************/
	@Override
	public List getCifsContentSettingList () throws Exception{
		return dao.getCifsContentSettingList ();
	}

	@Override
	public List getCifsContentSettingByContentId(String contentId) throws SQLException{
		return dao.getCifsContentSettingByContentId(contentId);
	}

	@Override
	public List getUrlContentSettingByContentId(String contentId) throws SQLException{
		return dao.getUrlContentSettingByContentId(contentId);
	}

	@Override
	public List getAdsContentSettingByContentId(String contentId) throws SQLException {
		return dao.getAdsContentSettingByContentId(contentId);
	}

	@Override
	public void updateAdsSettingAsDeleted(String contentId, String isDeleted) throws SQLException,ConfigException {
		dao.updateAdsSettingAsDeleted(contentId,isDeleted);
	}

	@Override
	public void updateAdsSettingContentName(String contentId,String contentName) throws SQLException {
		dao.updateAdsSettingContentName(contentId,contentName);
	}

	/*******************************************************************************
	* addFtpSetting(...)
	*******************************************************************************/
	@Override
	public int addFtpSetting(String contentId, String ftpContentName, int port, String ftpIP, String ftpLoginId,
								String ftpPassword, String ftpDirectory, long ftpRefreshInterval, String isSsl, String canRefresh,
								long loginRetryMaxCount, long loginRetryCount, String canLoginRetry) throws SQLException, ConfigException{
		// Stores the FTP connection and retry settings for one content in a single DAO call; the
		// matching update is updateFtpSettingByContentId.
		return dao.addFtpSetting(contentId, ftpContentName, port, ftpIP, ftpLoginId, ftpPassword, ftpDirectory,
				ftpRefreshInterval, isSsl, canRefresh, loginRetryMaxCount, loginRetryCount, canLoginRetry);
	}

	/*******************************************************************************
	* addCifsSetting(...)
	*******************************************************************************/
	@Override
	public int addCifsSetting(String contentId, String cifsContentName,String cifsIP,	String cifsLoginId,
								String cifsPassword,String cifsDirectory,long cifsRefreshInterval,
								String canRefresh, long loginRetryMaxCount, long loginRetryCount, String canLoginRetry ) throws SQLException, ConfigException{
	    // Same for CIFS, without the port and SSL fields that the FTP form carries.
	    return dao.addCifsSetting(contentId, cifsContentName,cifsIP,cifsLoginId,cifsPassword,
	    		                         cifsDirectory,cifsRefreshInterval,canRefresh , loginRetryMaxCount, loginRetryCount, canLoginRetry);
}

	@Override
	public int addUrlSetting(String contentId, String urlContentName, String urlAddress) throws SQLException{
		return dao.addUrlSetting(contentId, urlContentName, urlAddress);
	}
	@Override
	public int updateUrlSetting(String contentId, String urlContentName, String urlAddress) throws SQLException{
		// Update-or-insert: when the update touches no row, the URL setting is added instead, so
		// one call serves both first save and later edits. The result is either the update count
		// or the insert result.
		int result = dao.updateUrlSetting(contentId, urlContentName, urlAddress);
		if(result == 0){
			result = addUrlSetting(contentId, urlContentName, urlAddress);
		}
		return result;
	}
	@Override
	public void updateFtpSettingAsDeleted(String contentId, String isDeleted) throws SQLException, ConfigException{
		// Deletion of FTP, CIFS and URL settings is recorded by passing an isDeleted flag string
		// to the DAO, with no row removal call here.
		dao.updateFtpSettingAsDeleted(contentId,isDeleted);
	}

	@Override
	public void updateCifsSettingAsDeleted(String contentId, String isDeleted)throws SQLException, ConfigException{
		dao.updateCifsSettingAsDeleted(contentId,isDeleted);
	}

	@Override
	public void updateUrlSettingAsDeleted(String contentId, String isDeleted)throws SQLException {
		dao.updateUrlSettingAsDeleted(contentId,isDeleted);
	}

	@Override
	public Long getContentNextVer(String contentID) throws SQLException{
		// Returns the DAO's next version number for a content. setActiveVersion instead gets the
		// new id back from the DAO's activation call.
		return dao.getContentNextVer(contentID);
	}

	@Override
	public String getCodeFile (String fileType) throws SQLException{
		return dao.getCodeFile(fileType);
	}

	 /*******************************************************************************
   	* getGroupIdByContentId(String contentID)
  	*******************************************************************************/

	@Override
	public long getGroupIdByContentId(String contentID) throws SQLException{
		return dao.getGroupIdByContentId(contentID);
	}

    public List getContentIdListByContentFileId (String contentFileId, String excludeContentId) throws SQLException{
    	// Content ids that share a file, with one content id excluded; the overload below excludes
    	// none.
    	return dao.getContentIdListByContentFileId(contentFileId, excludeContentId);
    }
    @Override
    public List getContentIdListByContentFileId (String contentFileId) throws SQLException{
    	return dao.getContentIdListByContentFileId(contentFileId);
    }
    @Override
    public boolean existContentForCidMappingOfUploader (String contentID, String creatorID) throws SQLException{
		return dao.existContentForCidMappingOfUploader(contentID,creatorID);
	}

    @Override
    public boolean isDeletedContentByContentId(String contentID) throws SQLException {
    	return dao.isDeletedContentByContentId(contentID);
    }

    @Override
    public int addTemplateContent (String dlkContentID, long versionID, String contentType, String ContentID) throws SQLException{
    	// Links a template element content to a DLK content version. The usage refresh runs only
    	// when the link insert reports at least one row, and its result then becomes the return
    	// value.
    	int result = -1;
    	result = dao.addMapTemplateContent (dlkContentID, versionID, contentType, ContentID);
    	if(result > 0){
    		result = dao.updateUsedTemplateByContentId(ContentID);
    	}
    	return result;
    }
    @Override
    public int deleteTemplateContent (String dlkContentID) throws SQLException{
    	// Starts at 1 so that a DLK content with no linked template counts as a success;
    	// deleteContent returns this value as its own result.
    	int result = 1;
    	String lfdContentID = dao.getLfdContentIdByDlkContentId(dlkContentID);
    	if(lfdContentID !=null){
    		result = dao.updateUsedTemplateByContentId(lfdContentID);
    	}
    	return result;
    }

    @Override
    public String getLfdContentIdByDlkContentId(String dlkContentID) throws SQLException{
    	return dao.getLfdContentIdByDlkContentId (dlkContentID);
    }

    @Override
    public List getContentIdListByDlkContentId (String dlkContentID, long versionID) throws SQLException{
    	return dao.getContentIdListByDlkContentId (dlkContentID, versionID);
    }

    @Override
    public void addContentIdListForDlkContent(String dlkContentID, long versionID, String ContentID) throws SQLException{
		// ContentID is a comma-separated list, and each piece, untrimmed, becomes its own mapping
		// of type NOTLFT. Example: "A,B" adds two rows, A and B, for the same DLK content and
		// version.
		String[] contentId = ContentID.split(",");
		for(int i=0; i<contentId.length; i++){
			dao.addMapTemplateContent(dlkContentID, versionID, "NOTLFT", contentId[i]);
		}
    }


    @Override
    public String getContentIdByTemplateThumbnailFileId(String fileName, String creatorId) throws SQLException {

    	return dao.getContentIdByTemplateThumbnailFileId (fileName, creatorId);
    }

    @Override
    public void updateAsTemplateByContentId (String contentId, String creatorId) throws SQLException, ConfigException {
    	dao.updateAsTemplateByContentId(contentId,creatorId);
    }
    @Override
    public String getFtpUserIdByContentId (String contentId) throws SQLException{
    	return dao.getFtpUserIdByContentId(contentId);
    }
    @Override
    public String getFtpIpByContentId(String contentId) throws SQLException{
   	    return dao.getFtpIpByContentId(contentId);
    }
    @Override
    public String getFtpPathByContentId(String contentId) throws SQLException{
    	return dao.getFtpPathByContentId(contentId);
    }
    @Override
    public String getCifsUserIdByContentId (String contentId) throws SQLException{
    	return dao.getCifsUserIdByContentId(contentId);
    }
    @Override
    public String getCifsIpByContentId(String contentId) throws SQLException{
   	    return dao.getCifsIpByContentId(contentId);
    }
    @Override
    public String getCifsPathByContentId(String contentId)throws SQLException{
    	return dao.getCifsPathByContentId(contentId);
    }
    @Override
    public boolean updateContentVersionInfoByContentId (long totalSize, String cId)throws SQLException, ConfigException{
    	return dao.updateContentVersionInfoByContentId(totalSize, cId);
    }
    @Override
    public boolean updateFtpSettingByContentId(String contentId, String ftpContentName, String ftpIP,int port,  String ftpLoginId, String ftpPassword,String ftpDirectory,long ftpRefreshInterval, String canRefresh , long loginRetryMaxCount, long loginRetryCount, String canLoginRetry)
    		throws SQLException, ConfigException{
    	return dao.updateFtpSettingByContentId(contentId, ftpContentName,ftpIP,port, ftpLoginId,  ftpPassword, ftpDirectory,ftpRefreshInterval,canRefresh , loginRetryMaxCount, loginRetryCount	, canLoginRetry)	;
    }

    @Override
    public boolean updateCifsSettingByContentId(String contentId, String cifsContentName,String cifsIP,	String cifsLoginId,String cifsPassword,String cifsDirectory,long cifsRefreshInterval,String canRefresh , long loginRetryMaxCount, long loginRetryCount, String canLoginRetry)
    		throws SQLException, ConfigException{
    	return dao.updateCifsSettingByContentId(contentId, cifsContentName,cifsIP,cifsLoginId, cifsPassword,cifsDirectory,cifsRefreshInterval,canRefresh , loginRetryMaxCount, loginRetryCount, canLoginRetry);
    }
    @Override
    public int deleteFileByFileNameByContentId(String contentId,String fileName)throws SQLException{
    	return dao.deleteFileByFileNameByContentId(contentId,fileName);
    }

    @Override
    public int deleteFileFromContentMap(String contentId, String fileId) throws SQLException {
    	return dao.deleteFileFromContentMap(contentId, fileId);
    }
    @Override
    public int deleteFileFromContentMapByFileName(String contentId, String fileName) throws SQLException {
    	return dao.deleteFileFromContentMapByFileName(contentId, fileName);
    }

    @Override
    public List getDlkContentInfoByElementContentId(String contentId) throws SQLException {
    	// Despite the raw List type, the result holds content names. Each DLK content id found for
    	// the element content is turned into its name, one query per row. A null or empty DAO
    	// result gives an empty list.
    	List<String> resultList = new ArrayList<String> ();
    	List contentIdList = dao.getDlkContentsIncludedElementContentId(contentId);
    	if(contentIdList != null && contentIdList.size() !=0) {
    		for(int j=0; j < contentIdList.size(); j++) {
    			Map map = (Map)contentIdList.get(j);
    			String dlkContentId = (String)map.get("DLK_CONTENT_ID");
    			resultList.add(dao.getContentName(dlkContentId));
    		}
    	}
    	return resultList;
    }

    @Override
    public List getContentInfoByTemplateId(String templateId) throws SQLException{
    	List<String> resultList = new ArrayList<String> ();
    	// Same name lookup as above, driven by the DLK contents built from a template.
    	List contentIdList = dao.getContentByTemplateId(templateId);
    	if(contentIdList != null && contentIdList.size() !=0) {
    		for(int j=0; j < contentIdList.size(); j++) {
    			Map map = (Map)contentIdList.get(j);
    			String dlkContentId = (String)map.get("DLK_CONTENT_ID");
    			resultList.add(dao.getContentName(dlkContentId));
    		}
    	}
    	return resultList;
    }
    @Override
    public List<Content> getContentByTemplateId(String templateId) throws SQLException{
    	// Resolves each DLK content that uses the template to its active version. Rows without an
    	// active version are left out rather than added as null.
    	List<Content> resultList = new ArrayList<Content> ();
    	List contentIdList = dao.getContentByTemplateId(templateId);
    	if(contentIdList != null && contentIdList.size() !=0) {
    		for(int j=0; j < contentIdList.size(); j++) {
    			Map map = (Map)contentIdList.get(j);
    			String dlkContentId = (String)map.get("DLK_CONTENT_ID");
				Content activeContent =  dao.getContentActiveVerInfo (dlkContentId);
				if(activeContent != null)
					resultList.add(activeContent);
    		}
    	}
    	return resultList;
    }
    @Override
    public List getDlkContentIdsByElementContentId(String contentId) throws SQLException {

    	// Returns the DAO's row maps unchanged, each carrying a DLK_CONTENT_ID column, unlike
    	// getDlkContentInfoByElementContentId, which turns them into names.
    	List contentIdList = dao.getDlkContentsIncludedElementContentId(contentId);
    	return contentIdList;
    }

    @Override
    public int addTemplateElement (String contentId, long versionId, ArrayList<TemplateElement> templateElementList) throws SQLException {
    	// Inserts each element in list order. Only the last insert's result is returned, and an
    	// empty list returns 0.
    	int result = 0;
    	int templateElementListSize = templateElementList.size();
    	for(int i=0; i<templateElementListSize; i++ )
    	result = dao.addTemplateElement(contentId, versionId, templateElementList.get(i));
    	return result;
    }

    @Override
    public int addTemplateElement (String contentId, long versionId, TemplateElement templateElement ) throws SQLException {
    	int result = 0;
    	result = dao.addTemplateElement(contentId, versionId, templateElement);
    	return result;
    }

    @Override
    public int addTemplateDisplaySize (String contentId, long versionId, float displayWidth, float displayHeight) throws SQLException {
    	int result = dao.addTemplateDisplaySize(contentId, versionId, displayWidth, displayHeight );
    	return result;
    }

    @Override
    public  TemplateDisplay  getTemplateDisplaySize (String content_id,long version_id) throws SQLException  {
    	TemplateDisplay result = dao.getTemplateDisplaySize(content_id, version_id) ;
    	
    	return result;
    }

    @Override
    public List<TemplateElement> getTemplateElementList (String content_id, long version_id) throws SQLException {
    	List<TemplateElement> result = dao.getTemplateElementList (content_id, version_id);
    	return result;
    }

    @Override
    public List<TemplateElementData> getTemplateElementDataList (String content_id, long version_id) throws SQLException {
    	List<TemplateElementData> result = dao.getTemplateElementDataList (content_id, version_id) ;
    	return result;
    }

    @Override
    public String getTemplateElementDataListString (String content_id, long version_id) throws SQLException {
    	// Serializes all element-data rows of a content version into one string. Each row becomes
    	// 21 pipe-terminated fields followed by END, and rows are joined with ^, which is the
    	// separator the String overload of addTemplateElementData splits on. Example with two
    	// rows: "p1|e2|i0|d1|...|END^p1|e3|...|END".
    	List<TemplateElementData> list= dao.getTemplateElementDataList (content_id, version_id);
    	int listSize = list.size();

    	StringBuffer line = new StringBuffer("");
    	for(int i=0; i < listSize; i++) {
    		TemplateElementData currentTemplateElementData = list.get(i);
    		// The four numbering fields are prefixed with p, e, i and d. The remaining fields are
    		// written bare, and a null field appears as the text null.
    		line.append("p" + currentTemplateElementData.getPage_no()+"|");
    		line.append("e" + currentTemplateElementData.getElement_no()+"|");
    		line.append("i" + currentTemplateElementData.getItem_no()+"|");
    		line.append("d" + currentTemplateElementData.getData_no()+"|");
    		line.append(currentTemplateElementData.getElement_name()+"|");
    		line.append(currentTemplateElementData.getInput_type()+"|");
    		line.append(currentTemplateElementData.getElement_type()+"|");
    		line.append(currentTemplateElementData.getItem_type()+"|");
    		line.append(currentTemplateElementData.getItem_name()+"|");
    		line.append(currentTemplateElementData.getIs_inner_datalink()+"|");
    		line.append(currentTemplateElementData.getInput_data()+"|");
    		line.append(currentTemplateElementData.getValue_location()+"|");
    		line.append(currentTemplateElementData.getContent_src()+"|");
    		line.append(currentTemplateElementData.getContent_id()+"|");
    		// The content name is looked up per row, so the string carries both the id and its
    		// current name, at the cost of one query per row.
    		line.append(dao.getContentName(currentTemplateElementData.getContent_id())+"|");
    		line.append(currentTemplateElementData.getMain_tag()+"|");
    		line.append(currentTemplateElementData.getTag_match_type()+"|");
    		line.append(currentTemplateElementData.getView_h_v()+"|");
    		line.append(currentTemplateElementData.getServer_address()+"|");
    		line.append(currentTemplateElementData.getSub_tag()+"|");
    		line.append(currentTemplateElementData.getConvert_table()+"|");
    		line.append("END");
    		// The separator goes only between rows, so a single row has no ^ and an empty list
    		// returns an empty string.
    		if(i < listSize-1)
    			line.append("^");
    	}

    	return line.toString();
    }

    @Override
    public int addTemplateElementData (String lftContentId, long lftVersionId, String dlkContentId, long dlkVersionId, ArrayList<TemplateElementData> templateElementData) throws SQLException {
		// Inserts each element-data object in order and returns the last insert's result; an empty
		// list returns 0.
		int result = 0;
		int templateElementDataListSize = templateElementData.size();
    	for(int i=0; i<templateElementDataListSize; i++ )
    		result = dao.addTemplateElementData(lftContentId, lftVersionId, dlkContentId, dlkVersionId, templateElementData.get(i));
		return result;
    }

    @Override
    public int addTemplateElementData (String lftContentId, long lftVersionId, String dlkContentId, long dlkVersionId, TemplateElementData templateElementData) throws SQLException {
		int result = 0;
		result = dao.addTemplateElementData(lftContentId, lftVersionId, dlkContentId, dlkVersionId, templateElementData);
		return result;
    }

    @Override
    public int addTemplateElementData (String lftContentId, long lftVersionId, String dlkContentId, long dlkVersionId, String templateElementDataList) throws SQLException {
		int result = 0;

		// The caret is escaped because split takes a regular expression, in which a bare ^ means
		// start of input. Each piece is one serialized row in the format produced by
		// getTemplateElementDataListString.
		String[] arrContentData = templateElementDataList.split("\\^");
		int arrContentDataSize = arrContentData.length;

		for(int i=0; i < arrContentDataSize; i++ ) {
			// Each row is passed to the DAO as a whole string; only the last row's result is
			// returned.
			result = dao.addTemplateElementData(lftContentId, lftVersionId, dlkContentId, dlkVersionId, arrContentData[i]);
		}
		return result;
    }

    @Override
    public int setTemplateContentParsed (String contentID, Long versionID) throws SQLException{
    	int result = 0;
    	result = dao.setTemplateContentParsed(contentID,  versionID);
    	return result;
    }
    @Override
    public int setTemplateContentFileSize(String contentId, long versionId, String fileId, long fileSize)throws SQLException{
    	// Runs two updates: the file's own size, then the content version's total size. The first
    	// result is overwritten, so only the total-size update decides the return value.
    	int result = 0;
    	result = dao.setContentFileSize(fileId, fileSize);
    	result = dao.setContentTotalSize(contentId,  versionId, fileSize);
    	return result;
    }

    @Override
    public boolean getContentParsingState(String contentId) throws SQLException{
    	boolean result = false;
    	result = dao.getContentParsingState(contentId);
    	return result;
    }

    //DL Template Related methods - start
    @Override
    public List getAllTemplateElementDataList(String dlk_content_id,long dlk_version_id) throws SQLException	{
    	return dao.getAllTemplateElementDataList(dlk_content_id, dlk_version_id);
    }

    @Override
    public void updateThumbnailIdOfDlkByContentId(String templateContentId, String versionId, String contentId) throws SQLException, ConfigException
	{
    	// versionId is a String here, while most version parameters in this class are long.
    	dao.updateThumbnailIdOfDlkByContentId(templateContentId,versionId,contentId);
	}

	@Override
	public List getDlkContentIdByTemplateId(String templateContentId) throws SQLException{
		return dao.getDlkContentIdByTemplateId(templateContentId);
	}

	@Override
	public String getFileInfoByContentIdVersionId (String contentId, String versionId) throws SQLException{
		return dao.getFileInfoByContentIdVersionId(contentId,versionId);
	}

	@Override
	public void copyFile ( File srcFile, File destFile) {

		// Copies srcFile to destFile one byte per read call, without buffering. Exceptions while
		// opening or copying are printed and not rethrown, so the method returns normally either
		// way. Each stream is closed in its own try, so a failed close of one still lets the other
		// close.
		FileInputStream fis = null;
		FileOutputStream fos = null;
		int data = 0;

		try{
			fis = new FileInputStream(srcFile);
			fos = new FileOutputStream(destFile);

			while( (data = fis.read()) != -1 ) {
				fos.write(data);
			}
		}catch(Exception e) {
			System.out.println("[CDAO] Fail to copy");
		}finally {
			try {
				if(fis != null )
					fis.close();
			}catch(IOException e) {
				logger.error("",e);
			}
			try {
				if(fos != null )
					fos.close();
			}catch(IOException e) {
				logger.error("",e);
			}
		}
	}

	@Override
	public String getActiveVersionByContentId(String contentId) throws SQLException{
		return dao.getActiveVersionByContentId(contentId);
	}

	@Override
	public String getMediaTypeByContentId(String contentId) throws SQLException {
		return dao.getMediaTypeByContentId(contentId);
	}

	@Override
	public void updateHashCodeByMainFileId(String dlkMainFileId, long fileSize, String hashCode) throws SQLException, ConfigException {
		dao.updateHashCodeByMainFileId(dlkMainFileId, fileSize, hashCode);
	}

	@Override
	public void updateVersionAndMainFileIdInContentVersionInfo (long version, String mainFileId, String contentId) throws ConfigException, SQLException {
		dao.updateVersionAndMainFileIdInContentVersionInfo(version, mainFileId, contentId);
	}

	@Override
	public String getFtpPasswordByContentId(String contentId) throws SQLException {
		return dao.getFtpPasswordByContentId(contentId);
	}

	@Override
	public String getCifsPasswordByContentId(String contentId) throws SQLException {
		return dao.getCifsPasswordByContentId(contentId);
	}

	@Override
	public List getDlkContentIdByIputDataContentId(String iputDataContentId) throws SQLException {
		return dao.getDlkContentIdByIputDataContentId(iputDataContentId);
	}
	@Override
	public String getCreatorIdByContentId(String contentId) throws SQLException {
		return dao.getCreatorIdByContentId(contentId);
	}

	/**
	 * Ready flags for the FTP and CIFS polling threads are read and written per content as
	 * strings. setIsReadyForAllCifsThread and setIsReadyForAllFtpThread set the flag without a
	 * content id.
	 */
	@Override
	public String getIsReadyForNextFtpThread( String contentId) throws SQLException {
		return dao.getIsReadyForNextFtpThread(contentId);
	}

	@Override
	public void setIsReadyForNextFtpThread(String isReady, String contentId) throws SQLException {
		dao.setIsReadyForNextFtpThread(isReady, contentId);
	}

	//cifs
	@Override
	public String getIsReadyForNextCifsThread( String contentId) throws SQLException{
		return dao.getIsReadyForNextCifsThread(contentId);
	}
	@Override
	public void setIsReadyForNextCifsThread(String isReady, String contentId) throws SQLException {
		dao.setIsReadyForNextCifsThread(isReady, contentId);
	}

	@Override
	public List<Content> getTempContentList() throws SQLException {
		return dao.getTempContentList();
	}

	@Override
	public int deleteTempContentCompletely(String contentID) throws SQLException {
		return dao.deleteTempContentCompletely(contentID);
	}

	@Override
	public int setContentUnlock() throws SQLException {
		return dao.setContentUnlock();
	}
	//DL Template Related methods - end


	@Override
	public void setIsActive(String contentId, String isActive) throws SQLException {
		// The active flag is written as a string. setApprovalStatus stores the opinion together
		// with the status in one call.
		dao.setIsActive (contentId,isActive);
	}

	@Override
	public void setApprovalStatus (String contentId, String approvalStatus, String approvalOpinion) throws SQLException {
		dao.setApprovalStatus(contentId, approvalStatus, approvalOpinion);
	}

	@Override
	public int modifyDlkContentByConvertData(Content dlkContent) throws SQLException {
		return dao.modifyDlkContentByConvertData(dlkContent);
	}

	@Override
	public List getMediaTypeByDeviceType(String deviceType) throws SQLException {
		// Flattens the DAO rows into the values of their lowercase media_type key; a row lacking
		// that key adds null.
		List resultList = new ArrayList();
		List<Map> list = dao.getMediaTypeByDeviceType(deviceType);
		for (Map map: list){
			resultList.add(map.get("media_type"));
		}
		return resultList;
	}

	@Override
	public List getMediaTypeByDeviceTypeAndVersion (String deviceType, Float deviceTypeVersion) throws SQLException {
		List resultList = new ArrayList();
		// Same flattening of media_type values for the version-specific query.
		List<Map> list = dao.getMediaTypeByDeviceTypeAndVersion(deviceType,deviceTypeVersion);
		for (Map map: list){
			resultList.add(map.get("media_type"));
		}
		return resultList;
	}
	@Override
	public List<String> getFileTypeByDeviceTypeAndVersion (String deviceType, Float deviceTypeVersion) throws SQLException {
		return dao.getFileTypeByDeviceTypeAndVersion(deviceType,deviceTypeVersion);
	}

	@Override
	public List getAllDeviceType() throws SQLException {
		// Flattens rows to the values of their device_type key.
		List resultList = new ArrayList();
		List<Map> list = dao.getAllDeviceType();
		for (Map map: list){
			resultList.add(map.get("device_type"));
		}
		return resultList;
	}
	@Override
	public String checkFileTypeByDeviceTypeAndContendID (String deviceType, float deviceTypeVersion, String contentId) throws SQLException {
		return dao.checkFileTypeByDeviceTypeAndContendID(deviceType, deviceTypeVersion, contentId);
	}
	@Override
	public String isDeleted( String contentId )throws SQLException {
		// The DAO method called is isDelete; its string result is returned unchanged.
		return dao.isDelete(contentId);
	}

	@Override
	public int setAMSLastMemory(String contentId, Map data) throws SQLException{
		// Last-memory data is saved per content as a map, and getAMSLastMemory reads it back as a
		// map.
		return dao.setAMSLastMemory(contentId,data);
	}

	@Override
	public Map getAMSLastMemory(String contentId) throws SQLException{
		return dao.getAMSLastMemory(contentId);
	}

	@Override
	public boolean updateVwlModelCountInfo(String content_id, String modelCountInfo) throws SQLException {
		return dao.updateVwlModelCountInfo(content_id,modelCountInfo);
	}
	@Override
	public String getContentActiveVerVwtId(String contentId) throws SQLException{
		return dao.getContentActiveVerVwtId(contentId);
	}
	@Override
	public List getDeviceGroupListByMultiVwlContentId(String content_id)throws SQLException{
		return dao.getDeviceGroupListByMultiVwlContentId(content_id);
	}
	@Override
	public int updateUsedTemplateByContentId(String contentId) throws SQLException {
		int result = -1;
		result = dao.updateUsedTemplateByContentId(contentId);
		return result;
	}
	@Override
	public String addDefaultContentForNewSaasUser(String userId, String password, String token,String verticalFolderName)throws ConfigException, MalformedURLException{
		// Calls the web author UploadTemplate endpoint for a new user and returns the content id
		// parsed from its reply. It returns null when the call fails or the reply does not have
		// the expected shape.
		String resultCID = null;
		String CID = null;
		URL url = null;
		URLConnection urlcon = null;
		InputStream in = null;
		BufferedReader input = null;

		// The endpoint is built over plain http from the download.server.ip,
		// download.server.web.port and webauthor.context configuration values.
		String webAuthorPath = "http://" + StrUtils.nvl(CommonConfig.get("download.server.ip")) + ":" + StrUtils.nvl(CommonConfig.get("download.server.web.port")) + "/" + StrUtils.nvl(CommonConfig.get("webauthor.context")) + "/UploadTemplate?";

			// Each query value is URL-encoded as UTF-8, so characters such as & or = inside a
			// password cannot break up the query string.
			webAuthorPath += "username=" + encodeQueryParam(userId) + "&password=" + encodeQueryParam(password) + "&token=" + encodeQueryParam(token) + "&vertical=" + encodeQueryParam(verticalFolderName);

			url = new URL(webAuthorPath);
			try{
				urlcon = url.openConnection();
				urlcon.setDoOutput(true);
				urlcon.setDoInput(true);
				in = urlcon.getInputStream();

				if(in != null){
					input = new BufferedReader(new InputStreamReader(in));
				}
				if(input == null) {
					throw new NullPointerException("input is null");
				}
				String line = null;
				// The whole reply is read line by line and joined without separators.
				while((line=input.readLine()) != null){
					resultCID += line;
				}
			} catch (IOException e) {
				logger.error("", e);
			} catch (NullPointerException e){
				logger.error("", e);
			}finally{
				try{
					if(input != null){
						input.close();
					}
				}catch (IOException e) {
					logger.error("",e);
				}

			}

			// The reply is split on "/", and the second part is taken as the id only when there
			// are exactly two parts. Example: a reply ending in "group/ABC" with no other slash
			// returns ABC; a reply with no slash or with two slashes returns null.
			if(resultCID != null)
			{
				String[] arr = resultCID.split("/");
				if(arr.length == 2)
				{
					CID = arr[1];
				}
			}
			return CID;
	}
	/**
	 * String.valueOf turns a null value into the text null before encoding. Every Java runtime
	 * must support UTF-8, so the UnsupportedEncodingException branch is wrapped as
	 * IllegalStateException rather than declared.
	 */
	private static String encodeQueryParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void setDeleteLock(String fileID, String deleteLock)throws SQLException{
		// The delete lock is kept per file as a string flag; getDeleteLock reads back the stored
		// value.
		dao.setDeleteLock(fileID,deleteLock);
	}

	@Override
	public String getDeleteLock(String fileID) throws SQLException{
    	return dao.getDeleteLock(fileID);
    }

    @Override
    public int setVersionId(String contentId, long oldVersionId, long newVersionId) throws SQLException, ConfigException, Exception {
		return dao.setVersionId(contentId, oldVersionId, newVersionId);
    }

    @Override
    public void deleteContentFromDLK(String contentId)throws SQLException {
    	dao.deleteContentFromDLK(contentId);
    }

    @Override
    public List getPlaylistInfoUsingContent(String contentId) throws SQLException{
		return dao.getPlaylistInfoUsingContent(contentId);
	}

    @Override
    public void deleteContentIdFromDlkContentIdMap(String contentId) throws SQLException{
    	dao.deleteContentIdFromDlkContentIdMap(contentId);
    }

    @Override
    public long getLastestDlkVersionId(String contentId) throws SQLException{
    	// Three version probes follow: the latest DLK version, the highest content version and the
    	// latest DLK data version. Each is a separate DAO query returning a primitive long.
    	return dao.getLastestDlkVersionId(contentId);
    }

    @Override
    public long getMaxContentVersionId(String contentId) throws SQLException{
    	return dao.getMaxContentVersionId(contentId);
    }

    @Override
    public long getLastestDlkDataVersionId(String contentId) throws SQLException{
    	return dao.getLastestDlkDataVersionId(contentId);
    }
    @Override
    public void deleteOldVersionContent(String contentId, long maxVersionId) throws SQLException{
    	// Removes old versions against a maxVersionId bound in one DAO call, separately from the
    	// per-version loop in deleteContentUnderVersion.
    	dao.deleteOldVersionContent(contentId, maxVersionId);
    }
	@Override
	public List getLitePlaylistInfoUsingContent(String contentId) throws SQLException {
		return dao.getLitePlaylistInfoUsingContent(contentId);
	}
   // contents validation check
	@Override
	public String checkContentValidation(String contentId,Long version) throws Exception {

	    // Checks that a content version's database records and stored files agree. It returns the
	    // first element of one of the ContentConstants code arrays: CONT_VALID when every check
	    // passes, otherwise the code of the first failure found.
	    String result = ContentConstants.CONT_VALID[0];

		logger.error("[checkContentValidation] Start to check content validation. contentId : "+contentId+", Version : "+version);
		//Search maintype.
		List mainFileList = dao.getContentInfoByContentIdAndVersion(contentId,version);
		// Row 0 supplies MEDIA_TYPE and MAIN_FILE_ID. An empty result list makes get(0) throw
		// IndexOutOfBoundsException out of the method.
		Map mainFileMap = (Map)mainFileList.get(0);
		String mainMediaType = (String)mainFileMap.get("MEDIA_TYPE");

		Map<String, String> categoryMap = ContentConstants.getMediaTypeMap();
		// Media types missing from ContentConstants.getMediaTypeMap() are reported valid without
		// any file check.
		if(!categoryMap.containsKey(mainMediaType)){
			logger.error("[checkContentValidation] It is new Type of content.");
			return ContentConstants.CONT_VALID[0];
		}

		List dbFileList = dao.getFileListByContentIdAndVersion(contentId,version);
		int dbFileSize = 0;
		// A null mapping list is reported as a missing version-file map. An empty list passes here
		// and ends in CONT_VALID unless the main-file check below fails.
		if(dbFileList == null){
			logger.error("[checkContentValidation] ERROR! No matching file in MI_CMS_MAP_VERSION_FILE. ContentId:"+contentId);
			return ContentConstants.CONT_DB_MAP_NOT_EXIST[0];
		}
		dbFileSize = dbFileList.size();
		// VWL, LFD, HTML and author media types have an XML main file listing other file ids,
		// checked by checkFileListFromMainFile; FTP and CIFS use checkFileListFromRemoteContent.
		// Either failure maps to CONT_DB_NOT_EXIST.
		if(mainMediaType.equalsIgnoreCase("VWL") || mainMediaType.equalsIgnoreCase("LFD") ||mainMediaType.equalsIgnoreCase("HTML")|| ContentConstants.getMediaTypeForAuthor().contains(mainMediaType)){
			String mainFileId = (String)mainFileMap.get("MAIN_FILE_ID");
			if(!checkFileListFromMainFile(mainFileId)){
				return ContentConstants.CONT_DB_NOT_EXIST[0];
			}
		}else if (mainMediaType.equalsIgnoreCase("FTP") || mainMediaType.equalsIgnoreCase("CIFS")){
			String mainFileId = (String)mainFileMap.get("MAIN_FILE_ID");
			if(!checkFileListFromRemoteContent(mainFileId)){
				return ContentConstants.CONT_DB_NOT_EXIST[0];
			}
		}
		// Then every mapped file must have a file record and pass checkCommonValidation. The loop
		// stops at the first failing file and returns that file's code.
		for(int i = 0; i<dbFileSize ;i++){
			Map dbFilemap = (Map)dbFileList.get(i);
			String file_id = (String)dbFilemap.get("FILE_ID");
			ContentFile contentFile = dao.getFileInfo(file_id);
			if(contentFile == null){
				logger.error("[checkContentValidation] ERROR! No file info in MI_CMS_INFO_FILE. fileId:"+file_id);
				return ContentConstants.CONT_DB_NOT_EXIST[0] ;
			}

			// Thumbnails of VWL content skip the mapping, disk and size checks.
			if(mainMediaType.equalsIgnoreCase("VWL") && contentFile.getFile_type().equalsIgnoreCase(("THUMBNAIL"))){
				continue;
			}

			result = checkCommonValidation(contentId,version,file_id);
			if(!result.equalsIgnoreCase(ContentConstants.CONT_VALID[0])){
				return result;
			}
		}
		logger.error("[UploadContent] All files are made successfully.");
		return result;
	}

	public boolean checkFileListFromMainFile(String mainFileId)throws Exception{
		String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar +  "contents_home";
		CONTENTS_HOME = CONTENTS_HOME + File.separatorChar + mainFileId +File.separatorChar;
		String filePath = "";
		ContentFile mainContentFile = dao.getFileInfo(mainFileId);
		if(mainContentFile== null){
			logger.error("[checkContentValidation] VWL or LFD File is not exist in MI_CMS_INFO_FILE. FileId : "+mainFileId);
			return false;
    	}
		try{
    		filePath = CONTENTS_HOME + mainContentFile.getFile_name();
    		DocumentBuilderFactory dbf = DocumentUtils.getDocumentBuilderFactoryInstance();
    		DocumentBuilder parser = dbf.newDocumentBuilder();

    		Document doc = parser.parse(SecurityUtils.getSafeFile(filePath));

    		Element contentElement = doc.getDocumentElement();

    		if (contentElement.getElementsByTagName("FileItems")!= null){
    			// getElementsByTagName searches all descendants, so FileItems elements at any
    			// depth are checked, and so are FileItem elements nested at any depth inside them.
    			NodeList FileitemsList = contentElement.getElementsByTagName("FileItems");
    			if (FileitemsList != null)
    			{
    				for (int i=0; i < FileitemsList.getLength(); i++)
					{
    					Element filesElement = (Element) FileitemsList.item(i);
						//check if files node has sub nodes.
						if(filesElement.hasChildNodes())
						{
							//get sub nodes of file list.
							NodeList fileList = filesElement.getElementsByTagName("FileItem");
							//Find file_id from file list.

							logger.error("[checkContentValidation] FileItems length in LFD or VWL : "+fileList.getLength());
							for(int f = 0; f< fileList.getLength(); f++)
							{
								Element fnameElement = (Element)fileList.item(f);
								String FileId = "";
								if(fnameElement.getAttributes()!=null)
								{
									// For FileItem, the id is the FileID attribute. A FileItem
									// without that attribute makes getNamedItem return null, the
									// next call throws, and the catch below returns false.
									FileId = fnameElement.getAttributes().getNamedItem("FileID").getNodeValue();
									ContentFile tmpContentFile = dao.getFileInfo(FileId);
									if(tmpContentFile == null)
									{
										logger.error("[checkContentValidation] This File is not exist in MI_CMS_INFO_FILE. FileId : "+FileId);
										return false;
									}
								}
							}
						}
					}
    			}
			}
    				//for SupportFileItems
    		if (contentElement.getElementsByTagName("SupportFileItems")!= null){
    			// SupportFileItems hold their ids differently: as the text of FileID child
    			// elements rather than as attributes.
    			NodeList supportFilesList= contentElement.getElementsByTagName("SupportFileItems");
    			if (supportFilesList != null)
    			{
    				for (int i=0; i < supportFilesList.getLength(); i++)
					{
    					Element supportFilesElement = (Element) supportFilesList.item(i);
						//check if files node has sub nodes.
						if(supportFilesElement.hasChildNodes())
						{
							//get sub nodes of file list.
							NodeList fileIdList = supportFilesElement.getElementsByTagName("FileID");
							//Find file_id from file list.
							for(int k = 0; k< fileIdList.getLength(); k++)
							{
								Element fnameElement = (Element)fileIdList.item(k);
								String FileId = "";
								if(fnameElement != null)
								{
									// A FileID element with no child text makes getFirstChild
									// return null and ends in the catch with false.
									FileId = fnameElement.getFirstChild().getNodeValue();
									ContentFile tmpContentFile = dao.getFileInfo(FileId);
									if(tmpContentFile == null)
									{
										logger.error("[checkContentValidation] This File is not exist in MI_CMS_INFO_FILE. FileId : "+FileId);
										return false;
									}
								}
							}
						}
					}
    			}
			}
    		return true;
		}catch(Exception e){

			logger.error("[checkContentValidation] Can't read VWL/LFD file. fileId : "+mainFileId );
			return false;
		}
	}
	/**
	 * Remote-folder variant. It reads the FTP or CIFS main file from the same
	 * contents_home/<mainFileId>/ path and requires a file record for the text of every FileId
	 * element in the document. A missing record returns false, and so does any read or parse
	 * error.
	 */
	public boolean checkFileListFromRemoteContent(String mainFileId)throws Exception{
		String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar +  "contents_home";
		CONTENTS_HOME = CONTENTS_HOME + File.separatorChar + mainFileId +File.separatorChar;
		String filePath = "";
		ContentFile mainContentFile = dao.getFileInfo(mainFileId);
		if(mainContentFile== null){
			logger.error("[checkContentValidation] CIFS/FTP File is not exist in MI_CMS_INFO_FILE. FileId : "+mainFileId);
			return false;
    	}
		try{
    		filePath = CONTENTS_HOME + mainContentFile.getFile_name();
    		DocumentBuilderFactory dbf = DocumentUtils.getDocumentBuilderFactoryInstance();
    		DocumentBuilder parser = dbf.newDocumentBuilder();
    		Document doc = parser.parse(SecurityUtils.getSafeFile(filePath));
    		Element contentElement = doc.getDocumentElement();
    		// The tag searched here is FileId, spelled differently from the FileID used by the
    		// VWL/LFD check.
    		NodeList fileList = contentElement.getElementsByTagName("FileId");
			logger.error("[checkContentValidation] FileItems length in CIFS or FTP : "+fileList.getLength());
			for(int i=0; i< fileList.getLength(); i++)
			{
				Element fnameElement = (Element)fileList.item(i);
				String FileId = "";
				if(fnameElement != null)
				{
					FileId = fnameElement.getFirstChild().getNodeValue();
					ContentFile tmpContentFile = dao.getFileInfo(FileId);
					if(tmpContentFile == null)
					{
						logger.error("[checkContentValidation] This File is not exist in MI_CMS_INFO_FILE. FileId : "+FileId);
						return false;
					}
				}
			}
    		return true;
		}catch(Exception e){
			logger.error("[checkContentValidation] Can't read CIFS/FTP file. fileId : "+mainFileId );
			return false;
		}
	}
	/**
	 * Counts the entries of ContentFileList in the ContentsMetadata.CSD file kept at
	 * contents_home/contents_meta/<contentId>, as read by FileUploadHelper.readCSD for the given
	 * version. It returns -1 for a missing metadata folder, a read error, a null table or a
	 * missing list.
	 */
	public int getCountOfFilesfromCSD(String contentId,long version) throws Exception {

		Hashtable hash = new Hashtable();
		String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
    	String cmsMetaPath = CONTENTS_HOME + File.separator + "contents_meta";
		String abs_path	= cmsMetaPath + File.separator + contentId;
		File csdFile = SecurityUtils.getSafeFile(abs_path);
		logger.error("[checkContentValidation] Start to check content validation. contentId : "+contentId+", Version : "+version);
		if(!csdFile.exists())
		{
			logger.error("[checkContentValidation] CSD file folder is not exist.");
			return -1;
		}
		try{
			hash = FileUploadHelper.getInstance().readCSD(abs_path + File.separator +"ContentsMetadata.CSD",contentId, version);

		}catch(Exception e){
			logger.error("[checkContentValidation] Failed to get CSD Hash.\n"+e.toString());
			return -1;
		}
		if(hash != null)
		{
			ArrayList csdFileList = (ArrayList)hash.get(("ContentFileList"));
			if(csdFileList != null){
				return csdFileList.size();
			}else{
				logger.error("[checkContentValidation]CSD files list is null. ");
				return -1;
			}

		}else{
			logger.error("[checkContentValidation] CSD Hash is null.\n");
			return -1;
		}
	}
	/**
	 * Checks one file of a version in this order: its record must exist, it must be mapped to this
	 * content and version, the stored file must exist at contents_home/<fileId>/<fileName>, and
	 * its length must equal the recorded size. The first failure's code is returned.
	 */
	public String checkCommonValidation(String contentId,long version, String file_id) throws Exception {
		String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
		ContentFile contentFile =  dao.getFileInfo(file_id);

		if(contentFile == null){
			logger.error("[checkContentValidation] ERROR! No file info in MI_CMS_INFO_FILE. fileId:"+file_id);
			return 	ContentConstants.CONT_DB_NOT_EXIST[0] ;
		}else{
			//check MI_CMS_MAP_VERSION_FILE - [CONTENT_ID, VERSION_ID, FILE_ID]
			if(dao.isExistMapVersionfile(contentId, version, file_id) > 0){
				// The path is built from the record's own file id and name, the same
				// contents_home/<fileId> folder layout that deleteFile queues for removal.
				String main_url = CONTENTS_HOME+File.separator+contentFile.getFile_id()+File.separator+contentFile.getFile_name();
				File mainFile = SecurityUtils.getSafeFile(main_url);
				if(!mainFile.exists()){
					logger.error("[checkContentValidation] ERROR! The file is not exist in Path="+File.separator+contentFile.getFile_id()+File.separator+contentFile.getFile_name());
					return 	ContentConstants.CONT_FILE_NOT_EXIST[0];

				}else{
					//compare with DB file size and real file size.
					long newfileSize = mainFile.length();
					long dbFileSize = contentFile.getFile_size();
					// Example: a record of 1024 bytes with 1000 bytes on disk returns
					// CONT_FILE_SIZE. Equal sizes log the file as normal and fall through to
					// CONT_VALID.
					if(newfileSize != dbFileSize){
						logger.error("[checkContentValidation] ERROR! dbFileSize is not same with realFileSize. FileName : " + contentFile.getFile_name() + " , realfileSize : "+newfileSize + ", dbFileSize : "+dbFileSize);
						return ContentConstants.CONT_FILE_SIZE[0];
					}
					logger.error("[checkContentValidation] This file is normal. FileId:" + file_id + " , FileName : "+contentFile.getFile_name());

				}
			}else {
				logger.error("[checkContentValidation] ERROR! No file info in MI_CMS_MAP_VERSION_FILE. fileId:"+file_id);
				return 	ContentConstants.CONT_DB_MAP_NOT_EXIST[0] ;
			}
		}
		return ContentConstants.CONT_VALID[0];
	}

	@Override
	public int getUsedContentCount(long organizationId) throws SQLException{

		return dao.getUsedContentCount(organizationId);
	}

	@Override
	public int getRejectCnt(long organizationId) throws SQLException{
		return dao.getRejectCnt(organizationId);
	}

	@Override
	public int getUnapprovedContentCnt(long organizationId) throws SQLException{
		return dao.getUnapprovedContentCnt(organizationId);
	}

	/**
	 * The unapproved count has an organization-scoped form and an unscoped form;
	 * V2GetUnapprovedContentCnt further down offers the same pair through separate DAO queries.
	 */
	@Override
	public int getUnapprovedContentCnt() throws SQLException{
		return dao.getUnapprovedContentCnt();
	}

	@Override
	public List<Map> getContentListWithThumbnailFromTagId(long tagId) throws SQLException{
		// Three tag-based queries: by tag id alone, with a boolean tag condition id, and with
		// numeric conditions passed as equal, up and down string arrays.
		return dao.getContentListWithThumbnailFromTagId(tagId);
	}

	@Override
	public List<Map> getContentListWithThumbnailFromTagBoolean(long tagId, long tagConditionId) throws SQLException{
		return dao.getContentListWithThumbnailFromTagBoolean(tagId, tagConditionId);
	}

	@Override
	public List<Map> getContentListWithThumbnailFromTagNumber(long tagId, String[] tagConditionEqual, String[] tagConditionUp, String[] tagConditionDown) throws SQLException{
		return dao.getContentListWithThumbnailFromTagNumber(tagId, tagConditionEqual, tagConditionUp, tagConditionDown);
	}

	@Override
	public List<Content> getTagContentList(long tagId) throws SQLException{
		return dao.getTagContentList(tagId);
	}

	@Override
	public List<TagEntity> getTagFromContentId(String contentId) throws SQLException{
		return dao.getTagFromContentId(contentId);
	}

	@Override
	public List getContentApproverListByContentId(String contentId) throws SQLException {
		return dao.getContentApproverListByContentId(contentId);
	}

	@Override
	public List getContentApproverInfoByUserId(String userId) throws SQLException {
		return dao.getContentApproverInfoByUserId(userId);
	}

	@Override
	public int deleteContentApproverMap(String contentId, String userId) throws SQLException {
		return dao.deleteContentApproverMap(contentId,userId);
	}

	@Override
	public int deleteContentApproverMapByContentId(String contentId) throws SQLException {
		return dao.deleteContentApproverMapByContentId(contentId);
	}

	@Override
	public boolean setThumbnailMap(String contentId, String fileId, long index, String mode) throws SQLException{
		// Stores one thumbnail for a content at the given index under a mode; getMovieThumbnails
		// reads thumbnails by content id and mode.
		return dao.setThumbnailMap(contentId, fileId, index, mode);
	}

	@Override
	public List<Map<String,Object>> getMovieThumbnails(String contentId, String mode) throws SQLException{
		return dao.getMovieThumbnails(contentId, mode);
	}
	@Override
	public boolean deleteContentApproverMapByUserId(String userId)throws SQLException{
		return dao.deleteContentApproverMapByUserId(userId);
	}

	@Override
	public String getThumbIdByMainFileId(String main_file_id) throws SQLException {
		return dao.getThumbIdByMainFileId(main_file_id);
	}

	@Override
	public List<Group> getTLFDGroupList(String creatorID) throws SQLException {
		return dao.getTLFDGroupList(creatorID);
	}

	@Override
	public List<Group> getTLFDChildGroupList(Long group_id, boolean recursive, String creator_id) throws SQLException {
		return dao.getTLFDChildGroupList(group_id, recursive,creator_id);
	}
	
	@Override
	public Long getTLFDOrganizationIdByGroupId(long groupId) throws SQLException{
		return dao.getTLFDOrganizationIdByGroupId(groupId);
	}

	@Override
	public List<Long> getTLFDGroupIdsByOrgId(long orgId) throws SQLException{
		return dao.getTLFDGroupIdsByOrgId(orgId);
	}

	@Override
	public List<Group> getTLFDListByGroupId(long groupId)throws SQLException{
		return dao.getTLFDListByGroupId(groupId);
	}

	@Override
	public int setTLFDGroup(String contentId, Long groupId) throws SQLException, ConfigException{
		// TLFD groups have their own add, list, lookup and move methods, parallel to the content
		// group methods above, each a single DAO call.
		return dao.setTLFDGroup(contentId, groupId);
	}

	@Override
	public Content getTLFDInfo(String contentID) throws SQLException{
		return dao.getTLFDInfo(contentID);
	}

	@Override
	public int addTLFDGroup(Long groupId, String groupName, Long pGroupId, Long groupDepth, String creatorId, Long organizationId) throws SQLException{
		return dao.addTLFDGroup(groupId, groupName, pGroupId, groupDepth, creatorId, organizationId);
	}

	@Override
	public List<Map> getSupportedDeviceTypeByContentType(String contentType) throws SQLException{
		return dao.getSupportedDeviceTypeByContentType(contentType);
	}

	@Override
	public boolean updateContentForStartPageRefreshInterval(Content content)
			throws SQLException {
		return dao.updateContentForStartPageRefreshInterval(content);
	}

	@Override
	public boolean chkOrganizationByContentId(String organizationFromUser, String id) throws Exception {
		// Decides whether the content with this id is reachable by the current user. The content's
		// organization_id is treated as a root group id, and three tests run in order: it equals
		// the login user's root group id; its organization name equals organizationFromUser; or
		// the content is shared into the login user's organization through a share folder. Any
		// other case returns false.
		UserInfo userInfo = UserInfoImpl.getInstance();
		// A content id with no active version leaves content null, and the next line throws
		// NullPointerException out of the method.
		Content content = dao.getContentActiveVerInfo(id);
		long groupId = content.getOrganization_id();
		String organization = userInfo.getOrganNameByRootGroupId(groupId);
		long mngOrgId = SecurityUtils.getUserContainer().getUser().getRoot_group_id();
		if(mngOrgId == groupId){
			return true;
		}
		
		// organizationFromUser is compared by exact, case-sensitive string match; a null
		// organization name never matches.
		if(organization != null && organization.equals(organizationFromUser)){
			return true;
		}
		else{
			ShareFolderInfo shareFolderInfo = ShareFolderInfoImpl.getInstance();
			// A share count above zero is enough to grant access.
			if(shareFolderInfo.isExistContentByContentIdAndOrgGroupId(id, mngOrgId)>0)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean isForceDeletableContent(String contentId) throws SQLException {
		// A separate DAO test from isDeletableContent, and it takes no session id.
		return dao.isForceDeletableContent(contentId);
	}

	@Override
	public boolean checkMappingSchedule(long groupId) throws SQLException {
		return dao.checkMappingSchedule(groupId);
	}

	@Override
	public int addContentApproverMap(String contentId, String userId) throws SQLException{
		return dao.addContentApproverMap(contentId, userId);
	}

	@Override
	public Content getThumbnailByFileId(String fileId) throws SQLException{
		return dao.getThumbnailByFileId(fileId);
	}

	@Override
	public Map getThumbnailByThumbnailFileId(String thumbnailFileId) throws SQLException{
		return dao.getThumbnailByThumbnailFileId(thumbnailFileId);
	}

	@Override
	public List<ShareFolder> getShareFolderList(long groupId)
			throws SQLException {
		return dao.getShareFolderList(groupId);
	}

	@Override
	public List<ContentPollingLog> getContentPollingHistories(String contentId) throws SQLException {
		return dao.getContentPollingHistory(contentId);
	}

	@Override
	public long getDefaultContentGroupId(String userId, long orgnizationId)
			throws SQLException {
		return dao.getDefaultContentGroupId(userId, orgnizationId);
	}

	@Override
	public int addPollingInfo(String contentId, Date pollingTime,
			String pollingStatus, int fileCount, String statusDescription,
			String creatorId) throws SQLException {
		// Each new polling record is followed by a prune of older polling and polling-file rows
		// for the same content; the insert result is returned, not the prune's.
		int result = dao.addPollingInfo(contentId, pollingTime, pollingStatus, fileCount, statusDescription, creatorId);
		dao.deleteOldPollingInfoAndPollingFileInfo(contentId);
		return result;
	}

	@Override
	public int addPollingFileInfo(String contentId, Date pollingTime,
			String fileName, long fileSize, String fileStatus, String creatorId) throws SQLException {
		return dao.addPollingFileInfo(contentId, pollingTime, fileName, fileSize, fileStatus, creatorId);
	}

	@Override
	public int deletePollingInfo(String contentId) throws SQLException {
		return dao.deletePollingInfo(contentId);
	}

	@Override
	public int deletePollingFileInfo(String contentId) throws SQLException {
		return dao.deletePollingFileInfo(contentId);
	}

	@Override
	public boolean isDeletableFileFromContents(String fileId) throws SQLException {
		// A file is deletable from contents exactly when the DAO finds no content using it.
		return dao.getOneContentByFileId(fileId) == null;
	}

	@Override
	public String getFileIdFromContentByFileNameAndSize(String contentId,
			String fileName, long fileSize) throws SQLException {
		return dao.getFileIdFromContentByFileNameAndSize(contentId, fileName, fileSize);
	}

	@Override
	public List getPollableCifsContentSettingList() throws Exception {
		return dao.getPollableCifsContentSettingList ();
	}

	@Override
	public List getPollableFtpContentSettingList() throws Exception {
		return dao.getPollableFtpContentSettingList ();
	}

	@Override
	public void setIsReadyForAllCifsThread(String isReady) throws SQLException {
		dao.setIsReadyForAllCifsThread(isReady);
	}

	@Override
	public void setIsReadyForAllFtpThread(String isReady) throws SQLException {
		dao.setIsReadyForAllFtpThread(isReady);
	}

	@Override
	public int getCntContentByOrganizationId(Long organizationId)
			throws SQLException {
		return dao.getCntContentByOrganizationId(organizationId);
	}

	/**
	 * The private helpers below each wrap a single DAO update; transferContentToAdminSub uses them
	 * to move a user's group mappings, files, versions, contents and ruleset groups to another
	 * user.
	 */
	private void changeGroupIdOf_MI_CMS_MAP_GROUP_CONTENT(Long groupId, String fromUserId, Long organizationId) throws SQLException {
		dao.changeGroupIdOf_MI_CMS_MAP_GROUP_CONTENT(groupId, fromUserId, organizationId);
	}

	private void changeCreatorIdOf_MI_CMS_INFO_CONTENT(String fromUserId, String toUserId, Long organizationId) throws SQLException {
		dao.changeCreatorIdOf_MI_CMS_INFO_CONTENT(fromUserId, toUserId, organizationId);
	}

	private void updateRulesetGroup(String current_creator, String new_creator) throws SQLException {
		dao.updateRulesetGroup(current_creator,new_creator);
	}

	private void changeCreatorIdOf_MI_CMS_INFO_CONTENT_VERSION(String fromUserId, String toUserId, Long organizationId) throws SQLException {
		dao.changeCreatorIdOf_MI_CMS_INFO_CONTENT_VERSION(fromUserId, toUserId, organizationId);
	}

	private void changeCreatorIdOf_MI_CMS_INFO_FILE(String fromUserId, String toUserId, Long organizationId) throws SQLException {
		dao.changeCreatorIdOf_MI_CMS_INFO_FILE(fromUserId, toUserId, organizationId);
	}

	@Override
	public void deleteGroupByCreatorId(String creatorId) throws SQLException {
		dao.deleteGroupByCreatorId(creatorId);
	}

	@Override
	public void transferContentToAdmin(User user, String[] deleteUsers) throws SQLException
	{

		try
		{
			// When user.isMu() is true, content is moved once for each root group the user
			// manages; otherwise only the user's own root group is processed. A null user skips
			// the first branch and throws NullPointerException on user.getRoot_group_id().
			if(user != null && user.isMu())
			{
				List<UserGroup> userManageGroupList = null;
	 			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
	 			userManageGroupList = userGroupInfo.getMngGroupListByUserId(user.getUser_id());
	 			UserInfoImpl.getInstance();
	 			if(userManageGroupList != null)
	 			{
	 				for (UserGroup userGroup : userManageGroupList)
	 				{
	 					long rootGroupId = userGroup.getRoot_group_id();
	 					transferContentToAdminSub(user,rootGroupId, deleteUsers);
	 				}
	 			}
			}else{
				transferContentToAdminSub(user,user.getRoot_group_id(), deleteUsers);
			}
		}catch(Exception e)
		{
			// Exceptions are logged and rethrown unchanged, so callers see the same exception the
			// transfer raised.
			logger.error("",e);
			throw e;
		}

	}

	@Override
	public void transferContentToAdmin(User user) throws SQLException
	{
		try
		{
			// Same per-root-group dispatch as the overload above, except that the admin is chosen
			// without a delete-users filter.
			if(user != null && user.isMu())
			{
				List<UserGroup> userManageGroupList = null;
	 			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
	 			userManageGroupList = userGroupInfo.getMngGroupListByUserId(user.getUser_id());

	 			if(userManageGroupList != null)
	 			{
	 				for (UserGroup userGroup : userManageGroupList)
	 				{
	 					long rootGroupId = userGroup.getRoot_group_id();
	 					transferContentToAdminSub(user,rootGroupId);
	 				}
	 			}
			}else{
				transferContentToAdminSub(user,user.getRoot_group_id());
			}
		}catch(Exception e)
		{
			logger.error("",e);
			throw e;
		}

	}

	@Override
	public void transferContentToAdmin(User user, long orgId) throws SQLException
	{
		try {
			// Transfers content for the one given organization only, without looking at the groups
			// the user manages.
			transferContentToAdminSub(user, orgId);
		} catch (Exception e) {
			logger.error("",e);
			throw e;
		}
	}

	/**
	 * Moves all of a user's content in one organization to that organization's admin. Group
	 * mappings go to the admin's default content group first, then the creator ids of files,
	 * versions and contents change from the user to the admin, and ruleset groups follow. Each
	 * step is a separate DAO call, and a failure part way is logged and rethrown with no undo of
	 * steps already run here.
	 */
	private void transferContentToAdminSub(User user, long rootGroupId) throws SQLException
	{
		try {
			UserInfo userInfo = UserInfoImpl.getInstance();
			// getAdminOfOrganizationByRootGroupId picks the recipient. A null admin makes the next
			// line throw NullPointerException, which is logged and rethrown.
			User admin = userInfo.getAdminOfOrganizationByRootGroupId(rootGroupId);
			long defaultContentGroupId = getDefaultContentGroupId(admin.getUser_id(), rootGroupId);
			changeGroupIdOf_MI_CMS_MAP_GROUP_CONTENT(defaultContentGroupId, user.getUser_id(), rootGroupId);
			changeCreatorIdOf_MI_CMS_INFO_FILE(user.getUser_id(), admin.getUser_id(), rootGroupId);
			changeCreatorIdOf_MI_CMS_INFO_CONTENT_VERSION(user.getUser_id(), admin.getUser_id(), rootGroupId);
			changeCreatorIdOf_MI_CMS_INFO_CONTENT(user.getUser_id(), admin.getUser_id(), rootGroupId);
			// updateRulesetGroup receives only the two user ids, with no organization, unlike the
			// three creator-id changes before it.
			updateRulesetGroup(user.getUser_id(),admin.getUser_id());
		} catch (Exception e) {
			logger.error("",e);
			throw e;
		}
	}

	private void transferContentToAdminSub(User user,long rootGroupId, String[] deleteUsers) throws SQLException
	{
		try {
			UserInfo userInfo = UserInfoImpl.getInstance();
			// Same sequence as the two-argument form, except that the recipient comes from
			// getAdminOfOrganizationNotInDeleteUsers, which receives the deleteUsers list.
			User admin = userInfo.getAdminOfOrganizationNotInDeleteUsers(rootGroupId,deleteUsers);
			long defaultContentGroupId = getDefaultContentGroupId(admin.getUser_id(), rootGroupId);
			changeGroupIdOf_MI_CMS_MAP_GROUP_CONTENT(defaultContentGroupId, user.getUser_id(), rootGroupId);
			changeCreatorIdOf_MI_CMS_INFO_FILE(user.getUser_id(), admin.getUser_id(), rootGroupId);
			changeCreatorIdOf_MI_CMS_INFO_CONTENT_VERSION(user.getUser_id(), admin.getUser_id(), rootGroupId);
			changeCreatorIdOf_MI_CMS_INFO_CONTENT(user.getUser_id(), admin.getUser_id(), rootGroupId);
			updateRulesetGroup(user.getUser_id(),admin.getUser_id());
		} catch (Exception e) {
			logger.error("",e);
			throw e;
		}
	}

@Override
	public long getCntAllContents(String creatorId,Long organizationId) throws SQLException {
		// Any exception, checked or not, is logged and turned into -1 instead of being thrown, so
		// callers must treat -1 as a failed count.
		try{
			return dao.getCntAllContents(creatorId,organizationId);
		}
		catch(Exception e){
			logger.error("",e);
			return -1;
		}
	}

	@Override
	public String getPlayTimeOfLftByDlk(String contentId) throws SQLException{
		return dao.getPlayTimeOfLftByDlk(contentId);
	}

	@Override
	public boolean setContentPlayTime(String contentId, String playTime) throws SQLException  {
		return dao.setContentPlayTime(contentId, playTime);
	}

	@Override
	public boolean setExpirationDate(String contentId, String expirationDate) throws SQLException {
		return dao.setExpirationDate(contentId, expirationDate);
	}

	@Override
	public List getExpiredContentList() throws SQLException	{
		return dao.getExpiredContentList();
	}
	
	@Override
	public List<Group> getGroupList(long organization_id)throws SQLException{
		return dao.getGroupList(organization_id);
	}
	
	@Override
	public List<Group> getTLFDGroupListByOrgId(Long organizationId)
			throws SQLException {
		return dao.getTLFDGroupListByOrgId(organizationId);
	}

	@Override
	public List<String> getContentIdListByContentName(String[] contentNameList) throws SQLException{
		return dao.getContentIdListByContentName(contentNameList);
	}
	
	@Override
	public List<String>getContentIdListByRegex(String regex) throws SQLException{
		return dao.getContentIdListByRegex(regex);
	}
	
	@Override
	public Map<String,String> getHDThumbnailInfo(String contentId) throws SQLException{
		// Returns a map describing the active version's HD thumbnail, creating the HD file first
		// if it does not exist. On success, result is "success" together with filename, filepath
		// and thumbnailFileId; on failure, result is "failed" with no other keys.
		Map<String,String> result = new HashMap<String,String>();
		
		Content content = this.getContentActiveVerInfo(contentId);
		
		try {
			// All checks sit inside the try, so a content not found by getContentActiveVerInfo, or
			// a null thumbnail name, ends in the catch and returns failed.
			if(content.getThumb_file_name().endsWith("_THUMBNAIL")){
				result.put("result","failed");
				return result;
			}
			
			// Only IMAGE and MOVIE media types, compared ignoring case, get an HD thumbnail.
			if(!content.getMedia_type().equalsIgnoreCase("IMAGE") && !content.getMedia_type().equalsIgnoreCase("MOVIE")){
				result.put("result","failed");
				return result;
			}
			
			String CONTENTS_HOME = ContentUtils.getContentsHome();
			String THUMBNAIL_HOME = ContentUtils.getThumbnailHome();
			StringBuilder sb = new StringBuilder();
			
			// The HD file path is the thumbnail home, then the thumb file id folder, then the
			// thumbnail name without its extension plus _HD.PNG. Example: thumbnail photo.jpg with
			// id T1 gives <thumbnail home>/T1/photo_HD.PNG.
			sb.append(THUMBNAIL_HOME);
			sb.append(File.separator);
			sb.append(content.getThumb_file_id());
			sb.append(File.separator);
			sb.append(FilenameUtils.removeExtension(content.getThumb_file_name()));
			sb.append("_HD.PNG");
			
			File hdThumbnailFile = new File(sb.toString());
			// The builder is cleared and reused to build the main file path under the contents
			// home.
			sb.setLength(0);
			
			sb.append(CONTENTS_HOME);
			sb.append(File.separator);
			sb.append(content.getMain_file_id());
			sb.append(File.separator);
			sb.append(content.getMain_file_name());
			
			File contentFile = new File(sb.toString());
			
			if(!hdThumbnailFile.exists()){
				FileManager fileManager = FileManagerImpl.getInstance();
				// The HD file is rendered from the main content file into the same thumb file id
				// folder, at ContentConstants.HD_THUMB_WIDTH by HD_THUMB_HEIGHT, with the _HD.PNG
				// suffix.
				Map<String, Object> hdThumbnailMap = fileManager.createThumbnailFile(contentFile, THUMBNAIL_HOME, content.getThumb_file_id(), content, ContentConstants.HD_THUMB_WIDTH, ContentConstants.HD_THUMB_HEIGHT, "_HD.PNG");
				
				// A status of error fails the call. Otherwise the file held in the map replaces
				// the expected path for the result fields.
				if(hdThumbnailMap!= null && hdThumbnailMap.get("status")!=null && hdThumbnailMap.get("status").equals("error")){
					logger.error("HD Thumbnail create error.");
					result.put("result","failed");
					return result;
				}
				
				hdThumbnailFile = (File)hdThumbnailMap.get("file");
				
			}
			
			result.put("filename", hdThumbnailFile.getName());
			result.put("filepath", hdThumbnailFile.getParent());
			result.put("thumbnailFileId", content.getThumb_file_id());
			result.put("result","success");
			
		} catch (Exception e) {
			// Any exception, including one from a null map returned by createThumbnailFile, is
			// reported only as failed; nothing is logged here.
			result.put("result","failed");
		}
		
		return result;
	}
	
	@Override
	public List<Group> getContentGroupBySearch(String searchText, long organizationId, String userId) throws SQLException{
		return dao.getContentGroupBySearch(searchText, organizationId, userId);
	}
	
	@Override
	public List<Group> getTLFDGroupBySearch(String searchText, Long organizationId) throws SQLException{
		return dao.getTLFDGroupBySearch(searchText, organizationId);
	}
	
	@Override
	public List<Group> getContentGroupBySearch(String searchText, long organizationId) throws SQLException{
		// Organization-only search: the same DAO query is called with a null user id.
		return dao.getContentGroupBySearch(searchText, organizationId, null);
		
	}

	@Override
	public List<V2ParentsGroup> getParentsGroupList(int pGroupId)
			throws SQLException {
		return dao.getParentsGroupList(pGroupId);
	}

	@Override
	public Long getOrganizationIdByGroupId(Long groupId) throws SQLException {
		return dao.getOrganizationIdByGroupId(groupId);
	}

	@Override
	public Long getTLFDOrganizationIdByGroupId(Long groupId)
			throws SQLException {
		return dao.getTLFDOrganizationIdByGroupId(groupId);
	}
	@Override
	public List<String> getContentIdsByFileId(String fileId) throws SQLException {
		return dao.getContentIdsByFileId(fileId);
	}
	@Override
	public List<Group> getSubGroupList(Long group_id, boolean recursive,Long organization) throws SQLException {
		return dao.getSubGroupList(group_id, recursive, organization);
	}

	@Override
	public Group getTLFDGroupInfo(Long groupId) throws SQLException {
		return dao.getTLFDGroupInfo(groupId);
	}

	@Override
	public int V2GetUnapprovedContentCnt() throws SQLException {
		return dao.V2GetUnapprovedContentCnt();
	}
	@Override
	public int V2GetUnapprovedContentCnt(Long organizationId) throws SQLException {
		return dao.V2GetUnapprovedContentCnt(organizationId);
	}
	@Override
	public int getAllContentCount() throws SQLException {
		return dao.getAllContentCount();
	}
	
	public List<Map> getContentCountByContentType() throws SQLException {
		return dao.getContentCountByContentType();
	}

	@Override
	public int getContentGroupTotalCount() throws SQLException {
		return dao.getContentGroupTotalCount();
	}

	@Override
	public List<InsightIndexValueWithLastModifiedDateEntity> getAssignedAdvertisementByContentId(String contentId, String type) throws SQLException {
		return dao.getAssignedAdvertisementByContentId(contentId,type);
	}
	@Override
	public List<ContentInsightIndexMapEntity> getValueIdsByContentIdAndIndexId(String contentId, String indexId) throws SQLException {
		return dao.getValueIdsByContentIdAndIndexId(contentId, indexId);
	}

	@Override
	public boolean setAdvertisement(String contentId,String indexId,
			List<Long> assignValueIds, List<Long> removeValueIds) {
		// Unlike most methods here, it declares no SQLException. The assign and remove id lists go
		// to the DAO together in one call.
		return dao.setAdvertisement(contentId,indexId,assignValueIds, removeValueIds);
	}

	@Override
	public int deleteProductCodeHistoryByDate(String date) throws SQLException {
		return dao.deleteProductCodeHistoryByDate(date);
	}

	@Override
	public List<ContentProductCodeHistoryEntity> getContentProductCodeHistory(String contentId) throws SQLException {
		return dao.getContentProductCodeHistory(contentId);
	}
	@Override
	public int removeAssignedAdvertisement(String contentId) throws SQLException {
		return dao.removeAssignedAdvertisement(contentId);
	}

	@Override
	public int getContentFileCount(String type) throws SQLException {
		return dao.getContentFileCount(type);
	}
	
	@Override
	public List<String> getUnapprovedContentIdList(Long orgId) throws SQLException {
		return dao.getUnapprovedContentIdList(orgId);
	}

	@Override
	public List getContentIdListByTemplateId(String templateId) throws SQLException{
		// Returns the DAO's raw rows for the template, whereas getContentInfoByTemplateId maps the
		// same rows to names and getContentByTemplateId maps them to active Content objects.
		return dao.getContentByTemplateId(templateId);
	}
	
	@Override
	public List<V2AdsContentPublisherInfo> getAdsContentPublisherInfoSuggestionListByUser(String userId, int count) throws SQLException {
		// Suggestion lists of ads publisher info and ad unit ids are per user, with count passed
		// to the DAO as the limit argument.
		return dao.getAdsContentPublisherInfoSuggestionListByUser(userId, count);
	}

	@Override
	public List<String> getAdsContentAdUnitIdSuggestionListByUser(String userId, int count) throws SQLException {
		return dao.getAdsContentAdUnitIdSuggestionListByUser(userId, count);
	}

	@Override
	public int existPublisherInfoByPublisherId(String publisherId,String userId) throws SQLException {
		// Existence checks for publisher info and ad unit ids return the DAO's int rather than a
		// boolean.
		return dao.existPublisherInfoByPublisherId(publisherId, userId);
	}
	@Override
	public int existAdUnitIdById(String adUnitId,String userId) throws SQLException {
		return dao.existAdUnitIdById(adUnitId, userId);
	}	
	
	@Override
	public boolean updateAdsContentPublisherSuggestionInfo( V2AdsContentPublisherInfo publisherInfo, String userId)throws SQLException {
		return dao.updateAdsContentPublisherSuggestionInfo(publisherInfo, userId);
	}
	@Override
	public boolean updateAdsContentAdUnitIdSuggestionInfo(String adUnitId, String userId) throws SQLException {
		return dao.updateAdsContentAdUnitIdSuggestionInfo(adUnitId, userId);
	}
	@Override
	public int addAdsContentPublisherInfoSuggestion(V2AdsContentPublisherInfo publisherInfo, String userId) throws SQLException{
		return dao.addAdsContentPublisherInfoSuggestion(publisherInfo, userId);
	}
	@Override
	public int addAdsContentAdUnitIdSuggestion(String adUnitId, String userId) throws SQLException{
		return dao.addAdsContentAdUnitIdSuggestion(adUnitId, userId);
	}

	@Override
	public V2AdsContentPublisherInfo getPublisherInfoById(String publisherId, String userId) throws SQLException {
		return dao.getPublisherInfoById(publisherId, userId);
	}
	@Override
	public String getAdUnitIdById(String adUnitId, String userId) throws SQLException {
		return dao.getAdUnitIdById(adUnitId, userId);
	}

	@Override
	public int deletePublisherInfoById(String publisherId, String userId) throws SQLException {
		return dao.deletePublisherInfoById(publisherId, userId);
	}
	@Override
	public int deleteAdUnitIdInfoById(String adUnitId, String userId) throws SQLException {
		return dao.deleteAdUnitIdInfoById(adUnitId, userId);
	}
}
