/*
 * Contract for storing and listing saved device log searches: add, fetch, update the share and
 * save flags, delete and check existence by search id, and count or list recent, own and shared
 * searches. getPagedList merges a count and list pair, picked by a mode string, into one
 * PagedListInfo.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceLogSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DeviceLogSearchInfo extends DBListExecuter {
	public long addDeviceLogSearch(DeviceLogSearch svo) throws SQLException;

	public DeviceLogSearch getDeviceLogSearchBySearchId(Long search_id) throws SQLException;

	public long setDeviceLogSearch(Long search_id, boolean set_share, boolean set_save) throws SQLException;

	public int deleteDeviceLogSearch(Long search_id) throws SQLException;

	public int getExistSearchBySearchId(long search_id) throws SQLException;

	public int getCountRecentDeviceLogSearchList(Map params) throws SQLException;

	public List<DeviceLogSearch> getRecentDeviceLogSearchList(Map params);

	public int getCountMyUserSearchList(Map params) throws SQLException;

	public List<DeviceLogSearch> getMyUserSearchList(Map params, int index, int range);

	public int getCountSharedDeviceLogSearchList(Map params) throws SQLException;

	public List<DeviceLogSearch> getSharedDeviceLogSearchList(Map params, int index, int range);

	/**
	 * Same signature as in the other search contracts, so callers can page any of them with the
	 * same index, range, params and mode arguments.
	 */
	public PagedListInfo getPagedList(int index, int range, Map params, String mode) throws Exception;
}
