/*
 * MyBatis mapper behind LogDao. The Map-based queries read the keys LogDao writes, such as
 * organization_id, sortColumn, sortOrder, startPos and pageSize, so renaming a key needs matching
 * changes in the mapped statements. Only getLogByIDandTable and getPlaylistLogByLogID name their
 * parameters with @Param, and getLogByIDandTable receives the menu string as tableName.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface LogDaoMapper {
	public int addContentLog(ContentLog contentLog) throws SQLException;
	public int deleteContentLog(Long log_id) throws SQLException;
	public List<ContentLog> getContentLogList(Map map) throws SQLException;
	public List<ContentLog> getContentLogListPage(Map map) throws SQLException;
	public List<SystemLogEntity> getSystemLogListPage(Map map) throws SQLException;
	public List<SystemLogEntity> getSystemLogList(Map map) throws SQLException;
	public int getContentLogListCnt(Map map) throws SQLException;
	public int getSystemLogListCnt(Map map) throws SQLException;
	
	public int deletePlaylistLog(Long log_id) throws SQLException;
	public List<PlaylistLog> getPlaylistLogList(Map map) throws SQLException;
	public List<PlaylistLog> getPlaylistLogListPage(Map map) throws SQLException;
	public int getPlaylistLogListCnt(Map map) throws SQLException;
	public int getContentCount(Map map) throws SQLException;
	
	public SystemLogEntity getLogByIDandTable(@Param("logID") Long logID,@Param("tableName") String table) throws SQLException;
	
	public PlaylistLog getPlaylistLogByLogID(@Param("logID") Long logID) throws SQLException;
	
	/**
	 * Returns a boxed Integer, unlike the other delete methods, which return int.
	 */
	public Integer deleteLogByUserId(String user_id) throws SQLException;
}
