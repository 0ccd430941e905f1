/*
 * Serves device system information by passing each call to a DeviceSystemInfoConfDao. The daoType
 * field picks the target in each read: 0 sends calls to dao, while any other value sends them to
 * liteDao or, for the memory and CPU lists, returns null. Both constructors set daoType to 0 and
 * build dao. Each getInstance call returns a new manager rather than a shared one.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceSystemInfoConfDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class DeviceSystemInfoConfManagerImpl implements DeviceSystemInfoConfManager {
	Logger logger = LoggingManagerV2.getLogger(DeviceSystemInfoConfManagerImpl.class);

	/**
	 * Read by every read method to pick a DAO; setDeviceSystemInfoConf does not look at it.
	 */
	private int daoType = 0; // 0 : Premium, 1 : Lite
	private DeviceSystemInfoConfDao dao = null;
	private DeviceSystemInfoConfDao liteDao = null;

	private DeviceSystemInfoConfManagerImpl() {
		daoType = 0;
		dao = new DeviceSystemInfoConfDao();
	}

	public static DeviceSystemInfoConfManagerImpl getInstance() {
		return new DeviceSystemInfoConfManagerImpl();
	}

	/**
	 * productType must not be null, since equals is called on it; PREMIUM and every other value
	 * lead to the same setup.
	 */
	private DeviceSystemInfoConfManagerImpl(String productType) {
		if (productType.equals("PREMIUM")) {
			dao = new DeviceSystemInfoConfDao(); 
			daoType = 0;
		} else {
			dao = new DeviceSystemInfoConfDao();
			daoType = 0;
		}
	}

	public static DeviceSystemInfoConfManagerImpl getInstance(String productType) {
		return new DeviceSystemInfoConfManagerImpl(productType);
	}

	@Override
	public DeviceSystemInfoConf getDeviceSystemInfoConf(String device_id) throws SQLException {
		if (daoType == 0) {
			return dao.getDeviceSystemInfoConf(device_id);
		} else { // Lite
			return liteDao.getDeviceSystemInfoConf(device_id);
		}
	}

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws SQLException, ConfigException {
		PagedListInfo pagedListInfo = null;
		// Only the section getDeviceSystemInfoConfList is served; other names return null.
		if (section.equals("getDeviceSystemInfoConfList")) {
			if (daoType == 0) {
				pagedListInfo = dao.getDeviceSystemInfoConfList(startPos, pageSize, condition);
			} else { // Lite
				pagedListInfo = liteDao.getDeviceSystemInfoConfList(startPos, pageSize, condition);
			}
		}
		return pagedListInfo;
	}

	@Override
	public List<DeviceSystemInfoConf> getDeviceSystemInfoConfFilterList(SelectCondition condition) throws SQLException, ConfigException {
		if (daoType == 0) {
			return dao.getDeviceSystemInfoConfFilterList(condition);
		} else { // Lite
			return liteDao.getDeviceSystemInfoConfFilterList(condition);
		}
	}

	@Override
	public boolean setDeviceSystemInfoConf(DeviceSystemInfoConf info) throws SQLException {
		// Always writes through dao with the flag true, whatever daoType holds.
		return dao.setDeviceSystemInfoConf(info, true);
	}
	
	/**
	 * 질의조건값 이상의 메모리 사용량 목록을 조회한다.
	 */
	@Override
	public List<DeviceSystemInfoConf> getDeviceMemoryList(int limit) throws SQLException {
		// With daoType 0 the limit goes to the DAO; any other value yields null rather than an
		// empty list, so callers must check for null.
		if (daoType == 0) {
			return dao.getDeviceMemoryList(limit);
		} else { // Lite
			return null;
		}
	}

	/**
	 * 질의조건값 이상의 CPU 사용량 목록을 조회한다.
	 */
	@Override
	public List<DeviceSystemInfoConf> getDeviceCpuList(int limit) throws SQLException {
		if (daoType == 0) {
			return dao.getDeviceCpuList(limit);
		} else { // Lite
			return null;
		}
	}
}
