/*
 * Implements the saved schedule search contract by forwarding every call to a single SchSearchDao,
 * built either alone or on a caller's SqlSession. getPagedList is the only method with logic of
 * its own: it maps a section name to one of three count and page pairs and wraps the results in a
 * PagedListInfo.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.scheduler.dao.SchSearchDao;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * [SchSearchInfoImpl]
 * 
 * Scheduler Search Info Interface Implemented Class
 * it supports functions about scheduler search information.
 * 
 */
public class SchSearchInfoImpl implements SchSearchInfo {
    /**
     * Set once by a constructor and never replaced, so each instance uses one DAO for its whole
     * life.
     */
    private SchSearchDao dao = null;

    private SchSearchInfoImpl() {
    	dao = new SchSearchDao();
    }

    /**
     * Used when the caller already holds a SqlSession, so the DAO is built on that session.
     */
    private SchSearchInfoImpl(SqlSession session) {
    	dao = new SchSearchDao(session);
    }
    
    /**
     * Not a singleton: each call builds a new instance with a fresh DAO.
     */
    public static SchSearchInfoImpl getInstance() {
		return new SchSearchInfoImpl();
	}

	public static SchSearchInfoImpl getInstance(SqlSession session) {
		return new SchSearchInfoImpl(session);
	}

    /**
     * method addSchSearch return long
     * @param schSearch ScheduleSearch  
     * @return long
     * - insert saved schedule search      
     * @throws SQLException
     */    
    public long addSchSearch(ScheduleSearch schSearch) throws SQLException {
    	return dao.addSchSearch(schSearch);
    }
    
    public int deleteSchSearch(Long searchId) throws SQLException {
    	return dao.deleteSchSearch(searchId);
    }

    public ScheduleSearch getSchSearchBySearchId(Long searchId) throws SQLException {
    	return dao.getSchSearchBySearchId(searchId);
    }
    
    /**
     * method setSchSearch return long
     * @param searchId Long, isShare String, isSave String
     * @return long
     * - update saved schedule search      
     * @throws SQLException
     */    
    
    public long setSchSearch(Long searchId, String isShare, String isSave) throws SQLException {
    	return dao.setSchSearch(searchId, isShare, isSave);
    }

	public int getCountRecentSchSearchList(Map condition) throws SQLException {
		return dao.getCountRecentSchSearchList(condition);
	}
	
	public List getRecentSchSearchList(Map condition, int startPos, int pageSize) {
		return dao.getRecentSchSearchList(condition, startPos, pageSize);
	}
	
	public int getCountMySchSearchList(Map condition) throws SQLException {
		return dao.getCountMySchSearchList(condition);
	}
	
	public List getMySchSearchList(Map condition, int startPos, int pageSize) {
		return dao.getMySchSearchList(condition, startPos, pageSize);
	}
	
	public int getCountSharedSchSearchList(Map condition) throws SQLException {
		return dao.getCountSharedSchSearchList(condition);
	}
	
	public List getSharedSchSearchList(Map condition, int startPos, int pageSize) {
		return dao.getSharedSchSearchList(condition, startPos, pageSize);
	}
	
	@SuppressWarnings({"unchecked" })
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
		// These starting values stay in place when section matches none of the three names, so an
		// unknown section yields PagedListInfo(null, 0) rather than an exception; a null section
		// throws NullPointerException at the first equals.
		List resList = null;
		int totCount = 0;

		// Each branch reads the total first and then the page at startPos of pageSize rows,
		// passing the same condition map to both so they describe the same filter.
		if (section.equals("getRecentList")) {
			totCount = getCountRecentSchSearchList(condition);
			resList = getRecentSchSearchList(condition, startPos, pageSize);
		} else if (section.equals("getMyList")) {
			totCount = getCountMySchSearchList(condition);
			resList = getMySchSearchList(condition, startPos, pageSize);
		} else if (section.equals("getSharedList")) {
			totCount = getCountSharedSchSearchList(condition);
			resList = getSharedSchSearchList(condition, startPos, pageSize);
		}
		
		return new PagedListInfo<ScheduleSearch>(resList, totCount);
	}
}
