/*
 * Data access for advertisement schedules through a MyBatis mapper. Most methods are deprecated
 * and throw UnsupportedOperationException. The four that work (setScheduleDeviceGroup,
 * getFileName, getFileType, registerSchedule) call the mapper inside a try block, log any
 * exception and return a fallback of -1, null or false. A database failure therefore looks the
 * same as "no row" to callers. Parsing and string preparation in setScheduleDeviceGroup and
 * registerSchedule run before the try, so bad input there throws to the caller.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ContentListEntity;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ScheduleAreaEntity;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ScheduleTimeListEntity;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ScheduleSetupDao extends SqlSessionBaseDao<ScheduleSetupDaoMapper> {
	/**
	 * The logger is created with ScheduleInfoDao.class, so entries from this class appear under
	 * that logger's name.
	 */
	Logger logger = LoggingManagerV2.getLogger(ScheduleInfoDao.class);

	public ScheduleSetupDao() {
	}

	/**
	 * The connection argument is ignored; the mapper comes from SqlSessionBaseDao.
	 */
	public ScheduleSetupDao(Connection con) {
	}

	@Deprecated
	public ScheduleAreaEntity getScheudleAreaList(String schedule_id) {

		throw new UnsupportedOperationException("ScheduleSetupDao#getScheudleAreaList is not supported anymore: The table MI_AD_SCHEDULE_AREA_LIST does not exists");
	}

	@Deprecated
	public int setScheduleAreaList(ScheduleAreaEntity schedule_area) {
		throw new UnsupportedOperationException("ScheduleSetupDao#setScheduleAreaList is not supported anymore: The table MI_AD_SCHEDULE_AREA_LIST does not exists");
	}

	/**
	 * Returns the mapper's int result, or -1 when the mapper call throws.
	 */
	public int setScheduleDeviceGroup(String program_id, String group_id) {
		int result = -1;
		
		// A null program id becomes the four-character text "null", so a string is bound instead
		// of SQL NULL.
		if (program_id == null) {
			program_id = "null";
		}
		
		// Outside the try, so a null or non-numeric group_id throws NumberFormatException to the
		// caller instead of returning -1.
		Integer iGroupId = Integer.parseInt(group_id);
		try {
			result = getMapper().setScheduleDeviceGroup(program_id, iGroupId);
			
		} catch (Exception e) {
			logger.error("",e);
		}	
		
		return result;
	}

	@Deprecated
	public int updateScheduleAreaList(String old_schedule_id, String new_schedule_id) {
		throw new UnsupportedOperationException("ScheduleSetupDao#updateScheduleAreaList is not supported anymore: The table MI_AD_SCHEDULE_AREA_LIST does not exists");
	}

	@Deprecated
	public List<ScheduleAreaEntity> getScheduleAreaList(String schedule_id) {
		throw new UnsupportedOperationException("ScheduleSetupDao#getScheduleAreaList is not supported anymore: The table MI_AD_SCHEDULE_AREA_LIST does not exists");
	}

	@Deprecated
	public int setScheduleTimeList(ScheduleTimeListEntity data) {
		throw new UnsupportedOperationException("ScheduleSetupDao#setScheduleTimeList is not supported anymore: The table MI_AD_SCHEDULE_TIME_LIST does not exists");
	}

	@Deprecated
	public int updateScheduleTimeList(ScheduleTimeListEntity data) {
		throw new UnsupportedOperationException("ScheduleSetupDao#updateScheduleTimeList is not supported anymore: The table MI_AD_SCHEDULE_TIME_LIST does not exists");
	}

	@Deprecated
	public List<ScheduleTimeListEntity> getTimeListTable(String user_id, String schedule_id) {
		throw new UnsupportedOperationException("ScheduleSetupDao#getTimeListTable is not supported anymore: The table MI_AD_SCHEDULE_TIME_LIST does not exists");
	}

	@Deprecated
	public List<ContentListEntity> getContentList(String user_id, String schedule_id) {
		throw new UnsupportedOperationException("ScheduleSetupDao#getContentList is not supported anymore: The table MI_AD_SCHEDULE_CONTENT_LIST does not exists");
	}

	@Deprecated
	public List<ContentListEntity> getSavedContentList(String user_id, String schedule_id, int index) {
		throw new UnsupportedOperationException("ScheduleSetupDao#getSavedContentList is not supported anymore: The table MI_AD_SCHEDULE_CONTENT_LIST does not exists");
	}

	@Deprecated
	public int insertContentList(String user_id, String schedule_id, ContentListEntity data) {
		throw new UnsupportedOperationException("ScheduleSetupDao#insertContentList is not supported anymore: The table MI_AD_SCHEDULE_CONTENT_LIST does not exists");
	}

	@Deprecated
	public int updateContentList(String user_id, String schedule_id, ContentListEntity data) {
		throw new UnsupportedOperationException("ScheduleSetupDao#updateContentList is not supported anymore: The table MI_AD_SCHEDULE_CONTENT_LIST does not exists");
	}

	/**
	 * Reads the "file_name" entry of the row map; returns null when there is no row, the key is
	 * absent, or the query throws.
	 */
	public String getFileName(String file_id) {
		String result = null;
		Map<String,String> temp = null;

		try {
			temp = getMapper().getFileName(file_id);
			
		} catch (Exception e){
			logger.error("",e);
		}
		
		if (temp != null) {
			result = temp.get("file_name"); 
		}
		
		return result;
	}

	public String getFileType(String file_id) {
		Map<String,String> temp = null;
		
		try {
			temp = getMapper().getFileType(file_id);
			
		} catch (Exception e) {
			logger.error("",e);
		}
		
		// Same pattern as getFileName, using the "media_type" key.
		String result = (temp != null) ? temp.get("media_type") : null;
		
		return result;
	}
	
	@Deprecated
	public boolean insertScheduleInfo(ScheduleInfoEntity data) {
		throw new UnsupportedOperationException("ScheduleSetupDao#insertScheduleInfo is not supported anymore: The table MI_AD_SCHEDULE_INFO does not exists");
	}

	@Deprecated
	public boolean deleteScheduleContent(String user_id, String schedule_id) {
		throw new UnsupportedOperationException("ScheduleSetupDao#deleteScheduleContent is not supported anymore: The table MI_AD_SCHEDULE_CONTENT_LIST does not exists");
	}

	@Deprecated
	public boolean deleteScheduleTimeList(String user_id, String schedule_id) {
		throw new UnsupportedOperationException("ScheduleSetupDao#deleteScheduleTimeList is not supported anymore: The table MI_AD_SCHEDULE_TIME_LIST does not exists");
	}

	@Deprecated
	public boolean deleteScheduleAreaList(String user_id, String schedule_id) {
		throw new UnsupportedOperationException("ScheduleSetupDao#deleteScheduleAreaList is not supported anymore: The table MI_AD_SCHEDULE_AREA_LIST does not exists");
	}

	/**
	 * Builds a zero-padded start time and a duration in seconds from the entity's hour and minute
	 * strings, then inserts them. Returns true only if the mapper reports at least one row.
	 */
	public boolean registerSchedule(String user_id, String schedule_id, String program_id, ContentListEntity result_list, int frame_index) {
		
		int result = 0;
		String start_hour = null;
		start_hour = result_list.getStart_hour();
		// A single-digit value gets a leading zero: hour "9" and minute "5" give "09:05:00". Any
		// other length, empty included, is left as is, and a null hour throws here because this is
		// outside the try.
		start_hour = (start_hour.length() == 1) ? "0" + start_hour : start_hour;
		String start_minute = null;
		start_minute = result_list.getStart_minute();
		start_minute = (start_minute.length() == 1) ? "0" + start_minute : start_minute;

		String start_time = start_hour + ":" + start_minute + ":00";

		// Uses the unpadded getters. Start 9:30 and end 11:15 give (11-9)*3600 + (15-30)*60 = 7200
		// - 900 = 6300 seconds, so a negative minute difference is absorbed by the hour part. An
		// end earlier than the start gives a negative duration.
		int hour  = (Integer.parseInt(result_list.getEnd_hour()) - Integer.parseInt(result_list.getStart_hour()))*60*60;
		int minute = (Integer.parseInt(result_list.getEnd_minute()) - Integer.parseInt(result_list.getStart_minute()))*60; 
		int duration = hour+minute;

		try {
			result = getMapper().registerSchedule(program_id, schedule_id, result_list, user_id, duration,start_time, frame_index);
		} catch (Exception e) {
			logger.error("",e);
		}

		// If the mapper throws, result stays 0 and the method returns false.
		return (result > 0);
	}

	@Deprecated
	public boolean registerProgram(String schedule_id, String schedule_name, String program_id, String user_id) {
		throw new UnsupportedOperationException("ScheduleSetupDao#registerProgram is not supported anymore: The table MI_CDS_INFO_PROGRAM does not exists");
	}

	@Deprecated
	public boolean registerFrame(String schedule_id, String program_id, String frame_id, String frame_name, int frame_index) {
		throw new UnsupportedOperationException("ScheduleSetupDao#registerProgram is not supported anymore: The table MI_CDS_INFO_PROGRAM does not exists");

	}
}
