/*
 * Declares the MyBatis statements for device check records, keyed by device id and job name. It
 * also declares job-filtered device lists limited by a row count, a running count and a bulk
 * delete.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceQrtzCheck;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceQrtzCheckDaoMapper {

	boolean addDeviceQrtzCheckInfo(@Param("check") DeviceQrtzCheck check) throws SQLException;
	boolean updateDeviceQrtzCheckInfo(@Param("check") DeviceQrtzCheck check) throws SQLException;
	/**
	 * The DAO's job_name argument is bound here as "jobName", so the mapped statements must use
	 * that key.
	 */
	DeviceQrtzCheck getDeviceQrtzCheckInfo(@Param("deviceId")String deviceId, @Param("jobName") String jobName) throws SQLException;
	boolean deleteDeviceQrtzCheckInfo(@Param("deviceId")String deviceId, @Param("jobName") String jobName) throws SQLException;
	List<DeviceQrtzCheck> getAllDeviceListbyJobname(@Param("rownum") final int rownum, @Param("jobName") String jobName) throws SQLException;
	List<DeviceQrtzCheck> getAllDeviceListForPostboot(@Param("rownum") final int rownum, @Param("jobName") String jobName) throws SQLException;
	int getRunningCount() throws SQLException;
	boolean deleteDevicesOverTime() throws SQLException;

}
