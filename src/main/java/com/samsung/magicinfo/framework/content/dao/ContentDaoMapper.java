package com.samsung.magicinfo.framework.content.dao;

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
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentPublisherInfo;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * The Interface ContentDaoMapper.
 */
public interface ContentDaoMapper
{
	/**
	* Get content name by content ID.
	* Parameter contentID is content identification number.
	* Result is  0) this name of content.
	*
	* @param contentId the content id
	* @return contentName = [0]
	* @throws SQLException the SQL exception
	*/
	String getContentName(String contentId) throws SQLException;
	
	/**
	* Get content orgination creator ID by content ID.
	* Parameter contentID is content identification number.
	* Result is  0) this ID of organization.
	*
	* @param contentId the content id
	* @return orgCreatorID = [0]
	* @throws SQLException the SQL exception
	*/
	String getContentOrgCreatorId(String contentId) throws SQLException;

	/**
	* Get content all version information by content ID.
	* Parameter contentID is content identification number.
	* Result is  0) this content Identifier,1) this name of content, 2)this name of contentType, 3)this notation of resolution, 4)this size of contentSize, 5)this information of contentMetaData, 6)this information of isTemplate, 7)this information of PollingInterval, 8)this name of shareFlag, 9)this id of creator, :)this data of createDate, ;)this data of modifyDate, <)this data of lockEndTime, =)this name of thumbnail size, >)this data of mediaVersion.
	*
	* @param contentId the content id
	* @return contentID = [0], contentName = [1], contentType = [2], resolution = [3], contentSize = [4], contentMetaData = [5], isTemplate = [6], pollingInterval = [7], shareFlag = [8], creatorID = [9], createDate = [:], modifyDate = [;], lockEndTime = [<], thumbnailSize = [=], mediaVersion = [>]
	* @throws SQLException the SQL exception
	*/
	List<Content> getContentAllVerInfo(String contentId) throws SQLException;

