package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DeviceSecurityConfDaoMapper {
	/**
	 * Get security configuration information as keyed by the device code.
	 * 
	 * @param deviceId
	 * @return Security configuration of the device.
	 * @throws SQLException
	 */
	public DeviceSecurityConf getDeviceSecurityConf(@Param("deviceId") String deviceId )throws SQLException ;
	
	/**
	 * Adds the security configuration information.
	 * 
	 * @param securityConf Security configuration entity
	 * @return Addition results
	 * @throws SQLException
	 */
	public boolean addDeviceSecurityConf(@Param("info") DeviceSecurityConf securityConf) throws SQLException;
	
	/**
	 * Adds the security configuration information.
	 * 
	 * @param securityConf Security configuration entities
	 * @return Addition results
	 * @throws SQLException
	 */
	public boolean addDeviceSecurityConfList(@Param("displayConfList") List<DeviceSecurityConf> securityConf) throws SQLException;

	/**
	 * Counts the security configuration entries of the device.
	 * @param deviceId	device Id
	 * @return	Number of entries
	 * @throws SQLException
	 */
	public int cntDeviceSecurityConfByDeviceId(@Param("deviceId") String deviceId) throws SQLException ;
	
	/**
	 * Gets the target list by the condition.
	 * @param startPos
	 * @param pageSize
	 * @param groupList2
	 * @param string_from_dao
	 * @param device_id
	 * @param sort
	 * @param group_id
	 * @param dir
	 * @param src
	 * @param isRoot
	 * @return		List
	 */
	public List<DeviceSecurityConf> getDeviceSecurityConfList(@Param("startPos") int startPos,
			@Param("pageSize") int pageSize,
			@Param("groupList1") List<DeviceGroup> groupList1,
			@Param("groupList2") List<DeviceGroup> groupList2,
			@Param("string_from_dao") String string_from_dao, 
			@Param("deviceId") String device_id,
			@Param("sort") String sort, 
			@Param("groupId") Long group_id, 
			@Param("dir") String dir, 
			@Param("src") String src,
			@Param("isRoot") boolean isRoot,
			@Param("non_approval_group") int non_approval_group,
			@Param("deviceTypeFilter") String[] device_type,
			@Param("filterGroupId") String[] filterGroupId,
			@Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,
			@Param("userId") String user_id,
			@Param("deviceExpirationDate") Integer deviceExpirationDate,
			@Param("tagFilter") List<Long> tagFilter, 
			@Param("condition") SelectCondition condition,
			@Param("constants") Map<String, Object> constants) throws SQLException;
	
	/**
	 * Takes the same filters as the list query except paging and sort, so the count matches the
	 * filtered set across all pages. Both queries must change together when a filter is added.
	 */
	public Integer getDeviceSecurityConfListCount(@Param("groupList1") List<DeviceGroup> groupList1,
			@Param("groupList2") List<DeviceGroup> groupList2,
			@Param("string_from_dao") String string_from_dao,
			@Param("deviceId") String deviceId,
			@Param("groupId") Long groupId,
			@Param("src") String src,
			@Param("isRoot") boolean isRoot,
			@Param("non_approval_group") int non_approval_group,
			@Param("deviceTypeFilter") String[] device_type,
			@Param("filterGroupId") String[] filterGroupId,
			@Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,
			@Param("userId") String user_id,
			@Param("deviceExpirationDate") Integer deviceExpirationDate,
			@Param("tagFilter") List<Long> tagFilter,
			@Param("condition") SelectCondition condition,
			@Param("constants") Map<String, Object> contants) throws SQLException;

	
	/**
	 * Update security configuration information.
	 * 
	 * @param info Device Configuration Entity
	 * @return Update Results
	 * @throws SQLException
	 */
	public boolean setDeviceSecurityConf(@Param("info") DeviceSecurityConf info) throws SQLException; 

	/**
	 * Get a list of security configuration information as keyed by the device codes.
	 *
	 * @param deviceIds
	 * @return Security configurations of the devices.
	 * @throws SQLException
	 */
	public List<DeviceSecurityConf> getListDeviceSecurityConf(@Param("deviceIds") List<String> deviceIds )throws SQLException ;

}
