/*
 * Implements the fault search contract by passing each data call straight to a
 * DeviceFaultSearchDao and returning its result unchanged. Only getPagedList adds logic, choosing
 * by mode which count and list calls to make and wrapping their results in a PagedListInfo.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.dao.DeviceFaultSearchDao;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceFaultSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class DeviceFaultSearchInfoImpl implements DeviceFaultSearchInfo {
	/**
	 * Created in the constructor and never reassigned, so each instance keeps its own DAO.
	 */
	private DeviceFaultSearchDao dao = null;

	private DeviceFaultSearchInfoImpl() {
		dao = new DeviceFaultSearchDao();
	}

	/**
	 * Builds a new instance, and so a new DAO, on each call; callers do not share one object.
	 */
	public static DeviceFaultSearchInfoImpl getInstance() {
		return new DeviceFaultSearchInfoImpl();
	}
	
	public long addDeviceFaultSearch(DeviceFaultSearch svo) throws SQLException {
		return dao.addDeviceFaultSearch(svo);
	}

	public DeviceFaultSearch getDeviceFaultSearchBySearchId(Long search_id) throws SQLException {
		return dao.getDeviceFaultSearchBySearchId(search_id);
	}

	public long setDeviceFaultSearch(Long search_id, boolean set_share, boolean set_save) throws SQLException {
		return dao.setDeviceFaultSearch(search_id, set_share, set_save);
	}

	public int deleteDeviceFaultSearch(Long search_id) throws SQLException {
		return dao.deleteDeviceFaultSearch(search_id);
	}

	public int getExistSearchBySearchId(long search_id) throws SQLException {
		return dao.getExistSearchBySearchId(search_id);
	}

	

	public int getCountRecentDeviceFaultSearchList(Map params) throws SQLException {
		return dao.getCountRecentDeviceFaultSearchList(params);
	}

	public List<DeviceFaultSearch> getRecentDeviceFaultSearchList(Map params) {
		return dao.getRecentDeviceFaultSearchList(params);
	}

	public int getCountMyUserSearchList(Map params) throws SQLException {
		return dao.getCountMyUserSearchList(params);
	}


	public List<DeviceFaultSearch> getMyUserSearchList(Map params, int index, int range) {
		return dao.getMyUserSearchList(params, index, range);
	}

	public int getCountSharedDeviceFaultSearchList(Map params) throws SQLException {
		return dao.getCountSharedDeviceFaultSearchList(params);
	}

	public List<DeviceFaultSearch> getSharedDeviceFaultSearchList(Map params, int index, int range) {
		return dao.getSharedDeviceFaultSearchList(params, index, range);
	}

	@Override
	public PagedListInfo getPagedList(int index, int range, Map params, String mode) throws Exception {
		List resList = null;
		int totCount = 0;
		// A null mode throws a NullPointerException here, and an unknown mode falls through to a
		// PagedListInfo with a null list and a total of 0.
		if (mode.equals("getRecentList")) {
			// For recent searches the total is a constant 10, not a count from the DAO, and index
			// and range are ignored.
			totCount = 10;
			resList = getRecentDeviceFaultSearchList(params);
		} else if (mode.equals("getMyList")) {
			// The total and the page are fetched by two separate DAO calls; with mode
			// getSharedList and a count of 40, the result holds total 40 and the single page
			// selected by index and range.
			totCount = getCountMyUserSearchList(params);
			resList = getMyUserSearchList(params, index, range);
		} else if (mode.equals("getSharedList")) {
			totCount = getCountSharedDeviceFaultSearchList(params);
			resList = getSharedDeviceFaultSearchList(params, index, range);
		}
		return new PagedListInfo(resList, totCount);
	}
}
