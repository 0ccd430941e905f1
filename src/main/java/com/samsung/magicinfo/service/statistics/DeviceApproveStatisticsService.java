/*
 * Reports device approval counts for the logged-in user. One method pairs the number of device ids
 * found under the user's root group with an unapproved count from the DAO. The other returns
 * per-period approval rows for the user's own group. Both read the user from the security context
 * and share the DAO and device group manager built in the constructor.
 */
package com.samsung.magicinfo.service.statistics;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.statistics.dao.DeviceApproveStatisticsDao;
import com.samsung.magicinfo.framework.statistics.entity.ApprovedDeviceTableEntity;
import com.samsung.magicinfo.framework.statistics.entity.PeriodApprovedDeviceEntity;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

public class DeviceApproveStatisticsService {
	
	Logger logger = LoggingManagerV2.getLogger(DeviceApproveStatisticsService.class); 
	
	private ArrayList<Object> dataList = new ArrayList<Object>();

	private DeviceApproveStatisticsDao device_dao = null;
	private DeviceGroupInfo device_group_info = null;

	public DeviceApproveStatisticsService() {
		device_dao = new DeviceApproveStatisticsDao();
		device_group_info = DeviceGroupInfoImpl.getInstance();
	}
	/**
	 * Keeps the static security lookup in one place for both methods.
	 */
	private UserContainer getUserContainer() {
		return SecurityUtils.getUserContainer();
	}
	
	public List<ApprovedDeviceTableEntity> getApprovedDeviceStatus(HttpServletRequest request) {

		UserContainer container = getUserContainer();

		Long root_group_id = container.getUser().getRoot_group_id();
		// The Long id is narrowed to int through its string form; an id beyond int range throws
		// NumberFormatException before the try.
		int group_id = Integer.parseInt(root_group_id.toString());

		List<String> organ_device_list = null;

		try {
			// If this lookup throws, the exception is only logged at debug level.
			// organ_device_list is then set to an empty list, so the approved count is zero.
			organ_device_list = device_group_info.getChildDeviceIdList(group_id, true);
		} catch (Exception e) {
			logger.debug(e.getMessage());
			organ_device_list = new ArrayList<String>();
		}

		List<ApprovedDeviceTableEntity> list_data = new ArrayList<ApprovedDeviceTableEntity>();

		ApprovedDeviceTableEntity temp = new ApprovedDeviceTableEntity();
		// Example: 8 device ids under the root group plus 3 unapproved devices gives a total of
		// 11.
		int total_device_number = organ_device_list.size();
		// The unapproved count is fetched without any group argument.
		int unapproved_device_count = device_dao.getUnApprovedDeiveListCount();

		temp.setTotal_device_number(total_device_number + unapproved_device_count);
		temp.setApproved_device_number(total_device_number);
		temp.setUnapproved_device_number(unapproved_device_count);

		// The result always holds exactly one row.
		list_data.add(0, temp);

		return list_data;
	}

	public List<PeriodApprovedDeviceEntity> getPeriodApprovedDeviceData(String start_date, String end_date, HttpServletRequest request) {
		UserContainer container = getUserContainer();

		// Uses the user's own group name and id, not the root group used by
		// getApprovedDeviceStatus; the request argument is not read.
		String group_name = container.getUser().getGroup_name();
		Long group_id = container.getUser().getGroup_id();

		List<PeriodApprovedDeviceEntity> result_list = null;

		result_list = device_dao.getPeriodApprovedDeviceList(start_date, end_date, group_name, group_id);

		return result_list;
	}

}
