/*
 * Thin service over ScheduleInfoDao for a user's approved ad schedules: it lists them and marks
 * one cancelled, writing a debug log line first. deleteSchedule and rejectSchedule work only on
 * the in-memory dataList held by this instance, not on the DAO.
 */
package com.samsung.magicinfo.service.advertisement;

import com.samsung.magicinfo.framework.advertisement.dao.ScheduleInfoDao;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ScheduleInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdMyAdListService {
	protected final Log logger = LogFactory.getLog(AdMyAdListService.class);
	private ArrayList<Object> dataList = new ArrayList<Object>();

	private ScheduleInfoDao scheduleInfoDao = null;
	
	public AdMyAdListService(){
		
		 scheduleInfoDao = new ScheduleInfoDao();
	}
	
	/** 
	 * Get approved schedule list
	 * @param user_id
	 * @return List<ScheduleInfoEntity>
	 */
	public List<ScheduleInfoEntity> getMyApprovedScheduleList(String user_id){
		List<ScheduleInfoEntity> schedule_info = scheduleInfoDao.getMyApprovedScheduleList(user_id);
		return schedule_info;
	}
	
	/**
	 * Request for schedule cancellation
	 * @param user_id, schedule_id
	 */
	public void requestScheduleCancel(String user_id, String schedule_id){
		logger.debug(user_id + " request cancelling of shceudle id"+schedule_id);
		scheduleInfoDao.setScheduleStatusToCancel(user_id, schedule_id);
	}	
	
	
	
	/**
	 * remove(int) picks the positional overload, so index is a position, not a value; an index
	 * outside 0..size-1 throws IndexOutOfBoundsException. The same list instance is returned.
	 */
	public ArrayList<Object> deleteSchedule(int index){
		dataList.remove(index);
		return dataList;
	}
	public ArrayList<Object> rejectSchedule(int index){
		dataList.remove(index);
		return dataList;
	}
}
