/*
 * Supplies edge-server data through an EdgeServerDao, either via one shared, lazily built instance
 * whose DAO uses its default constructor, or via a fresh instance per call whose DAO is bound to a
 * caller's SqlSession.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.edge.db.EdgeServerDao;

import java.sql.SQLException;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class EdgeServerInfoImpl implements EdgeServerInfo{

	
	/**
	 * @return the instance
	 */
	public static EdgeServerInfoImpl getInstance() {
		// The field is checked once without the lock and again inside it, so concurrent first
		// callers still build only one shared instance.
		if(instance == null){
			synchronized(EdgeServerInfoImpl.class){
				if(instance == null){
					instance = new EdgeServerInfoImpl();
				}
			}
		}
		return instance;
	}
	
	/**
	 * @return a new instance bound to the given session
	 */
	public static EdgeServerInfoImpl getInstance( SqlSession session) {
		
		// The result is not cached: each call builds a new object, so all work done through it
		// stays on the given session.
		return new EdgeServerInfoImpl(session);
	}

	private EdgeServerDao dao = null;
	private static EdgeServerInfoImpl instance;
	
	private EdgeServerInfoImpl(){
		this.dao = new EdgeServerDao();
	}
	private EdgeServerInfoImpl(SqlSession session){
		this.dao = new EdgeServerDao(session);
	}
	Logger	logger		 = LoggingManagerV2.getLogger(EdgeServerInfoImpl.class);
	
	@Override
	public PagedListInfo getPagedList(int iStartNum, int iSkipOnPage,Map srchMap, String sortStr) throws Exception {
		return null;
	}

	@Override
	public Integer getEdgeServerListCnt() throws SQLException {
		
		Integer resultCnt = this.dao.getEdgeServerListCnt();
		
		return resultCnt;
	}	

}
