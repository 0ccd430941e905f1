/*
 * Gives callers one place to read and write per-device security settings, passing each call to a
 * DeviceSecurityConfDao built in the constructor. getInstance() hands out one shared manager,
 * while getInstance(productType) builds a new one on every call. The only logic of its own is in
 * the two setDeviceSecurityConf methods, which count the device's stored rows first and then
 * choose between an update and an insert.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceSecurityConfDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class DeviceSecurityConfManagerImpl implements DeviceSecurityConfManager {
	Logger logger = LoggingManagerV2.getLogger(DeviceSecurityConfManagerImpl.class);

	static DeviceSecurityConfManager instance = null;

	private DeviceSecurityConfDao dao = null;

	private DeviceSecurityConfManagerImpl() {
		dao = new DeviceSecurityConfDao();
	}

	/**
	 * Creates the shared instance on first use; synchronized so two first callers cannot each
	 * build one.
	 */
	public static synchronized DeviceSecurityConfManager getInstance() {
		if (instance == null) {
			instance = new DeviceSecurityConfManagerImpl();
		}
		return instance;
	}

	private DeviceSecurityConfManagerImpl(String productType) {
		dao = new DeviceSecurityConfDao();
	}

	/**
	 * Returns a fresh manager with its own DAO on each call, not the shared instance from
	 * getInstance().
	 */
	public static DeviceSecurityConfManager getInstance(String productType) {
		return new DeviceSecurityConfManagerImpl(productType);
	}

	@Override
	public DeviceSecurityConf getDeviceSecurityConf(String device_id) throws SQLException {
		return dao.getDeviceSecurityConf(device_id);
	}

	@Override
	public List<DeviceSecurityConf> getListDeviceSecurityConf(List<String> deviceIds) throws SQLException {
		return dao.getListDeviceSecurityConf(deviceIds);
	}

	@Override
	public boolean addDeviceSecurityConf(DeviceSecurityConf displayConf) throws SQLException {
		return dao.addDeviceSecurityConf(displayConf);
	}

	@Override
	public boolean addDeviceSecurityConf(List<DeviceSecurityConf> displayConfs) throws SQLException {
		return dao.addDeviceSecurityConf(displayConfs);
	}

	@Override
	public boolean setDeviceSecurityConf(DeviceSecurityConf info) throws SQLException {
		boolean result = false;
		// The row count decides below whether to update or insert, so a device with no stored
		// settings gets a new row.
		int cnt = dao.cntDeviceSecurityConfByDeviceId(info.getDevice_id());

		// screen monitoring lock also locks the remote control server
		if (null!=info.getScreen_monitoring_lock() && info.getScreen_monitoring_lock() == 1L) {
			// This is set on info before either write, so both the update and the insert store it,
			// and the caller's object is changed as well. For example, screen_monitoring_lock 1
			// with remote_control_server_lock 0 is saved as 1 and 1. The null check above keeps a
			// null Long from being unboxed.
			info.setRemote_control_server_lock(1L);
		}

		if (cnt > 0) {
			result = dao.setDeviceSecurityConf(info, true);
		} else {
			result = dao.addDeviceSecurityConf(info);
		}
		return result;
	}

	@Override
	public int cntDeviceSecurityConfByDeviceId(String deviceId) throws SQLException {
		return dao.cntDeviceSecurityConfByDeviceId(deviceId);
	}

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws SQLException, ConfigException {
		PagedListInfo pagedListInfo = null;
		// Only the section name getDeviceSecurityConfList is served; any other name returns null.
		if (section.equals("getDeviceSecurityConfList")) {
			pagedListInfo = dao.getDeviceSecurityConfList(startPos, pageSize, condition);
		}	
		return pagedListInfo;
	}

	@Override
	public DeviceSecurityConf getDeviceSecurityConf(String deviceId, Boolean cache) throws SQLException {
		return dao.getDeviceSecurityConf(deviceId, cache);
	}

	@Override
	public boolean setDeviceSecurityConf(DeviceSecurityConf info, Boolean cache) throws SQLException {
		// cache must not be null, because it is unboxed here. True takes the path with the lock
		// rule and the update-or-insert choice above, while false writes through the ...Data DAO
		// methods without the lock rule.
		if (cache) {
			return setDeviceSecurityConf(info);
		} else {
			boolean result = false;
			int cnt = dao.cntDeviceSecurityConfByDeviceId(info.getDevice_id());
			if (cnt > 0) {
				result =  dao.setDeviceSecurityConfData(info);
			} else {
				result = dao.addDeviceSecurityConfData(info);
			}
			return result;
		}
	}
}
