/*
 * Declares the operations a content manager must provide over stored content records, their files
 * and versions, content and template groups, template elements, FTP, CIFS, URL and ads settings,
 * approvals, tags, polling logs and advertisement mappings. It extends DBListExecuter and
 * re-declares its paging method, so one implementation serves both interfaces. Most methods
 * declare SQLException, and many also declare ConfigException or plain Exception, so callers must
 * handle or rethrow these. Many lookups come in overload sets where a variant adds a version, an
 * organization id, a creator id or a request. Callers pick the overload that matches the scope
 * they hold.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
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
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentPublisherInfo;

import java.io.File;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * MagicINFO Content Info Manager
 */
public interface ContentInfo extends DBListExecuter {

	/**
	 * Unlike the other checks, this one also receives the servlet request, so it can only be
	 * called while a request object is at hand. It returns a boxed Boolean; unboxing it in a
	 * condition throws NullPointerException if an implementation returns null.
	 */
	public Boolean getCanEditOthers(String userId, String loginId,
			HttpServletRequest request) throws SQLException;

	public String getContentName(String contentId) throws SQLException;

	public String getContentOrgCreatorId(String contentId) throws SQLException;

	public List<Content> getContentAllVerInfo(String contentId)
			throws SQLException;

	public Content getContentAndFileActiveVerInfo(String contentId)
			throws SQLException;

	/**
	 * Returns a raw Map rather than a Content, so callers read columns by key and cast the values
	 * themselves.
	 */
	public Map getAdsContentActiveVersionInfo(String contentId)
			throws SQLException;

	public List<Map> getContentUseInPlaylist(String contentId)
			throws SQLException;

	public List<Map> getContentUseInSchedule(String contentId)
			throws SQLException;

	public Content getContentActiveVerInfo(String contentId)
			throws SQLException;

	/**
	 * Same parameter and result type as getContentActiveVerInfo; the two differ only in the method
	 * an implementation routes to.
	 */
	public Content getContentActiveVerInfoTemporary(String contentId)
			throws SQLException;

	public Content getThumbInfoOfActiveVersion(String contentId)
			throws SQLException;

	/**
	 * The Map result is untyped, unlike getThumbInfoOfActiveVersion, which returns a Content for
	 * the same content id.
	 */
	public Map getThumbFileInfoOfActiveVersion(String contentId)
			throws SQLException;

	public Map getThumbFileInfoOfActiveVersionTemporary(String contentId)
			throws SQLException;

	public Content getContentVerInfo(String contentId, Long version)
			throws SQLException;

	public List<Content> getSearchList(Map params) throws SQLException;

	/**
	 * Takes the same raw params Map as getSearchList, so one map can be built once and passed to
	 * both, for example to fetch a page of rows and the total count.
	 */
	public int getSearchListCnt(Map params) throws SQLException;

	public List<Content> getContentList(Map params) throws SQLException;

	/**
	 * Raw List result: element type is unchecked at compile time and callers must cast each entry.
	 */
	public List getAllDeletedContentList(String userId) throws SQLException;

	public List getAllDeletedContentListWithoutCreatorId(String userId)
			throws SQLException;

	public List getAllContentList(String userId, String order)
			throws SQLException;

	/**
	 * Overload that adds a group id between the user id and the order string. Passing a null Long
	 * here still selects this overload because the argument count differs.
	 */
	public List getAllContentList(String userId, Long groupId, String order)
			throws SQLException;

	public ContentFile getFileInfo(String fileId) throws SQLException;

	public ContentFile getMainFileInfo(String contentId) throws SQLException;

	public ContentFile getMainFileInfoTemporary(String contentId)
			throws SQLException;

	public String getMainFileName(String contentId) throws SQLException;

	public ContentFile getRulesetFileInfo(String contentId) throws SQLException;

	public ContentFile getThumbFileInfo(String contentId) throws SQLException;

	public ContentFile getSfiFileInfo(String contentId) throws SQLException;

	public ContentFile getMainFileInfoOfTmpVer(String contentId)
			throws SQLException;

	public ContentFile getThumbFileInfoOfTempVer(String contentId)
			throws SQLException;

	public String getFileHash(String fileId) throws SQLException;

	public Long getFileSize(String fileId) throws SQLException;

	public String getFileName(String fileId) throws SQLException;

	public List getThumbFileList(String contentId) throws SQLException;

	public List<ContentFile> getFileList(String contentId) throws SQLException;
	
	public List<ContentFile> getFileListForApi(String contentId) throws SQLException;

	/**
	 * Overload that adds a boxed version; the single-argument form takes no version at all.
	 */
	public List<ContentFile> getFileList(String contentId, Long version)
			throws SQLException;

	public List<ContentFile> getActiveFileList(String contentId)
			throws SQLException;

