/*
 * Declares the MyBatis mapper behind ContentSearchDao for inserting, reading, flagging, deleting,
 * counting and paging saved content searches. Each @Param string is the name the mapped statement
 * uses for that argument. The DAO supplies searchId from a sequence and organizationId from the
 * creator's root group, and it filters sort values and converts offsets before any list call.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.magicinfo.framework.content.entity.ContentSearch;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ContentSearchDaoMapper {
	/**
	 * Returns the affected row count; ContentSearchDao treats any value above zero as success and
	 * otherwise returns -1.
	 */
	public int addContentSearch(@Param("contentSearch") ContentSearch contentSearch, @Param("searchId") long searchId,
			@Param("organizationId") long organizationId) throws SQLException;

	public ContentSearch getContentSearchBySearchId(@Param("searchId") Long searchId) throws SQLException;

	/**
	 * The boolean result is all the DAO checks to choose between returning searchId and -1.
	 */
	public boolean setContentSearch(@Param("searchId") Long searchId, @Param("isShare") String isShare,
			@Param("isSave") String isSave) throws SQLException;

	public int deleteContentSearch(@Param("searchId") Long searchId) throws SQLException;

	public int getCountRecentContentSearchList(@Param("organization_id") long organization_id,
			@Param("creator_id") String creator_id, @Param("create_date") String create_date) throws SQLException;

	/**
	 * startPos arrives zero-based, and sortColumn and sortOrder arrive limited by the DAO to
	 * letters, digits, underscores and dots, and to ASC or DESC.
	 */
	@SuppressWarnings("rawtypes")
	public List getRecentContentSearchList(@Param("organization_id") long organization_id,
			@Param("creator_id") String creator_id, @Param("create_date") String create_date,
			@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("sortColumn") String sortColumn,
			@Param("sortOrder") String sortOrder) throws SQLException;

	public int getCountMyContentSearchList(@Param("organization_id") long organization_id,
			@Param("creator_id") String creator_id, @Param("create_date") String create_date) throws SQLException;

	@SuppressWarnings("rawtypes")
	public List getMyContentSearchList(@Param("organization_id") long organization_id,
			@Param("creator_id") String creator_id, @Param("create_date") String create_date,
			@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("sortColumn") String sortColumn,
			@Param("sortOrder") String sortOrder) throws SQLException;

	/**
	 * Takes no creator_id, unlike the recent and my counts, so it filters by organization and date
	 * only.
	 */
	public int getCountSharedContentSearchList(@Param("organization_id") long organization_id,
			@Param("create_date") String create_date) throws SQLException;

	@SuppressWarnings("rawtypes")
	public List getSharedContentSearchList(@Param("organization_id") long organization_id,
			@Param("create_date") String create_date, @Param("startPos") int startPos, @Param("pageSize") int pageSize,
			@Param("sortColumn") String sortColumn, @Param("sortOrder") String sortOrder) throws SQLException;
}
