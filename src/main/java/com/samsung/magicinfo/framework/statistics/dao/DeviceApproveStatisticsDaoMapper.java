/*
 * Declares the MyBatis mapper for DeviceApproveStatisticsDao. Each argument is bound under its
 * @Param name, and every method declares SQLException.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.statistics.entity.ApprovedDeviceTableEntity;
import com.samsung.magicinfo.framework.statistics.entity.PeriodApprovedDeviceEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DeviceApproveStatisticsDaoMapper {

	public List<Object> getMapListApprovedDevice(@Param("group_id")int group_id)throws SQLException;

	public List<ApprovedDeviceTableEntity> getApprovedDeviceStatus(@Param("group_id")int group_id)throws SQLException;

	
	/**
	 * group_id arrives as an int that the DAO has already narrowed from a Long.
	 */
	public List<PeriodApprovedDeviceEntity> getPeriodApprovedDeviceList(
			@Param("startDate")Timestamp startDate, 
			@Param("endDate")Timestamp endDate, 
			@Param("group_id")int group_id)throws SQLException;

	public List<DeviceGroup> getAllGroupMemberOfThisOrganization(@Param("organization_id")int organization_id)throws SQLException;

	public List<Device> checkDeviceApprovalStatus(@Param("device_id")String device_id)throws SQLException;

	/**
	 * Returns a primitive int, which the DAO boxes and then parses back from its string form.
	 */
	public int getUnApprovedDeiveListCount()throws SQLException;

	public int getOrganization_id(@Param("group_name")String group_name)throws SQLException;

	public int getRole_id(@Param("user_id")String user_id)throws SQLException;

	/**
	 * MyBatis returns each row as a map from column name to value.
	 */
	public List<Map<String, String>> getNewlyRegisteredDeviceIdListByDate(
			@Param("startDate")Timestamp startDate,
			@Param("endDate")Timestamp endDate)throws SQLException;
	
}
