/*
 * Declares the MyBatis mapper used by DeviceGeneralSearchDao. Each @Param name is the key the
 * mapped statement uses to read that argument, so renaming one without changing the statement
 * breaks binding. The DAO supplies sequence ids, sanitized upper-case sort values and converted
 * start positions.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceGeneralSearch;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceGeneralSearchDaoMapper {
	
	/**
	 * Returns the success flag the DAO turns into the new id or -1; the entity is bound as
	 * "search".
	 */
	public boolean addDeviceGeneralSearch(@Param("searchId") long searchId, @Param("search") DeviceGeneralSearch search) throws SQLException;
	
	/**
	 * The primitive long parameter makes a null Long from the DAO fail on unboxing.
	 */
	public DeviceGeneralSearch getDeviceGeneralSearchBySearchId(@Param("searchId") long searchId) throws SQLException;

	/**
	 * A true result makes the DAO return searchId; false gives -1.
	 */
	public boolean setDeviceGeneralSearch(@Param("searchId") Long searchId, @Param("isShare") boolean isShare, @Param("isSave") boolean isSave) throws SQLException;

	public int deleteDeviceGeneralSearch(@Param("searchId") Long searchId) throws SQLException;
	
	public int getExistSearchBySearchId(@Param("searchId") long searchId) throws SQLException;
	
	public int getCountRecentDeviceGeneralSearchList(@Param("creatorId") String creatorId) throws SQLException;
	
	/**
	 * The DAO calls this only with startPos 0 and pageSize 10.
	 */
	public List<DeviceGeneralSearch> getRecentDeviceGeneralSearchList(
			@Param("creatorId") String creatorId, 
			@Param("sortColumn") String sortColumn, 
			@Param("sortOrder") String sortOrder, 
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize) throws SQLException;

	public int getCountMyUserSearchList(@Param("creatorId") String creatorId) throws SQLException;
	
	/**
	 * startPos is already converted by DaoTools.offsetStartPost in the DAO.
	 */
	public List<DeviceGeneralSearch> getMyUserSearchList(
			@Param("creatorId") String creatorId, 
			@Param("sortColumn") String sortColumn, 
			@Param("sortOrder") String sortOrder, 
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize) throws SQLException;
		
	public int getCountSharedDeviceGeneralSearchList(@Param("creatorId") String creatorId) throws SQLException;
	
	/**
	 * Gets only sort and paging values, with sortColumn and sortOrder upper-cased and matching
	 * [A-Za-z0-9_.]+, or the defaults.
	 */
	public List<DeviceGeneralSearch> getSharedDeviceGeneralSearchList(
			@Param("sortColumn") String sortColumn,
			@Param("sortOrder") String sortOrder,
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize) throws SQLException;
}
