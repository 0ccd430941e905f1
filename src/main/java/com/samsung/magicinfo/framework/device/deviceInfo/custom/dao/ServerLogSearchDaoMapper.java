/*
 * Declares the MyBatis statements behind ServerLogSearchDao, with each @Param name naming the
 * value the mapped SQL reads. MyBatis reports a row count above zero as true for boolean methods.
 * List statements take DAO-filtered sort values, an offset and a page size.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.ServerLogSearch;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ServerLogSearchDaoMapper {
	public boolean addServerLogSearch(@Param("searchId") long searchId
			, @Param("search") ServerLogSearch search
			) throws SQLException;
	
	/**
	 * Takes a primitive long while the DAO passes a Long, so the value is unboxed at the call.
	 */
	public ServerLogSearch getServerLogSearchBySearchId(@Param("searchId") long searchId) throws SQLException;

	/**
	 * Changes both flags in one statement, and true means at least one row changed.
	 */
	public boolean setServerLogSearch(@Param("searchId") Long searchId, @Param("isShare") boolean isShare, @Param("isSave") boolean isSave) throws SQLException;

	public int deleteServerLogSearch(@Param("searchId") Long searchId) throws SQLException;

	public int getExistSearchBySearchId(@Param("searchId") long searchId) throws SQLException;

	public int getCountRecentServerLogSearchList(@Param("creatorId") String creatorId) throws SQLException;

	public List<ServerLogSearch> getRecentServerLogSearchList(@Param("creatorId") String creatorId
			, @Param("sortColumn") String sortColumn
			, @Param("sortOrder") String sortOrder
			, @Param("startPos") int startPos
			, @Param("pageSize") int pageSize) throws SQLException;

	public int getCountMyUserSearchList(@Param("creatorId") String creatorId) throws SQLException;

	public List<ServerLogSearch> getMyUserSearchList(@Param("creatorId") String creatorId
			, @Param("sortColumn") String sortColumn
			, @Param("sortOrder") String sortOrder
			, @Param("startPos") int startPos
			, @Param("pageSize") int pageSize) throws SQLException;
	
	public int getCountSharedServerLogSearchList(@Param("creatorId") String creatorId) throws SQLException;
	
	/**
	 * Has no creatorId argument, unlike the count statement above it.
	 */
	public List<ServerLogSearch> getSharedServerLogSearchList(
			 @Param("sortColumn") String sortColumn
			, @Param("sortOrder") String sortOrder
			, @Param("startPos") int startPos
			, @Param("pageSize") int pageSize) throws SQLException;
	

}
