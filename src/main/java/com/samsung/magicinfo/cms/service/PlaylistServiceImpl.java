/*
 * Serves the playlist operations of the content-management API: it pages and counts playlists,
 * reads one playlist's active version with its items, creates, edits, copies and deletes ordinary
 * playlists, and creates or updates sync playlists whose contents are laid out in groups of equal
 * size. The request methods catch their own exceptions and report the outcome in a ResponseBody
 * whose status is "Success" or "Fail", so a failure is logged and returned rather than thrown. The
 * instance fields hold DAO and manager objects that all requests share. Each write builds or
 * reloads a Playlist entity, attaches its PlaylistContent rows, and saves it through addPlaylist
 * on the PREMIUM playlist interface. The sync writes check the input in a fixed order (group
 * sizes, duplicate orders, positive durations, content existence) before they compute a shared
 * duration for each position.
 */
package com.samsung.magicinfo.cms.service;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeleteContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.cms.model.DashboardPlaylistResource;
import com.samsung.magicinfo.cms.model.DeletedPlaylistResource;
import com.samsung.magicinfo.cms.model.PlaylistFilter;
import com.samsung.magicinfo.cms.model.PlaylistItemResource;
import com.samsung.magicinfo.cms.model.PlaylistResource;
import com.samsung.magicinfo.cms.model.SyncPlaylistGroupResource;
import com.samsung.magicinfo.cms.model.SyncPlaylistItemResource;
import com.samsung.magicinfo.cms.model.SyncPlaylistResource;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.content.entity.SyncPlaylist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistLogInterface;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.setup.entity.ContentTagEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.util.TimeUtil;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The Class PlaylistServiceImpl.
 */
@Service("PlaylistService")
@Transactional
public class PlaylistServiceImpl implements PlaylistService {

    /** The logger. */
    protected final Log logger = LogFactory.getLog(getClass());
 /** The p info. */
    // DAO
    PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
    /**
     * Singleton used for the used-playlist count and for sub-playlist lookups.
     * getActivePlaylistInfo declares a local PlaylistInfo with the same name, and listPlaylist
     * declares a local Playlist with the same name, so inside those blocks the name refers to the
     * local.
     */
    PlaylistInfo  playlistInfo = PlaylistInfoImpl.getInstance();
    /** The content info. */
    ContentInfo cInfo = ContentInfoImpl.getInstance();
    /** The p log. */
    PlaylistLog pLog = new PlaylistLog();
    /** The log info. */
    PlaylistLogInterface logInfo = DAOFactory.getPlaylistLogInfoImpl("PREMIUM");
    /** The p dao. */
    PlaylistDao pDao = new PlaylistDao();
    /** The content tree dao. */
    ContentDao contentTreeDao = new ContentDao();
    /** The tree dao. */
    LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();

    /**
     * Can read unshared.
     *
     * @return true, if successful
     */
    @PreAuthorize("hasAnyAuthority('Playlist Manage Authority')")
    public boolean canReadUnshared() {
        // The body only returns true. The access check is the PreAuthorize rule above: when the
        // method is called through the Spring proxy, a caller without Playlist Manage Authority
        // gets an AccessDeniedException before this line runs.
        return true;
    }

    /**
     * Gets the dashboard playlist info.
     *
     * @return the dashboard playlist info
     * @throws SQLException the SQL exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public ResponseBody getDashboardPlaylistInfo() throws SQLException {
        // The response object is built first so that both the success path and the catch block
        // fill the same instance.
        ResponseBody responsebody = new ResponseBody();
        try {
            UserContainer userContainer = SecurityUtils.getUserContainer();
            DashboardPlaylistResource data = new DashboardPlaylistResource();
            PlaylistDao playlistDao = new PlaylistDao();
            // The count query lists every type ("ALL") and is scoped by the login user's id as
            // creator. How creatorID narrows the rows is up to the DAO query.
            Map<String, Object> condition = new HashMap<String, Object>();
            condition.put("listType", "ALL");
            condition.put("creatorID", SecurityUtils.getLoginUserId());
            int totalCount = playlistDao.getPlaylistListCnt(condition);
            // This first value is for organization 0. It is replaced on the next lines whenever a
            // user container exists, so it only stands when no user is logged in.
            int usedCount =  playlistInfo.getUsedPlaylistCount(Long.parseLong("0"));
            if (userContainer != null) {
                // The used count is scoped to the logged-in user's root group id.
                usedCount = playlistInfo.getUsedPlaylistCount(userContainer.getUser().getRoot_group_id());
            }
            // The dashboard resource carries just the two counts, and it becomes the response's
            // single item.
            data.setTotalCount(totalCount);
            data.setUsedCount(usedCount);
            responsebody.setItems(data);
            responsebody.setStatus("Success");
        } catch (Exception e) {
            // The full stack trace is logged, and only the exception message goes back to the
            // client.
            logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }
        return responsebody;
    }

    /**
     * List all playlist.
     *
     * @param startIndex the start index
     * @param pageSize the page size
     * @return the response body
     * @throws Exception the exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public ResponseBody listAllPlaylist(int startIndex, int pageSize) throws Exception {
        // The result is returned with status Fail on any exception, so callers must check the
        // status instead of expecting a throw.
        ResponseBody responsebody = new ResponseBody();
        try {
            // The filter is newly constructed, so every criterion read below is whatever
            // PlaylistFilter's constructor leaves. From the request, only startIndex and pageSize
            // reach the query.
            PlaylistFilter filter = new PlaylistFilter();
            UserContainer user = SecurityUtils.getUserContainer();
            String groupType = filter.getListType();
            String groupId = filter.getGroupId();
            String sortColumn = filter.getSortColumn();
            String sortOrder = filter.getSortOrder();
            String deviceType = filter.getDeviceType();
            String searchText = filter.getSearchText();
            String endDate = filter.getEndDate();
            String startDate = filter.getStartDate();
            
            // Content lookups are needed because a row is emitted only when its main content
            // resolves.
            ContentInfo contentDao = ContentInfoImpl.getInstance();
            boolean canEditOthers = true;
            Boolean canReadUnshared = true;
            String userId = SecurityUtils.getLoginUserId();
            // The raw map's keys are consumed by the PlaylistDao page and count queries.
            // "searchID" is set to "-1" and "searchCreator" to an empty string, and both go to the
            // query as they are.
            Map conditionMap = new HashMap();
            conditionMap.put("deviceType", deviceType);
            conditionMap.put("sortColumn", sortColumn);
            conditionMap.put("sortOrder", sortOrder);
            conditionMap.put("searchText", searchText);
            conditionMap.put("isSelect", null);
            conditionMap.put("selId", null);
            conditionMap.put("searchCreator", "");
            conditionMap.put("creatorID", userId);
            conditionMap.put("searchID", "-1");
            conditionMap.put("startDate", startDate);
            conditionMap.put("endDate", endDate);
            conditionMap.put("listType", groupType);

            try {
                // isPlaylistManageAuthority catches SQLException itself and answers false. So in
                // practice this catch only handles an AccessDeniedException raised from inside
                // that call, and it returns Fail at once.
                canReadUnshared = Boolean.valueOf(isPlaylistManageAuthority(userId));
            } catch (AccessDeniedException e) {
                logger.error(e.getMessage().toString());
                responsebody.setStatus("Fail");
                responsebody.setErrorMessage(e.getMessage());
                return responsebody;
            }
            
            // Holds true only when the user has an ability named Playlist Manage Authority, and
            // the query uses it to decide whether unshared playlists are visible.
            conditionMap.put("canReadUnshared", canReadUnshared);
            // Both branches store listType. Only a GROUPED listing also carries groupID, so other
            // list types ignore the filter's group id.
            if (groupType.equalsIgnoreCase("GROUPED")) {
                conditionMap.put("groupID", groupId);
                conditionMap.put("listType", groupType);
            } else {
                conditionMap.put("listType", groupType);
            }
            // The page is fetched from startIndex with pageSize rows, and the count at the end
            // reuses the same condition map.
            List<Playlist> playlistList = pDao.getPlaylistListPage(conditionMap, startIndex, pageSize);
            List<PlaylistResource> list = new ArrayList();
            List<Content> tmpList = new ArrayList();

            for (int i = 0; i < playlistList.size(); i++) {
                Playlist playlist = playlistList.get(i);
                PlaylistResource resource = new PlaylistResource();
                // Each row's main content is resolved in its active version. A row whose content
                // resolves to null is left out of the page, while the total count below still
                // comes from the unfiltered query.
                Content content = contentDao.getContentActiveVerInfo(playlist.getContent_id());
                playlist.setMainContent(content);
                if(content != null) {
                    resource.setPlaylistId(playlist.getPlaylist_id());
                    // Every "<" in the name is rewritten to "&lt" before the name reaches the
                    // response.
                    resource.setPlaylistName(playlist.getPlaylist_name().replaceAll("<", "&lt"));
                    resource.setDeviceType(playlist.getDevice_type());
                    resource.setDeviceTypeVersion(playlist.getDevice_type_version() + "");
                    resource.setContentCount(playlist.getContent_count());
                    // The stored play time is split on colons. For "01:02:03" the result is 1*3600
                    // + 2*60 + 3 = 3723 seconds. A value with no colon gives 0, and a value with
                    // exactly two parts makes the read of index 2 throw, which the outer catch
                    // turns into Fail.
                    String[] convertToSeconds = playlist.getPlay_time().split(":");
                    if (convertToSeconds.length == 1) {
                        resource.setPlayTime(Long.valueOf(0L));
                    } else {
                        resource.setPlayTime(Long.valueOf(Long.valueOf(convertToSeconds[0]).longValue() * 3600L + 
                                        Long.valueOf(convertToSeconds[1]).longValue() * 60L + 
                                        Long.valueOf(convertToSeconds[2]).longValue()));
                    }
                    resource.setTotalSize(playlist.getTotal_size());
                    // The timestamp goes out in its toString form, with no GMT conversion, unlike
                    // listPlaylist.
                    resource.setLastModifiedDate(playlist.getLast_modified_date().toString());
                    resource.setShareFlag(playlist.getShare_flag());
                    resource.setGroupName(playlist.getGroup_name());
                    resource.setMetaData(playlist.getPlaylist_meta_data());
                    resource.setCreatorId(playlist.getCreator_id());
                    resource.setPlaylistType(playlist.getPlaylist_type());
                    resource.setVersionId(playlist.getVersion_id());
	                
	                resource.setThumbFileName(content.getThumb_file_name());
	                // The thumbnail URL points at the ContentThumbnail servlet and carries the
	                // file id and the URL-encoded file name with "_MEDIUM.PNG" appended. A name of
	                // "a b.png" becomes thumb_filename=a+b.png_MEDIUM.PNG.
	                resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + 
	                		content.getThumb_file_id() + "&thumb_filename=" +URLEncoder.encode(content.getThumb_file_name(), "UTF-8")+ "_MEDIUM.PNG");	
	                
	                list.add(resource);
                }
                }

            // The total is counted with the same conditions, so paging clients get the full match
            // count and not the page size.
            int totalCount = this.pDao.getPlaylistListCnt(conditionMap);
            responsebody.setTotalCount(totalCount);
            responsebody.setItems(list);
            responsebody.setStatus("Success");
            
        } catch (Exception e) {
        	
            // Only the message is logged here, without the stack trace.
            logger.error(e.getMessage());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        	
        }
        return responsebody;
    }

    
    /**
     * To check the User  profile is enabling the Playlist Manage Authority.
     *   added the below method to check if the user is enabling the Playlist Manage Authority.
     * @param userId the user id
     * @return true, if successful 
     */
    public boolean isPlaylistManageAuthority (String userId)
    {
    	// The user's full ability list is scanned, and the method answers true at the first entry
    	// whose ability_name equals "Playlist Manage Authority" ignoring case.
    	AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		List<Map> abilityList;
		try {
			// An empty list falls through to false. A SQLException is printed and also yields
			// false, so a database error reads the same as a missing authority.
			abilityList = abilityInfo.getAllAbilityListByUserId(userId);
		
	    	for(Map abilityMap : abilityList)
	    	{
	    		// Each entry is a raw Map, and ability_name is cast to String. A null name would
	    		// make the comparison below throw a NullPointerException that this method does not
	    		// catch.
	    		String abilityValue = (String)abilityMap.get("ability_name");
					
	    		if(abilityValue.equalsIgnoreCase("Playlist Manage Authority"))
	    		{
	    			return true;
	    	
	    		}
	    	}
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	return false;
    }
    
    /**
     * List playlist.
     *
     * @param filter the filter
     * @return the response body
     */    
    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public ResponseBody listPlaylist(PlaylistFilter filter) throws Exception {
        // Unlike listAllPlaylist, every criterion here comes from the caller's filter.
        ResponseBody responsebody = new ResponseBody();
        try {
            int startIndex = filter.getStartIndex();
            int pageSize = filter.getPageSize();
            String groupType = filter.getListType();
            String groupId = filter.getGroupId();
            String sortColumn = filter.getSortColumn();
            String sortOrder = filter.getSortOrder();
            String deviceType = filter.getDeviceType();
            String playlistType = filter.getPlaylistType();
            String searchText = filter.getSearchText();
            String endDate = filter.getEndDate();
            String startDate = filter.getStartDate();
            String category = filter.getCategory();
            // Used in the thumbnail fallback that reads the main content's active-version
            // thumbnail.
            ContentInfo contentDao =ContentInfoImpl.getInstance();
            UserContainer user = SecurityUtils.getUserContainer();
            boolean canEditOthers = true;
            // Starts false and becomes true only when the ability scan finds Playlist Manage
            // Authority.
            boolean canReadUnshared = false;
            String userId = SecurityUtils.getLoginUserId();
            Map conditionMap = new HashMap();
            // These keys differ from listAllPlaylist ("device_type", "playlist_type" and
            // "category" in place of "deviceType"), so the two methods drive the query with
            // different key sets.
            conditionMap.put("device_type", deviceType);
            conditionMap.put("playlist_type", playlistType);
            conditionMap.put("sortColumn", sortColumn);
            conditionMap.put("sortOrder", sortOrder);
            conditionMap.put("searchText", searchText);
            conditionMap.put("isSelect", null);
            conditionMap.put("selId", null);
            conditionMap.put("searchCreator", "");
            conditionMap.put("creatorID", userId);
            conditionMap.put("searchID", "-1");
            conditionMap.put("startDate", startDate);
            conditionMap.put("endDate", endDate);
            conditionMap.put("listType", groupType);
            conditionMap.put("category", category);

            try {
                // Same authority scan as in listAllPlaylist. A SQLException inside it yields false
                // instead of an error.
                canReadUnshared = this.isPlaylistManageAuthority(userId);
            } catch (AccessDeniedException e) {
                logger.error(e.getMessage().toString());
                responsebody.setStatus("Fail");
                responsebody.setErrorMessage(e.getMessage());
                return responsebody;
            }
            conditionMap.put("canReadUnshared", Boolean.valueOf(canReadUnshared));
            // Both branches store groupID and listType in the same way, so the group id from the
            // filter is passed for every list type.
            if (groupType.equalsIgnoreCase("GROUPED")) {
                conditionMap.put("groupID", groupId);
                conditionMap.put("listType", groupType);
            } else {
                conditionMap.put("groupID", groupId);
                conditionMap.put("listType", groupType);
            }
            // One page of rows. Each row then gets further lookups for its detail and thumbnail,
            // so a page of N rows costs several queries per row.
            List<Playlist> playlistList = pDao.getPlaylistListPage(conditionMap, startIndex, pageSize);
            List<PlaylistResource> list = new ArrayList();
 
            for (int i = 0; i < playlistList.size(); i++) {
                Playlist playlist = playlistList.get(i);

                // The active-version detail is used only for the group id at the end of the loop.
                // If it is null, that line throws and the whole page returns Fail.
                Playlist playlistDetail = pInfo.getPlaylistActiveVerInfo(playlist.getPlaylist_id());
                PlaylistResource resource = new PlaylistResource();
                // A DAO is created for each row, and it is used only in the thumbnail fallback
                // below.
                PlaylistDao playlistDao = new PlaylistDao();
                com.samsung.magicinfo.framework.content.entity.ContentFile thumbnailFile = null;
                // Playlists of type "5" take their thumbnail from the first content returned by
                // the tag-content query. When that query yields nothing, a fixed NOIMAGE
                // placeholder name and path are used.
                if (playlist.getPlaylist_type().equals("5")) {
                    List<Content> ContentList = pInfo.getTagContentListOfPlaylist(
                            playlist.getPlaylist_id(), playlist.getVersion_id());
                    thumbnailFile = new ContentFile();
                    if (ContentList != null && ContentList.size() > 0) {
                        resource.setThumbFileName( ( ContentList.get(0).getThumb_file_name ()) );
                        resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + ( ContentList.get(0).getThumb_file_id()) + "&thumb_filename=" +URLEncoder.encode((( ContentList.get(0).getThumb_file_name())), "UTF-8")+ "_MEDIUM.PNG");
                    } else {
                        resource.setThumbFileName("NOIMAGE_THUMBNAIL.PNG");
                        resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=NOIMAGE_THUMBNAIL&thumb_filename=NOIMAGE_THUMBNAIL.PNG_MEDIUM.PNG");
                    }
                }
                else {
                    // Other types first ask the playlist interface for a thumbnail file. Failing
                    // that, they fall back to the main content's thumbnail, and failing that, to
                    // the first content in the playlist. If every step finds nothing, the resource
                    // carries no thumbnail fields.
                    thumbnailFile = pInfo.getThumbFileInfo(playlist.getPlaylist_id());
                    if(thumbnailFile != null) {
                    resource.setThumbFileName( thumbnailFile.getFile_name());
                    resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + ( thumbnailFile.getFile_id()) + "&thumb_filename=" +URLEncoder.encode((thumbnailFile.getFile_name()),"UTF-8")+ "_MEDIUM.PNG");}
                    else
                    {
                        Playlist playlistInfo = playlistDao.getPlaylistActiveVerInfo(playlist.getPlaylist_id());
                        if (playlistInfo != null) {
                            Content contentInfo = contentDao.getThumbInfoOfActiveVersion(playlistInfo.getContent_id());
                            if (contentInfo != null) {
                                // In this fallback the "fileId|fileName" pair is joined into the
                                // thumbnail name and no thumbnail path is set. A content with file
                                // id 12 and name x.png gives "12|x.png".
                                String playlist_name = contentInfo.getThumb_file_id() + "|"
                                        + contentInfo.getThumb_file_name();
                                resource.setThumbFileName(playlist_name);
                            } else {
                                // This is the last fallback: the first content listed in the
                                // playlist's current version supplies both the thumbnail name and
                                // the path.
                                List<Content> tmpList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(),
                                        playlist.getVersion_id());
                                if (tmpList != null && tmpList.size() > 0) {
                                    Content playlistContent = tmpList.get(0);
                                    if (playlistContent != null) {
                                        resource.setThumbFileName(playlistContent.getThumb_file_name());
                                        resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + ( playlistContent.getThumb_file_id()) + "&thumb_filename=" +
                                                URLEncoder.encode((playlistContent.getThumb_file_name()), "UTF-8") + "_MEDIUM.PNG");
                                    }
                                }
                            }

                        }
                    }
                }
                resource.setPlaylistId(playlist.getPlaylist_id());
                // As in listAllPlaylist, every "<" in the name becomes "&lt".
                resource.setPlaylistName(playlist.getPlaylist_name().replaceAll("<", "&lt"));
                resource.setDeviceType(playlist.getDevice_type());
                resource.setDeviceTypeVersion(playlist.getDevice_type_version() + "");
                resource.setContentCount(playlist.getContent_count());
                // The same HH:MM:SS to seconds conversion as in listAllPlaylist: "00:10:05" gives
                // 605, and a value with no colon gives 0.
                String[] convertToSeconds = playlist.getPlay_time().split(":");
                if (convertToSeconds.length == 1) {
                    resource.setPlayTime(Long.valueOf(0L));
                } else {
                    resource.setPlayTime(Long.valueOf(Long.valueOf(convertToSeconds[0]).longValue() * 3600L + 
                                    Long.valueOf(convertToSeconds[1]).longValue() * 60L + 
                                    Long.valueOf(convertToSeconds[2]).longValue()));
                }
                resource.setTotalSize(playlist.getTotal_size());
                // The date is turned into a string, parsed back into a Timestamp, and then
                // converted with TimeUtil.getGMTTime. If the date's string form does not fit
                // Timestamp.valueOf, the parse throws and the page fails.
                resource.setLastModifiedDate(TimeUtil.getGMTTime(Timestamp.valueOf(playlist.getLast_modified_date().toString())));


