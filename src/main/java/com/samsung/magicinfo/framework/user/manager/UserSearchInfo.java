/*
 * Declares storage of saved user searches keyed by search id: adding, fetching, updating name and
 * condition, deleting and an existence check. It also declares recent, own and shared search
 * lists, each with a count method taking the same condition map, and the own and shared lists are
 * paged by start position and page size. Through DBListExecuter it must also supply getPagedList.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.user.entity.UserSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface UserSearchInfo extends DBListExecuter{
    public long addUserSearch(UserSearch userSearch) throws SQLException;

    public UserSearch getUserSearchBySearchId(Long id) throws SQLException;

    public long setUserSearch(Long search_id, String search_name, String search_condition) throws SQLException;

    public int deleteUserSearch(Long search_id) throws SQLException;

    public int getExistSearchBySearchId(long search_id) throws SQLException;

    public int getCountRecentUserSearchList(Map condition) throws SQLException;

    public List getRecentUserSearchList(Map condition) throws SQLException;

    public int getCountMyUserSearchList(Map condition) throws SQLException;

    public List getMyUserSearchList(Map condition, int startPos, int pageSize) throws SQLException;

    public int getCountSharedUserSearchList(Map condition) throws SQLException;

    public List getSharedUserSearchList(Map condition, int startPos, int pageSize) throws SQLException;

    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String MemberEnum) throws Exception;
}
