/*
 * Declares the MyBatis mapper behind ContentFrequencyStatisticsDao; each method is matched to the
 * mapped statement of the same name. MyBatis exposes each argument to its statement under its
 * @Param name, not its Java name. Every method declares SQLException, which the DAO catches and
 * logs. The timestamps arrive already widened to whole days by the DAO.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentPeriodFrequencyEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTimeRangeFrequencyEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.DeviceGroupContentEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ContentFrequencyStatisticsDaoMapper {

	/**
	 * The bound names are startDate, endDate and org_id, and the statement must use exactly these.
	 */
	public List<ContentPeriodFrequencyEntity> getTop10PlayContentsList(
			@Param("startDate")Timestamp startDate, 
			@Param("endDate")Timestamp endDate, 
			@Param("org_id")int org_id) throws SQLException;

	public List<ContentPeriodFrequencyEntity> getPeriodPlayCountRankData(
			@Param("startDate")Timestamp startDate, 
			@Param("endDate")Timestamp endDate) throws SQLException;

	/**
	 * The Java parameter time_range is bound as timeRange, so the statement must refer to
	 * timeRange.
	 */
	public List<ContentTimeRangeFrequencyEntity> getTimeRangePlayCountRankData(
			@Param("startDate")Timestamp startDate, 
			@Param("endDate")Timestamp endDate, 
			@Param("timeRange")String time_range, 
			@Param("org_id")int org_id) throws SQLException;

	/**
	 * group_id is bound as groupId. Because it is a Long, it can carry null into the query.
	 */
	public List<DeviceGroupContentEntity> getDeviceGroupContentRank(
			@Param("startDate")Timestamp startDate, 
			@Param("endDate")Timestamp endDate,
			@Param("groupId")Long group_id) throws SQLException;
	public List<DeviceGroupContentEntity> getDeviceGroupAllContentRank(
			@Param("startDate")Timestamp startDate, 
			@Param("endDate")Timestamp endDate,
			@Param("groupId")Long group_id) throws SQLException;

	/**
	 * Takes no parameters, so only the statement itself shapes the result.
	 */
	public List<DeviceGroup> getDeviceGroupInfo() throws SQLException;

	/**
	 * MyBatis returns one row as a map from column name to value. If more than one row matches,
	 * the call throws, and the DAO logs the error.
	 */
	public Map<String, String> getContentName(@Param("content_id")String content_id) throws SQLException;
	public Map<String, String> getFileName(@Param("content_id")String content_id) throws SQLException;

	public List<DeviceGroupContentEntity> getContentInfo(@Param("content_id")String content_id) throws SQLException;
	
	public List<ContentTimeRangeFrequencyEntity> getDateTimeRangePlayCountRankData(
			@Param("startDate")Timestamp startDate, 
			@Param("endDate")Timestamp endDate,
			@Param("org_id")int org_id) throws SQLException;
	
	public List<ContentTimeRangeFrequencyEntity> getDatePeriodPlayCountRankData(
			@Param("startDate")Timestamp startDate, 
			@Param("endDate")Timestamp endDate,
			@Param("org_id")int org_id) throws SQLException;
	
	/**
	 * The only bound names are startDate and endDate.
	 */
	public List<DeviceGroupContentEntity> getDeviceContentRank(
			@Param("startDate")Timestamp startDate, 
			@Param("endDate")Timestamp endDate) throws SQLException;
}
