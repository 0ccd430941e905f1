/*
 * Declares the MyBatis mapper used by DeviceFaultSearchDao. Each @Param name is the key the mapped
 * statement uses to reach that argument, so names here and in the statements must match. Boolean
 * results for insert and update are turned by the DAO into an id or -1.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceFaultSearch;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceFaultSearchDaoMapper {

	/**
	 * The fault search entity is bound as "search" and the sequence id as "searchId".
	 */
	public boolean addDeviceFaultSearch(@Param("searchId") long searchId, @Param("search") DeviceFaultSearch faultSearch) throws SQLException;
	
	/**
	 * The primitive long parameter is why a null Long id in the DAO fails before querying.
	 */
	public DeviceFaultSearch getDeviceFaultSearchBySearchId(@Param("searchId") long searchId) throws SQLException;

	/**
	 * The DAO returns searchId when this yields true and -1 when it yields false.
	 */
	public boolean setDeviceFaultSearch(@Param("searchId") Long searchId, @Param("isShare") boolean isShare, @Param("isSave") boolean isSave) throws SQLException;

	public int deleteDeviceFaultSearch(@Param("searchId") Long searchId) throws SQLException;
	
	public int getExistSearchBySearchId(@Param("searchId") long searchId) throws SQLException;
	
	public int getCountRecentDeviceFaultSearchList(@Param("creatorId") String creatorId) throws SQLException;
	
	/**
	 * Called from the DAO with startPos 0 and pageSize 10 only.
	 */
	public List<DeviceFaultSearch> getRecentDeviceFaultSearchList(
			@Param("creatorId") String creatorId, 
			@Param("sortColumn") String sortColumn, 
			@Param("sortOrder") String sortOrder, 
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize) throws SQLException;

	public int getCountMyUserSearchList(@Param("creatorId") String creatorId) throws SQLException;
	
	/**
	 * startPos is the DAO's startIndex after DaoTools.offsetStartPost.
	 */
	public List<DeviceFaultSearch> getMyUserSearchList(
			@Param("creatorId") String creatorId, 
			@Param("sortColumn") String sortColumn, 
			@Param("sortOrder") String sortOrder, 
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize) throws SQLException;
		
	public int getCountSharedDeviceFaultSearchList(@Param("creatorId") String creatorId) throws SQLException;
	
	/**
	 * sortColumn and sortOrder are upper-case strings matching [A-Za-z0-9_.]+, or CREATE_DATE and
	 * DESC.
	 */
	public List<DeviceFaultSearch> getSharedDeviceFaultSearchList(
			@Param("sortColumn") String sortColumn,
			@Param("sortOrder") String sortOrder,
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize) throws SQLException;
}
