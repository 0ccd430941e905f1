/*
 * MyBatis mapper for audience and traffic statistics: each method is bound to a mapped SQL
 * statement, and each @Param name is the key that statement uses to read the argument. Each
 * family, audience and traffic, has writes that insert raw hourly rows and day, month and year
 * rollups. Get/set pairs let a caller read an existing rollup and write it back. The remaining
 * methods are read queries that return rows for an array of device ids over yesterday, a week, a
 * month, a quarter, a year or a custom range.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.magicinfo.framework.advertisement.entity.AudienceInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.AudienceKey;
import com.samsung.magicinfo.framework.advertisement.entity.AudienceRawEntity;
import com.samsung.magicinfo.framework.advertisement.entity.FaceTrafficEntity;
import com.samsung.magicinfo.framework.advertisement.entity.TrafficKey;
import com.samsung.magicinfo.framework.statistics.entity.content.FaceAudienceBasedEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FaceAudienceBasedDaoMapper {
	
	/**
	 * The whole list of raw rows for one device and one AudienceKey goes in a single call, bound
	 * as entities next to deviceId and audienceKey.
	 */
	void addAudiencePopHourInfoList(@Param("deviceId")String device_id, @Param("audienceKey")AudienceKey audience_key, @Param("entities")List<AudienceRawEntity> entities) throws SQLException;
	/**
	 * The day rollup insert takes a map from AudienceKey to aggregated entity, together with the
	 * day timestamp and the int values dow and woy.
	 */
	void addAudiencePopDayInfoList(@Param("deviceId")String device_id, @Param("map")HashMap<AudienceKey, AudienceInfoEntity> map, @Param("day")Timestamp day, @Param("dow")int dow, @Param("woy")int woy) throws SQLException;
	/**
	 * Month and year inserts take a raw HashMap, so nothing at compile time checks the key and
	 * value types passed in.
	 */
	void addAudiencePopMonthInfoList(@Param("deviceId")String device_id, @Param("map")HashMap map, @Param("month")Timestamp month, @Param("quarter")int quarter) throws SQLException;
	void addAudiencePopYearInfoList(@Param("deviceId")String device_id, @Param("map")HashMap map, @Param("startTime")Timestamp startTime) throws SQLException;
	
	/**
	 * The get/set pairs bind the device id as device_id, while the add methods above bind it as
	 * deviceId. A statement must use the name declared here, so renaming either side breaks the
	 * binding.
	 */
	AudienceInfoEntity getAudiencePopDayInfo(@Param("device_id")String device_id, @Param("audienceKey")AudienceKey audience_key, @Param("day")Timestamp day) throws SQLException;
	/**
	 * The entity is bound under the name entitie, alongside the day, audienceKey and device_id.
	 */
	void setAudiencePopDayInfo(@Param("entitie")AudienceInfoEntity entitie, @Param("day")Timestamp day, @Param("audienceKey")AudienceKey audience_key, @Param("device_id")String device_id) throws SQLException;
	
	AudienceInfoEntity getAudiencePopMonthInfo(@Param("device_id")String device_id, @Param("audienceKey")AudienceKey audience_key, @Param("month")Timestamp month) throws SQLException;
	void setAudiencePopMonthInfo(@Param("entitie")AudienceInfoEntity entitie, @Param("month")Timestamp month, @Param("audienceKey")AudienceKey audience_key, @Param("device_id")String device_id) throws SQLException;

	AudienceInfoEntity getAudiencePopYearInfo(@Param("device_id")String device_id, @Param("audienceKey")AudienceKey audience_key, @Param("year")Timestamp year) throws SQLException;
	void setAudiencePopYearInfo(@Param("entitie")AudienceInfoEntity entitie, @Param("year")Timestamp year, @Param("audienceKey")AudienceKey audience_key, @Param("device_id")String device_id) throws SQLException;
	
	/**
	 * Read queries take the device ids as an array bound as deviceIdList, and pass unit and type
	 * straight through as strings. This one also takes a period and a conditionMap of string
	 * lists.
	 */
	List<FaceAudienceBasedEntity> getYesterdayListBy(@Param("deviceIdList")String[] deviceIdList, @Param("period")String period, @Param("conditionMap")HashMap<String, ArrayList<String>> conditionMap, @Param("unit")String unit, @Param("type")String type) throws SQLException;

	/**
	 * Week queries take an explicit startDate and endDate instead of an isThis flag.
	 */
	List<FaceAudienceBasedEntity> getWeekListBy(@Param("deviceIdList")String[] deviceIdList, @Param("startDate")Timestamp startDate, @Param("endDate")Timestamp endDate, @Param("unit")String unit, @Param("type")String type) throws SQLException;

	/**
	 * The isThis flag is only passed through; which period each value selects is decided in the
	 * statement.
	 */
	List<FaceAudienceBasedEntity> getMonthListByMonth(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis, @Param("type")String type) throws SQLException;

	List<FaceAudienceBasedEntity> getMonthListByDay(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis, @Param("type")String type) throws SQLException;

	List<FaceAudienceBasedEntity> getMonthListByHour(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis, @Param("type")String type) throws SQLException;

	/**
	 * Unlike its siblings, the by-dow query takes no type argument.
	 */
	List<FaceAudienceBasedEntity> getMonthListByDow(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis) throws SQLException;
	
	/**
	 * Traffic queries mirror the audience ones but return FaceTrafficEntity rows.
	 */
	List<FaceTrafficEntity> getTrafficMonthListByDay(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis, @Param("type")String type) throws SQLException;
	
	List<FaceTrafficEntity> getTrafficMonthListByWeek(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis, @Param("type")String type) throws SQLException;

	List<FaceTrafficEntity> getTrafficMonthListByHour(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis, @Param("type")String type) throws SQLException;
							
	List<FaceAudienceBasedEntity> getQuarterListByQuarter(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis) throws SQLException;

	List<FaceAudienceBasedEntity> getYearListByYear(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis, @Param("type")String type) throws SQLException;

	List<FaceAudienceBasedEntity> getYearListByQuarter(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis, @Param("type")String type) throws SQLException;

	/**
	 * Here startDate and endDate come before deviceIdList, the reverse of the week query. Position
	 * does not matter to the statement, because every argument is bound by name.
	 */
	List<FaceAudienceBasedEntity> getCustomList(@Param("startDate")Timestamp startDate, @Param("endDate")Timestamp endDate, @Param("deviceIdList")String[] deviceIdList, @Param("unit")String unit, @Param("type")String type) throws SQLException;
	
	
	
	List<FaceAudienceBasedEntity> getQuarterListByMonth(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis) throws SQLException;

	/**
	 * Traffic writes follow the audience pattern: raw hourly rows per TrafficKey, then a day map
	 * with day, dow and woy.
	 */
	void addTrafficPopHourInfoList(@Param("deviceId")String device_id, @Param("trafficKey")TrafficKey traffic_key, @Param("entities")List<FaceTrafficEntity> entities) throws SQLException;
	void addTrafficPopDayInfoList(@Param("deviceId")String device_id, @Param("map")HashMap<TrafficKey, FaceTrafficEntity> map, @Param("day")Timestamp day, @Param("dow")int dow, @Param("woy")int woy) throws SQLException;
	/**
	 * Traffic month and year rollups are read per TrafficKey, but they are set from a single
	 * totalCount and a plain contentId string rather than a key or an entity.
	 */
	FaceTrafficEntity getTrafficPopMonthInfo(@Param("deviceId")String device_id, @Param("trafficKey")TrafficKey traffic_key, @Param("month")Timestamp month) throws SQLException;
	void setTrafficPopMonthInfo(@Param("totalCount")int totalCount, @Param("month")Timestamp month, @Param("deviceId")String device_id, @Param("contentId")String content_id) throws SQLException;

	void addTrafficPopMonthInfoList(@Param("deviceId")String device_id, @Param("map")HashMap map, @Param("month")Timestamp month, @Param("quarter")int quarter) throws SQLException;
	FaceTrafficEntity getTrafficPopYearInfo(@Param("deviceId")String device_id, @Param("trafficKey")TrafficKey traffic_key, @Param("year")Timestamp year) throws SQLException;
	void setTrafficPopYearInfo(@Param("totalCount")int totalCount, @Param("year")Timestamp year, @Param("deviceId")String device_id, @Param("contentId")String content_id) throws SQLException;
	/**
	 * The year timestamp is bound as year here, whereas the audience year insert binds it as
	 * startTime.
	 */
	void addTrafficPopYearInfoList(@Param("deviceId")String device_id, @Param("map")HashMap map, @Param("year")Timestamp year) throws SQLException;
	
	/**
	 * Unlike the audience yesterday query, this one takes neither period nor conditionMap.
	 */
	List<FaceTrafficEntity> getTrafficYesterdayListBy(@Param("deviceIdList")String[] deviceIdList, @Param("unit")String unit, @Param("type")String type) throws SQLException;

	List<FaceTrafficEntity> getTrafficWeekListBy(@Param("deviceIdList")String[] deviceIdList, @Param("startDate")Timestamp startDate, @Param("endDate")Timestamp endDate, @Param("unit")String unit, @Param("type")String type) throws SQLException;

	List<FaceTrafficEntity> getTrafficMonthListByDow(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis) throws SQLException;

	List<FaceTrafficEntity> getTrafficMonthListByMonth(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis, @Param("type")String type) throws SQLException;

	
	List<FaceTrafficEntity> getTrafficQuarterListByQuarter(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis) throws SQLException;

	List<FaceTrafficEntity> getTrafficYearListByQuarter(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis, @Param("type")String type) throws SQLException;

	List<FaceTrafficEntity> getTrafficYearListByYear(@Param("deviceIdList")String[] deviceIdList, @Param("isThis")boolean isThis, @Param("type")String type) throws SQLException;

	List<FaceTrafficEntity> getTrafficCustomList(@Param("startDate")Timestamp startDate, @Param("endDate")Timestamp endDate, @Param("deviceIdList")String[] deviceIdList, @Param("unit")String unit, @Param("type")String type) throws SQLException;
	
}
