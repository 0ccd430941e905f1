/*
 * Declares the seven no-argument MyBatis queries used by DeviceConnectionDao; the SQL sits in the
 * mapping bound to this interface. Device queries return DeviceMonitoring rows and group queries
 * return DeviceGroupConnectionEntity rows. The DAO catches each declared SQLException.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.statistics.entity.connection.DeviceGroupConnectionEntity;

import java.sql.SQLException;
import java.util.List;

public interface DeviceConnectionDaoMapper {

    List<DeviceMonitoring> getApprovedDeviceList() throws SQLException;

    List<DeviceMonitoring> getApprovedUVMDeviceList() throws SQLException;

    List<DeviceMonitoring> getApprovedVWLDeviceList() throws SQLException;

    List<DeviceGroupConnectionEntity> getDeviceListWithGroup() throws SQLException;

    List<DeviceGroupConnectionEntity> getDeviceGroupList() throws SQLException;

    List<DeviceGroupConnectionEntity> getUVMDeviceGroupList() throws SQLException;

    List<DeviceGroupConnectionEntity> getVWLDeviceGroupList() throws SQLException;
}
