/*
 * Serves a user's own schedule list and cancellation requests through ScheduleInfoDao, and keeps
 * an in-memory dataList that deleteSchedule and rejectSchedule edit by position. Cancellation here
 * calls setScheduleStatusToRequestCancel, unlike AdMyAdListService and AdPlayListService, which
 * call setScheduleStatusToCancel.
 */
package com.samsung.magicinfo.service.advertisement;

import com.samsung.magicinfo.framework.advertisement.dao.ScheduleInfoDao;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ScheduleInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class AdMyAdStatusService {

	private ArrayList<Object> dataList = new ArrayList<Object>();
	private ScheduleInfoDao scheduleInfoDao = null;
	
	public AdMyAdStatusService(){
		
		 scheduleInfoDao = new ScheduleInfoDao();
	}
	/**
	 * Returns this instance's dataList as it stands; the three arguments do not affect the result.
	 */
	public ArrayList<Object> getAsListData(String first_name, String second_name,int page_number){
		
		
		return dataList;
	}
	
	public void requestScheduleCancel(String user_id, String schedule_id){
		
		boolean result = false;
		
		// The DAO's boolean result stays in this local and is not returned, so callers cannot tell
		// whether the status changed.
		result = scheduleInfoDao.setScheduleStatusToRequestCancel(user_id, schedule_id);
		
	}
	
	public List<ScheduleInfoEntity> getMyScheduleList(String user_id){
		List<ScheduleInfoEntity> result_list = null;
		
		result_list = scheduleInfoDao.getMyScheduleList(user_id);
		
		return result_list;
	}
	
	/**
	 * index is a position; an index outside 0..size-1 throws IndexOutOfBoundsException.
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
