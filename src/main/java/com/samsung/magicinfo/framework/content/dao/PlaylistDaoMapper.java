/*
 * Declares the MyBatis mapper for reading and writing playlists, their versions, content and tag
 * mappings, effects, sync groups and playlist groups. Each method runs the mapped statement with
 * the same id. Each @Param value is the name under which that statement sees the argument, and
 * methods that take a bare Map or entity expose its keys or properties instead. Many calls take a
 * playlistId plus a versionId, so callers usually fetch a version number first (active, max or
 * next) and pass it on. Paged list methods have count methods that take the same filters, so a
 * page and its total come from matching criteria.
 */
package com.samsung.magicinfo.framework.content.dao;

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
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistScheduleMappingResource;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * MyBatis supplies the implementation as a proxy. Each call runs the statement whose id is this
 * interface's qualified name plus the method name, so renaming a method or changing its package
 * breaks that link at call time, not at compile time.
 */
public interface PlaylistDaoMapper
{

	/**
	 * Takes the same argument and returns the same type as getGroupInfo further down. Which one a
	 * caller uses depends on the columns each mapped statement selects.
	 */
	Group getGroup(@Param("groupId") Long groupId) throws SQLException;

	String getPlaylistName(@Param("playlistId") String playlistId) throws SQLException;

	/**
	 * Returns every version row of the playlist, while getPlaylistActiveVerInfo returns a single
	 * row. A single-object select that matches several rows makes MyBatis throw
	 * TooManyResultsException instead of picking one.
	 */
	List<Playlist> getPlaylistAllVerInfo(@Param("playlistId") String playlistId) throws SQLException;

	Playlist getPlaylistActiveVerInfo(@Param("playlistId") String playlistId) throws SQLException;

	List<SyncPlaylist> getPlaylistActiveVerInfoForSync(@Param("playlistId") String playlistId) throws SQLException;

	/**
	 * The boxed Long comes back null when the statement finds no row. Callers that pass it on as a
	 * versionId should check it first.
	 */
	Long getPlaylistActiveVersionId(@Param("playlistId") String playlistId) throws SQLException;

	/**
	 * With a primitive int result, MyBatis throws instead of returning when the statement yields
	 * null. A count query avoids this by returning 0.
	 */
	int getCountPlaylistVersionId(@Param("playlistId") String playlistId) throws SQLException;

