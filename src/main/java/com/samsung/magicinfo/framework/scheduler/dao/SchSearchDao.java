/*
 * Stores and reads saved schedule searches through the MyBatis mapper SchSearchDaoMapper. A new
 * search gets its id from SequenceDB before its row is inserted. Update methods report the result
 * by returning that id or -1. Recent, own and shared searches each have a count method keyed by
 * the creator and a paged list method. The list methods turn the caller's condition map into a
 * mapper parameter map with an offset and a normalized sort column and order, and they log and
 * return null when the query throws SQLException.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleSearch;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.springframework.util.StringUtils;

public class SchSearchDao extends SqlSessionBaseDao<SchSearchDaoMapper> {

    public SchSearchDao() {

    }

    public SchSearchDao(SqlSession sqlSession) {
        super(sqlSession);
    }

    Logger logger = LoggingManagerV2.getLogger(SchSearchDao.class);

    /**
     * @param schSearch
     * @return new search id, or -1 on failure
     * @throws SQLException
     */
    public long addSchSearch(final ScheduleSearch schSearch) throws SQLException {
        // The id is drawn from the MI_CDS_SEARCH_PROGRAM sequence before any insert, so a
        // non-positive value stops the call here without touching the table.
        long searchId = SequenceDB.getNextValue("MI_CDS_SEARCH_PROGRAM");
        if (searchId <= 0) return -1;

        // If zero rows are affected, the method returns -1 even though a sequence value has
        // already been taken.
        int updates = getMapper().addSchSearch(schSearch, searchId);
        if (updates > 0) return searchId;
        return -1;
    }

    public ScheduleSearch getSchSearchBySearchId(Long searchId) throws SQLException {
        return getMapper().getSchSearchBySearchId(searchId);
    }

    /**
     * A row count above zero returns the same id, unboxed; zero returns -1.
     */
    public long setSchSearch(Long searchId, String isShare, String isSave) throws SQLException {
        int updates = getMapper().setSchSearch(searchId, isShare, isSave);
        if (updates > 0) return searchId;
        return -1;
    }

    public int deleteSchSearch(Long searchId) throws SQLException {
        return getMapper().deleteSchSearch(searchId);
    }

    /**
     * recent list 총 갯수
     *
     * @param condition
     * @return
     * @throws SQLException
     */
    public int getCountRecentSchSearchList(Map condition) throws SQLException {
        // Only "creator_id" is read from the condition, so the sort and paging values that the
        // list method uses have no effect on the count.
        String creatorId = (String) condition.get("creator_id");
        return getMapper().getCountRecentSchSearchList(creatorId);
    }

    /**
     * startPos is sent one lower than given, so startPos 1 with pageSize 10 asks for offset 0, and
     * startPos 11 asks for offset 10. The caller's "creator_id" is passed on as "creatorId". On
     * failure the method returns null, not an empty list.
     */
    public List getRecentSchSearchList(Map condition, int startPos, int pageSize) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("startPos", startPos - 1);
        params.put("pageSize", pageSize);

        params.put("sortColumn", sortColumnOf((String) condition.get("sortColumn")));
        params.put("sortOrder", sortOrderOf((String) condition.get("sortOrder")));

        params.put("creatorId", (String) condition.get("creator_id"));

        List result = null;

        try {
            result = getMapper().getRecentSchSearchList(params);
        } catch (SQLException sql) {
            logger.error(sql.getMessage());
        }

        return result;
    }

    /**
     * my list 총 갯수
     *
     * @param condition
     * @return
     * @throws SQLException
     */
    public int getCountMySchSearchList(Map condition) throws SQLException {
        String creatorId = (String) condition.get("creator_id");
        return getMapper().getCountMySchSearchList(creatorId);
    }

    /**
     * Builds the same parameters as getRecentSchSearchList and runs the own-search query; it
     * returns null on SQLException.
     */
    public List getMySchSearchList(Map condition, int startPos, int pageSize) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("startPos", startPos - 1);
        params.put("pageSize", pageSize);

        params.put("sortColumn", sortColumnOf((String) condition.get("sortColumn")));
        params.put("sortOrder", sortOrderOf((String) condition.get("sortOrder")));

        params.put("creatorId", (String) condition.get("creator_id"));

        List object = null;

        try {
            object = getMapper().getMySchSearchList(params);
        } catch (SQLException sql) {
            logger.error(sql.getMessage());
        }

        return object;
    }

    /**
     * share list 총 갯수
     *
     * @param condition
     * @return
     * @throws SQLException
     */
    public int getCountSharedSchSearchList(Map condition) throws SQLException {
        String creatorId = (String) condition.get("creator_id");
        return getMapper().getCountSharedSchSearchList(creatorId);
    }

    /**
     * Builds the same parameters as the other list methods and runs the shared-search query; it
     * returns null on SQLException.
     */
    public List getSharedSchSearchList(Map condition, int startPos, int pageSize) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("startPos", startPos - 1);
        params.put("pageSize", pageSize);

        params.put("sortColumn", sortColumnOf((String) condition.get("sortColumn")));
        params.put("sortOrder", sortOrderOf((String) condition.get("sortOrder")));

        params.put("creatorId", (String) condition.get("creator_id"));

        List object = null;

        try {
            object = getMapper().getSharedSchSearchList(params);
        } catch (SQLException sql) {
            logger.error(sql.getMessage());
        }

        return object;
    }

    /**
     * Accepts a value only if it starts with a letter or underscore and continues with letters,
     * digits, underscores or dots, and then upper-cases it. For example, "create_date" gives
     * "CREATE_DATE" and "p.name" gives "P.NAME", while null, "" or "name desc" (which has a space)
     * fall back to "CREATE_DATE".
     */
    private static String sortColumnOf(String value) {
        if (StringUtils.hasLength(value) && value.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
            return value.toUpperCase();
        }
        return "CREATE_DATE";
    }

    /**
     * Matches ASC or DESC in any case and returns the value upper-cased, so "asc" gives "ASC";
     * null or any other text gives "DESC".
     */
    private static String sortOrderOf(String value) {
        if ("ASC".equalsIgnoreCase(value) || "DESC".equalsIgnoreCase(value)) {
            return value.toUpperCase();
        }
        return "DESC";
    }
}
