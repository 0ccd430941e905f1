/*
 * Serves saved playlist searches by handing each call to a PlaylistSearchDao, and adds two pieces
 * of logic of its own. One builds a readable summary of a stored search by joining its filled-in
 * fields with " / ". The other, getPagedList, picks the recent, personal or shared list by a
 * section name and pairs one page of rows with the total row count for paging. Every instance owns
 * its own DAO, built either with its default setup or on a caller's SqlSession.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.content.dao.PlaylistSearchDao;
import com.samsung.magicinfo.framework.content.entity.PlaylistSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class PlaylistSearchInfoImpl implements PlaylistSearchInfo {

    /**
     * Set once in a constructor and used by every method; there is no setter, so the session
     * choice is fixed for each instance.
     */
    private PlaylistSearchDao dao = null;

    private PlaylistSearchInfoImpl() {
        dao = new PlaylistSearchDao();
    }

    private PlaylistSearchInfoImpl(SqlSession session) {
        dao = new PlaylistSearchDao(session);
    }

    /**
     * Builds a fresh instance on each call rather than sharing one, so callers never see another
     * caller's DAO.
     */
    public static PlaylistSearchInfoImpl getInstance() {
        return new PlaylistSearchInfoImpl();
    }

    /**
     * Use this form to run the queries inside a SqlSession the caller already holds.
     */
    public static PlaylistSearchInfoImpl getInstance(SqlSession session) {
        return new PlaylistSearchInfoImpl(session);
    }

    public long addPlaylistSearch(PlaylistSearch PlaylistSearch) throws SQLException {
        return dao.addPlaylistSearch(PlaylistSearch);
    }

    public int deletePlaylistSearch(Long searchId) throws SQLException {
        return dao.deletePlaylistSearch(searchId);
    }

    public PlaylistSearch getPlaylistSearchBySearchId(Long searchId) throws SQLException {
        return dao.getPlaylistSearchBySearchId(searchId);
    }

    /**
     * Returns an empty string when no search matches the id; otherwise each segment it adds ends
     * in " / ", so the result keeps a trailing separator.
     */
    public String getPlaylistSearchStmtBySearchId(Long searchId) throws SQLException {
        StringBuffer searchCondition = new StringBuffer("");
        PlaylistSearch search = dao.getPlaylistSearchBySearchId(searchId);
        if (search != null) {
            // Together with the next check, any non-null group type puts the group name first,
            // while a null type leaves it out.
            if (search.getSearch_group_type() != null && search.getSearch_group_type().equals("GROUPED")) {
                searchCondition.append(search.getSearch_group_name());
                searchCondition.append(" / ");
            }

            if (search.getSearch_group_type() != null && !search.getSearch_group_type().equals("GROUPED")) {
                searchCondition.append(search.getSearch_group_name());
                searchCondition.append(" / ");
            }

            if (search.getSearch_creator() != null && !search.getSearch_creator().equals("")) {
                searchCondition.append(search.getSearch_creator());
                searchCondition.append(" / ");
            }

            // The range is shown when either end is set, each date as yyyy-MM-dd, with a missing
            // end left blank: a start date alone gives "<start> ~  / ".
            if (search.getSearch_start_date() != null || search.getSearch_end_date() != null) {
                if (search.getSearch_start_date() != null)
                    searchCondition.append(DateUtils.timestamp2String(search.getSearch_start_date(), "yyyy-MM-dd"));
                searchCondition.append(" ~ ");
                if (search.getSearch_end_date() != null)
                    searchCondition.append(DateUtils.timestamp2String(search.getSearch_end_date(), "yyyy-MM-dd"));
                searchCondition.append(" / ");
            }

            if (search.getSearch_keyword() != null && !search.getSearch_keyword().equals("")) {
                searchCondition.append(search.getSearch_keyword());
                searchCondition.append(" / ");
            }
        }

        return searchCondition.toString();
    }

    public long setPlaylistSearch(Long searchId, String isShare, String isSave) throws SQLException {
        return dao.setPlaylistSearch(searchId, isShare, isSave);
    }

    public int getCountRecentPlaylistSearchList(Map condition) throws SQLException {
        return dao.getCountRecentPlaylistSearchList(condition);
    }

    public List getRecentPlaylistSearchList(Map condition, int startPos, int pageSize) throws SQLException {
        return dao.getRecentPlaylistSearchList(condition, startPos, pageSize);
    }

    public int getCountMyPlaylistSearchList(Map condition) throws SQLException {
        return dao.getCountMyPlaylistSearchList(condition);
    }

    public List getMyPlaylistSearchList(Map condition, int startPos, int pageSize) throws SQLException {
        return dao.getMyPlaylistSearchList(condition, startPos, pageSize);
    }

    public int getCountSharedPlaylistSearchList(Map condition) throws SQLException {
        return dao.getCountSharedPlaylistSearchList(condition);
    }

    public List getSharedPlaylistSearchList(Map condition, int startPos, int pageSize) throws SQLException {
        return dao.getSharedPlaylistSearchList(condition, startPos, pageSize);
    }

    /**
     * Counts and lists with the same condition so the total matches the filter of the page;
     * startPos and pageSize pass straight through to the list query.
     */
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
        List resList = null;
        int totCount = 0;
        // Section names must match exactly; a null section throws NullPointerException, and an
        // unknown one returns a PagedListInfo with a null list and a count of 0.
        if (section.equals("getRecentList")) {
            totCount = getCountRecentPlaylistSearchList(condition);
            resList = getRecentPlaylistSearchList(condition, startPos, pageSize);
        } else if (section.equals("getMyList")) {
            totCount = getCountMyPlaylistSearchList(condition);
            resList = getMyPlaylistSearchList(condition, startPos, pageSize);
        } else if (section.equals("getSharedList")) {
            totCount = getCountSharedPlaylistSearchList(condition);
            resList = getSharedPlaylistSearchList(condition, startPos, pageSize);
        }
        return new PagedListInfo(resList, totCount);
    }

}
