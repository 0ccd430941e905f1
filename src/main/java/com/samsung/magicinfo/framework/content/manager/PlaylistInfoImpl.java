/*
 * Serves playlist reads and writes for the rest of the application, mostly by forwarding each call
 * unchanged to one PlaylistDao held in a static field. Callers get the shared instance through
 * getInstance, which lazily creates both the instance and that dao, so every instance method
 * relies on getInstance having run first. A few methods add their own logic: a permission check
 * that compares the caller's and a target user's root groups, builders that join content-tag rows
 * into delimited strings, a section-keyed paged query, a relabelling of playlist type codes, and a
 * transfer of a removed user's playlists to an organization admin through three ordered dao
 * updates. Several void methods catch and log exceptions instead of throwing them, so their
 * callers cannot see failures.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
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
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistScheduleMappingResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.logging.log4j.Logger;

/**
 * Holds no per-call state: apart from the logger and the two static fields, every method works
 * only on its arguments and on what it reads through the dao, other managers or the security
 * context.
 */
public class PlaylistInfoImpl implements PlaylistInfo {

    /**
     * Created per instance, but the constructor is private and getInstance is the only place an
     * instance is built, so in practice there is one logger for this class.
     */
    Logger logger = LoggingManagerV2.getLogger(PlaylistInfoImpl.class);

    /**
     * The single shared instance; it stays null until the first getInstance call.
     */
    static PlaylistInfoImpl instance = null;
    /**
     * Shared by every delegating method. It is assigned only inside getInstance, which is also the
     * only way to get an instance, so dao is set before any instance method runs.
     */
    static PlaylistDao dao = null;

    /**
     * Private so that getInstance is the only way to build an instance.
     */
    private PlaylistInfoImpl() {
    }

    /**
     * Uses double-checked locking on the class object twice: the first block creates the instance,
     * the second creates the dao. The outer null checks skip the lock once both exist. The inner
     * checks stop two threads that passed the outer check together from each creating an object.
     * Each call returns the same instance.
     */
    public static PlaylistInfo getInstance() {
        if (null == instance) {
            synchronized (PlaylistInfoImpl.class) {
                if (null == instance) {
                    instance = new PlaylistInfoImpl();
                }
            }
        }

        // Checked apart from the instance, so a call that finds the instance already built still
        // creates the dao if it is missing, for example after the PlaylistDao constructor threw on
        // an earlier call.
        if (null == dao) {
            synchronized (PlaylistInfoImpl.class) {
                if (null == dao) {
                    dao = new PlaylistDao();
                }
            }
        }
        return instance;
    }

    @Override
    public Boolean getCanEditOthers(String user_id, String organ_or_user, HttpServletRequest request) throws SQLException {
        Boolean canEditOthers = false;
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String login_id = userContainer.getUser().getUser_id();
        if (organ_or_user.equalsIgnoreCase("USER")) {
            UserInfo userInfo = UserInfoImpl.getInstance();
            User o_user = userInfo.getUserByUserId(login_id);
            User u_user = userInfo.getUserByUserId(user_id);
            if (u_user != null) {
                // Both conditions are needed. A caller in root group 0 checking a user who is also
                // in root group 0 still goes through the authority check.
                if (!u_user.getRoot_group_id().equals(o_user.getRoot_group_id()) && o_user.getRoot_group_id() == 0) {
                    canEditOthers = true;
                } else {
                    AbilityUtils myInfo = new AbilityUtils();
                    canEditOthers = myInfo.checkAuthority("Playlist Manage");
                }
            } else {
                // Reached when user_id names no user, so an unknown target is judged by the
                // caller's authority alone.
                AbilityUtils myInfo = new AbilityUtils();
                canEditOthers = myInfo.checkAuthority("Playlist Manage");
            }
        } else {
            // organ_or_user must not be null, since equalsIgnoreCase is called on it in the first
            // comparison.
            if (organ_or_user.equalsIgnoreCase("ORGAN")) {

                AbilityUtils myInfo = new AbilityUtils();
                canEditOthers = myInfo.checkAuthority("Playlist Manage");
            }

        }
        return canEditOthers;
    }

    @Override
    public String getPlaylistName(String playlistId) throws SQLException {
        return dao.getPlaylistName(playlistId);
    }

    @Override
    public List<Playlist> getPlaylistAllVerInfo(String playlistId) throws SQLException {
        return dao.getPlaylistAllVerInfo(playlistId);
    }

    @Override
    public Playlist getPlaylistActiveVerInfo(String playlistId) throws SQLException {
        return dao.getPlaylistActiveVerInfo(playlistId);
    }

    @Override
    public List<SyncPlaylist> getPlaylistActiveVerInfoForSync(String playlistId) throws SQLException {
        return dao.getPlaylistActiveVerInfoForSync(playlistId);
    }

    @Override
    public Long getPlaylistActiveVersionId(String playlistId) throws SQLException {
        return dao.getPlaylistActiveVersionId(playlistId);
    }

    @Override
    public Playlist getPlaylistVerInfo(String playlistId, Long versionId) throws SQLException {
        return dao.getPlaylistVerInfo(playlistId, versionId);
    }

    @Override
    public List getContentListOfPlaylist(String playlistId, Long versionId) throws SQLException {
        return dao.getContentListOfPlaylist(playlistId, versionId);
    }

    @Override
    public List<Content> getTagContentListOfPlaylist(String playlistId, Long versionId) throws SQLException {
        return dao.getTagContentListOfPlaylist(playlistId, versionId);
    }

    @Override
    public List getContentListOfSyncGroup(String playlistId, Long versionId) throws SQLException {
        return dao.getContentListOfSyncGroup(playlistId, versionId);
    }

    @Override
    public List<Playlist> getSearchList(Map condition) throws SQLException {
        return dao.getSearchList(condition);
    }

    @Override
    public int getSearchListCnt(Map condition) throws SQLException {
        return dao.getSearchListCnt(condition);
    }

    @Override
    public List<Playlist> getPlaylistList(Map condition) throws SQLException {
        return dao.getPlaylistList(condition);
    }

    @Override
    public List getAllDeletedPlaylistList(String user_id) throws SQLException {
        return dao.getAllDeletedPlaylistList(user_id);
    }

    @Override
    public List getAllPlaylistList(String user_id) throws SQLException {
        return dao.getAllPlaylistList(user_id);
    }

    @Override
    public List<Playlist> getPlaylistListByUser(String user_id, boolean allFlag) throws SQLException {
        return dao.getPlaylistListByUser(user_id, allFlag);
    }

    @Override
    public List getAllPlaylistList(String user_id, Long groupId) throws SQLException {
        return dao.getAllPlaylistList(user_id, groupId);
    }

    @Override
    public List<PlaylistContent> getContentList(String playlistId, Long versionId) throws SQLException {
        return dao.getContentList(playlistId, versionId);
    }

    @Override
    public List<PlaylistContent> getTagList(String playlistId, Long versionId) throws SQLException {
        return dao.getTagList(playlistId, versionId);
    }