                resource.setShareFlag(playlist.getShare_flag());
                resource.setGroupName(playlist.getGroup_name());
                resource.setMetaData(playlist.getPlaylist_meta_data());
                resource.setCreatorId(playlist.getCreator_id());
                resource.setPlaylistType(playlist.getPlaylist_type());
                resource.setVersionId(playlist.getVersion_id());
                // The group id is taken from the active-version detail, not from the list row.
                resource.setGroupId(playlistDetail.getGroup_id().toString());
                list.add(resource);
            }

            // The count comes from the same condition map, so it reflects every matching playlist
            // and not just this page.
            int totalCount = this.pDao.getPlaylistListCnt(conditionMap);
            responsebody.setTotalCount(totalCount);
            responsebody.setItems(list);
            responsebody.setStatus("Success");
        } catch (Exception e) {
            logger.error(e.getMessage());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }
        return responsebody;
    }

    /**
     * Gets the active playlist info.
     *
     * @param playlistId the playlist id
     * @return the active playlist info
     * @throws SQLException the SQL exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public ResponseBody getActivePlaylistInfo(String playlistId) throws SQLException {
        // Builds one PlaylistResource that describes the playlist's active version, with one
        // PlaylistItemResource per stored item.
        ResponseBody responsebody = new ResponseBody();
        try {
            List<PlaylistItemResource> contentResourceList = new ArrayList();
        	PlaylistResource resource = new PlaylistResource();
            // A missing playlist leaves this null, the group-name lookup on the next line then
            // throws, and the catch reports Fail.
            Playlist playlist = pInfo.getPlaylistActiveVerInfo(playlistId);
            // This local shadows the field of the same name and is the instance used for
            // sub-playlist thumbnails below.
            PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
            String plGroupName = pInfo.getGroupName(playlist.getGroup_id());
            
            resource.setPlaylistName(playlist.getPlaylist_name());
            resource.setPlaylistType(playlist.getPlaylist_type());
            resource.setDeviceType(playlist.getDevice_type());
            resource.setDeviceTypeVersion(playlist.getDevice_type_version() + "");
            // The same colon-based conversion to seconds as in the list methods: "00:01:30" gives
            // 90.
            String[] convertToSeconds = playlist.getPlay_time().split(":");
            
            if (convertToSeconds.length == 1) {
                resource.setPlayTime(Long.valueOf(0L));
            }
            else {
                resource.setPlayTime(Long.valueOf(Long.valueOf(convertToSeconds[0]).longValue() * 3600L + 
                                                                    Long.valueOf(convertToSeconds[1]).longValue() * 60L + 
                                                                    Long.valueOf(convertToSeconds[2]).longValue()));
            }
           
            // Here the stored timestamp goes straight to TimeUtil.getGMTTime, without the string
            // round trip used in listPlaylist.
            resource.setLastModifiedDate(TimeUtil.getGMTTime(playlist.getLast_modified_date()));
            resource.setVersionId(playlist.getVersion_id());
            resource.setShuffleFlag(playlist.getIs_shuffle());
            resource.setShareFlag(playlist.getShare_flag());
            

            resource.setGroupId(playlist.getGroup_id().toString());
            resource.setGroupName(plGroupName);
            resource.setMetaData(playlist.getPlaylist_meta_data());
            resource.setCreatorId(playlist.getCreator_id());
            resource.setTotalSize(playlist.getTotal_size());
            CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
            // The categories attached to this playlist id are returned with the playlist.
            resource.setCategoryList(categoryInfo.getCategoryWithPlaylistId(playlistId));
            // contentList holds the items as Content objects, and playlistContentList holds the
            // raw PlaylistContent rows. The loop below reads both with the same index i, so it
            // relies on the two lists having the same length and order. A shorter contentList
            // throws and the call returns Fail.
            List<Content> contentList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(),
                    playlist.getVersion_id());
            
            List playlistContentList = pInfo.getContentList(playlistId, playlist.getVersion_id());
            int syncPlayGroupCount = 0;
            if (playlistContentList.size() != 0) {
                // This holds the sync group id of the previous item, so that a change of group can
                // be detected. It starts at -1 so that the first item always counts as a new
                // group.
                long tmpSyncPlayGroupId = -1L;
                for (int i = 0; i < playlistContentList.size(); i++) {

                    PlaylistContent tmpPlaylistContent = (PlaylistContent)playlistContentList.get(i);
                    // Each row is resolved as active content first. A null result sends the row to
                    // the sub-playlist branch.
                    Content content = cInfo.getContentAndFileActiveVerInfo(tmpPlaylistContent.getContent_id());
                    
                    Content tmpContent = contentList.get(i);
                    PlaylistItemResource contentResource = new PlaylistItemResource();

                   if (content != null)
                    {
                        if (content.getContent_id() != null) {
                            contentResource.setContentId(content.getContent_id());
                        }
                        if (content.getContent_name() != null) {
                            contentResource.setContentName(content.getContent_name());
                        }
                        if (content.getThumb_file_id() != null) {
                            contentResource.setThumbFileId(content.getThumb_file_id());
                        }
                        if (content.getThumb_file_name() != null) {
                            contentResource.setThumbFileName(content.getThumb_file_name());
                        }
                         
		                // The thumbnail URL is built from the thumb file id and the URL-encoded
		                // thumb name, with "_MEDIUM.PNG" appended, in the same form the list
		                // methods use.
		                contentResource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + 
		                		content.getThumb_file_id() + "&thumb_filename=" +URLEncoder.encode(content.getThumb_file_name(), "UTF-8")+ "_MEDIUM.PNG");	
                        if (content.getMedia_type() != null) {
                            contentResource.setMediaType(content.getMedia_type());
                        }
                        
                        // The item's play time is the duration held by the Content entry at the
                        // same index. hasDefaultPlayTime is true only when that entry's own
                        // play_time string is non-empty.
                        contentResource.setPlayTime(String.valueOf(tmpContent.getContent_duration()));
                        if ((tmpContent.getPlay_time() == null) || (tmpContent.getPlay_time().equalsIgnoreCase("")))
                        {
                         	contentResource.setHasDefaultPlayTime(false);
                        }
                        else
                        {
                          	contentResource.setHasDefaultPlayTime(true);
                        }
                        // Start and expiry dates come from the PlaylistContent row and are
                        // converted to date strings by DateUtils.
                        contentResource.setStartDate(DateUtils.timestamp2StringDate(tmpPlaylistContent.getStart_date()));
                        contentResource.setExpiredDate(DateUtils.timestamp2StringDate(tmpPlaylistContent.getExpired_date()));
                        
                    } else {
                        //SUB PLAYLIST logic
                        Playlist playlistContent = pInfo.getPlaylistActiveVerInfo(tmpPlaylistContent.getContent_id());
                        // The sub-playlist branch fills the id, name, thumbnail and play time from
                        // the referenced playlist's active version, and marks the item as a
                        // sub-playlist. When neither content nor playlist is found, an empty item
                        // is still added, so the output keeps one entry per stored row.
                        if (playlistContent != null) {
                            if (playlistContent.getPlaylist_id() != null) {
                            contentResource.setContentId(playlistContent.getPlaylist_id());}
                            if (playlistContent.getPlaylist_name() != null) {
                            contentResource.setContentName(playlistContent.getPlaylist_name());}
                            // This calls the local PlaylistInfo declared above, not the field.
                            ContentFile thumbFile = playlistInfo.getThumbFileInfo(playlistContent.getPlaylist_id());
                            if(thumbFile != null) {
                            if (thumbFile.getFile_id() != null) {
                            contentResource.setThumbFileId(thumbFile.getFile_id());}
                            if (thumbFile.getFile_name() != null) {
                            contentResource.setThumbFileName(thumbFile.getFile_name());}
                           
            		        contentResource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + 
            		        		thumbFile.getFile_id() + "&thumb_filename=" +URLEncoder.encode(thumbFile.getFile_name(), "UTF-8")+ "_MEDIUM.PNG");	

                            }
                            if (playlistContent.getPlay_time() != null) {
                            contentResource.setPlayTime(playlistContent.getPlay_time());}
                           
                            contentResource.setSubPlaylist(true);
                        }
                    }
                    // For type "3" (the type createSyncPlaylist writes), each row's sync_play_id
                    // becomes the item's group order. The count goes up each time the id differs
                    // from the previous row, so it counts consecutive runs: ids 0,0,1,1,0 give 3.
                    if ((playlist.getPlaylist_type() != null) && (playlist.getPlaylist_type().equalsIgnoreCase("3"))) {
                        // The id must be numeric, otherwise parseLong throws and the whole read
                        // returns Fail.
                        long syncPlayGroupId = Long.parseLong( tmpPlaylistContent.getSync_play_id());
                        contentResource.setSyncPlayGroupOrder(syncPlayGroupId);
                        if (tmpSyncPlayGroupId != syncPlayGroupId) {
                            tmpSyncPlayGroupId = syncPlayGroupId;
                            syncPlayGroupCount++;
                        }

                    }
                    List<Content> tagContentList = pInfo.getTagContentListOfPlaylist(
                            playlist.getPlaylist_id(), playlist.getVersion_id());

                    // Tag rows are looked up per item by playlist, version, content id and content
                    // order. The order passes through Long.toString and then Integer.parseInt, so
                    // an order outside the int range throws.
                    List<Map> tagMap = pInfo.getContentTag(playlistId, playlist.getVersion_id(),
                            tmpContent.getContent_id(), Integer.parseInt(Long.toString(tmpContent.getContent_order())));
                    if ((tagMap != null) && (tagMap.size() > 0)) {
                    	String matchType;
                        // The match type is taken from the first tag row only.
                        matchType  = (String) tagMap.get(0).get("match_type");
                        contentResource.setTagMatchType(matchType);
                        String tagList = "", tagVal = "";
                        // Tag ids and tag values are joined in parallel with commas. The rows
                        // (7,"red") and (9,"blue") give tagList "7,9" and tagValue "red,blue",
                        // with matching positions.
                        for (int k = 0; k < tagMap.size(); k++) {
                            if (k > 0) {
                                tagVal = tagVal + ",";
                                tagList = tagList + ",";
                            }
                            tagList = tagList + tagMap.get(k).get("tag_id");
                            tagVal = tagVal + tagMap.get(k).get("tag_value");
                        }
                        contentResource.setTagList(tagList);
                        contentResource.setTagValue(tagVal);
                    }
                    contentResourceList.add(contentResource);
                    // The count comes from the playlist's stored content_count, not from the
                    // number of items built here, and it is set again on every iteration.
                    resource.setContentCount(playlist.getContent_count());
                }
            }
            else {
            	// A playlist with no stored rows still returns one placeholder item that carries
            	// only the NOIMAGE thumbnail path, so clients always receive a non-empty content
            	// list.
            	PlaylistItemResource contentResource = new PlaylistItemResource();
                contentResource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=NOIMAGE_THUMBNAIL&thumb_filename=NOIMAGE_THUMBNAIL.PNG_MEDIUM.PNG");	

                contentResourceList.add(contentResource);
            }
            // Stays 0 for any type other than "3" and for empty playlists.
            resource.setSyncPlayGroupCount(syncPlayGroupCount);
            resource.setContentList(contentResourceList);
            
            responsebody.setItems(resource);
            responsebody.setStatus("Success");
            
        }
        catch (Exception e)
        {
            logger.error(e.getMessage());
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }
        return responsebody;
    }

    /**
     * Checks if is valid content.
     *
     * @param deviceType the device type
     * @param deviceTypeVersion the device type version
     * @param content the content
     * @return true, if is valid content
     * @throws SQLException the SQL exception
     */
    private boolean isValidContent(String deviceType, String deviceTypeVersion, Content content) throws SQLException {
        // WPLAYER targets are checked by file type instead of by priority.
        if ("WPLAYER".equals(deviceType)) {
            return isWplayerSupportMediaType(content);
        }

        // A content is valid when its own priority number is at most the minimum priority of the
        // target device and version. With a target priority of 5, a content of priority 3 passes
        // and one of priority 7 is rejected.
        Long playlistPriority = CommonUtils.getMinPriorityByDeviceinfo(deviceType, deviceTypeVersion);
        Long contentPriority = getContentPriority(content);

        return contentPriority.longValue() <= playlistPriority.longValue();
    }

    /**
     * Gets the content priority.
     *
     * @param content the content
     * @return the content priority
     * @throws SQLException the SQL exception
     */
    private Long getContentPriority(Content content) throws SQLException {
        String deviceType = null;
        String deviceTypeVersion = null;
        // When the content carries no device type, one is derived from the content by
        // ContentUtils. If that map lacks either key, the toString call throws a
        // NullPointerException.
        if ((content.getDevice_type() == null) || (content.getDevice_type().equals(""))) {
            Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);
            deviceType = typeMap.get("deviceType").toString();
            deviceTypeVersion = typeMap.get("deviceTypeVersion").toString();
        } else {
            deviceType = content.getDevice_type();
            // The float version is turned into a string by concatenation, so 2.0F becomes "2.0".
            deviceTypeVersion = content.getDevice_type_version() + "";
        }
        // The content's priority is found by the same lookup used for the playlist's target
        // device, so the two numbers can be compared directly.
        return CommonUtils.getMinPriorityByDeviceinfo(deviceType, deviceTypeVersion);
    }

    /**
     * Checks if is wplayer support media type.
     *
     * @param content the content
     * @return true, if is wplayer support media type
     * @throws SQLException the SQL exception
     */
    private boolean isWplayerSupportMediaType(Content content) throws SQLException{
        ContentInfo cInfo = ContentInfoImpl.getInstance();
        // The WPLAYER file-type list is read for version 1.0 on every call, which means one query
        // per content checked.
        List<String> WPLAYER_SUPPORT_FILE_TYPE_LIST = cInfo.getFileTypeByDeviceTypeAndVersion("WPLAYER", 1.0F);

        String fileType = content.getMain_file_Extension();
        String deviceType = content.getDevice_type();
        
        // With no main file extension, the media type decides, and only "TLFD" on a content whose
        // device type is WPLAYER is accepted.
        if ((fileType == null) || (fileType.equals(""))) {
            fileType = content.getMedia_type();
        	if (fileType.equalsIgnoreCase("TLFD")
        			&& (deviceType.equalsIgnoreCase("WPLAYER"))) {
        		return true;
        	}
        } else {
            // The LFD, DLK and LFT extensions are accepted only for contents whose own device type
            // is WPLAYER. Any other extension must appear in the supported list, and contains()
            // compares it case-sensitively, unlike the equalsIgnoreCase checks here.
            if ((fileType.equalsIgnoreCase("LFD")) || (fileType.equalsIgnoreCase("DLK")) || (fileType.equalsIgnoreCase("LFT"))) {
                if (deviceType.equalsIgnoreCase("WPLAYER")) {
                    return true;
                }
                return false;
            } else if (WPLAYER_SUPPORT_FILE_TYPE_LIST.contains(fileType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Creates the playlist.
     *
     * @param params the params
     * @return the response body
     * @throws SQLException the SQL exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    public ResponseBody createPlaylist(PlaylistResource params) throws SQLException {
        ResponseBody responsebody = new ResponseBody();
        try {
            // The new playlist id is a random UUID, and it is echoed back to the caller in params.
            String playlistId = UUID.randomUUID().toString();
            String userId = SecurityUtils.getLoginUserId();
            List<PlaylistContent> contentList = new ArrayList();
            boolean addSubPlaylist = false;
            // A running sum of the item durations. Sub-playlist items have a null duration and add
            // nothing.
            Long totalPlayTime = Long.valueOf(0L);
            // Sizes are keyed by content id, so content that repeats is counted once: A (10) twice
            // plus B (5) gives a total size of 15.
            Map totalSizeMapByContentId = new HashMap();
            List<ContentTagEntity> tagArrayList;
            List<PlaylistItemResource> playlistItemList =params.getContentList();
            tagArrayList = new ArrayList<ContentTagEntity>();
            // A null or empty item list still creates the playlist, with no items, size 0 and a
            // play time formatted from 0.
            if ((playlistItemList != null) && (playlistItemList.size() > 0)) {
                for (int i = 0; i < playlistItemList.size(); i++) {
                PlaylistContent pContent = new PlaylistContent();
                PlaylistItemResource playlistItem = playlistItemList.get(i);
                // Each item is tried as content first, then as a sub-playlist. If it is neither,
                // it is skipped, but the order numbers still come from i+1, so the items [A,
                // missing, B] are stored with orders 1 and 3.
                Content content = cInfo.getContentActiveVerInfo(playlistItem.getContentId());
                if (content != null) {
                	String productType = "PREMIUM";
                	// The product type is fixed to PREMIUM, so tags are parsed whenever the item's
                	// tag list is non-empty. The string "3,8" becomes [3, 8], and a non-numeric id
                	// throws NumberFormatException, which makes the request Fail.
                	if((CommonUtils.isUsable(productType, new String[] { "PREMIUM" }))&&(playlistItem.getTagList() != null && !playlistItem.getTagList().equals(""))) {
                		ContentTagEntity tag=new ContentTagEntity();
                		tag.setContent_id(playlistItem.getContentId());
                		// The tag's order uses the same i+1 as the content order, and that is what
                		// ties the tag to this position.
                		tag.setContent_order(i+1);
                		tag.setMatch_type(playlistItem.getTagMatchType());
                		ArrayList<Integer> tagIdList = new ArrayList<Integer>();
                		String[] tempTagArr = null;
                		tempTagArr =  playlistItem.getTagList().split(",");
                		for(int k = 0; k<tempTagArr.length;k++) {
                			tagIdList.add(Integer.parseInt(tempTagArr[k]));
                		}
                		tag.setTag_id_list(tagIdList);
                		tagArrayList.add(tag);
                	}
                	// check content isusable on device type and version
                    if (!isValidContent(params.getDeviceType(),params.getDeviceTypeVersion(), content)){
                        // The first invalid content stops the whole creation with RES911 before
                        // anything is saved.
                        responsebody.setStatus("Fail");
                        responsebody.setErrorCode(ExceptionCode.RES911[0]);
                        responsebody.setErrorMessage(ExceptionCode.RES911[2]);
                        return responsebody;
                    }
                    totalSizeMapByContentId.put(content.getContent_id(), content.getTotal_size());
                    pContent.setContent_id(content.getContent_id());
                    pContent.setPlaylist_id(playlistId);
                    pContent.setContent_order(new Long(i+1));
                    // Ordinary playlists put every item in sync group "0".
                    pContent.setSync_play_id("0");
                    

                    
                    // The item's play time string must parse as a whole number. A null value or a
                    // colon-separated time throws here, and the catch returns Fail.
                    pContent.setContent_duration(Long.valueOf(playlistItem.getPlayTime()));

                    if (playlistItem.getExpiredDate() != null) {
                        // The dates are parsed with the pattern yyyy-MM-dd whenever they are
                        // non-null. Unlike editPlaylist, an empty string is not skipped and goes
                        // to the parser.
                        pContent.setExpired_date(DateUtils.string2Timestamp(playlistItem.getExpiredDate(), "yyyy-MM-dd")); }
                    if (playlistItem.getStartDate() != null) {
                        pContent.setStart_date(DateUtils.string2Timestamp(playlistItem.getStartDate(), "yyyy-MM-dd"));
                    }
                    

                    // The targeting and scheduling fields are copied from the request item without
                    // validation.
                    pContent.setGender(playlistItem.getGender());
                    pContent.setAge(playlistItem.getAge());
                    pContent.setAms_recog_type(playlistItem.getAmsRecogType());
                    pContent.setRandom_count(playlistItem.getRandomCount());
                    pContent.setStart_time(playlistItem.getStartTime());
                    pContent.setExpired_time(playlistItem.getExpiredTime());
                    pContent.setRepeat_type(playlistItem.getRepeatType());
                    pContent.setPlay_weight(playlistItem.getPlayWeight());
                    pContent.setIs_independent_play(playlistItem.getIsIndependentPlay());
                    pContent.setContiguous(playlistItem.isContiguous());
                    
                    // The content duration was just set from the parsed play time, so it is
                    // non-null on this path.
                    if (pContent.getContent_duration() != null) {
                        totalPlayTime = Long.valueOf(totalPlayTime.longValue() + pContent.getContent_duration().longValue());
                    }
                    contentList.add(pContent);
                } else {
                	// A sub-playlist item carries only its id, its order, sync group "0" and the
                	// sub-playlist flag. Its timing and date fields are cleared explicitly.
                	Playlist subPlaylist = playlistInfo.getPlaylistActiveVerInfo(playlistItem.getContentId());
                	if (subPlaylist!=null) {
                		pContent = new PlaylistContent();
                		pContent.setContent_id(playlistItem.getContentId());
                		pContent.setIs_sub_playlist(true);
                		
                		pContent.setContent_id(playlistItem.getContentId());
                    	pContent.setSync_play_id("0");
                    	pContent.setContent_order(new Long((long)(i+1)));
                    	pContent.setContent_duration(null);
                    	pContent.setExpired_date(null);
                    	pContent.setExpired_time(null);
                    	pContent.setStart_date(null);
                    	pContent.setStart_time(null);
                    	pContent.setContiguous(false);
                     	contentList.add(pContent);
                     	// Makes the entity below record that the playlist contains at least one
                     	// sub-playlist.
                     	addSubPlaylist = true;
                	}
                }
            }
                }
            Long totalSize = Long.valueOf(0L);


            // The sizes of the distinct contents are summed, and null sizes are skipped.
            Iterator it = totalSizeMapByContentId.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();
                if (entry.getValue() != null) {
                    totalSize = Long.valueOf(totalSize.longValue() + ((Long)entry.getValue()).longValue());
                }
            }

            // The organization is the login user's root group.
            User user = SecurityUtils.getLoginUser();
            Playlist pl = new Playlist();
            pl.setOrganization_id(user.getRoot_group_id());
            pl.setPlaylist_id(playlistId);
            

            pl.setPlaylist_name(params.getPlaylistName());
            pl.setPlaylist_meta_data(params.getMetaData());
            pl.setDevice_type(params.getDeviceType());
            // The device version string must parse as a float, otherwise the request fails.
            pl.setDevice_type_version(Float.parseFloat(params.getDeviceTypeVersion()));
            pl.setTotal_size(totalSize);
            // The summed item durations are turned into the stored play-time string.
            pl.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime.longValue()));
            
            String groupId = params.getGroupId();
            // An empty or missing group id files the playlist under the user's root group.
            if ((groupId != null) && (groupId.length() != 0)) {
                pl.setGroup_id(new Long(groupId));
            } else {
                pl.setGroup_id(this.pInfo.getRootId(userId));
            }
            pl.setCreator_id(userId);

            pl.setShare_flag(params.getShareFlag());
            
            pl.setIs_shuffle(params.getShuffleFlag());
            
            pl.setPlaylist_type(params.getPlaylistType());
            pl.setAms_mode("");
            pl.setAms_direct_play(false);
            pl.setIs_vwl("N");
            pl.setArr_content_list(contentList);
            pl.setTagList(tagArrayList);
            if(addSubPlaylist) {
              	pl.setHas_sub_playlist(true);
            }else {
            	pl.setHas_sub_playlist(false);
            }
            // A group id of 0, for example a request with groupId "0", is also replaced by the
            // user's root group.
            if (pl.getGroup_id()==0) {
      			pl.setGroup_id(pInfo.getRootId(userId));
      		}
  		    // The count is the number of items actually added, after skipped items are dropped.
  		    pl.setContent_count(contentList.size());
  		  
            // Success is reported whatever addPlaylist returns. Only an exception makes the
            // response Fail.
            if (pInfo.addPlaylist(pl) > 0) {
            }
            params.setPlaylistId(playlistId);
            responsebody.setItems(params);
            responsebody.setStatus("Success");
        } catch (Exception e) {
        	logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
         }
        return responsebody;
    }

    /**
     * Edits the playlist.
     *
     * @param playlistId the playlist id
     * @param params the params
     * @return the response body
     * @throws SQLException the SQL exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    public ResponseBody editPlaylist(String playlistId, PlaylistResource params) throws SQLException {
        // Rebuilds the item list from the request and saves it on the playlist entity loaded from
        // the active version, then updates the name, metadata, sharing and group.
        ResponseBody responsebody = new ResponseBody();
        try {
            String productType = "PREMIUM";
            String playlistType = "0";
            // This session id is used only to release content locks at the end.
            String sessionId = UUID.randomUUID().toString();
            Long totalPlayTime = Long.valueOf(0L);
            Long totalSize = Long.valueOf(0L);
            boolean amsDirect = true;
            boolean isChanged = false;
            boolean addSubPlaylist = false;
            Map totalSizeMapByContentId = new HashMap();
            List<PlaylistContent> contentList = new ArrayList();
            // The active version's entity and its stored items are loaded together. The stored
            // items are used only to carry effects over by position.
            Long curActiveVersion = this.pInfo.getPlaylistActiveVersionId(playlistId);
            // A missing playlist leaves this null, and the first setter call on it below throws,
            // so the request returns Fail.
            Playlist playlist = pInfo.getPlaylistVerInfo(playlistId, curActiveVersion);
            List playlistContentList = pInfo.getContentList(playlistId, curActiveVersion);
            List<PlaylistItemResource> playlistItemList = params.getContentList();
            List<ContentTagEntity> tagArrayList = new ArrayList<ContentTagEntity>();
            if ((playlistItemList != null) && (playlistItemList.size() > 0)) {
                for (int i = 0; i < playlistItemList.size(); i++) {
                    PlaylistContent pContent = new PlaylistContent();
                    PlaylistItemResource playlistItem = playlistItemList.get(i);
                    // Items resolve as in createPlaylist: as content, then as a sub-playlist,
                    // otherwise they are skipped while still using up an order number.
                    Content content = cInfo.getContentActiveVerInfo(playlistItem.getContentId());
                    if (content != null) {
                        // The product type is fixed to PREMIUM, so a non-empty tag list is always
                        // parsed. "4,5" becomes [4, 5], and a non-numeric id fails the request.
                        if ((CommonUtils.isUsable(productType, new String[] { "PREMIUM" })) && (playlistItem.getTagList() != null && !playlistItem.getTagList().equals(""))) {
                            ContentTagEntity tag = new ContentTagEntity();
                            tag.setContent_id(playlistItem.getContentId());
                            tag.setContent_order(i+1);
                            tag.setMatch_type(playlistItem.getTagMatchType());
                            ArrayList<Integer> tagIdList = new ArrayList<Integer>();
                            String[] tempTagArr = null;
                            tempTagArr = playlistItem.getTagList().split(",");
                            for (int k = 0; k < tempTagArr.length; k++) {
                                tagIdList.add(Integer.parseInt(tempTagArr[k]));
                            }
                            tag.setTag_id_list(tagIdList);
                            tagArrayList.add(tag);
                        }
                        // check content isusable on device type and version
                        if (!isValidContent(params.getDeviceType(), params.getDeviceTypeVersion(), content)) {
                            // Validation uses the device type and version from params. The saved
                            // entity keeps its stored device type, because the loaded playlist is
                            // reused.
                            responsebody.setStatus("Fail");
                            responsebody.setErrorCode(ExceptionCode.RES911[0]);
                            responsebody.setErrorMessage(ExceptionCode.RES911[2]);
                            return responsebody;
                        }
                        totalSizeMapByContentId.put(content.getContent_id(), content.getTotal_size());
                        pContent.setContent_id(content.getContent_id());
                        pContent.setPlaylist_id(playlistId);
                        pContent.setContent_order(new Long(i+1));
                        pContent.setSync_play_id("0");
                        pContent.setContent_duration(Long.valueOf(playlistItem.getPlayTime()));
                        // The millisecond part comes from the content's stored play_time_milli,
                        // not from the request.
                        pContent.setContent_duration_milli(content.getPlay_time_milli());

                        // Unlike createPlaylist, empty date strings are skipped here, so they
                        // leave the date unset.
                        if (playlistItem.getExpiredDate() != null && !playlistItem.getExpiredDate().equals("")) {
                            pContent.setExpired_date(DateUtils.string2Timestamp(playlistItem.getExpiredDate(), "yyyy-MM-dd"));
                        }
                        if (playlistItem.getStartDate() != null && !playlistItem.getStartDate().equals("")) {
                            pContent.setStart_date(DateUtils.string2Timestamp(playlistItem.getStartDate(), "yyyy-MM-dd"));
                        }

                        // keep the effects of the item previously at this position
                        if (playlistContentList.size() > i) {
                            // Effects are copied by index, not by content id. If item A moves from
                            // position 1 to position 2, it takes the effects that the old item at
                            // position 2 had.
                            PlaylistContent playlistContent = (PlaylistContent) playlistContentList.get(i);
                            pContent.setEffect_in_name(playlistContent.getEffect_in_name());
                            pContent.setEffect_in_duration(playlistContent.getEffect_in_duration());
                            pContent.setEffect_in_direction(playlistContent.getEffect_in_direction());
                            pContent.setEffect_out_name(playlistContent.getEffect_out_name());
                            pContent.setEffect_out_duration(playlistContent.getEffect_out_duration());
                            pContent.setEffect_out_direction(playlistContent.getEffect_out_direction());
                            pContent.setEffect_in_delay_duration(playlistContent.getEffect_in_delay_duration());
                            pContent.setEffect_in_delay_direction(playlistContent.getEffect_in_delay_direction());
                            pContent.setEffect_in_delay_div(playlistContent.getEffect_in_delay_div());
                            pContent.setEffect_out_delay_duration(playlistContent.getEffect_out_delay_duration());
                            pContent.setEffect_out_delay_direction(playlistContent.getEffect_out_delay_direction());
                            pContent.setEffect_out_delay_div(playlistContent.getEffect_out_delay_div());
                        }

                        pContent.setGender(playlistItem.getGender());
                        pContent.setAge(playlistItem.getAge());
                        pContent.setAms_recog_type(playlistItem.getAmsRecogType());
                        pContent.setRandom_count(playlistItem.getRandomCount());
                        pContent.setStart_time(playlistItem.getStartTime());
                        pContent.setExpired_time(playlistItem.getExpiredTime());
                        pContent.setRepeat_type(playlistItem.getRepeatType());
                        pContent.setPlay_weight(playlistItem.getPlayWeight());
                        pContent.setIs_independent_play(playlistItem.getIsIndependentPlay());
                        pContent.setContiguous(playlistItem.isContiguous());

                        if (pContent.getContent_duration() != null) {
                            // Only content items add to the total. Sub-playlists add nothing.
                            totalPlayTime = Long.valueOf(totalPlayTime.longValue() + pContent.getContent_duration().longValue());
                        }
                        contentList.add(pContent);
                    } else {
                        // A sub-playlist item is built exactly as in createPlaylist and gets no
                        // effects carried over.
                        Playlist subPlaylist = playlistInfo.getPlaylistActiveVerInfo(playlistItem.getContentId());
                        if (subPlaylist != null) {
                            pContent = new PlaylistContent();
                            pContent.setContent_id(playlistItem.getContentId());
                            pContent.setIs_sub_playlist(true);

                            pContent.setContent_id(playlistItem.getContentId());
                            pContent.setSync_play_id("0");
                            pContent.setContent_order(new Long((long)(i+1)));
                            pContent.setContent_duration(null);
                            pContent.setExpired_date(null);
                            pContent.setExpired_time(null);
                            pContent.setStart_date(null);
                            pContent.setStart_time(null);
                            pContent.setContiguous(false);
                            contentList.add(pContent);
                            addSubPlaylist = true;
                        }
                    }
                }
            }

            // Each distinct content's size is added once, and null sizes are skipped.
            Iterator it = totalSizeMapByContentId.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();
                if (entry.getValue() != null) {
                    totalSize = Long.valueOf(totalSize.longValue() + ((Long)entry.getValue()).longValue());
                }
            }

            Playlist pl = new Playlist();
            String playlistName = params.getPlaylistName();
            String metaData = params.getMetaData();
            int shareFlag = params.getShareFlag();
            // The new Playlist is discarded, and the loaded entity is changed in place. Fields not
            // set below, such as device type and organization, are saved with their stored values.
            pl = playlist;
            pl.setPlaylist_name(playlistName);
            pl.setPlaylist_meta_data(params.getMetaData());
            pl.setTotal_size(totalSize);
            pl.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime.longValue()));

            String groupId = params.getGroupId();
            if ((groupId != null) && (groupId.length() != 0)) {
                pl.setGroup_id(new Long(groupId));
            } else {
                // With no group id in the request, the playlist moves to the login user's root
                // group.
                pl.setGroup_id(this.pInfo.getRootId(SecurityUtils.getLoginUserId()));
            }
            // The original creator and playlist type are kept. The request cannot change them.
            pl.setCreator_id(playlist.getCreator_id());
            pl.setShare_flag(shareFlag);
            pl.setArr_content_list(contentList);
            pl.setIs_shuffle(params.getShuffleFlag());
            // The count reflects only the items that resolved.
            pl.setContent_count(contentList.size());
            pl.setAms_mode(params.getAmsMode());
            pl.setAms_direct_play(params.getAmsDirectPlay());
            pl.setPlaylist_type(playlist.getPlaylist_type());
            pl.setTagList(tagArrayList);
            if (addSubPlaylist) {
                pl.setHas_sub_playlist(true);
            } else {
                pl.setHas_sub_playlist(false);
            }

            // The return value is not checked. Only an exception turns the response into Fail.
            if (this.pInfo.addPlaylist(pl) > 0) {
            }

            boolean ret = false;
            if (playlistId != null) {
                // The name, metadata and share flag are written again through setPlaylistInfo when
                // the name or the metadata is non-empty. A null name makes length() throw, and the
                // request reports Fail.
                if (((playlistName.length() > 0) || (metaData != null && metaData.length() > 0))
                        && (this.pInfo.setPlaylistInfo(playlistId, playlistName, metaData, shareFlag) > 0)) {
                    ret = true;
                }
                // The group is written again only when the request names one. The fallback root
                // group set above reaches the database only through addPlaylist.
                if ((groupId != null) && (groupId.length() > 0) && (this.pInfo.setPlaylistGroup(playlistId, new Long(groupId)) > 0)) {
                    ret = true;
                }
            }

            // Releases content locks held under the session id created at the start of this call.
            cInfo.setContentUnlockBySessionID(sessionId);
            params.setPlaylistId(playlistId);

            // Schedules and events that reference the playlist are flagged through
            // setPlaylistTrigger after the save.
            ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
            scheduleInfo.setPlaylistTrigger(playlistId);
            EventInfo eInfo = EventInfoImpl.getInstance();
            eInfo.setPlaylistTrigger(playlistId);

            // The response echoes the request with the playlist id filled in, not the saved
            // entity.
            responsebody.setItems(params);
            responsebody.setStatus("Success");
        } catch (Exception e) {
            logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }
        return responsebody;
    }

    /**
     * Delete playlist.
     *
     * @param playlistId the playlist id
     * @param force the force
     * @return the response body
     * @throws SQLException the SQL exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    public ResponseBody deletePlaylist(String playlistId, Boolean force) throws SQLException {
        // Handles a comma-separated list of ids. Each one is deleted when deletable or when force
        // is set. Otherwise its name and referencing schedules are collected for the response.
        ResponseBody responsebody = new ResponseBody();
        try {
        	// 삭제 관련 status와 정보를 담고 있는 dto
        	DeletedPlaylistResource result = new DeletedPlaylistResource();
            // One session id is shared by every deletable check and delete call in this request.
            String sessionId = UUID.randomUUID().toString();
            String userId = SecurityUtils.getLoginUserId();
  
            String[] aval = null;
            // "a,b" gives two ids. An empty string leaves the array null, skips the block, and
            // falls through to a bare Success with no items.
            if (playlistId.length() > 0) aval = playlistId.split(",");
            int cnt = 0;
            
            ArrayList<Map> cannotDelPlaylistList = new ArrayList<>();
            ArrayList<String> contentNameList = new ArrayList<>();
            ArrayList refScheduleList = new ArrayList<>();
            
            if(aval != null) {
            	for(int i=0; (aval != null) && (i < aval.length); i++) {
            			// An id that passes the check is deleted right away, and the delete count
            			// is not inspected.
            			if(this.pInfo.isDeletablePlaylist(aval[i], userId, sessionId)) {
            				if (this.pInfo.deletePlaylist(aval[i], userId, sessionId) > 0) {
            				}
            			} else if(force != null && force){
            				// force가 true인 경우
	                		DeleteContentUtils.checkPlaylistFromSchedule(aval[i], SecurityUtils.getLoginUser().getUserIP());
	                		// Forced deletion first runs checkPlaylistFromSchedule with the user's
	                		// IP for this playlist, then deletes it.
	                		if (this.pInfo.deletePlaylist(aval[i], userId, sessionId) > 0) {}
            			} else {
            				// force가 false인 경우 플리 관련된 문자열 contentNameList에 추가
            				Map tmpmap = new HashMap<>();
            				// The name is shortened to 25 characters by StrUtils.cutCharLen. The
            				// schedule entry appended next lands at the same index, so names and
            				// schedule lists line up.
            				contentNameList.add(StrUtils.cutCharLen(this.pInfo.getPlaylistName(aval[i]), 25));
            				cannotDelPlaylistList.add(tmpmap);
            				// ScheduleList 리스트를 인자로 받아서 이 리스트 안에 해당 플레이리스트 관련된 스케줄 정보를 담는다.
                			setRefScheduleList(aval[i], refScheduleList, "PREMIUM");
            				// cnt counts the playlists that were left in place. It alone decides
            				// the result status below.
            				cnt++;
            			}
            	}
            			// 응답 객체에 현재 삭제된 상태를 담기 위한 코드
            			if(cnt > 0) {
            				// When any playlist was left, the result carries the names, the
            				// schedule references and the status "undelete", while the outer
            				// response status is still "Success".
            				result.setContentNameList(contentNameList);
            				result.setRefScheduleList(refScheduleList);
            				result.setStatus("undelete");
            			} else {
            				// "success" in the result means every listed playlist was deleted.
            				result.setStatus("success");
            			}
            			responsebody.setItems(result);
            			responsebody.setStatus("Success");
            		return responsebody;
            }
        } catch (Exception e) {
        	logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
            // On an exception, earlier ids in the list may already have been deleted, and the
            // response gives no per-id detail.
            return responsebody;
        }

        // Reached only when the id string was empty.
        responsebody.setStatus("Success");
        return responsebody;
    }
    
    /**
     * Permanently Delete playlist.
     *
     * @param playlistId the playlist id
     * @param force the force
     * @return the response body
     * @throws SQLException the SQL exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    public ResponseBody permanentlyDeletePlaylist(String playlistId, Boolean force) throws SQLException {
        // Deletes a single playlist in two steps, deletePlaylist followed by
        // deletePlaylistCompletely, when it is deletable or force is set. Otherwise it only
        // reports the schedules that reference it.
        ResponseBody responsebody = new ResponseBody();
    try {
        // 해당 플레이리스트의 연관 스케줄 리스트 
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();

    	String sessionId = UUID.randomUUID().toString();
        String userId = SecurityUtils.getLoginUserId();
        
        int nCannotDelPlaylist = 0;
        ArrayList<String> contentNameList = new ArrayList<>();
        ArrayList refScheduleList = new ArrayList<>();
    	// The same deletable check as in deletePlaylist, with a fresh session id.
    	if (this.pInfo.isDeletablePlaylist(playlistId, userId, sessionId)) {
    		// The ordinary delete always runs before the complete removal. The count returned by
    		// the complete removal is not inspected.
    		this.pInfo.deletePlaylist(playlistId, userId, sessionId);
    		if (this.pInfo.deletePlaylistCompletely(playlistId) > 0) {}
    		result.put("status", "success");
    		responsebody.setItems(result);
    	} else if (force != null && force) {
    		// Forced removal runs checkPlaylistFromSchedule with the user's IP, then performs the
    		// same two-step delete.
    		DeleteContentUtils.checkPlaylistFromSchedule(playlistId, SecurityUtils.getLoginUser().getUserIP());
    		this.pInfo.deletePlaylist(playlistId, userId, sessionId);
    		if (this.pInfo.deletePlaylistCompletely(playlistId) > 0) {}
    		 		result.put("status", "success");
    		 		responsebody.setItems(result);
    	} else {
    		// Nothing is deleted here. The result lists the referencing schedules as a one-entry
    		// list: null when none exist, otherwise a list of id and name maps.
    		setRefScheduleList(playlistId, refScheduleList, "PREMIUM");
            result.put("refScheduleList", refScheduleList);
            result.put("status", "undelete");
            responsebody.setItems(result);
    	}
		// The outer status is Success in all three branches. The outcome is in the result's
		// "status" key.
		responsebody.setStatus("Success");
	} catch (Exception e) {
	    logger.error("", e);
	    responsebody.setStatus("Fail");
	    responsebody.setErrorMessage(e.getMessage());
	    return responsebody;
	}
		return responsebody;
    }
    
    /**
     * Copy playlist.
     *
     * @param playlistId the playlist id
     * @param params the params
     * @return the response body
     * @throws SQLException the SQL exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    public ResponseBody copyPlaylist(String playlistId, PlaylistResource params) throws SQLException {
        // Builds a new playlist from the source's active version. The name, group, share flag and
        // metadata come from the request, and the items, tags and sync groups are copied.
        ResponseBody responsebody = new ResponseBody();
        try {
            String newPlaylistId = UUID.randomUUID().toString();
            String playlistName = params.getPlaylistName();
            String groupId = params.getGroupId();
            int shareFlag = params.getShareFlag();
            String metaData = params.getMetaData();
            String userId = SecurityUtils.getLoginUserId();


            // The active version of the source picks which tags, entity and items get copied.
            Long curActiveVersion = this.pInfo.getPlaylistActiveVersionId(playlistId);
            
            List<ContentTagEntity> tagArrayList = pInfo.getPlaylistContentTagEntityList(playlistId,curActiveVersion);

            Playlist playlist = pInfo.getPlaylistVerInfo(playlistId, curActiveVersion);
            List<PlaylistContent> pList = pInfo.getContentList(playlistId, curActiveVersion);

            boolean ret = false;

            // A missing source playlist stops the copy with RES908.
            if (playlist == null) {
                responsebody.setStatus("Fail");
                responsebody.setErrorCode(ExceptionCode.RES908[0]);
                responsebody.setErrorMessage(ExceptionCode.RES908[2]);
                return responsebody;
            }
            // The loaded source entity is changed into the copy: new id, version 1, new creator.
            // Every field not set below carries over from the source.
            playlist.setPlaylist_id(newPlaylistId);


            playlist.setPlaylist_name(playlistName);
            if ((groupId != null) && (groupId.length() != 0)) {
                playlist.setGroup_id( Long.valueOf(groupId));
            }
            playlist.setTagList(tagArrayList);

            playlist.setPlaylist_meta_data(metaData);
            playlist.setShare_flag(shareFlag);
            
            // The copy starts at version 1, whatever the source's version is.
            playlist.setVersion_id(1L);

            // This second group assignment decides the result. A missing group id puts the copy
            // under the user's root group.
            if ((groupId != null) && (groupId.length() != 0)) {
                playlist.setGroup_id(new Long(groupId));
            } else {
                playlist.setGroup_id(this.pInfo.getRootId(userId));
            }
            playlist.setCreator_id(userId);
            // The source's PlaylistContent rows are attached as they were loaded, and this code
            // does not reset their playlist id.
            playlist.setArr_content_list(pList);
            // For type "3", each sync group row of the source is moved to the new id and version
            // 1. A null playlist type throws here, and the copy returns Fail.
            if (playlist.getPlaylist_type().equals("3")) {
                List<SyncPlaylist> syncPlaylistList = this.pInfo.getSyncGroupInfo(playlistId, curActiveVersion);
                for (int i = 0; i < syncPlaylistList.size(); i++) {
                    SyncPlaylist syncPlaylist = syncPlaylistList.get(i);
                    syncPlaylist.setPlaylist_id(newPlaylistId);
                    syncPlaylist.setVersion_id(1L);
                }
                playlist.setSync_status_list(syncPlaylistList);
            }
            // Unlike create and edit, the copy checks the save result. A non-positive count
            // returns RES912.
            if (this.pInfo.addPlaylist(playlist) > 0) {
            	
                 params.setPlaylistId(newPlaylistId);
                 responsebody.setItems(params);
                 responsebody.setStatus("Success");
                 }else {
                    responsebody.setErrorCode(ExceptionCode.RES912[0]);
                    responsebody.setErrorMessage(ExceptionCode.RES912[2]);
                    responsebody.setStatus("Fail");
                }

        } catch (Exception e) {
        	logger.error("", e);
        	responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }
        return responsebody;
    }

	/**
	 * Appends exactly one entry to refScheduleList per call. The entry is a list with one map per
	 * program using the playlist, holding scheduleId and scheduleName, or null when no program
	 * uses it. A SQLException is logged and appends nothing, which breaks the index alignment with
	 * the caller's name list.
	 */
	@SuppressWarnings("unchecked")
	public void setRefScheduleList(String playlistId, ArrayList refScheduleList, String productType) {
		 ScheduleInterface sInfo = DAOFactory.getScheduleInfoImpl(productType);
		 try {
		// Programs are looked up through the schedule DAO for the given product type.
		List programList = sInfo.getProgramByPlaylistId(playlistId);
		 if (programList != null && programList.size() != 0) {
			 String programName = "";
			 Map map = null;
			 List<Map<String, Object>> scheduleList = new ArrayList<Map<String, Object>>();
			 String scheduleId = "";
			 String scheduleName = "";
			 for (int j = 0; j < programList.size(); j++) {
				 Map tmpmap = new HashMap<String, Object>();
	
	                 map = (Map) programList.get(j);
	                 // Each program row's program_id and program_name become scheduleId and
	                 // scheduleName in the output map.
	                 scheduleId = (String) map.get("program_id");
	                 scheduleName = (String) map.get("program_name");
	                 tmpmap.put("scheduleId", scheduleId);
	                 tmpmap.put("scheduleName", scheduleName);
	                 scheduleList.add(tmpmap);
	        }
			 refScheduleList.add(scheduleList);
		 } else {
			 refScheduleList.add(null);
		 }
		 } catch (SQLException e) {
			 logger.error("", e);
		 }
	}

    /**
     * Creates the sync playlist.
     *
     * @param params the params
     * @return the response body
     * @throws SQLException the SQL exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    public ResponseBody createSyncPlaylist(SyncPlaylistResource params) throws SQLException {
        // Creates a type "3" playlist whose contents are split into groups with the same number of
        // items. Groups marked "Y" share one duration per position, the smallest one allowed.
        ResponseBody responsebody = new ResponseBody();
        try {
            String playlistId = UUID.randomUUID().toString();
            // Blank inputs get defaults: group "0" (replaced by the root group later), name
            // "NO_TITLE", and a share flag of "1" only when the request sends 1, otherwise "0".
            String groupId = StrUtils.nvl(params.getGroupId()).equals("") ? "0" : params.getGroupId();
            String playlistName = StrUtils.nvl(params.getPlaylistName()).equals("") ? "NO_TITLE" : params.getPlaylistName();
            String shareFlag = params.getShareFlag() == 1 ? "1" : "0";
            String deviceType = params.getDeviceType();
            String deviceTypeVersion = params.getDeviceTypeVersion();
            String metaData = StrUtils.nvl(params.getMetaData()).equals("") ? "" : params.getMetaData();

            String productType = params.getProductType();
            long defaultContentDuration = params.getDefaultContentDuration();
            int contentCountInEachGroup = params.getContentCountInEachGroup();
            String playlistType = "3";
            List<SyncPlaylistGroupResource> contentGroups = params.getContentGroups();

            // The target device must rank at least as high as SPLAYER 3.0 by priority. If SPLAYER
            // 3.0 has priority 6 and the target has 4, the request fails with RES913.
            Long targetDevicePriority = CommonUtils.getMinPriorityByDeviceinfo(deviceType, deviceTypeVersion);
            Long syncPlaylistPriority = CommonUtils.getMinPriorityByDeviceinfo("SPLAYER", "3.0");

            if (syncPlaylistPriority.longValue() > targetDevicePriority.longValue()) {
                responsebody.setStatus("Fail");
                responsebody.setErrorCode(ExceptionCode.RES913[0]);
                responsebody.setErrorMessage(ExceptionCode.RES913[2]);
                return responsebody;
            }
            // A null or empty group list skips everything and ends with RES916.
            if ((contentGroups != null) && (contentGroups.size() > 0)) {
                int contentGroupCount = contentGroups.size();
                int passedContentCountInGroup;

                // Every group must hold exactly contentCountInEachGroup items. Groups of 3, 3 and
                // 2 with a count of 3 fail with RES914 before anything else runs.
                for (int i = 0; i < contentGroupCount; i++) {
                    SyncPlaylistGroupResource contentGroup = contentGroups.get(i);
                    passedContentCountInGroup = contentGroup.getContents().size();

                    if (passedContentCountInGroup != contentCountInEachGroup) {
                        responsebody.setStatus("Fail");
                        responsebody.setErrorCode(ExceptionCode.RES914[0]);
                        responsebody.setErrorMessage(ExceptionCode.RES914[2]);
                        return responsebody;
                    }
                }

                // Inside each group, every pair of items is compared. Two items with the same
                // content order, such as the orders 1, 2, 2, fail with RES918.
                for (int i = 0; i < contentGroupCount; i++) {
                    SyncPlaylistGroupResource contentGroup = contentGroups.get(i);

                    for (int j = 0; j < contentCountInEachGroup; j++) {
                        SyncPlaylistItemResource itemResource1 = contentGroup.getContents().get(j);
                        long contentOrder1 = itemResource1.getContentOrder();

                        for (int k = 0; k < contentCountInEachGroup; k++) {
                            if (k != j) {
                                SyncPlaylistItemResource itemResource2 = contentGroup.getContents().get(k);
                                long contentOrder2 = itemResource2.getContentOrder();

                                if (contentOrder1 == contentOrder2) {
                                    responsebody.setStatus("Fail");
                                    responsebody.setErrorCode(ExceptionCode.RES918[0]);
                                    responsebody.setErrorMessage(ExceptionCode.RES918[2]);
                                    return responsebody;
                                }
                            }
                        }
                    }
                }

                // Each requested duration is parsed by ContentUtils.getPlayTimeStr and must be
                // above zero, otherwise RES915.
                for (int i = 0; i < contentCountInEachGroup; i++) {
                    for (int j = 0; j < contentGroupCount; j++) {
                        SyncPlaylistGroupResource contentsGroup = contentGroups.get(j);
                        SyncPlaylistItemResource content = contentsGroup.getContents().get(i);
                        long contentDuration = ContentUtils.getPlayTimeStr(content.getContentDuration());

                        if (contentDuration <= 0L) {
                            responsebody.setStatus("Fail");
                            responsebody.setErrorCode(ExceptionCode.RES915[0]);
                            responsebody.setErrorMessage(ExceptionCode.RES915[2]);
                            return responsebody;
                        }
                    }
                }

                // The ids are flattened group by group with orders j+1. Only the size of this list
                // is used, to gate the block below.
                List<String> contentIds = new ArrayList<String>();
                List<String> contentOrders = new ArrayList<String>();

                for (int i = 0; i < contentGroups.size(); i++) {
                SyncPlaylistGroupResource contentsGroup = contentGroups.get(i);
                    for (int j = 0; j < contentCountInEachGroup; j++) {
                        SyncPlaylistItemResource content = contentsGroup.getContents().get(j);
                        String contentId = content.getContentId();
                        contentIds.add(contentId);
                        contentOrders.add(String.valueOf(j + 1));
                    }
                }

                ContentInfo cmsDao = ContentInfoImpl.getInstance();
                List content_list = new ArrayList();
                boolean addSubPlaylist = false;
                Long totalPlayTime = Long.valueOf(0L);
                Map syncDurationMap = new HashMap();
    		    Map contentsMap = new HashMap<String,Object>();
                Map totalSizeMapByContentId = new HashMap();
                // When contentCountInEachGroup is 0, the ids stay empty, the block is skipped, and
                // a playlist with no items is saved.
                if (contentIds.size() > 0) {
                	// Get Main Content Info
                	for (int i = 0; i < contentGroups.size(); i++) {
                		SyncPlaylistGroupResource contentGroup = contentGroups.get(i);
                		int contentCount = contentGroup.getContents().size();
                		for (int j = 0; j < contentCount; j++) {
                            SyncPlaylistItemResource paramContent = contentGroup.getContents().get(j);
                            String contentId = paramContent.getContentId();
                            
                            // Every id must resolve to active content, otherwise RES917. The map
                            // built here lets the later passes reuse each content without another
                            // query.
                            Content content = cmsDao.getContentActiveVerInfo(contentId);
                            if (content == null) {
                                responsebody.setStatus("Fail");
                                responsebody.setErrorCode(ExceptionCode.RES917[0]);
                                responsebody.setErrorMessage(ExceptionCode.RES917[2]);
                                return responsebody;
                            }
                            contentsMap.put(contentId, content);
                		}
                	}                	
                    // For each position, the duration is the smallest value requested by any "Y"
                    // group, clamped to that content's original play time. With group A asking 20
                    // (original 15) and group B asking 30 (original 40), the result is 15. With no
                    // "Y" group the position gets 0.
                    for (int i = 0; i < contentCountInEachGroup; i++) {
                        long minContentDuration = 0L;

                        for (int j = 0; j < contentGroups.size(); j++) {
                        	String syncStatus= contentGroups.get(j).getSyncStatus();
                        	// A group whose sync status is null makes this comparison throw, and
                        	// the request fails.
                        	if (syncStatus.equalsIgnoreCase("Y")) {
                                SyncPlaylistGroupResource splContentsGroup = contentGroups.get(j);
                                SyncPlaylistItemResource splContent = splContentsGroup.getContents().get(i);
                                Content content = (Content)contentsMap.get(splContent.getContentId());
	                	  	       
                    	        long requestedContentDuration = ContentUtils.getPlayTimeStr(splContent.getContentDuration());
                    	        long originalContentDuration = ContentUtils.getPlayTimeStr(content.getPlay_time());

                                if ((minContentDuration == 0L) || (minContentDuration > requestedContentDuration)) {
                                	minContentDuration = requestedContentDuration;
                                }

                               	if (minContentDuration > originalContentDuration) {
                               		minContentDuration = originalContentDuration;
                               	}
                            }
                        }
                        // Keys are the positions "1", "2" and so on, and values are whole seconds
                        // written as strings.
                        String contentOrderInGroup = String.valueOf(i+ 1);
                        String contentDuration = String.valueOf(minContentDuration);
                        syncDurationMap.put(contentOrderInGroup, contentDuration);
                    }

                    for (int i = 0; i < contentGroups.size(); i++) {
                    	SyncPlaylistGroupResource contentGroup = contentGroups.get(i);
                    	int contentCount = contentGroup.getContents().size();
	                	for (int j = 0; j < contentCount; j++) {
	                	    PlaylistContent pContent = new PlaylistContent();
                	        SyncPlaylistItemResource paramContent = contentGroup.getContents().get(j);
	                	    Content content = (Content)contentsMap.get(paramContent.getContentId());

	                		if (content != null) {
		                        // Validation against the target device runs only now, after the
		                        // durations are computed, and any content that fails stops the
		                        // request with RES911.
		                        if (!isValidContent(params.getDeviceType(),params.getDeviceTypeVersion(), content)){
		                            responsebody.setStatus("Fail");
		                            responsebody.setErrorCode(ExceptionCode.RES911[0]);
		                            responsebody.setErrorMessage(ExceptionCode.RES911[2]);
		                            return responsebody;
		                        }
	                            totalSizeMapByContentId.put(content.getContent_id(), content.getTotal_size());
		                	    pContent.setContent_id(content.getContent_id());
	                	        pContent.setPlaylist_id(playlistId);
	                	        // The group's index in the request becomes its sync_play_id.
	                	        // getSyncPlaylistResource relies on this to place items back into
	                	        // groups.
	                	        pContent.setSync_play_id(String.valueOf(i));
	                	        long contentOrder = paramContent.getContentOrder();
	                	        pContent.setContent_order(Long.valueOf(contentOrder));
	                	        // The requested time is converted to seconds and stored on the
	                	        // content. getContentDuration then prefers the content's own play
	                	        // time for PREMIUM, and takes the default path only when the
	                	        // content has no play time.
	                	        content.setContent_duration((long) DateUtils.changeFormatTimeToSecond(paramContent.getContentDuration()));
	                	        Long content_duration = getContentDuration(content, (int)contentOrder, null, null, productType, deviceType);
	                	        pContent.setContent_duration(content_duration);

		                	  	// sync play duration setting
	                            String syncStatus = contentGroup.getSyncStatus();
	                            if (syncStatus != null && !syncStatus.equals("")) {
		                            // In a "Y" group, the item's duration is replaced by its
		                            // position's minimum, looked up by the item's content order.
		                            // The stored values have no colon, so the first branch runs
		                            // and the milliseconds are cleared.
		                            if ((syncStatus.equals("Y")) && (syncDurationMap.containsKey(String.valueOf(pContent.getContent_order())))) {
		                                String time = syncDurationMap.get(String.valueOf(pContent.getContent_order())).toString();
		                                String[] timeArr = time.split(":");
		                                // The total is computed once, at the first synced item, as
		                                // the sum of all position minimums: 15 and 20 give 35. It
		                                // stays 0 when no group is synced.
		                                if (totalPlayTime.longValue() == 0L) {
		                                	for (int d = 1; d <= syncDurationMap.size(); d++) {
		                                		totalPlayTime = Long.valueOf(totalPlayTime.longValue() + 
		                                                                                Long.valueOf((String)syncDurationMap.get(String.valueOf(d))).longValue());
		                                    }
		                                }
		                                if (timeArr.length == 1) {
		                                    pContent.setContent_duration(Long.valueOf(timeArr[0]));
		                                    pContent.setContent_duration_milli("");
		                                } else {
		                                    pContent.setContent_duration(Long.valueOf(timeArr[0]));
		                                    pContent.setContent_duration_milli(timeArr[1]);
		                                }
		                            }
	                            }
	                            content_list.add(pContent);
	                        } else {
	                        	//SUB PLAYLIST logic
                            	Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(paramContent.getContentId());
                                if (playlist!= null) {
                                	totalSizeMapByContentId.put(playlist.getPlaylist_id(), playlist.getTotal_size());
                                	PlaylistContent subPlaylist = new PlaylistContent();
                            		subPlaylist.setContent_duration(null);
                            		subPlaylist.setExpired_date(null);
                            		subPlaylist.setExpired_time(null);
                            		subPlaylist.setStart_date(null);
                            		subPlaylist.setStart_time(null);
                            		subPlaylist.setContiguous(false);
                            		subPlaylist.setIs_sub_playlist(true);
                            		subPlaylist.setContent_id(paramContent.getContentId());
                                	subPlaylist.setSync_play_id("0");
                            		subPlaylist.setContent_order(new Long((long)(i+1)));
                                    content_list.add(subPlaylist);
                                    addSubPlaylist = true;
                                }
	                        }
                        }
                    }
                }
                // Each distinct id is counted once. Sub-playlist sizes would be keyed by their
                // playlist id.
                Long totalSize = Long.valueOf(0L);
                Iterator it = totalSizeMapByContentId.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry)it.next();
                    if (entry.getValue() != null) {
                        totalSize = Long.valueOf(totalSize.longValue() + ((Long)entry.getValue()).longValue());
                    }
                }

                Playlist pl = new Playlist();
                pl.setPlaylist_id(playlistId);
                pl.setPlaylist_name(playlistName);
                pl.setPlaylist_meta_data(metaData);
                pl.setDevice_type(deviceType);
                // The device version must parse as a float, otherwise the request fails.
                pl.setDevice_type_version(Float.parseFloat(deviceTypeVersion));
                pl.setTotal_size(totalSize);
                pl.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime.longValue()));
                // groupId was defaulted to "0" above, so this branch is always taken. The zero
                // check further down then switches it to the root group.
                if ((groupId != null) && (groupId.length() != 0)) {
                    pl.setGroup_id(new Long(groupId));
                } else {
                    pl.setGroup_id(this.pInfo.getRootId(getLoginUserId()));
                }
                // getLoginUserId returns an empty string when there is no user container, and the
                // creator is then stored empty.
                pl.setCreator_id(getLoginUserId());
                pl.setShare_flag(Integer.parseInt(shareFlag));
                pl.setIs_shuffle("N");
                if (addSubPlaylist) {
                	pl.setHas_sub_playlist(true);
                }else {
                	pl.setHas_sub_playlist(false);
                }

                pl.setPlaylist_type(playlistType);
                pl.setAms_mode("");
                pl.setAms_direct_play(false);
                pl.setIs_vwl("N");
                pl.setDefault_content_duration(defaultContentDuration);
                pl.setArr_content_list(content_list);

                // One sync-status row is written per group, with sync_play_id equal to the group
                // index, matching the ids given to the items.
                ArrayList<SyncPlaylist> syncPlaylistList = new ArrayList<SyncPlaylist>();
                for (int i = 0; i < contentGroups.size(); i++) {
                    SyncPlaylist sPlaylist = new SyncPlaylist();
                    sPlaylist.setPlaylist_id(playlistId);
                    sPlaylist.setSync_play_id(Integer.toString(i));
                    sPlaylist.setIs_sync(contentGroups.get(i).getSyncStatus());
                    syncPlaylistList.add(sPlaylist);
                }
                pl.setSync_status_list(syncPlaylistList);
                if (pl.getGroup_id()==0) {
      			pl.setGroup_id(pInfo.getRootId(getLoginUserId()));
      		}
      		    pl.setContent_count(content_list.size());
            	
                // The save result is not checked, and the response is built from the in-memory
                // entity.
                if (this.pInfo.addPlaylist(pl) > 0) {
                }
                // The response regroups the saved items by sync_play_id, and it also carries the
                // product type and group size sent by the caller.
                SyncPlaylistResource resource = getSyncPlaylistResource(pl);
                resource.setProductType(productType);
                resource.setContentCountInEachGroup(contentCountInEachGroup);
                responsebody.setItems(resource);
                responsebody.setStatus("Success");
                return responsebody;
            }
            responsebody.setStatus("Fail");
            responsebody.setErrorCode(ExceptionCode.RES916[0]);
            responsebody.setErrorMessage(ExceptionCode.RES916[2]);
           return responsebody;
       }catch (Exception e) {
            logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }
        return responsebody;
    }
   
    /**
     * Update sync playlist.
     *
     * @param playlistId the playlist id
     * @param params the params
     * @return the response body
     * @throws SQLException the SQL exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    public ResponseBody updateSyncPlaylist(String playlistId, SyncPlaylistResource params) throws SQLException {
        // Rebuilds a sync playlist's items from the request on top of its active version. Stored
        // items that match by id and order are reused, and the entity is saved in place.
        ResponseBody responsebody = new ResponseBody();
        try {
            String groupId = params.getGroupId();
            String playlistName = params.getPlaylistName();
            // Here any value other than 0 becomes "1": a request value of 2 gives "1", where
            // createSyncPlaylist would give "0".
            String shareFlag = params.getShareFlag() == 0 ? "0" : "1";
            String deviceType = params.getDeviceType();
            String deviceTypeVersion = params.getDeviceTypeVersion();
            String metaData = params.getMetaData();
            String productType = params.getProductType();
            String playlistType = "3";
            long defaultContentDuration = params.getDefaultContentDuration();
            int contentCountInEachGroup = params.getContentCountInEachGroup();
            List<SyncPlaylistGroupResource> contentGroups = params.getContentGroups();
            // Both are fixed at "0" and passed to the six-argument setPlaylistInfo below.
            String ignoreTag="0";
        	String evennessPlayback="0";
            //기존 플레이리스트 내용 조회하기 위한 activeVersion ID 가져오기
            Long curActiveVersion = this.pInfo.getPlaylistActiveVersionId(playlistId);
    	    // Used only to release content locks at the end.
    	    String sessionId = UUID.randomUUID().toString();
            ContentInfo cmsDao = ContentInfoImpl.getInstance();
            boolean addSubPlaylist = false;
            Map syncDurationMap = new HashMap();
            //Entity Playlist 정보 가져오기
            Playlist playlist = pInfo.getPlaylistVerInfo(playlistId, curActiveVersion);
            // A missing active version stops the update with RES905.
            if (playlist == null) {
                responsebody.setStatus("Fail");
                responsebody.setErrorCode(ExceptionCode.RES905[0]);
                responsebody.setErrorMessage(ExceptionCode.RES905[2]);
                return responsebody; 
            }
            Long totalPlayTime = Long.valueOf(0L);
            Long totalSize = Long.valueOf(0L);
            List content_list = new ArrayList();
            Map totalSizeMapByContentId = new HashMap();
            if ((contentGroups != null) && (contentGroups.size() > 0)) {
                int contentGroupCount = contentGroups.size();
                int passedContentCountInGroup;

                // The group-size, duplicate-order and positive-duration checks match
                // createSyncPlaylist. No device priority check runs on this path.
                for (int i = 0; i < contentGroupCount; i++) {
                    SyncPlaylistGroupResource contentGroup = contentGroups.get(i);
                    passedContentCountInGroup = contentGroup.getContents().size();

                    if (passedContentCountInGroup != contentCountInEachGroup) {
                        responsebody.setStatus("Fail");
                        responsebody.setErrorCode(ExceptionCode.RES914[0]);
                        responsebody.setErrorMessage(ExceptionCode.RES914[2]);
                        return responsebody;
                    }
                }

                for (int i = 0; i < contentGroupCount; i++) {
                    SyncPlaylistGroupResource contentGroup = contentGroups.get(i);

                    for (int j = 0; j < contentCountInEachGroup; j++) {
                        SyncPlaylistItemResource itemResource1 = contentGroup.getContents().get(j);
                        long contentOrder1 = itemResource1.getContentOrder();

                        for (int k = 0; k < contentCountInEachGroup; k++) {
                            if (k != j) {
                                SyncPlaylistItemResource itemResource2 = contentGroup.getContents().get(k);
                                long contentOrder2 = itemResource2.getContentOrder();

                                if (contentOrder1 == contentOrder2) {
                                    responsebody.setStatus("Fail");
                                    responsebody.setErrorCode(ExceptionCode.RES918[0]);
                                    responsebody.setErrorMessage(ExceptionCode.RES918[2]);
                                    return responsebody;
                                }
                            }
                        }
                    }
                }

                for (int i = 0; i < contentCountInEachGroup; i++) {
                    for (int j = 0; j < contentGroupCount; j++) {
                        SyncPlaylistGroupResource contentsGroup = contentGroups.get(j);
                        SyncPlaylistItemResource content = contentsGroup.getContents().get(i);
                        long contentDuration = ContentUtils.getPlayTimeStr(content.getContentDuration());

                        if (contentDuration <= 0L) {
                            responsebody.setStatus("Fail");
                            responsebody.setErrorCode(ExceptionCode.RES915[0]);
                            responsebody.setErrorMessage(ExceptionCode.RES915[2]);
                            return responsebody;
                        }
                    }
                }

                String logContentIds = "";
                List<String> contentIds = new ArrayList<String>();
                List<String> contentOrders = new ArrayList<String>();

                for (int i = 0; i < contentGroups.size(); i++) {
                    SyncPlaylistGroupResource contentsGroup = contentGroups.get(i);
                    for (int j = 0; j < contentCountInEachGroup; j++) {
                        SyncPlaylistItemResource content = contentsGroup.getContents().get(j);
                        String contentId = content.getContentId();
                        contentIds.add(contentId);
                        contentOrders.add(String.valueOf(j + 1));

                        if (!logContentIds.isEmpty()) {
                            logContentIds = logContentIds + ",";
                        }
                        logContentIds = logContentIds + contentId;
                    }
                }

    		    Map contentsMap = new HashMap<String,Object>();
    		    
                // Get Main Content Info
                for (int i = 0; i < contentGroups.size(); i++) {
                    SyncPlaylistGroupResource contentGroup = contentGroups.get(i);
                    int contentCount = contentGroup.getContents().size();
                	for (int j = 0; j < contentCount; j++) {
                        SyncPlaylistItemResource paramContent = contentGroup.getContents().get(j);
                        String contentId = paramContent.getContentId();
                        // Every item must resolve to active content, otherwise RES917. The map
                        // avoids a second lookup later.
                        Content content = cmsDao.getContentActiveVerInfo(contentId);
                        if (content == null) {
                            responsebody.setStatus("Fail");
                            responsebody.setErrorCode(ExceptionCode.RES917[0]);
                            responsebody.setErrorMessage(ExceptionCode.RES917[2]);
                            return responsebody;
                        }
                        contentsMap.put(contentId, content);
                    }
                }

                // Per-position minimum as in createSyncPlaylist: the smallest duration requested
                // by a "Y" group, clamped to the content's original play time.
                for (int i = 0; i < contentCountInEachGroup; i++) {
                    long minContentDuration = 0L;
                    for (int j = 0; j < contentGroups.size(); j++) {
                       	String syncStatus= contentGroups.get(j).getSyncStatus();
                       	if (syncStatus.equalsIgnoreCase("Y")) {
                            SyncPlaylistGroupResource splContentsGroup = contentGroups.get(j);
                            SyncPlaylistItemResource splContent = splContentsGroup.getContents().get(i);
                            Content content = (Content)contentsMap.get(splContent.getContentId());
                                  	       
               	        	long requestedContentDuration = ContentUtils.getPlayTimeStr(splContent.getContentDuration());
               	        	long originalContentDuration = ContentUtils.getPlayTimeStr(content.getPlay_time());

	                           if ((minContentDuration == 0L) || (minContentDuration > requestedContentDuration)) {
	                          		minContentDuration = requestedContentDuration;
	                           }

                              	if (minContentDuration > originalContentDuration) {
                              		minContentDuration = originalContentDuration;
                              	}
                           }
                       }
                       String contentOrderInGroup = String.valueOf(i+ 1);
                       String contentDuration = String.valueOf(minContentDuration);
                       syncDurationMap.put(contentOrderInGroup, contentDuration);
                }

                for (int i = 0; i < contentGroups.size(); i++) {
                	SyncPlaylistGroupResource contentGroup = contentGroups.get(i);
                	int contentCount = contentGroup.getContents().size();
                	for (int j = 0; j < contentCount; j++) {
               	        SyncPlaylistItemResource paramContent = contentGroup.getContents().get(j);
               	        String contentId = paramContent.getContentId();
               	        PlaylistContent tempContent;
               	        PlaylistContent pContent = null;
               	        tempContent = null;
               	        Content content = (Content)contentsMap.get(contentId);
               	        if (content != null) {
               	          	// The stored items of the active version are fetched again for each
               	          	// request item. A match reuses the stored row, with its other fields,
               	          	// and copies its stored duration onto the content.
               	          	List<PlaylistContent> pList = pInfo.getContentList(playlistId, curActiveVersion);
               	         	boolean foundContent = false;
               	            for (int k = 0; k < pList.size(); k++) {
               	                tempContent = pList.get(k);
	                           String contentOrder = contentOrders.get(i);
	                           if ((contentId.equals(tempContent.getContent_id())) &&
	                             (Integer.parseInt(contentOrder) == tempContent.getContent_order().longValue())) {
	                           	    foundContent = true;
	                                pContent = tempContent;
	                                content.setContent_duration(tempContent.getContent_duration()); 
	                                break;
	                            }
                            }
               	            // An item with no stored match starts as a new row.
               	            if (!foundContent) {
               	            	pContent = new PlaylistContent();
                            }

               	            // sync_play_id comes from the group's groupOrder here, while the
               	            // status rows further down use the list index. getSyncPlaylistResource
               	            // uses sync_play_id as an index into the status list, so the two must
               	            // agree.
               	            int groupOrder = contentGroup.getGroupOrder();
             	            long contentOrder = paramContent.getContentOrder();
                            totalSizeMapByContentId.put(content.getContent_id(), content.getTotal_size());
             	            pContent.setContent_id(content.getContent_id());
                            pContent.setSync_play_id(String.valueOf(groupOrder));
                            pContent.setContent_order( Long.valueOf(contentOrder));
                            pContent.setPlaylist_id(playlistId);

                            Long content_duration = Long.valueOf(0L);
    	                        // getSyncContentDuration checks, in order, the effect list (always
    	                        // null here), a stored row with the same id and order, and then
    	                        // the default.
    	                        content_duration = getSyncContentDuration(content, (int)contentOrder, null, pList, productType, deviceType);
    	                    pContent.setContent_duration(content_duration);
    	                        

    		                // sync play duration setting
    	                    String syncStatus = contentGroup.getSyncStatus();
    	                    if (syncStatus != null && !syncStatus.equals("")) {
	                            // "Y" groups take the position minimum and clear the milliseconds,
	                            // exactly as in createSyncPlaylist.
	                            if ((syncStatus.equals("Y")) && (syncDurationMap.containsKey(String.valueOf(pContent.getContent_order())))) {
	                                String time = syncDurationMap.get(String.valueOf(pContent.getContent_order())).toString();
	                                String[] timeArr = time.split(":");
	                                // The total is the sum of all position minimums, computed once
	                                // at the first synced item.
	                                if (totalPlayTime.longValue() == 0L) {
	                                	for (int d = 1; d <= syncDurationMap.size(); d++) {
	                                		totalPlayTime = Long.valueOf(totalPlayTime.longValue() + 
	                                                                                Long.valueOf((String)syncDurationMap.get(String.valueOf(d))).longValue());
	                                    }
	                                }
	                                if (timeArr.length == 1) {
	                                    pContent.setContent_duration(Long.valueOf(timeArr[0]));
	                                    pContent.setContent_duration_milli("");
	                                } else {
	                                    pContent.setContent_duration(Long.valueOf(timeArr[0]));
	                                    pContent.setContent_duration_milli(timeArr[1]);
	                                }
	                            }
		                    }
    	                    content_list.add(pContent);

    	                } else {
    	                	//SUB PLAYLIST logic
    	                	Playlist subPlaylist = playlistInfo.getPlaylistActiveVerInfo(contentId);
	                    	// An item is treated as a sub-playlist only when it did not resolve as
	                    	// content.
	                    	if (subPlaylist != null) {
								pContent = new PlaylistContent();
								pContent.setContent_id(contentId);
	                    		pContent.setIs_sub_playlist(true);

	                    		pContent.setSync_play_id("0");
	                    		pContent.setContent_order(new Long((long)(i+1)));
	                    		pContent.setContent_duration(null);
	                    		pContent.setExpired_date(null);
	                    		pContent.setExpired_time(null);
	                    		pContent.setStart_date(null);
	                    		pContent.setStart_time(null);
	                    		pContent.setContiguous(false);
	                    		content_list.add(pContent);
	                            addSubPlaylist = true;
	                        }
    	                }
    	            }
                }

            Iterator it = totalSizeMapByContentId.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();
                if (entry.getValue() != null) {
                    totalSize = Long.valueOf(totalSize.longValue() + ((Long)entry.getValue()).longValue());
                }
            }

            Playlist pl = new Playlist();
            // The loaded entity is changed in place. Its device type and version stay as stored,
            // and the request's device fields are not applied.
            pl = playlist; 
            pl.setPlaylist_id(playlistId);
            pl.setPlaylist_name(playlistName);
            pl.setPlaylist_meta_data(metaData);
            pl.setTotal_size(totalSize);
            pl.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime.longValue()));

            if ((groupId != null) && (groupId.length() != 0)) {
                pl.setGroup_id(new Long(groupId));
            } else {
                // Without a group id, the playlist moves to the login user's root group.
                pl.setGroup_id(this.pInfo.getRootId(getLoginUserId()));
            }
            // The creator is kept from the stored playlist.
            pl.setCreator_id(playlist.getCreator_id());
            pl.setShare_flag(Integer.parseInt(shareFlag));
            pl.setArr_content_list(content_list);
            pl.setIs_shuffle("N");

            pl.setContent_count(content_list.size());

            pl.setAms_mode("");
            pl.setAms_direct_play(false);

            pl.setPlaylist_type(playlistType);

            pl.setDefault_content_duration(defaultContentDuration);
            
            if (addSubPlaylist) {
            	pl.setHas_sub_playlist(true);
            }else {
            	pl.setHas_sub_playlist(false);
            }
            
            // Sync-status rows are rebuilt only when the request's product type is usable as
            // PREMIUM. Otherwise this code does not set the sync_status_list.
            if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" })) {
                ArrayList<SyncPlaylist> syncPlaylistList = new ArrayList<SyncPlaylist>();
                for (int i = 0; i < contentGroups.size(); i++) {
                    SyncPlaylist sPlaylist = new SyncPlaylist();
                    sPlaylist.setPlaylist_id(playlistId);
                    sPlaylist.setSync_play_id(Integer.toString(i));
                    sPlaylist.setIs_sync(contentGroups.get(i).getSyncStatus());
                    syncPlaylistList.add(sPlaylist);
                }
                pl.setSync_status_list(syncPlaylistList);
            }

            // The save result is not checked.
            if (this.pInfo.addPlaylist(pl) > 0) {
            }

            boolean ret = false;
            if (playlistId != null) {
                // shareFlag is always "0" or "1", so this condition holds and setPlaylistInfo runs
                // for every update. A null name throws here, and the request returns Fail.
                if ((playlistName.length() > 0) || (metaData != null && metaData.length() > 0) || (shareFlag.length() > 0)) {
                    if (this.pInfo.setPlaylistInfo(playlistId, playlistName, metaData, Integer.parseInt(shareFlag),
                    		Integer.parseInt(ignoreTag), Integer.parseInt(evennessPlayback)) > 0) {
                        ret = true;
                    }
                }
                // The group is written again only when the request supplies one.
                if ((groupId != null) && (groupId.length() > 0) && (this.pInfo.setPlaylistGroup(playlistId, new Long(groupId)) > 0)) {
                    ret = true;
                }
            }


			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			// Schedules and events that reference this playlist are flagged after the save.
			scheduleInfo.setPlaylistTrigger(playlist.getPlaylist_id());
			EventInfo eInfo = EventInfoImpl.getInstance();
			eInfo.setPlaylistTrigger(playlist.getPlaylist_id());
			
            cmsDao.setContentUnlockBySessionID(sessionId);

            // Building the response needs a sync_status_list whose indexes cover every item's
            // sync_play_id.
            SyncPlaylistResource resource = getSyncPlaylistResource(pl);
            resource.setProductType(productType);
            resource.setContentCountInEachGroup(contentCountInEachGroup);
            responsebody.setItems(resource);
            responsebody.setStatus("Success");

            return responsebody;
        }
            // Reached when the request has no content groups. Nothing is saved.
            responsebody.setStatus("Fail");
            responsebody.setErrorCode(ExceptionCode.RES916[0]);
            responsebody.setErrorMessage(ExceptionCode.RES916[2]);

            return responsebody;
        
        }catch (Exception e) {
            logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }
        return responsebody;
    }

    /**
     * Gets the sync playlist resource.
     *
     * @param playlist the playlist
     * @return the sync playlist resource
     */
    private SyncPlaylistResource getSyncPlaylistResource(Playlist playlist) {
        // Turns a sync Playlist entity back into the API shape: one group per sync-status row,
        // with each item placed in the group its sync_play_id names.
        SyncPlaylistResource resource = new SyncPlaylistResource();

        resource.setPlaylistId(playlist.getPlaylist_id());
        resource.setPlaylistName(playlist.getPlaylist_name());
        resource.setGroupId(String.valueOf(playlist.getGroup_id()));
        resource.setDeviceType(playlist.getDevice_type());
        resource.setDeviceTypeVersion(String.valueOf(playlist.getDevice_type_version()));
        resource.setMetaData(playlist.getPlaylist_meta_data());


        resource.setShareFlag(playlist.getShare_flag());

        resource.setDefaultContentDuration(playlist.getDefault_content_duration());

        // With no content list, the resource has no groups. With a content list, the sync-status
        // list must also be set, or the loop below throws.
        if (playlist.getArr_content_list() != null) {
            List<PlaylistContent> contents = playlist.getArr_content_list();
            List<SyncPlaylist> syncStatusList = playlist.getSync_status_list();

            List<SyncPlaylistGroupResource> contentGroupResources = new ArrayList<SyncPlaylistGroupResource>();
            // The groups are created empty and in status-list order first, so the item loop can
            // append to them by index.
            for (int i = 0; i < syncStatusList.size(); i++) {
                SyncPlaylist syncStatus = syncStatusList.get(i);
                SyncPlaylistGroupResource contentGroupResource = new SyncPlaylistGroupResource();
                List<SyncPlaylistItemResource> itemResources = new ArrayList<SyncPlaylistItemResource>();

                // The group order is parsed from sync_play_id and must be numeric.
                contentGroupResource.setGroupOrder(Integer.parseInt(syncStatus.getSync_play_id()));
                contentGroupResource.setSyncStatus(syncStatus.getIs_sync());
                contentGroupResource.setContents(itemResources);

                contentGroupResources.add(contentGroupResource);
            }
            for (int i = 0; i < contents.size(); i++) {
            	PlaylistContent content = contents.get(i);
                SyncPlaylistItemResource itemResource = new SyncPlaylistItemResource();

                itemResource.setContentId(content.getContent_id());
                // Seconds are formatted by DateUtils.changeSecondToFormatTime. A null duration, or
                // one above Integer.MAX_VALUE (2147483647), is formatted as 0.
                itemResource.setContentDuration(DateUtils.changeSecondToFormatTime(( content.getContent_duration() != null) && (content.getContent_duration().longValue() <= 2147483647L) ? (int)content.getContent_duration().longValue() : 0));

                itemResource.setContentOrder(content.getContent_order());
                // sync_play_id is used as a list index. An id of 2 with only two status rows
                // throws IndexOutOfBoundsException.
                int contentGroupIndex = Integer.parseInt(content.getSync_play_id());
                contentGroupResources.get(contentGroupIndex).getContents().add(itemResource);
            }

            resource.setContentGroups(contentGroupResources);
        }

        return resource;
    }

	/**
	 * Gets the content duration.
	 *
	 * @param content the content
	 * @param beforeOrder the before order
	 * @param selEffectList the sel effect list
	 * @param contentList the content list
	 * @param productType the product type
	 * @param deviceType the device type
	 * @return the content duration
	 */
    @SuppressWarnings("unchecked")
	private Long getContentDuration(Content content, int beforeOrder, String selEffectList, List<PlaylistContent> contentList, String productType, String deviceType) {
    // The duration is resolved in order: the content's own play time, then the effect list keyed
    // by order, then a stored row with the same id (ignoring case) and order, and last the device
    // default.
    Long content_duration = Long.valueOf(0L);
    // A play time that is set and is neither "-" nor empty ends the search here. Only PREMIUM
    // parses it, and any other product type returns 0. A null productType throws.
    if ((content != null) && (content.getPlay_time() != null) && (!content.getPlay_time().equals("-")) && (!content.getPlay_time().equals(""))) {
        if (productType.equalsIgnoreCase("PREMIUM")) {
            content_duration = ContentUtils.getPlayTimeStr(content.getPlay_time());
        }
        return content_duration;
    }
    // Every call in this class passes a null effect list, so this map is empty and this step never
    // matches.
    Map<String, String> contentDurationMap = getContentDurationByEffectList(selEffectList);
    if (contentDurationMap.containsKey(beforeOrder + "")) {
        content_duration = Long.valueOf(contentDurationMap.get(beforeOrder + ""));
        return content_duration;
    }
    if (contentList != null) {
        Iterator localIterator = contentList.iterator(); 
        while (localIterator.hasNext()) {  
        	PlaylistContent playlistContent = (PlaylistContent)localIterator.next();
            // A stored row matches on content id, compared ignoring case, and on the order number.
            // Its stored duration is returned, even when it is null.
            if ((playlistContent.getContent_id().equalsIgnoreCase(content.getContent_id())) && 
              (playlistContent.getContent_order().longValue() == beforeOrder))
            {
                content_duration = playlistContent.getContent_duration();
                return content_duration;
            }
     	}
    }
    // The last step passes the content's own duration, which callers may have set just before, to
    // the default rule.
    content_duration = getDefaultContentDuration(productType, deviceType, content.getContent_duration());
    return content_duration;
}

    /**
     * Gets the content duration by effect list.
     *
     * @param effectList the effect list
     * @return the content duration by effect list
     */
    private Map<String, String> getContentDurationByEffectList(String effectList) {
        // Parses a comma-separated list of records whose fields are separated by the up-arrow
        // character. Field 8 becomes the key and field 7 the duration, so a record f0↑…↑f7↑f8 maps
        // f8 to f7.
        Map<String, String> map = new HashMap<String, String>();


        if ((effectList != null) && (!effectList.equalsIgnoreCase("")))
        {
            String[] arrEffectList = effectList.split(",");
            for (String effect : arrEffectList) {
                String[] arrEffectItem = effect.split("\u2191");
                // A record with fewer than nine fields throws ArrayIndexOutOfBoundsException. A
                // key that repeats keeps the value of its last record.
                map.put(arrEffectItem[8], arrEffectItem[7]);
            }
        }
        return map;
    }

	/**
	 * Gets the default content duration.
	 *
	 * @param productType the product type
	 * @param deviceType the device type
	 * @param contentDuration the content duration
	 * @return the default content duration
	 */
    private Long getDefaultContentDuration(String productType, String deviceType, Long contentDuration) {
    
        // Only a zero duration under a PREMIUM-usable product is replaced: iPLAYER gets
        // CONTENT_DURATION, and every other device type, SPLAYER and S2/S3PLAYER included, gets
        // LITE_CONTENT_DURATION. Any non-zero value comes back unchanged, and a null duration
        // throws.
        if ((contentDuration.longValue()== 0L) && (CommonUtils.isUsable(productType, new String[] { "PREMIUM" }))) {
            if (deviceType.equalsIgnoreCase("iPLAYER")) {
                contentDuration = ContentConstants.CONTENT_DURATION;
            } else if (deviceType.equalsIgnoreCase("SPLAYER")) {
                contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            } else {
                if ((deviceType.equalsIgnoreCase("S2PLAYER")) || (deviceType.equalsIgnoreCase("S3PLAYER"))) {
                    contentDuration = ContentConstants.LITE_CONTENT_DURATION;
                }
                else
                    contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            }
        }
        return contentDuration;
    }

    /**
     * Gets the login user id.
     *
     * @return the login user id
     */
    public String getLoginUserId()
    {
    
        // Returns an empty string instead of failing when no user is logged in. The sync create
        // and update paths use it for the creator and the root-group lookup.
        if (SecurityUtils.getUserContainer() == null) {
            return "";
        }
      
        return SecurityUtils.getUserContainer().getUser().getUser_id();
    }

	/**
	 * Gets the sync content duration.
	 *
	 * @param content the content
	 * @param beforeOrder the before order
	 * @param selEffectList the sel effect list
	 * @param contentList the content list
	 * @param productType the product type
	 * @param deviceType the device type
	 * @return the sync content duration
	 */
    @SuppressWarnings("unchecked")
	private Long getSyncContentDuration(Content content, int beforeOrder, String selEffectList, List<PlaylistContent> contentList, String productType, String deviceType) {
    // The starting value is overwritten on every return path. The order is: effect list, then a
    // stored row matching id and order, then the default computed from the content's parsed play
    // time.
    Long content_duration = Long.valueOf(30L);
    Map<String, String> contentDurationMap = getContentDurationByEffectList(selEffectList);
    // Every call in this class passes a null effect list, so the map is empty and this step is
    // skipped.
    if (contentDurationMap.containsKey(beforeOrder + "")) {
        content_duration = Long.valueOf(contentDurationMap.get(beforeOrder + ""));
        return content_duration;
    }
    if (contentList != null) {
    	Iterator localIterator = contentList.iterator();
        while (localIterator.hasNext()) {
        	PlaylistContent playlistContent = (PlaylistContent)localIterator.next();
            if ((playlistContent.getContent_id().equalsIgnoreCase(content.getContent_id())) && 
              (playlistContent.getContent_order().longValue() == beforeOrder))
            {
                // Unlike getContentDuration, a stored row must match first. The content's own play
                // time then wins over the stored duration, and the stored duration is used only
                // when the play time is empty.
                if ((content.getPlay_time() != null) && (!content.getPlay_time().equals(""))) {
                    content_duration = ContentUtils.getPlayTimeStr(content.getPlay_time());
                }
                else
                {
                    content_duration = playlistContent.getContent_duration();
                }
                return content_duration;
            }

        }
    }
    // With no match, the content's play time is parsed and passed to the default rule, so a zero
    // result becomes the device default.
    content_duration = getDefaultContentDuration(productType, deviceType, ContentUtils.getPlayTimeStr(content.getPlay_time()));
    return content_duration;
}
	}
