/*
 * MyBatis mapper interface whose one query returns vending device groups for AreaClassifyDao.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;

import java.sql.SQLException;
import java.util.List;

public interface AreaClassifyDaoMapper {
	public List<DeviceGroup> getVendingDeviceGroupList() throws SQLException;
}
