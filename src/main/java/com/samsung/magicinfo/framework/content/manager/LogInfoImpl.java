/*
 * Implements the log operations by passing each call straight to a LogDao that is created when the
 * instance is built. Its own logic is limited to two things: choosing which count and page queries
 * to run for a section name, and turning a menu name into a log table name.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.dao.LogDao;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class LogInfoImpl implements LogInfo{

    /**
     * Set once in the constructor, and every method goes through it.
     */
    private LogDao dao = null;
    
    Logger logger = LoggingManagerV2.getLogger(LogInfoImpl.class);

	private LogInfoImpl() {
        dao = new LogDao();
	}
	
	/**
	 * Builds a fresh instance, and with it a fresh LogDao, on each call. Because the constructor
	 * is private, outside code gets instances here.
	 */
	public static LogInfoImpl getInstance(){
		return new LogInfoImpl();
	}
	
	public int deleteContentLog(Long log_id) throws SQLException, ConfigException{		
		return dao.deleteContentLog(log_id);
	}
	
	public List<ContentLog> getContentLogList(Map map) throws SQLException{
		return dao.getContentLogList(map);
	}
	
	public List<SystemLogEntity> getSystemLogList(Map map) throws SQLException{
		return dao.getSystemLogList(map);
	}

	public int deletePlaylistLog(Long log_id) throws SQLException, ConfigException{		
		return dao.deletePlaylistLog(log_id);
	}
	
	public List<PlaylistLog> getPlaylistLogList(Map map) throws SQLException{
		return dao.getPlaylistLogList(map);
	}

	public int getContentCount(Map map) throws SQLException {
		return dao.getContentCount(map);
	}

    /**
     * Runs the total-count query and then the page query for the chosen section. For example,
     * section "getPlaylistLogList" with startPos 20 and pageSize 10 gets the total from
     * getPlaylistLogListCnt and that slice from getPlaylistLogListPage. The match is exact and
     * case-sensitive. Any other section gives a PagedListInfo with a null list and a count of 0,
     * and a null section throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception{

        int totCount = 0;
        List retList = null;
        if(section.equals("getContentLogList")){
        	totCount = dao.getContentLogListCnt(condition);
        	retList = dao.getContentLogListPage(condition, startPos, pageSize);
        }else if(section.equals("getPlaylistLogList")){
        	totCount = dao.getPlaylistLogListCnt(condition);
        	retList = dao.getPlaylistLogListPage(condition, startPos, pageSize);
        }else if(section.equals("getSystemLogList")){
        	totCount = dao.getSystemLogListCnt(condition);
        	retList = dao.getSystemLogListPage(condition, startPos, pageSize);
        }

        return new PagedListInfo(retList, totCount);
    }

	@Override
	public SystemLogEntity getLogByIDandMenu(Long logID, String menu)
			throws SQLException {
		// Matching is case-insensitive, so "playlist" selects MI_CMS_LOG_PLAYLIST. Any other menu
		// leaves tableName empty and still passes it on, and a null menu throws
		// NullPointerException.
		String tableName="";
		if(menu.equalsIgnoreCase("Schedule"))
		{
			tableName="MI_CDS_LOG_PROGRAM";
		}else if(menu.equalsIgnoreCase("Playlist"))  
		{
			tableName="MI_CMS_LOG_PLAYLIST";
		}else if(menu.equalsIgnoreCase("Content")) 
		{
			tableName="MI_CMS_LOG_CONTENT";
		}else if(menu.equalsIgnoreCase("Device")) 
		{
			tableName="MI_DMS_LOG_SERVER_DEVICE";
		}			
		return dao.getLogByIDandMenu(logID, tableName);
	}
	
	@Override
	public PlaylistLog getPlaylistLogByLogID(Long logID)  throws SQLException {
		return dao.getPlaylistLogByLogID(logID);
	}
}