	/**
	 * Get ads content active version information by content ID.
	 * Parameter contentID is content identification number.
	 * Result is  0) this version id, 1) this name of timeline contents version description, 2)this size of content version file, 3)this information of active flag, 4)this id of uploader, :)this id of creator, ;)this data of timeline contents version modify date, <)this data of timeline contents version create date, =)this information of linked content id.
	 *
	 * @param contentId the content id
	 * @return versionID = [0], versionDesc = [1], versionFileSize = [2], activeFlag = [3], uploaderID = [4], creatorID = [;], modifyDate = [<], createDate = [=], linkedContentID = [>]
	 * @throws SQLException the SQL exception
	 */
	Map getAdsContentActiveVersionInfo(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	* Get active version information of content by content ID.
	* Parameter contentID is content identification number.
	* Result is  0) this version identification number of content,1) this name of version description, 2)this size of version MainFile, 3)this Name of fileName, 4)this Type of fileType, 5)this ID of thumbFILE, 6)this information of activeFlag, 7)this data of creator, 8)this Identification number of file.
	*
	* @param contentId the content id
	* @return versionID = [0], versionDesc = [1], mainFileSize = [2], fileName = [3], fileType = [4], thumbFileID = [5], activeFlag = [6], creatorID = [7], fileID = [8]
	* @throws SQLException the SQL exception
	*/
	Content getContentActiveVerInfo(@Param("contentId") String contentId)
			throws SQLException;

	/**
	 * Get Content Info about Active Version.
	 *
	 * @param contentId  content id
	 * @return  contentinfo
	 * content of each version
	 */
	List<Content> getContentActiveVerInfoTemporary(String contentId)
			throws SQLException;

	/**
	* Get thumbnail information of active version by content ID.
	* Parameter contentID is content identification number.
	* Result is  0) this version identification number of content,1) this ID of thumbFILE, 2)this name of thumbnail file name, 3)this Type of thumbnail file type, 4)this size of thumbnail file size, 5)this path of thumbnail file path, 6)this information of activeFlag, 7)this data of creator.
	*
	* @param contentId the content id
	* @return versionID = [0], thumbFileID = [1], thumbFileName = [2], thumbFileType = [3], thumbFileSize = [4], thumbFilePath = [5], activeFlag = [6], creatorID = [7]
	* @throws SQLException the SQL exception
	*/
	Content getThumbInfoOfActiveVersion(String contentId) throws SQLException;
	
	/**
	 * Get thumbnail file information of active version by content ID.
	 * Parameter contentID is content identification number.
	 * Result is  0) this version identification number of content,1) this ID of thumbFILE, 2)this name of thumbnail file name, 3)this Type of thumbnail file type, 4)this size of thumbnail file size, 5)this path of thumbnail file path, 6)this information of activeFlag, 7)this data of creator.
	 *
	 * @param contentId the content id
	 * @return versionID = [0], thumbFileID = [1], thumbFileName = [2], thumbFileType = [3], thumbFileSize = [4], thumbFilePath = [5], activeFlag = [6], creatorID = [7]
	 * @throws SQLException the SQL exception
	 */
	Map getThumbFileInfoOfActiveVersion(String contentId) throws SQLException;

	/**
	 * Return Thumnail File Info in Active Version.
	 *
	 * @param contentId  content id
	 * @return  content infomation
	 */
	Map getThumbFileInfoOfActiveVersionTemporary(String contentId)
			throws SQLException;

	/**
	* Get content version information by content ID and version ID.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return the content ver info
	* @throws SQLException the SQL exception
	*/
	Content getContentVerInfo(@Param("contentId") String contentId,
			@Param("versionId") Long versionId) throws SQLException;
	
	/**
	* Get search result list of content.
	*
	* @param params the params
	* @return the search list
	* @throws SQLException the SQL exception
	*/
	List<Content> getSearchList(Map<String, Object> params)
			throws SQLException;
	
	/**
	* Get paging page contains search result of content.
	* Pagination
	*
	* @param params the params
	* @return the search list page
	* @throws SQLException the SQL exception
	*/
	List<Content> getSearchListPage(Map params) throws SQLException;

	/**
	 * Get total count of content search result.
	 *
	 * @param params the params
	 * @return the search list count
	 * @throws SQLException the SQL exception
	 */
	int getSearchListCnt(Map params) throws SQLException;

	/**
	* Get List of deleted content.
	* Parameter creatorID is creator identification number.
	* Result is  0) this group Identifier, 1) this name of group, 2) this id of parent group, 3) this depth of group, 4) this id of creator, 5) this id of organization, 6) this id of contents, ) this what native creator id relation is, :)this size of native contents pack size, ;)this depth of group, <)this size of group size
	*
	* @param creatorId the creator id
	* @param organizationId the organization id
	* @return groupID = [0], groupName = [1], pGroupID = [2], groupDepth = [3], creatorID = [4], organizationID = [5], cnt = [], with_native_CPS = [:], depth = [;], size = [<]
	* @throws SQLException the SQL exception
	*/
	List<Map<String, Object>> getAllDeletedContentList(@Param("creatorId") String creatorId
			, @Param("organizationId") Long organizationId) throws SQLException;

	/**
	* Get List of deleted content without creator ID.
	* Result is  0) this group Identifier, 1) this name of group, 2) this id of parent group, 3) this depth of group, 4) this id of creator, 5) this id of organization, 6) this id of contents, ) this what native creator id relation is, :)this size of native contents pack size, ;)this depth of group, <)this size of group size
	*
	* @param organizationId the organization id
	* @param userManageGroupList the user manage group list
	* @return groupID = [0], groupName = [1], pGroupID = [2], groupDepth = [3], creatorID = [4], organizationID = [5], cnt = [], with_native_CPS = [:], depth = [;], size = [<]
	* @throws SQLException the SQL exception
	*/
	List<Map<String, Object>> getAllDeletedContentListWithoutCreatorId(
			@Param(value = "organizationId") Long organizationId, @Param(value = "userManageGroupList") List<UserGroup> userManageGroupList
	)
			throws SQLException;


	/**
	* Get list of all deleted content.
	* Parameter creatorID is creator identification number.
	* Result is  0) this group Identifier, 1) this name of group, 2) this id of parent group, 3) this depth of group, 4) this id of creator, 5) this id of organization, 6) this id of contents, ) this what native creator id relation is, :)this size of native contents pack size, ;)this depth of group, <)this size of group size
	*
	* @param params the params
	* @return groupID = [0], groupName = [1], pGroupID = [2], groupDepth = [3], creatorID = [4], organizationID = [5], cnt = [], with_native_CPS = [:], depth = [;], size = [<]
	* @throws SQLException the SQL exception
	*/
	List<Map<String, Object>> getAllContentList(Map<String, Object> params)
			throws SQLException;
	
	/**
	* Get list of content.
	*
	* @param params the params
	* @return the content list
	* @throws SQLException the SQL exception
	*/
	List<Content> getContentList(Map params) throws SQLException;
	
	/**
	* Get paging page contains list of content.
	* Pagination
	*
	* @param params the params
	* @return the content list page
	* @throws SQLException the SQL exception
	*/
	List<Content> getContentListPage(Map params) throws SQLException;
	
	/**
	 * Get total count of content list.
	 *
	 * @param params the params
	 * @return the content list cnt
	 * @throws SQLException the SQL exception
	 */
	int getContentListCnt(Map params) throws SQLException;
	
	/**
	* Get content reject count of organization.
	*
	* @param organizationId the organization id
	* @return the reject cnt
	* @throws SQLException the SQL exception
	*/
	int getRejectCnt(@Param("organizationId") long organizationId)
			throws SQLException;

	/**
	* Get information of content file.
	* Parameter fileID is content file Identification number.
	* Result is  0) this id of file,1) this id of content, 2)this id of contentVersion, 3)this id of contents file, 4)this name of file name, 5)this path of file path, 6)this size of file size, 7)this hash of file hash, 8)this date of modify, 9)this application of file application, :)this information of isDelete, ;)this information of task, <)this type of thumbnail file, =)this type of subtitle file, >)this type of confidential file, ?)this id of creator, @)this data of modify date
	*
	*
	* @param fileId the file id
	* @return fileID = [0], contentID = [1], contentVersionID = [2], fileID = [3], fileName = [4], filePath = [5], fileSize = [6], hashCode = [7], mappingDate = [8], application = [9], isDelete = [:], task = [;], thumbnailFileType = [<], subtileFileType = [=], ConfidentialfileType = [>], creatorID = [?], modifyDate = [@]
	* @throws SQLException the SQL exception
	*/
	ContentFile getFileInfo(@Param("fileId") String fileId) throws SQLException;

	/**
	 * The IDs are passed as a List under "fileIds", and the statement iterates over them.
	 */
	List<ContentFile> getFilesByIds(@Param("fileIds") List<String> fileIds)
			throws SQLException;

	/**
	* Get information of LFD content main file.
	* Parameter contentID is content identification number.
	* Result is  0) this id of content, 1)this id of contents version, )this name of content name, 2)this type of content type, 3)this resolution of contents, 4)this information of state, 4)this id of File, 5)this name of file name, 6)this path of file path, 7)this size of file size, 8)this hash of file hash, 9)this date of modify, :)this id of creator, ;)this date of modify date
	*
	* @param contentId the content id
	* @return contentID = [0], contentVersionID = [1], contentName = [], contentType = [2], resolution = [3], state = [4], fileID = [4], fileName = [5], filePath = [6], fileSize = [7], hashCode = [8], mappingDate = [9], creatorID = [:], modifyDate = [;]
	* @throws SQLException the SQL exception
	*/
	ContentFile getMainFileInfo(@Param("contentId") String contentId)
			throws SQLException;

	/**
	 * Looks the file up by ruleset ID, not by content ID.
	 */
	ContentFile getRulesetFileInfo(@Param("rulesetId") String rulesetId)
			throws SQLException;

	/**
	* Get information of LFD content main file for temporary version.
	* Parameter contentID is content identification number.
	* Result is  0) this id of content, 1)this id of contents version, )this name of content name, 2)this type of content type, 3)this resolution of contents, 4)this information of state, 4)this id of File, 5)this name of file name, 6)this path of file path, 7)this size of file size, 8)this hash of file hash, 9)this date of modify, :)this id of creator, ;)this date of modify date
	*
	* @param contentId the content id
	* @return contentID = [0], contentVersionID = [1], contentName = [], contentType = [2], resolution = [3], state = [4], fileID = [4], fileName = [5], filePath = [6], fileSize = [7], hashCode = [8], mappingDate = [9], creatorID = [:], modifyDate = [;]
	* @throws SQLException the SQL exception
	*/
	List<ContentFile> getMainFileInfoTemporary(
			@Param("contentId") String contentId) throws SQLException;

	/**
	* Get name of LFD content main file.
	* Parameter contentID is content identification number.
	* Result is  0) this name of content name.
	*
	* @param contentId the content id
	* @return contentName = [0]
	* @throws SQLException the SQL exception
	*/
	String getMainFileName(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Get information of LFD content thumbnail file.
	* Parameter contentID is content identification number.
	* Result is  0) this id of content, 1)this id of contentVersion, 2)this id of contents File, 3)this name of file name, 4)this path of file path, 5)this size of file size, 6)this hash of file hash, 7)this date of map, 8)this information of application, 5)this information of isDelete
	* task
	*
	* @param contentId the content id
	* @return contentID = [0], contentVersionID = [1], fileID = [2], fileName = [3], filePath = [4], fileSize = [5], hashCode = [6], mappingDate = [7], application = [8], isDelete = [5]
	* @throws SQLException the SQL exception
	*/
	ContentFile getThumbFileInfo(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Get informations of playlist. It use LFD content. Parameter contentID is content identification number.
	* Result is  0) list of playlistID, 1) list of playlist name
	*
	* @param contentId the content id
	* @return playlistID = [0], playlistName = [1]
	* @throws SQLException the SQL exception
	*/
	List<Map> getContentUseInPlaylist(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	* Get informations of schedule which use LFD content.
	* Parameter contentID is content identification number.
	* Result is  0) this id of scheduleContent,1) this schedule content name, 2)this id of schedule, 3)this playlist of scheduleName, 4)this playlist of playlistID, 5)this id of organization
	* ,:)this id of sync, ;)this id of campaign, <)this id of audience
	*
	* @param contentId the content id
	* @return scheduleContentID = [0], scheduleContentName = [1], scheduleID = [2], scheduleName = [3], playlistID = [4], organizationID = [5], :SYNC_ID = [:], :CAMPAIGN_ID = [;], :AUDIENCE_ID = [<]
	* @throws SQLException the SQL exception
	*/
	List<Map> getContentUseInSchedule(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	 * Returns a single ContentFile, so the statement must yield at most one row per content.
	 */
	ContentFile getSfiFileInfo(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Get information of temporary version MainFile by content ID.
	* Parameter contentID is content identification number.
	* Result is  0) this fileID of MainFIle, 1) this reserved file id, 2) this type of main file, 3) this file name of main file, 4) this file path of main file, 5) this file size of main file, 6) this hash code of main file, 7) this mapping date of main file, 8) this application, 9) this information of isDelete main file, :) this task of main file, ;) this type of ConfidentialFile, <) this type of remoteFileType, =) this creatorID of main file, >) this modify date of main file
	*
	* @param contentId the content id
	* @return fileID = [0], reservedFileId = [1], fileType = [2], fileName = [3], filePath = [4], fileSize = [5], hashCode = [6], mappingDate = [7], application = [8], isDelete = [9], task = [:], ConfidentialfileType = [;], remoteFileType = [<], creatorID = [=], modifyDate = [>]
	* @throws SQLException the SQL exception
	*/
	ContentFile getMainFileInfoOfTmpVer(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Get information of temporary version thumbnail by content ID.
	* Parameter contentID is content identification number.
	* Result is  0) this ID of thumbFile, 1) this reserved file id, 2) this type of thumbnail file, 3) this file name of thumbnail file, 4) this file path of thumbnail file, 5) this file size of thumbnail file, 6) this hash code of thumbnail file, 7) this mapping date of thumbnail file, 8) this application
	*
	* @param contentId the content id
	* @return fileID = [0], reservedFileId = [1], fileType = [2], fileName = [3], filePath = [4], fileSize = [5], hashCode = [6], mappingDate = [7], application = [8]
	* @throws SQLException the SQL exception
	*/
	ContentFile getThumbFileInfoOfTempVer(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	* Get the hash code of the file.
	* Parameter fileID is content file Identification number.
	*
	* @param fileId the file id
	* @return hashCode = [0]
	* @throws SQLException the SQL exception
	*/
	String getFileHash(@Param("fileId") String fileId) throws SQLException;

	/**
	* Get size of file.
	* Parameter fileID is content file Identification number.
	*
	* @param fileId the file id
	* @return fileSize = [0]
	* @throws SQLException the SQL exception
	*/
	Long getFileSize(@Param("fileId") String fileId) throws SQLException;

	/**
	* Get name of file.
	* Parameter fileID is content file Identification number.
	*
	* @param fileId the file id
	* @return fileName = [0]
	* @throws SQLException the SQL exception
	*/
	String getFileName(@Param("fileId") String fileId) throws SQLException;

	/**
	* Get name of file list.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return fileName = [0]
	* @throws SQLException the SQL exception
	*/
	List getThumbFileList(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	* Get file of the content.
	* Parameter contentID is content identification number.
	* Result is  0) this ID of contentFile, 1) this version ID of contentFile, 2)this ID of main FIle, 3)this type of main file, 4)this name of main file, 5)this path of main file file path, 6)this size of main file, 7)this hash code of main file, 8)this mapping date of main file, 9):this application of main file, ;)this ID of thumbFile, <)this type of thumnail file, =)this name of thumnail file, >)this path of thumnail file, ?)this size of thumnail file, @)this hash code of thumnail file, A)this mapping date of thumnail file, B:)this application of thumnail file, C)this ID of subtileFile, D)this name of subtile file, E)this type of subtile file, F)this path of subtile file, G)this size of subtile file, H)this hash code of subtile file, I)this mapping date of subtile file, J:)this application of subtile file, K:)this version ID of content file
	*
	* @param contentId the content id
	* @return contentID = [0], versionID = [1], mainFileID = [2], mainFileType = [3], mainFileName = [4], mainPath = [5], mainFileSize = [6], mainHashCode = [7], mainMappingDate = [8], mainApplication = [9], thumbFileID = [:], thumbFileName = [;], thumbFileType = [<], thumbPath = [=], thumbFileSize = [>], thumbHashCode = [?], thumbMappingData = [@], thumbApplication = [A], subtitleFileID = [B], subtitleFileName = [C], subtitleFileType = [D], subtitlePath = [E], subtitleFileSize = [F], subtitleHashCode = [G], subtitleMmappingData = [H], subtitleApplication = [I], parsingStatus = [J:]
	* @throws SQLException the SQL exception
	*/
	List<ContentFile> getFileList(@Param("contentId") String contentId)
			throws SQLException;

	/**
	 * An API-facing variant of getFileList for the same content ID.
	 */
	List<ContentFile> getFileListForApi(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	* Get File Info of Content List, by ignoring version information.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return the file list by content and version
	* @throws SQLException the SQL exception
	*/
	List<ContentFile> getFileListByContentAndVersion(
			@Param("contentId") String contentId,
			@Param("versionId") Long versionId) throws SQLException;
	
	/**
	* Get Content File Info pagination
	*
	* @param contentId the content id
	* @param versionId the version id
	* @param startPos the start pos
	* @param pageSize the page size
	* @return the file list page
	* @throws SQLException the SQL exception
	*/
	List<ContentFile> getFileListPage(@Param("contentId") String contentId,
			@Param("versionId") Long versionId,
			@Param("startPos") int startPos, @Param("pageSize") int pageSize)
			throws SQLException;

	/**
	* Get Content File Info count.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return the file list cnt
	* @throws SQLException the SQL exception
	*/
	int getFileListCnt(@Param("contentId") String contentId,
			@Param("versionId") Long versionId) throws SQLException;
	
	/**
	* Get File Info of Content List.
	* This method is used when we need to know the information of a recent version.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return  result = *?
	* @throws SQLException the SQL exception
	*/
	List<ContentFile> getActiveFileList(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Get information of files. (filter by type)
	*
	* @param contentId the content id
	* @param isThumbnail the is thumbnail
	* @return the active file list by type
	* @throws SQLException the SQL exception
	*/
	List<ContentFile> getActiveFileListByType(
			@Param("contentId") String contentId, @Param("isThumbnail")
			boolean isThumbnail) throws SQLException;
	
	/**
	* Get Pagination of all Content File Info.
	*
	* @param contentId the content id
	* @param startPos the start pos
	* @param pageSize the page size
	* @return the active file list page
	* @throws SQLException the SQL exception
	*/
	List<ContentFile> getActiveFileListPage(
			@Param("contentId") String contentId,
			@Param("startPos") int startPos, @Param("pageSize") int pageSize)
			throws SQLException;

	/**
	* Get the number of file.
	*
	* @param contentId the content id
	* @return the active file list cnt
	* @throws SQLException the SQL exception
	*/
	int getActiveFileListCnt(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	* Get count of existing file with file ID.
	* Parameter fileID is content file Identification number.
	*
	* @param fileId the file id
	* @return cnt = [0]
	* @throws SQLException the SQL exception
	*/
	int existFileByIDCnt(@Param("fileId") String fileId) throws SQLException;

	/**
	* Get count of existing file with file name, file size and hash.
	* This method is used when we check duplicate file.
	* Parameter fileID is content file Identification number.
	*
	* @param fileName the file name
	* @param fileSize the file size
	* @param hashCode the hash code
	* @return cnt = [*??]
	* @throws SQLException the SQL exception
	*/
	int numberOfExistingFileByHash(@Param("fileName") String fileName,
			@Param("fileSize") Long fileSize, @Param("hashCode")
	String hashCode) throws SQLException;

	/**
	* Get file Identification number with hash and file name.
	* This method is used when we check duplicate file.
	* Parameter fileID is content file Identification number.
	*
	* @param fileName the file name
	* @param hashCode the hash code
	* @return fileID = [0]
	* @throws SQLException the SQL exception
	*/
	String getFileIdByHash(@Param("fileName") String fileName,
			@Param("hashCode") String hashCode) throws SQLException;
	
	/**
	* Get file Identification number with file name, file size and hash.
	* This method is used when we check duplicate file.
	* Parameter fileID is content file Identification number.
	*
	* @param fileName the file name
	* @param fileSize the file size
	* @param hashCode the hash code
	* @return fileID = [0]
	* @throws SQLException the SQL exception
	*/
	String getFileIDByHash(@Param("fileName") String fileName,
			@Param("fileSize") Long fileSize, @Param("hashCode")
	String hashCode) throws SQLException;

	/**
	 * The same lookup as getFileIDByHash, also restricted by creator. The key is "creatorId", not
	 * the Java name creatorID.
	 */
	String getFileIDByHashCreator(@Param("fileName") String fileName,
	@Param("fileSize") Long fileSize, @Param("hashCode") String hashCode, @Param("creatorId") String creatorID) throws SQLException;
	
	/**
	* Get count of existing file with file ID and fileinfo.
	* Parameter fileID is content file Identification number.
	* Parameter fileName is content file name.
	* Parameter hashCode is content hash code.
	*
	* @param fileId the file id
	* @param fileName the file name
	* @param hashCode the hash code
	* @return cnt = [0]
	* @throws SQLException the SQL exception
	*/
	int numberOfExistingFileByIDAndHash(@Param("fileId") String fileId,
			@Param("fileName") String fileName, @Param("hashCode")
	String hashCode) throws SQLException;
	
	/**
	* Get information of active content for playlist.
	* Parameter contentID is content identification number.
	* Parameter creatorID is creator identification number.
	* Parameter organizationID is organization identification number.
	*
	* @param contentId the content id
	* @param creatorId the creator id
	* @param organizationId the organization id
	* @return fileCount = [0], userCount = [1], contentCount = [2]
	* @throws SQLException the SQL exception
	*/
	int numberOfExistActiveContentID(@Param("contentId") String contentId,
			@Param("creatorId") String creatorId, @Param("organizationId")
	long organizationId) throws SQLException;

	/**
	* Get information of active content for mapping of content ID
	* A reason for method name is 'MapContent'.
	* Parameter contentID is content identification number.
	* Parameter creatorID is creator identification number.
	* Parameter organizationID is organization identification number.
	*
	* @param contentId the content id
	* @param creatorId the creator id
	* @param organizationId the organization id
	* @return fileCount = [0], UserCount = [1], contentCount = [2]
	* @throws SQLException the SQL exception
	*/
	int numberOfExistContentForCidMapping(
			@Param("contentId") String contentId,
			@Param("creatorId") String creatorId,
			@Param("organizationId") long organizationId) throws SQLException;

	/**
	* Get count of existing content is it exists in DB?
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return cnt = [0]
	* @throws SQLException the SQL exception
	*/
	int numberOfExistContentID(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Get Content Version with version ID.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return number of the mapped?, cnt = [*??]
	* @throws SQLException the SQL exception
	*/
	int numberOfExistContentVersion(@Param("contentId") String contentId,
			@Param("versionId") Long versionId) throws SQLException;
	
	/**
	* Get number of updatable content. This method check whether content is used or not.
	*
	* @param contentId the content id
	* @return cnt = [0], content_type = [1]
	* @throws SQLException the SQL exception
	*/
	int numberOfUpdatableContent(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Get count of content which can be deleted with content ID and file ID.
	*
	* @param fileId the file id
	* @param contentId the content id
	* @return cnt = [0]
	* @throws SQLException the SQL exception
	*/
	int numberOfDeletableFile(@Param("fileId") String fileId,
			@Param("contentId") String contentId) throws SQLException;

	/**
	* Get count of content which can be deleted with content ID and file ID for Imagesettings .
	*
	* @param fileId the file id
	* @param contentId the content id
	* @param versionId the version id
	* @return number of the mapped = [0]
	* @throws SQLException the SQL exception
	*/
	int numberOfDeletableFileByVersion(@Param("fileId") String fileId,
			@Param("contentId") String contentId,
			@Param("versionId") long versionId) throws SQLException;
	
	/**
	* Get count of locked content.
	* Parameter contentID is content identification number.
	* Parameter sessionID is session identification number.
	*
	* @param contentId the content id
	* @param sessionId the session id
	* @return number of locked Content = [0]
	* @throws SQLException the SQL exception
	*/
	int numberOfLockedContent(@Param("contentId") String contentId,
			@Param("sessionId") String sessionId) throws SQLException;

	/**
	* Get number of playlist which use LFD content.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return count of playlist = [0]
	* @throws SQLException the SQL exception
	*/
	int numberOfUsedForPlaylist(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Get number of lite playlist which use LFD content.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return count of playlist = [0]
	* @throws SQLException the SQL exception
	*/
	int numberOfUsedForLitePlaylist(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	* Set timeline contents version inactive.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int setOtherAdsContentVersionInactive(
			@Param("contentId") String contentId,
			@Param("versionId") Long versionId) throws SQLException;
	
	/**
	* Set other version inactive. Only one version can be active in a content.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return done = [0]
	* @throws SQLException the SQL exception
	*/
	int setOtherVersionInactive(@Param("contentId") String contentId,
			@Param("versionId") Long versionId) throws SQLException;

	/**
	* Set timeline contents version active. Only one version can be active in a content.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return active = [-1]
	* @throws SQLException the SQL exception
	*/
	int setAdsContentActiveVersion(@Param("contentId") String contentId,
			@Param("versionId") Long versionId) throws SQLException;
	
	/**
	* Set version active for mapping.
	* A reason for method name is 'MapContent'.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return activeFlag = [0]
	* @throws SQLException the SQL exception
	*/
	int setVersionContentActive(@Param("contentId") String contentId,
			@Param("versionId") Long versionId) throws SQLException;

	/**
	* Get information of playlist which use LFD content.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return playlist = [Id, Name]
	* @throws SQLException the SQL exception
	*/
	List getPlaylistListUsingContent(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Get active playlist information which use LFD content.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return playlist = [Id, Name]
	* @throws SQLException the SQL exception
	*/
	List getActivePlaylistListUsingContent(
			@Param("contentId") String contentId) throws SQLException;

	/**
	* Get playlist version information which use LFD content.
	* Parameter contentID is content identification number.
	*
	* @param playlistId the playlist id
	* @param contentId the content id
	* @return versionID = [`0]
	* @throws SQLException the SQL exception
	*/
	List getPlaylistVersionListUsingContent(
			@Param("playlistId") String playlistId,
			@Param("contentId") String contentId) throws SQLException;
	
	/**
	* Get maximum version of content
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return  maximum version = [0]
	* @throws SQLException the SQL exception
	*/
	Long getContentMaxVer(@Param("contentId") String contentId)
			throws SQLException;
			
	/**
	* Get lite playlist which use LFD content.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return playlist = id, Name]
	* @throws SQLException the SQL exception
	*/
	List getLitePlaylistListUsingContent(
			@Param("contentId") String contentId) throws SQLException;
	
	/**
	* Get newly created version of content.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return  result = [0]
	* @throws SQLException the SQL exception
	*/
	Long getContentNextVer(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Get the active version of content.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return  result = [0]
	* @throws SQLException the SQL exception
	*/
	Long getContentActiveVer(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Delete timeline contents version.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteMapContentVersionFile(@Param("contentId") String contentId,
			@Param("versionId") Long versionId) throws SQLException;

	/**
	* Delete Content Version.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteContentVersion(@Param("contentId") String contentId,
			@Param("versionId") Long versionId) throws SQLException;
	
	/**
	* Add timeline contents version information.
	*
	* @param param the param
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int addAdsContentVersionInfo(Map param) throws SQLException;

	/**
	* Add content version information.
	*
	* @param content the content
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int addContentVersionInfo(Content content) throws SQLException;

	/**
	* Add content information.
	*
	* @param content the content
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int addContentInfo(Content content) throws SQLException;
	
	/**
	* Delete Content-Group MapInfo.
	*
	* @param contentId the content id
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteMapGroupContent(String contentId) throws SQLException;

	/**
	* Add File-Content MapInfo.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @param fileId the file id
	* @return counted = [1]
	* @throws SQLException the SQL exception
	*/
	int addMapContentFile(@Param("contentId") String contentId,
			@Param("versionId") Long versionId, @Param("fileId") String fileId)
			throws SQLException;

	/**
	* Add Content-Group MapInfo.
	*
	* @param contentId the content id
	* @param groupId the group id
	* @return counted = [int]
	* @throws SQLException the SQL exception
	*/
	int addMapGroupContent(@Param("contentId") String contentId,
			@Param("groupId") Long groupId) throws SQLException;

	/**
	* Get number of contents which have the same information.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @param fileId the file id
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int numberOfMapContentFile(@Param("contentId") String contentId,
			@Param("versionId") Long versionId, @Param("fileId") String fileId)
			throws SQLException;
	
	/**
	* Change information of content.
	*
	* @param contentId the content id
	* @param contentName the content name
	* @param contentMetaData the content meta data
	* @param shareFlag the share flag
	* @param pollingInterval the polling interval
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int setContentInfo(@Param("contentId") String contentId,
			@Param("contentName") String contentName,
			@Param("contentMetaData") String contentMetaData,
			@Param("shareFlag") int shareFlag, @Param("pollingInterval") int pollingInterval)
			throws SQLException;

	/**
	* Delete content information. Only flag is changed.
	*
	* @param contentId the content id
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	int setIsdeleteContent(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Move a content to root group.
	* This method clean up a relation with group.
	*
	* @param contentId the content id
	* @param groupId the group id
	* @return rootgroupID = [0]
	* @throws SQLException the SQL exception
	*/
	int setRootGroupToMapContentGroup(@Param("contentId") String contentId,
			@Param("groupId") Long groupId) throws SQLException;

	/**
	* Delete the most recent version of content.
	*
	* @param contentId the content id
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteMaxVersionContent(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Re-build deleted content.
	*
	* @param contentId the content id
	* @return counted = [-1]
	* @throws SQLException the SQL exception
	*/
	int restoreContent(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Delete content completely.
	*
	* @param contentId the content id
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteContentCompletely(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Lock content.
	* Parameter contentID is content identification number.
	* Parameter sessionID is session identification number.
	*
	* @param contentId the content id
	* @param sessionId the session id
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int setContentLock(@Param("contentId") String contentId,
			@Param("sessionId") String sessionId) throws SQLException;

	/**
	* Unlock content.
	* Parameter sessionID is session identification number.
	*
	* @param sessionId the session id
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int setContentUnlockBySessionID(@Param("sessionId") String sessionId)
			throws SQLException;

	/**
	* Delete all lock data of content.
	*
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteAllContentLockData() throws SQLException;

	/**
	* Delete all lock data of playlist.
	*
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteAllPlaylistLockData() throws SQLException;

	/**
	* Change last modified date of content.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	int setContentModifiedDate(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	* Change content group.
	* Parameter contentID is content identification number.
	* Parameter groupID is group identification number.
	*
	* @param contentId the content id
	* @param groupId the group id
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	int setContentGroup(@Param("contentId") String contentId,
			@Param("groupId") Long groupId) throws SQLException;

	/**
	* Change content share setting.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @param shareFlag the share flag
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	int setContentShare(@Param("contentId") String contentId,
			@Param("shareFlag") Long shareFlag) throws SQLException;

	/**
	* Change content metadata.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @param metaData the meta data
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	int setContentMetaData(@Param("contentId") String contentId,
			@Param("metaData") String metaData) throws SQLException;
	
	/**
	* Add file to DB.
	*
	* @param param the param
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int addFile(ContentFile param) throws SQLException;

	/**
	* Delete file.
	* Parameter fileID is content file Identification number.
	*
	* @param fileId the file id
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteFile(@Param("fileId") String fileId)
			throws SQLException;
	
	/**
	* Delete file information when there is no file.
	*
	* @param fileId the file id
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteFileInfoIfNoExistFile(@Param("fileId") String fileId)
			throws SQLException;

	/**
	* Change hash code of file.
	*
	* @param fileId the file id
	* @param hashCode the hash code
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	int setFileHashCode(@Param("fileId") String fileId,
			@Param("hashCode") String hashCode) throws SQLException;

	/**
	* Get hash code of file list.
	* Parameter fileID is content file Identification number.
	*
	* @param fileName the file name
	* @param fileType the file type
	* @return hashcode = []
	* @throws SQLException the SQL exception
	*/
	String getHashCodeFromContentByFileName(
			@Param("fileName") String fileName, @Param("fileType") String fileType)
			throws SQLException;

	/**
	* Get hash code matching name and file size.
	* Get hash code of content matching name and file size.
	*
	* @param fileName the file name
	* @param fileType the file type
	* @param fileSize the file size
	* @return hashcode = [0]
	* @throws SQLException the SQL exception
	*/
	String getHashCodeFromContentByFileNameAndSize(
			@Param("fileName") String fileName,
			@Param("fileType") String fileType, @Param("fileSize") long fileSize)
			throws SQLException;

	/**
	* Change Path of File.
	*
	* @param fileId the file id
	* @param filePath the file path
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	int setFilePath(@Param("fileId") String fileId,
			@Param("filePath") String filePath) throws SQLException;
	
	/**
	* Get ID of root group by user ID.
	* Parameter userID is user identification number.
	*
	* @param userId the user id
	* @param organizationId the organization id
	* @param ungrouped the ungrouped
	* @return rootgroupID = [0]
	* @throws SQLException the SQL exception
	*/
	Long getRootId(@Param("userId") String userId,
			@Param("organizationId") Long organizationId,
			@Param("ungrouped") Long ungrouped) throws SQLException;

	/**
	* Get ID of TFLDRoot group by user ID.
	* Parameter userID is user identification number.
	*
	* @param userId the user id
	* @param organizationId the organization id
	* @param ungrouped the ungrouped
	* @return rootgroupID = [0]
	* @throws SQLException the SQL exception
	*/
	Long getTLFDRootId(@Param("userId") String userId,
			@Param("organizationId") Long organizationId,
			@Param("ungrouped") Long ungrouped) throws SQLException;
		
	/**
	* Check whether same name of group is existed.
	*
	* @param groupName the group name
	* @param userId the user id
	* @param organizationId the organization id
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int numberOfExistingGroupName(@Param("groupName") String groupName,
			@Param("userId") String userId,
			@Param("organizationId") Long organizationId) throws SQLException;

	/**
	* Get Group ID by groupName, userID and organization ID.
	* Parameter groupName is group name.
	* Parameter userID is user identification number.
	* Parameter organizationID is organization identification number.
	*
	* @param groupName the group name
	* @param userId the user id
	* @param organizationId the organization id
	* @return groupID = [0]
	* @throws SQLException the SQL exception
	*/
	long getGroupId(@Param("groupName") String groupName,
			@Param("userId") String userId,
			@Param("organizationId") long organizationId) throws SQLException;

	/**
	* Get group ID by content identification number.
	*
	* @param contentId the content id
	* @return groupID = [0]
	* @throws SQLException the SQL exception
	*/
	Long getGroupIdByContentId(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	* Get name of group by group ID.
	*
	* @param groupId the group id
	* @return groupName = [0]
	* @throws SQLException the SQL exception
	*/
	String getGroupName(@Param("groupId") Long groupId) throws SQLException;

	/**
	* Get information of group.
	*
	* @param groupId the group id
	* @return groupName = [0], groupCreatorID = [1], organizationID = [2]
	*/
	Group getGroupInfo(@Param("groupId") Long groupId) throws SQLException;

	/**
	* Get information of group list.
	*
	* @param creatorId the creator id
	* @param organizationId the organization id
	* @return groupName = [0], groupCreatorID = [1], organizationID = [2]
	* @throws SQLException the SQL exception
	*/
	List<Group> getGroupList(@Param("creatorId") String creatorId,
                             @Param("organizationId") Long organizationId) throws SQLException;

	/**
	* Get informations of organization list.
	*
	* @return groupName = [0], groupCreatorID = [1], organizationID = [2]
	* @throws SQLException the SQL exception
	*/
	List<Group> getOrganizationList() throws SQLException;	

	/**
	* Add group.
	*
	* @param group the group
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	Long addGroup(Group group) throws SQLException;
	
	/**
	 * The target table name comes from the caller under the key "table", and the group fields are
	 * reached as group.* in the statement. The caller decides which group table receives the row.
	 */
	Long addGroupTable(@Param("table") String table, @Param("group") Group group) throws SQLException;

	/**
	* Change group information.
	*
	* @param group the group
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	int setGroupInfo(Group group) throws SQLException;

	/**
	 * Works like setGroupInfo, except that the caller names the table. Group fields are referenced
	 * through the "group" prefix because there are two parameters.
	 */
	int setGroupInfoTable(@Param("table") String table, @Param("group") Group group) throws SQLException;
	
	/**
	* Get number of content in group. It is used for delete group.
	*
	* @param groupId the group id
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	Long getCountDeletableGroup(Long groupId) throws SQLException;

	/**
	* Delete group.
	*
	* @param groupId the group id
	* @return sucess = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteGroup(Long groupId) throws SQLException;

	/**
	 * Works like deleteGroup, against a caller-named table. Only the row matching groupId in that
	 * table is targeted.
	 */
	int deleteGroupTable(@Param("table") String table, @Param("groupId") Long groupId) throws SQLException;

	/**
	* Get list of content in group.
	*
	* @param groupId the group id
	* @return contentID = [0]
	* @throws SQLException the SQL exception
	*/
	List getGroupedContentIdList(Long groupId) throws SQLException;

	/**
	* Get list of informations of content.
	*
	* @param groupId the group id
	* @param organizationId the organization id
	* @param creatorId the creator id
	* @return childGroupID = [0], groupID = [0], organizationID = [0]
	* @throws SQLException the SQL exception
	*/
	List<Group> getChildGroupList(@Param("groupId") Long groupId,
			@Param("organizationId") Long organizationId,
			@Param("creatorId") String creatorId) throws SQLException;

	/**
	 * Get List of Info of Group.
	 *
	 * @param groupId  group id
	 * @return [childGroupId:Value]
	 * Group's list of content child
	 */
	List<Map> getChildGroupIdList(@Param("groupId") Long groupId)
			throws SQLException;

	/**
	 * Get information about child group.
	 *
	 * @param parentGroupId  identifier of parent Group
	 * @param creatorId  creator id
	 * @param groupDepth  group depth
	 * @param organizationId  organization id
	 * @return
	 * [childGroupId:Value]
	 * list of Group
	 */
	List<Map> getCmsGroupItems(@Param("pGroupId") Long parentGroupId,
			@Param("creatorId") String creatorId,
			@Param("groupDepth") Long groupDepth,
			@Param("organizationId") Long organizationId) throws Exception;
	
	/**
	* Get List of self-information of group.
	*
	* @param groupId the group id
	* @param creatorId the creator id
	* @param groupDepth the group depth
	* @param organizationId the organization id
	* @return selfGroupID = [0], creatorID = [1], organizationID = [2]
	* @throws Exception the exception
	*/
	List getCmsSelfGroupItems(@Param("groupId") Long groupId,
			@Param("creatorId") String creatorId,
			@Param("groupDepth") Long groupDepth,
			@Param("organizationId") Long organizationId) throws Exception;

	/**
	* Get all list of groupid, fileid for authenticate, ...
	* Parameter creatorID is user identification number.
	* Parameter organizationID is organization identification number.
	* Parameter rootgroupID is root group identification number.
	*
	* @param params the params
	* @return cmsGroupID = [0], fileID = [1]
	* @throws SQLException the SQL exception
	*/
	List getAllContentByGroupIdForAuth(Map params) throws SQLException;

	/**
	* Get the deep level of the selected group tree.
	*
	* @param table the table
	* @return the max depth
	* @throws SQLException the SQL exception
	*/
	Long getMaxDepth(@Param("table") String table) throws SQLException;
	
	/**
	* Get default group content.
	*
	* @param table the table
	* @param creatorId the creator id
	* @param organizationId the organization id
	* @param sortType the sort type
	* @param skipId the skip id
	* @return Content List = [0,1,2,3]
	* @throws SQLException the SQL exception
	*/
	List<Group> getDefaultContentGroup(@Param("table") String table, @Param("creatorId") String creatorId,
			@Param("organizationId") Long organizationId, @Param("sortType") String sortType, 
			@Param("skipId") String skipId
	)
			throws SQLException;

	/**
	* Get group list with random specific depth.
	*
	* @param table the table
	* @param depth the depth
	* @param creatorId the creator id
	* @param organizationId the organization id
	* @param sortType the sort type
	* @param skipId the skip id
	* @return groupList = [0, 1, 2, 3]
	* @throws SQLException the SQL exception
	*/
	List<Group> getSpecificDepthUserGroupList(@Param("table") String table, @Param("depth") int depth,
			@Param("creatorId") String creatorId, @Param("organizationId") Long organizationId, @Param("sortType") String sortType,
			@Param("skipId") String skipId
	)
			throws SQLException;

	/**
	* Update VWL version of content.
	* Param ContentID is content identification number.
	*
	* @param contentId the content id
	* @param vwlVersion the vwl version
	* @return change = [0]
	* @throws SQLException the SQL exception
	*/
	int updateVwlVersion(@Param("contentId") String contentId,
			@Param("vwlVersion") int vwlVersion) throws SQLException;
	
	/**
	* Get list of active content with user.
	*
	* @param params the params
	* @return  result[0]
	* @throws SQLException the SQL exception
	*/
	List<Content> getAllContentListByUser(Map<String, Object> params)
			throws SQLException;

	/**
	* Get active content list with content type.
	*
	* @param params the params
	* @return list of LFD info = [0,1,2,3]
	* @throws SQLException the SQL exception
	*/
	List<Content> getAllContentListByType(Map<String, Object> params)
			throws SQLException;

	/**
	* Update LFD to Content info.
	*
	* @param contentId the content id
	* @param isTemplate the is template
	* @param pageCount the page count
	* @return change = [0]
	* @throws SQLException the SQL exception
	*/
	int updateDatalinkLFDToContentInfo(@Param("contentId") String contentId,
			@Param("isTemplate") String isTemplate,
			@Param("pageCount") long pageCount) throws SQLException;

	/**
	* Update LFD to PageCount of map.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @param pageCount the page count
	* @return change = [0]
	* @throws SQLException the SQL exception
	*/
	int updateDatalinkLFDToPageCount(@Param("contentId") String contentId,
			@Param("versionId") long versionId,
			@Param("pageCount") long pageCount) throws SQLException;

	
	/**
	 * A raw List with no filter, so it returns every FTP content setting.
	 */
	List getFtpContentSettingList() throws SQLException;
	
	/**
	 * Returns the FTP settings for one content as a raw List.
	 */
	List getFtpContentSettingByContentId(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	 * Returns null when no file has that ID.
	 */
	ContentFile getContentFileInfoByFileId(@Param("fileId") String fileId)
			throws SQLException;
	
	/**
	 * A raw List of file rows for the content.
	 */
	List getFileListByContentId(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	 * Returns a single Content, so the statement must yield at most one row per name.
	 */
	Content getContentInfoByContentName(
			@Param("contentName") String contentName) throws SQLException;
	
	/**
	 * Returns every version number stored for the content.
	 */
	List<Long> getVersionInfoByContentId(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	 * Sets the main file ID of one specific version. It returns void, so no row count is reported.
	 */
	void updateContentVersionInfoWithFileId(
			@Param("contentId") String contentId,
			@Param("mainFileId") String mainFileId, @Param("version") long version)
			throws SQLException;
	
	/**
	 * A raw List with no filter, so it returns every CIFS content setting.
	 */
	List getCifsContentSettingList() throws SQLException;
	
	/**
	 * Returns the CIFS settings for one content.
	 */
	List getCifsContentSettingByContentId(@Param("contentId") String contentId)
			throws SQLException;
	
	/**
	 * Returns the URL settings for one content.
	 */
	List getUrlContentSettingByContentId(@Param("contentId") String contentId)
			throws SQLException;

	/**
	 * Gets the ads content setting by content id.
	 *
	 * @param contentId the content id
	 * @return the ads content setting by content id
	 * @throws SQLException the SQL exception
	 */
	List getAdsContentSettingByContentId(@Param("contentId") String contentId)
			throws SQLException;

	/**
	 * Update AdsSetting.
	 * @param contentId the content id
	 * @param isDeleted
	 * @throws SQLException
	 */
	void updateAdsSettingAsDeleted(@Param("contentId") String contentId, @Param("isDeleted") String isDeleted)
			throws SQLException;

	/**
	 * Update AdsSetting.
	 * @param contentId
	 * @param contentName
	 * @throws SQLException
	 */
	void updateAdsSettingContentName(@Param("contentId") String contentId, @Param("contentName") String contentName)
			throws SQLException;

	/**
	 * Add ftp information in each column.
	 * @param map
	 * @return counted = [0]
	 * @throws SQLException the SQL exception
	 */
	int addFtpSetting(Map<String, Object> map) throws SQLException;
	
	/**
	 * Add cifs information in each column.
	 *
	 * @param map the map
	 * @return counted = [0]
	 * @throws SQLException the SQL exception
	 */
	int addCifsSetting(Map<String, Object> map) throws SQLException;

	/**
	 * Add url information in each column.
	 *
	 * @param map the map
	 * @return counted = [0]
	 * @throws SQLException the SQL exception
	 */
	int addUrlSetting(Map<String, Object> map) throws SQLException;

	/**
	 * Update url information in each column.
	 *
	 * @param param the param
	 * @return counted = [0]
	 * @throws SQLException the SQL exception
	 */
	int updateUrlSetting(Map<String, Object> param) throws SQLException;

	/**
	 * Update FTP Setting.
	 * @param contentId the content id
	 * @param isDeleted
	 * @throws SQLException
	 */
	void updateFtpSettingAsDeleted(@Param("contentId") String contentId, @Param("isDeleted") String isDeleted)
			throws SQLException;

	/**
	 * Update Cifs Setting
	 * @param contentId the content id
	 * @param isDeleted
	 * @throws SQLException
	 */
	void updateCifsSettingAsDeleted(@Param("contentId") String contentId, @Param("isDeleted") String isDeleted)
			throws SQLException;

	/**
	 * Update url Setting.
	 * @param contentId the content id
	 * @param isDeleted
	 * @throws SQLException
	 */
	void updateUrlSettingAsDeleted(@Param("contentId") String contentId, @Param("isDeleted") String isDeleted)
			throws SQLException;

	/**
	 * The keys of the map are used directly as statement parameters.
	 */
	List<String> getCodeFile(Map<String, Object> param)
			throws SQLException;
	
	/**
	* Get Content List with file ID.
	*
	* @param mainFileId the main file id
	* @return contentID = [0]
	* @throws SQLException the SQL exception
	*/
	List<Map> getContentIdListByContentFileId(
			@Param("mainFileId") String mainFileId) throws SQLException;

	
	
	/**
	* Get count of existing content matched content ID, user ID and organization ID.
	* It is used when checking the state for content ID mapping to set version active.
	*
	* @param contentId the content id
	* @param creatorId the creator id
	* @param organizationId the organization id
	* @return using cnt = [0] Or not cnt
	* @throws SQLException the SQL exception
	*/
	int countContentForCidMappingOfUploader(
			@Param("contentId") String contentId,
			@Param("creatorId") String creatorId,
			@Param("organizationId") Long organizationId) throws SQLException;
	
	/**
	* Get information of deleted content.
	* Check whether Plylist using LFD version is deleted or not.
	*
	* @param contentId the content id
	* @return guide change context = []
	* @throws SQLException the SQL exception
	*/
	String getDeletedContentByContentId(@Param("contentId") String contentId) throws SQLException;
	
	/**
	* Add temp table for map.
	*
	* @param param the param
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int addMapTemplateContent(Map<String, Object> param) throws SQLException;
	
	/**
	* Get LFD ID in relation between IPUT Data content ID and LFD ID.
	*
	* @param dlkContentId the dlk content id
	* @param constant the constant
	* @return fellow contentID = [0]
	* @throws SQLException the SQL exception
	*/
	String getLfdContentIdByDlkContentId(
			@Param("dlkContentId") String dlkContentId,
			@Param("constant") String constant) throws SQLException;

	/**
	* Get information of DlkContentId.
	*
	* @param dlkContentId the dlk content id
	* @param versionId the version id
	* @param constant the constant
	* @return contentID = [0]
	* @throws SQLException the SQL exception
	*/
	List getContentIdListByDlkContentId(
			@Param("dlkContentId") String dlkContentId,
			@Param("versionId") long versionId,
			@Param("constant") String constant) throws SQLException;
	
	/**
	* Get count of map infommation of template content.
	*
	* @param contentId the content id
	* @param constant the constant
	* @return counted = [0]
	* @throws SQLException the SQL exception
	*/
	int countExistTempateContentMapping(
			@Param("contentId") String contentId,
			@Param("constant") String constant) throws SQLException;
	
	/**
	* Update state of whether template is used or not.
	*
	* @param lfdContentId the lfd content id
	* @param usedTemplate the used template
	* @return change = [0]
	* @throws SQLException the SQL exception
	*/
	int updateUsedTemplateByContentId(
			@Param("lfdContentId") String lfdContentId,
			@Param("usedTemplate") String usedTemplate) throws SQLException;
		
	/**
	* Get template content with file name.
	*
	* @param fileName the file name
	* @param creatorId the creator id
	* @return fileID = [0]
	* @throws SQLException the SQL exception
	*/
	String getContentIdByTemplateThumbnailFileId(
			@Param("fileName") String fileName,
			@Param("creatorId") String creatorId) throws SQLException;

	/**
	 * Mark content as template.
	 *
	 * @param contentId  content id
	 * @param creatorId  id of creator
	 */
	void updateAsTemplateByContentId(
			@Param("contentId") String contentId,
			@Param("creatorId") String creatorId) throws SQLException;

	/**
	 * isTemplate is a String flag, applied to one version only.
	 */
	int updateAsTemplateByContentIdAndVersionId(
			@Param("contentId") String contentId,
			@Param("isTemplate") String isTemplate,
			@Param("versionId") Long versionId) throws SQLException;
	
	/**
	* Get information of ID list of FTP user with content identification number.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return userID = [0]
	* @throws SQLException the SQL exception
	*/
	List<String> getFtpUserIdByContentId(
			@Param("contentId") String contentId) throws SQLException;
	
	/**
	* Get information of IP list of FTP user with content identification number.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return url = [0]
	* @throws SQLException the SQL exception
	*/
	List<String> getFtpIpByContentId(
			@Param("contentId") String contentId) throws SQLException;
	
	/**
	* Get information of path list of FTP user with content identification number.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return path = [0]
	* @throws SQLException the SQL exception
	*/
	List<String> getFtpPathByContentId(
			@Param("contentId") String contentId) throws SQLException;
	
	/**
	* Get information of ID list of CIFS user with content identification number.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return userID = [0]
	* @throws SQLException the SQL exception
	*/
	List<String> getCifsUserIdByContentId(
			@Param("contentId") String contentId) throws SQLException;
	
	/**
	* Get information of IP list of CIFS user with content identification number.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return url = [0]
	* @throws SQLException the SQL exception
	*/
	List<String> getCifsIpByContentId(
			@Param("contentId") String contentId) throws SQLException;
	
	/**
	* Get information of path list of CIFS user with content identification number.
	* Parameter contentID is content identification number.
	*
	* @param contentId the content id
	* @return path = [0]
	* @throws SQLException the SQL exception
	*/
	List<String> getCifsPathByContentId(
			@Param("contentId") String contentId) throws SQLException;
	
	/**
	* Update information of version.
	*
	* @param contentSize the content size
	* @param contentId the content id
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int updateContentVersionInfoByContentId(
			@Param("totalSize") Long contentSize,
			@Param("contentId") String contentId) throws SQLException;
	
	/**
	* Update FTP setting data.
	*
	* @param param the param
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int updateFtpSettingByContentId(Map<String, Object> param)
			throws SQLException;
	
	/**
	* Update CIFS setting data.
	*
	* @param param the param
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int updateCifsSettingByContentId(Map<String, Object> param)
			throws SQLException;
	
	/**
	* Delete File only exists file information.
	*
	* @param fileId the file id
	* @return delete cnt = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteFileByFileNameByContentId(
			@Param("fileId") String fileId) throws SQLException;

	/**
	* Just delete map connection infors only for option 'puick clean up'.
	*
	* @param contentId the content id
	* @param fileId the file id
	* @return deleted mount of content File = [0]
	* @throws SQLException the SQL exception
	*/
	int deleteMapContentFile(@Param("contentId") String contentId, @Param("fileId") String fileId) throws SQLException;

	/**
	* Get information of file name list for dupliacated filename case from multiple sources like FTP, CIFS.
	*
	* @param contentId the content id
	* @param fileName the file name
	* @return fileID = [0]
	* @throws SQLException the SQL exception
	*/
	List<String> selectForDeleteFileByFileNameByContentId(@Param("contentId") String contentId,
		@Param("fileName") String fileName
	) throws SQLException;

	/**
	* Get information of content using Template.
	* Parameter templateID is template identification number.
	* Parameter contentType is content type.
	*
	* @param templateId the template id
	* @param contentType the content type
	* @return contentID = [0]
	* @throws SQLException the SQL exception
	*/
	List getContentByTemplateId(@Param("templateId") String templateId, @Param("contentType") String contentType)
			throws SQLException;

	/**
	 * Get id of dlk containing element.
	 *
	 * @param contentId  identifier of content
	 * @param contentType  content type
	 * @return  list of dlk content id
	 */
	List getDlkContentsIncludedElementContentId(@Param("contentId") String contentId, @Param("contentType") String contentType)
			throws SQLException;

	/**
	* Add template element.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @param temp the temp
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int addTemplateElement(@Param("contentId") String contentId, @Param("versionId") long versionId,
			@Param("temp") TemplateElement temp) throws SQLException;

	/**
	* Add display size of template.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @param displayWidth the display width
	* @param displayHeight the display height
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int addTemplateDisplaySize(@Param("contentId") String contentId, @Param("versionId") long versionId,
			@Param("displayWidth") float displayWidth, @Param("displayHeight") float displayHeight) throws SQLException;

	/**
	* Get display size of template.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return display data = [display]
	* @throws SQLException the SQL exception
	*/
	TemplateDisplay getTemplateDisplaySize(@Param("contentId") String contentId, @Param("versionId") long versionId)
			throws SQLException;

	/**
	* Get information of template element list.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return template element list = [element1, element2, element3]
	* @throws SQLException the SQL exception
	*/
	List<TemplateElement> getTemplateElementList(@Param("contentId") String contentId, @Param("versionId") long versionId)
			throws SQLException;

	/**
	* Get information of template element list.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return dataElementData = [TemplateElementData]
	* @throws SQLException the SQL exception
	*/
	List<TemplateElementData> getTemplateElementDataList(
			@Param("contentId") String contentId, @Param("versionId") long versionId)
			throws SQLException;

	/**
	* Add data of template element.
	*
	* @param lftContentId the lft content id
	* @param lftVersionId the lft version id
	* @param dlkContentId the dlk content id
	* @param dlkVersionId the dlk version id
	* @param temp the temp
	* @return success = [0]
	* @throws SQLException the SQL exception
	*/
	int addTemplateElementData(@Param("lftContentId") String lftContentId, @Param("lftVersionId") long lftVersionId,
			@Param("dlkContentId") String dlkContentId, @Param("dlkVersionId") long dlkVersionId,
			@Param("temp") TemplateElementData temp) throws SQLException;

	/**
	* Update information of template parsing status.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return update = [0]
	* @throws SQLException the SQL exception
	*/
	int setTemplateContentParsed(@Param("contentId") String contentId, @Param("versionId") long versionId)
			throws SQLException;

	/**
	* Update of size of file.
	*
	* @param fileId the file id
	* @param fileSize the file size
	* @return update = [0]
	* @throws SQLException the SQL exception
	*/
	int setContentFileSize(@Param("fileId") String fileId, @Param("fileSize") long fileSize) throws SQLException;

	/**
	* Update of capacity size of content.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @param totalSize the total size
	* @return update = [0]
	* @throws SQLException the SQL exception
	*/
	int setContentTotalSize(@Param("contentId") String contentId, @Param("versionId") long versionId,
			@Param("totalSize") long totalSize) throws SQLException;
	
	/**
	* Check whether parsing has been ended of template content.
	*
	* @param contentId the content id
	* @return available / clean = [0]
	* @throws SQLException the SQL exception
	*/
	int getContentParsingState(@Param("contentId") String contentId) throws SQLException;
	
	/**
	* Get list of element of contents using template.
	*
	* @param dlkContentId the dlk content id
	* @param dlkVersionId the dlk version id
	* @return list of template = [0]
	* @throws SQLException the SQL exception
	*/
	List getAllTemplateElementDataList(@Param("dlkContentId") String dlkContentId, @Param("dlkVersionId") long dlkVersionId)
			throws SQLException;

	/**
	 * Update thumbnailID
	 *
	 * @param templateContentId  template content id
	 * @param versionId
	 * @param contentId  content id
	 */
	void updateThumbnailIdOfDlkByContentId(
			@Param("templateContentId") String templateContentId,
			@Param("versionId") int versionId,
			@Param("contentId") String contentId)
			throws SQLException;

	/**
	 * Get informations of content from main tempate.
	 *
	 * @param templateContentId  id of template content
	 * @return
	 * @throws SQLException  exception
	 */
	List getDlkContentIdByTemplateId(
			@Param("templateContentId") String templateContentId)
			throws SQLException;

	/**
	* Get list of file ID.
	*
	* @param contentId the content id
	* @param versionId the version id
	* @return fileId = [0]
	* @throws SQLException the SQL exception
	*/
	List<String> getFileInfoByContentIdVersionId(
			@Param("contentId") String contentId,
			@Param("versionId") int versionId) throws SQLException;

	/**
	 * Return Version of Get Active Data.
	 *
	 * @param contentId  content id
	 * @return  version id
	 */
	List<String> getActiveVersionByContentId(
			@Param("contentId") String contentId) throws SQLException;

	/**
	 * Return Mediatype of Get Content.
	 *
	 * @param contentId  content id
	 * @return media type
	 */
	List<String> getMediaTypeByContentId(
			@Param("contentId") String contentId) throws SQLException;

	/**
	 * Update HashCode Value.
	 *
	 * @param dlkMainFileId  id of file
	 * @param fileSize  size
	 * @param hashCode  hash code
	 */
	void updateHashCodeByMainFileId(
			@Param("dlkMainFileId") String dlkMainFileId,
			@Param("fileSize") long fileSize,
			@Param("hashCode") String hashCode)
			throws SQLException;


	/**
	 * Update Version Value.
	 *
	 * @param version  version id
	 * @param mainFileId  id of Main File
	 * @param contentId  content id
	 */
	void updateVersionAndMainFileIdInContentVersionInfo(
			@Param("version") long version,
			@Param("mainFileId") String mainFileId,
			@Param("contentId") String contentId)
			throws SQLException;

	/**
	 * Return Password of FTP.
	 *
	 * @param contentId  content id
	 * @return ftp password
	 */
	List<String> getFtpPasswordByContentId(
			@Param("contentId") String contentId) throws SQLException;

	/**
	 * Return Password of CIFS.
	 *
	 * @param contentId  content id
	 * @return cifs password
	 */
	List<String> getCifsPasswordByContentId(
			@Param("contentId") String contentId) throws SQLException;

	/**
	 * Return id of LFD Data.
	 *
	 * @param contentId  content id
	 * @return LFDId
	 */
	List getDlkContentIdByIputDataContentId(
			@Param("iputDataContentId") String contentId) throws SQLException;

	/**
	 * Get Creator Data.
	 *
	 * @param contentId  content id
	 * @return creator id
	 */
	List<String> getCreatorIdByContentId(
			@Param("contentId") String contentId) throws SQLException;

	/**
	 * Get Boolean status of FTP thread.
	 *
	 * @param contentId  identifier of content
	 */
	List<String> getIsReadyForNextFtpThread(
			@Param("contentId") String contentId) throws SQLException;

	/**
	 * Set Ftp Isready.
	 *
	 * @param contentId  identifier of content
	 */
	void setIsReadyForNextFtpThread(@Param("isReady") String isReady,
			@Param("contentId") String contentId) throws SQLException;

	/**
	 * Get Boolean status of CIFS thread.
	 *
	 * @param contentId  identifier of content
	 */
	List<String> getIsReadyForNextCifsThread(
			@Param("contentId") String contentId) throws SQLException;

	/**
	* Set Cifs Isready.
	*/
	void setIsReadyForNextCifsThread(@Param("isReady") String isReady,
			@Param("contentId") String contentId) throws SQLException;

	/**
	* Get information of temporary content.
	*
	* @return List = [0]
	* @throws SQLException the SQL exception
	*/
	List<Content> getTempContentList() throws SQLException;
	
	/**
	* Delete content.
	*
	* @param contentId the content id
	* @return status
	* @throws SQLException the SQL exception
	*/
	int deleteTempContentCompletely(@Param("contentId") String contentId)
			throws SQLException;

	/**
	* Clean up of lock data of content.
	*
	* @return status = [0]
	* @throws SQLException the SQL exception
	*/
	int setContentContentUnlock() throws SQLException;

	/**
	* Clean up of lock data of playlist.
	*
	* @return status = [0]
	* @throws SQLException the SQL exception
	*/
	int setPlaylistContentUnlock() throws SQLException;

	/**
	* Unlock of content data.
	*
	* @param contentId the content id
	* @param sessionId the session id
	* @return Status = [0]
	* @throws SQLException the SQL exception
	*/
	int setContentUnlock(@Param("contentId") String contentId, @Param("sessionId") String sessionId)
			throws SQLException;

	/**
	* Update active status of content.
	*
	* @param ContentId the content id
	* @param activeStatus the active status
	* @throws SQLException the SQL exception
	*/
	void setIsActive(@Param("contentId") String ContentId,
			@Param("isActive") String activeStatus) throws SQLException;
		
	/**
	* Update approval status of content.
	*
	* @param ContentId the content id
	* @param approvalStatus the approval status
	* @param approvalOpinion the approval opinion
	* @throws SQLException the SQL exception
	*/
	void setApprovalStatus(@Param("contentId") String ContentId,
			@Param("approvalStatus") String approvalStatus, @Param("approvalOpinion") String approvalOpinion)
			throws SQLException;

	/**
	* Update VersionUp of TemplateElementData.
	*
	* @param newDlkVersionId the new dlk version id
	* @param dlkContentId the dlk content id
	* @param dlkVersionId the dlk version id
	* @return data change = [0]
	* @throws SQLException the SQL exception
	*/
	int setTemplateElementDataVersionUp(@Param("newDlkVersionId") Long newDlkVersionId, @Param("dlkContentId") String dlkContentId,
			@Param("dlkVersionId") Long dlkVersionId
	) throws SQLException;

	/**
	* Update VersionUp of map.
	*
	* @param contentId the content id
	* @param newVersionId the new version id
	* @param versionId the version id
	* @return data change = [0]
	* @throws SQLException the SQL exception
	*/
	int setMappingDlkContentVersionUp(
			@Param("contentId") String contentId,
			@Param("newVersionId") Long newVersionId,
			@Param("versionId") Long versionId) throws SQLException;
	
	/**
	* Get mediatype with devicetype.
	*
	* @param deviceType the device type
	* @return data change = [0]
	* @throws SQLException the SQL exception
	*/
	List getMediaTypeByDeviceType(
			@Param("deviceType") String deviceType) throws SQLException;
	
	/**
	* Get Info of all DeviceType.
	*
	* @return data change = [0]
	* @throws SQLException the SQL exception
	*/
	List getAllDeviceType() throws SQLException;

	/**
	 * Check mediatype in device type.
	 *
	 * @param deviceType  device type
	 * @param deviceTypeVersion  version of device
	 * @param contentId  content id
	 * @return check result of file type
	 */
	List<String> checkFileTypeByDeviceTypeAndContendID(
			@Param("deviceType") String deviceType,
			@Param("deviceTypeVersion") float deviceTypeVersion,
			@Param("contentId") String contentId) throws SQLException;

	/**
	 * This method set activeFlag of MI_CMS_INFO_AMS_LASTMEMORY in DELETE/INSERT/UPDATE method.
	 * we do not incldue update method in pervios this method assume that it must be a empty table for the specific contentID
	 * because AMS DO ONLY this way in each operation.
	 * Set Active Memory of AMS.
	 */
	int setAMSLastMemory(@Param("gender") String gender, @Param("age") String age, @Param("contentId") String contentId)
			throws SQLException;

	/**
	 * Get Active Memory of AMS.
	 *
	 * @param contentId  content id
	 * @return result set
	 */
	List<Map> getAMSLastMemory(
			@Param("contentId") String contentId)
			throws SQLException;

	/**
	 * Check ContentDelete.
	 *
	 * @param contentId  content id
	 * @return information of deleted content
	 */
	List<String> isDelete(String contentId) throws SQLException;

	/**
	 * The key is "fileID", in capitals, matching the other file-size helpers below. The return
	 * value is the number of rows updated.
	 */
	int update_UpdateFileSize(
			@Param("fileSize") Long fileSize,
			@Param("fileID") String fileID)
			throws SQLException;

	/**
	 * A void return, so the updated row count is discarded. A total size of null is passed through
	 * to the statement unchanged.
	 */
	void update2_UpdateFileSize(
			@Param("totalSize") Long totalSize,
			@Param("fileID") String fileID)
			throws SQLException;

	/**
	 * A boxed Long, so null comes back when no row matches the file ID, rather than an exception.
	 */
	Long getTotalSize(@Param("fileID") String fileID)
			throws SQLException;

	/**
	 * Binds "fileID" in capitals. Returns null when there is no matching file.
	 */
	String getFilePath(@Param("fileID") String fileID)
			throws SQLException;

	/**
	 * The keys here are "contentID" and "versionID", in capitals, unlike the camel-case
	 * "contentId"/"versionId" used elsewhere in this mapper. The statement must use these exact
	 * spellings.
	 */
	int setContentActive(@Param("contentID") String contentID,
			@Param("versionID") Long versionID) throws SQLException;

	/**
	 * Snake-case keys "device_type_version" and "content_id" must match the statement. The version
	 * is bound as a float.
	 */
	int setDeviceTypeVersionByMediaType(@Param("device_type_version") float device_type_version,
			@Param("content_id") String content_id) throws SQLException;

	/**
	 * Get root group ID of group.
	 *
	 * @param group_id  id of group
	 * @return root group id
	 */
	Long getRoot_GroupId(@Param("groupId") long group_id)
			throws SQLException;

	/**
	 * Keys are "contentId" and "version" (not "versionId"). The return value is the number of
	 * version rows updated.
	 */
	int updateContentVersionInfoWithFileIdContentIdVersion(
			@Param("contentId") String contentId, @Param("version") long version
	) throws SQLException;

	/**
	 * Returns null if the content has no main file row. Callers must check for null before using
	 * the ID.
	 */
	String getMainFileIdFromContentId(@Param("contentId") String contentId) throws SQLException;

	/**
	 * Update model count information of VWL content.
	 *
	 * @param modelCountInfo  model count information
	 * @param contentId  id of content
	 * @return update count
	 */
	int updateVwlModelCountInfo(@Param("modelCountInfo") String modelCountInfo, @Param("content_id") String contentId)
			throws SQLException;

	/**
	 * The key is the snake-case "content_id", the same key updateVwlModelCountInfo writes to.
	 */
	String getModelCountInfo(@Param("content_id") String contentId)
			throws SQLException;

	/**
	 * Binds only "content_id". The count of updated rows shows whether any content matched.
	 */
	int updateMultiVWL(
			@Param("content_id") String contentId)
			throws SQLException;

	/**
	 * The parameter key keeps its spelling "deivce_group_id". The mapped statement must use
	 * exactly this key, so correcting the spelling on only one side leaves the value unbound.
	 */
	int addMapVwlDevice(@Param("content_id") String content_id,
			@Param("deivce_group_id") Long deivce_group_id) throws SQLException;

	/**
	 * Get Mapping Value of VWL Device.
	 *
	 * @param content_id  id of content,
	 * @return file info
	 */
	Map getMappingDevicesFilePath(@Param("content_id") String content_id)
			throws SQLException;

	/**
	 * The key is "contentID", not the "content_id" used by the neighbouring VWL methods. The
	 * statement must match this spelling.
	 */
	Map getMappingDeviceInformation(@Param("contentID") String content_id) throws SQLException;

	/**
	 * Get Contents Information with device type.
	 *
	 * @param deviceType  type of device
	 * @param deviceTypeVersion  version of device type
	 * @return List
	 */
	List<Map> getMediaTypeByDeviceTypeAndVersion(@Param("deviceType") String deviceType, @Param("deviceTypeVersion") Float deviceTypeVersion)
			throws SQLException;

	/**
	 * deviceTypeVersion is a boxed Float, so a null version is passed through to the statement
	 * unchanged.
	 */
	List<String> getFileTypeByDeviceTypeAndVersion(@Param("deviceType") String deviceType, @Param("deviceTypeVersion") Float deviceTypeVersion)
			throws SQLException;

	/**
	 * Snake-case key "content_id", consistent with the other multi-VWL lookups.
	 */
	List<Map> getDeviceGroupListByMultiVwlContentId(@Param("content_id") String content_id) throws SQLException;

	/**
	 * Get Priority of VWL.
	 *
	 * @param content_id  id of content,
	 * @return map
	 */
	Map getContentPriority(@Param("content_id") String content_id)
			throws SQLException;

	/**
	 * Get contentID and fileID.
	 *
	 * @param mainFileID  id of main file,
	 * @param contentID  id of content
	 * @return list
	 */
	List<Map> getContentIdListByFileAndContentIds(@Param("mainFileId") String mainFileID, @Param("content_id") String contentID)
			throws SQLException;

	/**
	 * while delete main file check only mainFileId is used.
	 * * @return boolean true or false
	 *
	 * @param mainFileID  content File,
	 * @param versionID  version id of content
	 */
	boolean isUsedAfterVersion(@Param("mainFileId") String mainFileID,
			@Param("versionId") long versionID) throws SQLException;

	/**
	 * while delete thumbnail file check only thumbailfileId is used in other maps.
	 *
	 * @param fileID  content File,
	 * @param version  version id of content
	 */
	int isUsedThumbAfterVersion(@Param("thumbFileId") String fileID,
			@Param("versionId") long version) throws SQLException;

	/**
	 * The version is a primitive long, so callers must always supply a concrete version and cannot
	 * pass null.
	 */
	List getFileListByContentIdAndVersion(
			@Param("contentId") String contentId, @Param("versionId") long version)
			throws SQLException;

	/**
	 * set Deletelock.
	 *
	 * @param fileID  content File ID,
	 * @param deleteLock  delete lock
	 */
	void setDeleteLock(@Param("fileID") String fileID, @Param("deleteLock") String deleteLock) throws SQLException;

	/**
	 * Reads the value written by setDeleteLock under the same "fileID" key. Returns null when no
	 * file row matches.
	 */
	String getDeleteLock(@Param("fileID") String fileID) throws SQLException;

	/**
	 * Besides SQLException, this declares ConfigException and a plain Exception, so callers must
	 * catch the general Exception. It moves rows from oldVersionId to newVersionId.
	 */
	int setVersionId(
			@Param("contentId") String contentId, @Param("oldVersionId") long oldVersionId, @Param("newVersionId") long newVersionId
	) throws SQLException, ConfigException, Exception;

	/**
	 * A void return, so callers cannot tell from the result whether any DLK row was removed.
	 */
	void deleteContentFromDLK(@Param("contentId") String contentId) throws SQLException;

	/**
	 * A raw List, so the element type is whatever the mapped result type produces. Callers cast
	 * the elements themselves.
	 */
	List getPlaylistInfoUsingContent(@Param("contentId") String contentId) throws SQLException;

	void deleteContentIdFromDlkContentIdMap(String contentId) throws SQLException;

	/**
	 * The return type is a primitive long. If the query finds no row, MyBatis cannot return null
	 * and throws, so this suits only content that already has a DLK version.
	 */
	long getLastestDlkVersionId(@Param("contentId") String contentId) throws SQLException;

	/**
	 * Get Data Version.
	 *
	 * @param contentId  identifier of content
	 * @return  version of DLK
	 */
	long getLastestDlkDataVersionId(@Param("contentId") String contentId)
			throws SQLException;

	/**
	 * delete Old Version Content from CMS DB.
	 *
	 * @param contentId identifier of content
	 * @param maxVersionId to verify alive
	 */
	long deleteOldVersionContent(@Param("contentId") String contentId, @Param("maxVersionId") long maxVersionId) throws SQLException;

	/**
	 * The same raw-List shape as getPlaylistInfoUsingContent, but for lite playlists.
	 */
	List getLitePlaylistInfoUsingContent(@Param("contentId") String contentId) throws SQLException;

	/**
	 * Declares a plain Exception rather than SQLException. Returns a count, where zero means the
	 * content/version/file mapping row does not exist.
	 */
	int isExistMapVersionfile(
			@Param("contentId") String contentId, @Param("versionId") long versionId, @Param("fileId") String fileId
	) throws Exception;

	/**
	 * The version is a primitive long, so a specific version must always be given.
	 */
	List getContentInfoByContentIdAndVersion(
			@Param("contentId") String contentId, @Param("versionId") long versionId
	) throws SQLException;

	/**
	 * check count about contents belongs organization.
	 * @param organizationId
	 * @return Integer
	 * @throws SQLException
	 */
	int getUsedContentCount(@Param("organizationId") long organizationId) throws SQLException;

	/**
	 * Both getUnapprovedContentCnt overloads resolve to the same mapped statement id, because
	 * MyBatis keys statements by method name only. That one statement must therefore work with and
	 * without an organizationId parameter.
	 */
	int getUnapprovedContentCnt(@Param("organizationId") long organizationId) throws SQLException;

	/**
	 * This overload passes no parameter to the same statement that the organization-scoped
	 * overload uses. If the statement needs organizationId, that name has no value here.
	 */
	int getUnapprovedContentCnt() throws SQLException;

	/**
	 * Returns null when the content has no active version or no matching ID.
	 */
	String getContentActiveVerVwtId(
			@Param("contentId") String contentId
	) throws SQLException;

	/**
	 * Tag values travel as a String array under "tagList". The all-tags mode is bound as
	 * "tagInputType", not under the Java name isAllTag.
	 */
	List<Map<String, String>> getcontentIdfromTag(
			@Param("tagList") String[] tagList,
			@Param("tagInputType") String isAllTag
	) throws SQLException;

	/**
	 * Category values are passed as a String array under "categoryList".
	 */
	List<Map<String, String>> getcontentIdfromCategory(
			@Param("categoryList") String[] categoryList
	) throws SQLException;

	/**
	 * Combines the category and tag filters. isAllTag is bound as "tagInputType", as in
	 * getcontentIdfromTag.
	 */
	List<Map<String, String>> getCategorywithTagFilter(
			@Param("categoryList") String[] categoryList,
			@Param("tagList") String[] tagList,
			@Param("tagInputType") String isAllTag
	) throws SQLException;

	/**
	 * Looks up content with thumbnails by a single tag ID.
	 */
	List<Map> getContentListWithThumbnailFromTagId(
			@Param("tagId") long tagId
	) throws SQLException;

	/**
	 * The Java parameter pid is bound under "tagId". The statement sees no "pid" key.
	 */
	List<Map> getContentListWithThumbnailFromTagBoolean(
			@Param("tagId") long pid, @Param("tagConditionId") long tagConditionId
	) throws SQLException;

	/**
	 * The equal, up and down condition arrays are bound separately under their own keys. Each is a
	 * String array, even for numeric tags.
	 */
	List<Map> getContentListWithThumbnailFromTagNumber(
			@Param("tagId") long tagId,
			@Param("tagConditionEqual") String[] tagConditionEqual,
			@Param("tagConditionUp") String[] tagConditionUp,
			@Param("tagConditionDown") String[] tagConditionDown
	) throws SQLException;

	/**
	 * Returns Content entities rather than maps for the given tag ID.
	 */
	List<Content> getTagContentList(
			@Param("tagId") long tagId
	) throws SQLException;

	/**
	 * Returns the tags attached to one content.
	 */
	List<TagEntity> getTagFromContentId(
			@Param("contentId") String contentId
	)
			throws SQLException;

	/**
	 * Get information about Content Approver with Content ID.
	 *
	 * @param contentId Content ID
	 * @return List of User ID
	 * @throws SQLException exception
	 */
	List getContentApproverListByContentId(
			@Param("contentId") String contentId
	)
			throws SQLException;

	/**
	 * Get Content Approver List by User ID.
	 *
	 * @param userId user identification number
	 * @return List of Map : content id
	 * @throws SQLException exception
	 */
	List getContentApproverInfoByUserId(
			@Param("userId") String userId
	)
			throws SQLException;

	/**
	 * Add Content-Approver MapInfo.
	 *
	 * @param contentId Content ID
	 * @param userId    User ID
	 * @return result of operation
	 * @Exception SQLException executing Update Querty
	 */
	int addContentApproverMap(
			@Param("contentId") String contentId, @Param("userId") String userId
	) throws SQLException;

	/**
	 * Delete Content-Approver MapInfo.
	 *
	 * @param contentId Content ID
	 * @param userId    user id
	 * @return result of operation
	 * @Exception SQLException executing delete Query
	 */
	int deleteContentApproverMap(
			@Param("contentId") String contentId, @Param("userId") String userId
	) throws SQLException;

	/**
	 * Delete Content-Approver MapInfo By Content Id.
	 *
	 * @param contentId Content ID
	 * @return result of operation
	 * @Exception SQLException executing delete query
	 */
	int deleteContentApproverMapByContentId(
			@Param("contentId") String contentId
	) throws SQLException;

	/* movie thumbnail */
	/**
	 * Store the relation between main file, thumbnail files.
	 *
	 * @param contentId the contentID
	 * @param mainFileId the ID of main file
	 * @param thumbnailCount the index of thumbnail
	 * @param creatorId the thumbnail mode
	 * @Exception the sql exception
	 */
	boolean setThumbnailMap(
			@Param("contentId") String contentId, @Param("fileId") String mainFileId, @Param("idx") long thumbnailCount
			, @Param("mode") String creatorId
	) throws SQLException;

	/**
	 * "mode" must match the mode value stored by setThumbnailMap, so that the thumbnails written
	 * there are read back.
	 */
	List<Map<String, Object>> getMovieThumbnails(
			@Param("contentId") String contentId, @Param("mode") String mode
	) throws SQLException;

	/**
	 * Deletes all data related including user id.
	 *
	 * @param userId the User ID
	 * @return result of operation.
	 * @Exception the sql exception
	 */
	boolean deleteContentApproverMapByUserId(
			@Param("userId") String userId
	) throws SQLException;

	/**
	 * A raw List of movie thumbnail files for the content.
	 */
	List getThumbMovieFileList(@Param("contentId") String contentId) throws
			SQLException;

	/**
	 * MyBatis maps a boolean return from a delete to "row count greater than zero". False
	 * therefore means nothing was deleted, not that the call failed.
	 */
	boolean deleteThumbMovieMap(
			@Param("contentId") String contentId
	) throws SQLException;

	/**
	 * The snake-case key "main_file_id" must match the statement. Returns null when no thumbnail
	 * is mapped.
	 */
	String getThumbIdByMainFileId(@Param("main_file_id") String mainFileId) throws SQLException;

	// Add for search in TLFDList
	int	getTLFDListCnt (Map params) throws SQLException;
	List<Content> getTLFDListPage (Map params) throws SQLException;
	/**
	 * userManageGroupList is passed as a List under its own key. It may be null or empty,
	 * depending on the caller.
	 */
	List<Group> getTLFDGroupList(
			@Param("creatorId") String creatorId, @Param("organizationId") Long organizationId
			, @Param("userManageGroupList") List<UserGroup> userManageGroupList
	) throws SQLException;
	/**
	 * Like getTLFDGroupList, but limited to the children of groupId.
	 */
	List<Group> getTLFDChildGroupList (
			@Param("groupId") Long groupId, @Param("organizationId") Long organizationId, @Param("creatorId") String creatorId,
			@Param("userManageGroupList") List<UserGroup> userManageGroupList
	) throws SQLException;
	/**
	 * The key is "orgId", not "organizationId" as used elsewhere.
	 */
	List<Long>getTLFDGroupIdsByOrgId(@Param("orgId") long orgId) throws SQLException;
	/**
	 * A boxed Long, so null comes back when the group does not exist.
	 */
	Long getTLFDOrganizationIdByGroupId(@Param("groupId") long groupId) throws SQLException;
	/**
	 * The group ID is a primitive long, so a value must always be supplied.
	 */
	List<Group> getTLFDListByGroupId(@Param("groupId") long groupId) throws SQLException;
	/**
	 * Adds the mapping between a TLFD content and a group. The return value is the inserted row
	 * count.
	 */
	int addMapGroupTLFD(@Param("contentId") String contentId, @Param("groupId") Long groupId) throws SQLException;
	/**
	 * Changes the group of a TLFD content. The return value is the updated row count.
	 */
	int setTLFDGroup(@Param("contentId") String contentId, @Param("groupId") Long groupId) throws SQLException;
	/**
	 * The key is "contentID", not "contentId". The Java parameter name has no effect on binding.
	 */
	Content getTLFDInfo(@Param("contentID") String content_id) throws SQLException;
	/**
	 * The Java name group_id is bound under the key "groupId".
	 */
	Long getTLFDRoot_GroupId(@Param("groupId") long group_id) throws SQLException;
	/**
	 * The caller supplies the group ID instead of letting the database generate one. The parent ID
	 * is bound under "pGroupId".
	 */
	int addTLFDGroup( 	@Param("groupId") Long groupId,
			@Param("groupName") String groupName, @Param("pGroupId") Long parentGroupId,
			@Param("groupDepth") Long groupDepth, @Param("creatorId") String creatorId, @Param("organizationId") Long organizationId
			)throws SQLException;

	/**
	 * Get information related to content type.
	 *
	 * @param contentType the content type
	 * @return LFDContentType = [n]
	 * @throws SQLException the SQL exception
	 */
	List<Map> getSupportedDeviceTypeByContentType(
			@Param("contentType") String contentType
	) throws SQLException;

	/**
	 * The whole Content is bound under "content", so the statement reads its fields as content.*.
	 * The boolean is true when at least one row was updated.
	 */
	boolean updateContentForStartPageRefreshInterval(
			@Param("content") Content content
	) throws SQLException;

	/**
	 * Get number of synchronization play using content.
	 *
	 * @param contentId the content id
	 * @return count
	 * @throws SQLException the SQL exception
	 */
	int numberOfSyncPlayUsingContent(
			@Param("contentId") String contentId
	) throws SQLException;

	/**
	 * The group ID is a primitive long, so a null cannot be passed.
	 */
	List<Group> getAllContentGroups(
			@Param("groupId") long groupId
	) throws SQLException;

	//get Thumbnail by requested fileId
	Content getThumbnailByFileId(
			@Param("fileId") String fileID
	) throws SQLException;
	//get Thumbnail by fileId of thumbnail

	Map getThumbnailByThumbnailFileId(
			@Param("thumbnailFileId") String thumbnailFileId
	) throws SQLException;

	/**
	 * Returns the share folders for a group ID.
	 */
	List<ShareFolder> getShareFolderList(
			@Param("groupId") long groupId
	) throws SQLException;

	/**
	 * Get Polling History of content.
	 *
	 * @param contentId the content id
	 * @return the history = [n]
	 * @throws SQLException the SQL exception
	 */
	List<ContentPollingLog> getContentPollingHistory(
			@Param("contentId") String contentId
	) throws SQLException;

	/**
	 * Returns a count rather than a boolean. A result greater than zero means a default group
	 * exists for this creator and organization.
	 */
	int isExistDefaultGroup(
			@Param("creator_id") String creatorId,
			@Param("organization_id") long organizationId
	) throws SQLException;

	/**
	 * The primitive long return throws when no default group exists, so callers can check
	 * isExistDefaultGroup first. Here organization_id is bound as a String, while
	 * isExistDefaultGroup binds it as a long.
	 */
	long getDefaultContentGroupId(
			@Param("creator_id") String creatorId,
			@Param("organization_id") String organizationId
	) throws SQLException;

	/**
	 * Insert data into POLLING HISTORY TABLE.
	 *
	 * @param map hashMap data
	 * @return success = [0]
	 * @throws SQLException the SQL exception
	 */
	int addPollingInfo(Map<String, Object> map) throws SQLException;

	/**
	 * Insert data into POLLING HISTORY TABLE.
	 *
	 * @param map  HashMap data
	 * @return  success = [0]
	 * @throws  SQLException the SQL exception
	 */
	int addPollingFileInfo(Map<String, Object> map) throws SQLException;

	/**
	 * Delete data from POLLING HISTORY TABLE.
	 *
	 * @param contentId the content id
	 * @return success = [0]
	 * @throws  SQLException the SQL exception
	 */
	int deletePollingInfo(@Param("contentId") String contentId) throws SQLException;

	/**
	 * Delete data from POLLING HISTORY TABLE.
	 *
	 * @param contentId the content id
	 * @return success = [0]
	 * @throws  SQLException the SQL exception
	 */
	int deletePollingFileInfo(@Param("contentId") String contentId) throws SQLException;

	/**
	 * Delete old data from POLLING HISTORY TABLE.
	 *
	 * @param contentId the content id
	 * @return success = [0]
	 * @throws  SQLException the SQL exception
	 */
	int deleteOldPollingInfo(@Param("contentId") String contentId) throws SQLException;

	/**
	 * Delete old data from POLLING HISTORY TABLE.
	 *
	 * @param contentId the content id
	 * @return success = [0]
	 * @throws  SQLException the SQL exception
	 */
	int deleteOldPollingFileInfo(@Param("contentId") String contentId) throws SQLException;

	/**
	 * Get one content by file id.
	 *
	 * @param fileId  one content related to fileid.
	 * @return  content id
	 * @throws SQLException the SQL exception
	 */
	String getOneContentByFileId(@Param("fileId") String fileId) throws SQLException;

	/**
	 * The size is a primitive long, and name and size must both match within the given content.
	 * Returns null when nothing matches.
	 */
	String getFileIdFromContentByFileNameAndSize(
			@Param("contentId") String contentId,
			@Param("fileName") String fileName,
			@Param("fileSize") long fileSize
	) throws SQLException;

	/**
	 * Returns only the CIFS settings currently eligible for polling, unlike
	 * getCifsContentSettingList.
	 */
	List getPollableCifsContentSettingList() throws SQLException;

	/**
	 * Returns only the pollable FTP settings, unlike getFtpContentSettingList.
	 */
	List getPollableFtpContentSettingList() throws SQLException;

	/**
	 * Has no content filter, so every CIFS thread flag receives the same isReady value.
	 */
	void setIsReadyForAllCifsThread(@Param("isReady") String isReady) throws SQLException;

	/**
	 * Has no content filter, so every FTP thread flag receives the same isReady value.
	 */
	void setIsReadyForAllFtpThread(@Param("isReady") String isReady) throws SQLException;

	/**
	 * The organization ID is a boxed Long, so a null is passed through as is.
	 */
	int getCntContentByOrganizationId(
			@Param("organizationId") Long organizationId
	) throws SQLException;

	/**
	 * Moves the group-content mappings of fromUserId within one organization to groupId. It
	 * returns void, so the number of rows moved is not reported.
	 */
	void changeGroupIdOf_MI_CMS_MAP_GROUP_CONTENT(
			@Param("groupId") Long groupId, @Param("fromUserId") String fromUserId, @Param("organizationId") Long organizationId
	) throws SQLException;

	/**
	 * Reassigns creator ownership in the content info table from one user to another. It should be
	 * run together with the version and file variants below so that the three tables agree.
	 */
	void changeCreatorIdOf_MI_CMS_INFO_CONTENT(
			@Param("fromUserId") String fromUserId, @Param("toUserId") String toUserId, @Param("organizationId") Long organizationId
	) throws SQLException;

	/**
	 * Unlike the change* methods, this uses snake-case keys and no organization filter.
	 */
	void updateRulesetGroup(
			@Param("current_creator") String current_creator, @Param("new_creator") String new_creator
	) throws SQLException;

	/**
	 * The version-table step of the creator reassignment.
	 */
	void changeCreatorIdOf_MI_CMS_INFO_CONTENT_VERSION(
			@Param("fromUserId") String fromUserId, @Param("toUserId") String toUserId, @Param("organizationId") Long organizationId
	) throws SQLException;

	/**
	 * The file-table step of the creator reassignment.
	 */
	void changeCreatorIdOf_MI_CMS_INFO_FILE(
			@Param("fromUserId") String fromUserId, @Param("toUserId") String toUserId, @Param("organizationId") Long organizationId
	) throws SQLException;

	/**
	 * The return value is the number of groups removed for that creator.
	 */
	int deleteGroupByCreatorId(
			@Param("creatorId") String creatorId
	) throws SQLException;

	/**
	 * The primitive long return type relies on a count query, which always yields one row.
	 */
	long getCntAllContents(
			@Param("creatorId") String creatorId, @Param("organizationId") Long organizationId
	) throws SQLException;

	// Extracts the play time value by using DLK-LFD mapping.
	String getPlayTimeOfLftByDlk(@Param("contentId") String contentId) throws SQLException;
	/**
	 * The boolean is true when at least one row was updated.
	 */
	boolean setContentPlayTime (
			@Param("contentId") String contentId, @Param("playTime") String playTime
	) throws SQLException;

	/**
	 * The expiration date is passed as a String, so its format must match what
	 * getExpiredContentList compares against.
	 */
	boolean setExpirationDate(@Param("contentId") String contentId
			, @Param("expirationDate") String expirationDate) throws SQLException;

	/**
	 * curDate is a String. It is compared in the same format as the value stored by
	 * setExpirationDate.
	 */
	List getExpiredContentList(@Param("curDate") String curDate) throws SQLException;

	/**
	 * Returns a count for one content/approver pair. A result greater than zero means the mapping
	 * already exists.
	 */
	int countContentApproverMap(@Param("contentId") String contentId, @Param("userId") String userId)
			throws SQLException;

	/**
	 * Returns groups for the whole organization, with no creator filter.
	 */
	List<Group> getGroupListByOrganizationId(
			@Param("organizationId") Long organizationId
	) throws SQLException;

	/**
	 * The TLFD counterpart of getGroupListByOrganizationId.
	 */
	List<Group> getTLFDGroupListByOrgId(@Param("organizationId") Long organizationId) throws SQLException;

	/**
	 * Names are passed as a String array under "contentNameList".
	 */
	List<String> getContentIdListByContentName(@Param("contentNameList") String[] contentNameList)
			throws SQLException;

	/**
	 * The pattern is passed to the statement under "regex".
	 */
	List<String> getContentIdListByRegex(@Param("regex") String regex) throws SQLException;

	/**
	 * Here organizationId is a primitive long, while the TLFD search below takes a boxed Long.
	 */
	List<Group> getContentGroupBySearch(@Param("searchText") String searchText, @Param("organizationId") long organizationId,
	                                    @Param("userId") String userId) throws SQLException;

	/**
	 * The TLFD group search. It has no user filter, unlike getContentGroupBySearch.
	 */
	List<Group> getTLFDGroupBySearch(@Param("searchText") String searchText, @Param("organizationId") Long organizationId
	) throws SQLException;

	/**
	 * The parent group ID is an int here, while other group IDs in this mapper are long or Long.
	 */
	List<V2ParentsGroup> getParentsGroupList(@Param("pGroupId") int pGroupId) throws SQLException;

	/**
	 * Returns null when the group is not found.
	 */
	Long getOrganizationIdByGroupId(@Param("groupId") Long groupId) throws SQLException;

	/**
	 * Returns a count. Zero means no such TLFD group exists.
	 */
	int isExistTLFDGroup(@Param("groupId") Long groupId) throws SQLException;

	/**
	 * A file may belong to several contents, so this returns a list.
	 */
	List<String> getContentIdsByFileId(@Param("fileId") String fileId) throws SQLException;

	/**
	 * Returns the subgroups of groupId within the given organization.
	 */
	List<Group> getSubGroupList(@Param("groupId") Long groupId, @Param("organizationId") Long organizationId)
			throws SQLException;

	/**
	 * Returns null when no TLFD group has that ID.
	 */
	Group getTLFDGroupInfo(@Param("groupId") Long groupId) throws SQLException;

	/**
	 * This shares its statement id with the overload below. The mapped statement must tolerate a
	 * missing organizationId parameter.
	 */
	int V2GetUnapprovedContentCnt() throws SQLException;
	/**
	 * Here organizationId is a boxed Long, so a null can be passed through. The unapproved count
	 * must cope with that as well as with the no-argument overload above.
	 */
	int V2GetUnapprovedContentCnt(@Param("organizationId") Long organizationId) throws SQLException;

	/**
	 * Has no filter, so this counts contents across all organizations.
	 */
	int getAllContentCount() throws SQLException;

	/**
	 * Each map holds one content type with its count. The key names come from the statement.
	 */
	List<Map> getContentCountByContentType() throws SQLException;
	/**
	 * Each map holds one resolution with its count.
	 */
	List<Map> getContentCountByContentResolution() throws SQLException;
	/**
	 * Has no filter, so this counts content groups across all organizations.
	 */
	int getContentGroupTotalCount() throws SQLException;
	/**
	 * indexId is a String here, while value IDs elsewhere are Long.
	 */
	List<ContentInsightIndexMapEntity> getValueIdsByContentIdAndIndexId(@Param("contentId") String contentId, @Param("indexId") String indexId)
			throws SQLException;

	/**
	 * type narrows which kind of assigned value is returned for the content.
	 */
	List<InsightIndexValueWithLastModifiedDateEntity> getAssignedAdvertisementByContentId(@Param("contentId") String contentId
			, @Param("type") String type) throws SQLException;

	/**
	 * Inserts one content/index/value assignment.
	 */
	int assignAdvertisement(@Param("contentId") String contentId, @Param("indexId") String indexId, @Param("valueId") Long valueId)
			throws SQLException;

	/**
	 * Removes exactly the assignment that assignAdvertisement would have inserted for the same
	 * three keys.
	 */
	int removeAssignedAdvertisement(@Param("contentId") String contentId, @Param("indexId") String indexId
			, @Param("valueId") Long valueId) throws SQLException;

	/**
	 * Creates the history header. The historyId must be created here before values are added under
	 * it with addProductCodeHistoryValue.
	 */
	int addProductCodeHistory(@Param("contentId") String contentId, @Param("historyId") String historyId) throws SQLException;
	/**
	 * The Java name pId is bound as "historyId" and must refer to a history row that already
	 * exists.
	 */
	int addProductCodeHistoryValue(@Param("historyId") String pId, @Param("valueId") Long valueId, @Param("value") String value) throws SQLException;
	/**
	 * Returns every content mapped to the given value ID.
	 */
	List<String> getContentIdListByMappedValueId(@Param("valueId") Long valueId) throws SQLException;
	/**
	 * The cutoff is bound as "date" from afterMonth, and is a String in the format the statement
	 * expects.
	 */
	int deleteProductCodeHistoryByDate(@Param("date") String afterMonth) throws SQLException;
	/**
	 * Returns the history headers for a content. Their IDs feed
	 * getProductCodeHistoryValueListByHistoryId.
	 */
	List<ContentProductCodeHistoryEntity> getProductCodeHistoryByContentId(@Param("contentId") String contentId) throws SQLException;
	/**
	 * The Java name pId is bound as "historyId".
	 */
	List<String> getProductCodeHistoryValueListByHistoryId(@Param("historyId") String pId) throws SQLException;

	/**
	 * type selects which file category is counted.
	 */
	int getContentFileCount(@Param("type") String type) throws SQLException;

	/**
	 * A null organizationId is passed through to the statement unchanged.
	 */
	List<String> getUnapprovedContentIdList(@Param("organizationId") Long organizationId) throws SQLException;

	/**
	 * count limits how many suggestions are returned for the user.
	 */
	List<V2AdsContentPublisherInfo> getAdsContentPublisherInfoSuggestionListByUser(
			@Param("userId") String userId, @Param("count") int count) throws SQLException;

	/**
	 * Matches on both publisher ID and user, so a publisher ID stored by another user is not
	 * returned. Returns null when nothing matches.
	 */
	V2AdsContentPublisherInfo getPublisherInfoById(
			@Param("publisherId") String publisherId, @Param("userId") String userId) throws SQLException;

	/**
	 * Returns the ad unit ID only if it exists for this user. Otherwise it returns null.
	 */
	String getAdUnitIdById(@Param("adUnitId") String adUnitId, @Param("userId") String userId) throws SQLException;

	/**
	 * count limits how many ad unit IDs are suggested.
	 */
	List<String> getAdsContentAdUnitIdSuggestionListByUser(@Param("userId") String userId, @Param("count") int count) throws SQLException;

	/**
	 * A result greater than zero means the publisher is already stored for this user. Callers can
	 * choose between update and add from this.
	 */
	int existPublisherInfoByPublisherId(@Param("publisherId") String publisherId, @Param("userId") String userId)
			throws SQLException;

	/**
	 * A result greater than zero means the ad unit ID is already stored for this user.
	 */
	int existAdUnitIdById(@Param("adUnitId") String adUnitId, @Param("userId") String userId) throws SQLException;

	/**
	 * The boolean is true when at least one row was updated. It is false when the user has no such
	 * publisher yet.
	 */
	boolean updateAdsContentPublisherSuggestionInfo(
			@Param("publisherInfo") V2AdsContentPublisherInfo publisherInfo, @Param("userId") String userId) throws SQLException;

	/**
	 * The boolean is false when no stored ad unit ID row was updated.
	 */
	boolean updateAdsContentAdUnitIdSuggestionInfo(
			@Param("adUnitId") String adUnitId, @Param("userId") String userId) throws SQLException;

	/**
	 * Inserts a new publisher suggestion. Pair it with existPublisherInfoByPublisherId to avoid
	 * duplicates.
	 */
	int addAdsContentPublisherInfoSuggestion(
			@Param("publisherInfo") V2AdsContentPublisherInfo publisherInfo, @Param("userId") String userId) throws SQLException;

	/**
	 * Inserts a new ad unit ID suggestion for the user.
	 */
	int addAdsContentAdUnitIdSuggestion(@Param("adUnitId") String adUnitId, @Param("userId") String userId) throws SQLException;

	/**
	 * Deletes only the row for this user's publisher.
	 */
	int deletePublisherInfoById(@Param("publisherId") String publisherId, @Param("userId") String userId) throws SQLException;

	/**
	 * Deletes only the row for this user's ad unit ID.
	 */
	int deleteAdUnitIdInfoById(@Param("adUnitId") String adUnitId, @Param("userId") String userId) throws SQLException;

    /**
     * The organization ID is a boxed Long, so a null is passed to the statement unchanged.
     */
    int getCountByOrganId(@Param("organizationId") Long organizationId) throws SQLException;
}
