/*
 * Declares saved playlist searches: add, fetch by search id as the whole record or as its
 * statement string, update name and statement, and delete. It also declares three lists — recent,
 * own and shared — each with a count method and a page fetch that take the same condition map.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.content.entity.PlaylistSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface PlaylistSearchInfo extends DBListExecuter{    
    long addPlaylistSearch(PlaylistSearch playlistSearchInfo) throws SQLException;
    PlaylistSearch getPlaylistSearchBySearchId(Long search_id) throws SQLException;
    String getPlaylistSearchStmtBySearchId(Long search_id) throws SQLException;
    /**
     * The two Strings are the new name and the statement, in that order. This returns long while
     * deletePlaylistSearch returns int.
     */
    long setPlaylistSearch(Long search_id,String nane, String statmt)  throws SQLException;
    int deletePlaylistSearch(Long search_id)  throws SQLException;
    int getCountRecentPlaylistSearchList(Map condition) throws SQLException;
    /**
     * The page fetches return raw Lists and take page and count ints beside the condition map
     * given to the matching count method.
     */
    List getRecentPlaylistSearchList(Map condition, int page, int count) throws SQLException;
    int getCountMyPlaylistSearchList(Map condition) throws SQLException;
    List getMyPlaylistSearchList(Map condition, int page, int count) throws SQLException;
    int getCountSharedPlaylistSearchList(Map condition) throws SQLException;
    List getSharedPlaylistSearchList(Map condition, int page, int count) throws SQLException;
    public PagedListInfo getPagedList(int startPos, int pageSize,
    		Map condition, String section) throws Exception ;
    
}
