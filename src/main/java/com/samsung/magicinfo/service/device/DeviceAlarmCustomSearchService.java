/*
 * Saves, loads and deletes stored device alarm search conditions through one DAO instance taken in
 * the constructor. Every method catches SQLException, logs only its message and returns 0 or null
 * instead of throwing, so a database failure reaches callers only as that fallback.
 */
package com.samsung.magicinfo.service.device;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceAlarmSearch;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.DeviceAlarmSearchInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.DeviceAlarmSearchInfoImpl;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class DeviceAlarmCustomSearchService{

	Logger logger = LoggingManagerV2.getLogger(DeviceAlarmCustomSearchService.class);
	private DeviceAlarmSearchInfo search_dao = null;
	
	public DeviceAlarmCustomSearchService(){
		search_dao	= DeviceAlarmSearchInfoImpl.getInstance();
	}

	public long saveSearchCondition(DeviceAlarmSearch search_condition){
		
		// Left at 0 when the DAO throws.
		long search_id = 0;
		
		try {
			// A null id means the condition is new and is inserted whole; an existing id only has
			// its share and save flags rewritten.
			if(search_condition.getSearch_id() == null) {
				search_id = search_dao.addDeviceAlarmSearch(search_condition);
			}else {
				search_id = search_dao.setDeviceAlarmSearch(search_condition.getSearch_id(),search_condition.getIs_share(),search_condition.getIs_save());
			}
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}	

		return search_id;
	}
	
	public DeviceAlarmSearch getSearchCondition(Long search_id){
		
		DeviceAlarmSearch search = null;
		
		try {
			 // Null both when nothing is returned and when the DAO throws SQLException.
			 search = search_dao.getDeviceAlarmSearchBySearchId(search_id);
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}	

		return search;
	}
	
	public int deleteSearchCondition(Long search_id){
		
		int res= 0;
		
		try {
			// Holds the DAO's result, or 0 on SQLException.
			res = search_dao.deleteDeviceAlarmSearch(search_id);
		} catch (SQLException e) {
		logger.error(e.getMessage());
		}	

		return res;
	}
}