	Playlist getPlaylistVerInfo(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	/**
	 * The raw List carries whatever type the statement's result mapping produces, so callers must
	 * cast each element themselves. The same holds for getContentListOfSyncGroup and the other raw
	 * List methods.
	 */
	List getContentListOfPlaylist(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	List getContentListOfSyncGroup(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	/**
	 * The Map's keys serve as the parameter names for the statement. getSearchList,
	 * getSearchListPage and getSearchListCnt can share one Map, so the page and its total use the
	 * same filters.
	 */
	List<Playlist> getSearchList(Map params) throws SQLException;

	List<Playlist> getSearchListPage(Map params) throws SQLException;

	int getSearchListCnt(Map params) throws SQLException;

	List<Playlist> getPlaylistList(Map params) throws SQLException;

	/**
	 * startIndex and resultsCount bound a page of rows. They are passed straight through, so the
	 * statement decides whether startIndex counts from 0 or from 1.
	 */
	List<Playlist> getPlaylistListPaged(@Param("userId") String userId, @Param("startIndex") int startIndex, @Param("resultsCount") int resultsCount) throws SQLException;

	/**
	 * The contentIdList array is bound under that name, usually to be iterated inside the
	 * statement. What an empty array does depends on that statement.
	 */
	List<Playlist> getPlaylistListToDeleteContent(@Param("userId") String userId, @Param("contentIdList") String[] contentIdList, @Param("startIndex") int startIndex, @Param("resultsCount") int resultsCount) throws SQLException;

	List<Playlist> getPlaylistListPage(Map params) throws SQLException;

	int getPlaylistListCnt(Map params) throws SQLException;

	List getAllDeletedPlaylistList(@Param("creatorId") String creatorId, @Param("organizationId") Long organizationId) throws SQLException;

	List getAllPlaylistList(@Param("creatorId") String creatorId, @Param("organizationId") Long organizationId) throws SQLException;

	List getAllPlaylistListGroup(@Param("creatorId") String creatorId, @Param("organizationId") Long organizationId, @Param("groupId") Long groupId) throws SQLException;

	/**
	 * The default flag value arrives as a parameter named constFLAG_DEFAULT. It is not written
	 * into the SQL, so the caller decides which value counts as default.
	 */
	List<Playlist> getPlaylistListByUser(@Param("creatorId") String creatorId, @Param("canReadUnsharedPlaylist") boolean canReadUnsharedPlaylist, @Param("organizationId") Long organizationId, @Param("constFLAG_DEFAULT") Long constFLAG_DEFAULT) throws SQLException;

	List<PlaylistContent> getContentList(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	List<PlaylistContent> getTagList(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	/**
	 * expiredDate is passed as a String. Its format must match whatever the statement compares it
	 * against, because no date conversion happens here.
	 */
	List<PlaylistContent> getTagListWithExpiredDate(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("expiredDate") String expiredDate) throws SQLException;

	int getContentCount(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	int getCountSyncGroup(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	int getMaxCountSyncContent(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	String getMainContentId(@Param("playlistId") String playlistId) throws SQLException;

	List<PlaylistContent> getActiveVerContentList(@Param("playlistId") String playlistId) throws SQLException;

	List<PlaylistContent> getActiveVerContentListForDownloadCheck(@Param("playlistId") String playlistId) throws SQLException;

	PlaylistContent getContentEffectInfo(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("contentId") String contentId) throws SQLException;

	PlaylistContent getContentEffectInfoByOrder(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("contentOrder") Long contentOrder) throws SQLException;

	Effect getEffectInfoByEffectName(@Param("effectName") String effectName) throws SQLException;

	Effect getSocEffectInfoByEffectName(@Param("effectName") String effectName) throws SQLException;

	int countPlaylistID(String playlistId) throws SQLException;

	int countPlaylistVersion(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	int countUpdatablePlaylist(@Param("playlistId") String playlistId) throws SQLException;

	int countLockedPlaylist(@Param("playlistId") String playlistId, @Param("sessionId") String sessionId) throws SQLException;

	/**
	 * The statement reads its values from the Playlist's properties. Renaming a getter on the
	 * entity changes the property name the statement must use.
	 */
	int addPlaylist(Playlist playlist) throws SQLException;

	int setPlaylistModifiedDate(String playlistId) throws SQLException;

	Long getMaxContentOrder(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	/**
	 * Returns null when no version row exists. getPlaylistNextVer below gives the number a new
	 * version would take.
	 */
	Long getPlaylistMaxVer(String playlistId) throws SQLException;

	/**
	 * The int result is the affected-row count when this is mapped as an update. A 0 means no row
	 * matched the playlistId and versionId pair.
	 */
	int setVersionPlaylistActive(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	int setMaxVersionPlaylistActive(String playlistId) throws SQLException;

	int addPlaylistInfo(Map params) throws SQLException;

	Long getPlaylistNextVer(@Param("playlistId") String playlistId) throws SQLException;

	int setOtherVersionInactive(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	int deleteMapGroupPlaylist(String playlistId) throws SQLException;

	int addPlaylistVersionInfo(Playlist playlist) throws SQLException;

	int addMapPlaylistContentInsert(PlaylistContent playlistContent) throws SQLException;

	/**
	 * The PlaylistTag is bound as "tag", so the statement reaches its properties through that
	 * prefix, for example tag.tagId, not through bare names.
	 */
	int addMapPlaylistTagInsert(@Param("tag") PlaylistTag tag) throws SQLException;

	int addMapPlaylistContentUpdate(PlaylistContent playlistContent) throws SQLException;

	int addMapPlaylistTagUpdate(@Param("tag") PlaylistTag tag) throws SQLException;

	int setPlaylistEffect(PlaylistContent playlistContent) throws SQLException;

	int addMapGroupPlaylist(@Param("playlistId") String playlistId, @Param("groupId") Long groupId) throws SQLException;

	/**
	 * The statement sees ignoreTag and evenessPlayback, not the Java names isIgnoreTag and
	 * isEvenessPlayback. Both flags travel as int.
	 */
	int setPlaylistInfo(@Param("playlistId") String playlistId, @Param("playlistName") String playlistName, @Param("playlistMetaData") String playlistMetaData, @Param("shareFlag") int shareFlag, @Param("ignoreTag") int isIgnoreTag, @Param("evenessPlayback") int isEvenessPlayback) throws SQLException;

	int setActiveVersion(String playlistId, Long versionId) throws SQLException;

	int deletePlaylistChangeStatus(@Param("playlistId") String playlistId) throws SQLException;

	int deletePlaylistChangeGroup(@Param("playlistId") String playlistId, @Param("groupId") Long groupId) throws SQLException;

	int restorePlaylist(@Param("playlistId") String playlistId) throws SQLException;

	int deletePlaylistCompletely(@Param("playlistId") String playlistId) throws SQLException;

	/**
	 * Locks are keyed by playlistId and sessionId. countLockedPlaylist checks the same pair,
	 * setPlaylistUnlock releases one, setPlaylistUnlockBySessionID releases all of a session's
	 * locks, and unlockAllSession takes no filter at all.
	 */
	int setPlaylistLock(@Param("playlistId") String playlistId, @Param("sessionId") String sessionId) throws SQLException;

	int setPlaylistGroup(@Param("playlistId") String playlistId, @Param("groupId") Long groupId) throws SQLException;

	/**
	 * shareFlag is a Long here, while setPlaylistInfo passes the same flag as an int.
	 */
	int setPlaylistShare(@Param("playlistId") String playlistId, @Param("shareFlag") Long shareFlag) throws SQLException;

	int setPlaylistMetaData(@Param("playlistId") String playlistId, @Param("metaData") String newMetaData) throws SQLException;

	Long getRootId(@Param("userId") String userId, @Param("organizationId") Long organizationId, @Param("pGroupId") Long pGroupId) throws SQLException;

	int countExistGroupName(@Param("groupName") String groupName, @Param("userId") String userId, @Param("organizationId") Long organizationId) throws SQLException;

	Long getGroupId(@Param("playlistId") String playlistId) throws SQLException;

	String getGroupName(@Param("groupId") Long groupId) throws SQLException;

	Group getGroupInfo(@Param("groupId") Long groupId) throws SQLException;

	List<Group> getGroupList(@Param("creatorId") String creatorId, @Param("organizationId") Long organizationId) throws SQLException;

	List<Group> getGroupListPage(@Param("creatorId") String creatorId, @Param("organizationId") Long organizationId, @Param("startPos") int startPos, @Param("pageSize") int pageSize) throws SQLException;

	int getGroupListCnt(@Param("creatorId") String creatorId, @Param("organizationId") Long organizationId) throws SQLException;

	/**
	 * The Long result is whatever MyBatis returns for the mapped statement. It is not a generated
	 * key unless the statement is a select that returns one.
	 */
	Long addGroup(Group info) throws SQLException;

	int setGroupInfo(Group info) throws SQLException;

	int deleteGroup(@Param("groupId") Long groupId) throws SQLException;

	/**
	 * Returns a primitive long, so a statement that yields null makes MyBatis throw instead of
	 * returning.
	 */
	long countDeletableGroup(@Param("groupId") Long groupId) throws SQLException;

	List getGroupedPlaylistIdList(@Param("groupId") Long groupId) throws SQLException;

	List<Group> getChildGroupList(@Param("groupId") Long groupId, @Param("creatorId") String creatorId, @Param("organizationId") Long organizationId) throws SQLException;

	/**
	 * Each row comes back as a Map keyed by column label, so callers read values by the labels the
	 * statement assigns.
	 */
	List<Map> getChildGroupIdList(@Param("groupId") Long groupId, @Param("pGroupId") Long pGroupId) throws SQLException;

	int deletePlaylistVersionMap(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	int deleteTagPlaylistVersionMap(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	int deleteTagPlaylistCondition(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	int deletePlaylistVersion(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("userId") String userId) throws SQLException;

	int deleteSubPlaylistMapping(@Param("contentId") String contentId) throws SQLException;

	int deletePlaylist(@Param("playlistId") String playlistId) throws SQLException;

	List<Effect> getPlaylistEffectList(@Param("deviceType") String deviceType, @Param("soc") String soc, @Param("premium") String premium) throws SQLException;

	int deleteContentTag(@Param("playlistId") String playlistId, @Param("contentId") String contentId, @Param("tagId") int tagId) throws SQLException;

	int setContentTag(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("contentId") String contentId, @Param("contentOrder") int contentOrder, @Param("matchType") String matchType, @Param("tagId") int tagId) throws SQLException;

	int setPlaylistTag(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("playlistTagId") long playlistTagId, @Param("tagOrder") int tagOrder, @Param("matchType") String matchType, @Param("tagId") int tagId) throws SQLException;

	/**
	 * The argument named maxVersionId is bound as versionId. The statement does not know it holds
	 * the highest version number.
	 */
	List<Map> getContentTag(@Param("playlistId") String playlistId, @Param("contentId") String contentId, @Param("versionId") Long maxVersionId) throws SQLException;

	List<Map> getContentTagOrder(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("contentId") String contentId, @Param("contentOrder") int contentOrder) throws SQLException;

	/**
	 * The Java argument deleteContentId is bound as playlistTagId, and tagOrder is a long here
	 * while setPlaylistTag passes an int.
	 */
	List<Map> getTagPlaylistTagOrder(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("playlistTagId") long deleteContentId, @Param("tagOrder") long tagOrder) throws SQLException;

	List<ContentTagEntity> getPlaylistContentTagList(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	/**
	 * This is an order value, not a count. When no row matches, the primitive int return makes
	 * MyBatis throw rather than give 0.
	 */
	int getContentOrderForExpiredContent(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("contentId") String contentId) throws SQLException;

	int setContentDuraionByContentID(@Param("contentId") String contentId, @Param("contentDuration") Long contentDuration) throws SQLException;

	/**
	 * The millisecond duration is a String bound as "milli".
	 * setContentDurationMilliByVersionOfPlaylist binds the same kind of value as
	 * contentDurationMilli.
	 */
	int setContentDuraionMilliByContentID(@Param("contentId") String contentId, @Param("milli") String contentDurationMilli) throws SQLException;

	List<String> getPlaylistIDListByContentID(@Param("contentId") String contentId) throws SQLException;

	int setPlaytime(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("playTime") String playtime) throws SQLException;

	/**
	 * A sum over no rows can come back null. The boxed Long passes that null through to the
	 * caller.
	 */
	Long getSumOfContentDuration(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	String isDelete(@Param("playlistId") String playlistId) throws SQLException;

	String getCreatorIdByPlaylistId(@Param("playlistId") String playlistId) throws SQLException;

	int unlockAllSession() throws SQLException;

	int setPlaylistUnlock(@Param("playlistId") String playlistId, @Param("sessionId") String sessionId) throws SQLException;

	int setPlaylistUnlockBySessionID(@Param("sessionId") String sessionId) throws SQLException;

	/**
	 * The float argument is bound as deviceTypeVersion. selectedDeviceType carries a list of Maps
	 * whose keys the statement reads. The page and getPlaylistListCountByDeviceType use the same
	 * filters.
	 */
	List<Playlist> getPlaylistListByDeviceType(@Param("userId") String userId, @Param("startIndex") int startIndex, @Param("resultsCount") int resultsCount, @Param("deviceType") String deviceType, @Param("type") String type, @Param("deviceTypeVersion") float deviceTypeVervion, @Param("selectedDeviceType") List<Map> selectedDeviceMap) throws SQLException;

	int getPlaylistListCountByDeviceType(@Param("userId") String userId, @Param("deviceType") String deviceType, @Param("type") String type, @Param("deviceTypeVersion") float deviceTypeVersion, @Param("selectedDeviceType") List<Map> selectedDeviceMap) throws SQLException;

	List<Map> getContentTagInSchedule(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	/**
	 * The effect name arrives in the argument affect but is bound as effectName. Unlike most
	 * methods here, no checked exception is declared.
	 */
	Effect getVWLEffectInfoByEffectName(@Param("effectName") String affect);

	/**
	 * Returns void, so the caller learns nothing about how many rows changed. The same holds for
	 * the ordering and count updates that follow.
	 */
	void deleteContentFromPlaylist(@Param("contentId") String contentId);

	List<PlaylistContent> getContentOrderListOfPlaylist(@Param("playlistId") String playlistId, @Param("versionId") Long maxVersionId);

	List<PlaylistContent> getSubPlaylistContentOrderListOfPlaylist(@Param("playlistId") String playlistId, @Param("versionId") Long maxVersionId);

	/**
	 * newContentOrder is an int and oldContentOrder a Long. Both are bound by name, so the
	 * statement locates the row by its old order and writes the new one.
	 */
	void updateContentOrder(@Param("newContentOrder") int newContentOrder, @Param("playlistId") String playlistId, @Param("versionId") Long maxVersionId, @Param("oldContentOrder") Long oldContentOrder);

	void updateSubPlaylistContentOrder(@Param("newContentOrder") int newContentOrder, @Param("playlistId") String playlistId, @Param("versionId") Long maxVersionId, @Param("oldContentOrder") Long oldContentOrder);

	void updateContentCount(@Param("contentCount") int contentCount, @Param("playlistId") String playlistId, @Param("versionId") Long maxVersionId);

	/**
	 * Declares Exception as well as SQLException, so callers must catch the broader type.
	 */
	int addMapSyncGroupInfo(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("syncPlayId") String syncPlayId, @Param("isSync") String isSync) throws SQLException, Exception;

	List<SyncPlaylist> getSyncGroupInfo(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException, Exception;

	String updateMapSyncGroupInfo(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("syncPlayId") String syncPlayId) throws SQLException, Exception;

	int deleteMapSyncGroupInfo(@Param("playlistId") String playlistId, @Param("versionId") Long versionId) throws SQLException;

	int getUsedPlaylistCount(@Param("organizationId") long organizationId) throws SQLException;

	ContentFile getThumbFileInfo(@Param("contentId") String thumbnailId) throws SQLException;

	/**
	 * The list of Maps is bound as listMap. getTagContentListOfPlaylistSize takes the same list,
	 * so a result and its size can come from one input.
	 */
	List<Content> getTagContentListOfPlaylist(@Param("listMap") List<Map> listMap) throws SQLException;

	int getTagContentListOfPlaylistSize(@Param("listMap") List<Map> listMap) throws SQLException;

	List<Map> getContentListFromTagId(@Param("listMap") List<Map> listMap) throws SQLException;

	/**
	 * A boolean result from an insert or update is true when MyBatis reports at least one affected
	 * row.
	 */
	boolean addTagConditionMapping(@Param("playlistId") String playlistId, @Param("versionId") long versionId, @Param("tagId") long tagId, @Param("tagConditionId") long tagConditionId) throws SQLException;

	List<PlaylistTag> getPlaylistTagConditionList(@Param("playlistId") String playlistId, @Param("versionId") long versionId, @Param("tagId") long tagId) throws SQLException;

	/**
	 * Declares no checked exception. Each row is a Map keyed by column label.
	 */
	List<Map> getTagConditionList(@Param("playlistId") String playlistId, @Param("versionId") long versionId);

	List<Map> getTagConditionWithTagIdList(@Param("playlistId") String playlistId, @Param("versionId") long versionId, @Param("tagId") long tagId);

	ContentFile getTagPlaylistThumbFileInfo(@Param("playlistId") String playlistId) throws SQLException;

	/**
	 * Each row is typed as a Map of String to String, but MyBatis does not convert column values
	 * to match that type.
	 */
	List<Map<String, String>> getPlaylistIdfromCategory(@Param("categoryList") String[] categoryList) throws SQLException;

	int checkExistTagCondition(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("tagId") Long tagId, @Param("conditionId") Long conditionId) throws SQLException;

	int checkTagPlaylist(@Param("playlistId") String playlistId, @Param("playlistType") String playlistType) throws SQLException;

	int deleteTagPlaylistVersion(@Param("playlistId") String playlistId) throws SQLException;

	int deleteTagPlaylistConditionPerm(@Param("playlistId") String playlistId) throws SQLException;

	/**
	 * conditionIds is a String array even though tag ids are Long. The statement receives the
	 * strings as given.
	 */
	List<Map> getCntContentAtTagPlaylist(@Param("tagId") Long tagId, @Param("conditionIds") String[] conditionIds) throws SQLException;

	List<Map> getThumbContentAtTagPlaylistAll(@Param("tagId") Long tagId, @Param("conditionIds") String[] conditionIds) throws SQLException;

	List<Map> getThumbContentAtTagPlaylist(@Param("tagId") Long tagId, @Param("conditionIds") String[] conditionIds) throws SQLException;

	List<Map> getAllThumbContentAtTagPlaylist(@Param("tagId") Long tagId, @Param("conditionIds") String[] conditionIds) throws SQLException;

	List<PlaylistContent> getTagPlaylistTagList(@Param("playlistId") String playlistId, @Param("versionId") Long playlistVersionId) throws SQLException;

	List<PlaylistTagCondition> getTagPlaylistTagConditionList(@Param("playlistId") String playlistId, @Param("versionId") Long playlistVersionId) throws SQLException;

	/**
	 * The three arrays are bound separately as tagConditionEqual, tagConditionUp and
	 * tagConditionDown, so each can drive its own comparison in the statement.
	 */
	List<Map> getConditionIdWithTagNumber(@Param("tagId") long tagId, @Param("tagConditionEqual") String[] tagConditionEqual, @Param("tagConditionUp") String[] tagConditionUp, @Param("tagConditionDown") String[] tagConditionDown) throws SQLException;

	List<String> getListLinkedPlaylistProgramId(@Param("playlistId") String playlistId) throws SQLException;

	List<String> getListLinkedPlaylistPlaylistId(@Param("playlistId") String playlistId) throws SQLException;

	List<PlaylistContentTag> getContentTagListWithPlaylistId(@Param("playlistId") String playlistId) throws SQLException;

	List<String> getContentListWithTag(@Param("playlistId") String playlistId, @Param("contentId") String contentId, @Param("versionId") Long versionId, @Param("contentOrder") Long contentOrder, @Param("tagList") List<Long> tagList) throws SQLException;

	String getOrganizationByPlaylistId(@Param("playlistId") String playlistId) throws SQLException;

	boolean deleteMapSubPlaylist(@Param("subPlaylistId") String subPlaylistId) throws SQLException;

	List<Map> getPlaylistListBySubPlaylist(@Param("subPlaylistId") String subPlaylistId) throws SQLException;

	List<Group> getAllPlaylistGroups(@Param("groupId") long groupId) throws SQLException;

	int getCountSubPlaylistOfPlaylist(@Param("playlistId") String playlistId) throws SQLException;

	/**
	 * The Boolean is bound as hasSubPlaylist. A null Boolean reaches the statement as null, not
	 * false.
	 */
	int setHasSubPlaylist(@Param("playlistId") String playlistId, @Param("versionId") Long versionId, @Param("hasSubPlaylist") Boolean value) throws SQLException;

	/**
	 * The count takes groupList, userId, stopDate and condition. getListPlaylistToExpire takes
	 * groupList, stopDate and condition plus startPos and pageSize, but no userId.
	 */
	int getCountPlaylistToExpire(@Param("groupList") List<UserGroup> userGroupList, @Param("userId") String userId, @Param("stopDate") String stopDate, @Param("condition") SelectCondition condition) throws SQLException;

	List<Playlist> getListPlaylistToExpire(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("groupList") List<UserGroup> userGroupList, @Param("stopDate") String stopDate, @Param("condition") SelectCondition condition) throws SQLException;

	int getPlaylistCountBySubPlaylist(@Param("subPlaylistId") String subPlaylistId) throws SQLException;

	String getPlaylistTypeFromPlaylistId(@Param("playlistId") String playlistId) throws SQLException;

	int deleteContentTagFromPlaylist(@Param("contentId") String contentId) throws SQLException;

	/**
	 * The argument newContentId is bound as newContentOrder.
	 */
	void updateContentOrderOfTag(@Param("playlistId") String playlistId, @Param("versionId") Long playlistVersionId, @Param("contentId") String contentId, @Param("newContentOrder") int newContentId) throws SQLException;

	/**
	 * These two methods bind snake-case names (creator_id, organization_id) rather than the
	 * camelCase used elsewhere.
	 */
	int isExistDefaultGroup(@Param("creator_id") String userId, @Param("organization_id") long organization_id) throws SQLException;

	/**
	 * Returns a primitive long, so when no group matches, MyBatis throws instead of returning.
	 * Checking isExistDefaultGroup first avoids that case.
	 */
	long getDefaultPlaylistGroupId(@Param("creator_id") String userId, @Param("organization_id") long organization_id) throws SQLException;

	/**
	 * This and the two methods after it use fromUserId and organizationId to move a user's
	 * playlist rows. The group mapping gets a new groupId, and the info and version rows get
	 * toUserId as creator.
	 */
	void changeGroupIdOf_MI_CMS_MAP_GROUP_PLAYLIST(@Param("groupId") Long toGroupId, @Param("fromUserId") String fromUserId, @Param("organizationId") Long organizationId) throws SQLException;

	void changeCreatorIdOf_MI_CMS_INFO_PLAYLIST(@Param("fromUserId") String fromUserId, @Param("toUserId") String toUserId, @Param("organizationId") Long organizationId) throws SQLException;

	void changeCreatorIdOf_MI_CMS_INFO_PLAYLIST_VERSION(@Param("fromUserId") String fromUserId, @Param("toUserId") String toUserId, @Param("organizationId") Long organizationId) throws SQLException;

	int deleteGroupByCreatorId(@Param("creatorId") String creatorId) throws SQLException;

	/**
	 * Returns a primitive long, so a null result from the statement makes MyBatis throw.
	 */
	long getCntAllPlaylists(@Param("creatorId") String creatorId, @Param("organizationId") Long organizationId) throws SQLException;

	List getUpperPlaylist(@Param("playlistId") String playlistId) throws Exception;

	int getContentCountInTagPlaylist(@Param("playlistId") String playlistId) throws Exception;

	List<Map> getPlaylistInfoByContentId(@Param("contentId") String contentId) throws Exception;

	/**
	 * versionId is a primitive long here, so callers holding a null Long get a
	 * NullPointerException when it is unboxed.
	 */
	int setTotalSize(@Param("playlistId") String playlistId, @Param("versionId") long versionId, @Param("totalSize") long totalSize) throws Exception;

	int setContentDurationByVersionOfPlaylist(@Param("playlistId") String playlistId, @Param("versionId") long versionId, @Param("contentId") String contentId, @Param("contentDuration") long contentDuration) throws Exception;

	int setContentDurationMilliByVersionOfPlaylist(@Param("playlistId") String playlistId, @Param("versionId") long versionId, @Param("contentId") String contentId, @Param("contentDurationMilli") String contentDurationMilli) throws Exception;

	List<Group> getGroupListByOrganizationId(@Param("organizationId") Long organizationId) throws SQLException;

	List<String> getPlaylistIdListByPlaylistName(@Param("playlistNameList") String[] playlistNameList) throws SQLException;

	/**
	 * The regex string goes to the statement as a parameter. How it is matched depends on the
	 * database's regular-expression support.
	 */
	List<String> getPlaylistIdListByRegex(@Param("regex") String regex) throws SQLException;

	/**
	 * The playlistIds list is bound by that name, and each row maps onto a
	 * V2PlaylistScheduleMappingResource.
	 */
	List<V2PlaylistScheduleMappingResource> getPlaylistScheduleMapping(@Param("playlistIds") List<String> playlistIds) throws SQLException;

	List<Group> getPlayListGroupBySearch(@Param("searchText") String searchText, @Param("organizationId") Long organizationId, @Param("userId") String userId) throws SQLException;

	/**
	 * The parent group id is an int here, while group ids elsewhere in this mapper are Long.
	 */
	List<V2ParentsGroup> getParentsGroupList(@Param("pGroupId") int pGroupId) throws SQLException;

	Long getOrganizationIdByGroupId(@Param("groupId") Long groupId) throws SQLException;

	List<Group> getSubGroupList(@Param("groupId") Long groupId, @Param("organizationId") Long organizationId) throws SQLException;

	List getActivePlaylistCountOne(@Param("contentId") String contentId) throws SQLException;

	/**
	 * The version is bound as playlistVersionId, not the versionId name that other version methods
	 * use.
	 */
	int isExistMapPlaylistID(@Param("playlistId") String playlistId, @Param("playlistVersionId") Long playlistVer) throws SQLException;

	/**
	 * This and the next three methods take no arguments and report totals across all playlists.
	 * The three list methods return one Map per row.
	 */
	List<Map> getContentCountByPlaylist() throws SQLException;

	List<Map> getContentTypeCountByPlaylist() throws SQLException;

	List<Map> getPlaylistCountByPlaylistType() throws SQLException;

	int getPlaylistGroupTotalCount() throws SQLException;
}