	/**
	 * Declares plain Exception rather than SQLException, so callers of this check need broader
	 * handling than for the id and hash variants below.
	 */
	public Boolean isExistFile(ContentFile fileInfo) throws Exception;

	public Boolean isExistFileByID(String fileId) throws SQLException;

	public Boolean isExistFileByHash(String fileName, Long fileSize,
			String fileHash) throws SQLException;

	/**
	 * Returns an int count for the same name, size and hash triple that isExistFileByHash answers
	 * as a Boolean.
	 */
	public int numberOfExistingFileByHash(String fileName, Long fileSize,
			String fileHash) throws SQLException;

	public String getFileIDByHash(String fileName, Long fileSize, String fileHash)
			throws SQLException;

	/**
	 * Same triple as getFileIDByHash plus a creator id, narrowing the lookup to one creator.
	 */
	public String getFileIDByHashCreator(String fileName, Long fileSize, String fileHash,
			String creatorId) throws SQLException;

	public Boolean isExistFileByIDAndHash(String fileId, String fileHash,
			String fielName) throws SQLException;

	/**
	 * Two-argument form; the one-argument overload below takes only the content id.
	 */
	public Boolean isExistContentID(String contentId, String creatorId)
			throws SQLException;

	public Boolean isExistContentForCidMapping(String contentId, String cid)
			throws SQLException;

	public Boolean isExistContentID(String contentId) throws SQLException;

	/**
	 * Version is a boxed Long here, whereas isDeletableFileByVersion takes a primitive long and
	 * cannot receive null.
	 */
	public Boolean isExistContentVersion(String contentId, Long version)
			throws SQLException;

	public Boolean isUpdatableContent(String contentId) throws SQLException;

	public Boolean isDeletableFile(String contentId, String fileName)
			throws SQLException;

	public Boolean isDeletableFileByVersion(String contentId, String fileName, long version)
			throws SQLException;

	public Boolean isDeletableContent(String contentId, String creatorId)
			throws SQLException;

	public Boolean isLockedContent(String contentId, String userId)
			throws SQLException;

	// insert
	public int addContent(Content contentInfo) throws SQLException,
			ConfigException, Exception;

	/**
	 * Listing plain Exception means any caller must catch or declare Exception; the SQLException
	 * and ConfigException entries are subsumed by it.
	 */
	public int addContentForMega(Content contentInfo) throws SQLException,
			ConfigException, Exception;

	public int addContentInfo(Content contentInfo) throws SQLException,
			ConfigException;

	public int addAdsContentVersionInfo(Map paramsMap) throws SQLException,
			ConfigException;

	public int addContentVersionInfo(Content contentInfo) throws SQLException,
			ConfigException;

	/**
	 * Boxed Long result, unlike getVersionInfoByContentId, which returns a primitive long for a
	 * content id.
	 */
	public Long getContentActiveVer(String contentId) throws SQLException;

	public int addMapContentFile(String contentId, Long version, String fileId)
			throws SQLException;

	/**
	 * Unlike most methods here, the group id is a String and the content id a Long, so argument
	 * order and types must match exactly.
	 */
	public int addMapGroupContent(String groupId, Long contentId)
			throws SQLException;

	public int setContentInfo(String userId, String contentId, String creatorId,
			int commitFlag) throws SQLException, ConfigException;

	/**
	 * Adds an int flag after commitFlag; the four-argument overload omits it.
	 */
	public int setContentInfo(String userId, String contentId, String creatorId,
			int commitFlag, int isCheckEnableContetStatusCidMap)
			throws SQLException, ConfigException;

	// delete
	public int deleteContent(String contentId, String userId, String creatorId)
			throws SQLException, ConfigException;

	public int deleteMaxVersionContent(String contentId) throws SQLException;

	public int deleteVersionContent(String contentId, Long version)
			throws SQLException;

	/**
	 * Declares ConfigException in addition to SQLException, unlike deleteMaxVersionContent and
	 * deleteVersionContent.
	 */
	public int restoreContent(String contentId) throws SQLException,
			ConfigException;

	public int deleteContentCompletely(String contentId) throws SQLException;

	// insert or update
	public int setContentLock(String contentId, String userId)
			throws SQLException;

	public int setContentUnlock(String contentId, String userId)
			throws SQLException;

	/**
	 * Keyed only by a session id, with no content or user id, unlike setContentUnlock(String,
	 * String).
	 */
	public int setContentUnlockBySessionID(String sessionId)
			throws SQLException;

	/**
	 * Takes no arguments, so its scope is not limited by any content, user or session value.
	 */
	public int deleteAllContentLockData() throws SQLException;

	public int setContentGroup(String contentId, Long groupId)
			throws SQLException, ConfigException;

	public int setContentShare(String contentId, Long groupId)
			throws SQLException, ConfigException;

