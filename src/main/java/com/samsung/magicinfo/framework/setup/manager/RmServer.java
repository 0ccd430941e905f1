/*
 * Declares RmServer data operations over RmServerEntity: listing, paged listing inherited from
 * DBListExecuter, lookup by model name, and add, update and delete.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface RmServer  extends DBListExecuter {
	/**
	 * This is redeclared from DBListExecuter with the same signature, keeping throws Exception.
	 */
	@Override
	public PagedListInfo getPagedList(int startBoardNum, int skipOnPage, Map searchMap, String orgName) throws Exception;
	public List<RmServerEntity> getRmServerList() throws Exception;
	/**
	 * This is the only method here that declares no checked exception.
	 */
	public String getRmServerMOString();
	
	public RmServerEntity getRmServerInfo(String modelName) throws SQLException;
	public int addRmServer(RmServerEntity m) throws SQLException, ConfigException;
	public int updateRmServer(RmServerEntity m) throws SQLException;
	public int deleteRmServer(RmServerEntity m) throws SQLException;
}
