/*
 * Declares the MyBatis statements behind DeviceLogSearchDao, and each @Param name is the key the
 * mapped SQL uses for that argument. For boolean results MyBatis turns the affected-row count into
 * true when it is above zero, and the DAO maps false to -1. The list statements take a sort column
 * and order already checked by the DAO, plus an offset and a page size.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceLogSearch;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceLogSearchDaoMapper {
	/**
	 * The id is supplied by the DAO from a sequence, so the insert must store it rather than
	 * generate one.
	 */
	public boolean addDeviceLogSearch(@Param("searchId") long searchId
			, @Param("search") DeviceLogSearch search
			) throws SQLException;
	
	public DeviceLogSearch getDeviceLogSearchBySearchId(@Param("searchId") Long searchId) throws SQLException;

	/**
	 * Updates both flags in one call, and true means at least one row changed.
	 */
	public boolean setDeviceLogSearch(@Param("searchId") Long searchId
			, @Param("isShare") boolean isShare
			, @Param("isSave") boolean isSave) throws SQLException;

	public int deleteDeviceLogSearch(@Param("searchId") Long searchId) throws SQLException;

	public int getExistSearchBySearchId(@Param("searchId") long searchId) throws SQLException;

	public int getCountRecentDeviceLogSearchList(@Param("creatorId") String creatorId) throws SQLException;

	/**
	 * The DAO always calls this with startPos 0 and pageSize 10.
	 */
	public List<DeviceLogSearch> getRecentDeviceLogSearchList(@Param("creatorId") String creatorId
			, @Param("sortColumn") String sortColumn
			, @Param("sortOrder") String sortOrder
			, @Param("startPos") int startPos
			, @Param("pageSize") int pageSize) throws SQLException;

	public int getCountMyUserSearchList(@Param("creatorId") String creatorId) throws SQLException;

	public List<DeviceLogSearch> getMyUserSearchList(@Param("creatorId") String creatorId
			, @Param("sortColumn") String sortColumn
			, @Param("sortOrder") String sortOrder
			, @Param("startPos") int startPos
			, @Param("pageSize") int pageSize) throws SQLException;
	
	public int getCountSharedDeviceLogSearchList(@Param("creatorId") String creatorId) throws SQLException;
	
	public List<DeviceLogSearch> getSharedDeviceLogSearchList(@Param("creatorId") String creatorId
			, @Param("sortColumn") String sortColumn
			, @Param("sortOrder") String sortOrder
			, @Param("startPos") int startPos
			, @Param("pageSize") int pageSize) throws SQLException;

	

	

}
