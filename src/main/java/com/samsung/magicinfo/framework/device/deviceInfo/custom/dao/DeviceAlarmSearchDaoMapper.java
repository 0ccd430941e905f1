/*
 * Declares the MyBatis mapper that DeviceAlarmSearchDao calls for every query. Each @Param name is
 * the key under which that argument is visible to the mapped statement, so renaming one breaks its
 * binding. The DAO supplies the id from a sequence and passes sort values already filtered and
 * upper-cased.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceAlarmSearch;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceAlarmSearchDaoMapper {
	
	/**
	 * The boolean result decides whether the DAO returns the new id or -1; the entity is bound as
	 * "search".
	 */
	public boolean addDeviceAlarmSearch(@Param("searchId") long searchId, @Param("search") DeviceAlarmSearch alarmSearch) throws SQLException;
	
	/**
	 * Takes a primitive long, which is why the DAO's Long argument must not be null.
	 */
	public DeviceAlarmSearch getDeviceAlarmSearchBySearchId(@Param("searchId") long searchId) throws SQLException;
	
	/**
	 * A true result makes the DAO return the same searchId; false makes it return -1.
	 */
	public boolean setDeviceAlarmSearch(@Param("searchId") Long searchId, @Param("isShare") boolean isShare, @Param("isSave") boolean isSave) throws SQLException;
	
	public int deleteDeviceAlarmSearch(@Param("searchId") Long searchId) throws SQLException;
	
	/**
	 * The int result is passed straight back by the DAO.
	 */
	public int getExistSearchBySearchId(@Param("searchId") long searchId) throws SQLException;
	
	public int getCountRecentDeviceAlarmSearchList(@Param("creatorId") String creatorId) throws SQLException;
	
	/**
	 * getRecentDeviceAlarmSearchList always calls this with startPos 0 and pageSize 10.
	 */
	public List<DeviceAlarmSearch> getRecentDeviceAlarmSearchList(
			@Param("creatorId") String creatorId, 
			@Param("sortColumn") String sortColumn, 
			@Param("sortOrder") String sortOrder, 
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize) throws SQLException;

	public int getCountMyUserSearchList(@Param("creatorId") String creatorId) throws SQLException;
	
	/**
	 * startPos arrives already converted by DaoTools.offsetStartPost.
	 */
	public List<DeviceAlarmSearch> getMyUserSearchList(
			@Param("creatorId") String creatorId, 
			@Param("sortColumn") String sortColumn, 
			@Param("sortOrder") String sortOrder, 
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize) throws SQLException;
		
	public int getCountSharedDeviceAlarmSearchList(@Param("creatorId") String creatorId) throws SQLException;
	
	/**
	 * Receives only sort and paging values; sortColumn and sortOrder are upper-case strings
	 * matching [A-Za-z0-9_.]+ or the DAO defaults.
	 */
	public List<DeviceAlarmSearch> getSharedDeviceAlarmSearchList(
			@Param("sortColumn") String sortColumn,
			@Param("sortOrder") String sortOrder,
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize) throws SQLException;
}
