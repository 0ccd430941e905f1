/*
 * Declares the operations callers use to add, update, read, reserve, deploy, recover and delete
 * event schedules, their events and their device-group and program-group links, on top of the
 * list-query contract inherited from DBListExecuter. It holds no state and no bodies, so behaviour
 * and any required call order come from whatever implements it. Most writes report a boolean
 * result and pass SQLException up to the caller; the delete and group-update methods may also
 * throw ConfigException, and the deploy and reserve methods declare plain Exception.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEventEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Event schedule table and detailed information
 */
public interface EventScheduleInfo  extends DBListExecuter{
    /**
     * Delete schedule.
     */	
	public boolean deleteSchedule(String eventScheduleId, String userId) throws SQLException, ConfigException;
	
    /**
     * Takes the same arguments and declares the same checked exceptions as deleteSchedule, so a
     * caller can switch between the two without changing its error handling.
     */
    public boolean deleteSchedulePerm(String eventScheduleId, String userId) throws SQLException, ConfigException;    
    
    /**
     * Delete all schedules.
     */     
    public boolean deleteAllSchedule(String userId, String deviceId, String timeZone) throws SQLException, ConfigException;
    
    /**
     * Mirrors deleteAllSchedule in its arguments and exceptions, so the same try block covers
     * either call.
     */
    public boolean deleteAllSchedulePerm(String userId, String deviceId, String timeZone) throws SQLException, ConfigException;
	
    /**
     * update program group.
     */     
    public boolean updateProgramGroup(String eventScheduleId, String programGroupId,String timeZone) throws SQLException,ConfigException;
    
    /**
     * Update device group.
     */     
    public boolean updateDeviceGroup(String eventScheduleId, String deviceGroupId, String deviceGroupType, String userId) throws SQLException, ConfigException;
    
    /**
     * Of all the methods here, only this one can throw ActionNotSupportedException, so callers
     * must catch or declare it as well as SQLException and ConfigException.
     */
    public boolean checkProgGroupChange(String eventscheduleId, String timeZone) throws SQLException,ActionNotSupportedException,ConfigException;	
	public boolean recoverSchedule(String userId, String eventScheduleId) throws SQLException;
	public boolean addEventSchedule(EventScheduleEntity eventSchedule) throws SQLException;
	public boolean updateEventSchedule(EventScheduleEntity eventSchedule) throws SQLException;
	public boolean addEventScheduleEvent(EventScheduleEventEntity eventScheduleEvent) throws SQLException;
	public boolean deleteEventScheduleEvent(String id) throws SQLException;
	public EventScheduleEntity getEventSchedule(String id) throws SQLException;
	public Map<String, String> getDeviceGroupIdsAndName(String id) throws SQLException;
	/**
	 * Returns a raw List, so the element type is not fixed by this declaration and callers must
	 * cast what they read.
	 */
	public List getProgramGroupIdAndName(String id) throws SQLException;
	public List<EventScheduleEventEntity> getEventScheduleEventByEventScheduleId(String scheduleId) throws SQLException;

	/**
	 * @param groupTargetList
	 * @throws Exception
	 */
	public void deployDefaultEventSchedule( List<String> groupTargetList ) throws Exception;
	
	/**
	 * This overload takes no userId; the four-argument form below adds the requesting user, and
	 * both declare plain Exception.
	 */
	public void deployEventSchedule(String eventScheduleId, String timeZone,
			long lastAdapted) throws Exception;
	
	/**
     * Deploy an event schedule.
     *
     * @param eventScheduleId,
     *            the identity of the schedule
     * @param timeZone,
     *            the time zone
     * @param lastAdapted
     * @param userId,
     *            the user who requests the event schedule
	 * @throws Exception 
     */
	public void deployEventSchedule(String eventScheduleId, String timeZone,
			long lastAdapted, String userId) throws Exception;
	
    /**
     * Declares Exception rather than SQLException, so callers must be ready for any checked
     * exception.
     */
    public boolean reserveSchedule(EventScheduleEntity eventSchedule) throws Exception;
	
	
	public boolean isProgramNameUnique(String eventName, String taskId,int type) throws SQLException;
	/**
	 * Takes the group id as a primitive long, so it can never be null; a caller holding a string
	 * id must parse it first.
	 */
	public boolean addScheduleGroupMap(String eventScheduleId, long deviceGroupId) throws SQLException;
	
	public boolean addScheduleDeviceGroupMap(String eventScheduleId, long deviceGroupId) throws SQLException;
	
	public boolean deleteScheduleGroupMap(String eventScheduleId) throws SQLException;
	
	
	/**
	 * This method and the two after it return raw Lists for the same event id, so their element
	 * types are up to the implementation.
	 */
	public List getEventScheduleIdListByEventId(String id) throws SQLException;
	public List getEventStartIndexListByEventId(String id) throws SQLException;
	public List getEventEndIndexListByEventId(String id) throws SQLException;
	
	public String getEventScheduleIdByDeviceId(String deviceId) throws SQLException;
	/**
	 * Returns a primitive long, so an absent version cannot be signalled by null.
	 */
	public long getVersionByEventScheduleId(String scheduleId) throws SQLException;
	public String getEventScheduleName(String scheduleId) throws SQLException;
	
	public List<String> getFilteringDeviceTypeList() throws SQLException;
	/**
	 * Declares no checked exception, unlike most methods here, so callers need no try block;
	 * checkEventManagerPermission has the same shape.
	 */
	public boolean checkEventSchedulePermission(String userId,
			String permissionName);
	public List<EventScheduleEntity> getEventScheduleList() throws SQLException;
	public boolean checkEventManagerPermission(String userId,
			String permissionName);
	public EventScheduleEventEntity getEventScheudleWidhscheduleIdWidthEventId(String id, String triggerType) throws SQLException;
	public List<Map<String, String>> getDeletedEventList() throws SQLException;
	public List<Content> getContentsByEventScheduleId(String scheduleId) throws SQLException;
	
}
