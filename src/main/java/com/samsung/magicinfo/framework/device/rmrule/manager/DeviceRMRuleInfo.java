/*
 * Declares the operations for RM rules: adding them, reading them by id, version or device,
 * deleting them, binding them to devices and requesting deployment. Paged listing is inherited
 * from DBListExecuter.
 */
package com.samsung.magicinfo.framework.device.rmrule.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.rmrule.entity.DeviceRMRule;

import java.sql.SQLException;
import java.util.List;

public interface DeviceRMRuleInfo extends DBListExecuter {
	public long addRMRule(DeviceRMRule dt) throws SQLException;
	public DeviceRMRule getRMRule(Long rmrule_id) throws SQLException;
	public DeviceRMRule getRMRuleByVersion(String version) throws SQLException;
	public boolean deleteRMRule(Long rmrule_id) throws SQLException;
	public boolean deleteRMRule(List<Long> rmrule_id_list) throws SQLException;
	public boolean addRMRuleDevice(DeviceRMRule rmrule, String[] deviceIds) throws Exception;
	public DeviceRMRule getRMRuleByDeviceId(String deviceId) throws Exception;
	public int deployToDevice(Device device, DeviceRMRule rmrule) throws Exception;
}
