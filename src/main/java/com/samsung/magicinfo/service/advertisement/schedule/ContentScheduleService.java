/*
 * Writes and reads the advertisement content list of a schedule through one ScheduleSetupDao
 * created per service instance. setContentList inserts or updates every entry in the list, and the
 * two getters pass the DAO results straight through.
 */
package com.samsung.magicinfo.service.advertisement.schedule;

import com.samsung.magicinfo.framework.advertisement.dao.ScheduleSetupDao;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ContentListEntity;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContentScheduleService {
	protected final Log logger = LogFactory.getLog(getClass());
	private ScheduleSetupDao schedule_setup_dao = null;
	
	public ContentScheduleService(){
		this.schedule_setup_dao = new ScheduleSetupDao();
	}
	
	/**
	 * is_first picks the DAO call for the whole list: true inserts every entry and false updates
	 * every entry. Each entry is keyed by its own user and schedule ids, so one list may touch
	 * several schedules. An empty list makes no DAO call.
	 */
	public void setContentList(boolean is_first, List<ContentListEntity> content_list){
		ContentListEntity data = null;
		String user_id = null;
		String schedule_id = null;
		int index = content_list.size();
		if (is_first) {
			for(int i = 0; i < index; i++ ) {
				data = content_list.get(i);
				user_id = data.getUser_id();
				schedule_id = data.getSchedule_id();
				this.schedule_setup_dao.insertContentList(user_id, schedule_id, data);
			}
		} else {
			for(int i = 0; i < index; i++ ) {
				data = content_list.get(i);
				user_id = data.getUser_id();
				schedule_id = data.getSchedule_id();
				this.schedule_setup_dao.updateContentList(user_id, schedule_id ,data);
			}
		}
	}
	
	public List<ContentListEntity> getContentList(String user_id, String schedule_id){
		List<ContentListEntity> result_list = null; 
		result_list = this.schedule_setup_dao.getContentList(user_id, schedule_id);
		return result_list;
	}
	
	/**
	 * Narrows the getContentList lookup by schedule_time_id as well.
	 */
	public List<ContentListEntity> getSavedContentList(String user_id, String schedule_id, int schedule_time_id){
		List<ContentListEntity> result_list = null; 
		result_list = this.schedule_setup_dao.getSavedContentList(user_id, schedule_id , schedule_time_id);
		return result_list;
	}
	
}
