/*
 * Contract for storing and listing saved device fault searches: creation, lookup, update of the
 * share and save flags, deletion and an existence check by search id, plus count and list
 * operations for recent, own and shared searches. getPagedList joins one count and list pair into
 * a single PagedListInfo, selected by a mode string.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceFaultSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DeviceFaultSearchInfo extends DBListExecuter {
	public long addDeviceFaultSearch(DeviceFaultSearch svo) throws SQLException;

	public DeviceFaultSearch getDeviceFaultSearchBySearchId(Long search_id) throws SQLException;

	public long setDeviceFaultSearch(Long search_id, boolean set_share, boolean set_save) throws SQLException;

	public int deleteDeviceFaultSearch(Long search_id) throws SQLException;

	public int getExistSearchBySearchId(long search_id) throws SQLException;

	public int getCountRecentDeviceFaultSearchList(Map params) throws SQLException;

	public List<DeviceFaultSearch> getRecentDeviceFaultSearchList(Map params);

	public int getCountMyUserSearchList(Map params) throws SQLException;

	public List<DeviceFaultSearch> getMyUserSearchList(Map params, int index, int range);

	public int getCountSharedDeviceFaultSearchList(Map params) throws SQLException;

	/**
	 * index and range are the paging arguments; the shared and own lists take them, the recent
	 * list does not.
	 */
	public List<DeviceFaultSearch> getSharedDeviceFaultSearchList(Map params, int index, int range);

	public PagedListInfo getPagedList(int index, int range, Map params, String mode) throws Exception;
}
