/*
 * Declares the log operations: deleting content and playlist log entries by id, listing content,
 * playlist and system logs from a filter map, counting content, paging by a section name, and
 * fetching one entry by id and menu or one playlist log by id. It extends PlaylistLogInterface,
 * which adds further playlist log methods.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistLogInterface;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface LogInfo extends PlaylistLogInterface{
	
	public int deleteContentLog(Long log_id) throws SQLException, ConfigException;
	/**
	 * The filter maps in these methods are raw types, so their key and value types are not checked
	 * at compile time.
	 */
	public List<ContentLog> getContentLogList(Map map)  throws SQLException;
	public List<SystemLogEntity> getSystemLogList(Map map) throws SQLException;	
	public int deletePlaylistLog(Long log_id) throws SQLException, ConfigException;
	public List<PlaylistLog> getPlaylistLogList(Map map) throws SQLException;
	public int getContentCount(Map map) throws SQLException;
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception;
	public SystemLogEntity getLogByIDandMenu(Long logID, String menu) throws SQLException;
	public PlaylistLog getPlaylistLogByLogID(Long logID)  throws SQLException;	
}
