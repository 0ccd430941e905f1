/*
 * Delegates storage and retrieval of saved service-history searches to a ServiceHistorySearchDao,
 * with one wrapper method per DAO operation that forwards its arguments and returns the DAO's
 * result. getPagedList ties the listing methods together. It selects the recent, My or shared list
 * by name, takes a counted total where one is queried, and returns both in a PagedListInfo. The
 * DAO is the only field, so no state is kept between calls apart from that reference.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.dao.ServiceHistorySearchDao;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.ServiceHistorySearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class ServiceHistorySearchInfoImpl implements ServiceHistorySearchInfo {
	/**
	 * Assigned in the private constructor; all wrapper methods depend on it being set.
	 */
	private ServiceHistorySearchDao dao = null;
	
	private ServiceHistorySearchInfoImpl(){
		this.dao = new ServiceHistorySearchDao();
	}

	/**
	 * Not a cached singleton: every call constructs a new instance and a new DAO.
	 */
	public static ServiceHistorySearchInfoImpl getInstance() {
		return new ServiceHistorySearchInfoImpl();
	}
	
	/** Server Service History 조회 저장 */
	public long addServiceHistorySearch( ServiceHistorySearch p ) throws SQLException {
		return dao.addServiceHistorySearch(p);
	}
	
	/** Server Service History 조회결과 단건 조회 */
	public ServiceHistorySearch getServiceHistorySearchBySearchId( Long searchId ) throws SQLException {
		return dao.getServiceHistorySearchBySearchId(searchId);
	}
	
	/** Server Service History 조회 결과 수정 */
	public long setServiceHistorySearch( Long searchId, boolean isShared, boolean isSaved ) throws SQLException {
		return dao.setServiceHistorySearch(searchId, isShared, isSaved);
	}
	
	/** Server Service History 조회 결과 삭제 */
	public int deleteServiceHistorySearch( Long searchId ) throws SQLException {
		return dao.deleteServiceHistorySearch(searchId);
	}
	
	/** 존재 여부 조회 */
	public int getExistSearchBySearchId( long searchId ) throws SQLException {
		return dao.getExistSearchBySearchId(searchId);
	}
	
	/** 최근 검색 개수 얻기 */
	public int getCountRecentServiceHistorySearchList( Map condition ) throws SQLException {
		return dao.getCountRecentServiceHistorySearchList(condition);
	}
	
	/** 최근 검색 목록 */
	public List<ServiceHistorySearch> getRecentServiceHistorySearchList( Map condition ) {
		return dao.getRecentServiceHistorySearchList(condition);
	}
	
	/** My 검색 개수 */
	public int getCountMyUserSearchList( Map condition ) throws SQLException {
		return dao.getCountMyUserSearchList(condition);
	}
	
	/** My 검색 목록 */
	public List<ServiceHistorySearch> getMyUserSearchList( Map parameters, int startPos, int pageSize ) {
		return dao.getMyUserSearchList(parameters, startPos, pageSize);
	}
	
	/** 공유 검색 개수 얻기 */
	public int getCountSharedServiceHistorySearchList( Map condition ) throws SQLException {
		return dao.getCountSharedServiceHistorySearchList(condition);
	}
	
	/** 공유 검색 목록 */
	public List<ServiceHistorySearch> getSharedServiceHistorySearchList( Map condition, int startPos, int pageSize ) {
		return dao.getSharedServiceHistorySearchList(condition, startPos, pageSize);
	}
	
	/** 전체/최근/My/공유 검색 목록 */
	public PagedListInfo getPagedList( int startPos, int pageSize, Map parameters, String listName ) throws Exception {
		// Starting values; they survive only when listName matches no branch, giving a null list
		// and a total of 0.
		int totCount = 0;
		List resList = null;
		
		// Only the exact strings getRecentList, getMyList and getSharedList select a query; a null
		// listName throws NullPointerException here.
		if (listName.equals("getRecentList")) {
			// The total for recent searches is hard-coded to 10, and startPos and pageSize are not
			// used in this branch.
			totCount = 10;
			resList = getRecentServiceHistorySearchList(parameters);
		} else if (listName.equals("getMyList")) {
			// The count query runs before the page query. For example, with 35 matching searches,
			// startPos 30 and pageSize 10, the total is still 35 however many rows the page holds.
			totCount = getCountMyUserSearchList(parameters);
			resList = getMyUserSearchList(parameters, startPos, pageSize);
		} else if (listName.equals("getSharedList")) {
			totCount = getCountSharedServiceHistorySearchList(parameters);
			resList = getSharedServiceHistorySearchList(parameters, startPos, pageSize);
		}
		
		// The result pairs the branch's list with its total; no paging values are passed into it
		// here.
		PagedListInfo pagedListInfo = new PagedListInfo(resList, totCount);
		
		return pagedListInfo;
	} // getPagedList
}
