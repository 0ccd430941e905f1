/*
 * Serves the open API's playlist operations: deleting, restoring and permanently removing
 * playlists, listing and reading them and their versions, creating and editing playlists and
 * playlist groups, and reading effect and log data. Each public method runs its own guards
 * (lite-edition refusal, role or authority checks, creator-or-manager ownership checks). It then
 * delegates to the PlaylistInfo, ContentInfo, ContentSearchInfo, ScheduleInfo, UserInfo and log
 * manager singletons and packs results into a ResultList or a plain value. The instance holds one
 * caller's state: setToken must run first, because it fills the user field that nearly every
 * method dereferences. Names returned to the caller are entity-escaped for < and >.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentSearch;
import com.samsung.magicinfo.framework.content.entity.Effect;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.content.entity.PlaylistReference;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentSearchInfo;
import com.samsung.magicinfo.framework.content.manager.ContentSearchInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.domain.log.LogIF;
import com.samsung.magicinfo.openapi.custom.domain.log.LogImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.log.SelectConditionLog;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiParameterValidator;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

/**
 * Prototype scope makes the Spring container hand out a fresh instance for each lookup, so the
 * token and user fields set on one instance belong to a single caller and are not shared between
 * callers.
 */
@Service("openApiPremiumPlaylistService")
@Scope("prototype")
public class PremiumPlaylistService {
    static Logger logger = LoggingManagerV2.getLogger(PremiumPlaylistService.class);

    /**
     * Session token of the caller. Besides identifying the user, it is passed to the playlist
     * manager as the session id for deletability checks, deletions and version deletion.
     */
    String token = null;
    /**
     * Resolved from the token registry by setToken and left null until then; every method that
     * reads user.getUser() or calls user.checkAuthority depends on that lookup having run and
     * found an object.
     */
    private UserContainer user = null;

    public String getToken() {
        return token;
    }

    /**
     * Stores the token and immediately resolves the matching user object, so the token and user
     * fields always change together when set through this method.
     */
    public void setToken(String token) {
        this.token = token;

        TokenRegistry tr = TokenRegistry.getTokenRegistry();
        this.user = (UserContainer) tr.getUserObject(token);
    }

    /**
     * Returns a one-element ResultList holding a PlaylistReference. Its delete_result is true when
     * the manager reports deleted rows. When the playlist is not deletable it is false and carries
     * the names of schedule programs that still use the playlist.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public ResultList deletePlaylist(String playlistID) throws OpenApiServiceException, SQLException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        // Guard repeated in many methods here: on the lite edition the call is refused with V201
        // before any lookup is made.
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        String sessionID = this.getToken();

        ResultList resultList = null;
        ArrayList<PlaylistReference> result_list = null;
        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
        PlaylistLog pLog = new PlaylistLog();
        ArrayList<String> refScheduleList = new ArrayList<String>();

        // Only the playlist's creator, or a user for whom isPremiumPlaylistManagerOver holds, may
        // delete; anyone else gets U127. This ownership check runs before the existence check
        // below.
        if (!pInfo.getPlaylistActiveVerInfo(playlistID).getCreator_id().equals(user.getUser().getUser_id())
                && !openApiParameterValidator.isPremiumPlaylistManagerOver(user)) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U127[0], OpenApiExceptionCode.U127[1]);
        }

        try {
            resultList = new ResultList();
            result_list = new ArrayList<PlaylistReference>();

            // P101 is thrown inside the try, but only SQLException and ConfigException are caught,
            // so it propagates to the caller instead of being logged.
            if (!pInfo.isExistPlaylistID(playlistID))
                throw new OpenApiServiceException(OpenApiExceptionCode.P101[0], OpenApiExceptionCode.P101[1]);

            PlaylistReference playlistReference = new PlaylistReference();
            playlistReference.setPlaylist_id(playlistID);
            // The name is entity-escaped for angle brackets before it is returned, e.g. "a<b>"
            // becomes "a&lt;b&gt;". A null name is passed through as null.
            String tmpStr = pInfo.getPlaylistName(playlistID);
            if (tmpStr != null)
                tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
            playlistReference.setPlaylist_name(tmpStr);

            // Deletability is decided by the manager from the playlist id, the caller's user id
            // and the session token; the same three values are then used for the deletion itself.
            if (pInfo.isDeletablePlaylist(playlistID, user.getUser().getUser_id(), sessionID)) {
                // delete_result is set to true only when the manager reports at least one affected
                // row; a count of zero leaves delete_result at whatever the new PlaylistReference
                // starts with.
                if (pInfo.deletePlaylist(playlistID, user.getUser().getUser_id(), sessionID) > 0) {
                    pLog.setEvent_type("Delete playlist");
                    pLog.setPlaylist_id(playlistID);
                    playlistReference.setDelete_result(true);
                }
            } else {
                playlistReference.setDelete_result(false);

                // Each row from the schedule lookup is a Map; only its PROGRAM_NAME value is
                // collected. An empty or null list leaves refScheduleList unset on the reference.
                ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
                List list = sInfo.getProgramByPlaylistId(playlistID);
                Map map = null;
                if (list != null && list.size() != 0) {
                    for (int j = 0; j < list.size(); j++) {
                        map = (Map) list.get(j);
                        refScheduleList.add((String) map.get("PROGRAM_NAME"));
                    }
                    playlistReference.setRefScheduleList(refScheduleList);
                }

            }
            result_list.add(playlistReference);

        } catch (SQLException e) {
            logger.error(e);
        } catch (ConfigException e) {
            logger.error(e);
        }


        // totalCount mirrors the list size, so it is 1 when a reference was produced and 0
        // otherwise.
        resultList.setResultList(result_list);
        resultList.setTotalCount(result_list.size());
        return resultList;
    }

    /**
     * Permanently deletes a playlist that is already flagged as deleted. It returns the string
     * "true" when the manager reports removed rows and "false" otherwise, rather than a Boolean.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public String removePlaylist(String playlistID) throws OpenApiServiceException, SQLException, ConfigException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        String retval = "false";
        PlaylistInfo cInfo = PlaylistInfoImpl.getInstance();

        Playlist playlist = cInfo.getPlaylistActiveVerInfo(playlistID);
        // Same creator-or-manager rule as deletePlaylist: a non-creator without manager standing
        // gets U127.
        if (!playlist.getCreator_id().equals(user.getUser().getUser_id())
                && !openApiParameterValidator.isPremiumPlaylistManagerOver(user)) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U127[0], OpenApiExceptionCode.U127[1]);
        }

        // Only playlists whose is_deleted flag equals "Y" in any case may be removed; any other
        // value, such as "N", is refused with U125 before anything is deleted.
        if (!playlist.getIs_deleted().equalsIgnoreCase("Y")) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U125[0], OpenApiExceptionCode.U125[1]);
        }

        //Delete Playlist
        try {
            // A row count of zero leaves the result at "false" without an exception; SQL failures
            // reach the caller unchanged.
            if (cInfo.deletePlaylistCompletely(playlistID) > 0)
                retval = "true";
        } catch (SQLException e) {
            throw e;
        }

        return retval;
    }

    /**
     * Restores a playlist flagged as deleted, returning "true" or "false" as a string. Ownership
     * is checked as in removePlaylist, and a playlist not flagged "Y" is refused with U126.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public String restorePlaylist(String playlistID) throws OpenApiServiceException, SQLException, ConfigException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        String retval = "false";
        PlaylistInfo cInfo = PlaylistInfoImpl.getInstance();

        Playlist playlist = cInfo.getPlaylistActiveVerInfo(playlistID);
        if (!playlist.getCreator_id().equals(user.getUser().getUser_id())
                && !openApiParameterValidator.isPremiumPlaylistManagerOver(user)) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U127[0], OpenApiExceptionCode.U127[1]);
        }

        if (!playlist.getIs_deleted().equalsIgnoreCase("Y")) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U126[0], OpenApiExceptionCode.U126[1]);
        }

        //Restore Playlist
        if (cInfo.restorePlaylist(playlistID) > 0) {
            retval = "true";
        }

        return retval;
    }

    /**
     * Returns one page of the user's playlists matching the search condition, each with its main
     * content attached and names entity-escaped. The total count is the full row count of the
     * search, so it can be larger than the returned page.
     */
    @PreAuthorize("hasAnyRole('Playlist Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
    public ResultList getPlaylistList(String userId,
                                      ContentSearch condition,
                                      String deviceType) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        try {
            UserInfo userInfo = UserInfoImpl.getInstance();
            if (userInfo.getCountByUserId(userId) == 0)
                throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
        } catch (Exception ex) {
            // the user check failure is only logged and otherwise ignored
            logger.error(ex);
        }

        // "ALL", in any letter case, is replaced by an empty string before the search; any other
        // value is passed on unchanged. deviceType must not be null, since equalsIgnoreCase is
        // called on it.
        if (deviceType.equalsIgnoreCase("ALL")) {
            deviceType = "";
        }

        ContentSearchInfo mgr = ContentSearchInfoImpl.getInstance();

        ResultList resultList = new ResultList();

        PagedListInfo pagedList = null;

        List<Playlist> openPlaylistList = new ArrayList<Playlist>();

        Content content = null;

        try {
            //get playlist list
            pagedList = mgr.getPlaylistList(userId, deviceType, condition);

            // The paged result is an untyped list whose elements are cast to Playlist one by one.
            List playlistList = pagedList.getPagedResultList();

            for (int i = 0; i < playlistList.size(); i++) {
                Playlist playlist = (Playlist) playlistList.get(i);

                //get main content in playlist
                ContentInfo cInfo = ContentInfoImpl.getInstance();
                // The main content is looked up by the playlist's content_id. When no active
                // version is found, the playlist is returned without a main content.
                content = cInfo.getContentActiveVerInfo(playlist.getContent_id());
                if (content != null) {
                    if (content.getContent_name() != null)
                        content.setContent_name(content.getContent_name().replace("<", "&lt;").replace(">", "&gt;"));
                    else
                        content.setContent_name(null);

                    playlist.setMainContent(content);
                }

                // The playlist name is escaped on the same object that is added to the result, so
                // callers see only the escaped form.
                playlist.setPlaylist_name(playlist.getPlaylist_name().replace("<", "&lt;").replace(">", "&gt;"));


                //add open api content
                openPlaylistList.add(playlist);
            }

            //add result list
            resultList.setResultList(openPlaylistList);
            // Example: a search matching 57 playlists, with a page size of 10, returns 10
            // playlists and a totalCount of 57.
            resultList.setTotalCount(pagedList.getTotalRowCount());
        } catch (Exception ex) {
            // Any failure during the search or enrichment is logged. The ResultList is still
            // returned and keeps whatever was set before the failure, which may be nothing.
            logger.error(ex);
        }

        return resultList;
    }

