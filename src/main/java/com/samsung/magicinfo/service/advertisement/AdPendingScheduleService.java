package com.samsung.magicinfo.service.advertisement;

import com.samsung.magicinfo.framework.advertisement.dao.AdvertisementDao;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ScheduleInfoEntity;

import java.util.List;

/**
 * Approval and rejection of pending schedules, backed by AdvertisementDao.
 */
public class AdPendingScheduleService {

	private AdvertisementDao dao = null;

	
	public AdPendingScheduleService() {
		dao= new AdvertisementDao();
	}
	
	/**
	 * Get pending schedule list
	 * @param user_id
	 * @return List<ScheduleInfoEntity>
	 */
	public List<ScheduleInfoEntity> getPendingScheduleList(String user_id) {
		// The list is whatever getScheduleListInfo returns for this user.
		List<ScheduleInfoEntity> result = dao.getScheduleListInfo(user_id);
		return result;
	}
	
	/**
	 * Set pending schedule to approved schedule
	 * @param schedule_id
	 * @return boolean (success or failure)
	 */
	public boolean approveSchedule( String schedule_id) {
		boolean is_success = false;
		// Success is exactly what the DAO reports.
		is_success = dao.setScheduleStatusApproved(schedule_id);		
		return is_success;
	}
	
	/**
	 * Set pending schedule to rejected schedule
	 * @param schedule_id
	 * @param rejected_reason
	 * @return boolean (success or failure)
	 */
	public boolean rejectSchedule(String schedule_id, String rejected_reason) {
		boolean is_success = false;
		// The reason is passed to the DAO with the rejected status.
		is_success = dao.setScheduleStatusRejected(schedule_id, rejected_reason);
		
		return is_success;
	}
}
