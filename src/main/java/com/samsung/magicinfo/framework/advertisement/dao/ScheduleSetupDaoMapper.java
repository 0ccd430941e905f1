/*
 * MyBatis mapper behind the working ScheduleSetupDao methods. Each @Param name is what the SQL
 * refers to, and the single-row file lookups return a column-name-to-value map, from which the DAO
 * reads "file_name" and "media_type".
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.magicinfo.framework.advertisement.entity.schedule.ContentListEntity;

import java.sql.SQLException;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ScheduleSetupDaoMapper {

	public int setScheduleDeviceGroup(@Param("program_id") String program_id, @Param("group_id") Integer group_id) throws SQLException;

	public Map<String,String> getFileName(@Param("file_id") String file_id) throws SQLException;

	public Map<String,String> getFileType(@Param("file_id") String file_id) throws SQLException;	

	/**
	 * result_list is passed as a whole object, so the statement reads its fields by nested
	 * property path. duration is in seconds and start_time is "HH:mm:00", both computed by the
	 * DAO.
	 */
	public int registerSchedule(@Param("program_id") String program_id, @Param("schedule_id") String schedule_id, @Param("result_list") ContentListEntity result_list, @Param("user_id") String user_id, @Param("duration") int duration,@Param("start_time") String start_time, @Param("frame_index") int frame_index) throws SQLException;
}
