/*
 * Declares the MyBatis statements behind DeviceNetworkConfDao: a lookup by device id, a paged list
 * with its matching count, an unpaged filter list, and an update of one DeviceNetworkConf bound as
 * "info".
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DeviceNetworkConfDaoMapper {

	DeviceNetworkConf getDeviceNetworkConf(@Param("deviceId") String deviceId) throws SQLException;

	/**
	 * startPos arrives from the DAO already zero-based. group_ids may be null, empty or filled,
	 * and group_id is always sent alongside it. constants carries
	 * DeviceConstants.getConstantsMap().
	 */
	List<DeviceNetworkConf> getDeviceNetworkConfList(@Param("group_id") Long group_id, 
		    	 @Param("group_ids") List<Long> group_ids, 
		    	 @Param("device_id") String device_id, 
		    	 @Param("src_name") String src_name, 
		    	 @Param("status_view_mode") String status_view_mode, 
		    	 @Param("sort_name") String sort_name, 
		    	 @Param("order_dir") String order_dir, 
		    	 @Param("startPos") int startPos, 
		    	 @Param("pageSize") int pageSize,
		    	 @Param("constants") Map<String,Object> constants) throws SQLException;
	
	int getDeviceNetworkConfListCount(@Param("group_id") Long group_id, 
					 @Param("group_ids") List<Long> group_ids,
					 @Param("device_id") String device_id, 
					 @Param("src_name") String src_name, 
					 @Param("status_view_mode") String status_view_mode,
					 @Param("constants") Map<String,Object> constants) throws SQLException;
	
	/**
	 * Takes no status mode, paging or constants, so it returns every row matched by the group,
	 * device and text filters.
	 */
	List<DeviceNetworkConf> getDeviceNetworkConfFilterList(@Param("group_id") Long group_id, 
							 @Param("group_ids") List<Long> group_ids,
							 @Param("device_id") String device_id, 
							 @Param("src_name") String src_name, 
							 @Param("sort_name") String sort_name, 
							 @Param("order_dir") String order_dir) throws SQLException;
	
	boolean setDeviceNetworkConf(@Param("info") DeviceNetworkConf info) throws SQLException;

}
