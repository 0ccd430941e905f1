/*
 * Declares operations on events and their conditions: creating, fetching by id or by event id and
 * index, listing by schedule organization, and deleting. The trigger methods take the id of a
 * changed content, playlist or event and refresh the schedules tied to it. Further methods count
 * event schedules, optionally per organization, test name uniqueness and check a schedule's
 * organization.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.scheduler.entity.EventConditionEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;

public interface EventInfo extends DBListExecuter {
	public boolean addEvent(EventEntity eventEntity) throws SQLException, ConfigException;
	public boolean addCondition(EventConditionEntity eventConditionEntity) throws SQLException, ConfigException;
	public EventEntity getEvent(String id) throws SQLException;
	public List<EventConditionEntity> getConditionListByEventId(String id) throws SQLException;
	public EventConditionEntity getConditionByEventIdAndIndex(String id, int index) throws SQLException;
	public List<EventEntity> getEventListBySchOrgId(int org_id, boolean isAdminOrg, String deviceType) throws ConfigException, SQLException;
	
	/**
	 * Each trigger takes the id of the changed item and refreshes every schedule tied to it.
	 */
	public void setContentTrigger(String id) throws Exception;
	public void setPlaylistTrigger(String id) throws Exception;
	public boolean deleteEvent(String eventId)throws SQLException;
	public boolean deleteConditionByEventId(String eventId)throws SQLException;

	public List<String> getFilteringDeviceTypeList() throws SQLException;
	public boolean isEventNameUnique(String event_name)throws SQLException;
	public void deleteContentIdFromEventCondition(String eventId)throws SQLException;
	public void setEventTrigger(String eventId) throws Exception;
	/**
	 * The no-argument overload counts all schedules, and the String overload counts only those
	 * whose organization matches.
	 */
	public long getAllScheduleCount() throws Exception;
	public boolean isEventSchedule(String scheduleId) throws Exception;
	public long getAllScheduleCount(String orgName) throws Exception;
	public boolean deleteEventWithCondition(String eventId)throws SQLException;
	public boolean chkOrganizationByEventScheduleId(String organization, String scheduleId) throws Exception;
}
