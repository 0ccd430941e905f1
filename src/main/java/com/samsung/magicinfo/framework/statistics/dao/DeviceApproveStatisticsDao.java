/*
 * Serves device-approval statistics: approved-device listings, per-period approvals, the approval
 * check for one device and the count of unapproved devices. Most public methods wrap one mapper
 * call, log failures and return null. getMapListApprovedDevice and getUnApprovedDeiveListCount
 * convert values through toString and parse, so a failed organization lookup or count query
 * surfaces as an exception. getNewlyRegisteredDeviceIdListByDate lets SQLException through. The
 * period methods widen yyyy-mm-dd strings to whole days.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.statistics.entity.ApprovedDeviceTableEntity;
import com.samsung.magicinfo.framework.statistics.entity.PeriodApprovedDeviceEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class DeviceApproveStatisticsDao extends SqlSessionBaseDao<DeviceApproveStatisticsDaoMapper> {
	
	/**
	 * The logger is created for StatisticsDataDao, so this class's messages appear under that
	 * category.
	 */
	Logger logger = LoggingManagerV2.getLogger(StatisticsDataDao.class);

	/**
	 * Resolves group_name to an organization id before the try, so a failure in that lookup is not
	 * caught here.
	 */
	public List<Object> getMapListApprovedDevice(String group_name){
		List<Object> approved_device = null;
		int group_id =getOrganization_id(group_name);
		try {
			approved_device = getMapper().getMapListApprovedDevice(group_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return approved_device;
	}
	public List<ApprovedDeviceTableEntity> getApprovedDeviceStatus(Long root_group_id) {
		List<ApprovedDeviceTableEntity> approved_device = null;
		// The query always receives group id 0.
		int group_id = 0;
		try {
			
			approved_device = getMapper().getApprovedDeviceStatus(group_id);
			
		}catch(Exception e) {
			logger.error("",e);
		}
		return approved_device;
	}

	public List<PeriodApprovedDeviceEntity> getPeriodApprovedDeviceList(
			String start_date, 
			String end_date,
			String group_name
			) {
		// Delegates to the four-argument overload with group id 0.
		return getPeriodApprovedDeviceList(start_date,end_date, group_name, (long) 0);
	
	}
	
	public List<PeriodApprovedDeviceEntity> getPeriodApprovedDeviceList(
			String start_date, 
			String end_date,
			String group_name,
			Long group_id
			) {
		List<PeriodApprovedDeviceEntity> result_list = null;
		logger.debug("This user is a member of "+group_name+" group");
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		
		try {
			// group_id is narrowed with intValue, so a value above Integer.MAX_VALUE wraps; for
			// example, 2147483648 becomes -2147483648. A null group_id throws inside the try, and
			// the method returns null.
			result_list =getMapper().getPeriodApprovedDeviceList(startDate,endDate, group_id.intValue());
		}catch(Exception e) {
			logger.error("",e);
		}
		return result_list;
	
	}
	
	/**
	 * The int from the mapper is boxed into organization_id. If the query throws, organization_id
	 * stays null, and toString raises NullPointerException after the error is logged.
	 */
	private int getOrganization_id(String group_name) {
		Integer organization_id = null;
		try {
			organization_id = getMapper().getOrganization_id(group_name);
		}catch(Exception e) {
			logger.error("",e);
		}
		return Integer.parseInt(organization_id.toString());
		}
	
	/**
	 * Converts the value the same way as getOrganization_id and raises the same
	 * NullPointerException when the query fails.
	 */
	private int getRole_id(String user_id) {
		Integer role_id = null;
		try {
			role_id = getMapper().getRole_id(user_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return Integer.parseInt(role_id.toString());
		}
	
	@Deprecated
	public List<DeviceGroup> getAllGroupMemberOfThisOrganization(int organization_id){
		
		List<DeviceGroup> result_list = null;
		
		try {
			result_list = getMapper().getAllGroupMemberOfThisOrganization(organization_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return result_list;
	}
	
	public List<Device> checkDeviceApprovalStatus(String device_id){
		List<Device> result_list = null;
		
		Object[] args =  {device_id};
		
		try {
			result_list = getMapper().checkDeviceApprovalStatus(device_id);
		}catch(Exception e) {
			logger.error("",e);
		}
		return result_list;
	}
	
	/**
	 * result_list starts as a plain Object. If the query fails, its toString is not numeric, so
	 * parseInt throws NumberFormatException to the caller after the error is logged. On success,
	 * the boxed int round-trips through its string form.
	 */
	public int getUnApprovedDeiveListCount() {
		Object result_list = new Object();
		try {
			result_list = getMapper().getUnApprovedDeiveListCount();
		}catch(Exception e) {
			logger.error("",e);
		}
		int unapproved_count = Integer.parseInt(result_list.toString());
		return unapproved_count;
	}
	
	/**
	 * There is no catch: SQLException reaches the caller. The day strings are widened like those
	 * of the other period queries.
	 */
	public List<Map<String,String>> getNewlyRegisteredDeviceIdListByDate(String startDate, String endDate) throws SQLException{
		
		Timestamp start_Date = Timestamp.valueOf(startDate+" 00:00:00");
		Timestamp end_Date = Timestamp.valueOf(endDate+" 23:59:59");
		
		return getMapper().getNewlyRegisteredDeviceIdListByDate(start_Date, end_Date);
		
	}
	
}
