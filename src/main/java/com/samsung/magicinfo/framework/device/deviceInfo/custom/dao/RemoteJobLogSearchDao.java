/*
 * Stores and lists saved remote-job-log search definitions through a MyBatis mapper obtained from
 * SqlSessionBaseDao. A new search takes its id from a database sequence before insertion, and that
 * id is then used to read the record, update its share and save flags, delete it or query whether
 * it exists. Listing works in count and page pairs driven by a condition map. Sort values are
 * filtered by getParameter. List methods log SQLException and return null, and the other methods
 * let it propagate.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.RemoteJobLogSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class RemoteJobLogSearchDao extends SqlSessionBaseDao<RemoteJobLogSearchDaoMapper> {
	/**
	 * Leaves session setup to SqlSessionBaseDao.
	 */
	public RemoteJobLogSearchDao() {
	}

	/**
	 * Hands the caller's SqlSession to the base class, so mapper calls run on that session.
	 */
	public RemoteJobLogSearchDao(SqlSession sqlSession) {
		super(sqlSession);
	}

	private Logger		logger	= LoggingManagerV2.getLogger(RemoteJobLogSearchDao.class);
	
	/**
	 * Returns the new id, or -1 when the sequence gives zero or less (no insert is tried) or when
	 * the mapper reports no row written.
	 */
	public long addRemoteJobLogSearch(RemoteJobLogSearch o) throws SQLException {
		long searchId;
		searchId = SequenceDB.getNextValue("MI_DMS_SEARCH_REMOTE_JOB_LOG");
		if (searchId <= 0) return -1;
		if (getMapper().addRemoteJobLogSearch(searchId, o)) {
			return searchId;
		}
		return -1;
	}

	/**
	 * The mapper takes a primitive long, so a null searchId fails with NullPointerException on
	 * unboxing.
	 */
	public RemoteJobLogSearch getRemoteJobLogSearchBySearchId(Long searchId) throws SQLException {
		return getMapper().getRemoteJobLogSearchBySearchId(searchId);
	}


	/**
	 * Returns searchId when a row changed and -1 otherwise.
	 */
	public long setRemoteJobLogSearch(Long searchId, boolean isShare, boolean isSave) throws SQLException {
		if (getMapper().setRemoteJobLogSearch(searchId, isShare, isSave))
			return searchId;
		return -1;
	}

	public int deleteRemoteJobLogSearch(Long searchId) throws SQLException {
		return getMapper().deleteRemoteJobLogSearch(searchId);
	}

	public int getExistSearchBySearchId(long searchId) throws SQLException {
		return getMapper().getExistSearchBySearchId(searchId);
	}

	public int getCountRecentRemoteJobLogSearchList(Map condition) throws SQLException {
		return getMapper().getCountRecentRemoteJobLogSearchList((String) condition.get("creator_id"));
	}

	/**
	 * Fixed to the first 10 rows at offset 0. Returns null when the query fails.
	 */
	public List<RemoteJobLogSearch> getRecentRemoteJobLogSearchList(Map condition) {
		String sortColumn = getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");

		List<RemoteJobLogSearch> object = null;
		try {
			object = getMapper().getRecentRemoteJobLogSearchList(creatorId, sortColumn, sortOrder, 0, 10);
		} catch (SQLException sql) {
            logger.error(sql.getMessage());
		}

		return object;
	}

	public int getCountMyUserSearchList(Map condition) throws SQLException {
		return getMapper().getCountMyUserSearchList((String) condition.get("creator_id"));
	}

	/**
	 * startPos is converted by DaoTools.offsetStartPost before the call, and pageSize is passed
	 * through. Returns null on failure.
	 */
	public List<RemoteJobLogSearch> getMyUserSearchList(Map condition, int startPos, int pageSize) {
		String sortColumn = getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");

		List<RemoteJobLogSearch> object = null;
		try {
			object = getMapper().getMyUserSearchList(creatorId, sortColumn, sortOrder, DaoTools.offsetStartPost(startPos), pageSize);
		} catch (SQLException sql) {
            logger.error(sql.getMessage());
		}

		return object;
	}
	
	public int getCountSharedRemoteJobLogSearchList(Map condition) throws SQLException {
		return getMapper().getCountSharedRemoteJobLogSearchList((String) condition.get("creator_id"));
	}

	/**
	 * Reads no creator_id, and the mapper's shared-list statement takes no creator argument, while
	 * the matching count method passes one.
	 */
	public List<RemoteJobLogSearch> getSharedRemoteJobLogSearchList(Map condition, int startPos, int pageSize) {
		String sortColumn = getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = getParameter(condition, "sortOrder", "DESC", true);

		List<RemoteJobLogSearch> object = null;
		try {
			object = getMapper().getSharedRemoteJobLogSearchList(sortColumn, sortOrder, DaoTools.offsetStartPost(startPos), pageSize);
		} catch (SQLException sql) {
            logger.error(sql.getMessage());
		}

		return object;
	}
	
	
	/**
	 * Falls back to defaultValue when the entry is missing or empty, and also when the (optionally
	 * upper-cased) value contains anything outside letters, digits, underscore and dot. For
	 * example, "DESC" passes, but "desc;" becomes "DESC;" and is replaced by "DESC".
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
