/*
 * Stores and lists saved device-log search definitions through a MyBatis mapper obtained from
 * SqlSessionBaseDao. A new search gets its id from a database sequence before the insert. Later
 * calls use that id to read the record, change its share and save flags, delete it or query
 * whether it exists. Listing works in count and page pairs keyed by the creator_id entry of a
 * condition map, and sort values pass through getParameter first. Count and single-record methods
 * pass SQLException to the caller, while list methods log it and return null.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceLogSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class DeviceLogSearchDao extends SqlSessionBaseDao<DeviceLogSearchDaoMapper> {
	private Logger		logger	= LoggingManagerV2.getLogger(DeviceLogSearchDao.class);
	
	/**
	 * Returns the new id. Returns -1 without trying the insert when the sequence gives zero or
	 * less, and also returns -1 when the mapper reports that no row was written.
	 */
	public long addDeviceLogSearch(DeviceLogSearch o) throws SQLException {
		long searchId;
		searchId = SequenceDB.getNextValue("MI_DMS_SEARCH_DEVICE_LOG");
		if (searchId <= 0) return -1;
		if (getMapper().addDeviceLogSearch(searchId, o)) {
			return searchId;
		}
		return -1;
	}

	public DeviceLogSearch getDeviceLogSearchBySearchId(Long searchId) throws SQLException {
		return getMapper().getDeviceLogSearchBySearchId(searchId);
	}


	/**
	 * Returns searchId when the update touched a row and -1 otherwise, so callers test for -1
	 * rather than catch an error.
	 */
	public long setDeviceLogSearch(Long searchId, boolean isShare, boolean isSave) throws SQLException {
		if (getMapper().setDeviceLogSearch(searchId, isShare, isSave))
			return searchId;
		return -1;
	}

	/**
	 * Returns the mapper's row count unchanged.
	 */
	public int deleteDeviceLogSearch(Long searchId) throws SQLException {
		return getMapper().deleteDeviceLogSearch(searchId);
	}

	public int getExistSearchBySearchId(long searchId) throws SQLException {
		return getMapper().getExistSearchBySearchId(searchId);
	}

	public int getCountRecentDeviceLogSearchList(Map condition) throws SQLException {
		return getMapper().getCountRecentDeviceLogSearchList((String) condition.get("creator_id"));
	}

	/**
	 * Always asks for the first 10 rows at offset 0 and takes no paging input. Returns null, not
	 * an empty list, when the query fails.
	 */
	public List<DeviceLogSearch> getRecentDeviceLogSearchList(Map condition) {
		String sortColumn = getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");

		List<DeviceLogSearch> object = null;
		try {
			object = getMapper().getRecentDeviceLogSearchList(creatorId, sortColumn, sortOrder, 0, 10);
		} catch (SQLException sql) {
            logger.error(sql.getMessage());
		}

		return object;
	}

	public int getCountMyUserSearchList(Map condition) throws SQLException {
		return getMapper().getCountMyUserSearchList((String) condition.get("creator_id"));
	}

	/**
	 * startPos goes through DaoTools.offsetStartPost before it reaches the mapper, and pageSize is
	 * passed as given. Returns null when the query fails.
	 */
	public List<DeviceLogSearch> getMyUserSearchList(Map condition, int startPos, int pageSize) {
		String sortColumn = getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");

		List<DeviceLogSearch> object = null;
		try {
			object = getMapper().getMyUserSearchList(creatorId, sortColumn, sortOrder, DaoTools.offsetStartPost(startPos), pageSize);
		} catch (SQLException sql) {
            logger.error(sql.getMessage());
		}

		return object;
	}
	
	public int getCountSharedDeviceLogSearchList(Map condition) throws SQLException {
		return getMapper().getCountSharedDeviceLogSearchList((String) condition.get("creator_id"));
	}

	public List<DeviceLogSearch> getSharedDeviceLogSearchList(Map condition, int startPos, int pageSize) {
		String sortColumn = getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");

		List<DeviceLogSearch> object = null;
		try {
			object = getMapper().getSharedDeviceLogSearchList(creatorId, sortColumn, sortOrder, DaoTools.offsetStartPost(startPos), pageSize);
		} catch (SQLException sql) {
            logger.error(sql.getMessage());
		}

		return object;
	}

	/**
	 * Reads key from the map and uses defaultValue when the entry is absent or empty. It can
	 * upper-case the value, then falls back to defaultValue unless the result holds only letters,
	 * digits, underscore and dot. For example, "create_date desc" becomes "CREATE_DATE DESC", the
	 * space fails the pattern, and "CREATE_DATE" is returned, while "name" comes back as "NAME".
	 * Values stored under the key must be Strings.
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
