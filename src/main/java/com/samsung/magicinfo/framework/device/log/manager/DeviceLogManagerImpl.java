/*
 * Implements DeviceLogManager by forwarding each call to a DeviceLogDao built on the given
 * SqlSession. getPagedList is the one method with logic: it picks the DAO paged query by section
 * name and, for remote job logs, first loads a saved search into the condition map. Each
 * getInstance call builds a new instance, so nothing is shared between callers.
 */
package com.samsung.magicinfo.framework.device.log.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.dao.RemoteJobLogSearchDao;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.RemoteJobLogSearch;
import com.samsung.magicinfo.framework.device.log.dao.DeviceLogDao;
import com.samsung.magicinfo.framework.device.log.entity.RemoteJobLogEntity;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.entity.ServiceHistoryEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DeviceLogManagerImpl implements DeviceLogManager{

	Logger logger = LoggingManagerV2.getLogger(DeviceLogManagerImpl.class);
	
	private DeviceLogDao dao = null;
	private RemoteJobLogSearchDao remoteJobLogDao = null;
	
	/**
	 * Private, so instances come only from getInstance; both DAOs are built on the same
	 * sqlSession, and on a new object both fields are still null, so both are created here.
	 */
	private DeviceLogManagerImpl(SqlSession sqlSession){
		if ( dao == null ){
			dao = new DeviceLogDao(sqlSession);
		}
		
		if ( remoteJobLogDao == null ){
			remoteJobLogDao = new RemoteJobLogSearchDao(sqlSession);
		}
	}
	
	public static DeviceLogManager getInstance(SqlSession sqlSession){
		return new DeviceLogManagerImpl(sqlSession);
	}
	
	/**
	 * The no-argument form builds both DAOs with a null SqlSession.
	 */
	public static DeviceLogManager getInstance(){
		return new DeviceLogManagerImpl(null);
	}
	
	public List<ServiceHistoryEntity> getActList( String tid ) throws SQLException{
		return dao.getActList( tid );
	}
	
	/**
	 * startPos is lowered by one before every DAO call, so startPos 1 with pageSize 20 passes 0
	 * and 20. section is matched with case-sensitive equals against five names; any other name
	 * matches no branch and null is returned, and a null section throws NullPointerException.
	 */
	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition,
			String section) throws SQLException, ConfigException {
		PagedListInfo pagedListInfo = null;
				
		if (section.equals("getDeviceLogSelectList")) {
			pagedListInfo = dao.getDeviceLogSelectList(startPos - 1, pageSize, condition);
		} else if (section.equals("getRemoteJobLogList")) {
            // The value is cast to String, so a non-String value throws ClassCastException. A
            // missing key or -1 skips the lookup; any other value must parse as a long, or
            // Long.valueOf throws NumberFormatException.
            String searchId = (String)condition.get("search_id");
            if (searchId != null && !"-1".equals(searchId)) {
                RemoteJobLogSearch search = remoteJobLogDao.getRemoteJobLogSearchBySearchId(Long.valueOf(searchId));
                
                // This writes into the caller's condition map, so the caller sees the added search
                // entry, and the same map is what the DAO receives next.
                condition.put("search", search);                
            }
            
			pagedListInfo = dao.getRemoteJobLogList(startPos - 1, pageSize, condition);
		} else if (section.equals("getServerLogList")){
			pagedListInfo = dao.getServerLogList(startPos - 1, pageSize, condition);
		} else if (section.equals("getServiceHistoryList")){
			pagedListInfo = dao.getServiceHistoryList(startPos - 1, pageSize, condition);
		} else if (section.equals("getAllDeviceLogList")) {
			pagedListInfo = dao.getAllDeviceLogList(startPos -1, pageSize, condition);
		}
		
		return pagedListInfo;
	}

	/**
	 * This and the remaining methods pass straight through to the DAO with no added checks or
	 * conversion.
	 */
	public List<Map<String, String>> getEventCodeList() throws SQLException {
		return dao.getEventCodeList();
	}
	
	public List<Map<String, String>> getSvcNameList() throws SQLException {
		return dao.getSvcNameList();
	}
	
	public List<Map<String, String>> getJobType() throws SQLException {
		return dao.getJobType();
	}


	@Override
	public ServiceHistoryEntity getServiceHistroyByTid(Long tid)
			throws SQLException {
		return dao.getServiceHistroyByTid(tid);
	}

	public List<ServerLogEntity> getServerLogListToExport( Map map ) throws SQLException, ConfigException {
		return dao.getServerLogListToExport( map );
	}
	
	public List<RemoteJobLogEntity> getRemoteJobLogListToExport( Map map ) throws SQLException, ConfigException {
		return dao.getRemoteJobLogListToExport( map );
	}
	
	public List<ServiceHistoryEntity> getServiceHisotryListToExport( Map map ) throws SQLException, ConfigException {
		return dao.getServiceHisotryListToExport( map );
	}
	
	public int getCntRemoteJobLogList( Map map ) throws SQLException{
		return dao.getCntRemoteJobLogList( map );
	}
	
	public int getCntServerLogList( Map map ) throws SQLException{
		return dao.getCntServerLogList( map );
	}
	
	public int getCntServiceHistoryList( Map map ) throws SQLException{
		return dao.getCntServiceHistoryList( map );
	}
}