    /**
     * Lists playlist groups below a starting group. A groupId of -1 means the user's root group;
     * in that case the root group itself is put first in the result. The child lookup is recursive
     * only when recursive is true; null is treated as false.
     */
    @PreAuthorize("hasRole('Playlist Read Authority')")
    public ResultList getPlaylistGroupList(String userId,
                                           Long groupId,
                                           Boolean recursive) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        PlaylistInfo mgr = PlaylistInfoImpl.getInstance();

        ResultList resultList = new ResultList();

        List<Group> groupList = new ArrayList<Group>();

        try {
            UserInfo userInfo = UserInfoImpl.getInstance();
            // Unlike getPlaylistList, this U001 is not swallowed: only SQLException is caught
            // below, so an unknown user reaches the caller.
            if (userInfo.getCountByUserId(userId) == 0)
                throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
            List<Group> orgGroupList = null;

            // Example: groupId -1 with root id 5 yields [group 5, children of 5...]. Passing
            // groupId 5 directly yields only the children, without group 5 itself.
            if (groupId.intValue() == -1) {
                groupId = mgr.getRootId(userId);

                Group sourceEntity = mgr.getGroupInfo(groupId);

                groupList.add(sourceEntity);
            }

            if (recursive != null)
                orgGroupList = mgr.getChildGroupList(groupId, recursive.booleanValue(), userId);
            else
                orgGroupList = mgr.getChildGroupList(groupId, false, userId);

            // When the manager returns a null child list, the result list and count are never set,
            // even if the root group was added above.
            if (orgGroupList != null) {
                Group sourceEntity = null;
                for (int i = 0; i < orgGroupList.size(); i++) {
                    sourceEntity = orgGroupList.get(i);

                    groupList.add(sourceEntity);
                }

                resultList.setResultList(groupList);
                resultList.setTotalCount(groupList.size());

            }

        } catch (SQLException e) {
            logger.error(e);
        }

