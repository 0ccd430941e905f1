package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceQrtzCheckDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceQrtzCheck;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * Implements DeviceQrtzCheckInfo by passing each call unchanged to a DeviceQrtzCheckDao and
 * returning its result, with no checks or logic of its own. There are two factories. The
 * no-argument one lazily builds and returns one shared instance whose DAO is given a null session.
 * The overload taking a SqlSession builds a new instance on every call, so that instance's DAO
 * works through the caller's session.
 */
public class DeviceQrtzCheckInfoImpl implements DeviceQrtzCheckInfo {
	Logger logger = LoggingManagerV2.getLogger(DeviceQrtzCheckInfoImpl.class);
	private static DeviceQrtzCheckInfoImpl instance = null;
	private DeviceQrtzCheckDao dao = null;
	
	/**
	 * Synchronized so that concurrent first calls cannot each build a separate shared instance.
	 */
	public static synchronized DeviceQrtzCheckInfo getInstance() {	
		if (instance == null) { 
			instance = new DeviceQrtzCheckInfoImpl(null);
		} 
		return instance;
	}
	
	/**
	 * Not cached: two calls with the same session still yield two distinct objects, each with its
	 * own DAO.
	 */
	public static DeviceQrtzCheckInfo getInstance(SqlSession sessionTemplate) {	
		return new DeviceQrtzCheckInfoImpl(sessionTemplate);
	}  
	
	/**
	 * Each instance owns exactly one DAO, built here from the session it is handed.
	 */
	private DeviceQrtzCheckInfoImpl(SqlSession sessionTemplate) {
		if(dao == null) {
			dao = new DeviceQrtzCheckDao(sessionTemplate);
		}
	}
	
	@Override
	public boolean addDeviceQrtzCheckInfo(DeviceQrtzCheck deviceQrtzCheckObj) throws SQLException {
		return dao.addDeviceQrtzCheckInfo(deviceQrtzCheckObj);
	}
	
	@Override
	public boolean updateDeviceQrtzCheckInfo(DeviceQrtzCheck deviceQrtzCheckObj) throws SQLException {
		return dao.updateDeviceQrtzCheckInfo(deviceQrtzCheckObj);
	}
	
	@Override
	public DeviceQrtzCheck getDeviceQrtzCheckInfo(String deviceId, String jobName) throws SQLException {
		return dao.getDeviceQrtzCheckInfo(deviceId, jobName);
	}	
	
	@Override
	public boolean deleteDeviceQrtzCheckInfo(String deviceId, String jobName) throws SQLException {		
		return dao.deleteDeviceQrtzCheckInfo(deviceId, jobName);
	}
	
	@Override
	public boolean saveDeviceQrtzCheck(String deviceId, String jobName) {
		return dao.saveDeviceQrtzCheck(deviceId, jobName);
	}
	
	@Override
	public List<DeviceQrtzCheck> getDeviceListForPostboot() throws SQLException {
		return dao.getDeviceListForPostboot();
	}
		
	@Override
	public boolean deleteDevicesOverTime() throws SQLException {
		return dao.deleteDevicesOverTime();
	}
	
}
