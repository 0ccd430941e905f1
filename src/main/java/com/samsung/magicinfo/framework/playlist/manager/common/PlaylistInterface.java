/*
 * Declares the playlist persistence contract: group lookups, edit and delete permission checks,
 * deletion, restore and version management, listing of playlists, contents and tags, locking, sync
 * groups and tag conditions. Most methods identify a playlist by a string id and a version by a
 * Long, and most declare SQLException. Several methods that change data also declare
 * ConfigException. Because the interface extends DBListExecuter, implementations also supply the
 * paged listing declared there.
 */
package com.samsung.magicinfo.framework.playlist.manager.common;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.PlaylistTag;
import com.samsung.magicinfo.framework.content.entity.PlaylistTagCondition;
import com.samsung.magicinfo.framework.content.entity.SyncPlaylist;
import com.samsung.magicinfo.framework.setup.entity.ContentTagEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface PlaylistInterface extends DBListExecuter{
	/**
	 * Only the root lookup starts from a user id string; the other group lookups take a numeric
	 * group id.
	 */
	public Long getRootId(String strUserId) throws SQLException;
	public String getGroupName(Long parseLong) throws SQLException;
	public Group getGroupInfo(Long group_id) throws SQLException;
	/**
	 * This is the only member that takes an HttpServletRequest, so callers need a live request to
	 * check edit rights.
	 */
	public Boolean getCanEditOthers(String strCreatorId,String strPlaylistId,HttpServletRequest request)throws SQLException;
	public Boolean isDeletablePlaylist(String strPlaylistId,String strUserId,String strCreatorId) throws SQLException ;
	/**
	 * The active version id and the content count arrive as strings here, unlike the Long version
	 * ids used by most other methods.
	 */
	public int deletePlaylist(String strPlaylistId,String strActiveVersionId,String strTotalContentCount)throws SQLException, ConfigException;
	public String getPlaylistName(String strPlaylistId)throws SQLException;
	public int deletePlaylistCompletely(String strPlaylistId)throws SQLException ;
	/**
	 * The overload at the end of the interface adds meta type and meta thumbnail type. Both
	 * overloads take the version as an int, not a Long.
	 */
	public int setPlaylistInfo(String strOldPlaylistId, String strPlaylistId, String strPlaylistName, int nVersion)throws SQLException, ConfigException;
	public int setPlaylistGroup(String strPlaylistId, Long groupId)throws SQLException, ConfigException;
	/**
	 * Also declares plain Exception, so callers must catch broadly; addPlaylist and
	 * getSyncGroupInfo do the same.
	 */
	public int setActiveVersion(String strPlaylistId, Long nVersionId)throws SQLException, ConfigException, Exception;
	/**
	 * The criteria come in a raw Map whose keys the implementation defines; getSearchListCnt takes
	 * the same kind of map to count the matching rows.
	 */
	public List<Playlist> getSearchList(Map mapInfo) throws SQLException;
	public List<Playlist> getPlaylistList(Map mapInfo) throws SQLException;
	public int getContentCount(String strPlaylistId,Long nVersionId) throws SQLException ;
	public int setPlaylistShare(String strPlaylistId, Long nShare) throws SQLException, ConfigException;
	public int setPlaylistMetaData(String strPlaylistId, String strMetaData) throws SQLException, ConfigException;
	public int getSearchListCnt(Map mapInfo) throws SQLException;
	public Playlist getPlaylistActiveVerInfo(String strPlaylistId)throws SQLException;
	public List getAllDeletedPlaylistList(String  strUserId) throws SQLException;
	public int restorePlaylist(String playlistId)throws SQLException, ConfigException;
	/**
	 * Unlike the Map-based overload, this one declares no checked exception, so callers cannot
	 * receive SQLException from it.
	 */
	public List<Playlist> getPlaylistList(String strUserId,int nSortCol,int nSortType); 
	public List<Playlist> getPlaylistListToDeleteContent(String strUserId,String[] listParam,int nSortCol,int nSortType); 
	public List<PlaylistContent> getContentList(String strPlaylistId,Long nVersionId) throws SQLException;
	public List<PlaylistContent> getTagList(String strPlaylistId,Long nVersionId) throws SQLException;
	/**
	 * The order is passed as a String here, while setContentTag takes it as an int.
	 */
	public PlaylistContent getContentEffectInfoByOrder(String strPlaylistId,Long nVersionId,String nOrder)throws SQLException ;
	/**
	 * Returns the tag values as one String, with no checked exception declared.
	 */
	public String getTagValueListString(String strPlaylistId,String strUsedTag,Long nVersionId);
	public String getTagValueListStringInSchedule(String strPlaylistId,Long nVersionId);
	public Playlist getPlaylistVerInfo(String strPlaylistId,Long nVersionId)throws SQLException;
	public List getContentListOfPlaylist(String strPlaylistId, Long nVersionId)throws SQLException ;
	public int addPlaylist(Playlist playlistInfo)throws SQLException, ConfigException, Exception;
	public Long getPlaylistActiveVersionId(String strPlaylistId) throws SQLException;
	public int deletePlaylistVersion(String strPlaylistId, String strVersion, String strActiveVersionId, String strTotalVersionCount) throws SQLException, ConfigException;
	public int setContentTag(String strPlaylistId,Long nVersionId,String strContentId,int nOrder,String strIsSlide,int nVerification) throws SQLException;
	public PlaylistContent getContentEffectInfo(String strPlaylistId, Long nVersion, String strContentId) throws SQLException;
	public List<Playlist> getPlaylistAllVerInfo(String strPlaylistId) throws SQLException;
	public String getPlaylistContentTagList(String strPlaylistId,Long nActiveId) throws SQLException;
	/**
	 * Locking and unlocking each record the acting user id passed by the caller.
	 */
	public int setPlaylistLock(String strPlaylistId, String strLockedBy) throws SQLException;
	public int setPlaylistUnlock(String strPlaylistId, String strUnlockedBy) throws SQLException;
	/**
	 * Reports deletion state as a String rather than a Boolean.
	 */
	public String isDeleted(String strPlaylistId) throws SQLException;
	public String getCreatorIdByPlaylistId(String strPlaylistId)throws SQLException;
	/**
	 * The second overload adds a list of tag-info maps for filtering. The count methods below
	 * mirror both overloads but take no sort type or order.
	 */
	public List<Playlist> getPlaylistListByDeviceType(String strOrderColumnName,int nOrderType , int mOrder,String strDeviceModel,float floatCanvasRatio);
	public List<Playlist> getPlaylistListByDeviceType(String strOrderColumnName,int nOrderType , int mOrder,String strDeviceModel,float floatCanvasRatio, List<Map> tagInfoList);
	public Integer getPlaylistListCountByDeviceType(String strOrderColumnName, String strDeviceModel,float floatCanvasRatio);
	public Integer getPlaylistListCountByDeviceType(String strOrderColumnName, String strDeviceModel,float floatCanvasRatio, List<Map> tagInfoList);
	public int getCountSyncGroup(String strPlaylistId, Long nSyncGroup) throws SQLException ;
	public List getContentListOfSyncGroup(String strPlaylistId, Long nSyncGroup) throws SQLException ;
	public List<SyncPlaylist> getSyncGroupInfo(String strPlaylistId, Long nVersion) throws SQLException, Exception;
	public List<Map> getContentTag(String strPlaylistId, Long nVersionId, String strContentId, int nSlideVersion) throws SQLException;
	public List<ContentTagEntity> getPlaylistContentTagEntityList(String strPlaylistId, Long nVersionId)throws SQLException ;
	public ContentFile getThumbFileInfo(String strPlaylistId)throws SQLException;
	public List<Content> getTagContentListOfPlaylist(String strPlaylistId, Long nVersionId) throws SQLException;
	/**
	 * Uses primitive long ids, so callers cannot pass null, unlike checkExistTagCondition, which
	 * takes boxed Long values.
	 */
	public List<PlaylistTag> getPlaylistTagConditionList(String strPlaylistId, long nActiveVersionId, long nConditionId) throws SQLException;
	public boolean addTagConditionMapping(String strPlaylistId, long nActiveVersionId, long nConditionId, long nTagId) throws SQLException;
	public ContentFile getTagPlaylistThumbFileInfo(String strPlaylistId)throws SQLException;
	public List<Map> getPlaylistTag(String strPlaylistId,Long nVersionId, long nConditionId, long nTagId ) throws SQLException;
	/**
	 * Returns nothing, so its outcome reaches callers only through side effects or a thrown
	 * SQLException.
	 */
	public void checkExistTagCondition(String playlistId, Long versionId, Long conditionId, Long tagId) throws SQLException;
	public List<PlaylistContent> getTagPlaylistTagList(String strPlaylistId, Long nVersionId) throws SQLException;
	public List<PlaylistTagCondition> getTagPlaylistTagConditionList(String strPlaylistId, Long nVersionId) throws SQLException;
	public int setPlaylistInfo(String strOldPlaylistId, String strPlaylistId, String strPlaylistName, int nVersion, int nMetaType, int nMetaThumbType) throws SQLException, ConfigException;

}
