/*
 * Serves device time settings (clock, timers, holidays) by handing each call to a
 * DeviceTimeConfDao, with little logic of its own. Each getInstance call builds a fresh manager
 * with its own DAO, so instances share no state here. Readers come in old and new forms, the new
 * one taking a timer count. Writers likewise split into old and new clock and timer setters, plus
 * timer-only variants. Two calls add handling: the single-timer lookup reduces a list to its first
 * element, and the timer-table delete turns any exception into a false result.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceTimeConfDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeClockConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class DeviceTimeConfManagerImpl implements DeviceTimeConfManager {
	Logger logger = LoggingManagerV2.getLogger(DeviceTimeConfManagerImpl.class);

	private int daoType = 0;
	private DeviceTimeConfDao dao = null;
	
	/**
	 * Private, so instances are created only through the static getInstance methods.
	 */
	private DeviceTimeConfManagerImpl() {
		dao = new DeviceTimeConfDao();
	}
	
	/**
	 * This is not a cached singleton: every call returns a new object with a new DAO.
	 */
	public static DeviceTimeConfManager getInstance(){
		DeviceTimeConfManager instance = null;

		instance = new DeviceTimeConfManagerImpl();
		
		return instance;
	}
	
	/**
	 * Both branches create the same DAO and set daoType to 0, so the product type does not change
	 * the resulting manager. A null productType throws NullPointerException at equals.
	 */
	private DeviceTimeConfManagerImpl(String productType) {
		if( productType.equals("PREMIUM") ) {
			dao = new DeviceTimeConfDao();
			daoType = 0;
		} else {
			dao = new DeviceTimeConfDao();
			daoType = 0;
		}
	}
	
	public static DeviceTimeConfManager getInstance(String productType){
		DeviceTimeConfManager instance = null;
		
		instance = new DeviceTimeConfManagerImpl(productType);
		
		return instance;
	}

	@Override
	public DeviceTimeConf getDeviceNewTimeConf(String device_id, int timerCnt) throws SQLException, ConfigException {
		return dao.getDeviceNewTimeConf(device_id, timerCnt);
	}
	
	@Override
	public DeviceTimeConf getDeviceOldTimeConf(String device_id) throws SQLException, ConfigException {
		return dao.getDeviceOldTimeConf(device_id);
	}

	@Override
	public DeviceTimeClockConf getDeviceTimeClockConf(String device_id) throws SQLException {
		return dao.getDeviceTimeClockConf(device_id);
	}

	@Override
	public DeviceTimeTimerConf getDeviceTimeTimerConf(String device_id, Integer seq) throws SQLException {
		// Reuses the list query filtered by seq and keeps only the first row. A null or empty
		// result gives null rather than an exception.
		List<DeviceTimeTimerConf> timeConf = dao.getDeviceTimeTimerConf(device_id, seq);
		if (timeConf != null && timeConf.size() > 0) {
			return timeConf.get(0);
		}
		return null;
	}

	@Override
	public List<DeviceTimeTimerConf> getDeviceTimeTimerConf(String device_id) throws SQLException {
		// Passes null as seq to the same DAO query the single-timer overload uses, and returns its
		// list as is.
		return dao.getDeviceTimeTimerConf(device_id, null);
	}

	@Override
	public List<DeviceTimeHolidayConf> getDeviceTimeHolidayConf(String device_id) throws SQLException {
		return dao.getDeviceTimeHolidayConf(device_id);
	}

	@Override
	public int cntDeviceTimeConfByDeviceId(String deviceId) throws SQLException {
		return dao.cntDeviceTimeConfByDeviceId(deviceId);
	}

	@Override
	public boolean setDeviceLfdTime(DeviceTimeConf device_lfd) throws Exception {
		return dao.setDeviceLfdTime(device_lfd);
	}

	@Override
	public boolean setDeviceLfdOldClock(DeviceTimeConf device_lfd) throws Exception {
		return dao.setDeviceLfdOldClock(device_lfd);
	}

	@Override
	public boolean setDeviceLfdNewClock(DeviceTimeConf device_lfd) throws Exception {
		return dao.setDeviceLfdNewClock(device_lfd);
	}

	@Override
	public boolean setDeviceLfdOldOnlyTimer(DeviceTimeConf device_lfd) throws Exception {
		return dao.setDeviceLfdOldOnlyTimer(device_lfd);
	}

	@Override
	public boolean setDeviceLfdNewOnlyTimer(DeviceTimeConf device_lfd) throws Exception {
		return dao.setDeviceLfdNewOnlyTimer(device_lfd);
	}

	@Override
	public boolean setDeviceLfdOldTimer(DeviceTimeConf device_lfd) throws Exception {
		return dao.setDeviceLfdOldTimer(device_lfd);
	}

	@Override
	public boolean setDeviceLfdNewTimer(DeviceTimeConf device_lfd) throws Exception {
		return dao.setDeviceLfdNewTimer(device_lfd);
	}

	@Override
	public void delDeviceLfdTimerAll(String deviceId) throws SQLException {
		dao.delDeviceLfdTimerAll(deviceId);
	}
	
	@Override
	public boolean deleteFromMiDmsInfoTimeTimer(String deviceId) {
		// Reports failure as false instead of throwing: any exception from the DAO, checked or
		// not, is caught and discarded without logging.
		boolean success = false;
		try{
			dao.deleteFromMiDmsInfoTimeTimer(deviceId);
			success = true;
		}catch(Exception e){
			success = false;
		}
		return success;
	}
	
}
