/*
 * Declares storage operations for DeviceQrtzCheck records addressed by a device id and job name
 * pair. saveDeviceQrtzCheck takes only that pair and, unlike the others, declares no SQLException.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceQrtzCheck;

import java.sql.SQLException;
import java.util.List;

public interface DeviceQrtzCheckInfo {
    
	public boolean addDeviceQrtzCheckInfo(DeviceQrtzCheck deviceQrtzCheck) throws SQLException;
	public boolean updateDeviceQrtzCheckInfo(DeviceQrtzCheck deviceQrtzCheckObj) throws SQLException;
	public DeviceQrtzCheck getDeviceQrtzCheckInfo(String deviceId, String jobName) throws SQLException;
	public boolean deleteDeviceQrtzCheckInfo(String deviceId, String jobName) throws SQLException;
	public boolean saveDeviceQrtzCheck(String deviceId, String jobName);
	public List<DeviceQrtzCheck> getDeviceListForPostboot() throws SQLException;
	public boolean deleteDevicesOverTime() throws SQLException;
}
