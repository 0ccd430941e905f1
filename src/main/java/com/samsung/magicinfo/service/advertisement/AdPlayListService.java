/*
 * Offers the same operations as AdMyAdListService over ScheduleInfoDao: it lists a user's approved
 * schedules and sets one to cancelled, printing the request to standard output instead of logging
 * it. deleteSchedule and rejectSchedule remove by position from this instance's own dataList and
 * return that same list.
 */
package com.samsung.magicinfo.service.advertisement;

import com.samsung.magicinfo.framework.advertisement.dao.ScheduleInfoDao;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ScheduleInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class AdPlayListService {
	private ArrayList<Object> dataList = new ArrayList<Object>();
	private ScheduleInfoDao scheduleInfoDao = null;

	
	public AdPlayListService(){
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
		System.out.println(user_id + " Request schedule " + schedule_id+" to be canceled");
		scheduleInfoDao.setScheduleStatusToCancel(user_id, schedule_id);
	}
	
	
	/**
	 * remove(int) treats index as a position; an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public ArrayList<Object> deleteSchedule(int index){
		System.out.println("Delete Row Index :"+index);
		dataList.remove(index);
		return dataList;
	}
	public ArrayList<Object> rejectSchedule(int index){
		System.out.println("reject Index :"+index);
		dataList.remove(index);
		return dataList;
	}
}