    @Override
    public List<PlaylistContent> getTagListWithExpiredDate(String playlistId, Long versionId, String expiredDate) throws SQLException {
        return dao.getTagListWithExpiredDate(playlistId, versionId, expiredDate);
    }

    @Override
    public List<Content> getTagConditionWithTagIdList(String playlistId, long versionId, long tagId) throws SQLException {
        return dao.getTagConditionWithTagIdList(playlistId, versionId, tagId);
    }

    @Override
    public List<Content> getTagConditionWithTagIdList(String playlistId, long versionId, long tagId, String number_str) throws SQLException {
        return dao.getTagConditionWithTagIdList(playlistId, versionId, tagId, number_str);
    }

    @Override
    public int getTagConditionWithTagIdListSize(String playlistId, long versionId, long tagId) throws SQLException {
        return dao.getTagConditionWithTagIdListSize(playlistId, versionId, tagId);
    }

    @Override
    public int getTagConditionWithTagIdListSize(String playlistId, long versionId, long tagId, String number_str) throws SQLException {
        return dao.getTagConditionWithTagIdListSize(playlistId, versionId, tagId, number_str);
    }

    @Override
    public int getContentCount(String playlistId, Long versionId) throws SQLException {
        return dao.getContentCount(playlistId, versionId);
    }

    @Override
    public int getCountSyncGroup(String playlistId, Long versionId) throws SQLException {
        return dao.getCountSyncGroup(playlistId, versionId);
    }

    @Override
    public String getMainContentId(String playlistId) throws SQLException {
        return dao.getMainContentId(playlistId);
    }

    @Override
    public List<PlaylistContent> getActiveVerContentList(String playlistId) throws SQLException {
        return dao.getActiveVerContentList(playlistId);
    }

    @Override
    public List<PlaylistContent> getActiveVerContentListForDownloadCheck(String playlistId) throws SQLException {
        return dao.getActiveVerContentListForDownloadCheck(playlistId);
    }

    @Override
    public PlaylistContent getContentEffectInfo(String playlistId, Long versionId, String contentId) throws SQLException {
        return dao.getContentEffectInfo(playlistId, versionId, contentId);
    }

    @Override
    public PlaylistContent getContentEffectInfoByOrder(String playlistId, Long versionId, String contentOrder) throws SQLException {
        return dao.getContentEffectInfoByOrder(playlistId, versionId, contentOrder);
    }

    @Override
    public Effect getEffectInfoByEffectName(String effectName) throws SQLException {
        return dao.getEffectInfoByEffectName(effectName);
    }

    @Override
    public Effect getSocEffectInfoByEffectName(String effectName) throws SQLException {
        return dao.getSocEffectInfoByEffectName(effectName);
    }

    @Override
    public Effect getVWLEffectInfoByEffectName(String effectName) throws SQLException {
        return dao.getVWLEffectInfoByEffectName(effectName);
    }

    @Override
    public Boolean isExistPlaylistID(String playlistId) throws SQLException {
        return dao.isExistPlaylistID(playlistId);
    }

    @Override
    public Boolean isExistPlaylistVersion(String playlistId, Long versionId) throws SQLException {
        return dao.isExistPlaylistVersion(playlistId, versionId);
    }

    @Override
    public Boolean isUpdatablePlaylist(String playlistId) throws SQLException {
        return dao.isUpdatablePlaylist(playlistId);
    }

    @Override
    public Boolean isDeletablePlaylist(String playlistId, String userId, String sessionId) throws SQLException {
        return dao.isDeletablePlaylist(playlistId, userId, sessionId);
    }

    @Override
    public Boolean isLockedPlaylist(String creatorId, String sessionId) throws SQLException {
        return dao.isLockedPlaylist(creatorId, sessionId);
    }

    @Override
    public int addPlaylist(Playlist playlistInfo) throws SQLException, ConfigException, Exception {
        return dao.addPlaylist(playlistInfo);
    }

    @Override
    public int deleteContentFromPlaylist(String playlistId, String[] contentId, String creatorId, String sessionId) throws SQLException, ConfigException, Exception {
        return dao.deleteContentFromPlaylist(playlistId, contentId, creatorId, sessionId);
    }

    /**
     * Runs the single-playlist delete once per id and adds up the returned counts; an empty array
     * returns 0. Each call is separate. If one throws, the loop stops with the earlier playlists
     * already processed and the partial sum is lost. Example: ids {P1, P2} returning 2 and 1 give
     * 3.
     */
    @Override
    public int deleteContentFromPlaylist(String[] playlistId, String[] contentId, String creatorId, String sessionId) throws SQLException, ConfigException, Exception {
        int result = 0;
        for (int i = 0; i < playlistId.length; i++) {
            result += dao.deleteContentFromPlaylist(playlistId[i], contentId, creatorId, sessionId);
        }
        return result;
    }

    /**
     * startIndex and resultsCount are passed through untouched, unlike getListPlaylistToExpire,
     * which converts its page number before calling the dao.
     */
    @Override
    public List<Playlist> getPlaylistList(String userId, int startIndex, int resultsCount) {
        return dao.getPlaylistList(userId, startIndex, resultsCount);
    }

    @Override
    public List<Playlist> getPlaylistListByDeviceType(String userId, int startIndex, int resultsCount, String deviceType, float deviceTypeVersion) {
        return dao.getPlaylistListByDeviceType(userId, startIndex, resultsCount, deviceType, deviceTypeVersion);
    }

    @Override
    public List<Playlist> getPlaylistListByDeviceType(String userId, int startIndex, int resultsCount,
            String deviceType, float deviceTypeVersion, List<Map> selectedDeviceType) {
        return dao.getPlaylistListByDeviceType(userId, startIndex, resultsCount, deviceType, deviceTypeVersion, selectedDeviceType);
    }

    @Override
    public Integer getPlaylistListCountByDeviceType(String userId, String deviceType, float deviceTypeVersion) {
        // Forwards to the dao's getPlaylistListCountByCountDeviceType. The two count overloads
        // differ only in the selectedDeviceType list.
        return dao.getPlaylistListCountByCountDeviceType(userId, deviceType, deviceTypeVersion);
    }

    @Override
    public Integer getPlaylistListCountByDeviceType(String userId, String deviceType, float deviceTypeVersion,
            List<Map> selectedDeviceType) {
        return dao.getPlaylistListCountByCountDeviceType(userId, deviceType, deviceTypeVersion, selectedDeviceType);
    }

    @Override
    public List<Playlist> getPlaylistListToDeleteContent(String userId, String[] contentId, int startIndex,
            int resultsCount) {
        return dao.getPlaylistListToDeleteContent(userId, contentId, startIndex, resultsCount);
    }

    @Override
    public int addContentToPlaylist(String playlistId, String[] contentId, String userId) throws SQLException,
            ConfigException, Exception {
        return dao.addContentToPlaylist(playlistId, contentId, userId);
    }

