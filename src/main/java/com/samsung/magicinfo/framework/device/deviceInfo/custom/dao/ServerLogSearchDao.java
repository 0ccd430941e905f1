/*
 * Stores and lists saved server-log search definitions through a MyBatis mapper obtained from
 * SqlSessionBaseDao. An id is drawn from a database sequence before each insert, and later calls
 * use it to read the record, update its share and save flags, delete it or query whether it
 * exists. Listing works in count and page pairs driven by a condition map, with sort values
 * filtered by getParameter. List methods log SQLException and return null, and the rest let it
 * propagate.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.ServerLogSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class ServerLogSearchDao extends SqlSessionBaseDao<ServerLogSearchDaoMapper> {
	private Logger		logger	= LoggingManagerV2.getLogger(ServerLogSearchDao.class);
	
	/**
	 * Returns the new id. It returns -1 without inserting when the sequence yields zero or less,
	 * and -1 when the mapper reports no row written.
	 */
	public long addServerLogSearch(ServerLogSearch o) throws SQLException {
		long searchId;
		searchId = SequenceDB.getNextValue("MI_DMS_SEARCH_SERVER_LOG");
		if (searchId <= 0) return -1;
		if (getMapper().addServerLogSearch(searchId, o)) {
			return searchId;
		}
		return -1;
	}

	/**
	 * The mapper parameter is a primitive long, so a null searchId throws NullPointerException on
	 * unboxing.
	 */
	public ServerLogSearch getServerLogSearchBySearchId(Long searchId) throws SQLException {
		return getMapper().getServerLogSearchBySearchId(searchId);
	}


	/**
	 * Returns searchId when a row changed and -1 otherwise.
	 */
	public long setServerLogSearch(Long searchId, boolean isShare, boolean isSave) throws SQLException {
		if (getMapper().setServerLogSearch(searchId, isShare, isSave))
			return searchId;
		return -1;
	}

	public int deleteServerLogSearch(Long searchId) throws SQLException {
		return getMapper().deleteServerLogSearch(searchId);
	}

	public int getExistSearchBySearchId(long searchId) throws SQLException {
		return getMapper().getExistSearchBySearchId(searchId);
	}

	public int getCountRecentServerLogSearchList(Map condition) throws SQLException {
		return getMapper().getCountRecentServerLogSearchList((String) condition.get("creator_id"));
	}

	/**
	 * Always requests the first 10 rows at offset 0. Returns null when the query fails.
	 */
	public List<ServerLogSearch> getRecentServerLogSearchList(Map condition) {
		String sortColumn = getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");

		List<ServerLogSearch> object = null;
		try {
			object = getMapper().getRecentServerLogSearchList(creatorId, sortColumn, sortOrder, 0, 10);
		} catch (SQLException sql) {
            logger.error(sql.getMessage());
		}

		return object;
	}

	public int getCountMyUserSearchList(Map condition) throws SQLException {
		return getMapper().getCountMyUserSearchList((String) condition.get("creator_id"));
	}

	/**
	 * Passes startPos through DaoTools.offsetStartPost and pageSize unchanged. Returns null on
	 * failure.
	 */
	public List<ServerLogSearch> getMyUserSearchList(Map condition, int startPos, int pageSize) {
		String sortColumn = getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");

		List<ServerLogSearch> object = null;
		try {
			object = getMapper().getMyUserSearchList(creatorId, sortColumn, sortOrder, DaoTools.offsetStartPost(startPos), pageSize);
		} catch (SQLException sql) {
            logger.error(sql.getMessage());
		}

		return object;
	}
	
	public int getCountSharedServerLogSearchList(Map condition) throws SQLException {
		return getMapper().getCountSharedServerLogSearchList((String) condition.get("creator_id"));
	}

	/**
	 * creator_id is not read here, because the mapper's shared-list statement takes only sort and
	 * paging arguments.
	 */
	public List<ServerLogSearch> getSharedServerLogSearchList(Map condition, int startPos, int pageSize) {
		String sortColumn = getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = getParameter(condition, "sortOrder", "DESC", true);

		List<ServerLogSearch> object = null;
		try {
			object = getMapper().getSharedServerLogSearchList(sortColumn, sortOrder, DaoTools.offsetStartPost(startPos), pageSize);
		} catch (SQLException sql) {
            logger.error(sql.getMessage());
		}

		return object;
	}
	
	
	/**
	 * Uses defaultValue for a missing or empty entry, upper-cases when asked, then reverts to
	 * defaultValue unless only letters, digits, underscore and dot remain. For example, "log_type"
	 * becomes "LOG_TYPE" and passes, while "a b" becomes "A B" and yields the default.
	 */
	private String getParameter(Map<String, String> paramMap, String key, String defaultValue, boolean toUpperCase) {
		String result = paramMap.get(key);
		if (StringUtils.isEmpty(result)) {
			result = defaultValue;
		}
		if (toUpperCase && result != null) result = result.toUpperCase();
		if (result != null && !result.matches("[A-Za-z0-9_.]+")) result = defaultValue;
		return result;
	}
	
}
