/*
 * Reads and writes content, playlist and system log rows through LogDaoMapper. The list, page and
 * count methods prepare the caller's map in place before handing it to the mapper: a non-empty
 * userID is resolved to the user's root group id under organization_id, sortColumn and sortOrder
 * are upper-cased, and paged calls add startPos and pageSize. Most of these methods catch
 * exceptions, log them and return null or -1 instead of throwing. addContentLog builds a new
 * content log row from the content's active version and a fresh sequence id.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class LogDao extends SqlSessionBaseDao<LogDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(LogDao.class);

	/**
	 * Returns the new log id, or -1 when log is null, the content has no active version, the
	 * sequence yields zero or less, or the insert does not affect exactly one row. Name,
	 * thumbnail, creator and media type come from the content record, while user, event type, IP
	 * and description come from the given log.
	 */
	public Long addContentLog(ContentLog log) throws SQLException {
		if (log == null) return -1L;

		// get content
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		Content content = cInfo.getContentActiveVerInfo(log.getContent_id());
		if (content == null) return -1L;

		// get organization id by user id
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organization_id = uInfo.getRootGroupIdByUserId(log.getUser_id());

		// Add to the 'Content log' table
		long logId = SequenceDB.getNextValue("MI_CMS_LOG_CONTENT");
		// Checked before the row is built, so no row is written with an unusable id.
		if (logId <= 0L) return -1L;
		ContentLog tmp = new ContentLog();
		tmp.setLog_id(logId);
		tmp.setVersion_id(content.getVersion_id());
		tmp.setContent_name(content.getContent_name());
		tmp.setThumb_file_id(content.getThumb_file_id());
		tmp.setThumb_file_name(content.getThumb_file_name());
		tmp.setCreator_id(content.getCreator_id());
		tmp.setMedia_type(content.getMedia_type());
		tmp.setOrganization_id(organization_id);
		tmp.setContent_id(log.getContent_id());
		tmp.setUser_id(log.getUser_id());
		tmp.setEvent_type(log.getEvent_type());
		tmp.setIp_address(log.getIp_address());
		tmp.setEvent_desc(log.getEvent_desc());

		int inserted = getMapper().addContentLog(tmp);
		if (inserted == 1) {
			return logId;
		} else {
			return -1L;
		}
	}
	
	public int deleteContentLog(Long logId) throws SQLException {
	
		return getMapper().deleteContentLog(logId);
	}
	
	/**
	 * The caller's map is modified: for example sortOrder "desc" becomes "DESC", and
	 * organization_id is added when userID is set. A NullPointerException, such as one from a null
	 * map, is logged and null is returned; other exceptions propagate.
	 */
	public List<ContentLog> getContentLogList(Map map) throws SQLException {
		
		try {
			String userID = (String)map.get("userID");
			
			if(userID != null && userID.length() > 0) {
				UserInfo uInfo = UserInfoImpl.getInstance();
				long organization_id = uInfo.getRootGroupIdByUserId(userID);
				map.put("organization_id", organization_id);
			}
			
			String sortColumn= (String)map.get("sortColumn");
			if( sortColumn != null && sortColumn.length() > 0 ) {
				map.put("sortColumn", sortColumn.toUpperCase());
			}
			
			String sortOrder= (String)map.get("sortOrder");
			if( sortOrder != null && sortOrder.length() > 0 ) {
				map.put("sortOrder", sortOrder.toUpperCase());
			}
			return getMapper().getContentLogList(map);
		} catch ( NullPointerException e ) {
			logger.error(e);		
		}
	
		return null;
	}

	/**
	 * Same sort handling as getContentLogList, but with no organization filter added.
	 */
	public List<SystemLogEntity> getSystemLogList(Map map) throws SQLException {
		
		try {
			
			String sortColumn= (String)map.get("sortColumn");
			if( sortColumn != null && sortColumn.length() > 0 ) {
				map.put("sortColumn", sortColumn.toUpperCase());
			}
			
			String sortOrder= (String)map.get("sortOrder");
			if( sortOrder != null && sortOrder.length() > 0 ) {
				map.put("sortOrder", sortOrder.toUpperCase());
			}
			return getMapper().getSystemLogList(map);
		} catch ( NullPointerException e ) {
			logger.error(e);		
		}
	
		return null;
	}
	
	/**
	 * Besides the userID and sort preparation, the map also receives startPos and pageSize for the
	 * paged query.
	 */
	public List<ContentLog> getContentLogListPage(Map map, int startPos, int pageSize) throws SQLException {
		
		try {
			
			String userID = (String)map.get("userID");
			
			if(userID != null && userID.length() > 0) {
				UserInfo uInfo = UserInfoImpl.getInstance();
				long organization_id = uInfo.getRootGroupIdByUserId(userID);
				map.put("organization_id", organization_id);	
			}
			
			String sortColumn= (String)map.get("sortColumn");
			if( sortColumn != null && sortColumn.length() > 0 ) {
				map.put("sortColumn", sortColumn.toUpperCase());
			}
			
			String sortOrder= (String)map.get("sortOrder");
			if( sortOrder != null && sortOrder.length() > 0 ) {
				map.put("sortOrder", sortOrder.toUpperCase());
			}
			
			// The stored offset is one less than the argument: startPos 1 becomes 0, and 21 with
			// pageSize 20 becomes 20, the start of the second page.
			startPos--;
			map.put("startPos", startPos);	
			map.put("pageSize", pageSize);	
			
			return getMapper().getContentLogListPage(map);
		} catch ( NullPointerException e ) {
			logger.error(e);		
		}
		
		return null;
	}

	public List<SystemLogEntity> getSystemLogListPage(Map map, int startPos, int pageSize) throws SQLException {
		
		try {
			
			String sortColumn= (String)map.get("sortColumn");
			if( sortColumn != null && sortColumn.length() > 0 ) {
				map.put("sortColumn", sortColumn.toUpperCase());
			}
			
			String sortOrder= (String)map.get("sortOrder");
			if( sortOrder != null && sortOrder.length() > 0 ) {
				map.put("sortOrder", sortOrder.toUpperCase());
			}
			
			startPos--;
			map.put("startPos", startPos);	
			map.put("pageSize", pageSize);	
			
			String searchText = (String) map.get("searchText");
			if (searchText != null) {
				map.put("searchText", searchText);
			}
			
			String logFilter = (String) map.get("filterType");
			if (logFilter != null) {
				map.put("filterType", logFilter);
			}
			
			
			return getMapper().getSystemLogListPage(map);
		} catch ( NullPointerException e ) {
			logger.error(e);		
		}
		
		return null;
	}
	
	/**
	 * A NullPointerException from the organization lookup returns 0, while any other exception,
	 * SQLException included, is logged and turns into -1, so callers get -1 rather than a thrown
	 * error.
	 */
	public int getContentLogListCnt(Map map) throws SQLException {
		try {
			String userID = (String)map.get("userID");
			
			if(userID != null && userID.length() > 0) {
				UserInfo uInfo = UserInfoImpl.getInstance();
				try {
					long organization_id = uInfo.getRootGroupIdByUserId(userID);
					map.put("organization_id", organization_id);
				}catch( NullPointerException e ) {			
					logger.error(e);
					return 0;
				}
			}
			
			return getMapper().getContentLogListCnt(map);
		} catch (Exception e) {
			logger.error(e);
		}
	
		return -1;
	}
	
	/**
	 * Passes the map unchanged; any exception is logged and -1 is returned.
	 */
	public int getSystemLogListCnt(Map map) throws SQLException {
		try {
			
			return getMapper().getSystemLogListCnt(map);
		} catch (Exception e) {
			logger.error(e);
		}
	
		return -1;
	}

	
	public int deletePlaylistLog(Long logId) throws SQLException, ConfigException {

		return getMapper().deletePlaylistLog(logId);
	}
	
	/**
	 * Same userID and sort preparation as getContentLogList, applied to playlist logs.
	 */
	public List<PlaylistLog> getPlaylistLogList(Map map) throws SQLException {
		
		try {
			
			String userID = (String)map.get("userID");
			
			if(userID != null && userID.length() > 0) {
				UserInfo uInfo = UserInfoImpl.getInstance();
				long organization_id = uInfo.getRootGroupIdByUserId(userID);
				map.put("organization_id", organization_id);	
			}
			
			String sortColumn= (String)map.get("sortColumn");
			if( sortColumn != null && sortColumn.length() > 0 ) {
				map.put("sortColumn", sortColumn.toUpperCase());
			}
			
			String sortOrder= (String)map.get("sortOrder");
			if( sortOrder != null && sortOrder.length() > 0 ) {
				map.put("sortOrder", sortOrder.toUpperCase());
			}
			return getMapper().getPlaylistLogList(map);
		} catch ( NullPointerException e ) {
			logger.error(e);		
		}
	
		return null;
	}
	
	/**
	 * Playlist counterpart of getContentLogListPage, with the same one-less startPos conversion.
	 */
	public List<PlaylistLog> getPlaylistLogListPage(Map map, int startPos, int pageSize) throws SQLException {
		
		try {
			
			String userID = (String)map.get("userID");
			
			if(userID != null && userID.length() > 0) {
				UserInfo uInfo = UserInfoImpl.getInstance();
				long organization_id = uInfo.getRootGroupIdByUserId(userID);
				map.put("organization_id", organization_id);	
			}
					
			String sortColumn= (String)map.get("sortColumn");
			if( sortColumn != null && sortColumn.length() > 0 ) {
				map.put("sortColumn", sortColumn.toUpperCase());
			}
			
			String sortOrder= (String)map.get("sortOrder");
			if( sortOrder != null && sortOrder.length() > 0 ) {
				map.put("sortOrder", sortOrder.toUpperCase());
			}
			
			startPos--;
			map.put("startPos", startPos);	
			map.put("pageSize", pageSize);	
			
			return getMapper().getPlaylistLogListPage(map);
		} catch ( NullPointerException e ) {
			logger.error(e);		
		}
		
		return null;
	}
	
	/**
	 * Unlike getContentLogListCnt, a failing organization lookup gets no separate result: every
	 * exception is logged and gives -1.
	 */
	public int getPlaylistLogListCnt(Map map) throws SQLException {
		try {
			String userID = (String)map.get("userID");
			
			if(userID != null && userID.length() > 0) {
				UserInfo uInfo = UserInfoImpl.getInstance();
				long organization_id = uInfo.getRootGroupIdByUserId(userID);
				map.put("organization_id", organization_id);	
			}
			
			return getMapper().getPlaylistLogListCnt(map);

		} catch (Exception e) {
			logger.error( e );
		}
	
		return -1;
	}

	
	/**
	 * Only a NullPointerException is caught here, returning -1; SQLException and other errors
	 * reach the caller.
	 */
	public int getContentCount(Map map) throws SQLException {
		try {
			String userID = (String)map.get("userID");
			
			if(userID != null && userID.length() > 0) {
				UserInfo uInfo = UserInfoImpl.getInstance();
				long organization_id = uInfo.getRootGroupIdByUserId(userID);
				map.put("organization_id", organization_id);	
			}
			
			return getMapper().getContentCount(map);

		} catch ( NullPointerException e ) {
			logger.error(e);		
		}
	
		return -1;
	}
	
	/**
	 * The menu argument is bound in the mapper call as its tableName parameter.
	 */
	public SystemLogEntity getLogByIDandMenu(Long logID, String menu) throws SQLException {
		return getMapper().getLogByIDandTable(logID, menu);
	}
	
	public PlaylistLog getPlaylistLogByLogID(Long logID) throws SQLException{
		return getMapper().getPlaylistLogByLogID(logID);
	}
	
	public Integer deleteLogByUserId(String user_id) throws SQLException {
		return getMapper().deleteLogByUserId(user_id);
	}

}
