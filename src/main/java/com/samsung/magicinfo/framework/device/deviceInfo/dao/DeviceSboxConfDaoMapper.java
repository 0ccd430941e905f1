/*
 * Declares the MyBatis statements for a device's external power resources: an insert of one
 * DeviceSboxResource bound as "resource", and a delete and a list by a device id bound as
 * "deviceId".
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSboxResource;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceSboxConfDaoMapper {
	boolean addExternalPower(@Param("resource")DeviceSboxResource externalPower) throws SQLException;
	boolean deleteExternalPower(@Param("deviceId") String deviceId) throws SQLException;
	List<DeviceSboxResource> getExternalPower(@Param("deviceId") String deviceId) throws SQLException;
}
