/*
 * Declares the device log service: code lookups, a single service history read, export lists and
 * counts, most of the latter taking a raw Map of conditions. Paged listing is inherited from
 * DBListExecuter, which DeviceLogManagerImpl provides as getPagedList, dispatching on a section
 * name.
 */
package com.samsung.magicinfo.framework.device.log.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.log.entity.RemoteJobLogEntity;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.entity.ServiceHistoryEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DeviceLogManager extends DBListExecuter{	
	/**
	 * tid is taken as a String here, whereas the mapper's getActList binds a Long.
	 */
	public List<ServiceHistoryEntity> getActList( String tid ) throws SQLException;
	
	public List<Map<String, String>> getEventCodeList() throws SQLException;
	
	public List<Map<String, String>> getSvcNameList() throws SQLException;
	
	public List<Map<String, String>> getJobType() throws SQLException;
	
	public ServiceHistoryEntity getServiceHistroyByTid( Long tid ) throws SQLException;
	
	/**
	 * The export methods declare ConfigException as well as SQLException, while the count methods
	 * declare only SQLException.
	 */
	public List<ServerLogEntity> getServerLogListToExport( Map map ) throws SQLException, ConfigException ;
	
	public List<RemoteJobLogEntity> getRemoteJobLogListToExport( Map map ) throws SQLException, ConfigException;
	
	public List<ServiceHistoryEntity> getServiceHisotryListToExport( Map map ) throws SQLException, ConfigException;
	
	public int getCntRemoteJobLogList( Map map ) throws SQLException;
	
	public int getCntServerLogList( Map map ) throws SQLException;
	
	public int getCntServiceHistoryList( Map map ) throws SQLException;
}
