/*
 * Wraps a MyBatis mapper for saved service-history searches: it creates rows under ids drawn from
 * a named sequence, reads a search by id, updates its share and save flags, deletes it, and lists
 * recent, own and shared searches with counts. The list methods read creator_id, sortColumn and
 * sortOrder from a caller-supplied map. They normalize the sort values through getSortColumn and
 * getSortOrder before calling the mapper. If the query throws SQLException, they log it and return
 * null. The count methods read the same map but let SQLException propagate to the caller.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.ServiceHistorySearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class ServiceHistorySearchDao extends SqlSessionBaseDao<ServiceHistorySearchDaoMapper> {

    private Logger logger = LoggingManagerV2.getLogger(ServiceHistorySearchDao.class);

    /**
     * The id is taken from the sequence before the insert, so a failed insert still uses up that
     * sequence value. The method returns -1 when the sequence yields zero or less, or when the
     * mapper reports false. Otherwise it returns the new id so the caller can refer to the row.
     */
    public long addServiceHistorySearch(ServiceHistorySearch search) throws SQLException {
        long searchId = SequenceDB.getNextValue("MI_DMS_SEARCH_SERVICE_HISTORY");
        if (searchId <= 0)
            return -1;
        if (getMapper().addServiceHistorySearch(searchId, search)) {
            return searchId;
        }
        return -1;
    }

    public ServiceHistorySearch getServiceHistorySearchBySearchId(Long searchId) throws SQLException {
        return getMapper().getServiceHistorySearchBySearchId(searchId);
    }

    /**
     * Both flags are written in one mapper call. The method returns the same searchId when the
     * mapper reports success and -1 otherwise, so callers can use the same check as after an
     * insert.
     */
    public long setServiceHistorySearch(Long searchId, boolean isShare, boolean isSave) throws SQLException {
        if (getMapper().setServiceHistorySearch(searchId, isShare, isSave))
            return searchId;
        return -1;
    }

    public int deleteServiceHistorySearch(Long searchId) throws SQLException {
        return getMapper().deleteServiceHistorySearch(searchId);
    }

    public int getExistSearchBySearchId(long searchId) throws SQLException {
        return getMapper().getExistSearchBySearchId(searchId);
    }

    public int getCountRecentServiceHistorySearchList(Map condition) throws SQLException {
        return getMapper().getCountRecentServiceHistorySearchList((String) condition.get("creator_id"));
    }

    /**
     * Only the first ten rows are fetched (offset 0, page size 10), and the caller cannot page
     * further. A failed query logs the message and returns null, not an empty list.
     */
    public List<ServiceHistorySearch> getRecentServiceHistorySearchList(Map condition) {
        String sortColumn = getSortColumn(condition);
        String sortOrder = getSortOrder(condition);
        String creatorId = (String) condition.get("creator_id");

        List<ServiceHistorySearch> object = null;
        try {
            object = getMapper().getRecentServiceHistorySearchList(creatorId, sortColumn, sortOrder, 0, 10);
        } catch (SQLException sql) {
            logger.error(sql.getMessage());
        }

        return object;
    }

    public int getCountMyUserSearchList(Map condition) throws SQLException {
        return getMapper().getCountMyUserSearchList((String) condition.get("creator_id"));
    }

    /**
     * startPos is converted by DaoTools.offsetStartPost before it reaches the mapper, while
     * pageSize is passed through unchanged. The method returns null on SQLException.
     */
    public List<ServiceHistorySearch> getMyUserSearchList(Map condition, int startPos, int pageSize) {
        String sortColumn = getSortColumn(condition);
        String sortOrder = getSortOrder(condition);
        String creatorId = (String) condition.get("creator_id");

        List<ServiceHistorySearch> object = null;
        try {
            object = getMapper().getMyUserSearchList(creatorId, sortColumn, sortOrder,
                DaoTools.offsetStartPost(startPos), pageSize);
        } catch (SQLException sql) {
            logger.error(sql.getMessage());
        }

        return object;
    }

    public int getCountSharedServiceHistorySearchList(Map condition) throws SQLException {
        return getMapper().getCountSharedServiceHistorySearchList((String) condition.get("creator_id"));
    }

    /**
     * Unlike the other two list methods, this one passes no creator id to the mapper. Only the
     * sort and paging values reach the query.
     */
    public List<ServiceHistorySearch> getSharedServiceHistorySearchList(Map condition, int startPos, int pageSize) {
        String sortColumn = getSortColumn(condition);
        String sortOrder = getSortOrder(condition);

        List<ServiceHistorySearch> object = null;
        try {
            object = getMapper().getSharedServiceHistorySearchList(sortColumn, sortOrder,
                DaoTools.offsetStartPost(startPos), pageSize);
        } catch (SQLException sql) {
            logger.error(sql.getMessage());
        }

        return object;
    }

    /**
     * The value is upper-cased first and then kept only if every character is an upper-case
     * letter, digit, underscore or dot. For example, "device_name" becomes "DEVICE_NAME" and is
     * kept. "name desc" becomes "NAME DESC", which contains a space, so CREATE_DATE is used
     * instead.
     */
    private String getSortColumn(Map condition) {
        String sortColumn = getParameter(condition, "sortColumn", "CREATE_DATE", true);
        return sortColumn.matches("[A-Z0-9_.]+") ? sortColumn : "CREATE_DATE";
    }

    /**
     * After upper-casing, only ASC or DESC pass. "asc" becomes "ASC"; "up" or an empty value
     * becomes DESC.
     */
    private String getSortOrder(Map condition) {
        String sortOrder = getParameter(condition, "sortOrder", "DESC", true);
        return "ASC".equals(sortOrder) || "DESC".equals(sortOrder) ? sortOrder : "DESC";
    }

    /**
     * A missing key, null or empty string yields defaultValue. Upper-casing applies to the stored
     * value and to the default alike. Because every caller passes a non-null default, the result
     * is never null here.
     */
    private String getParameter(Map<String, String> paramMap, String key, String defaultValue, boolean toUpperCase) {
        String result = paramMap.get(key);
        if (StringUtils.isEmpty(result)) {
            result = defaultValue;
        }
        if (toUpperCase && result != null) {
            result = result.toUpperCase();
        }
        return result;
    }

}
