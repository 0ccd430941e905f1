/*
 * Declares the schedule administration contract: querying programs and their frames, deleting
 * schedules singly or per group, moving programs between program and device groups, recovering
 * schedules, clearing org groups, removing content from schedules, and deploying default programs.
 * Paged listing is inherited from DBListExecuter; ScheduleAdminInfoImpl serves it for the sections
 * getScheduleAdminInfo and getScheduleByUser. In both sections it reads a
 * SelectConditionScheduleAdmin from the map key condition.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * ScheduleAdminInfo
 * 
 * Schedule Admin Info Interface
 * it supports functions about scheduler administration.
 * 
 */
@SuppressWarnings("unchecked")
public interface ScheduleAdminInfo extends DBListExecuter {
	public List getProgramFramesInfo(SelectConditionScheduleAdmin conditionList) throws SQLException, ConfigException; 
	public List getDistinctFrames(SelectConditionScheduleAdmin conditionList) throws SQLException, ConfigException;
	public boolean deleteSchedule(String strProgId, String userId) throws SQLException, ConfigException;
	/**
	 * In ScheduleAdminInfoImpl this overload first removes the program's file through
	 * ProgramFileManager and then deletes through the DAO; the two-argument overload only calls
	 * the DAO.
	 */
	public boolean deleteSchedule(String strProgId, String userId, String ipAddress) throws SQLException, ConfigException;
	public boolean deleteSchedulePerm(String strProgId,String deviceId,String ipAddress) throws SQLException, ConfigException;
	public boolean deleteAllSchedule(String groupId, String userOrg, String userId, String ipAddress) throws SQLException, ConfigException;
	public boolean deleteAllSchedulePerm(String groupId, String userOrg, String userId, String ipAddress) throws SQLException, ConfigException;
	public boolean updateProgramGroup(String strGroupId, String strProgId,String userId,String ipAddress) throws SQLException, ConfigException;
	public boolean updateDeviceGroup(String strGroupId, String strProgId,String userId,String ipAddress) throws SQLException, ConfigException; 
	public boolean updateModifyDate(String strProgId) throws SQLException, ConfigException;
	public boolean checkProgGroupChange(String strProgIds,String strNewGroup) throws SQLException, ActionNotSupportedException, ConfigException;
	public boolean recoverSchedule(String strProgId,String progGrpId) throws SQLException;
	public List<ScheduleAdminEntity> getScheduleAdminInfo(SelectConditionScheduleAdmin condition) throws SQLException, ConfigException;
	/**
	 * ScheduleAdminInfoImpl asks both the program group DAO and the message group DAO and returns
	 * true only when both agree; deleteOrgGroups likewise runs both deletes even when the first
	 * reports false.
	 */
	public boolean canDeleteOrgGroups(String strOrg)throws SQLException;
	public boolean deleteOrgGroups(String strOrg)throws SQLException;
	public String getProgramIdByDeviceGroupId(long deviceGroupId) throws SQLException;
	public boolean updateProgramPublishStatus(String programId, String publishStatus) throws SQLException;
	/**
	 * These three return nothing and declare no checked exception, so callers get no count of
	 * affected rows.
	 */
	public void deleteContentFromSchedule(String contentId);
	public void deleteContentFromScheduleReserved(String contentId);
	public void deleteContentFromScheduleTemp(String contentId);
	public String getUseSyncByDeviceGroupId(long deviceGroupId) throws SQLException;
	
	/**
	 * Get device count by schedule
	 * @throws SQLException 
	 */
	public List<Map> getDeviceCountBySchedule() throws SQLException; 
	/**
	 * Get content count by schedule
	 */
	public List<Map> getContentCountBySchedule() throws SQLException; 

	public boolean deployDefaultPrograms(List<ProgramEntity> programList) throws Exception;
}
