/*
 * Declares the MyBatis mapper methods used by DeviceDisplayConfDao, each binding its arguments by
 * the @Param names. One group covers single-row reads and inserts of display and extended display
 * configuration. Another covers the paged list and its matching count, a filter list, per-device
 * updates, and two video wall checks.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DeviceDisplayConfDaoMapper {

	DeviceDisplayConf getDeviceDisplayConf(@Param(value = "deviceId") String deviceId) throws SQLException;

	boolean addDeviceDisplayConf(@Param(value = "displayConf") DeviceDisplayConf displayConf) throws SQLException;

	/**
	 * DeviceDisplayConfDao calls this with sublists of at most 70 rows.
	 */
	boolean addDeviceDisplayConfList(@Param(value = "displayConfList") List<DeviceDisplayConf> displayConfList) throws SQLException;
	
	boolean addDeviceDisplayExtConf(@Param(value = "displayConf") DeviceDisplayConf displayConf) throws SQLException;
	
	int cntDeviceDisplayConfByDeviceId(@Param(value = "deviceId") String deviceId) throws SQLException;

	/**
	 * startPos arrives as an offset already converted by DaoTools.offsetStartPost. pageSize may be
	 * zero or negative when the caller wants all rows. groupList2 may be a single chunk of a
	 * larger group list.
	 */
	List<DeviceDisplayConf> getDeviceDisplayConfList(@Param(value = "startPos") int startPos,
			@Param(value = "pageSize") int pageSize,
			@Param(value = "groupList1") List<DeviceGroup> groupList1,
			@Param(value = "groupList2") List<DeviceGroup> groupList2,
			@Param(value = "string_from_dao") String string_from_dao,
			@Param(value = "deviceId") String deviceId, @Param(value = "sort") String sort,
			@Param(value = "groupId") Long groupId, @Param(value = "dir") String dir,
			@Param(value = "src") String src, @Param(value = "isRoot") boolean isRoot,
			@Param(value = "non_approval_group") int nonApprovalGroup,
			@Param(value = "deviceTypeFilter") String[] deviceTypeFilter,
			@Param(value = "filterGroupId") String[] filterGroupId,
			@Param(value = "isDeviceGroupAuth") boolean isDeviceGroupAuth,
			@Param(value = "userId") String userId,
			@Param(value = "deviceExpirationDate") Integer deviceExpirationDate,
			@Param(value = "tagFilter") List<Long> tagFilter,
			@Param(value = "condition") SelectCondition condition,
			@Param(value = "constants") Map<String, Object> constants) throws SQLException;

	/**
	 * This takes the same filters as getDeviceDisplayConfList minus paging and sort. Both must
	 * stay in step, or the chunked paging in the DAO will compute wrong row ranges and totals.
	 */
	Integer getDeviceDisplayConfListCount(@Param(value = "groupList1") List<DeviceGroup> groupList1,
			@Param(value = "groupList2") List<DeviceGroup> groupList2,
			@Param(value = "string_from_dao") String string_from_dao,
			@Param(value = "deviceId") String deviceId, @Param(value = "groupId") Long groupId,
			@Param(value = "src") String src, @Param(value = "isRoot") boolean isRoot,
			@Param(value = "non_approval_group") int nonApprovalGroup,
			@Param(value = "deviceTypeFilter") String[] deviceTypeFilter,
			@Param(value = "filterGroupId") String[] filterGroupId,
			@Param(value = "isDeviceGroupAuth") boolean isDeviceGroupAuth,
			@Param(value = "userId") String userId,
			@Param(value = "deviceExpirationDate") Integer deviceExpirationDate,
			@Param(value = "tagFilter") List<Long> tagFilter,
			@Param(value = "condition") SelectCondition condition,
			@Param(value = "constants") Map<String, Object> constants) throws SQLException;

	/**
	 * groupList is non-null only for root callers with a non-zero groupId.
	 */
	List<DeviceDisplayConf> getDeviceDisplayConfFilterList(@Param(value = "deviceId") String deviceId,
			@Param(value = "sort") String sort, @Param(value = "groupId") Long groupId,
			@Param(value = "dir") String dir, @Param(value = "src") String src,
			@Param(value = "isRoot") boolean isRoot,
			@Param(value = "groupList") List<DeviceGroup> groupList,
			@Param(value = "non_approval_group") int nonApprovalGroup) throws SQLException;
	
	/**
	 * DeviceDisplayConfDao.setDeviceDisplayConfData calls this before setDeviceDisplayExtConf.
	 */
	boolean setDeviceDisplayConf(@Param(value = "info") DeviceDisplayConf info )  throws SQLException;
	
	boolean setDeviceDisplayExtConf(@Param(value = "info") DeviceDisplayConf info ) throws SQLException;
	
	List<DeviceDisplayConf> getListDeviceDisplayConf(@Param(value = "deviceIds") List<String> deviceIds) throws SQLException;
	
	/**
	 * The DAO treats a result of exactly 1 as a matching layout.
	 */
	int checkSameVWLLayout(@Param(value = "deviceId") String deviceId ) throws SQLException;
	
	/**
	 * The count is returned to callers unchanged.
	 */
	int checkDifferentVWLPosition(@Param(value = "deviceId") String deviceId ) throws SQLException;	
	
	boolean addDeviceDisplayConfAll(@Param(value = "displayConf") DeviceDisplayConf displayConf) throws SQLException;

}
