/*
 * Implements the alarm search contract by forwarding each data call unchanged to a
 * DeviceAlarmSearchDao and returning its result. getPagedList is the only method with its own
 * logic: it picks a count call and a list call by mode and wraps both results in a PagedListInfo.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.dao.DeviceAlarmSearchDao;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceAlarmSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class DeviceAlarmSearchInfoImpl implements DeviceAlarmSearchInfo {
	/**
	 * Assigned once in the constructor and never replaced; each instance owns its own DAO.
	 */
	private DeviceAlarmSearchDao dao = null;

	private DeviceAlarmSearchInfoImpl() {
		dao = new DeviceAlarmSearchDao();
	}

	/**
	 * Returns a new instance, with a new DAO, on every call rather than one shared object.
	 */
	public static DeviceAlarmSearchInfoImpl getInstance() {
		return new DeviceAlarmSearchInfoImpl();
	}
	
	public long addDeviceAlarmSearch(DeviceAlarmSearch svo) throws SQLException {
		return dao.addDeviceAlarmSearch(svo);
	}

	public DeviceAlarmSearch getDeviceAlarmSearchBySearchId(Long search_id) throws SQLException {
		return dao.getDeviceAlarmSearchBySearchId(search_id);
	}

	public long setDeviceAlarmSearch(Long search_id, boolean set_share, boolean set_save) throws SQLException {
		return dao.setDeviceAlarmSearch(search_id, set_share, set_save);
	}

	public int deleteDeviceAlarmSearch(Long search_id) throws SQLException {
		return dao.deleteDeviceAlarmSearch(search_id);
	
	}

	public int getExistSearchBySearchId(long search_id) throws SQLException {
		return dao.getExistSearchBySearchId(search_id);
	}
	
	
	
	

	public int getCountRecentDeviceAlarmSearchList(Map params) throws SQLException {
		return dao.getCountRecentDeviceAlarmSearchList(params);
	}

	public List<DeviceAlarmSearch> getRecentDeviceAlarmSearchList(Map params) {
		return dao.getRecentDeviceAlarmSearchList(params);
	}

	public int getCountMyUserSearchList(Map params) throws SQLException {
		return dao.getCountMyUserSearchList(params);
	}

	public List<DeviceAlarmSearch> getMyUserSearchList(Map params, int index, int range) {
		return dao.getMyUserSearchList(params, index, range);
	}

	public int getCountSharedDeviceAlarmSearchList(Map params) throws SQLException {
		return dao.getCountSharedDeviceAlarmSearchList(params);
	}

	public List<DeviceAlarmSearch> getSharedDeviceAlarmSearchList(Map params, int index, int range) {
		return dao.getSharedDeviceAlarmSearchList(params, index, range);
	}

	@Override
	public PagedListInfo getPagedList(int index, int range, Map params, String mode) throws Exception {
		List resList = null;
		int totCount = 0;
		// mode must not be null, because equals is called on it; a mode other than the three names
		// leaves a null list and a total of 0 in the result.
		if (mode.equals("getRecentList")) {
			// The recent branch reports a fixed total of 10 whatever the list size, and index and
			// range are not passed on.
			totCount = 10;
			resList = getRecentDeviceAlarmSearchList(params);
		} else if (mode.equals("getMyList")) {
			// Count and page come from two separate DAO calls; with mode getMyList and a count of
			// 25, the result carries total 25 plus the one page the list call returns for index
			// and range.
			totCount = getCountMyUserSearchList(params);
			resList = getMyUserSearchList(params, index, range);
		} else if (mode.equals("getSharedList")) {
			totCount = getCountSharedDeviceAlarmSearchList(params);
			resList = getSharedDeviceAlarmSearchList(params, index, range);
		}
		return new PagedListInfo(resList, totCount);
	}
}
