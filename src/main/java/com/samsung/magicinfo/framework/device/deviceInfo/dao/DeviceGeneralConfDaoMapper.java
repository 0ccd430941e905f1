/*
 * Declares the MyBatis read and update for a device's general configuration, keyed by device id.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

public interface DeviceGeneralConfDaoMapper {

	DeviceGeneralConf getDeviceGeneralConf(@Param(value = "deviceId") String deviceId) throws SQLException;
	
	boolean setDeviceGeneralConf(@Param(value = "info") DeviceGeneralConf info ) throws SQLException;
	
}