	public int setContentMetaData(String contentId, String metaData)
			throws SQLException, ConfigException;

	/**
	 * Overload without a version argument that returns a Long; the three-argument overload below
	 * takes an explicit version and returns an int.
	 */
	public Long setActiveVersion(String contentId, boolean isActiveModified)
			throws SQLException, ConfigException, Exception;

	/**
	 * Declares plain Exception, so callers must handle Exception as for setActiveVersion.
	 */
	public int setActiveVersionForUploader(String contentId, Long version,
			boolean isActiveModified) throws SQLException, ConfigException,
			Exception;

	public int setAdsContentActiveVersion(String contentId, Long version)
			throws SQLException;

	public List getPlaylistListUsingContent(String contentId)
			throws SQLException;

	public List getActivePlaylistListUsingContent(String contentId)
			throws SQLException;

	/**
	 * Version id is passed as a String here, while most version parameters in this interface are
	 * long or Long.
	 */
	public List getPlaylistVersionListUsingContent(String contentId,
			String versionId) throws SQLException;

	public List getLitePlaylistListUsingContent(String contentId)
			throws SQLException;

	/**
	 * Receives the version explicitly; compare the two-argument form, which gets no version from
	 * the caller.
	 */
	public int setActiveVersion(String contentId, Long version,
			boolean isActiveModified) throws SQLException, ConfigException,
			Exception;

	public int addFile(ContentFile contentFile) throws SQLException,
			ConfigException;

	public int deleteFile(String fileId) throws SQLException;

	/**
	 * Declares no checked exception, so an implementation cannot throw SQLException from it and
	 * must handle database failures inside; callers receive no checked error signal.
	 */
	public void deleteFileInfoIfNoExistFile(String fileId);

	public int setFileHashCode(String fileId, String fileHash)
			throws SQLException;

	public String getHashCodeFromContentByFileName(String contentId, String fileName) throws SQLException;

	/**
	 * Adds a file size to the name-based lookup above; size is a primitive long.
	 */
	public String getHashCodeFromContentByFileNameAndSize(String contentId, String fileName, long fileSize) throws SQLException;

	public int setFilePath(String fileId, String filePath) throws SQLException;

	public int setContentModifiedDate(String contentId) throws SQLException,
			ConfigException;

	public Long getRootId(String contentId) throws SQLException;

	public Long getTLFDRootId(String contentId) throws SQLException;

	public Boolean isExistGroupName(String groupName, String userId)
			throws SQLException;

	/**
	 * Overload that adds a primitive organization id to the name and user check.
	 */
	public Boolean isExistGroupName(String groupName, String userId,
			long organizationId) throws SQLException;

	/**
	 * Returns a primitive long, while getGroupId(String) returns a boxed Long; the two are
	 * distinguished by argument count.
	 */
	public long getGroupId(String groupName, String creatorId,
			long organizationId) throws SQLException;

	public Long getGroupId(String groupName) throws SQLException;

	public String getGroupName(Long groupId) throws SQLException;

	public Group getGroupInfo(Long groupId) throws SQLException;

	public List<Group> getGroupList(String userId) throws SQLException;

	public List<Group> getGroupList(String userId, long organizationId)
			throws SQLException;

	public Long addGroup(Group group) throws SQLException, ConfigException;

	/**
	 * Organization-scoped overload of addGroup; both return a boxed Long.
	 */
	public Long addGroup(Group group, long organizationId)
			throws SQLException, ConfigException;

	public Long addDefaultGroup(String userId) throws SQLException,
			ConfigException;

	/**
	 * Organization-scoped overload of addDefaultGroup, mirroring the pair of addGroup overloads.
	 */
	public Long addDefaultGroup(String userId, long organizationId)
			throws SQLException, ConfigException;

	public int setGroupInfo(Group groupInfo) throws SQLException;

	public Boolean isDeletableGroup(Long groupId) throws SQLException;

	public List getGroupedContentIdList(Long groupId) throws SQLException;

	public int deleteGroup(Long groupId) throws SQLException;

	public List<Group> getChildGroupList(Long groupId, boolean isRecur,
			String userId) throws SQLException;

	/**
	 * Overload adding a primitive organization id to the recursive child-group query.
	 */
	public List<Group> getChildGroupList(Long groupId, boolean isRecur,
			String userId, long organizationId) throws SQLException;

	/**
	 * Takes the group id as an int, unlike the Long group ids used elsewhere, and returns ids as a
	 * List of Long.
	 */
	public List<Long> getChildGroupIdList(int groupId, boolean isRecur)
			throws SQLException;

	// copy
	public int copyContents(String contentIdList, long selectedGroupId)
			throws SQLException, ConfigException;

