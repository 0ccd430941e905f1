/*
 * Declares the MyBatis mapper behind the device system info DAO; each @Param name is the name its
 * SQL mapping uses for that argument. The list and count queries take the same map, condition and
 * constants, so a page and its total are computed over the same filters. The filter-list query
 * takes only the parameter map.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DeviceSystemInfoConfDaoMapper {
	
	public DeviceSystemInfoConf getDeviceSystemInfoConf(@Param("device_id") String device_id) throws SQLException;
	
	public List<DeviceSystemInfoConf> getDeviceSystemInfoConfList(
			@Param("map") Map<String, Object> map, 
			@Param("condition") SelectCondition condition, 
			@Param("constants") Map<String, Object> constants) throws SQLException;
	
	/**
	 * The DAO adds up this count for each group chunk to get the paged total.
	 */
	public Integer getDeviceSystemInfoConfListCount(
			@Param("map") Map<String, Object> map, 
			@Param("condition") SelectCondition condition, 
			@Param("constants") Map<String, Object> constants) throws SQLException;
	
	public List<DeviceSystemInfoConf> getDeviceSystemInfoConfFilterList(
            @Param("map") Map<String, Object> map) throws SQLException;
	
	public boolean setDeviceSystemInfoConf(@Param("info") DeviceSystemInfoConf info) throws SQLException;
	
	public List<DeviceSystemInfoConf> getDeviceMemoryList(@Param("limit") int limit) throws SQLException;
	
	public List<DeviceSystemInfoConf> getDeviceCpuList(@Param("limit") int limit) throws SQLException;
}
