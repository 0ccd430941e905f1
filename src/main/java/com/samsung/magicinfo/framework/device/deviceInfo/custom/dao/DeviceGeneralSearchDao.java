/*
 * Stores and reads saved general device searches through the MyBatis mapper from getMapper(). It
 * can be built on its own or around a given SqlSession. New ids come from the
 * "MI_DMS_SEARCH_DEVICE_GENERAL" sequence and are returned only after a successful insert, with -1
 * for failure. The list methods restrict and upper-case the sort column and order through
 * getParameter, then query for recent, own or shared searches. On SQLException they log the
 * message and return null.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceGeneralSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DeviceGeneralSearchDao extends SqlSessionBaseDao<DeviceGeneralSearchDaoMapper> {

	public DeviceGeneralSearchDao() {
	}

	/**
	 * Hands the given SqlSession to SqlSessionBaseDao, which getMapper() then draws on.
	 */
	public DeviceGeneralSearchDao(SqlSession session) {
		super(session);
	}

	/**
	 * Declared after the constructors, but Java runs field initializers before either constructor
	 * body, so logger is set in both cases.
	 */
	private Logger logger = LoggingManagerV2.getLogger(DeviceGeneralSearchDao.class);
	
	/**
	 * Returns -1 when the sequence gives zero or less, without calling the mapper. It also returns
	 * -1 when the mapper reports the insert failed; otherwise it returns the new id.
	 */
	public long addDeviceGeneralSearch(DeviceGeneralSearch generalSearch) throws SQLException {
		long searchId = SequenceDB.getNextValue("MI_DMS_SEARCH_DEVICE_GENERAL");
		if (searchId <= 0) {
			return -1;
		} else {
			if (getMapper().addDeviceGeneralSearch(searchId, generalSearch)) {
				return searchId;
			} else {
				return -1;
			}
		}
	}

	
	/**
	 * A null id throws NullPointerException when unboxed for the mapper's long parameter.
	 */
	public DeviceGeneralSearch getDeviceGeneralSearchBySearchId(Long id) throws SQLException {
		return getMapper().getDeviceGeneralSearchBySearchId(id);
	}

	
	/**
	 * Returns searchId unchanged when the mapper reports true, and -1 otherwise.
	 */
	public long setDeviceGeneralSearch(Long searchId, boolean isShare, boolean isSave) throws SQLException {
		if (getMapper().setDeviceGeneralSearch(searchId, isShare, isSave)) {
			return searchId;
		} else { 
			return -1;
		}
	}
	
	
	public int deleteDeviceGeneralSearch(Long id) throws SQLException {
		return getMapper().deleteDeviceGeneralSearch(id);
	}
	
	
	public int getExistSearchBySearchId(long id) throws SQLException {
		return getMapper().getExistSearchBySearchId(id);
	}
	
	
	/**
	 * Only "creator_id" is read, and a non-String value there throws ClassCastException.
	 */
	public int getCountRecentDeviceGeneralSearchList(Map condition) throws SQLException {
		return getMapper().getCountRecentDeviceGeneralSearchList((String) condition.get("creator_id"));
	}
	
	
	@SuppressWarnings("unchecked")
	public List<DeviceGeneralSearch> getRecentDeviceGeneralSearchList(Map condition) {
		// With no usable value the sort is CREATE_DATE DESC. For example, a sortColumn of
		// "device_name" becomes "DEVICE_NAME".
		String sortColumn = this.getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = this.getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");
		
		List<DeviceGeneralSearch> object = null;
		
		try {
			// Fixed at position 0 with 10 rows, whatever paging the condition holds. On error this
			// logs and returns null.
			object = getMapper().getRecentDeviceGeneralSearchList(creatorId, sortColumn, sortOrder, 0, 10);
		} catch (SQLException sql) {
			logger.error(sql.getMessage());
		}
		
		return object;
	}
	
	
	public int getCountMyUserSearchList(Map condition) throws SQLException {
		return getMapper().getCountMyUserSearchList((String) condition.get("creator_id"));
	}
	
	
	@SuppressWarnings("unchecked")
	public List<DeviceGeneralSearch> getMyUserSearchList(Map condition, int startIndex, int pageSize) {
		String sortColumn = this.getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = this.getParameter(condition, "sortOrder", "DESC", true);
		String creatorId = (String) condition.get("creator_id");
		
		List<DeviceGeneralSearch> object = null;
		
		try {
			// startIndex is converted by DaoTools.offsetStartPost before being used as startPos;
			// pageSize passes through unchanged.
			object = getMapper().getMyUserSearchList(creatorId, sortColumn, sortOrder, DaoTools.offsetStartPost(startIndex), pageSize); 
		} catch (SQLException sql) {
			logger.error(sql.getMessage());
		}
		
		return object;
	}

	
	public int getCountSharedDeviceGeneralSearchList(Map condition) throws SQLException {
		return getMapper().getCountSharedDeviceGeneralSearchList((String) condition.get("creator_id"));
	}

	
	@SuppressWarnings("unchecked")
	public List<DeviceGeneralSearch> getSharedDeviceGeneralSearchList(Map condition, int startIndex, int pageSize) {
		String sortColumn = this.getParameter(condition, "sortColumn", "CREATE_DATE", true);
		String sortOrder = this.getParameter(condition, "sortOrder", "DESC", true);
		
		List<DeviceGeneralSearch> object = null;
		
		try {
			// Only the sort values and the converted paging reach this query.
			object = getMapper().getSharedDeviceGeneralSearchList(sortColumn, sortOrder, DaoTools.offsetStartPost(startIndex), pageSize); 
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
		// Values that are non-empty but contain a space, comma or other character outside
		// [A-Za-z0-9_.] are replaced by the default. The default itself is not checked.
		if (result != null && !result.matches("[A-Za-z0-9_.]+")) {
			result = defaultValue;
		}
		// Runs last, so both caller values and defaults come back upper-cased when toUpperCase is
		// true.
		if (toUpperCase && result != null) {
			result = result.toUpperCase();
		}
		return result;
	}
}
