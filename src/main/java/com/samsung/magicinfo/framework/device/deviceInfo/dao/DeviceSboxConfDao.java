/*
 * Adds, deletes and lists external power resources for a device by passing each call straight to
 * DeviceSboxConfDaoMapper. The read returns a list of DeviceSboxResource for one device id.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSboxResource;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class DeviceSboxConfDao extends SqlSessionBaseDao<DeviceSboxConfDaoMapper>{
	Logger logger = LoggingManagerV2.getLogger(DeviceSboxConfDao.class);
	
	
	public boolean addExternalPower(DeviceSboxResource externalPower) throws SQLException{
		return getMapper().addExternalPower(externalPower);
	}
	
	/**
	 * Takes only a device id, not a single resource, so removal works per device.
	 */
	public boolean deleteExternalPower(String device_id) throws SQLException{
		return getMapper().deleteExternalPower(device_id);
	}
	
	public List<DeviceSboxResource> getExternalPower(String deviceId) throws SQLException{
		return getMapper().getExternalPower(deviceId);
	}
}
