/*
 * Stores and reads saved device alarm searches through the MyBatis mapper returned by getMapper().
 * A new row first gets its id from the "MI_DMS_SEARCH_DEVICE_ALARM" sequence, and insert and
 * update outcomes are turned into that id or -1. The recent, own and shared list methods first
 * pass sortColumn and sortOrder through getParameter, which keeps only values made of letters,
 * digits, underscores and dots and upper-cases them. These list methods catch SQLException, log it
 * and return null. The count methods read only "creator_id" from the condition map.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceAlarmSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class DeviceAlarmSearchDao extends SqlSessionBaseDao<DeviceAlarmSearchDaoMapper> {

	private Logger logger = LoggingManagerV2.getLogger(DeviceAlarmSearchDao.class);
	
	
	/**
	 * If the sequence yields zero or a negative value, this returns -1 without calling the mapper.
	 * Otherwise it returns the new id only when the mapper reports the insert succeeded. Callers
	 * must check for -1 in both failure cases, since neither throws.
	 */
	public long addDeviceAlarmSearch(DeviceAlarmSearch alarmSearch) throws SQLException {
		long searchId = SequenceDB.getNextValue("MI_DMS_SEARCH_DEVICE_ALARM");
		if (searchId <= 0) {
			return -1;
		} else {
			if (getMapper().addDeviceAlarmSearch(searchId, alarmSearch)) {
				return searchId;
			} else {
				return -1;
			}
		}
	}

	
	/**
	 * The Long is unboxed for the mapper's long parameter, so a null id throws
	 * NullPointerException before any query runs.
	 */
	public DeviceAlarmSearch getDeviceAlarmSearchBySearchId(Long id) throws SQLException {
		return getMapper().getDeviceAlarmSearchBySearchId(id);
	}

	
	/**
	 * A true mapper result returns the boxed searchId unboxed to long, and a false result gives
	 * -1.
	 */
	public long setDeviceAlarmSearch(Long searchId, boolean isShare, boolean isSave) throws SQLException {
		if (getMapper().setDeviceAlarmSearch(searchId, isShare, isSave)) {
			return searchId;
		} else { 
			return -1;
		}
	}
	
	
	public int deleteDeviceAlarmSearch(Long id) throws SQLException {
		return getMapper().deleteDeviceAlarmSearch(id);
	}
	
	
	public int getExistSearchBySearchId(long id) throws SQLException {
		return getMapper().getExistSearchBySearchId(id);
	}
	
	
	/**
	 * "creator_id" must be a String or absent; any other value type throws ClassCastException at
	 * the cast.
	 */
	public int getCountRecentDeviceAlarmSearchList(Map condition) throws SQLException {
		return getMapper().getCountRecentDeviceAlarmSearchList((String) condition.get("creator_id"));
	}
	
	
	@SuppressWarnings("unchecked")
	public List<DeviceAlarmSearch> getRecentDeviceAlarmSearchList(Map condition) {
		// Missing, empty or ill-formed values fall back to CREATE_DATE and DESC. For example,
		// "create_date" becomes "CREATE_DATE", and "name desc" contains a space, so it becomes
		// "CREATE_DATE".
		String sortColumn = this.getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = this.getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");
		
		List<DeviceAlarmSearch> object = null;
		
		try {
			// Start position 0 and page size 10 are fixed, so paging values in the condition have
			// no effect here. On SQLException, object stays null and null is returned.
			object = getMapper().getRecentDeviceAlarmSearchList(creatorId, sortColumn, sortOrder, 0, 10);
		} catch (SQLException sql) {
			logger.error(sql.getMessage());
		}
		
		return object;
	}
	
	
	public int getCountMyUserSearchList(Map condition) throws SQLException {
		return getMapper().getCountMyUserSearchList((String) condition.get("creator_id"));
	}
	
	
	@SuppressWarnings("unchecked")
	public List<DeviceAlarmSearch> getMyUserSearchList(Map condition, int startIndex, int pageSize) {
		String sortColumn = this.getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = this.getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");
		
		List<DeviceAlarmSearch> object = null;
		
		try {
			// startIndex is converted by DaoTools.offsetStartPost before it reaches the mapper as
			// startPos, while pageSize is passed through unchanged.
			object = getMapper().getMyUserSearchList(creatorId, sortColumn, sortOrder, DaoTools.offsetStartPost(startIndex), pageSize); 
		} catch (SQLException sql) {
			logger.error(sql.getMessage());
		}
		
		return object;
	}
	

	public int getCountSharedDeviceAlarmSearchList(Map condition) throws SQLException {
		return getMapper().getCountSharedDeviceAlarmSearchList((String) condition.get("creator_id"));
	}

	
	@SuppressWarnings("unchecked")
	public List<DeviceAlarmSearch> getSharedDeviceAlarmSearchList(Map condition, int startIndex, int pageSize) {
		String sortColumn = this.getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = this.getParameter(condition, "sortOrder", "DESC", true);
		
		List<DeviceAlarmSearch> object = null;
		
		try {
			object = getMapper().getSharedDeviceAlarmSearchList(sortColumn, sortOrder, DaoTools.offsetStartPost(startIndex), pageSize);
		} catch (SQLException sql) {
			logger.error(sql.getMessage());
		}
		
		return object;
	}
	
	
	/**
	 * Return Map value for the key. If value is not exist, return defaultValue.
	 * 
	 * @param paramMap
	 * @param key
	 * @param defaultValue
	 * @param toUpperCase - string => upper case
	 * @return
	 */
	private String getParameter(Map<String, String> paramMap, String key, String defaultValue, boolean toUpperCase) {
		String result = paramMap.get(key);
		if (StringUtils.isEmpty(result)) {
			result = defaultValue;
		}
		// The pattern check runs after the empty check, so a non-empty value such as "NAME;X" is
		// also replaced by the default. A default that fails the pattern is still returned.
		if (result != null && !result.matches("[A-Za-z0-9_.]+")) {
			result = defaultValue;
		}
		// Upper-casing runs last, so "asc" becomes "ASC". A null default with no map entry stays
		// null.
		if (toUpperCase && result != null) {
			result = result.toUpperCase();
		}
		return result;
	}
}
