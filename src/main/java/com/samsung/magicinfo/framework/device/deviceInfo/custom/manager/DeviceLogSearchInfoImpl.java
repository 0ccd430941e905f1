package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.dao.DeviceLogSearchDao;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceLogSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Service layer for saved device log searches. Every method except getPagedList hands straight to
 * one DeviceLogSearchDao, so SQL errors and results pass through unchanged.
 */
public class DeviceLogSearchInfoImpl implements DeviceLogSearchInfo {
	private DeviceLogSearchDao dao = null;
	
	/**
	 * The constructor is private, so instances come only from getInstance, and each one gets its
	 * own new DAO.
	 */
	private DeviceLogSearchInfoImpl(){
		this.dao = new DeviceLogSearchDao();
	}

	/**
	 * Each call builds a new instance with a fresh DAO rather than returning a shared singleton,
	 * so callers must not rely on state shared between calls.
	 */
	public static DeviceLogSearchInfoImpl getInstance() {
		return new DeviceLogSearchInfoImpl();
	}
	
	/**
	 *  Device Log 조회 저장.
	 *
	 * @param p (com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceLogSearch) 
	 * @return long (searchId)
	 * @throws SQLException 
	 */
	public long addDeviceLogSearch( DeviceLogSearch p) throws SQLException {
		return dao.addDeviceLogSearch(p);
	}
	
	/**
	 *  Device Log 조회결과 단건 조회.
	 *
	 * @param searchId (java.lang.Long) 
	 * @return DeviceLogSearch (com.samsung.magicinfo.framework.device.deviceInfo.custom.entity)
	 * @throws SQLException 
	 */
	public DeviceLogSearch getDeviceLogSearchBySearchId( Long searchId ) throws SQLException {
		return dao.getDeviceLogSearchBySearchId(searchId);
	}
	
	/**
	 *  Device Log 조회 결과 수정.
	 *
	 * @param searchId (java.lang.Long) 
	 * @param isShared (boolean) 
	 * @param isSaved (boolean) 
	 * @return long (searchId)
	 * @throws SQLException 
	 */
	public long setDeviceLogSearch( Long searchId, boolean isShared, boolean isSaved ) throws SQLException {
		return dao.setDeviceLogSearch(searchId, isShared, isSaved);
	}
	
	/**
	 *  Device Log 조회 결과 삭제.
	 *
	 * @param searchId (java.lang.Long) 
	 * @return int (삭제 건수)
	 * @throws SQLException 
	 */
	public int deleteDeviceLogSearch( Long searchId ) throws SQLException {
		return dao.deleteDeviceLogSearch(searchId);
	}
	
	/**
	 *  존재 여부 조회
	 *
	 * @param searchId (long) 
	 * @return int
	 * @throws SQLException 
	 */
	public int getExistSearchBySearchId( long searchId ) throws SQLException {
		return dao.getExistSearchBySearchId(searchId);
	}
	
	/**
	 *  최근 검색 개수 얻기.
	 *
	 * @param condition (java.util.Map) 
	 * @return int (최근 검색 개수)
	 * @throws SQLException 
	 */
	public int getCountRecentDeviceLogSearchList( Map condition ) throws SQLException {
		return dao.getCountRecentDeviceLogSearchList(condition);
	}
	
	/**
	 *  최근 검색 목록.
	 *
	 * @param condition (java.util.Map) 
	 * @return List<DeviceLogSearch> (com.samsung.magicinfo.framework.device.deviceInfo.custom.entity)
	 */
	public List<DeviceLogSearch> getRecentDeviceLogSearchList( Map condition ) {
		return dao.getRecentDeviceLogSearchList(condition);
	}
	
	/**
	 *  My 검색 개수.
	 *
	 * @param condition (java.util.Map) 
	 * @return int (My 검색 개수)
	 * @throws SQLException 
	 */
	public int getCountMyUserSearchList( Map condition ) throws SQLException {
		return dao.getCountMyUserSearchList(condition);
	}
	
	/**
	 *  My 검색 목록.
	 *
	 * @param parameters (java.util.Map) 
	 * @param startPos (int) 
	 * @param pageSize (int) 
	 * @return List<DeviceLogSearch> (com.samsung.magicinfo.framework.device.deviceInfo.custom.entity)
	 */
	public List<DeviceLogSearch> getMyUserSearchList( Map parameters, int startPos, int pageSize ) {
		return dao.getMyUserSearchList(parameters, startPos, pageSize);
	}
	
	/**
	 *  공유 검색 개수 얻기.
	 *
	 * @param condition (java.util.Map) 
	 * @return int (공유 검색 개수)
	 * @throws SQLException 
	 */
	public int getCountSharedDeviceLogSearchList( Map condition ) throws SQLException {
		return dao.getCountSharedDeviceLogSearchList(condition);
	}
	
	/**
	 *  공유 검색 목록.
	 *
	 * @param condition (java.util.Map) 
	 * @param startPos (int) 
	 * @param pageSize (int) 
	 * @return List<DeviceLogSearch> (com.samsung.magicinfo.framework.device.deviceInfo.custom.entity)
	 */
	public List<DeviceLogSearch> getSharedDeviceLogSearchList( Map condition, int startPos, int pageSize ) {
		return dao.getSharedDeviceLogSearchList(condition, startPos, pageSize);
	}
	
	/**
	 *  전체/최근/My/공유 검색 목록.
	 *
	 * @param startPos (int) 
	 * @param pageSize (int) 
	 * @param parameters (java.util.Map) 
	 * @param listName (java.lang.String) 
	 * @return PagedListInfo
	 * @throws Exception 
	 */
	public PagedListInfo getPagedList( int startPos, int pageSize, Map parameters, String listName ) throws Exception {
		int totCount = 0;
		List resList = null;
		
		// listName must not be null, or equals throws NullPointerException. Any name other than
		// the three below yields a PagedListInfo with a null list and a count of 0.
		if (listName.equals("getRecentList")) {
			// The recent list reports a fixed total of 10, whatever the query returns. It ignores
			// startPos and pageSize, so it is never paged here.
			totCount = 10;
			resList = getRecentDeviceLogSearchList(parameters);
		} else if (listName.equals("getMyList")) {
			// The count comes first so the total and the page are read from the same parameters.
			// The two queries are not atomic, so rows added between them can make the total differ
			// from the page.
			totCount = getCountMyUserSearchList(parameters);
			resList = getMyUserSearchList(parameters, startPos, pageSize);
		} else if (listName.equals("getSharedList")) {
			totCount = getCountSharedDeviceLogSearchList(parameters);
			resList = getSharedDeviceLogSearchList(parameters, startPos, pageSize);
		}
		
		// resList is still null here when listName matched none of the known names.
		PagedListInfo pagedListInfo = new PagedListInfo(resList, totCount);
		return pagedListInfo;
	} // getPagedList
}