    /**
     * Same pattern as the multi-playlist delete: one dao call per playlist id, with the counts
     * summed. An empty array gives 0, and an exception ends the loop without reversing the calls
     * already made.
     */
    @Override
    public int addContentToPlaylist(String[] playlistId, String[] contentId, String userId) throws SQLException,
            ConfigException, Exception {
        int result = 0;
        for (int i = 0; i < playlistId.length; i++) {
            result += dao.addContentToPlaylist(playlistId[i], contentId, userId);
        }
        return result;
    }

    @Override
    public int setMaxVersionPlaylistActive(String playlistId) throws SQLException {
        return dao.setMaxVersionPlaylistActive(playlistId);
    }

    @Override
    public int addPlaylistInfo(Playlist playlistInfo) throws SQLException, ConfigException {
        return dao.addPlaylistInfo(playlistInfo);
    }

    @Override
    public int addMapPlaylistContent(PlaylistContent content) throws SQLException {
        return dao.addMapPlaylistContent(content);
    }

    @Override
    public int addMapGroupPlaylist(String playlistId, Long groupId) throws SQLException {
        return dao.addMapGroupPlaylist(playlistId, groupId);
    }

    @Override
    public int setPlaylistInfo(String playlist_id, String name, String meta, int isShared, int ignore_tag, int playback_range)
            throws SQLException, ConfigException {
        // The int flags isShared, ignore_tag and playback_range go to the dao without any range
        // check here.
        return dao.setPlaylistInfo(playlist_id, name, meta, isShared, ignore_tag, playback_range);

    }

    @Override
    public int setActiveVersion(String playlistId, Long versionId) throws SQLException, ConfigException, Exception {

        return dao.setActiveVersion(playlistId, versionId);
    }

    @Override
    public int deletePlaylist(String playlistId, String creatorId, String sessionId) throws SQLException, ConfigException {
        return dao.deletePlaylist(playlistId, creatorId, sessionId);
    }

    @Override
    public int restorePlaylist(String playlistId) throws SQLException, ConfigException {
        return dao.restorePlaylist(playlistId);
    }

    /**
     * Cleans up tag-playlist data before the main delete, calling deleteTagPlaylistPerm only when
     * checkTagPlaylist reports more than zero. Any exception from this cleanup is logged and
     * ignored, so the main delete still runs. Only exceptions from deletePlaylistCompletely itself
     * reach the caller.
     */
    @Override
    public int deletePlaylistCompletely(String playlistId) throws SQLException {

        try {
            if ((dao.checkTagPlaylist(playlistId) > 0)) {
                dao.deleteTagPlaylistPerm(playlistId);
            }
        } catch (Exception e) {
            logger.error("[MagicInfo_Playlist] error about during delete tag playlist id : " + playlistId + " error : "
                    + e.getMessage());
        }
        return dao.deletePlaylistCompletely(playlistId);
    }

    @Override
    public int setPlaylistLock(String playlistId, String sessionId) throws SQLException {
        return dao.setPlaylistLock(playlistId, sessionId);
    }

    @Override
    public int setPlaylistGroup(String playlistId, Long groupId) throws SQLException, ConfigException {
        return dao.setPlaylistGroup(playlistId, groupId);
    }

    @Override
    public int setPlaylistShare(String playlistId, Long isShare) throws SQLException, ConfigException {
        return dao.setPlaylistShare(playlistId, isShare);
    }

    @Override
    public int setPlaylistMetaData(String playlistId, String metaData) throws SQLException, ConfigException {
        return dao.setPlaylistMetaData(playlistId, metaData);
    }

    @Override
    public int setPlaylistEffect(PlaylistContent content) throws SQLException, ConfigException {
        return dao.setPlaylistEffect(content);
    }

    @Override
    public Long getRootId(String userId) throws SQLException {
        return dao.getRootId(userId);
    }

    @Override
    public Long getRootId(String userId, long OrganId) throws SQLException {
        return dao.getRootId(userId, OrganId);
    }

    @Override
    public Boolean isExistGroupName(String userId, String name) throws SQLException {
        return dao.isExistGroupName(userId, name);
    }

    @Override
    public Long getGroupId(String contentId) throws SQLException {
        return dao.getGroupId(contentId);
    }

    @Override
    public String getGroupName(Long groupid) throws SQLException {
        return dao.getGroupName(groupid);
    }

    @Override
    public Group getGroupInfo(Long groupid) throws SQLException {
        return dao.getGroupInfo(groupid);
    }

    @Override
    public List<Group> getGroupList(String userId) throws SQLException {
        return dao.getGroupList(userId);
    }

    @Override
    public List<Group> getGroupList(String userId, long organizationId) throws SQLException {
        return dao.getGroupList(userId, organizationId);
    }

    @Override
    public Long addGroup(Group group) throws SQLException, ConfigException {
        return dao.addGroup(group);
    }

    @Override
    public Long addDefaultGroup(String userId) throws SQLException, ConfigException {
        return dao.addDefaultGroup(userId);
    }

    @Override
    public Long addDefaultGroup(String userId, long OrganId) throws SQLException, ConfigException {
        return dao.addDefaultGroup(userId, OrganId);
    }

    @Override
    public int setGroupInfo(Group group) throws SQLException {
        return dao.setGroupInfo(group);
    }

    @Override
    public int deleteGroup(Long groupId) throws SQLException {
        return dao.deleteGroup(groupId);
    }

    @Override
    public Boolean isDeletableGroup(Long groupId) throws SQLException {
        return dao.isDeletableGroup(groupId);
    }

    @Override
    public List getGroupedPlaylistIdList(Long groupId) throws SQLException {
        return dao.getGroupedPlaylistIdList(groupId);
    }

    @Override
    public List<Group> getChildGroupList(Long groupId, boolean recursive, String creatorId) throws SQLException {
        return dao.getChildGroupList(groupId, recursive, creatorId);
    }

    @Override
    public List<Group> getChildGroupList(Long groupId, boolean recursive, String creatorId, long organizationId)
            throws SQLException {
        return dao.getChildGroupList(groupId, recursive, creatorId, organizationId);
    }

    @Override
    public List<Long> getChildGroupIdList(Long groupId, boolean recursive) throws SQLException {
        return dao.getChildGroupIdList(groupId, recursive);
    }

    /**
     * Picks the count and page queries by the section string: "getSearchList", "getPlaylistList"
     * or "getPlaylistListByFilter". Any other value leaves the list null and the count 0, and
     * PagedListInfo is built from those. section must not be null, because equals is called on it.
     * The filter section takes its total from getPlaylistListCnt, so its total and its page come
     * from different dao queries.
     */
    @Override
    public PagedListInfo getPagedList(int currentPageNo, int listCount, Map condition, String section) throws Exception {

        int totCount = 0;
        List retList = null;
        if (section.equals("getSearchList")) {
            totCount = dao.getSearchListCnt(condition);
            retList = dao.getSearchListPage(condition, currentPageNo, listCount);
        } else if (section.equals("getPlaylistList")) {
            totCount = dao.getPlaylistListCnt(condition);
            retList = dao.getPlaylistListPage(condition, currentPageNo, listCount);
        } else if (section.equals("getPlaylistListByFilter")) {
            totCount = dao.getPlaylistListCnt(condition);
            retList = dao.getPlaylistListByFilter(condition, currentPageNo, listCount);
        }
        return new PagedListInfo(retList, totCount);
    }