	/**
	 * Re-declared from DBListExecuter with the same signature. A call with listSize 20 and
	 * currentPageIndex 3 passes both ints unchanged, and params and order carry the filter and
	 * sort.
	 */
	@Override
	public PagedListInfo getPagedList(int listSize, int currentPageIndex,
			Map params, String order) throws Exception;

	/**
	 * Declares plain Exception, unlike the SQLException-only update methods around it.
	 */
	public int updateVwlVersion(String cid, int value) throws Exception;

	/**
	 * Organization id is a boxed Long here, so null may be passed, unlike the primitive
	 * organization ids in the group methods.
	 */
	public List<Content> getAllContentListByType(boolean isPureUser,
			String userId, boolean showAllContents, String contentType,
			Long organizationId) throws SQLException;

	public List<Content> getAllContentListByUser(String userId,
			boolean showAllContents, Long organizationId) throws SQLException;

	/**
	 * Returns a primitive boolean and declares plain Exception.
	 */
	public boolean updateDatalinkLFDToContentInfo(String cid, long versionId,
			long lfdId) throws Exception;

	/**
	 * Declares plain Exception, whereas the per-content variant below declares only SQLException.
	 */
	public List getFtpContentSettingList() throws Exception;

	public List getFtpContentSettingByContentId(String contentId)
			throws SQLException;

	public ContentFile getContentFileInfoByFileId(String fileId)
			throws SQLException;

	public List getFileListByContentId(String contentId) throws SQLException;

	public List getFileListByContentIdAndVersion(String contentId, long version)
			throws SQLException;

	public Content getContentInfoByContentName(String contentName)
			throws SQLException;

	public long getVersionInfoByContentId(String contentId) throws SQLException;

	public void updateContentVersionInfoWithFileId(String mainFileId,
			String thumnail, long activeVersion) throws SQLException,
			ConfigException;

	public List getCifsContentSettingList() throws Exception;

	public List getCifsContentSettingByContentId(String contentId)
			throws SQLException;

	public List getUrlContentSettingByContentId(String contentId)
			throws SQLException;

	public List getAdsContentSettingByContentId(String contentId)
			throws SQLException;

	public void updateAdsSettingAsDeleted(String creatorId, String adsId)
			throws SQLException, ConfigException;

	public void updateAdsSettingContentName(String contentName,
			String mainContentId) throws SQLException;

	/**
	 * Many positional parameters of the same types (several Strings and longs in a row), so the
	 * compiler cannot catch swapped arguments; pass them in declared order.
	 */
	public int addFtpSetting(String name, String address, int port,
			String path, String id, String password, String modifiedDate,
			long sequence, String type, String contentId, long interval,
			long sleep, String email) throws SQLException, ConfigException;

	/**
	 * Parameter order differs from addFtpSetting: there is no port, and interval comes before
	 * modifiedDate.
	 */
	public int addCifsSetting(String name, String address, String path,
			String id, String password, String group, long interval,
			String modifiedDate, long bufferSize, long sleep, String email) throws SQLException, ConfigException;

	public int addUrlSetting(String contentId, String url, String userId) throws SQLException;

	public int updateUrlSetting(String contentId, String url, String userId) throws SQLException;

	public void updateFtpSettingAsDeleted(String creatorId, String adsId)
			throws SQLException, ConfigException;

	public void updateCifsSettingAsDeleted(String creatorId, String adsId)
			throws SQLException, ConfigException;

	/**
	 * Declares only SQLException, unlike the FTP and CIFS counterparts, which also declare
	 * ConfigException.
	 */
	public void updateUrlSettingAsDeleted(String creatorId, String adsId) throws SQLException;

	public Long getContentNextVer(String mainContentId) throws SQLException;

	public String getCodeFile(String mainContentId) throws SQLException;

	public long getGroupIdByContentId(String contentId) throws SQLException;

	public boolean existContentForCidMappingOfUploader(String cid, String contentName) throws SQLException;

	public boolean isDeletedContentByContentId(String cid) throws SQLException;

	public int addTemplateContent(String userId, long contentVersion,
			String contentName, String contentId) throws SQLException;

	public int deleteTemplateContent(String contentId) throws SQLException;

	public String getLfdContentIdByDlkContentId(String fromDlkContentId)
			throws SQLException;

	public List getContentIdListByDlkContentId(String fromDlkContentId,
			long version) throws SQLException;

	/**
	 * The version is a primitive long; the thumbnail file id comes first and the source content id
	 * last.
	 */
	public void addContentIdListForDlkContent(String thumbnailFileId,
			long version, String fromDlkContentId) throws SQLException;

	public String getContentIdByTemplateThumbnailFileId(
			String oldTemplateThumbnailFileId, String contentId)
			throws SQLException;

	public void updateAsTemplateByContentId(String userId, String contentId)
			throws SQLException, ConfigException;

