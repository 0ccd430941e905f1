/*
 * Declares the persistence contract for playlist log entries: deleting logs by a count, listing
 * them from a map of criteria, and paged listing.
 */
package com.samsung.magicinfo.framework.playlist.manager.common;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface PlaylistLogInterface extends DBListExecuter {
	public int deletePlaylistLog(Long nCount) throws SQLException, ConfigException ;
	public List<PlaylistLog> getPlaylistLogList(Map mapInfo) throws SQLException;
	@Override
	public PagedListInfo getPagedList(int curPage, int numPerPage, Map param, String orderCol) throws Exception;
}