    @Override
    public int deletePlaylistVersion(String playlistId, String versionId, String creatorId, String sessionId)
            throws SQLException, ConfigException {
        return dao.deletePlaylistVersion(playlistId, versionId, creatorId, sessionId);
    }

    @Override
    public List<Effect> getPlaylistEffectList(String deviceType) throws SQLException, ConfigException {
        return dao.getPlaylistEffectList(deviceType);
    }

    @Override
    public int deleteContentTag(String playlistId, String cId, int tagId) throws SQLException {
        return dao.deleteContentTag(playlistId, cId, tagId);
    }

    @Override
    public int deleteContentTagAll(String playlistId, String cId) throws SQLException {
        // Uses the same dao call as deleteContentTag with tag id 0, so the two methods differ only
        // in that argument.
        return dao.deleteContentTag(playlistId, cId, 0);
    }

    @Override
    public int setContentTag(String playlistId, Long versionId, String cId, int cOrder, String matchType, int tagId)
            throws SQLException {
        return dao.setContentTag(playlistId, versionId, cId, cOrder, matchType, tagId);
    }

    @Override
    public List<Map> getContentTag(String playlistId, String cId, Long versionId) throws SQLException {
        return dao.getContentTag(playlistId, cId, versionId);
    }

    @Override
    public List<Map> getContentTag(String playlistId, Long versionId, String cId, int cOrder) throws SQLException {
        return dao.getContentTag(playlistId, versionId, cId, cOrder);
    }

    @Override
    public List<Map> getPlaylistTag(String cId, Long versionId, long tagOrder, long playlistTagId)
            throws SQLException {
        return dao.getPlaylistTag(cId, versionId, tagOrder, playlistTagId);
    }

    /**
     * Joins the tag values for one content in a playlist version into a comma-separated string.
     * Each row's tag_id is read with toString, parsed as an int and looked up through TagInfo. The
     * comma is written before the lookup, so a tag id with no TagEntity leaves an empty slot: rows
     * for tags 3, 7 and 9, where 7 is not found, give "v3,,v9". Any exception ends the loop and
     * returns what was built so far. No rows give "".
     */
    @Override
    public String getTagValueListString(String playListID, String contentID, Long versionId) {
        StringBuffer result = new StringBuffer();
        TagInfo tagDao = TagInfoImpl.getInstance();
        try {
            List<Map> tmp = dao.getContentTag(playListID, contentID, versionId);
            for (int k = 0; k < tmp.size(); k++) {
                if (k > 0) {
                    result.append(",");
                }
                // A tag_id that does not parse as an int throws NumberFormatException, which the
                // empty catch swallows, so the string stops at this row.
                int tagId = Integer.parseInt(tmp.get(k).get("tag_id").toString());
                TagEntity tagEntity = tagDao.getTag(tagId);
                if (tagEntity != null) {
                    result.append(tagEntity.getTag_value());
                }
            }
        } catch (Exception e) {

        }

        // May be partial: the empty catch above turns any failure into an early return of the text
        // built up to that point.
        return result.toString();
    }

    /**
     * Same joining as the three-argument version. Here the rows come from the getContentTag
     * overload that also takes the content order, so each position of a content in the playlist is
     * read separately.
     */
    @Override
    public String getTagValueListString(String playListID, String contentID, Long versionId, int cOrder) {
        StringBuffer result = new StringBuffer();
        TagInfo tagDao = TagInfoImpl.getInstance();
        try {
            List<Map> tmp = dao.getContentTag(playListID, versionId, contentID, cOrder);
            for (int k = 0; k < tmp.size(); k++) {
                if (k > 0) {
                    result.append(",");
                }
                int tagId = Integer.parseInt(tmp.get(k).get("tag_id").toString());
                TagEntity tagEntity = tagDao.getTag(tagId);
                if (tagEntity != null) {
                    result.append(tagEntity.getTag_value());
                }
            }
        } catch (Exception e) {

        }

        return result.toString();
    }

    /**
     * Same joining as getTagValueListString, but over the rows from getContentTagInSchedule for
     * the whole playlist version rather than for one content. The empty and partial cases match:
     * no rows, or a failure before the first append, return "".
     */
    @Override
    public String getTagValueListStringInSchedule(String playListID, Long versionId) {
        String resultStr = "";
        StringBuffer result = new StringBuffer();
        TagInfo tagDao = TagInfoImpl.getInstance();
        try {
            List<Map> tmp = dao.getContentTagInSchedule(playListID, versionId);
            for (int k = 0; k < tmp.size(); k++) {
                if (k > 0) {
                    result.append(",");
                }
                int tagId = Integer.parseInt(tmp.get(k).get("tag_id").toString());
                TagEntity tagEntity = tagDao.getTag(tagId);
                if (tagEntity != null) {
                    result.append(tagEntity.getTag_value());
                }
            }
        } catch (Exception e) {

        }

        if (result != null && result.length() > 0) {
            resultStr = result.toString();
        } else {
            resultStr = "";
        }

        return resultStr;
    }

    /**
     * Builds "tagId:matchType" pairs joined by commas from the rows for one content at one order.
     * For example, rows (12, m1) and (15, m2) give "12:m1,15:m2". Both columns are read with
     * toString, so a row missing either column throws NullPointerException. The empty catch
     * swallows it, and the method returns the text built so far, including the separator already
     * written.
     */
    @Override
    public String getTagIdListString(String playlistId, Long versionId, String contentId, int contentOrder) {
        StringBuffer result = new StringBuffer();
        TagInfoImpl.getInstance();
        try {
            List<Map> tmp = dao.getContentTag(playlistId, versionId, contentId, contentOrder);
            for (int k = 0; k < tmp.size(); k++) {
                if (k > 0) {
                    result.append(",");
                }
                result.append(tmp.get(k).get("tag_id").toString());
                result.append(":");
                result.append(tmp.get(k).get("match_type").toString());
            }
        } catch (Exception e) {

        }

        return result.toString();
    }