	public String getFtpUserIdByContentId(String contentId) throws SQLException;

	public String getFtpIpByContentId(String contentId) throws SQLException;

	public String getFtpPathByContentId(String contentId) throws SQLException;

	public String getCifsUserIdByContentId(String contentId)
			throws SQLException;

	public String getCifsIpByContentId(String contentId) throws SQLException;

	public String getCifsPathByContentId(String contentId) throws SQLException;

	public boolean updateContentVersionInfoByContentId(long version1,
			String created) throws SQLException, ConfigException;

	/**
	 * Sequence is passed as a String here, while addFtpSetting takes sequence as a long.
	 */
	public boolean updateFtpSettingByContentId(String contentId, String userId, String address,
			int port, String path, String id, String password, long interval,
			String sequence, long bufferSize, long sleep, String email)
			throws SQLException, ConfigException;

	/**
	 * Takes interval both as a long and as a String argument, in that order.
	 */
	public boolean updateCifsSettingByContentId(String contentId, String ip, String path, String userId, 
			String password, String domain, long interval, String interval2, long size, long timeout, String remark) throws SQLException, ConfigException;

	public int deleteFileByFileNameByContentId(String contentId,
			String fileName) throws SQLException;

	public int deleteFileFromContentMap(String contentId, String fileId)
			throws SQLException;

	public int deleteFileFromContentMapByFileName(String contentId,
			String fileName) throws SQLException;

	public List getContentInfoByTemplateId(String fileId) throws SQLException;

	public List<Content> getContentByTemplateId(String fileId) throws SQLException;

	/**
	 * Requires an ArrayList, not any List, so a caller holding another List implementation must
	 * copy it first; the overload below takes one element.
	 */
	public int addTemplateElement(String contentId, long version1,
			ArrayList<TemplateElement> arrTE) throws SQLException;

	public int addTemplateElement(String contentId, long version1,
			TemplateElement element) throws SQLException;

	public int addTemplateDisplaySize(String contentId, long version, float w,
			float h) throws SQLException;

	public TemplateDisplay getTemplateDisplaySize(String contentId, long version)
			throws SQLException;

	public List<TemplateElement> getTemplateElementList(String contentId,
			long version) throws SQLException;

	public List<TemplateElementData> getTemplateElementDataList(
			String contentId, long version) throws SQLException;

	/**
	 * Returns a String for the same contentId and version pair that getTemplateElementDataList
	 * returns as typed objects.
	 */
	public String getTemplateElementDataListString(String contentId, long version) throws SQLException;

	/**
	 * One of three overloads sharing contentId, version, dataType and x; they differ only in the
	 * last argument: an ArrayList, one element, or a String.
	 */
	public int addTemplateElementData(String contentId, long version,
			String dataType, long x, ArrayList<TemplateElementData> arrTEtemp)
			throws SQLException;

	public int addTemplateElementData(String contentId, long version,
			String dataType, long x, TemplateElementData elementData)
			throws SQLException;

	public int addTemplateElementData(String contentId, long version,
			String dataType, long x, String data) throws SQLException;

	public int setTemplateContentParsed(String contentId, Long version1)
			throws SQLException;

	public int setTemplateContentFileSize(String contentId,
			long contentFileSize, String dataType, long version1)
			throws SQLException;

	/**
	 * Returns a primitive boolean, so the result is never null for callers.
	 */
	public boolean getContentParsingState(String contentId) throws SQLException;

	public List getAllTemplateElementDataList(String contentId, long version)
			throws SQLException;

	public List getDlkContentInfoByElementContentId(String thumbFileId)
			throws SQLException;

	public void updateThumbnailIdOfDlkByContentId(String newThumbFileId,
			String contentId, String thumbnailId) throws SQLException,
			ConfigException;

	public List getDlkContentIdByTemplateId(String newDigitalLabelContentId)
			throws SQLException;

	public String getFileInfoByContentIdVersionId(String thumbnailMapId,
			String versionId) throws SQLException;

	/**
	 * Declares no checked exception, so an implementation cannot throw IOException here and must
	 * handle file errors inside. The destination comes first and the source second.
	 */
	public void copyFile(File new_dir, File old_dir);

	public String getActiveVersionByContentId(String contentId)
			throws SQLException;

	public String getMediaTypeByContentId(String contentId) throws SQLException;

	public void updateHashCodeByMainFileId(String fileId1, long startDateTime,
			String contentId) throws SQLException, ConfigException;

	public void updateVersionAndMainFileIdInContentVersionInfo(
			long activeVersion, String mainFileId, String contentId)
			throws SQLException, ConfigException;

	public String getFtpPasswordByContentId(String contentId)
			throws SQLException;

	public String getCifsPasswordByContentId(String contentId)
			throws SQLException;

