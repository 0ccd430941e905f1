/*
 * Stores a check record for each device and job name through DeviceQrtzCheckDaoMapper. Thin
 * wrappers add, update, read and delete one record. saveDeviceQrtzCheck combines the read with an
 * insert or an update. The post-boot list asks the mapper for devices of the
 * POST_BOOTSTRAP_SERVICE job, capped by the running count.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceQrtzCheck;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DeviceQrtzCheckDao extends SqlSessionBaseDao<DeviceQrtzCheckDaoMapper>{

	Logger logger = LoggingManagerV2.getLogger(DeviceQrtzCheckDao.class);
		
	public DeviceQrtzCheckDao() {
		super();
	}

	/**
	 * Passes the given SqlSession to the SqlSessionBaseDao constructor.
	 */
	public DeviceQrtzCheckDao(SqlSession session) {
		super(session);
	}

	public boolean addDeviceQrtzCheckInfo(DeviceQrtzCheck check) throws SQLException {
		return getMapper().addDeviceQrtzCheckInfo(check);
	}
	
	public boolean updateDeviceQrtzCheckInfo(DeviceQrtzCheck check) throws SQLException {
		return getMapper().updateDeviceQrtzCheckInfo(check);
	}
	
	public DeviceQrtzCheck getDeviceQrtzCheckInfo(String deviceId, String job_name) throws SQLException {
		return getMapper().getDeviceQrtzCheckInfo(deviceId, job_name);
	}
	
	public boolean deleteDeviceQrtzCheckInfo(String deviceId, String job_name) throws SQLException {
		return getMapper().deleteDeviceQrtzCheckInfo(deviceId, job_name);
	}
	
	/**
	 * Inserts a new record with check status 0 when none exists for the pair; otherwise it writes
	 * the fetched record back unchanged. It returns false only on SQLException and ignores the
	 * booleans returned by the insert or update.
	 */
	public boolean saveDeviceQrtzCheck(String device_id, String job_name) {
		
		try {
		
			DeviceQrtzCheck deviceQrtzCheck = getDeviceQrtzCheckInfo(device_id, job_name);
			
			if (deviceQrtzCheck == null) {
				deviceQrtzCheck = new DeviceQrtzCheck();
				deviceQrtzCheck.setDevice_id(device_id);
				deviceQrtzCheck.setJob_name(job_name);
				deviceQrtzCheck.setCheck_status(0);
				addDeviceQrtzCheckInfo(deviceQrtzCheck);
			} else {
				updateDeviceQrtzCheckInfo(deviceQrtzCheck);
			}
			
			logger.info("[DeviceQrtzDao][" + device_id + "] set device check info. jobname: "+ job_name +", status: "+ deviceQrtzCheck.getCheck_status());
			
			return true;
			
		} catch (SQLException e) {
			logger.error("", e);
			return false;
		}
	}
	
	public List<DeviceQrtzCheck> getDeviceListForPostboot() throws SQLException{
		int rownum = 200;
		String job_name = "POST_BOOTSTRAP_SERVICE";
		try {
			// The row limit comes from getRunningCount, which falls back to 100 when its own query
			// throws.
			rownum = getRunningCount();
		} catch(Exception e) {
		}
		return getMapper().getAllDeviceListForPostboot(rownum,job_name);
	}

	public int getRunningCount() throws SQLException {
		try {
			return getMapper().getRunningCount();
		} catch(Exception e) {
			return 100;
		}
	}

	public boolean deleteDevicesOverTime() throws SQLException {
		try {
			// Any exception from the delete is swallowed and reported as false.
			return getMapper().deleteDevicesOverTime();
		} catch(Exception e) {
			return false;
		}
	}
}