    /**
     * Packs all content tags of a playlist version into one string. Entities are grouped by the
     * key contentId↓order↓matchType, and each group's value is ↓ followed by its tag ids joined
     * with ↑. Each group is written as key plus value, and groups are joined by commas. Example:
     * content C1 at order 2 with match type m and tags 4 and 9 gives "C1↓2↓m↓4↑9". A null
     * playlistId or versionId returns "".
     */
    @Override
    public String getPlaylistContentTagList(String playlistId, Long versionId) throws SQLException {
        String result = "";
        StringBuffer resultBuffer = new StringBuffer();

        String splitTagChar = "↑"; // 태그 리스트 구분자
        String splitInfoChar = "↓"; // 태그 정보 구분자 (콘텐츠아이디,콘텐츠순서,조건)
        String itemChar = ",";

        // getInstance returns this same shared instance, so this is a plain call to
        // getPlaylistContentTagEntityList on this object.
        PlaylistInfo plistInfo = PlaylistInfoImpl.getInstance();

        if (playlistId != null && versionId != null) {
            try {
                // 콘텐츠 태그 조회
                List<ContentTagEntity> tagEntityList = plistInfo.getPlaylistContentTagEntityList(playlistId,
                        versionId);

                // <"콘텐츠아이디↓콘텐츠순서↓조건","↓태그ID↑태그 ID↑태그 ID"> 형태로 리스트 재구성
                HashMap<String, String> tagMap = new HashMap<String, String>();

                for (ContentTagEntity contentTagEntity : tagEntityList) {
                    // Content id, order and match type together form the group key. The same
                    // content at two orders, or with two match types, therefore gives separate
                    // records.
                    String key = contentTagEntity.getContent_id() + splitInfoChar
                            + contentTagEntity.getContent_order() + splitInfoChar
                            + contentTagEntity.getMatch_type();

                    // A repeated key appends ↑ and the tag id. The first occurrence starts the
                    // value with ↓, so that key and value join into one ↓-separated record.
                    if (tagMap.containsKey(key)) {
                        tagMap.put(key, tagMap.get(key) + splitTagChar
                                + contentTagEntity.getTag_id());
                    } else {
                        tagMap.put(key, splitInfoChar + contentTagEntity.getTag_id());
                    }
                }

                // 태그 리스트를 문자열로 변환
                Iterator<Map.Entry<String, String>> it = tagMap.entrySet().iterator();
                // HashMap iteration order is unspecified, so records can come out in any order;
                // callers must not rely on the order of records in the string.
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    resultBuffer.append(entry.getKey());
                    resultBuffer.append(entry.getValue());
                    resultBuffer.append(itemChar);
                }
            } catch (NumberFormatException e) {
                // Both handled exceptions are logged and the method carries on. Records are
                // written only after the map is complete, so an exception while loading the
                // entities returns "".
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
        }

        result = resultBuffer.toString();

        // 맨 끝 쉼표 삭제
        if (result.length() > 0) {
            // Drops the comma written after the last record; an empty buffer stays "".
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    @Override
    public List<ContentTagEntity> getPlaylistContentTagEntityList(String playlistId, Long versionId)
            throws SQLException {
        return dao.getPlaylistContentTagList(playlistId, versionId);
    }

    @Override
    public int setContentDuraionByContentID(String contentID, Long content_duration) {
        return dao.setContentDuraionByContentID(contentID, content_duration);
    }

    @Override
    public int setContentDuraionMilliByContentID(String contentID, String strMilli) {
        return dao.setContentDuraionMilliByContentID(contentID, strMilli);
    }

    @Override
    public List<String> getPlaylistIDListByContentID(String contentID) {
        return dao.getPlaylistIDListByContentID(contentID);
    }

    @Override
    public int setPlaytime(String playlistId, Long versionId, String playTime) {
        return dao.setPlaytime(playlistId, versionId, playTime);
    }

    @Override
    public Long getSumOfContentDuration(String playlistId, Long versionId) {
        return dao.getSumOfContentDuration(playlistId, versionId);
    }

    @Override
    public String isDeleted(String playlistId) throws SQLException {
        // The dao method is isDelete and returns a String, which is passed through as is.
        return dao.isDelete(playlistId);
    }

    @Override
    public String getCreatorIdByPlaylistId(String playlistId) throws SQLException {
        return dao.getCreatorIdByPlaylistId(playlistId);
    }

    @Override
    public int unlockAllSession() throws SQLException{
        return dao.unlockAllSession();
    }

    @Override
    public int setPlaylistUnlock(String playlistId, String session_id) throws SQLException {
        return dao.setPlaylistUnlock(playlistId, session_id);
    }

    @Override
    public int setPlaylistUnlockBySessionID(String session_id) throws SQLException {
        return dao.setPlaylistUnlockBySessionID(session_id);
    }

    /**
     * Forwards to the dao's single-argument deleteContentFromPlaylist. Both SQLException and any
     * other exception are logged and swallowed, so a caller cannot tell failure from success.
     */
    @Override
    public void deleteContentFromPlaylist(String content_id){
        try {
            dao.deleteContentFromPlaylist(content_id);
        } catch (SQLException e) {
            logger.error("",e);
        } catch (Exception e) {
            logger.error("",e);
        }
    }

    @Override
    public List<PlaylistContent> getContentOrderListOfPlaylist(String playlistId, Long versionId) {
        return dao.getContentOrderListOfPlaylist(playlistId, versionId);
    }

    @Override
    public List<PlaylistContent> getSubPlaylistContentOrderListOfPlaylist(String playlistId, Long versionId) {
        return dao.getSubPlaylistContentOrderListOfPlaylist(playlistId, versionId);
    }

    /**
     * Failures are logged, not thrown, like the other void update methods in this class, so the
     * caller gets no signal that the order was not changed.
     */
    @Override
    public void updateContentOrder(int newContentOrder, String playlistId, Long versionId, Long oldContentOrder) {
        try {
            dao.updateContentOrder(newContentOrder, playlistId, versionId, oldContentOrder);
        } catch (SQLException e) {
            logger.error("",e);
        } catch (Exception e) {
            logger.error("",e);
        }
    }

    /**
     * Same handling as updateContentOrder: failures are logged and the method returns normally.
     */
    @Override
    public void updateSubPlaylistContentOrder(int newContentOrder, String playlistId, Long versionId,
            Long oldContentOrder) {
        try {
            dao.updateSubPlaylistContentOrder(newContentOrder, playlistId, versionId, oldContentOrder);
        } catch (SQLException e) {
            logger.error("",e);
        } catch (Exception e) {
            logger.error("",e);
        }
    }

    /**
     * Any exception is logged and swallowed, so the stored count may not match contentCount after
     * a failed call.
     */
    @Override
    public void updateContentCount(int contentCount, String playlistId, Long versionId){
        try {
            dao.updateContentCount(contentCount, playlistId, versionId);
        } catch (Exception e) {
            logger.error("",e);
        }
    }

    @Override
    public List<SyncPlaylist> getSyncGroupInfo(String playlistId, Long versionId) throws SQLException, Exception{
        return dao.getSyncGroupInfo(playlistId, versionId);
    }

    @Override
    public int getUsedPlaylistCount(long organizationId) throws SQLException {
        return dao.getUsedPlaylistCount(organizationId);
    }

    @Override
    public ContentFile getThumbFileInfo(String playlist_id) throws SQLException{
        return dao.getThumbFileInfo(playlist_id);
    }

    @Override
    public List<PlaylistTag> getPlaylistTagConditionList(String playlist_id, long version_id, long tag_id)
            throws SQLException {
        return dao.getPlaylistTagConditionList(playlist_id, version_id, tag_id);
    }

    @Override
    public boolean addTagConditionMapping(String playlist_id, long version_id, long playlist_tag_id, long tag_id)
            throws SQLException{
        return dao.addTagConditionMapping(playlist_id, version_id, playlist_tag_id, tag_id);
    }

    @Override
    public ContentFile getTagPlaylistThumbFileInfo(String playlist_id) throws SQLException{
        return dao.getTagPlaylistThumbFileInfo(playlist_id);
    }

    /**
     * When the dao finds at least one condition matching all four ids, deleteTagPlaylistCondition
     * is called with only the playlist and version. It therefore removes conditions of that whole
     * version, not just the matching one.
     */
    @Override
    public void checkExistTagCondition(String playlist_id, Long version_id, Long playlist_tag_id, Long tag_id)
            throws SQLException{
        if(dao.checkExistTagCondition(playlist_id, version_id, playlist_tag_id, tag_id) > 0){
            dao.deleteTagPlaylistCondition(playlist_id, version_id);
        }
    }

    @Override
    public List<Map> getCntContentAtTagPlaylist(Long tagId, String conditionIds) throws SQLException {
        return dao.getCntContentAtTagPlaylist(tagId, conditionIds);
    }

    @Override
    public List<Map> getThumbContentAtTagPlaylist(Long tagId, String conditionIds) throws SQLException {
        return dao.getThumbContentAtTagPlaylist(tagId, conditionIds);
    }

    @Override
    public List<Map> getAllThumbContentAtTagPlaylist(Long tagId, String conditionIds) throws SQLException {
        return dao.getAllThumbContentAtTagPlaylist(tagId, conditionIds);
    }

    @Override
    public List<Map> getThumbContentAtTagPlaylistAll(Long tagId, String conditionIds) throws SQLException {
        return dao.getThumbContentAtTagPlaylistAll(tagId, conditionIds);
    }

    @Override
    public List<PlaylistContent> getTagPlaylistTagList(String playlist_id, Long version_id)
            throws SQLException {
        return dao.getTagPlaylistTagList(playlist_id, version_id);
    }

    @Override
    public List<PlaylistTagCondition> getTagPlaylistTagConditionList(String playlist_id, Long version_id)
            throws SQLException {
        return dao.getTagPlaylistTagConditionList(playlist_id, version_id);
    }

    @Override
    public String getConditionIdWithTagNumber(long TagId, String[] tagConditionEqual, String[] tagConditionUp,
            String[] tagConditionDown) throws SQLException {
        return dao.getConditionIdWithTagNumber(TagId, tagConditionEqual, tagConditionUp, tagConditionDown);
    }

    @Override
    public List<Map> getCntContentAtTagPlaylist(Long tagId, String[] conditionIds) throws SQLException {
        return dao.getCntContentAtTagPlaylist(tagId, conditionIds);
    }

    @Override
    public List<Map> getContentListFromTagId(List<Map> constraints) throws SQLException {
        return dao.getContentListFromTagId(constraints);
    }

    @Override
    public String getTagConditionIdWithTagNumber(String playlistId, Long versionId, Long tagId, String number) throws SQLException {
        return dao.getTagConditionIdWithTagNumber(playlistId, versionId, tagId, number);
    }

    @Override
    public List<String> getListLinkedPlaylistProgramId(String playlistId) throws SQLException {
        return dao.getListLinkedPlaylistProgramId(playlistId);
    }

    @Override
    public List<PlaylistContentTag> getContentTagListWithPlaylistId(String playlistId) throws SQLException {
        return dao.getContentTagListWithPlaylistId(playlistId);
    }

    @Override
    public List<String> getListLinkedPlaylistPlaylistId(String playlistId) throws SQLException {
        return dao.getListLinkedPlaylistPlaylistId(playlistId);
    }

    @Override
    public List<String> getContentListWithTag(String playlistId, String contentId, Long versionId, Long contentOrder, List<Long> tagList)
            throws SQLException {
        return dao.getContentListWithTag(playlistId, contentId, versionId, contentOrder, tagList);
    }

    /**
     * True only when the dao's organization string for the playlist equals organizationId exactly.
     * A playlist with no organization (null) gives false. The comparison is on strings, so "01"
     * and "1" do not match.
     */
    @Override
    public boolean chkOrganizationByPlaylistId(String organizationId, String playlistId) throws SQLException {
        boolean rtn = false;
        String playlistOrg =  dao.getOrganizationByPlaylistId(playlistId);
        if(playlistOrg!=null && playlistOrg.equals(organizationId)){
            return true;
        }
        return rtn;
    }

    @Override
    public boolean checkMappingSchedule(long groupId, String userId) throws SQLException {
        return dao.checkMappingSchedule(groupId, userId);
    }

    /**
     * Builds the group filter through getGroupIdsByOrgManagerUserId and counts with it. Unlike the
     * list method, it also passes userId to the dao.
     */
    @Override
    public int getCountPlaylistToExpire(String userId, Long groupId, String expiringDate, SelectCondition cond) throws SQLException {
        List<UserGroup> groupList = getGroupIdsByOrgManagerUserId(userId, groupId);
        return dao.getCountPlaylistToExpire(groupList, userId, expiringDate, cond);
    }

    /**
     * currentPageNo is treated as one-based and turned into zero-based before the dao call: page 1
     * becomes 0, page 3 becomes 2. getCountPlaylistToExpire builds the same group filter, so count
     * and page cover matching groups.
     */
    @Override
    public List<Playlist> getListPlaylistToExpire(int currentPageNo, int listCount, String userId, Long groupId, String expiringDate, SelectCondition cond) throws SQLException {
        List<UserGroup> groupList = getGroupIdsByOrgManagerUserId(userId, groupId);
        return dao.getListPlaylistToExpire(currentPageNo - 1, listCount, groupList, expiringDate, cond);
    }

    /**
     * Returns the groups to filter by. With groupId 0 it asks the dao for the user's playlist
     * groups. If that gives none, or groupId is non-zero, the result is a one-item list holding
     * only groupId. Example: groupId 0 and a user with no groups gives a list with group 0;
     * groupId 42 gives [42] without a dao query. groupId must not be null, since comparing it with
     * 0 unboxes it.
     */
    private List<UserGroup> getGroupIdsByOrgManagerUserId(String userId, Long groupId) throws SQLException{
        List<UserGroup> groupList = null;

        if (groupId == 0) {
            groupList = dao.getPlayListGroupByUserId(userId);
        }

        // !isNotEmpty is true for both null and empty lists, so it also covers the non-zero
        // groupId case where no lookup was made.
        if (!CollectionUtils.isNotEmpty(groupList)) {
            groupList = new ArrayList<UserGroup>();

            UserGroup group = new UserGroup();
            group.setGroup_id(groupId);
            groupList.add(group);
        }

        return groupList;
    }

    @Override
    public int deleteContentTagFromPlaylist(String contentId) throws SQLException {
        return dao.deleteContentTagFromPlaylist(contentId);
    }

    @Override
    public void updateContentOrderOfTag(String playlistId, Long versionId, String contentId,
            int newContentOrder) {
        try {
            dao.updateContentOrderOfTag(playlistId, versionId, contentId, newContentOrder);
        } catch (SQLException e) {
            logger.error("",e);
        }
    }

    @Override
    public long getDefaultPlaylistGroupId(String userId, long organizationId) throws SQLException {
        return dao.getDefaultPlaylistGroupId(userId, organizationId);
    }

    /**
     * Hands a removed user's playlists to admins, skipping admins listed in adminDeleteUserIds.
     * When isMu() is true, the transfer runs once for each group from getMngGroupListByUserId,
     * using that group's root group id as the organization. Otherwise it runs once for the user's
     * own root group. A null group list transfers nothing. Exceptions are logged and rethrown.
     * Rethrowing the caught Exception compiles under the SQLException clause because Java's
     * precise rethrow sees that the try body throws only SQLException or unchecked exceptions.
     */
    @Override
    public void transferPlaylistToAdmin(User deleteUser, String[] adminDeleteUserIds) throws SQLException {
        try {
            if (deleteUser != null && deleteUser.isMu()) {
                List<UserGroup> userManageGroupList = null;

                UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

                userManageGroupList = userGroupInfo.getMngGroupListByUserId(deleteUser.getUser_id());

                UserInfoImpl.getInstance();

                if (userManageGroupList != null) {
                    for (UserGroup userGroup : userManageGroupList) {
                        // Two managed groups with the same root group id run the transfer twice
                        // for that id.
                        long groupId = userGroup.getRoot_group_id();

                        transferPlaylistToAdminSub(deleteUser, groupId, adminDeleteUserIds);
                    }
                }
            } else {
                // Reached also when deleteUser is null; the resulting NullPointerException is
                // logged below and thrown on.
                transferPlaylistToAdminSub(deleteUser, deleteUser.getRoot_group_id(), adminDeleteUserIds);
            }
        } catch (Exception e) {
            logger.error("", e);
            throw e;
        }
    }

    /**
     * Same flow as the overload with adminDeleteUserIds, but no admins are excluded. Its non-isMu
     * branch calls the public single-organization overload, so a failure there is logged by that
     * overload and again here before it is thrown on. A null deleteUser reaches that branch and
     * throws NullPointerException.
     */
    @Override
    public void transferPlaylistToAdmin(User deleteUser) throws SQLException {
        try {
            if (deleteUser != null && deleteUser.isMu()) {
                List<UserGroup> userManageGroupList = null;

                UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

                userManageGroupList = userGroupInfo.getMngGroupListByUserId(deleteUser.getUser_id());

                if (userManageGroupList != null) {
                    for (UserGroup userGroup : userManageGroupList) {
                        long groupId = userGroup.getRoot_group_id();

                        transferPlaylistToAdminSub(deleteUser, groupId);
                    }
                }
            } else {
                transferPlaylistToAdmin(deleteUser, deleteUser.getRoot_group_id());
            }
        } catch (Exception e) {
            logger.error("", e);
            throw e;
        }
    }

    /**
     * Single-organization entry point: it only wraps transferPlaylistToAdminSub with logging and a
     * rethrow.
     */
    @Override
    public void transferPlaylistToAdmin(User deleteUser, long OrganizationId) throws SQLException {
        try {
            transferPlaylistToAdminSub(deleteUser, OrganizationId);
        } catch (Exception e) {
            logger.error("", e);
            throw e;
        }
    }

    /**
     * Transfer steps for one organisation: move the group mappings into the admin's default
     * playlist group, then reassign the creator on versions, then on the playlists themselves.
     * Steps are not transactional, so a failure part way leaves earlier steps applied; a failure is
     * logged and thrown on. If no admin is found, the NullPointerException is thrown before anything
     * changes.
     */
    private void transferPlaylistToAdminSub(User deleteUser, long adminOrganizationId) throws SQLException {
        try {
            UserInfo userInfo = UserInfoImpl.getInstance();

            User adminUser = userInfo.getAdminOfOrganizationByRootGroupId(adminOrganizationId); // 다른 admin

            // The admin's default playlist group in this organization becomes the new group for
            // the moved mapping rows.
            long adminPlaylistGroupId = getDefaultPlaylistGroupId(adminUser.getUser_id(), adminOrganizationId);

            // All three updates take the deleted user's id and the organization id; the second and
            // third also take the admin's id.
            changeGroupIdOf_MI_CMS_MAP_GROUP_PLAYLIST(adminPlaylistGroupId, deleteUser.getUser_id(), adminOrganizationId);

            changeCreatorIdOf_MI_CMS_INFO_PLAYLIST_VERSION(deleteUser.getUser_id(), adminUser.getUser_id(),
                    adminOrganizationId);

            changeCreatorIdOf_MI_CMS_INFO_PLAYLIST(deleteUser.getUser_id(), adminUser.getUser_id(), adminOrganizationId);
        } catch (Exception e) {
            logger.error("", e);
            throw e;
        }
    }

    /**
     * Variant that skips admins listed in adminDeleteUserIds, so playlists are not handed to an
     * admin who is also being removed. Errors here go to the standard error stream rather than the
     * logger, and are thrown on.
     */
    private void transferPlaylistToAdminSub(User deleteUser, long adminOrganizationId, String[] adminDeleteUserIds)
            throws SQLException {
        try {

            UserInfo userInfo = UserInfoImpl.getInstance();

            // 다른 admin
            User adminUser = userInfo.getAdminOfOrganizationNotInDeleteUsers(adminOrganizationId, adminDeleteUserIds);

            long adminPlaylistGroupId = getDefaultPlaylistGroupId(adminUser.getUser_id(), adminOrganizationId);

            changeGroupIdOf_MI_CMS_MAP_GROUP_PLAYLIST(adminPlaylistGroupId, deleteUser.getUser_id(), adminOrganizationId);

            changeCreatorIdOf_MI_CMS_INFO_PLAYLIST_VERSION(deleteUser.getUser_id(), adminUser.getUser_id(),
                    adminOrganizationId);

            changeCreatorIdOf_MI_CMS_INFO_PLAYLIST(deleteUser.getUser_id(), adminUser.getUser_id(), adminOrganizationId);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * This helper and the two below it each forward one transfer step to the dao method of the
     * same name, with no checks of their own.
     */
    private void changeGroupIdOf_MI_CMS_MAP_GROUP_PLAYLIST(Long adminPlaylistGroupId, String userId,
            Long OrganizationId) throws SQLException {
        dao.changeGroupIdOf_MI_CMS_MAP_GROUP_PLAYLIST(adminPlaylistGroupId, userId, OrganizationId);
    }

    private void changeCreatorIdOf_MI_CMS_INFO_PLAYLIST(String deleteUserId, String transferUserId,
            Long OrganizationId) throws SQLException {
        dao.changeCreatorIdOf_MI_CMS_INFO_PLAYLIST(deleteUserId, transferUserId, OrganizationId);
    }

    private void changeCreatorIdOf_MI_CMS_INFO_PLAYLIST_VERSION(String deleteUserId, String transferUserId,
            Long OrganizationId) throws SQLException {
        dao.changeCreatorIdOf_MI_CMS_INFO_PLAYLIST_VERSION(deleteUserId, transferUserId, OrganizationId);
    }

    @Override
    public void deleteGroupByCreatorId(String userId) throws SQLException {
        dao.deleteGroupByCreatorId(userId);
    }

    @Override
    public long getCntAllPlaylists(String userId, Long rootGroupId) throws SQLException {
        return dao.getCntAllPlaylists(userId, rootGroupId);
    }

    /**
     * Two-string overload taking a single content id and no creator or session, unlike the
     * overload that takes an array of content ids.
     */
    @Override
    public int deleteContentFromPlaylist(String playlistId, String contentId) throws Exception {
        return dao.deleteContentFromPlaylist(playlistId, contentId);
    }

    @Override
    public List getUpperPlaylist(String playlistId) throws Exception {
        return dao.getUpperPlaylist(playlistId);
    }

    @Override
    public int getContentCountInTagPlaylist(String playlistId) throws Exception{
        return dao.getContentCountInTagPlaylist(playlistId);
    }

    @Override
    public List<Map> getPlaylistInfoByContentId(String contentId) throws Exception {
        return dao.getPlaylistInfoByContentId(contentId);
    }

    @Override
    public int setTotalSize(String playlistId, long versionId, long total_size) throws Exception {
        return dao.setTotalSize(playlistId, versionId, total_size);
    }

    @Override
    public int setContentDurationByVersionOfPlaylist(String playlistId, long versionId, String contentId,
            long contentDuration) throws Exception {
        return dao.setContentDurationByVersionOfPlaylist(playlistId, versionId, contentId, contentDuration);
    }

    @Override
    public int setContentDurationMilliByVersionOfPlaylist(String playlistId, long versionId, String contentId, String contentDurationMilli) throws Exception {
        return dao.setContentDurationMilliByVersionOfPlaylist(playlistId, versionId, contentId, contentDurationMilli);
    }

    /**
     * Despite the shared method name, this overload queries by organization id through
     * getGroupListByOrganizationId, unlike the overloads keyed by user id.
     */
    @Override
    public List<Group> getGroupList(Long oid) throws SQLException {
    	return dao.getGroupListByOrganizationId(oid);
    }

    @Override
    public List<String> getPlaylistIdListByPlaylistName(String[] playlistNameList) throws SQLException{
        return dao.getPlaylistIdListByPlaylistName(playlistNameList);
    }

    @Override
    public List<String> getPlaylistIdListByRegex(String regex) throws SQLException{
        return dao.getPlaylistIdListByRegex(regex);
    }

    @Override
    public List<V2PlaylistScheduleMappingResource> getPlaylistScheduleMapping(List<String> playlistIds) throws SQLException{
        return dao.getPlaylistScheduleMapping(playlistIds);
    }

    @Override
    public List<Group> getPlayListGroupBySearch(String query, long OrganizationId, String user_id)
        throws SQLException {
        return dao.getPlayListGroupBySearch(query, OrganizationId, user_id);

    }

    /**
     * Passes null for the user id that the three-argument overload takes from its caller.
     */
    @Override
    public List<Group> getPlayListGroupBySearch(String query, long OrganizationId)
            throws SQLException {
        return dao.getPlayListGroupBySearch(query, OrganizationId, null);
        }

    @Override
    public List<V2ParentsGroup> getParentsGroupList(int group_id) throws SQLException {
        return dao.getParentsGroupList(group_id);
    }

    @Override
    public Long getOrganizationIdByGroupId(Long groupId) throws SQLException {
        return dao.getOrganizationIdByGroupId(groupId);
    }

    @Override
    public List<Group> getSubGroupList(Long group_id, boolean recursive, Long OrganizationId) throws SQLException {
       return dao.getSubGroupList(group_id, recursive, OrganizationId);
    }

    /**
     * Overload without a session id, unlike the four-argument deletePlaylistVersion.
     */
    @Override
    public int deletePlaylistVersion(String playlistId, String versionId, String creatorId) throws SQLException {
        return dao.deletePlaylistVersion(playlistId, versionId, creatorId);
    }

    @Override
    public int deleteSubPlaylistMapping(String playlistId) throws SQLException {
        return dao.deleteSubPlaylistMapping(playlistId);
    }

    /**
     * Single-argument variant with no creator or session id, unlike the three-argument
     * deletePlaylist.
     */
    @Override
    public int deletePlaylist(String playlistId) throws SQLException {
        return dao.deletePlaylist(playlistId);
    }

    @Override
    public long getPlaylistMaxVer(String playlistId) throws SQLException {
        return dao.getPlaylistMaxVer(playlistId);
    }

    @Override
    public int setVersionPlaylistActive(String playlistId, Long versionId) throws SQLException {
        return dao.setVersionPlaylistActive(playlistId, versionId);
    }   
    
   @Override
   public List getActivePlaylistCountOne(String contentId){
        return dao.getActivePlaylistCountOne(contentId);
    }
   
    @Override
    public Boolean isExistMapPlaylistID(String playlistId, Long versionId) throws SQLException {
        return dao.isExistMapPlaylistID(playlistId, versionId);
    }
    
    /**
     * Same count query that getPagedList uses for the "getPlaylistList" and
     * "getPlaylistListByFilter" sections.
     */
    @Override
    public int getPlaylistListCnt(Map condition) throws SQLException {
        return dao.getPlaylistListCnt(condition);
    }

    @Override
    public int setPlaylistModifiedDate(String playlistId) throws SQLException, ConfigException {
        return dao.setPlaylistModifiedDate(playlistId);
    }

    /**
     * Relabels each row's playlist_type in place: "0" PREMIUM, "1" AMS, "2" VWL, "3" SYNCPLAY, "4"
     * ADVERTISEMENT, "5" TAG, "6" LINKED. Other codes and nulls are left as they are. The value is
     * cast to String, so a column returned as another type throws ClassCastException. The list
     * returned is the one the dao gave, with its maps changed.
     */
    @Override
    public List<Map> getPlaylistCountByPlaylistType() throws SQLException {
        List<Map> result = dao.getPlaylistCountByPlaylistType();

        String playlistType = null;
        Map map = null;
        for(int i=0; i<result.size(); i++) {
            map = result.get(i);
            playlistType = (String) map.get("playlist_type");
            if("0".equals(playlistType)) {
                map.put("playlist_type", "PREMIUM");
            } else if("1".equals(playlistType)) {
                map.put("playlist_type", "AMS");
            } else if("2".equals(playlistType)) {
                map.put("playlist_type", "VWL");
            } else if("3".equals(playlistType)) {
                map.put("playlist_type", "SYNCPLAY");
            } else if("4".equals(playlistType)) {
                map.put("playlist_type", "ADVERTISEMENT");
            } else if("5".equals(playlistType)) {
                map.put("playlist_type", "TAG");
            } else if("6".equals(playlistType)) {
                map.put("playlist_type", "LINKED");
            }
            // The map was already changed in place; this stores the same map back at its own
            // index.
            result.set(i, map);

        }
        return result;
    }

    @Override
    public int getPlaylistGroupTotalCount() throws SQLException {
        return dao.getPlaylistGroupTotalCount();
    }

    @Override
    public int getPlaylistCountBySubPlaylist(String playlistId) throws SQLException {
        return dao.getPlaylistCountBySubPlaylist(playlistId);
    }

}
