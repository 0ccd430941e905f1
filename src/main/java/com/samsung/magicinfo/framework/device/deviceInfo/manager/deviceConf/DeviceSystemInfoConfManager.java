/*
 * Declares the read and write operations on devices' system information records, including
 * filtered lists and memory and CPU usage lists bounded by a limit, and inherits paged listing
 * from DBListExecuter.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;

public interface DeviceSystemInfoConfManager extends DBListExecuter {

	DeviceSystemInfoConf getDeviceSystemInfoConf(String deviceId) throws SQLException;
	
	/**
	 * Returns the records matching a SelectCondition rather than one device's record.
	 */
	List<DeviceSystemInfoConf> getDeviceSystemInfoConfFilterList(SelectCondition condition) throws SQLException, ConfigException;
	
	boolean setDeviceSystemInfoConf(DeviceSystemInfoConf info) throws SQLException;
	
	// device info의 메모리 사용량 목록을 조회한다
	List<DeviceSystemInfoConf> getDeviceMemoryList(int limit) throws SQLException;
	
	// device info의 CPU 사용량 목록을 조회한다
	List<DeviceSystemInfoConf> getDeviceCpuList(int limit) throws SQLException;
}
