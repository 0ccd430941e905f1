/*
 * Declares the MyBatis mapper that DeviceOpenDAO calls for device lists, counts and remote-job
 * logs. MyBatis binds each method to a SQL statement of the same name. The @Param annotations fix
 * the names that SQL uses: device queries read params.x and constants.y from the two maps, and job
 * queries read deviceId, startPos and pageSize, or the single params map.
 */
package com.samsung.magicinfo.openapi.custom.domain.device.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.log.entity.RemoteJobLogEntity;
import com.samsung.magicinfo.openapi.custom.openEntity.device.JobCondition;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DeviceOpenDAOMapper {
	/**
	 * prepareParams supplies the params map, and buildConstatnsMap supplies the constants map.
	 */
	public List<Device> getDeviceList(@Param("params") Map<String, Object> prepareParams, @Param("constants") Map<String, Object> constantsMap) throws SQLException;
	
	public List<Device> getDeviceListWithFullGroupName(@Param("params") Map<String, Object> prepareParams, @Param("constants") Map<String, Object> constantsMap) throws SQLException;
	
	/**
	 * Both count methods return the first column of the query result as an int.
	 */
	public int getDeviceListCnt(@Param("params") Map<String, Object> prepareParams, @Param("constants") Map<String, Object> constantsMap) throws SQLException;
	
	public List<Device> getDeviceListWithDeviceType(@Param("params") Map<String, Object> prepareParams, @Param("constants") Map<String, Object> constantsMap) throws SQLException;
	
	public List<Device> getLiteDeviceList(@Param("params") Map<String, Object> prepareParams, @Param("constants") Map<String, Object> constantsMap) throws SQLException;
	
	public List<Device> getVwlConsoleDeviceList(@Param("params") Map<String, Object> prepareParams, @Param("constants") Map<String, Object> constantsMap) throws SQLException;
	
	public int getCntDeviceList(@Param("params") Map<String, Object> prepareParams, @Param("constants") Map<String, Object> constantsMap) throws SQLException;
	
	/**
	 * startPos arrives already converted by the DAO, so the SQL receives an offset, not a
	 * one-based position.
	 */
	public List<RemoteJobLogEntity> getReadyJobList(@Param("deviceId") String deviceId, @Param("startPos") int startPos, @Param("pageSize")  int pageSize) throws SQLException;
	
	public List<RemoteJobLogEntity> getLiteReadyJobList(@Param("deviceId") String deviceId, @Param("startPos") int startPos, @Param("pageSize") int pageSize) throws SQLException;
	
	public List<RemoteJobLogEntity> getJobList(@Param("params") Map<String, Object> prepareParams) throws SQLException;
	
	public int getCntJobList(JobCondition vo) throws SQLException;
}
