/*
 * Declares the playlist manager operations: reads of playlists by id and by version, creation,
 * deletion, restore and version activation, content membership and ordering, effects, a group tree
 * per user or organization, locks tied to session ids, tags and tag conditions, expiry queries and
 * transfer of ownership. Playlists are addressed by a String id, often paired with a Long version.
 * Many methods declare SQLException, some add ConfigException or the broad Exception, and some
 * declare no checked exceptions at all. The interface extends DBListExecuter and declares a
 * getPagedList with the same signature as the paging methods of the log and saved-search
 * interfaces in this package.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Effect;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.PlaylistContentTag;
import com.samsung.magicinfo.framework.content.entity.PlaylistTag;
import com.samsung.magicinfo.framework.content.entity.PlaylistTagCondition;
import com.samsung.magicinfo.framework.content.entity.SyncPlaylist;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.setup.entity.ContentTagEntity;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistScheduleMappingResource;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface PlaylistInfo extends DBListExecuter {
	
	/**
	 * Takes the servlet request alongside the playlist and user ids, so it can only be called
	 * where an HttpServletRequest is at hand. It returns a boxed Boolean, and unboxing that into a
	 * boolean needs it to be non-null.
	 */
	public Boolean getCanEditOthers(String playlistId, String userId, HttpServletRequest request) throws java.sql.SQLException;
	
	public String getPlaylistName(String playlist_id) throws SQLException;

	/**
	 * Together with the next two methods, this gives three shapes of version data: a list of
	 * Playlist records, one Playlist, and a bare Long id.
	 */
	public List<Playlist> getPlaylistAllVerInfo(String playlistId) throws SQLException;
	public Playlist getPlaylistActiveVerInfo(String playlistId) throws SQLException;
	public Long getPlaylistActiveVersionId(String playlistId) throws SQLException;
	
	public Playlist getPlaylistVerInfo(String playlistId, Long version) throws SQLException;
	
	/**
	 * These return raw Lists, so element types are not checked at compile time and callers must
	 * cast what they read.
	 */
	public List getContentListOfPlaylist(String playlistId, Long versionId) throws SQLException;
	public List getContentListOfSyncGroup(String playlistId, Long versionId) throws SQLException;
	
	public List<Playlist> getSearchList(Map map) throws SQLException;
	
	public int getSearchListCnt(Map map) throws SQLException;
	
	public List<Playlist> getPlaylistList(Map map) throws SQLException;

	/**
	 * Both getAllPlaylistList forms return raw Lists; the overload with a Long groupId narrows the
	 * call by group.
	 */
	public List getAllDeletedPlaylistList(String userId) throws SQLException;
	public List getAllPlaylistList(String userId) throws SQLException;
	
	public List<Playlist> getPlaylistListByUser(String userId, boolean bProduct) throws SQLException;
	public List getAllPlaylistList(String userId, Long groupId) throws SQLException;

	public List<PlaylistContent> getContentList(String playlist_id, Long version) throws SQLException;
	public List<PlaylistContent> getTagList(String playlist_id, Long version) throws SQLException;
	/**
	 * The target date is passed as a String, so its format is set by the implementation rather
	 * than by a date type.
	 */
	public List<PlaylistContent> getTagListWithExpiredDate(
			String playlist_id, Long version, String targetDate)
			throws java.sql.SQLException;
	public int getContentCount(String playlist_id, Long version) throws SQLException;
	public int getCountSyncGroup(String playlist_id, Long version) throws SQLException;
	public String getMainContentId(String playlist_id) throws SQLException;
	public List<PlaylistContent> getActiveVerContentList(String playlistId) throws SQLException;
	public List<PlaylistContent> getActiveVerContentListForDownloadCheck(String playlistId) throws SQLException;

	public PlaylistContent getContentEffectInfo(String playlist_id, Long version, String content_Id) throws SQLException;
	public PlaylistContent getContentEffectInfoByOrder(String playlist_id, Long version, String content_order) throws SQLException;
	
	public Effect getEffectInfoByEffectName(String effect_name) throws SQLException;
	public Effect getSocEffectInfoByEffectName(String effect_name) throws SQLException;
	public Effect getVWLEffectInfoByEffectName(String effect_name) throws SQLException;

	public Boolean isExistPlaylistID(String group_id) throws SQLException;
	
	public Boolean isExistPlaylistVersion(String playlistId, Long version) throws SQLException;
	public Boolean isUpdatablePlaylist(String playlistId) throws SQLException;
	/**
	 * Needs both the acting user id and a lastModifier value; like the other is-checks here it
	 * returns a boxed Boolean.
	 */
	public Boolean isDeletablePlaylist(String playlistId, String userId, String lastModifier) throws SQLException;
	public Boolean isLockedPlaylist(String playlistId, String sessionId) throws SQLException;
	
	/**
	 * Declares plain Exception besides SQLException and ConfigException, so callers must catch or
	 * rethrow Exception.
	 */
	public int addPlaylist(Playlist playlistInfo) throws SQLException, ConfigException, Exception;
	
	/**
	 * Declares no checked exceptions, so implementations can only fail with unchecked ones.
	 * invalidOnly is an int, not a boolean.
	 */
	public List<Playlist> getPlaylistList(final String userId,final int type, int invalidOnly);

	
	/**
	 * Each of these two method pairs is overloaded on String versus String[] for the playlist id.
	 * A bare null there is ambiguous and does not compile, so it must be cast to one type.
	 */
	public int deleteContentFromPlaylist(String playlistId, String[] contents, String userId, String sessionId) throws SQLException, ConfigException, Exception;
	public int deleteContentFromPlaylist(String[] playlistId, String[] contents, String userId, String sessionId) throws SQLException, ConfigException, Exception;
	public int addContentToPlaylist(String playlistId, String[] contents, String userId) throws SQLException, ConfigException, Exception;
	public int addContentToPlaylist(String[] playlistId, String[] contents, String userId) throws SQLException, ConfigException, Exception;

	public int setMaxVersionPlaylistActive(String playlistId) throws SQLException;
	public int addPlaylistInfo(Playlist playlistInfo) throws SQLException, ConfigException;
	public int addMapPlaylistContent(PlaylistContent playlistContentInfo) throws SQLException;
	public int addMapGroupPlaylist(String playlistId, Long groupId) throws SQLException;
	/**
	 * updateTime, playMode and drmYn are plain ints, so no null can be passed and the accepted
	 * values are set by the implementation.
	 */
	public int setPlaylistInfo(String playlistId, String playlistName, String comment, int updateTime, int playMode, int drmYn) 
			throws SQLException, ConfigException;
	/**
	 * Unlike the neighbouring setters it also declares plain Exception.
	 */
	public int setActiveVersion(String playlistId, Long activeVer) 
			throws SQLException, ConfigException, Exception;
	/**
	 * Overloaded with the single-argument deletePlaylist further down, which declares only
	 * SQLException.
	 */
	public int deletePlaylist(String playlistId, String deleteId, String lastModifier) throws SQLException, ConfigException;
	public int restorePlaylist(String playlistId) throws SQLException, ConfigException;
		
	public int deletePlaylistCompletely(String playlistId) throws SQLException;

	public int setPlaylistLock(String playlistId, String session_id) throws SQLException;
	public int setPlaylistGroup(String playlistId, Long groupId) throws SQLException, ConfigException;
	public int setPlaylistShare(String playlistId, Long sharedId) throws SQLException, ConfigException;
	public int setPlaylistMetaData(String playlistId, String metaData) throws SQLException, ConfigException;
	public int setPlaylistEffect(PlaylistContent playlistContentInfo) throws SQLException, ConfigException;
	
	// Group 관련
	public Long getRootId(String userId) throws SQLException;
	/**
	 * The organization overloads take a primitive long, so an organization id cannot be null; the
	 * shorter forms leave it out.
	 */
	public Long getRootId(String userId,long organizationId) throws SQLException;
	public Boolean isExistGroupName(String user_id, String name) throws SQLException;
	public Long getGroupId(String user_id) throws SQLException;
	public String getGroupName(Long groupId) throws SQLException;
	public Group getGroupInfo(Long groupId) throws SQLException;
	/**
	 * getGroupList is also overloaded on a Long groupId further down, so a literal null first
	 * argument matches both the String and Long forms and does not compile without a cast.
	 */
	public List<Group> getGroupList(String userId) throws SQLException;
	public List<Group> getGroupList(String userId,long organizationId) throws SQLException;
	/**
	 * addGroup and both addDefaultGroup forms return a boxed Long, unlike the int returned by most
	 * setters here.
	 */
	public Long addGroup(Group groupInfo) throws SQLException, ConfigException;
	public Long addDefaultGroup(String userId) throws SQLException, ConfigException;
	public Long addDefaultGroup(String userId,long organizationId) throws SQLException, ConfigException;	
	public int setGroupInfo(Group groupInfo) throws SQLException;
	public Boolean isDeletableGroup(Long groupId) throws SQLException;
	public List getGroupedPlaylistIdList(Long groupId) throws SQLException;
	public int deleteGroup(Long groupId) throws SQLException;	
	/**
	 * The organization overload again takes a primitive long; getChildGroupIdList returns ids
	 * only, as List<Long>.
	 */
	public List<Group> getChildGroupList(Long group_id, boolean is_group_only, String user_id) throws SQLException;
	public List<Group> getChildGroupList(Long group_id, boolean is_group_only, String user_id,long organizationId) throws SQLException;
	public List<Long>  getChildGroupIdList(Long group_id, boolean is_group_only) throws SQLException;
	


	
	/**
	 * Declares the broad Exception; startPos and pageSize are ints and the section is a free
	 * String, so a misspelt section is not caught at compile time.
	 */
	public PagedListInfo getPagedList(int startPos, int pageSize,
			Map condition, String section) throws Exception ;

	/**
	 * Every parameter is a String, including the version id and the inUseDeleteYN flag, so swapped
	 * arguments still compile. The three-argument deletePlaylistVersion below is another
	 * all-String overload.
	 */
	public int deletePlaylistVersion(String playlistId, String versionId, String userId, String inUseDeleteYN) throws SQLException, ConfigException;
	public List<Effect> getPlaylistEffectList(String playlistId) throws SQLException, ConfigException;
	
	// 콘텐츠 태그 삭제
	public int deleteContentTag(String playlistId, String contentId, int tagType) throws SQLException;
	/**
	 * Differs from deleteContentTag only by the missing int tagType.
	 */
	public int deleteContentTagAll(String playlistId, String contentId) throws SQLException;
	
	/**
	 * delCList uses the C-style array form, which Java treats the same as String[]. No checked
	 * exceptions are declared.
	 */
	public List<Playlist> getPlaylistListToDeleteContent(String userId,String delCList[],final int type, int invalidOnly);

	/**
	 * Here the playlist id is a Long, while almost every other method takes it as a String. tagIds
	 * and startDate are Strings and expireDate is an int.
	 */
	public int setContentTag(String contentId, Long playlistId, String tagIds, int playCount, String startDate, int expireDate) throws SQLException;

	/**
	 * The two getContentTag forms put their arguments in different orders: contentId then version
	 * here, version then tagIds and playCount in the later overload.
	 */
	public List<Map> getContentTag(String playlistId, String contentId, Long version) throws SQLException;
	/**
	 * These tag string getters declare no checked exceptions and return a String rather than a
	 * list.
	 */
	public String getTagValueListString(String playlistId, String contentId,
			Long versionId);
	public String getTagValueListString(String playlistId, String contentId,
			Long versionId, int tagType);
	public String getTagValueListStringInSchedule(String playlistId, Long versionId);
	public String getTagIdListString(String playlistId, Long versionId, String contentId, int tagType);
	public List<Map> getContentTag(String playlistId, Long version, String tagIds, int playCount) throws SQLException;
	
	public String getPlaylistContentTagList(String playlistId, Long version) throws SQLException;
	
	/**
	 * The seconds form takes a Long duration and the milli form takes a String; neither declares a
	 * checked exception.
	 */
	public int setContentDuraionByContentID(String contentId, Long duration);
	public int setContentDuraionMilliByContentID(String contentId, String duration);
	public List<String> getPlaylistIDListByContentID(String contentID);
	
	/**
	 * content_order is passed as a String here, while the order update methods below take it as an
	 * int.
	 */
	public int setPlaytime(String contentId, Long activeVer, String content_order);

	public Long getSumOfContentDuration(String playlistId, Long activeVer);

	/**
	 * Returns a String rather than a Boolean, so callers compare its value rather than test it.
	 */
	public String isDeleted(String playlistId) throws SQLException;
	public String getCreatorIdByPlaylistId(String playlistId) throws SQLException;
	// for resource lock
	public int unlockAllSession() throws SQLException;
	/**
	 * Locking with setPlaylistLock and unlocking here both take the same session id string;
	 * setPlaylistUnlockBySessionID needs only the session.
	 */
	public int setPlaylistUnlock(String playlistId, String session_id) throws SQLException;
	public int setPlaylistUnlockBySessionID(String sessionID) throws SQLException;


	/**
	 * playlistRatio is a float, and tagConData is a list of raw Maps whose contents are not
	 * type-checked. The list and count forms declare no checked exceptions, and the count returns
	 * a boxed Integer.
	 */
	public List<Playlist> getPlaylistListByDeviceType(final String userId, final int type,
			int invalidOnly, String contentDeviceType, float playlistRatio);
	
	public List<Playlist> getPlaylistListByDeviceType(final String userId, final int type,
			int invalidOnly, String contentDeviceType, float playlistRatio, final List<Map> tagConData);
	
	public Integer getPlaylistListCountByDeviceType(final String userId,
			String contentDeviceType, float playlistRatio);
	
	public Integer getPlaylistListCountByDeviceType(final String userId,
			String contentDeviceType, float playlistRatio, final List<Map> tagConData);

	/**
	 * Single-argument void form; the two-String overload further down takes contentId first and
	 * playlistId second, and swapping them still compiles.
	 */
	public void deleteContentFromPlaylist(String playlistID);
	/*
	 * # for subContent order & order 보정
	 */
	public List<PlaylistContent> getContentOrderListOfPlaylist(
			String playlistId, Long version);
	public List<PlaylistContent> getSubPlaylistContentOrderListOfPlaylist(
			String playlistId, Long version);
	/**
	 * The argument order is order, playlist id, version, then a Long id; the void return gives
	 * callers no count of updated rows.
	 */
	public void updateContentOrder(int content_order,  String playlistID, Long selected_version, Long id);
	public void updateSubPlaylistContentOrder(int content_order,  String playlistID, Long selected_version, Long id);
	public void updateContentCount(int content_cnt,  String playlistID, Long selected_version);

	/**
	 * Declares plain Exception on top of SQLException.
	 */
	public List<SyncPlaylist> getSyncGroupInfo(String playlist_id,
			Long version) throws SQLException, Exception;
	
	/**
	 * Takes a primitive long organization id, so no null can be passed.
	 */
	public int getUsedPlaylistCount(long organizationId)  throws SQLException;
	/*
	 * # 모니터링 썸네일 관련
	 */
	public ContentFile getThumbFileInfo(String playlistId) throws SQLException;
	/*
	 * # create tag play
	 */
	public List<ContentTagEntity> getPlaylistContentTagEntityList(
			String playlistId, Long version) throws SQLException;
	
	/*
	 * for sync playlist
	 */
	public List<SyncPlaylist> getPlaylistActiveVerInfoForSync(String playlistId) throws SQLException;

	/*
	 * for tag playlist
	 */
	public List<Content> getTagContentListOfPlaylist(String playlistID, Long activeVer) throws SQLException;
	/**
	 * Overloaded by an extra String tagNumber, while addTagConditionMapping takes its tagNumber as
	 * a long.
	 */
	public int getTagConditionWithTagIdListSize(String playlistId, long tagId, long conditionId) throws SQLException;
	public List<PlaylistTag> getPlaylistTagConditionList(String playlistId, long tagId, long conditionId) throws SQLException;
	public int getTagConditionWithTagIdListSize(String playlistId, long tagId, long conditionId, String tagNumber) throws SQLException;
	public boolean addTagConditionMapping(String playlistId, long tagId, long condId, long tagNumber) throws SQLException;
	public ContentFile getTagPlaylistThumbFileInfo(String playlistId) throws SQLException;
	public List<Content> getTagConditionWithTagIdList(String playlistId, long tagId, long conditionId) throws SQLException;
	public List<Map> getPlaylistTag(String playlistId, Long version, long filterType, long filterId) throws SQLException;
	public void checkExistTagCondition(String playlistId, Long activeVer, Long tagId,
			Long tagNumber) throws SQLException;
	
	/**
	 * final on interface method parameters is not part of the signature, so implementations may
	 * leave it off.
	 */
	public List<Map> getCntContentAtTagPlaylist(final Long tagConId, final String tagNumber) throws java.sql.SQLException ;
	public List<Map> getThumbContentAtTagPlaylist(final Long tagConId, final String tagNumber) throws java.sql.SQLException ;
	public List<Map> getAllThumbContentAtTagPlaylist(final Long tagConId, final String contentNumber) throws java.sql.SQLException ;
	public List<Map> getThumbContentAtTagPlaylistAll(final Long tagConId, final String tagNumber) throws java.sql.SQLException ;

	public List<PlaylistContent> getTagPlaylistTagList(String playlistID,
			Long activeVer) throws java.sql.SQLException;
	public List<PlaylistTagCondition> getTagPlaylistTagConditionList(
			String playlistID, Long activeVer) throws java.sql.SQLException;
	/**
	 * Takes three String arrays besides the long tagType, so their order is all that tells them
	 * apart.
	 */
	public String getConditionIdWithTagNumber(long tagType, String[] split,
			String[] split2, String[] split3) throws java.sql.SQLException;
	public List<Content> getTagConditionWithTagIdList(String playlistID,
			long tagType, long conditionID, String tagNumber)
			throws java.sql.SQLException;
	
	/**
	 * Overloads the earlier getCntContentAtTagPlaylist on String[] versus String, so a bare null
	 * second argument is ambiguous and must be cast.
	 */
	public List<Map> getCntContentAtTagPlaylist(Long CondId, final String[] chkValues) throws java.sql.SQLException ;
	public List<Map> getContentListFromTagId(final List<Map> tags) throws java.sql.SQLException ;

	public String getTagConditionIdWithTagNumber(String playlistId, Long activeVer, Long tagType,
			String value) throws java.sql.SQLException;
	public List<String> getListLinkedPlaylistProgramId(String playlistId) throws java.sql.SQLException;
	public List<String> getListLinkedPlaylistPlaylistId(String playlistId) throws java.sql.SQLException;
	public List<PlaylistContentTag> getContentTagListWithPlaylistId(String playlistId) throws java.sql.SQLException;
	public List<String> getContentListWithTag(String playListId, String type ,Long version, Long tag_id, List<Long> conditionIds) throws java.sql.SQLException;
	public boolean chkOrganizationByPlaylistId(String playlistId, String orgId) throws java.sql.SQLException;
	public boolean checkMappingSchedule(long scheduleId, String playlistId) throws SQLException;
	/**
	 * The count form takes expireDate where the list form takes searchType, so the two do not
	 * share an argument list. The list form also adds the page and count ints.
	 */
	public int getCountPlaylistToExpire(String expireDate, Long id, String value,	SelectCondition cond) throws SQLException;
	public List<Playlist> getListPlaylistToExpire(int page, int count, String searchType
			, Long id, String value, SelectCondition cond) throws SQLException;

	public int deleteContentTagFromPlaylist(String playlistId) throws SQLException;
	/**
	 * orderList arrives as a single String and type as an int; nothing is returned.
	 */
	public void updateContentOrderOfTag(String playlistID, Long selectedVersion, String orderList, int type);
	public long getDefaultPlaylistGroupId(String userId, long organizationId) throws java.sql.SQLException;
	/**
	 * Three overloads: the user alone, the user with chosen playlist ids, or the user with a
	 * primitive long organization id.
	 */
	public void transferPlaylistToAdmin(User user) throws java.sql.SQLException;
	public void transferPlaylistToAdmin(User user, String[] playlistIds) throws java.sql.SQLException;
	public void transferPlaylistToAdmin(User user, long organizationId) throws java.sql.SQLException;
	public void deleteGroupByCreatorId(String creatorId) throws java.sql.SQLException;
	public long getCntAllPlaylists(String userId, Long groupId) throws SQLException;
	public int deleteContentFromPlaylist(String contentId, String playlistId) throws Exception;
	public List getUpperPlaylist(String playlistId) throws Exception;
	public int getContentCountInTagPlaylist(String playlistId) throws Exception;
	public List<Map> getPlaylistInfoByContentId(String contentId) throws Exception;
	/**
	 * totalSize and activeVersion are primitive longs here, while other methods take the version
	 * as a Long.
	 */
	public int setTotalSize(String playlistId, long totalSize, long activeVersion) throws Exception;
	/**
	 * The playlist id parameter is spelled taegetPlaylistId; the milli form takes its duration as
	 * a String rather than a long.
	 */
	public int setContentDurationByVersionOfPlaylist(String taegetPlaylistId, long targetVersion, String contentId, long duration) throws Exception;
	public int setContentDurationMilliByVersionOfPlaylist(String taegetPlaylistId, long targetVersion, String contentId, String duration) throws Exception;
	public List<Group> getGroupList(Long groupId) throws SQLException;
	public List<String> getPlaylistIdListByPlaylistName(String[] playlistName) throws SQLException;
	/**
	 * Takes a single name pattern string, while getPlaylistIdListByPlaylistName takes an array of
	 * exact names.
	 */
	public List<String> getPlaylistIdListByRegex(String nameRegex) throws SQLException;
	public List<V2PlaylistScheduleMappingResource> getPlaylistScheduleMapping(List<String> playlistIds) throws SQLException;
	public List<Group> getPlayListGroupBySearch(String userId, long organizationId, String keyword) throws SQLException;
	public List<Group> getPlayListGroupBySearch(String userId, long organizationId) throws SQLException;
	public List<V2ParentsGroup> getParentsGroupList(int groupType)throws SQLException;
	public Long getOrganizationIdByGroupId(Long groupId) throws SQLException;
	/**
	 * includeParent is a boolean flag; organizationId is a boxed Long here, unlike the primitive
	 * long in other group methods.
	 */
	public List<Group> getSubGroupList(Long groupId, boolean includeParent, Long organizationId) throws SQLException;
	
	/**
	 * All three parameters are Strings, and final has no effect on callers.
	 */
	public int deletePlaylistVersion(final String playlistId, final String userId, String type)  throws SQLException;
	public int deleteSubPlaylistMapping(String subPlaylistId) throws SQLException;
	public int deletePlaylist(String playlistId)  throws SQLException;
	/**
	 * Returns a primitive long, while setVersionPlaylistActive takes the version back as a boxed
	 * Long.
	 */
	public long getPlaylistMaxVer(String playlistId) throws SQLException;
	public int setVersionPlaylistActive(String playlistId, Long maxVer) throws SQLException;
	/**
	 * Returns a raw List and declares no checked exceptions.
	 */
	public List getActivePlaylistCountOne(String playlistId);
	public Boolean isExistMapPlaylistID(String playlistId, Long computePlaylistId) throws SQLException;
	public int getPlaylistListCnt(Map condition) throws SQLException;
	
	/**
	 * Takes only a user id, not a playlist id.
	 */
	public int setPlaylistModifiedDate(String userId) throws SQLException, ConfigException;

	public List<Map> getPlaylistCountByPlaylistType() throws SQLException;
	public int getPlaylistGroupTotalCount() throws SQLException;
	public int getPlaylistCountBySubPlaylist(String orgId) throws SQLException;
}
