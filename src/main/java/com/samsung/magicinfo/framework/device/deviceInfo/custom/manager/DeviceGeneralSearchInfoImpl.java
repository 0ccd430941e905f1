/*
 * Implements the general search contract by forwarding each data call unchanged to a
 * DeviceGeneralSearchDao. Unlike the other search managers, it can be built either with a DAO made
 * by its no-argument constructor or with one built from a caller's SqlSession. getPagedList is the
 * only method with its own logic, choosing count and list calls by mode and wrapping them in a
 * PagedListInfo.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.dao.DeviceGeneralSearchDao;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceGeneralSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class DeviceGeneralSearchInfoImpl implements DeviceGeneralSearchInfo {
	/**
	 * Assigned once by whichever constructor runs and never replaced, so every method of an
	 * instance uses the same DAO.
	 */
	private DeviceGeneralSearchDao dao = null;
	

	private DeviceGeneralSearchInfoImpl() {
		dao = new DeviceGeneralSearchDao();
	}

	/**
	 * Hands the caller's SqlSession to the DAO, so this manager's calls run on that session
	 * instead of going through the DAO's no-argument constructor.
	 */
	private DeviceGeneralSearchInfoImpl(SqlSession sqlSession) {
        dao = new DeviceGeneralSearchDao(sqlSession);
    }

	/**
	 * Returns a new instance each call, with a DAO from its no-argument constructor.
	 */
	public static DeviceGeneralSearchInfoImpl getInstance() {
		return new DeviceGeneralSearchInfoImpl();
	}

	/**
	 * Returns a new instance each call whose DAO is bound to the given session.
	 */
	public static DeviceGeneralSearchInfoImpl getInstance(SqlSession sqlSession) {
	    return new DeviceGeneralSearchInfoImpl(sqlSession);
	}

	@Override
	public long addDeviceGeneralSearch(DeviceGeneralSearch svo) throws SQLException {
		return dao.addDeviceGeneralSearch(svo);
	}

	@Override
	public DeviceGeneralSearch getDeviceGeneralSearchBySearchId(Long search_id) throws SQLException {
		return dao.getDeviceGeneralSearchBySearchId(search_id);
	}

	@Override
	public long setDeviceGeneralSearch(Long search_id, boolean set_share, boolean set_save) throws SQLException {
		return dao.setDeviceGeneralSearch(search_id, set_share, set_save);
	}

	@Override
	public int deleteDeviceGeneralSearch(Long search_id) throws SQLException {
		return dao.deleteDeviceGeneralSearch(search_id);
	}

	@Override
	public int getExistSearchBySearchId(long search_id) throws SQLException {
		return dao.getExistSearchBySearchId(search_id);
	}

	@Override
	public int getCountRecentDeviceGeneralSearchList(Map params) throws SQLException {
		return dao.getCountRecentDeviceGeneralSearchList(params);
	}

	@Override
	public List<DeviceGeneralSearch> getRecentDeviceGeneralSearchList(Map params) {
		return dao.getRecentDeviceGeneralSearchList(params);
	}

	@Override
	public int getCountMyUserSearchList(Map params) throws SQLException {
		return dao.getCountMyUserSearchList(params);
	}

	@Override
	public List<DeviceGeneralSearch> getMyUserSearchList(Map params, int index, int range) {
		return dao.getMyUserSearchList(params, index, range);
	}

	@Override
	public int getCountSharedDeviceGeneralSearchList(Map params) throws SQLException {
		return dao.getCountSharedDeviceGeneralSearchList(params);
	}

	@Override
	public List<DeviceGeneralSearch> getSharedDeviceGeneralSearchList(Map params, int index, int range) {
		return dao.getSharedDeviceGeneralSearchList(params, index, range);
	}

	@Override
	public PagedListInfo getPagedList(int index, int range, Map params, String mode) throws Exception {
		List resList = null;
		int totCount = 0;
		// mode must not be null, as equals is called on it; an unrecognized mode yields a
		// PagedListInfo with a null list and a total of 0.
		if (mode.equals("getRecentList")) {
			// The recent branch uses a fixed total of 10 and does not pass index or range on.
			totCount = 10;
			resList = getRecentDeviceGeneralSearchList(params);
		} else if (mode.equals("getMyList")) {
			// Count and page are two separate DAO calls; with mode getMyList and a count of 12,
			// the result holds total 12 and the page the list call returns for index and range.
			totCount = getCountMyUserSearchList(params);
			resList = getMyUserSearchList(params, index, range);
		} else if (mode.equals("getSharedList")) {
			totCount = getCountSharedDeviceGeneralSearchList(params);
			resList = getSharedDeviceGeneralSearchList(params, index, range);
		}
		return new PagedListInfo(resList, totCount);
	}
}
