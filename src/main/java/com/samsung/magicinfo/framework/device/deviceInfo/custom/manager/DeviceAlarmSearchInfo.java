/*
 * Contract for storing and listing saved device alarm searches: add one, fetch, update the share
 * and save flags, delete and check existence by search id, and count or list recent, own and
 * shared searches. Each count method pairs with a list method, and getPagedList combines one such
 * pair into a PagedListInfo chosen by a mode string.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceAlarmSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DeviceAlarmSearchInfo extends DBListExecuter {
	public long addDeviceAlarmSearch(DeviceAlarmSearch svo) throws SQLException;

	public DeviceAlarmSearch getDeviceAlarmSearchBySearchId(Long search_id) throws SQLException;

	public long setDeviceAlarmSearch(Long search_id, boolean set_share, boolean set_save) throws SQLException;

	public int deleteDeviceAlarmSearch(Long search_id) throws SQLException;

	public int getExistSearchBySearchId(long search_id) throws SQLException;

	public int getCountRecentDeviceAlarmSearchList(Map params) throws SQLException;

	public List<DeviceAlarmSearch> getRecentDeviceAlarmSearchList(Map params);

	public int getCountMyUserSearchList(Map params) throws SQLException;

	/**
	 * index and range select one page of results; the recent list takes no paging arguments, only
	 * the params map.
	 */
	public List<DeviceAlarmSearch> getMyUserSearchList(Map params, int index, int range);

	public int getCountSharedDeviceAlarmSearchList(Map params) throws SQLException;

	public List<DeviceAlarmSearch> getSharedDeviceAlarmSearchList(Map params, int index, int range);

	public PagedListInfo getPagedList(int index, int range, Map params, String mode) throws Exception;
}