	public List getDlkContentIdByIputDataContentId(String contentid)
			throws SQLException;

	public String getCreatorIdByContentId(String mainContentId)
			throws SQLException;

	public String getIsReadyForNextFtpThread(String mainContentId)
			throws SQLException;

	public void setIsReadyForNextFtpThread(String cid1, String isReadyNextThread)
			throws SQLException;

	public String getIsReadyForNextCifsThread(String mainContentId)
			throws SQLException;

	public void setIsReadyForNextCifsThread(String cid1,
			String isReadyNextThread) throws SQLException;

	public List<Content> getTempContentList() throws SQLException;

	public int deleteTempContentCompletely(String contentId)
			throws SQLException;

	/**
	 * No-argument overload, with no content, user or session scope, unlike the other
	 * setContentUnlock forms.
	 */
	public int setContentUnlock() throws SQLException;

	public void setIsActive(String contentId, String isActive)
			throws SQLException;

	public void setApprovalStatus(String contentId, String userId,
			String approvalStatus) throws SQLException;

	public int modifyDlkContentByConvertData(Content con) throws SQLException;

	public List getMediaTypeByDeviceType(String type) throws SQLException;

	/**
	 * Version is a boxed Float here, while checkFileTypeByDeviceTypeAndContendID takes a primitive
	 * float, so only this one accepts null.
	 */
	public List getMediaTypeByDeviceTypeAndVersion(String deviceType,
			Float devVersion) throws SQLException;

	public List<String> getFileTypeByDeviceTypeAndVersion(String deviceGroupId, Float devVersion) throws SQLException;

	public List getAllDeviceType() throws SQLException;

	public String checkFileTypeByDeviceTypeAndContendID(String conType,
			float video_ver, String contentId) throws SQLException;

	/**
	 * Declares no checked exception, so database failures cannot reach callers as SQLException.
	 */
	public void deleteContentUnderVersion(String contentId, long version);

	/**
	 * Stores a raw Map per user; getAMSLastMemory reads a Map back for the same user id.
	 */
	public int setAMSLastMemory(String userId, Map paramsMap)
			throws SQLException;

	public Map getAMSLastMemory(String userId) throws SQLException;

	public String isDeleted(String contentId) throws SQLException;

	public List getDlkContentIdsByElementContentId(String elementContentId)
			throws SQLException;

	public boolean updateVwlModelCountInfo(String multiVwlContentId,
			String deviceGroupId) throws SQLException;

	public List getDeviceGroupListByMultiVwlContentId(String multiVwlContentId)
			throws SQLException;

	public int setContentActive(String cid1, Long versionId)
			throws SQLException;

	public int updateUsedTemplateByContentId(String contentId)
			throws SQLException;

	/**
	 * The only method here declaring MalformedURLException, and it does not declare SQLException;
	 * callers must handle ConfigException and MalformedURLException.
	 */
	public String addDefaultContentForNewSaasUser(String creatorId,
			String organizationId, String organizationName, String centerServerUrl)
			throws ConfigException, MalformedURLException;

	public void setDeleteLock(String contentId, String lock)
			throws SQLException;

	public String getDeleteLock(String contentId) throws SQLException;

	/**
	 * Takes both the old and the new active version as primitive longs and declares plain
	 * Exception.
	 */
	public int setVersionId(String contentId, long oldVersion, long activeVersion)
			throws SQLException, ConfigException, Exception;

	public void deleteContentFromDLK(String mainContentId) throws SQLException;

	public List getPlaylistInfoUsingContent(String contentId)
			throws SQLException;

	public List getLitePlaylistInfoUsingContent(String contentId)
			throws SQLException;

	public void deleteContentIdFromDlkContentIdMap(String contentId)
			throws SQLException;

	public long getLastestDlkVersionId(String contentId) throws SQLException;

	public long getMaxContentVersionId(String contentId) throws SQLException;

	public long getLastestDlkDataVersionId(String contentId)
			throws SQLException;

	public void deleteOldVersionContent(String contentId, long version)
			throws SQLException;

	/**
	 * Declares plain Exception; length is a boxed Long.
	 */
	public String checkContentValidation(String contentId, Long length)
			throws Exception;

	public int getUsedContentCount(long organizationId) throws SQLException;

	public int getUnapprovedContentCnt() throws SQLException;

	public int getUnapprovedContentCnt(long organizationId) throws SQLException;

	public String getContentActiveVerVwtId(String contentId) throws SQLException;

	public int getRejectCnt(long organizationId) throws SQLException;

	public List<Map> getContentListWithThumbnailFromTagId(long id) throws SQLException;

	public List<Map> getContentListWithThumbnailFromTagBoolean(long tagId, long id) throws SQLException;

