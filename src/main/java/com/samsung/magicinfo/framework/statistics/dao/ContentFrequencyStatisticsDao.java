/*
 * Reads content play-frequency rankings and device-group content rankings through a MyBatis mapper
 * obtained from getMapper(). Every method that takes a date range widens its two day strings,
 * expected as yyyy-mm-dd, into timestamps before querying. The range runs from 00:00:00 on the
 * start day to 23:59:59 on the end day. Timestamp.valueOf runs outside the try block, so a
 * malformed or null date string throws IllegalArgumentException to the caller. A failure inside
 * the query is logged and turns into a null return, except in getContentName, which returns an
 * empty map. The logger is the only state the calls share.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentPeriodFrequencyEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTimeRangeFrequencyEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.DeviceGroupContentEntity;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ContentFrequencyStatisticsDao extends SqlSessionBaseDao<ContentFrequencyStatisticsDaoMapper>{

	Logger logger = LoggingManagerV2.getLogger(ContentFrequencyStatisticsDao.class);

	
	/**
	 * Ranks content for one organization over whole days. When start_date and end_date are the
	 * same day, the range covers that single day from 00:00:00 through 23:59:59.
	 */
	public List<ContentPeriodFrequencyEntity> getTop10PlayContentsList(
			String start_date, 
			String end_date,
			int org_id) {
		List<ContentPeriodFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		try {
			data_list = getMapper().getTop10PlayContentsList(startDate, endDate, org_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return data_list;
	}

	/**
	 * Uses the same day widening as above but has no organization filter, so the mapper receives
	 * only the two timestamps.
	 */
	public List<ContentPeriodFrequencyEntity> getPeriodPlayCountRankData(String start_date, String end_date) {
		List<ContentPeriodFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		try {
			data_list = getMapper().getPeriodPlayCountRankData(startDate, endDate);
		}catch(Exception e) {
			logger.error("",e);
		}
		return data_list;
	}

	/**
	 * time_range is passed through unchanged; the mapper binds it under the name timeRange, not
	 * time_range.
	 */
	public List<ContentTimeRangeFrequencyEntity> getTimeRangePlayCountRankData(
			String start_date, 
			String end_date, 
			String time_range, 
			int org_id) {
		
		List<ContentTimeRangeFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		
		try {
			data_list = getMapper().getTimeRangePlayCountRankData(startDate, endDate, time_range, org_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return data_list;
	}

	/**
	 * group_id reaches the mapper unchanged as groupId, null included.
	 */
	public List<DeviceGroupContentEntity> getDeviceGroupContentRank(
			String start_date, 
			String end_date,
			Long group_id) {
		List<DeviceGroupContentEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		
		try {
			data_list = getMapper().getDeviceGroupContentRank(startDate, endDate,group_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return data_list;
	}
	/**
	 * Differs from getDeviceGroupContentRank only in which mapped statement it calls; its
	 * arguments and error handling are the same.
	 */
	public List<DeviceGroupContentEntity> getDeviceGroupAllContentRank(
			String start_date, 
			String end_date,
			Long group_id) {
		List<DeviceGroupContentEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		
		try {
			data_list = getMapper().getDeviceGroupAllContentRank(startDate, endDate,group_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return data_list;
	}
	
	/**
	 * Takes no date range and returns null if the query fails.
	 */
	public List<DeviceGroup> getDeviceGroupInfo() {
		List<DeviceGroup> group_info=null;
		try {
			group_info = getMapper().getDeviceGroupInfo();
		}catch(Exception e) {
			logger.error("",e);
		}
		return group_info;
	}

	/**
	 * result starts as an empty HashMap, so a failing query returns an empty map instead of null.
	 * A successful query replaces the map with whatever the mapper returns.
	 */
	public Map<String,String> getContentName(String content_id){
		Map<String,String> result = new HashMap<String,String>();
		try {
			result = getMapper().getContentName(content_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return result;
	}
	/**
	 * Unlike getContentName, a failing query here returns null.
	 */
	public Map<String,String> getFileName(String content_id){
		Map<String,String> result =  null;
		try {
			result = getMapper().getFileName(content_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return result;
	}
	public List<DeviceGroupContentEntity> getContentInfo(String content_id){
		List<DeviceGroupContentEntity> result = null;
		try {
			result = getMapper().getContentInfo(content_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return result;
	}
	
	/**
	 * Uses the same date handling as getTimeRangePlayCountRankData, but passes no time-range
	 * filter to the mapper.
	 */
	public List<ContentTimeRangeFrequencyEntity> getDateTimeRangePlayCountRankData(
			String start_date, 
			String end_date, 
			int org_id, int limit) {
		
		List<ContentTimeRangeFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		
		try {
			data_list = getMapper().getDateTimeRangePlayCountRankData(startDate, endDate, org_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return data_list;
	}
	
	/**
	 * Calls the period-based statement with the same three bound values as the method above.
	 */
	public List<ContentTimeRangeFrequencyEntity> getDatePeriodPlayCountRankData(
			String start_date, 
			String end_date, 
			int org_id, int limit) {
		
		List<ContentTimeRangeFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		
		try {
			data_list = getMapper().getDatePeriodPlayCountRankData(startDate, endDate, org_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return data_list;
	}
	
	/**
	 * Has no organization filter, so the mapper receives only the two day-boundary timestamps.
	 */
	public List<DeviceGroupContentEntity> getDeviceContentRank(
			String start_date, 
			String end_date,
			int limit) {
		List<DeviceGroupContentEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		
		try {
			data_list = getMapper().getDeviceContentRank(startDate, endDate);
		}catch(Exception e) {
			logger.error("",e);
		}
		return data_list;
	}

	
	
	
	
	
	
}
