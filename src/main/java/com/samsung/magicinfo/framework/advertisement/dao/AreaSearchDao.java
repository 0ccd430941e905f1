/*
 * Keeps the signatures of area-search operations while making each one throw
 * UnsupportedOperationException, so no database access happens through this class. The operations
 * cover ad-type and area-type lists, recent searches, the max search id and saved search
 * conditions. The constructors keep no state and ignore the Connection. No method returns a value
 * or a default, so every caller has to handle the exception.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.AreaSearchEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaAdTypeEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaTypeEntity;

import java.sql.Connection;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class AreaSearchDao{
	
	Logger logger = LoggingManagerV2.getLogger(AreaSearchDao.class);

	public AreaSearchDao() {
	}
	/**
	 * Accepts a Connection only to keep this constructor signature; the connection is neither
	 * stored nor closed here, so whoever passed it must still close it.
	 */
	public AreaSearchDao(Connection con) {
	}

	@Deprecated
	public List<AreaAdTypeEntity> getAreaAdTypeList() {
		throw new UnsupportedOperationException("AreaSearchDao#getASEngineerByFaultListId is not supported anymore: The table FAULT_LIST_USERS_MATCH does not exists");
	}

	@Deprecated
	public List<AreaAdTypeEntity> getAreaAdContentTypeList() {
		throw new UnsupportedOperationException("AreaSearchDao#getASEngineerByFaultListId is not supported anymore: The table FAULT_LIST_USERS_MATCH does not exists");
	}

	@Deprecated
	public List<AreaTypeEntity> getAreaTypeList() {
		throw new UnsupportedOperationException("AreaSearchDao#getASEngineerByFaultListId is not supported anymore: The table FAULT_LIST_USERS_MATCH does not exists");
	}

	@Deprecated
	public List<Object> getRecentSearchList() {
		throw new UnsupportedOperationException("AreaSearchDao#getASEngineerByFaultListId is not supported anymore: The table FAULT_LIST_USERS_MATCH does not exists");
	}

	@Deprecated
	public Object getMaxSearchListId(String user_id) {
		throw new UnsupportedOperationException("AreaSearchDao#getASEngineerByFaultListId is not supported anymore: The table FAULT_LIST_USERS_MATCH does not exists");
	}

	/**
	 * Takes an id, a user and a condition object but throws before reading any of them, so null or
	 * out-of-range arguments make no difference.
	 */
	@Deprecated
	public int saveSearchCondition(int search_id, String user_id, AreaSearchEntity search_condition) {
		throw new UnsupportedOperationException("AreaSearchDao#getASEngineerByFaultListId is not supported anymore: The table FAULT_LIST_USERS_MATCH does not exists");
	}
	/**
	 * Throws at once like the others; its message names a different table from the methods above.
	 */
	@Deprecated
	public int deleteSearchList(int search_list_id,String user_id) {
		throw new UnsupportedOperationException("AreaSearchDao#deleteSearchList is not supported anymore: The table MI_AD_AREA_SEARCH_CONDITION_LIST does not exists");
	}

}