	/**
	 * The three arrays are passed side by side; callers must keep operators, keys and values at
	 * matching indexes.
	 */
	public List<Map> getContentListWithThumbnailFromTagNumber(long tagId, String[] operList, String[] keyList, String[] valueList) throws SQLException;

	public List<Content> getTagContentList(long id) throws SQLException;

	public List<TagEntity> getTagFromContentId(String contentId) throws SQLException;

	public List getContentApproverListByContentId(String contentId)
			throws SQLException;

	public List getContentApproverInfoByUserId(String approverId)
			throws SQLException;

	public int deleteContentApproverMap(String contentId, String approverId)
			throws SQLException;

	public int deleteContentApproverMapByContentId(String contentId)
			throws SQLException;

	public boolean deleteContentApproverMapByUserId(String approverId)
			throws SQLException;

	public boolean setThumbnailMap(String contentId, String fileId,
			long returnMaxFileVer, String userId) throws SQLException;

	public List<Map<String, Object>> getMovieThumbnails(String filterSourceContentId, String filterQuery) throws SQLException;

	public List getThumbMovieFileList(String contentId) throws SQLException;

	public boolean deleteThumbMovieMap(String contentId) throws SQLException;

	public String getThumbIdByMainFileId(String thumbFileId) throws SQLException;

	public List<Group> getTLFDGroupList(String userId) throws SQLException;

	public List<Group> getTLFDChildGroupList(Long groupId, boolean isRecur,
			String userId) throws SQLException;

	/**
	 * Overloaded with a boxed Long version below. Java picks this one for a long or int argument,
	 * since widening is tried before boxing; for example an int 5 widens to 5L here. A Long object
	 * or null selects the other overload.
	 */
	public Long getTLFDOrganizationIdByGroupId(long groupId)
			throws SQLException;

	public List<Long> getTLFDGroupIdsByOrgId(long organizationId)
			throws SQLException;

	public List<Group> getTLFDListByGroupId(long groupId)
			throws SQLException;

	public int setTLFDGroup(String contentId, Long groupId) throws SQLException,
			ConfigException;

	public Content getTLFDInfo(String contentId) throws SQLException;

	public int addTLFDGroup(Long groupId, String groupName, Long parentGroupId,
			Long organizationId, String creatorId, Long value)
			throws SQLException;

	public List<Map> getSupportedDeviceTypeByContentType(String contentType) throws SQLException;

	public boolean updateContentForStartPageRefreshInterval(Content content) throws SQLException;

	public boolean isForceDeletableContent(String cid) throws SQLException;

	/**
	 * Declares plain Exception rather than SQLException.
	 */
	public boolean chkOrganizationByContentId(String cid, String userId) throws Exception;

	public boolean checkMappingSchedule(long map_id)
			throws SQLException;

	public int addContentApproverMap(String contentId, String approverId)
			throws SQLException;

	public List getContentIdListByContentFileId(String fileId) throws SQLException;

	public Content getThumbnailByFileId(String fileId) throws SQLException;
	
	public Map getThumbnailByThumbnailFileId(String thumbnailFileId) throws SQLException;

	public List<ShareFolder> getShareFolderList(long organizationId) throws SQLException;

	public List<ContentPollingLog> getContentPollingHistories(String contentId)
			throws SQLException;

	public long getDefaultContentGroupId(String creatorId, long organizationId)
			throws SQLException;

	public int addPollingInfo(String contentId, Date pollingDate,
			String sharePath, int shareValidPeriod, String creatorId, String userId) throws SQLException;

	public int addPollingFileInfo(String contentId, Date pollingDate,
			String polledFileName, long polledFileSize, String polledFilePath, String polledFileHash)
			throws SQLException;

	public int deletePollingInfo(String pollingLogId) throws SQLException;

	public int deletePollingFileInfo(String pollingLogId) throws SQLException;

	public boolean isDeletableFileFromContents(String fileId) throws SQLException;

	public String getFileIdFromContentByFileNameAndSize(String contentId, String fileName,
			long fileSize) throws SQLException;

	/**
	 * Both pollable list methods declare plain Exception.
	 */
	public List getPollableCifsContentSettingList() throws Exception;

	public List getPollableFtpContentSettingList() throws Exception;

	public void setIsReadyForAllCifsThread(String isReadyNextThread)
			throws SQLException;

	public void setIsReadyForAllFtpThread(String isReadyNextThread)
			throws SQLException;

	public int getCntContentByOrganizationId(Long organizationId)
			throws SQLException;

	public void transferContentToAdmin(User delUser) throws SQLException;

	/**
	 * Overloads of transferContentToAdmin take just the user, the user plus an array of admin ids,
	 * or the user plus a primitive organization id.
	 */
	public void transferContentToAdmin(User delUser, String[] adminIds)
			throws SQLException;

	public void transferContentToAdmin(User delUser, long organizationId) throws SQLException;