        return resultList;
    }

    /**
     * Returns the active version of a playlist, with its content list and main content attached
     * and names escaped. On a database error it returns whatever object it holds at that point,
     * which is an empty Playlist if the failure came before the lookup.
     */
    @PreAuthorize("hasRole('Playlist Read Authority')")
    public Playlist getPlaylistInfo(String playlistId) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        Playlist playlist = new Playlist();

        try {
            PlaylistInfo mgr = PlaylistInfoImpl.getInstance();

            // Unknown ids get P101, which escapes the SQLException-only catch below.
            if (!mgr.isExistPlaylistID(playlistId))
                throw new OpenApiServiceException(OpenApiExceptionCode.P101[0], OpenApiExceptionCode.P101[1]);

            //get playlist object
            playlist = mgr.getPlaylistActiveVerInfo(playlistId);
            if (playlist.getPlaylist_name() != null)
                playlist.setPlaylist_name(playlist.getPlaylist_name().replace("<", "&lt;").replace(">", "&gt;"));

            //get playlist content list
            PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
            // The content list is read for the active version's own playlist id and version id, so
            // it matches the version that was just loaded.
            List<PlaylistContent> tmpContentList = pInfo.getContentList(playlist.getPlaylist_id(), playlist.getVersion_id());

            if (tmpContentList != null) {
                List<PlaylistContent> contentList = new ArrayList<PlaylistContent>();

                // The items are copied into a new ArrayList before being attached, so the playlist
                // does not hold the list object that the manager returned.
                for (int i = 0; i < tmpContentList.size(); i++) {
                    PlaylistContent pContent = tmpContentList.get(i);
                    contentList.add(pContent);
                }

                playlist.setPlaylistContentList(contentList);
            }

            //get main content
            ContentInfo cInfo = ContentInfoImpl.getInstance();
            // Main content comes from the playlist's content_id, with its name escaped the same
            // way as the playlist name.
            Content content = cInfo.getContentActiveVerInfo(playlist.getContent_id());
            if (content != null) {
                if (content.getContent_name() != null)
                    content.setContent_name(content.getContent_name().replace("<", "&lt;").replace(">", "&gt;"));
                else
                    content.setContent_name(null);

                playlist.setMainContent(content);
            }

        } catch (SQLException ex) {
            logger.error(ex);
        }

        return playlist;
    }

    /**
     * Creates a playlist group. A missing or empty creator is replaced by the caller's user id,
     * and a depth-1 group is attached under the creator's root group. Returns true unless the
     * manager hands back -1 as the new id. SQL and configuration failures are logged and yield
     * false.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public Boolean addPlaylistGroup(Group group_info) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        boolean ret = false;

        try {
            PlaylistInfo pinfo = PlaylistInfoImpl.getInstance();

            logger.debug("Update group name as " + group_info.getGroup_name());

            // this_group_id starts at -9; it is overwritten by the id returned from addGroup on
            // both branches.
            Long this_group_index = group_info.getIndex();
            Long this_group_id = -9L;
            // The depth is parsed from its string form, so a value such as 2 (in any numeric
            // wrapper) works. A non-numeric value throws NumberFormatException, which is not
            // caught here.
            int depth = Integer.parseInt(group_info.getGroup_depth().toString());
            if (group_info.getCreator_id() == null || group_info.getCreator_id().equals(""))
                group_info.setCreator_id(this.user.getUser().getUser_id());
            if (depth == 1) {
                // Depth 1 means a top-level group, so its parent is forced to the creator's root
                // id, whatever parent the caller sent; deeper groups keep the parent id they came
                // with.
                group_info.setP_group_id(pinfo.getRootId(group_info.getCreator_id()));
                this_group_id = pinfo.addGroup(group_info);
            } else {
                this_group_id = pinfo.addGroup(group_info);
            }

            Long temp_p_group_id = group_info.getP_group_id();
            logger.debug("Temp group parent id : " + temp_p_group_id);

            // This runs after the insert and only changes the in-memory group. When the caller's
            // index equals the parent id, the object's parent is set to the newly created id. For
            // example, index 7 with parent 7 becomes parent = new id. Nothing here writes that
            // change back.
            if (this_group_index.equals(temp_p_group_id)) {
                logger.debug("Change Parent group id");
                group_info.setP_group_id(this_group_id);
            }

            if (this_group_id != -1) {
                ret = true;
            }
        } catch (SQLException e) {
            logger.error(e);
        } catch (ConfigException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Renames a playlist group. The new name must pass checkGroupName (G123), the group must exist
     * (G103), and a group named "default" cannot be renamed (G116). Returns true when the update
     * reports changed rows.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public Boolean modifyPlaylistGroup(Long groupId, String newGroupName) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        if (!openApiParameterValidator.checkGroupName(newGroupName))
            throw new OpenApiServiceException(OpenApiExceptionCode.G123[0], OpenApiExceptionCode.G123[1]);


        boolean ret = false;

        try {
            PlaylistInfo pinfo = PlaylistInfoImpl.getInstance();

            // The group is read, its name is changed on that object, and the whole object is
            // written back through setGroupInfo, so all other fields are saved with the values
            // just read.
            Group group_info = pinfo.getGroupInfo(groupId);

            if (group_info == null)
                throw new OpenApiServiceException(OpenApiExceptionCode.G103[0], OpenApiExceptionCode.G103[1]);

            if (group_info.getGroup_name().equals("default"))
                throw new OpenApiServiceException(OpenApiExceptionCode.G116[0], OpenApiExceptionCode.G116[1]);

            group_info.setGroup_name(newGroupName);

            logger.debug("Update group name as " + group_info.getGroup_name());

            if (pinfo.setGroupInfo(group_info) > 0)
                ret = true;
        } catch (SQLException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Deletes a group together with every playlist in it. It works in two passes: first every
     * playlist is checked for deletability, then each is permanently deleted, and the group itself
     * is deleted last. Returns true on success; SQL failures are logged and yield false.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public Boolean deletePlaylistGroup(Long group_id) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        boolean ret = false;

        try {
            PlaylistInfo pinfo = PlaylistInfoImpl.getInstance();
            PlaylistLog pLog = new PlaylistLog();
            pLog.setUser_id(this.user.getUser().getUser_id());

            Group group = pinfo.getGroupInfo(group_id);

            // The group named "default" is protected and refused with G116.
            if (group.getGroup_name().equals("default"))
                throw new OpenApiServiceException(OpenApiExceptionCode.G116[0], OpenApiExceptionCode.G116[1]);

            // isDeletableGroup is consulted before any playlist is touched; a refusal gives G117.
            if (!pinfo.isDeletableGroup(group_id))
                throw new OpenApiServiceException(OpenApiExceptionCode.G117[0], OpenApiExceptionCode.G117[1]);

            // Rows are Maps keyed by "playlist_id". A null list skips both passes and goes
            // straight to deleting the group.
            List playlist_list = pinfo.getGroupedPlaylistIdList(group_id);
            Map map = null;
            String playlist_id = null;

            if (playlist_list != null) {
                // The first pass only checks. If any playlist is not deletable, G118 is thrown
                // before anything has been removed.
                for (int j = 0; j < playlist_list.size(); j++) {
                    map = (Map) playlist_list.get(j);
                    playlist_id = (String) map.get("playlist_id");

                    if (!pinfo.isDeletablePlaylist(playlist_id, this.user.getUser().getUser_id(), this.getToken()))
                        throw new OpenApiServiceException(OpenApiExceptionCode.G118[0], OpenApiExceptionCode.G118[1]);
                }

                // The second pass deletes permanently. If one deletion reports zero rows, P103 is
                // thrown and the playlists deleted before it stay deleted, since nothing in this
                // method undoes them.
                for (int j = 0; j < playlist_list.size(); j++) {
                    map = (Map) playlist_list.get(j);
                    String content_id = (String) map.get("playlist_id");

                    if (pinfo.deletePlaylistCompletely(content_id) > 0) {
                        pLog.setEvent_type("Delete playlist");
                        pLog.setPlaylist_id(content_id);
                    } else
                        throw new OpenApiServiceException(OpenApiExceptionCode.P103[0], OpenApiExceptionCode.P103[1]);

                }
            }

            // The group must report deleted rows; otherwise G117 is thrown even though its
            // playlists are already gone.
            if (pinfo.deleteGroup(group_id) > 0) {
                ret = true;
            } else
                throw new OpenApiServiceException(OpenApiExceptionCode.G117[0], OpenApiExceptionCode.G117[1]);

        } catch (SQLException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Creates a playlist under a fresh random UUID. It normalises the share flag and device type,
     * validates every content item and totals size and play time, places the playlist in the root
     * group when no group is given, inserts it, and releases content locks held by the payload's
     * session. Returns false on effect-validation failure or on an insert that reports no rows.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public Boolean addPlaylist(Playlist playlist, String deviceType) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        boolean ret = false;
        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
        ContentInfo cmsDao = ContentInfoImpl.getInstance();
        String playlistID = UUID.randomUUID().toString();
        PlaylistLog pLog = new PlaylistLog();

        Long totalSize = 0L;
        Long totalPlayTime = 0L;
        String playlist_name = playlist.getPlaylist_name();
        String sessionId = playlist.getSession_id();

        // A share flag of 0 is kept; any other value is replaced with DEFAULT_SHARE_FLAG. For
        // example 0 stays 0, while 1 or 5 both become the default.
        int default_share_flag = OpenApiParameterValidator.DEFAULT_SHARE_FLAG;
        if (playlist.getShare_flag() == 0) {
            default_share_flag = 0;
        }
        playlist.setShare_flag(default_share_flag);

        // S2PLAYER, S3PLAYER, S4PLAYER, S5PLAYER, S6PLAYER, S7PLAYER, S9PLAYER and S10PLAYER (in
        // any case) become SPLAYER with the matching version constant. For example "s4player"
        // gives SPLAYER and TYPE_VERSION_4_0. Any other device type passes through with no version
        // set.
        if (deviceType.equalsIgnoreCase("S2PLAYER")) {
            playlist.setDevice_type("SPLAYER");
            deviceType = "SPLAYER";
            playlist.setDevice_type_version(CommonDataConstants.TYPE_VERSION_2_0);
        } else if (deviceType.equalsIgnoreCase("S3PLAYER")) {
            playlist.setDevice_type("SPLAYER");
            deviceType = "SPLAYER";
            playlist.setDevice_type_version(CommonDataConstants.TYPE_VERSION_3_0);
        } else if (deviceType.equalsIgnoreCase("S4PLAYER")) {
            playlist.setDevice_type("SPLAYER");
            deviceType = "SPLAYER";
            playlist.setDevice_type_version(CommonDataConstants.TYPE_VERSION_4_0);
        } else if (deviceType.equalsIgnoreCase("S5PLAYER") ) {
            playlist.setDevice_type("SPLAYER");
            deviceType = "SPLAYER";
            playlist.setDevice_type_version(CommonDataConstants.TYPE_VERSION_5_0);
        } else if (deviceType.equalsIgnoreCase("S6PLAYER") ) {
            playlist.setDevice_type("SPLAYER");
            deviceType = "SPLAYER";
            playlist.setDevice_type_version(CommonDataConstants.TYPE_VERSION_6_0);
        } else if (deviceType.equalsIgnoreCase("S7PLAYER") ) {
            playlist.setDevice_type("SPLAYER");
            deviceType = "SPLAYER";
            playlist.setDevice_type_version(CommonDataConstants.TYPE_VERSION_7_0);
        } else if (deviceType.equalsIgnoreCase("S9PLAYER") ) {
            playlist.setDevice_type("SPLAYER");
            deviceType = "SPLAYER";
            playlist.setDevice_type_version(CommonDataConstants.TYPE_VERSION_9_0);
        } else if (deviceType.equalsIgnoreCase("S10PLAYER") ) {
            playlist.setDevice_type("SPLAYER");
            deviceType = "SPLAYER";
            playlist.setDevice_type_version(CommonDataConstants.TYPE_VERSION_10_0);
        }
        // The device type always ends up as the possibly mapped deviceType, overriding the
        // per-branch assignments with the same value.
        playlist.setDevice_type(deviceType);

        // The content list must be present; its items are updated in place and later passed back
        // as the playlist's content list.
        List<PlaylistContent> playlistContentList = playlist.getArr_content_list();

        for (int i = 0; i < playlistContentList.size(); i++) {
            PlaylistContent pContent = playlistContentList.get(i);

            // A null or blank content id on any item aborts the whole add with V001, before any
            // insert.
            if (pContent.getContent_id() == null || pContent.getContent_id().trim().equals(""))
                throw new OpenApiServiceException(OpenApiExceptionCode.V001[0], OpenApiExceptionCode.V001[1] + "- PlaylistContent - content id");

            Content content = null;
            try {
                // A failed lookup is only logged and leaves content null.
                content = cmsDao.getContentActiveVerInfo(pContent.getContent_id());
            } catch (Exception e) {
                logger.error(e);
            }

            // Effect validation depends on the mapped device type. A failure returns false without
            // an exception, and nothing has been stored yet.
            if (!openApiParameterValidator.checkPremiumPlaylistEffect(pContent, deviceType))
                return false;

            // Expiration dates are fixed-width yyyyMMdd digit strings, so string order equals
            // calendar order. Content expiring before today is refused with C109 and its name;
            // content expiring today still passes.
            if (content != null && content.getExpiration_date() != null
                    && content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0)
                throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1] + "- ContentName - " + content.getContent_name());

            // Example: two items with sizes 100 and 250 and durations 10 and 20 give a total size
            // of 350 and a total play time of 30. The play time is formatted by ContentUtils
            // before being stored.
            totalSize += content.getTotal_size();
            pContent.setPlaylist_id(playlistID);
            totalPlayTime += pContent.getContent_duration(); // 각 컨텐츠의 재생시간을 더한 총 재생 시간

            playlistContentList.set(i, pContent);
        }


        // The creator is always the caller, whatever creator_id the payload carried.
        String user_id = this.user.getUser().getUser_id();
        playlist.setCreator_id(user_id);

        Long root_id = null;

        playlist.setPlaylist_id(playlistID);
        playlist.setTotal_size(totalSize);
        playlist.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime));

        // A null meta data string is replaced by an empty one before the insert.
        if (playlist.getPlaylist_meta_data() == null) {
            playlist.setPlaylist_meta_data("");
        }

        if (playlist.getDevice_type() == null || playlist.getDevice_type().equals("")) {
            playlist.setDevice_type(deviceType);
        }

        try {
            playlist.setArr_content_list(playlistContentList);

            // A group id of 0 means "no group chosen", so the playlist goes into the caller's root
            // group.
            if (playlist.getGroup_id() == 0) {
                root_id = pInfo.getRootId(user_id);
                playlist.setGroup_id(root_id);
            }

            playlist.setContent_count(playlistContentList.size());

            // Only a positive row count from the insert makes the method return true.
            int addResult = pInfo.addPlaylist(playlist);
            if (addResult > 0) {
                pLog.setEvent_type("Add playlist");
                pLog.setPlaylist_id(playlist.getPlaylist_id());
                ret = true;
            }

            // release content lock
            cmsDao.setContentUnlockBySessionID(sessionId);
        } catch (Exception e) {
            // Any failure during the insert phase is logged, and false is returned.
            logger.error(e);
        }

        return ret;
    }

    /**
     * Creates a playlist and returns its new UUID, or the string "add Playlist Fail" when the
     * insert reports no rows. Unlike addPlaylist, it maps only S2PLAYER, performs no effect or
     * expiration checks, lets insert exceptions propagate to the caller, and does not release
     * content locks.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public String addPlaylistForMega(Playlist playlist, String deviceType) throws Exception {
        boolean ret = false;
        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
        ContentInfo cmsDao = ContentInfoImpl.getInstance();
        String playlistID = UUID.randomUUID().toString();
        PlaylistLog pLog = new PlaylistLog();

        Long totalSize = 0L;
        Long totalPlayTime = 0L;

        // Same share-flag rule as addPlaylist: 0 stays 0, any other value becomes
        // DEFAULT_SHARE_FLAG.
        int default_share_flag = OpenApiParameterValidator.DEFAULT_SHARE_FLAG;
        if (playlist.getShare_flag() == 0) {
            default_share_flag = 0;
        }
        playlist.setShare_flag(default_share_flag);

        if (deviceType.equalsIgnoreCase("S2PLAYER")) {
            playlist.setDevice_type("SPLAYER");
            deviceType = "SPLAYER";
            playlist.setDevice_type_version(CommonDataConstants.TYPE_VERSION_2_0);
        }
        playlist.setDevice_type(deviceType);

        List<PlaylistContent> playlistContentList = playlist.getArr_content_list();

        for (int i = 0; i < playlistContentList.size(); i++) {
            PlaylistContent pContent = playlistContentList.get(i);

            if (pContent.getContent_id() == null || pContent.getContent_id().trim().equals(""))
                throw new OpenApiServiceException(OpenApiExceptionCode.V001[0], OpenApiExceptionCode.V001[1] + "- PlaylistContent - content id");

            Content content = null;

            try {
                content = cmsDao.getContentActiveVerInfo(pContent.getContent_id());
            } catch (Exception e) {
                logger.error(e);
            }

            // Size and play time are totalled exactly as in addPlaylist; the looked-up content is
            // used only for its size.
            totalSize += content.getTotal_size();
            pContent.setPlaylist_id(playlistID);
            totalPlayTime += pContent.getContent_duration(); // 각 컨텐츠의 재생시간을 더한 총 재생 시간

            playlistContentList.set(i, pContent);
        }


        // The creator is forced to the caller, and a group id of 0 is replaced by the caller's
        // root group below.
        String user_id = this.user.getUser().getUser_id();
        playlist.setCreator_id(user_id);

        Long root_id = null;

        playlist.setPlaylist_id(playlistID);
        playlist.setTotal_size(totalSize);
        playlist.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime));
        if (playlist.getDevice_type() == null || playlist.getDevice_type().equals("")) {
            playlist.setDevice_type(deviceType);
        }

        try {
            playlist.setArr_content_list(playlistContentList);

            if (playlist.getGroup_id() == 0) {
                root_id = pInfo.getRootId(user_id);
                playlist.setGroup_id(root_id);
            }

            playlist.setContent_count(playlistContentList.size());

            int addResult = 0;

            try {
                addResult = pInfo.addPlaylist(playlist);
            } catch (Exception e) {
                throw e;
            }
            if (addResult > 0) {
                pLog.setEvent_type("Add playlist");
                pLog.setPlaylist_id(playlist.getPlaylist_id());
                ret = true;
            }
        } catch (Exception e) {
            throw e;
        }

        // The caller receives the generated UUID only when the insert reported at least one row.
        if (ret)
            return playlist.getPlaylist_id();
        else
            return "add Playlist Fail";
    }

    /**
     * Creates a VWL playlist. Authority is checked here through checkAuthority("Playlist Write")
     * rather than by an annotation. The device is always SPLAYER at version 2.0, effects are
     * validated with the VWL rule, and the stored playlist is flagged with is_vwl "Y".
     */
    public Boolean addVWLPlaylist(Playlist playlist) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        boolean canReadAuth = this.user.checkAuthority("Playlist Write");

        // A user without the Playlist Write authority gets U110 before any lookup.
        if (!canReadAuth)
            throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);

        boolean ret = false;
        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
        ContentInfo cmsDao = ContentInfoImpl.getInstance();
        String playlistID = UUID.randomUUID().toString();
        PlaylistLog pLog = new PlaylistLog();

        Long totalSize = 0L;
        Long totalPlayTime = 0L;
        String playlist_name = playlist.getPlaylist_name();
        String sessionId = playlist.getSession_id();

        // Same share-flag rule as addPlaylist: 0 stays 0, any other value becomes
        // DEFAULT_SHARE_FLAG.
        int default_share_flag = OpenApiParameterValidator.DEFAULT_SHARE_FLAG;
        if (playlist.getShare_flag() == 0) {
            default_share_flag = 0;
        }
        playlist.setShare_flag(default_share_flag);

        playlist.setDevice_type("SPLAYER");
        playlist.setDevice_type_version(CommonDataConstants.TYPE_VERSION_2_0);

        List<PlaylistContent> playlistContentList = playlist.getArr_content_list();

        for (int i = 0; i < playlistContentList.size(); i++) {
            PlaylistContent pContent = playlistContentList.get(i);

            if (pContent.getContent_id() == null || pContent.getContent_id().trim().equals(""))
                throw new OpenApiServiceException(OpenApiExceptionCode.V001[0], OpenApiExceptionCode.V001[1] + "- PlaylistContent - content id");

            Content content = null;
            try {
                content = cmsDao.getContentActiveVerInfo(pContent.getContent_id());
            } catch (Exception e) {
                logger.error(e);
            }

            // VWL effects are checked without a device type. A failure returns false before
            // anything is stored.
            if (!openApiParameterValidator.checkVWLPlaylistEffect(pContent))
                return false;

            // The same yyyyMMdd expiration rule as addPlaylist applies, refusing content that
            // expired before today with C109.
            if (content != null && content.getExpiration_date() != null
                    && content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0)
                throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1] + "- ContentName - " + content.getContent_name());

            totalSize += content.getTotal_size();
            pContent.setPlaylist_id(playlistID);
            totalPlayTime += pContent.getContent_duration(); // 각 컨텐츠의 재생시간을 더한 총 재생 시간

            playlistContentList.set(i, pContent);
        }


        String user_id = this.user.getUser().getUser_id();
        playlist.setCreator_id(user_id);

        Long root_id = null;

        playlist.setPlaylist_id(playlistID);
        playlist.setTotal_size(totalSize);
        playlist.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime));

        try {
            playlist.setArr_content_list(playlistContentList);

            if (playlist.getGroup_id() == 0) {
                root_id = pInfo.getRootId(user_id);
                playlist.setGroup_id(root_id);
            }

            playlist.setContent_count(playlistContentList.size());

            // The VWL flag is set just before the insert, so it is stored together with the rest
            // of the playlist.
            playlist.setIs_vwl("Y");

            int addResult = pInfo.addPlaylist(playlist);
            if (addResult > 0) {
                pLog.setEvent_type("Add playlist");
                pLog.setPlaylist_id(playlist.getPlaylist_id());
                ret = true;
            }

            // release content lock
            cmsDao.setContentUnlockBySessionID(sessionId);
        } catch (Exception e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Edits an existing playlist. It checks existence and ownership, requires a version id, and
     * validates and totals the submitted items. It then passes the playlist to addPlaylist,
     * updates name, meta data, share and tag settings, and the group, and may switch the active
     * version. Returns true when any of those updates reports rows.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public Boolean modifyPlaylist(Playlist playlist, String deviceType) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        boolean ret = false;
        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
        PlaylistLog pLog = new PlaylistLog();
        ContentInfo cmsDao = ContentInfoImpl.getInstance();

        String playlistId = playlist.getPlaylist_id();

        int default_share_flag = OpenApiParameterValidator.DEFAULT_SHARE_FLAG;
        if (playlist.getShare_flag() == 0) {
            default_share_flag = 0;
        }
        playlist.setShare_flag(default_share_flag);

        // The device type is stored exactly as passed; no SnPLAYER mapping is done here.
        playlist.setDevice_type(deviceType);

        try {
            if (!pInfo.isExistPlaylistID(playlistId))
                throw new OpenApiServiceException(OpenApiExceptionCode.P101[0], OpenApiExceptionCode.P101[1]);

            Playlist storedPlaylist = pInfo.getPlaylistActiveVerInfo(playlistId);
            // The outer test is true when there is no stored playlist, no creator, or the caller
            // is neither the creator nor a manager; the inner test then throws only for a missing
            // playlist or a non-manager. For example, a playlist with a null creator passes for a
            // manager but gives U127 to anyone else.
            if (storedPlaylist == null || storedPlaylist.getCreator_id() == null
                    || (!storedPlaylist.getCreator_id().equals(this.user.getUser().getUser_id())
                    && !openApiParameterValidator.isPremiumPlaylistManagerOver(this.user))) {
                if (storedPlaylist == null || !openApiParameterValidator.isPremiumPlaylistManagerOver(this.user)) {
                    throw new OpenApiServiceException(OpenApiExceptionCode.U127[0], OpenApiExceptionCode.U127[1]);
                }
            }

            pLog.setUser_id(this.user.getUser().getUser_id());

            // The active version stored now is compared with the version the caller sent, to
            // decide below whether the active version may need switching.
            Long curActiveVersion = pInfo.getPlaylistActiveVersionId(playlistId);
            Long versionId = playlist.getVersion_id();

            // A missing version id is refused with P115 before any item is examined.
            if (versionId == null)
                throw new OpenApiServiceException(OpenApiExceptionCode.P115[0], OpenApiExceptionCode.P115[1]);

            List<PlaylistContent> playlistContentList = playlist.getArr_content_list();
            Long totalSize = 0L;
            Long totalPlayTime = 0L;

            boolean bVersionChanged = false;

            // For example, stored active version 3 with submitted version 4 sets the flag; a null
            // stored version never sets it.
            if(curActiveVersion!=null && curActiveVersion.equals(versionId)==false){
                bVersionChanged = true;
            }

            for (int i = 0; i < playlistContentList.size(); i++) {
                // A failing effect check on any item returns false at once, before the database is
                // written.
                if (!openApiParameterValidator.checkPremiumPlaylistEffect(playlistContentList.get(i), deviceType))
                    return false;

                PlaylistContent pContent = null;
                PlaylistContent tempContent = null;
                Content content = cmsDao.getContentActiveVerInfo(playlistContentList.get(i).getContent_id());
                // The stored items of the submitted version are re-read on every loop pass, so
                // each item is matched against the full stored list.
                List<PlaylistContent> pList = pInfo.getContentList(playlistId, versionId);

                // Items whose content expired before today, in yyyyMMdd order, abort the edit with
                // C109.
                if (content != null && content.getExpiration_date() != null
                        && content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0)
                    throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1] + "- ContentName - " + content.getContent_name());

                boolean foundContent = false;
                // A stored item matches only when both its content id and its content_order equal
                // the submitted item's. On a match, the stored duration is copied onto the
                // looked-up content.
                for (int k = 0; k < pList.size(); k++) {
                    tempContent = pList.get(k);
                    if (content.getContent_id().equals(tempContent.getContent_id()) &&
                            tempContent.getContent_order().equals(playlistContentList.get(i).getContent_order())) {
                        foundContent = true;
                        pContent = tempContent;
                        //Don't update playTime , store playtime
                        content.setContent_duration(tempContent.getContent_duration());
                        break;
                    }
                }
                if (!foundContent) {
                    pContent = new PlaylistContent();
                }

                // The looked-up content must exist at this point, since its size and id are read
                // without a check.
                totalSize += content.getTotal_size();
                pContent.setContent_id(content.getContent_id());
                // Orders are renumbered from 1 in submission order: the first item gets 1, the
                // third gets 3.
                pContent.setContent_order(new Long(i + 1));
                pContent.setPlaylist_id(playlistId);
                // Play time is summed from the submitted items' own durations, not from the
                // matched stored items.
                totalPlayTime += ((PlaylistContent) playlist.getArr_content_list().get(i)).getContent_duration();
                ((PlaylistContent) playlist.getArr_content_list().get(i)).setPlaylist_id(playlistId);
            }
            playlist.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime));
            playlist.setTotal_size(totalSize);

            // A null group id falls back to the caller's root group; otherwise the same numeric
            // value is stored in a new Long.
            if (playlist.getGroup_id() == null || playlist.getGroup_id().toString().length() == 0) {
                playlist.setGroup_id(pInfo.getRootId(this.user.getUser().getUser_id()));
            } else {
                playlist.setGroup_id(new Long(playlist.getGroup_id().longValue()));
            }

            try{
                // A positive insert result clears bVersionChanged, so the setActiveVersion step
                // below runs only when the insert reported no rows.
                if(pInfo.addPlaylist(playlist)>0){
                    pLog.setEvent_type("Edit playlist");
                    pLog.setPlaylist_id(playlist.getPlaylist_id());
                    bVersionChanged = false;
                }

                if (playlistId != null) {
                    if (playlist.getPlaylist_meta_data() == null) {
                        playlist.setPlaylist_meta_data("");
                    }
                    // Name and settings are written when the name or meta data is non-empty; the
                    // name must be non-null for this test. A positive row count marks the edit as
                    // successful.
                    if((playlist
                            .getPlaylist_name().length() > 0 || playlist
                            .getPlaylist_meta_data().length() > 0)
                            && pInfo.setPlaylistInfo(playlistId,playlist.getPlaylist_name(),
                            playlist.getPlaylist_meta_data(),
                            playlist.getShare_flag(),
                            playlist.getIgnore_tag(),
                            playlist.getEvenness_playback()) > 0)
                        ret = true;

                    // The group assignment is written separately, and a positive row count also
                    // marks success.
                    if (playlist.getGroup_id().toString().length() > 0
                            && pInfo.setPlaylistGroup(playlistId, new Long(playlist
                            .getGroup_id().toString())) > 0)
                        ret = true;
                }

                // For example, submitted version 4 against stored active version 3, with an insert
                // that reported no rows, makes version 4 active.
                if (bVersionChanged
                        && playlistId != null
                        && versionId != null
                        && playlist.getVersion_id().toString().length() > 0) {
                    Long versionIdVal = versionId.longValue();
                    if (pInfo.setActiveVersion(playlistId,
                            versionIdVal
                    ) > 0) {
                        ret = true;
                    }
                }
            }catch(Exception e){
                logger.error(e);
            }

            if (ret) {
                pLog.setEvent_type("Edit playlist");
                pLog.setPlaylist_id(playlistId);
            }
        } catch (SQLException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Edits a VWL playlist the way modifyPlaylist edits a standard one. The differences: Playlist
     * Write authority is checked via checkAuthority (U110), the device is forced to SPLAYER 2.0,
     * effects use the VWL rule, and no P115 check is made on the version id.
     */
    public Boolean modifyVWLPlaylist(Playlist playlist) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        boolean canReadAuth = this.user.checkAuthority("Playlist Write");

        if (!canReadAuth)
            throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);

        boolean ret = false;
        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
        PlaylistLog pLog = new PlaylistLog();
        ContentInfo cmsDao = ContentInfoImpl.getInstance();

        String playlistId = playlist.getPlaylist_id();

        int default_share_flag = OpenApiParameterValidator.DEFAULT_SHARE_FLAG;
        if (playlist.getShare_flag() == 0) {
            default_share_flag = 0;
        }
        playlist.setShare_flag(default_share_flag);

        playlist.setDevice_type("SPLAYER");
        playlist.setDevice_type_version(CommonDataConstants.TYPE_VERSION_2_0);

        try {
            if (!pInfo.isExistPlaylistID(playlistId))
                throw new OpenApiServiceException(OpenApiExceptionCode.P101[0], OpenApiExceptionCode.P101[1]);

            Playlist storedPlaylist = pInfo.getPlaylistActiveVerInfo(playlistId);
            // Same ownership rule as modifyPlaylist: a non-creator passes only as a manager, and a
            // missing stored playlist always gives U127.
            if (storedPlaylist == null || storedPlaylist.getCreator_id() == null
                    || (!storedPlaylist.getCreator_id().equals(this.user.getUser().getUser_id())
                    && !openApiParameterValidator.isPremiumPlaylistManagerOver(this.user))) {
                if (storedPlaylist == null || !openApiParameterValidator.isPremiumPlaylistManagerOver(this.user)) {
                    throw new OpenApiServiceException(OpenApiExceptionCode.U127[0], OpenApiExceptionCode.U127[1]);
                }
            }

            pLog.setUser_id(this.user.getUser().getUser_id());

            Long curActiveVersion = pInfo.getPlaylistActiveVersionId(playlistId);
            Long versionId = playlist.getVersion_id();

            List<PlaylistContent> playlistContentList = playlist.getArr_content_list();
            Long totalSize = 0L;
            Long totalPlayTime = 0L;

            boolean bVersionChanged = false;

            // The flag is set when the stored active version differs from the submitted one,
            // including when the submitted version is null.
            if(curActiveVersion!=null && curActiveVersion.equals(versionId)==false){
                bVersionChanged = true;
            }

            for (int i = 0; i < playlistContentList.size(); i++) {
                if (!openApiParameterValidator.checkVWLPlaylistEffect(playlistContentList.get(i)))
                    return false;

                PlaylistContent pContent = null;
                PlaylistContent tempContent = null;
                Content content = cmsDao.getContentActiveVerInfo(playlistContentList.get(i).getContent_id());
                // The stored items are read for the submitted version id, which here may be null
                // since no P115 check is made.
                List<PlaylistContent> pList = pInfo.getContentList(playlistId, versionId);

                if (content != null && content.getExpiration_date() != null
                        && content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0)
                    throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1] + "- ContentName - " + content.getContent_name());

                boolean foundContent = false;
                for (int k = 0; k < pList.size(); k++) {
                    tempContent = pList.get(k);
                    // Matching requires both the same content id and the same content_order, as in
                    // modifyPlaylist.
                    if (content.getContent_id().equals(tempContent.getContent_id()) &&
                            tempContent.getContent_order().equals(playlistContentList.get(i).getContent_order())) {
                        foundContent = true;
                        pContent = tempContent;
                        //Don't update playTime , store playtime
                        content.setContent_duration(tempContent.getContent_duration());
                        break;
                    }
                }
                if (!foundContent) {
                    pContent = new PlaylistContent();
                }

                totalSize += content.getTotal_size();
                pContent.setContent_id(content.getContent_id());
                pContent.setContent_order(new Long(i + 1));
                pContent.setPlaylist_id(playlistId);
                // Unlike modifyPlaylist, play time is summed from pContent: the matched stored
                // item, or a new PlaylistContent when there was no match.
                totalPlayTime += pContent.getContent_duration();
                ((PlaylistContent) playlist.getArr_content_list().get(i)).setPlaylist_id(playlistId);
            }
            playlist.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime));
            playlist.setTotal_size(totalSize);

            if (playlist.getGroup_id() == null || playlist.getGroup_id().toString().length() == 0) {
                playlist.setGroup_id(pInfo.getRootId(this.user.getUser().getUser_id()));
            } else {
                playlist.setGroup_id(new Long(playlist.getGroup_id().longValue()));
            }

            try{
                // As in modifyPlaylist, a positive insert result clears bVersionChanged, so the
                // active-version switch below applies only when the insert reported no rows.
                if(pInfo.addPlaylist(playlist)>0){
                    pLog.setEvent_type("Edit playlist");
                    pLog.setPlaylist_id(playlist.getPlaylist_id());
                    bVersionChanged = false;
                }

                if (playlistId != null) {
                    if (playlist.getPlaylist_meta_data() == null) {
                        playlist.setPlaylist_meta_data("");
                    }
                    // Name and settings are updated under the same non-empty condition as in
                    // modifyPlaylist.
                    if((playlist
                            .getPlaylist_name().length() > 0 || playlist
                            .getPlaylist_meta_data().length() > 0)
                            && pInfo.setPlaylistInfo(playlistId,playlist.getPlaylist_name(),
                            playlist.getPlaylist_meta_data(),
                            playlist.getShare_flag(), playlist.getIgnore_tag(),
                            playlist.getEvenness_playback()) > 0)
                        ret = true;

                    if (playlist.getGroup_id().toString().length() > 0
                            && pInfo.setPlaylistGroup(playlistId, new Long(playlist
                            .getGroup_id().toString())) > 0)
                        ret = true;
                }

                // The active version is switched only when the version differs and the insert
                // reported no rows.
                if (bVersionChanged
                        && playlistId != null
                        && versionId != null
                        && playlist.getVersion_id().toString().length() > 0) {
                    Long versionIdVal = versionId.longValue();
                    if (pInfo.setActiveVersion(playlistId,
                            versionIdVal
                    ) > 0) {
                        ret = true;
                    }
                }
            }catch(Exception e){
                logger.error(e);
            }

            if (ret) {
                pLog.setEvent_type("Edit playlist");
                pLog.setPlaylist_id(playlistId);
            }
        } catch (SQLException e) {
            logger.error(e);
        }

        return ret;
    }

    /**
     * Returns the active version exactly as the manager supplies it, without escaping names or
     * attaching content.
     */
    @PreAuthorize("hasRole('Playlist Read Authority')")
    public Playlist getPlaylistActiveVerInfo(String playlistId)
            throws ConfigException, Exception {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

        Playlist playlist = pInfo.getPlaylistActiveVerInfo(playlistId);

        return playlist;
    }

    /**
     * Makes the given version active after the creator-or-manager check, and returns the manager's
     * affected-row count unchanged.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public int setActiveVersion(String playlistId, long versionId)
            throws ConfigException, Exception {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

        // Ownership is judged on the currently active version's creator, not on the creator of the
        // version being activated.
        if (!pInfo.getPlaylistActiveVerInfo(playlistId).getCreator_id().equals(this.user.getUser().getUser_id())
                && !openApiParameterValidator.isPremiumPlaylistManagerOver(this.user)) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U127[0], OpenApiExceptionCode.U127[1]);
        }

        int result = pInfo.setActiveVersion(playlistId, versionId);

        return result;
    }

    /**
     * Lists the Content entries of one playlist version, with names escaped and with size, play
     * time and version id taken from each content's current active version.
     */
    @PreAuthorize("hasRole('Playlist Read Authority')")
    public ResultList getContentListOfPlaylist(String playlistId, long versionId) throws OpenApiServiceException, SQLException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        ResultList resultList = new ResultList();
        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
        ContentInfo cInfo = ContentInfoImpl.getInstance();

        List result_list = pInfo.getContentListOfPlaylist(playlistId, versionId);

        Content content = new Content();
        Content tmpContent = new Content();

        // Each element is modified in place; the set call stores the same object back at its
        // index.
        for (int i = 0; i < result_list.size(); i++) {
            content = (Content) result_list.get(i);
            if (content.getContent_name() != null)
                content.setContent_name(content.getContent_name().replace("<", "&lt;").replace(">", "&gt;"));
            else
                content.setContent_name(null);

            result_list.set(i, content);

            //apply the current content size, play time and version
            tmpContent = cInfo.getContentActiveVerInfo(content.getContent_id());
            content.setTotal_size(tmpContent.getTotal_size());
            content.setPlay_time(tmpContent.getPlay_time());
            content.setVersion_id(tmpContent.getVersion_id());
        }

        resultList.setResultList(result_list);
        resultList.setTotalCount(result_list.size());

        return resultList;
    }

    /**
     * Returns every stored version of a playlist, with names escaped. P101 for unknown ids
     * propagates, while SQL failures are logged and leave an empty ResultList.
     */
    @PreAuthorize("hasRole('Playlist Read Authority')")
    public ResultList getPlaylistVersionList(String playlistId) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        ResultList resultList = new ResultList();
        List<Playlist> pList = null;

        try {
            PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

            if (!pInfo.isExistPlaylistID(playlistId))
                throw new OpenApiServiceException(OpenApiExceptionCode.P101[0], OpenApiExceptionCode.P101[1]);

            pList = pInfo.getPlaylistAllVerInfo(playlistId);

            Playlist playlist = new Playlist();
            String playlistName = "";
            for (int i = 0; i < pList.size(); i++) {
                playlist = pList.get(i);
                playlistName = playlist.getPlaylist_name();
                if (playlistName != null) {
                    playlist.setPlaylist_name(playlistName.replace("<", "&lt;").replace(">", "&gt;"));
                    pList.set(i, playlist);
                }
            }

            resultList.setResultList(pList);
            resultList.setTotalCount(pList.size());

        } catch (SQLException e) {
            logger.error(e);
        }

        return resultList;
    }

    /**
     * Lists the playlists of a user, with main content and escaped names. Whether the caller holds
     * the Playlist Manage authority is passed to the manager, which uses it in its lookup.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public ResultList getPlaylistListByUser(String userId) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        ResultList resultList = new ResultList();
        String mainContentId = null;
        Content content = null;

        try {
            UserInfo userInfo = UserInfoImpl.getInstance();
            if (userInfo.getCountByUserId(userId) == 0)
                throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);

            PlaylistInfo mgr = PlaylistInfoImpl.getInstance();

            // The U001 check above is not swallowed: only SQLException is caught, so an unknown
            // user reaches the caller.
            List<Playlist> result_list = mgr.getPlaylistListByUser(userId, user.checkAuthority("Playlist Manage"));

            Playlist playlist = new Playlist();

            for (int i = 0; i < result_list.size(); i++) {
                playlist = result_list.get(i);

                // Here the main content is resolved through getMainContentId for each playlist,
                // rather than from the playlist's own content_id as in getPlaylistList.
                mainContentId = mgr.getMainContentId(playlist.getPlaylist_id());

                //get main content in playlist
                ContentInfo cInfo = ContentInfoImpl.getInstance();
                content = cInfo.getContentActiveVerInfo(mainContentId);
                if (content != null) {
                    if (content.getContent_name() != null)
                        content.setContent_name(content.getContent_name().replace("<", "&lt;").replace(">", "&gt;"));
                    else
                        content.setContent_name(null);

                    playlist.setMainContent(content);
                }

                // The playlist name is escaped without a null check, so every playlist returned by
                // the manager must carry a name.
                playlist.setPlaylist_name(playlist.getPlaylist_name().replace("<", "&lt;").replace(">", "&gt;"));

                result_list.set(i, playlist);
            }

            resultList.setResultList(result_list);
            resultList.setTotalCount(result_list.size());
        } catch (SQLException e) {
            logger.error(e);
        }

        return resultList;
    }

    /**
     * Returns the effect list for a device type as supplied by the manager. Any failure is logged
     * and leaves the ResultList without a list.
     */
    @PreAuthorize("hasAnyRole('Playlist Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
    public ResultList getContentEffectList(String deviceType) throws OpenApiServiceException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        ResultList resultList = new ResultList();

        try {
            PlaylistInfo mgr = PlaylistInfoImpl.getInstance();

            List<Effect> result_list = mgr.getPlaylistEffectList(deviceType);

            resultList.setResultList(result_list);
            resultList.setTotalCount(result_list.size());

        } catch (Exception ex) {
            logger.error(ex);
        }

        return resultList;
    }

    /**
     * Looks up one item's effect settings by playlist, version and content order, where the order
     * is passed as a string. The manager's result is returned directly.
     */
    @PreAuthorize("hasRole('Playlist Read Authority')")
    public PlaylistContent getContentEffectInfoByOrder(String playlistId, Long versionId, String content_order) throws OpenApiServiceException, SQLException {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        ResultList resultList = new ResultList();

        PlaylistInfo mgr = PlaylistInfoImpl.getInstance();

        PlaylistContent playlistContent = mgr.getContentEffectInfoByOrder(playlistId, versionId, content_order);

        return playlistContent;
    }

    /**
     * Deletes one non-active version of a playlist. The caller must have created that version or
     * be a manager (U127). Returns the manager's row count.
     */
    @PreAuthorize("hasRole('Playlist Write Authority')")
    public int deletePlaylistVersion(String playlistId, long versionId)
            throws OpenApiServiceException, ConfigException, Exception {
        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (openApiParameterValidator.isLiteVersion()) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V201[0], OpenApiExceptionCode.V201[1]);
        }

        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

        if (!pInfo.getPlaylistVerInfo(playlistId, versionId).getCreator_id().equals(this.user.getUser().getUser_id())
                && !openApiParameterValidator.isPremiumPlaylistManagerOver(this.user)) {
            throw new OpenApiServiceException(OpenApiExceptionCode.U127[0], OpenApiExceptionCode.U127[1]);
        }

        // the active version cannot be deleted
        if (pInfo.getPlaylistActiveVersionId(playlistId) == versionId) {
            throw new OpenApiServiceException(OpenApiExceptionCode.P111[0], OpenApiExceptionCode.P111[1]);
        }

        // The version id is passed as a string, together with that version's own creator id and
        // the session token.
        int result = pInfo.deletePlaylistVersion(playlistId, String.valueOf(versionId), pInfo.getPlaylistVerInfo(playlistId, versionId).getCreator_id(), this.token);

        return result;
    }

    /**
     * Returns one page of playlist log entries for the calling user over a whole-day date range.
     * It requires the Playlist Log authority (P113) and both dates (V105 for start, V104 for end).
     * It returns null, not an empty list, when checkPeriod rejects the range.
     */
    public ResultList getPlaylistLogList(SelectConditionLog condition) throws Exception {
        boolean canReadAuth = this.user.checkAuthority("Playlist Log");

        if (!canReadAuth)
            throw new OpenApiServiceException(OpenApiExceptionCode.P113[0], OpenApiExceptionCode.P113[1]);

        LogIF mgr = LogImpl.getInstance();
        ResultList resultList = new ResultList();
        String userId = this.user.getUser().getUser_id();
        String section = "getPlaylistLogList";

        // Paging values are read from the condition before it is modified. The user id in the
        // condition is always overwritten with the caller's id.
        int startPos = condition.getStart_index();
        int pageSize = condition.getPage_size();
        condition.setUserID(userId);

        // A missing sort order defaults to ascending.
        if (condition.getSortOrder() == null) {
            condition.setSortOrder("asc");
        }
        if (condition.getStartDate() == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V105[0], OpenApiExceptionCode.V105[1]);
        }
        if (condition.getEndDate() == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V104[0], OpenApiExceptionCode.V104[1]);
        }

        OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
        if (!openApiParameterValidator.checkPeriod(condition.getStartDate(), condition.getEndDate())) {
            return null;
        }

        // The range is widened to whole days: start date D becomes "D 00:00:00" and end date E
        // becomes "E 23:59:59", so both end days are fully included.
        String startTime = "00:00:00";
        String endTime = "23:59:59";

        condition.setStartDate(condition.getStartDate() + " " + startTime);
        condition.setEndDate(condition.getEndDate() + " " + endTime);

        PagedListInfo pagedList = mgr.getLogList(condition, startPos, pageSize, section);

        // A null page from the log manager leaves an empty ResultList rather than failing.
        if (pagedList != null) {
            List tmpList = pagedList.getPagedResultList();
            long startInner = System.currentTimeMillis();

            resultList.setResultList(tmpList);
            resultList.setTotalCount(pagedList.getTotalRowCount());
        }

        return resultList;
    }


    /**
     * Finds a playlist id by exact name among the user's playlists for a device type, returning
     * the first match or an empty string. It runs one unbounded page starting at position 1.
     * Because getPlaylistList escapes names, a name containing < or > must be passed in escaped
     * form to match.
     */
    public String getPlaylistIdByName(String playlistName, String user, String deviceType) throws OpenApiServiceException{
        ContentSearch defaultContentSearch = new ContentSearch();
        defaultContentSearch.setPageSize(Integer.MAX_VALUE);
        defaultContentSearch.setSearchType("all");
        defaultContentSearch.setStartPos(1);

        ResultList resultList = getPlaylistList(user, defaultContentSearch, deviceType);
        List resObjValues = resultList.getResultList();
        for(Object obj : resObjValues){
            // Only elements whose runtime class is exactly Playlist are compared; subclasses are
            // skipped.
            if(obj.getClass().equals(Playlist.class)){
                Playlist playlist = (Playlist)obj;
                if(playlist.getPlaylist_name().equals(playlistName)){
                    return playlist.getPlaylist_id().toString();
                }
            }
        }

        return "";
    }

    /**
     * Finds a group id by exact name anywhere under the user's root group, root included, through
     * a recursive listing. Returns the first match in list order, or an empty string when none
     * matches.
     */
    public String getPlaylistGroupIdByName(String userId, String groupName) throws OpenApiServiceException{
        ResultList resultList = getPlaylistGroupList(userId, -1L, true);
        List resObjValues = resultList.getResultList();
        for(Object obj : resObjValues){
            // Only elements whose runtime class is exactly Group are compared; the first exact
            // name match wins.
            if(obj.getClass().equals(Group.class)){
                Group group = (Group)obj;
                if(group.getGroup_name().equals(groupName)){
                    return group.getGroup_id().toString();
                }
            }
        }

        return "";
    }
}
