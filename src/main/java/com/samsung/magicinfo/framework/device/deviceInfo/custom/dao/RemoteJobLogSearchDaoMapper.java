/*
 * Declares the MyBatis statements behind RemoteJobLogSearchDao, and each @Param name is the key
 * the mapped SQL reads. MyBatis turns an affected-row count above zero into true for the boolean
 * methods. List statements receive sort values the DAO has already filtered, an offset and a page
 * size.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.RemoteJobLogSearch;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RemoteJobLogSearchDaoMapper {

	public boolean addRemoteJobLogSearch(@Param("searchId") long searchId
			, @Param("search") RemoteJobLogSearch search
			) throws SQLException;
	
	/**
	 * Takes a primitive long although the DAO passes a Long, so the argument is unboxed at the
	 * call.
	 */
	public RemoteJobLogSearch getRemoteJobLogSearchBySearchId(@Param("searchId") long searchId) throws SQLException;

	/**
	 * Updates the share and save flags together, and true means at least one row changed.
	 */
	public boolean setRemoteJobLogSearch(@Param("searchId") Long searchId, @Param("isShare") boolean isShare, @Param("isSave") boolean isSave) throws SQLException;

	public int deleteRemoteJobLogSearch(@Param("searchId") Long searchId) throws SQLException;

	public int getExistSearchBySearchId(@Param("searchId") long searchId) throws SQLException;

	public int getCountRecentRemoteJobLogSearchList(@Param("creatorId") String creatorId) throws SQLException;

	public List<RemoteJobLogSearch> getRecentRemoteJobLogSearchList(@Param("creatorId") String creatorId
			, @Param("sortColumn") String sortColumn
			, @Param("sortOrder") String sortOrder
			, @Param("startPos") int startPos
			, @Param("pageSize") int pageSize) throws SQLException;

	public int getCountMyUserSearchList(@Param("creatorId") String creatorId) throws SQLException;

	public List<RemoteJobLogSearch> getMyUserSearchList(@Param("creatorId") String creatorId
			, @Param("sortColumn") String sortColumn
			, @Param("sortOrder") String sortOrder
			, @Param("startPos") int startPos
			, @Param("pageSize") int pageSize) throws SQLException;
	
	public int getCountSharedRemoteJobLogSearchList(@Param("creatorId") String creatorId) throws SQLException;

	/**
	 * Unlike the other list statements, this one has no creatorId parameter, so the mapped SQL
	 * cannot filter by creator through an argument.
	 */
	public List<RemoteJobLogSearch> getSharedRemoteJobLogSearchList(
			@Param("sortColumn") String sortColumn
			, @Param("sortOrder") String sortOrder
			, @Param("startPos") int startPos
			, @Param("pageSize") int pageSize) throws SQLException;

	

}
