/*
 * Contract for storing and listing saved general device searches: add, fetch, update the share and
 * save flags, delete and test existence by search id, plus count and list calls for recent, own
 * and shared searches. getPagedList takes one count and list pair, chosen by a mode string, and
 * returns both together in a PagedListInfo.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceGeneralSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DeviceGeneralSearchInfo extends DBListExecuter {
	public long addDeviceGeneralSearch(DeviceGeneralSearch svo) throws SQLException;

	public DeviceGeneralSearch getDeviceGeneralSearchBySearchId(Long search_id) throws SQLException;

	public long setDeviceGeneralSearch(Long search_id, boolean set_share, boolean set_save) throws SQLException;

	public int deleteDeviceGeneralSearch(Long search_id) throws SQLException;

	public int getExistSearchBySearchId(long search_id) throws SQLException;

	public int getCountRecentDeviceGeneralSearchList(Map params) throws SQLException;

	public List<DeviceGeneralSearch> getRecentDeviceGeneralSearchList(Map params);

	public int getCountMyUserSearchList(Map params) throws SQLException;

	/**
	 * index and range page the own and shared lists; the recent list is read from params alone.
	 */
	public List<DeviceGeneralSearch> getMyUserSearchList(Map params, int index, int range);

	public int getCountSharedDeviceGeneralSearchList(Map params) throws SQLException;

	public List<DeviceGeneralSearch> getSharedDeviceGeneralSearchList(Map params, int index, int range);

	public PagedListInfo getPagedList(int index, int range, Map params, String mode) throws Exception;
}
