/*
 * Declares reading and writing of devices' time settings: the whole time configuration in a new
 * and an old form, plus its clock, timer and holiday parts. The setDeviceLfd methods write the
 * time, clock and timer parts in old or new form. delDeviceLfdTimerAll and
 * deleteFromMiDmsInfoTimeTimer remove a device's timer data.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeClockConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;

public interface DeviceTimeConfManager {

	/**
	 * Only the new-form read takes endFlag; both whole-configuration reads may throw
	 * ConfigException as well as SQLException.
	 */
	DeviceTimeConf getDeviceNewTimeConf(String deviceId, int endFlag) throws SQLException, ConfigException;
	DeviceTimeConf getDeviceOldTimeConf(String deviceId) throws SQLException, ConfigException;
	DeviceTimeClockConf getDeviceTimeClockConf(String deviceId) throws SQLException;
	/**
	 * With a type this returns one timer; without it, it returns all of the device's timers as a
	 * list.
	 */
	DeviceTimeTimerConf getDeviceTimeTimerConf(String deviceId, Integer type) throws SQLException;
	List<DeviceTimeTimerConf> getDeviceTimeTimerConf(String deviceId) throws SQLException;
	List<DeviceTimeHolidayConf> getDeviceTimeHolidayConf(String deviceId) throws SQLException;
	int cntDeviceTimeConfByDeviceId(String deviceId) throws SQLException;
	
	boolean setDeviceLfdTime(DeviceTimeConf conf) throws Exception;
	boolean setDeviceLfdOldClock(DeviceTimeConf conf) throws Exception;
	boolean setDeviceLfdNewClock(DeviceTimeConf conf) throws Exception;
	/**
	 * The OnlyTimer and Timer setters each come in an old and a new form.
	 */
	boolean setDeviceLfdOldOnlyTimer(DeviceTimeConf conf) throws Exception; 
	boolean setDeviceLfdNewOnlyTimer(DeviceTimeConf conf) throws Exception;
	boolean setDeviceLfdOldTimer(DeviceTimeConf conf) throws Exception; 
	boolean setDeviceLfdNewTimer(DeviceTimeConf conf) throws Exception;
	/**
	 * Returns nothing, unlike deleteFromMiDmsInfoTimeTimer, which reports its outcome as a boolean
	 * and declares no checked exception.
	 */
	void delDeviceLfdTimerAll(String deviceId) throws SQLException; 
	
	/**
	 * MI_DMS_INFO_TIME_TIMER 에 장치 데이터를 삭제한다.
	 */
	boolean deleteFromMiDmsInfoTimeTimer(String deviceId);
}