	public void deleteGroupByCreatorId(String userId) throws SQLException;

	public long getCntAllContents(String userId, Long organizationId)
			throws SQLException;

	public String getPlayTimeOfLftByDlk(String contentId) throws SQLException;

	public boolean setContentPlayTime(String contentId, String playTime)
			throws SQLException;

	public boolean setExpirationDate(String contentId, String expirationDate) throws SQLException;

	public List getExpiredContentList() throws SQLException;
	
	public List<Group> getGroupList(long organizationId) throws SQLException;

	public List<Group> getTLFDGroupListByOrgId(Long organizationId) throws SQLException;

	public List<String> getContentIdListByContentName(String[] mainContentNameList) throws SQLException;

	public List<String> getContentIdListByRegex(String str) throws SQLException;

	public Map<String, String> getHDThumbnailInfo(String fileId) throws SQLException;

	/**
	 * Three-argument search; the overload below drops the user id.
	 */
	public List<Group> getContentGroupBySearch(String searchKeyword, long organizationId,
			String userId) throws SQLException;

	public List<Group> getTLFDGroupBySearch(String searchKeyword, Long organizationId) throws SQLException;
	
	public List<Group> getContentGroupBySearch(String searchKeyword, long organizationId)  throws SQLException;

	public List<V2ParentsGroup> getParentsGroupList(int id) throws SQLException;

	public Long getOrganizationIdByGroupId(Long groupId) throws SQLException;

	public Long getTLFDOrganizationIdByGroupId(Long groupId) throws SQLException;

	public List<String> getContentIdsByFileId(String fileId) throws SQLException;

	public List<Group> getSubGroupList(Long groupId, boolean isRecur, Long organizationId) throws SQLException;

	public Group getTLFDGroupInfo(Long groupId) throws SQLException;

	public int V2GetUnapprovedContentCnt() throws SQLException;

    /**
     * Boxed Long organization id; the no-argument form above has no organization scope. These are
     * separate from getUnapprovedContentCnt, which takes a primitive long.
     */
    public int V2GetUnapprovedContentCnt(Long organizationId) throws SQLException;

	public int getContentGroupTotalCount() throws SQLException;

	public int getAllContentCount() throws SQLException;

	public List<InsightIndexValueWithLastModifiedDateEntity> getAssignedAdvertisementByContentId(
			String contentId, String languageCode) throws SQLException;

	public List<ContentInsightIndexMapEntity> getValueIdsByContentIdAndIndexId(
			String contentId, String langCode) throws SQLException;

	/**
	 * Declares no checked exception and returns a boolean. indexIds and valueIds are passed as
	 * separate lists, so callers must keep matching entries at the same positions.
	 */
	public boolean setAdvertisement(String contentId, String indexId,
			List<Long> indexIds, List<Long> valueIds);

	/**
	 * Takes the date as a String, so the caller must format it before calling.
	 */
	public int deleteProductCodeHistoryByDate(String date)  throws SQLException;
	
	public List<ContentProductCodeHistoryEntity> getContentProductCodeHistory(String contentId) throws SQLException;

	public int removeAssignedAdvertisement(String contentId) throws SQLException;

	public int getContentFileCount(String contentId) throws SQLException;

	public List<String> getUnapprovedContentIdList(Long organizationId) throws SQLException;
	
	public List getContentIdListByTemplateId(String fileId) throws SQLException;

	public List<V2AdsContentPublisherInfo> getAdsContentPublisherInfoSuggestionListByUser(String userId, int businessId) throws SQLException;

	public List<String> getAdsContentAdUnitIdSuggestionListByUser(String userId, int businessId) throws SQLException;

	public int existPublisherInfoByPublisherId(String publisherId, String userId) throws SQLException;

	public int existAdUnitIdById(String adUnitId, String userId) throws SQLException;

	/**
	 * Business id is a String here, while the suggestion list queries take an int businessId.
	 */
	public boolean updateAdsContentPublisherSuggestionInfo(V2AdsContentPublisherInfo param, String businessId) throws SQLException;

	public boolean updateAdsContentAdUnitIdSuggestionInfo(String adUnitId, String businessId) throws SQLException;

	public int addAdsContentPublisherInfoSuggestion(V2AdsContentPublisherInfo param, String businessId) throws SQLException;

	public int addAdsContentAdUnitIdSuggestion(String adUnitId, String businessId) throws SQLException;

	public V2AdsContentPublisherInfo getPublisherInfoById(String publisherId, String userId) throws SQLException;

	public String getAdUnitIdById(String adUnitId, String userId) throws SQLException;

	public int deletePublisherInfoById(String publisherId, String userId) throws SQLException;

	public int deleteAdUnitIdInfoById(String adUnitId, String userId) throws SQLException;

}
