/*
 * Serves a user's approved schedules and cancel requests through ScheduleInfoDao. It also removes
 * rows by position from a list held in the service instance.
 */
package com.samsung.magicinfo.service.advertisement.schedulelist;

import com.samsung.magicinfo.framework.advertisement.dao.ScheduleInfoDao;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ScheduleInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class ApprovedScheduleListService { 
	
	private ArrayList<Object> dataList = new ArrayList<Object>();
	private ScheduleInfoDao scheduleInfoDao = null;
	
	
	public ApprovedScheduleListService(){
		this.scheduleInfoDao = new ScheduleInfoDao();
	}
	
	public List<ScheduleInfoEntity> getMyApprovedScheduleList(String user_id)
	{
		List<ScheduleInfoEntity> schedule_info = scheduleInfoDao.getMyApprovedScheduleList(user_id);		
		return schedule_info;
	}
	
	/**
	 * Cancels by changing the schedule's status through the DAO rather than by deleting the
	 * schedule. The request is echoed to standard output first.
	 */
	public void requestScheduleCancel(String user_id, String schedule_id) {
		System.out.println(user_id+" Request schedule "+schedule_id+" to be canceled");	
		scheduleInfoDao.setScheduleStatusToCancel(user_id, schedule_id);
	}
	
	/**
	 * Removes the element at index from this instance's dataList and returns that same list
	 * object. An index outside the list throws IndexOutOfBoundsException. rejectSchedule works the
	 * same way.
	 */
	public ArrayList<Object> deleteSchedule(int index) {
		System.out.println("Delete Row Index :"+index);
		dataList.remove(index);
		
		return dataList;
	}	

	public ArrayList<Object> rejectSchedule(int index) {
		System.out.println("reject Index :"+index);
		dataList.remove(index);
		
		return dataList;
	}	
		
}
