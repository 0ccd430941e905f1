/*
 * Exposes server-log search records through a ServerLogSearchDao: adding, fetching by id, updating
 * with the isShared and isSaved flags, deleting, checking existence and listing. Every method
 * except getPagedList forwards its arguments to the DAO method of the same name and returns that
 * value. Any SQLException the DAO throws passes straight through. getPagedList chooses the recent,
 * My or shared query by name and wraps the rows and total in a PagedListInfo.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.dao.ServerLogSearchDao;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.ServerLogSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class ServerLogSearchInfoImpl implements ServerLogSearchInfo {
	/**
	 * The only state; created in the private constructor and used by every call on this instance.
	 */
	private ServerLogSearchDao dao = null;
	
	private ServerLogSearchInfoImpl(){
		this.dao = new ServerLogSearchDao();
	}

	/**
	 * Each call returns a new object with a new DAO, so callers do not share one instance.
	 */
	public static ServerLogSearchInfoImpl getInstance() {
		return new ServerLogSearchInfoImpl();
	}

	/** Server Log 조회 저장 */
	public long addServerLogSearch( ServerLogSearch p ) throws SQLException {
		return dao.addServerLogSearch(p);
	}
	
	/** Server Log 조회결과 단건 조회 */
	public ServerLogSearch getServerLogSearchBySearchId( Long searchId ) throws SQLException {
		return dao.getServerLogSearchBySearchId(searchId);
	}
	
	/** Server Log 조회 결과 수정 */
	public long setServerLogSearch( Long searchId, boolean isShared, boolean isSaved ) throws SQLException {
		return dao.setServerLogSearch(searchId, isShared, isSaved);
	}
	
	/** Server Log 조회 결과 삭제 */
	public int deleteServerLogSearch( Long searchId ) throws SQLException {
		return dao.deleteServerLogSearch(searchId);
	}
	
	/** 존재 여부 조회 */
	public int getExistSearchBySearchId( long searchId ) throws SQLException {
		return dao.getExistSearchBySearchId(searchId);
	}
	
	/** 최근 검색 개수 얻기 */
	public int getCountRecentServerLogSearchList( Map condition ) throws SQLException {
		return dao.getCountRecentServerLogSearchList(condition);
	}
	
	/** 최근 검색 목록 */
	public List<ServerLogSearch> getRecentServerLogSearchList( Map condition ) {
		return dao.getRecentServerLogSearchList(condition);
	}
	
	/** My 검색 개수 */
	public int getCountMyUserSearchList( Map condition ) throws SQLException {
		return dao.getCountMyUserSearchList(condition);
	}
	
	/** My 검색 목록 */
	public List<ServerLogSearch> getMyUserSearchList( Map parameters, int startPos, int pageSize ) {
		return dao.getMyUserSearchList(parameters, startPos, pageSize);
	}
	
	/** 공유 검색 개수 얻기 */
	public int getCountSharedServerLogSearchList( Map condition ) throws SQLException {
		return dao.getCountSharedServerLogSearchList(condition);
	}
	
	/** 공유 검색 목록 */
	public List<ServerLogSearch> getSharedServerLogSearchList( Map condition, int startPos, int pageSize ) {
		return dao.getSharedServerLogSearchList(condition, startPos, pageSize);
	}
	
	/** 전체/최근/My/공유 검색 목록 */
	public PagedListInfo getPagedList( int startPos, int pageSize, Map parameters, String listName ) throws Exception {
		// Defaults returned untouched when listName is none of the three recognised names.
		int totCount = 0;
		List resList = null;
		
		// Names are matched exactly and case-sensitively; because equals is called on listName,
		// null throws NullPointerException.
		if (listName.equals("getRecentList")) {
			// Recent searches use a constant total of 10 instead of a counted one, and this query
			// gets no paging arguments.
			totCount = 10;
			resList = getRecentServerLogSearchList(parameters);
		} else if (listName.equals("getMyList")) {
			// Count and page come from two separate DAO calls on the same parameters map, so the
			// total describes all matching searches, not just the returned page.
			totCount = getCountMyUserSearchList(parameters);
			resList = getMyUserSearchList(parameters, startPos, pageSize);
		} else if (listName.equals("getSharedList")) {
			totCount = getCountSharedServerLogSearchList(parameters);
			resList = getSharedServerLogSearchList(parameters, startPos, pageSize);
		}
		
		// An unknown listName still yields a PagedListInfo, holding a null list and a total of 0.
		PagedListInfo pagedListInfo = new PagedListInfo(resList, totCount);
		return pagedListInfo;
	} // getPagedList
}
