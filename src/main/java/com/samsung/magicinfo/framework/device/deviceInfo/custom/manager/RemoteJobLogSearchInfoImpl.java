/*
 * Wraps a RemoteJobLogSearchDao so callers can save, read, update, delete and list stored
 * remote-job-log searches. Each call is passed straight through to the DAO, and its result is
 * returned unchanged. getPagedList is the one method with its own logic: it picks one of three
 * list queries by name and pairs the rows with a total count in a PagedListInfo. The DAO is the
 * only state and is created in the private constructor, so instances come from getInstance.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.dao.RemoteJobLogSearchDao;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.RemoteJobLogSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class RemoteJobLogSearchInfoImpl implements RemoteJobLogSearchInfo {
	/**
	 * Set once in the constructor and never reassigned; every method below delegates to it.
	 */
	private RemoteJobLogSearchDao dao = null;
	
	private RemoteJobLogSearchInfoImpl(){
		this.dao = new RemoteJobLogSearchDao();
	}

	/**
	 * Builds a fresh instance, with its own new DAO, on each call rather than reusing one.
	 */
	public static RemoteJobLogSearchInfoImpl getInstance() {
		return new RemoteJobLogSearchInfoImpl();
	}
	
	/** Remote Job Log 조회 저장 */
	public long addRemoteJobLogSearch( RemoteJobLogSearch p ) throws SQLException {
		return dao.addRemoteJobLogSearch(p);
	}
	
	/** Remote Job Log 조회결과 단건 조회 */
	public RemoteJobLogSearch getRemoteJobLogSearchBySearchId( Long searchId ) throws SQLException {
		return dao.getRemoteJobLogSearchBySearchId(searchId);
	}
	
	/** Remote Job Log 조회 결과 수정 */
	public long setRemoteJobLogSearch( Long searchId, boolean isShared, boolean isSaved ) throws SQLException {
		return dao.setRemoteJobLogSearch(searchId, isShared, isSaved);
	}
	
	/** Remote Job Log 조회 결과 삭제 */
	public int deleteRemoteJobLogSearch( Long searchId ) throws SQLException {
		return dao.deleteRemoteJobLogSearch(searchId);
	}
	
	/** 존재 여부 조회 */
	public int getExistSearchBySearchId( long searchId ) throws SQLException {
		return dao.getExistSearchBySearchId(searchId);
	}
	
	/** 최근 검색 개수 얻기 */
	public int getCountRecentRemoteJobLogSearchList( Map condition ) throws SQLException {
		return dao.getCountRecentRemoteJobLogSearchList(condition);
	}
	
	/** 최근 검색 목록 */
	public List<RemoteJobLogSearch> getRecentRemoteJobLogSearchList( Map condition ) {
		return dao.getRecentRemoteJobLogSearchList(condition);
	}
	
	/** My 검색 개수 */
	public int getCountMyUserSearchList( Map condition ) throws SQLException {
		return dao.getCountMyUserSearchList(condition);
	}
	
	/** My 검색 목록 */
	public List<RemoteJobLogSearch> getMyUserSearchList( Map parameters, int startPos, int pageSize ) {
		return dao.getMyUserSearchList(parameters, startPos, pageSize);
	}
	
	/** 공유 검색 개수 얻기 */
	public int getCountSharedRemoteJobLogSearchList( Map condition ) throws SQLException {
		return dao.getCountSharedRemoteJobLogSearchList(condition);
	}
	
	/** 공유 검색 목록 */
	public List<RemoteJobLogSearch> getSharedRemoteJobLogSearchList( Map condition, int startPos, int pageSize ) {
		return dao.getSharedRemoteJobLogSearchList(condition, startPos, pageSize);
	}
	
	/** 전체/최근/My/공유 검색 목록 */
	public PagedListInfo getPagedList( int startPos, int pageSize, Map parameters, String listName ) throws Exception {
		// If listName matches none of the three names below, these defaults are returned: a null
		// list with a total of 0.
		int totCount = 0;
		List resList = null;
		
		// equals is called on listName itself, so a null listName throws NullPointerException
		// before any query runs.
		if (listName.equals("getRecentList")) {
			// The recent list reports a fixed total of 10 and ignores startPos and pageSize; its
			// rows come from the condition map alone.
			totCount = 10;
			resList = getRecentRemoteJobLogSearchList(parameters);
		} else if (listName.equals("getMyList")) {
			// For the My and shared lists the total is counted first, then one page is fetched
			// with startPos and pageSize, both using the same parameters map. For example, with 35
			// matching searches, startPos 20 and pageSize 10, the total stays 35 whatever the page
			// holds.
			totCount = getCountMyUserSearchList(parameters);
			resList = getMyUserSearchList(parameters, startPos, pageSize);
		} else if (listName.equals("getSharedList")) {
			totCount = getCountSharedRemoteJobLogSearchList(parameters);
			resList = getSharedRemoteJobLogSearchList(parameters, startPos, pageSize);
		}
		
		// PagedListInfo receives whatever the chosen branch produced, including the null list for
		// an unknown name.
		PagedListInfo pagedListInfo = new PagedListInfo(resList, totCount);
		return pagedListInfo;
	} // getPagedList
}
