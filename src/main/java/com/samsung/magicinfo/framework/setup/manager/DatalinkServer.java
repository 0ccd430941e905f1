/*
 * Declares operations on datalink servers and their tables: registering, updating and deleting
 * servers, and assigning tables to organizations. It also covers querying table info strings by
 * server, service and table identifiers, paged and full listing, and building the text that
 * describes every server for devices. It extends DBListExecuter, so paged listing goes through
 * getPagedList with a section name.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerTableEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DatalinkServer extends DBListExecuter
{
	
	public List<String> getDatalinkTableInfo(String datalinkName, String datalinkServiceName, String datalinkDynaName, String datalinkTableName)  throws SQLException;
	public List<String> getDatalinkTableToOrgInfo(String orgId, String datalinkName, String datalinkServiceName, String datalinkDynaName, String datalinkTableName)  throws SQLException;
	public Integer addDatalinkTableInfo(DatalinkServerTableEntity dlktEntity) throws SQLException;
	public Integer addDatalinkTableToOrg(int orgId, DatalinkServerTableEntity dlktEntity) throws SQLException;
	public int addDatalinkServer(DatalinkServerEntity dlsEntity) throws SQLException, ConfigException;
	public int updateDatalinkServer(DatalinkServerEntity dlsEntity) throws SQLException;
	public int deleteDatalinkServer(DatalinkServerEntity dlsEntity) throws SQLException;
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition,String section) throws Exception;
	public List<DatalinkServerEntity> getDatalinkServerList() throws Exception;

	/**
	 * The implementation returns servers as ";"-separated fields with records joined by "@", or
	 * null when the list cannot be read.
	 */
	public String getDatalinkServerMOString();
	public DatalinkServerEntity getDatalinkServerInfo(String serverName)  throws SQLException;
	/**
	 * Declared without public, but interface methods are public regardless.
	 */
	List<DatalinkServerTableEntity> getAllDatalinkServerTableInfo(String serverName) throws Exception;
	public List<DatalinkServerTableEntity> getSelectedDatalinkServerTableByOrgIdAndServer(long orgId, String serverName)  throws SQLException;
}
