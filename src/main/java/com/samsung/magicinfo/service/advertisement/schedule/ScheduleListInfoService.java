/*
 * Builds the rows of a schedule list table from the content list stored for one user's schedule.
 * getScheduleListTable reads the entries through ScheduleSetupDao and copies each one into a
 * ScheduleInfoListEntity. It uses the private helpers to format start and end times, build the
 * thumbnail path and look up the main file's name and type. The helpers keep no state, and only
 * the file lookups go back to the DAO.
 */
package com.samsung.magicinfo.service.advertisement.schedule;

import com.samsung.magicinfo.framework.advertisement.dao.ScheduleSetupDao;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ContentListEntity;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ScheduleInfoListEntity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListInfoService {
	
	private ScheduleSetupDao schedule_setup_dao = null;
	
	public ScheduleListInfoService(){
		this.schedule_setup_dao = new ScheduleSetupDao();
	}
	
	/**
	 * Returns one row per content entry, in the DAO's order. Each row costs two extra DAO calls,
	 * for the file name and the file type, both keyed by the main file id.
	 */
	public List<ScheduleInfoListEntity> getScheduleListTable(String user_id, String schedule_id){
		List<ScheduleInfoListEntity> result_list = new ArrayList<ScheduleInfoListEntity>();
		List<ContentListEntity>	temp = null;		
		temp = this.schedule_setup_dao.getContentList(user_id, schedule_id);
		
		int list_size = temp.size();
		for( int index = 0 ; index < list_size ; index++ ) {
			ScheduleInfoListEntity temp_entity = new ScheduleInfoListEntity();
			ContentListEntity temp_source = temp.get(index);
			
			String temp_user_id = temp_source.getUser_id();
			String temp_schedule_id = temp_source.getSchedule_id();
			int temp_schedule_time_id = temp_source.getSchedule_time_id();
			String area_ad_type_name = temp_source.getArea_ad_type_name();
			String start_date = temp_source.getStart_date();
			String end_date = temp_source.getEnd_date();
			String start_time = getStartTimeUtility(temp_source);
			String end_time =  getEndTimeUtility(temp_source);
			String file_name = getFileNameUtility(temp_source.getMain_file_id());
			String file_type = getFileTypeUtility(temp_source.getMain_file_id());
			String thumb_nail_image = getThumbnailLocationUtility(temp_source);
			int running_time = temp_source.getPlay_time();
			int requested_play_time = temp_source.getPlay_repeat();
			// Every row gets the same expected play time of 20. Running time comes from play_time
			// and requested play time from play_repeat.
			int expected_play_time = 20;
			
			temp_entity.setUser_id(temp_user_id);
			temp_entity.setSchedule_id(temp_schedule_id);
			temp_entity.setSchedule_time_id(temp_schedule_time_id);
			temp_entity.setArea_ad_type_name(area_ad_type_name);
			temp_entity.setStart_date(start_date);
			temp_entity.setEnd_date(end_date);
			temp_entity.setStart_time(start_time);
			temp_entity.setEnd_time(end_time);
			temp_entity.setFile_name(file_name);
			temp_entity.setFile_type(file_type);
			temp_entity.setThumb_nail_image(thumb_nail_image);
			temp_entity.setRunning_time(running_time);
			temp_entity.setRequested_play_time(requested_play_time);
			temp_entity.setExpected_play_time(expected_play_time);
			// index always equals the list's current size here, so this insert appends.
			result_list.add(index, temp_entity);
		}
		
		return result_list;
	}
	
	/**
	 * Pads only a one-character value with a leading zero: "7" becomes "07", while "12" and ""
	 * come back unchanged.
	 */
	private String addZeroUtility(String hour_minute){
		String result = "";
		
		int length = hour_minute.length();
		if(length == 1){
			result = "0" + hour_minute;
		} else {
			result = hour_minute;
		}
		
	   return result;
		
	}
	
	/**
	 * Joins the padded hour and minute with a colon, so hour "9" and minute "5" give "09:05".
	 * getEndTimeUtility does the same with the end fields.
	 */
	private String getStartTimeUtility(ContentListEntity entity){
		String result = "";
		String start_hour = entity.getStart_hour();
		start_hour = addZeroUtility(start_hour);
		String start_minute = entity.getStart_minute();
		start_minute = addZeroUtility(start_minute);
		result = start_hour + ":" + start_minute;
		return result;
	}
	
	private String getEndTimeUtility(ContentListEntity entity){
		String result = "";
		String end_hour = entity.getEnd_hour();
		end_hour = addZeroUtility(end_hour);
		String end_minute = entity.getEnd_minute();
		end_minute = addZeroUtility(end_minute);
		result = end_hour + ":" + end_minute;
		return result;
		
	}
	
	/**
	 * Gives a path of the form /content_thumbnail/<thumb id>/<thumb name>, so id "ab" and name
	 * "x.png" give "/content_thumbnail/ab/x.png".
	 */
	private String getThumbnailLocationUtility(ContentListEntity entity){
		String result = "";
		String first = entity.getThumb_nail_id();
		String last = entity.getThumb_nail_name();
		result = "/content_thumbnail/"+first+"/"+last;
		return result;
	}
	
	private String getFileNameUtility(String file_id){
		String result = "";
		result = this.schedule_setup_dao.getFileName(file_id);
		return result;
	}
	
	private String getFileTypeUtility(String file_id){
		String result = "";
		result = this.schedule_setup_dao.getFileType(file_id);
		return result;
	}
	
	
}
