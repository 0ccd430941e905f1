/*
 * Stores and reads saved device fault searches through the MyBatis mapper from getMapper(). Ids
 * for new rows come from the "MI_DMS_SEARCH_DEVICE_FAULT" sequence, and insert or update outcomes
 * become that id or -1. The three list methods filter and upper-case the sort column and order
 * with getParameter before querying. Those list methods log SQLException and return null instead
 * of throwing. The count methods use only "creator_id" from the condition map.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceFaultSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class DeviceFaultSearchDao extends SqlSessionBaseDao<DeviceFaultSearchDaoMapper> {

	private Logger logger = LoggingManagerV2.getLogger(DeviceFaultSearchDao.class);
	
	
	/**
	 * A sequence value of zero or below returns -1 without an insert. A mapper result of false
	 * also returns -1, so -1 covers both failures.
	 */
	public long addDeviceFaultSearch(DeviceFaultSearch faultSearch) throws SQLException {
		long searchId = SequenceDB.getNextValue("MI_DMS_SEARCH_DEVICE_FAULT");
		if (searchId <= 0) {
			return -1;
		} else {
			if (getMapper().addDeviceFaultSearch(searchId, faultSearch)) {
				return searchId;
			} else {
				return -1;
			}
		}
	}
	
	
	/**
	 * Unboxing to the mapper's long parameter makes a null id throw NullPointerException.
	 */
	public DeviceFaultSearch getDeviceFaultSearchBySearchId(Long id) throws SQLException {
		return getMapper().getDeviceFaultSearchBySearchId(id);
	}

	
	/**
	 * Returns searchId unchanged when the mapper reports true, and -1 otherwise.
	 */
	public long setDeviceFaultSearch(Long searchId, boolean isShare, boolean isSave) throws SQLException {
		if (getMapper().setDeviceFaultSearch(searchId, isShare, isSave)) {
			return searchId;
		} else { 
			return -1;
		}
	}
	
	
	public int deleteDeviceFaultSearch(Long id) throws SQLException {
		return getMapper().deleteDeviceFaultSearch(id);
	}

	
	public int getExistSearchBySearchId(long id) throws SQLException {
		return getMapper().getExistSearchBySearchId(id);
	}
	
	
	/**
	 * The cast requires "creator_id" to be a String or absent, or a ClassCastException is thrown.
	 */
	public int getCountRecentDeviceFaultSearchList(Map condition) throws SQLException {
		return getMapper().getCountRecentDeviceFaultSearchList((String) condition.get("creator_id"));
	}
	
	
	@SuppressWarnings("unchecked")
	public List<DeviceFaultSearch> getRecentDeviceFaultSearchList(Map condition) {
		String sortColumn = this.getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = this.getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");
		
		List<DeviceFaultSearch> object = null;
		
		try {
			// Always asks for the first 10 rows from position 0 with the sanitized sort. If the
			// query throws, the error message is logged and null is returned.
			object = getMapper().getRecentDeviceFaultSearchList(creatorId, sortColumn, sortOrder, 0, 10);
		} catch (SQLException sql) {
			logger.error(sql.getMessage());
		}
		
		return object;
	}
	
	
	public int getCountMyUserSearchList(Map condition) throws SQLException {
		return getMapper().getCountMyUserSearchList((String) condition.get("creator_id"));
	}
	
	
	@SuppressWarnings("unchecked")
	public List<DeviceFaultSearch> getMyUserSearchList(Map condition, int startIndex, int pageSize) {
		String sortColumn = this.getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = this.getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");
		
		List<DeviceFaultSearch> object = null;
		
		try {
			// Paging comes from the arguments: startIndex goes through DaoTools.offsetStartPost
			// and pageSize is passed unchanged.
			object = getMapper().getMyUserSearchList(creatorId, sortColumn, sortOrder, DaoTools.offsetStartPost(startIndex), pageSize); 
		} catch (SQLException sql) {
			logger.error(sql.getMessage());
		}
		
		return object;
	}

	
	public int getCountSharedDeviceFaultSearchList(Map condition) throws SQLException {
		return getMapper().getCountSharedDeviceFaultSearchList((String) condition.get("creator_id"));
	}

	
	@SuppressWarnings("unchecked")
	public List<DeviceFaultSearch> getSharedDeviceFaultSearchList(Map condition, int startIndex, int pageSize) {
		String sortColumn = this.getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = this.getParameter(condition, "sortOrder", "DESC", true);
		
		List<DeviceFaultSearch> object = null;
		
		try {
			object = getMapper().getSharedDeviceFaultSearchList(sortColumn, sortOrder, DaoTools.offsetStartPost(startIndex), pageSize);
		} catch (SQLException sql) {
			logger.error(sql.getMessage());
		}
		
		return object;
	}
	
	
	/**
	 * Reads a map value, using the default when it is null or empty or contains a character
	 * outside letters, digits, underscore and dot. It then upper-cases the result if asked. For
	 * example, "desc" yields "DESC", and "DESC LIMIT" yields "DESC" from the default because the
	 * space fails the pattern.
	 */
	private String getParameter(Map<String, String> paramMap, String key, String defaultValue, boolean toUpperCase) {
		String result = paramMap.get(key);
		if (StringUtils.isEmpty(result)) {
			result = defaultValue;
		}
		// The default itself is not checked against the pattern.
		if (result != null && !result.matches("[A-Za-z0-9_.]+")) {
			result = defaultValue;
		}
		if (toUpperCase && result != null) {
			result = result.toUpperCase();
		}
		return result;
	}
}
