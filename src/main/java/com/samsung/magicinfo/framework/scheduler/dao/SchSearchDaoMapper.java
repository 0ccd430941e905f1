/*
 * MyBatis mapper behind SchSearchDao, in which MyBatis binds each method to the statement with the
 * same name. The @Param names are the placeholders those statements read, and
 * getSchSearchBySearchId and deleteSchSearch pass their single argument unnamed.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.magicinfo.framework.scheduler.entity.ScheduleSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SchSearchDaoMapper {

    public int addSchSearch(@Param("search") ScheduleSearch schSearch, @Param("searchId") long searchId) throws SQLException;

    public ScheduleSearch getSchSearchBySearchId(Long searchId) throws SQLException;

    public int setSchSearch(@Param("searchId") Long searchId, @Param("isShare") String isShare, @Param("isSave") String isSave) throws SQLException;

    public int deleteSchSearch(Long searchId) throws SQLException;

    public int getCountRecentSchSearchList(@Param("creatorId") String creatorId) throws SQLException;

    /**
     * The params map carries startPos, pageSize, sortColumn, sortOrder and creatorId as
     * SchSearchDao fills them, and the other two list methods receive the same keys.
     */
    public List<ScheduleSearch> getRecentSchSearchList(Map<String, Object> params) throws SQLException;

    public int getCountMySchSearchList(@Param("creatorId") String creatorId) throws SQLException;

    public List<ScheduleSearch> getMySchSearchList(Map<String, Object> params) throws SQLException;

    public int getCountSharedSchSearchList(@Param("creatorId") String creatorId) throws SQLException;

    public List<ScheduleSearch> getSharedSchSearchList(Map<String, Object> params) throws SQLException;
}
