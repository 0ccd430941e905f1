/*
 * Hands callers one shared playlist service object and forwards every playlist operation, covering
 * groups, versions, tags, searches, deletion, locking and thumbnails, to the PlaylistInfo object
 * returned by PlaylistInfoImpl.getInstance(). Apart from the lazily created singleton field, the
 * class keeps no state, so its methods depend on no call order. Every method except the
 * four-argument setPlaylistInfo fetches the delegate afresh and passes its arguments unchanged.
 * Each returns the delegate's result, or nothing for the void methods, and any exception the
 * delegate throws reaches the caller without being caught here.
 */
package com.samsung.magicinfo.framework.playlist.manager.common;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.PlaylistTag;
import com.samsung.magicinfo.framework.content.entity.PlaylistTagCondition;
import com.samsung.magicinfo.framework.content.entity.SyncPlaylist;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.ContentTagEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class PlaylistImpl implements PlaylistInterface{
	
	/**
	 * Holds the single PlaylistImpl instance once the first getInstance call creates it, and stays
	 * null before that; volatile makes a thread that reads it non-null also see the constructed
	 * object, which the double-checked locking below relies on.
	 */
	private volatile static PlaylistInterface  commonPlaylistInfo	=	null;
	
	/**
     * Singleton instance
     * @return
     */
    public static PlaylistInterface getInstance() {
    	// The first check runs without the lock, so once the instance exists later calls return it
    	// with no synchronization cost.
    	if (commonPlaylistInfo == null) {
        	synchronized (PlaylistImpl.class) { 
        		// The check is repeated inside the lock because two threads can both pass the
        		// outer check, and without it the second thread to get the lock would build a
        		// second instance and overwrite the field.
        		if (commonPlaylistInfo == null) {
        			commonPlaylistInfo = new PlaylistImpl();
        		}
        	}     
        }	
    	// Returns the same object to all callers after the first creation, typed as the interface
    	// so callers depend only on PlaylistInterface.
    	return commonPlaylistInfo;
    }

    /**
     * Private, so getInstance is the only way to obtain an object of this class.
     */
    private PlaylistImpl() {
    }
    
    public Long getRootId(String userID) throws SQLException{
    	// The delegate is looked up on every call rather than stored in a field, and the same
    	// pattern repeats in the methods below; this class therefore adds no caching of its own.
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getRootId(userID);
    }
    
    public String getGroupName(Long groupID) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getGroupName(groupID);
    }
    
    public Group getGroupInfo(Long groupID) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getGroupInfo(groupID);
    }
    
    /**
     * The servlet request is forwarded untouched, so any request-derived checks happen in the
     * delegate, not here.
     */
    public Boolean getCanEditOthers(String userID, String groupTYpe,HttpServletRequest request) throws SQLException {
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getCanEditOthers(userID,groupTYpe,request);
    }
    
    public Boolean isDeletablePlaylist(String playlistID, String owner, String range) throws SQLException {
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.isDeletablePlaylist(playlistID,owner,range);
    }
    
    /**
     * Both SQLException and ConfigException from the delegate propagate unchanged; nothing here
     * checks isDeletablePlaylist first, so a caller that needs that check must call it separately.
     */
    public int deletePlaylist(String playlistID, String owner, String range) throws SQLException, ConfigException {
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.deletePlaylist(playlistID,owner,range);
    }
    
    public String getPlaylistName(String playlistID) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistName(playlistID);
    }
    
    /**
     * Forwards a different delegate call from deletePlaylist and takes only the playlist ID, with
     * no owner or range argument.
     */
    public int deletePlaylistCompletely(String playlistID) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.deletePlaylistCompletely(playlistID);
    }
    
    public int setPlaylistInfo(String playlistID, String playListName, String description, int resourceID) throws SQLException, ConfigException {
    	// Fills in 0 for both interruptible and tagHandling and reuses the six-argument overload,
    	// so setPlaylistInfo("P1", "Name", "desc", 5) behaves exactly like setPlaylistInfo("P1",
    	// "Name", "desc", 5, 0, 0).
    	return setPlaylistInfo(playlistID,playListName,description,resourceID,0, 0);
    }

    public int setPlaylistInfo(String playlistID, String playListName, String description, int resourceID, int interruptible, int tagHandling) throws SQLException, ConfigException {
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		// The only overload that reaches the delegate; the four-argument form ends up here as
		// well.
		return playilstInfo.setPlaylistInfo(playlistID,playListName,description,resourceID,interruptible,tagHandling);
    }
    
    public int setPlaylistGroup(String playlistID, Long groupID) throws SQLException, ConfigException {
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.setPlaylistGroup(playlistID,groupID);
    }
    
    /**
     * 플레이리스트에 활성 버전 변경을 수행한다.
     * @param playlistID
     * @param verID
     * @return
     * @throws SQLException
     * @throws Exception
     */
    public int setActiveVersion(String playlistID, Long verID) throws SQLException, ConfigException, Exception {
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		// Declares a bare Exception in addition to the SQL and config exceptions, so callers must
		// handle the general case too.
		return playilstInfo.setActiveVersion(playlistID,verID);
    }
    
    /**
     * The raw Map of search criteria goes through without inspection, so which keys are honoured
     * is decided entirely by the delegate.
     */
    public List<Playlist> getSearchList(Map searchMap) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getSearchList(searchMap);
    }
    
    public List<Playlist> getPlaylistList(Map searchMap) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistList(searchMap);
    }
    
    public int getContentCount(String playlistID, Long version) throws SQLException {
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getContentCount(playlistID,version);
    }
    
    public int getCountSyncGroup(String playlistID, Long version) throws SQLException {
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getCountSyncGroup(playlistID,version);
    }
    
    
    public int setPlaylistShare(String playlistID, Long share) throws SQLException, ConfigException{ 
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.setPlaylistShare(playlistID,share);
    }
    
    public int setPlaylistMetaData(String playlistID, String metadata) throws SQLException, ConfigException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.setPlaylistMetaData(playlistID,metadata);
    }
    
    /**
     * Takes the same kind of untyped criteria map as getSearchList, forwarded unchanged.
     */
    public int getSearchListCnt(Map map) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getSearchListCnt(map);
    }

    public Playlist getPlaylistActiveVerInfo(String playlistID) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistActiveVerInfo(playlistID);
    }
    
    public List getAllDeletedPlaylistList(String owner) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getAllDeletedPlaylistList(owner);
    }
    
    public int restorePlaylist(String playlistID) throws SQLException, ConfigException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.restorePlaylist(playlistID);
    }
    
    public  PagedListInfo getPagedList(int startPos,int pageSize,Map inputs,String sortParams) throws Exception
	{
	 	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPagedList(startPos,pageSize,inputs,sortParams);
	}

	/**
	 * Declares no checked exceptions, unlike the SQLException-throwing overload that takes a Map,
	 * so the delegate's version of this call cannot throw checked ones either.
	 */
	public  List<Playlist> getPlaylistList(String userId,int startIndex,int resultsCount){
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistList(userId, startIndex, resultsCount);
	}
	
	/**
	 * The five-argument list and count methods forward without a device type filter, while the
	 * overloads below add selectedDeviceTypeList; list and count overloads are paired by their
	 * filter arguments.
	 */
	public List<Playlist> getPlaylistListByDeviceType (String userId,int startIndex,int resultsCount, String resolution, float resSpecVersion){
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistListByDeviceType(userId,startIndex,resultsCount, resolution, resSpecVersion);
	}
	
	public Integer getPlaylistListCountByDeviceType(String userId, String resolution, float resSpecVersion){
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistListCountByDeviceType(userId, resolution, resSpecVersion);
	}
	
	/**
	 * Same as the overload above but also forwards the caller's selected device type list
	 * unchanged.
	 */
	public List<Playlist> getPlaylistListByDeviceType (String userId,int startIndex,int resultsCount, String resolution, float resSpecVersion,List<Map> selectedDeviceTypeList){
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistListByDeviceType(userId,startIndex,resultsCount, resolution, resSpecVersion,selectedDeviceTypeList);
	}
	
	public Integer getPlaylistListCountByDeviceType(String userId, String resolution, float resSpecVersion,List<Map> selectedDeviceTypeList){
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistListCountByDeviceType(userId, resolution, resSpecVersion,selectedDeviceTypeList);
	}
	
	/**
	 * The content ID array is passed as the same array reference, and the paging arguments follow
	 * it in the same order the delegate expects.
	 */
	public	List<Playlist> getPlaylistListToDeleteContent(String userId,String contentList[],int startIndex,int resultsCount){
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistListToDeleteContent(userId,contentList,startIndex,resultsCount);
	}
	
    public List<PlaylistContent> getContentList(String playlistID, Long verID) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getContentList(playlistID,verID);
    }
    
    public List<PlaylistContent> getTagList(String playlistID, Long verID) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getTagList(playlistID,verID);
    }
    
    /**
     * The content order is a String here, forwarded as is without parsing.
     */
    public PlaylistContent getContentEffectInfoByOrder(String playlistID, Long verID, String content_order) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getContentEffectInfoByOrder(playlistID,verID,content_order);
    }
    
    public String getTagValueListString(String playlistID, String content_order, Long verID){
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getTagValueListString(playlistID,content_order,verID);
    }
    
    /**
     * Unlike getTagValueListString, this takes no content order, only the playlist and version.
     */
    public String getTagValueListStringInSchedule(String playlistID, Long verID){
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getTagValueListStringInSchedule(playlistID,verID);
    }
    
    public Playlist getPlaylistVerInfo(String playlistID, Long verID) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistVerInfo(playlistID,verID);
    }
    
    public List getContentListOfPlaylist(String playlistID, Long verID) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getContentListOfPlaylist(playlistID,verID);
    }

	public List<Content> getTagContentListOfPlaylist(String playlistID, Long verID) throws SQLException{
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getTagContentListOfPlaylist(playlistID,verID);
	}
    
    public List getContentListOfSyncGroup(String playlistID, Long verID) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getContentListOfSyncGroup(playlistID,verID);
    }
    
    /**
     * 플레이리스트 추가
     * 
     * @param plylstInfo
     * @return
     * @throws SQLException
     * @throws Exception
     */
    
    public int addPlaylist(Playlist plylstInfo) throws SQLException, ConfigException, Exception{
    	// Declares a bare Exception besides SQL and config exceptions; the playlist object is
    	// handed to the delegate as given.
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.addPlaylist(plylstInfo);
    }
    
    public Long getPlaylistActiveVersionId(String playlist_id) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistActiveVersionId(playlist_id);
    }
    
    /**
     * The version ID is a String in this method, while most other methods take a Long version.
     */
    public int deletePlaylistVersion(String playlistID, String versionID,String userID,String contentRange) throws SQLException, ConfigException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.deletePlaylistVersion(playlistID,versionID,userID,contentRange);
    }

	/**
	 * Tag ID and total are primitive ints, so no null can reach the delegate through them.
	 */
	public int setContentTag(String playlist_id, Long version_id, String order, int tag_id, String match_type, int total) throws SQLException {
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.setContentTag(playlist_id, version_id, order, tag_id, match_type, total);
	}
    
    public PlaylistContent getContentEffectInfo(String playlistID, Long verID, String name) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getContentEffectInfo(playlistID,verID,name);
    }
  
	public List<Playlist> getPlaylistAllVerInfo(String playlistID) throws SQLException{
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistAllVerInfo(playlistID);
	}
	
	public String getPlaylistContentTagList(String playlistID, Long verID) throws SQLException{
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistContentTagList(playlistID,verID);
	}
	
    /**
     * Lock and unlock are separate delegate calls; unlock takes a forced flag as a String rather
     * than a boolean, forwarded unchanged.
     */
    public int setPlaylistLock(String id,  String user) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.setPlaylistLock(id,user);
    }
    
    public int setPlaylistUnlock(String id,  String forced) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.setPlaylistUnlock(id,forced);
    }
    
    public String isDeleted(String id) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.isDeleted(id);
    }
    
	public String getCreatorIdByPlaylistId(String id) throws SQLException {
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getCreatorIdByPlaylistId(id);
	}

	/**
	 * Returns nothing and declares no checked exceptions, so callers get no result back through
	 * this method.
	 */
	public void updateContentOrder(int in_order, String id, Long vid, Long compareValue) {
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		playilstInfo.updateContentOrder(in_order, id, vid, compareValue);
	}
	
	public List<SyncPlaylist> getSyncGroupInfo(String id, Long vid) throws SQLException, Exception{
		// Declares both SQLException and Exception, so any exception from the delegate reaches the
		// caller.
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getSyncGroupInfo(id, vid);
	}
	
	@Override
	public List<Map> getContentTag(String playlist_id, Long version_id, String content_order, int mode) throws SQLException {
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getContentTag(playlist_id, version_id, content_order, mode);
	}
	
	@Override
	public List<Map> getPlaylistTag(String playlist_id, Long version_id, long playlist_id_category, long playlist_id_tag) throws SQLException {
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistTag(playlist_id, version_id, playlist_id_category, playlist_id_tag);
	}
	
	public List<ContentTagEntity> getPlaylistContentTagEntityList(String playlist_id, Long version_id) throws SQLException{
		PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistContentTagEntityList(playlist_id, version_id);
	}
	
    /**
     * Returns the delegate's ContentFile for the playlist ID; getTagPlaylistThumbFileInfo below is
     * a separate delegate call.
     */
    public ContentFile getThumbFileInfo(String plid) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getThumbFileInfo(plid);
    }
    
    public ContentFile getTagPlaylistThumbFileInfo(String plid) throws SQLException{
    	PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		return playlistInfo.getTagPlaylistThumbFileInfo(plid);
    }
    
    /**
     * Version and tag IDs are primitive longs here, so a caller holding boxed Long values unboxes
     * them at the call.
     */
    public List<PlaylistTag> getPlaylistTagConditionList(String playlist_plid,long playlist_verid,long tag_id) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.getPlaylistTagConditionList(playlist_plid,playlist_verid,tag_id);
    }
    /**
     * Returns the delegate's boolean result unchanged.
     */
    public boolean addTagConditionMapping(String playlist_id,long version_id, long tag_id, long tag_condition_id) throws SQLException{
    	PlaylistInfo playilstInfo = PlaylistInfoImpl.getInstance();
		return playilstInfo.addTagConditionMapping(playlist_id,version_id, tag_id, tag_condition_id);
    }
    /**
     * Takes boxed Long arguments, so unlike addTagConditionMapping a null version, tag or
     * condition ID can be forwarded to the delegate; the method returns nothing.
     */
    public void checkExistTagCondition(String playlist_id,Long version_id, Long tag_id, Long tag_condition_id) throws SQLException{
    	PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		playlistInfo.checkExistTagCondition(playlist_id,version_id, tag_id, tag_condition_id);
    }
	
    /**
     * Forwards the playlist ID and boxed version to the delegate's tag list call for tag
     * playlists.
     */
    public List<PlaylistContent> getTagPlaylistTagList(String playlist_id, Long version_id) throws SQLException{
    	PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		return playlistInfo.getTagPlaylistTagList(playlist_id, version_id);
    }
    
    @Override
    public List<PlaylistTagCondition> getTagPlaylistTagConditionList(String playlist_id, Long version_id) throws SQLException{
    	PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		return playlistInfo.getTagPlaylistTagConditionList(playlist_id, version_id);
    }
	
	
}
