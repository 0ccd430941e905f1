package com.samsung.magicinfo.dms.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.dms.model.ContentScheduleResource;
import com.samsung.magicinfo.dms.model.ScheduleFilter;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;

/**
 * The interface of REST API class to control contents schedule
 */
public interface ContentScheduleService {
	/**
	 * Load schedule information combined with channels management
	 *
	 * @return ResponseBody object
	 */
	ResponseBody listDashboardScheduleInfo() throws SQLException;

	/**
	 * Delete contents schedule of specific id
	 *
	 * @param id schedule id
	 * @return ResponseBody object
	 */
	ResponseBody deleteContentSchedule(String id, String channel_id);

	/**
	 * Permanently delete contents schedule of specific id
	 *
	 * @param id schedule id
	 * @return ResponseBody object
	 */
	ResponseBody permanentlyDeleteContentSchedule(String id, String channel_id);

	/**
	 * Load list of schedules in service
	 *
	 * @param page   index of page
	 * @param limit  item counts to load
	 * @param status filter value for schedule status
	 * @return ResponseBody object
	 */
	ResponseBody listContentSchedules(int page, int limit, ScheduleFilter status) throws Exception;

	/**
	 * Load schedule information with specific id
	 *
	 * @param id schedule id
	 * @return ResponseBody object
	 */
	ResponseBody getContentSchedule(String id) throws SQLException, ConfigException;

	/**
	 * Create a new schedule with specific value set
	 *
	 * @param schedule
	 * @return ResponseBody object
	 */
	ResponseBody createContentSchedule(ContentScheduleResource schedule) throws ConfigException, SQLException;


	/**
	 * Modify schedule information
	 *
	 * @param id  id of schedule
	 * @param cds schedule object to modify
	 * @return ResponseBody object
	 */
	ResponseBody editContentSchedule(String id, ContentScheduleResource cds) throws ConfigException, SQLException;

	/**
	 * Request to deploy schedule to connected clients
	 *
	 * @param id  id of schedule
	 * @param cds ContentSchedule object to deploy
	 * @return ResponseBody object
	 */
	ResponseBody deployContentSchedule(String id, ContentScheduleResource cds) throws ConfigException, SQLException;

	/**
	 * Request to copy specific schedule
	 *
	 * @param id schedule id
	 * @return ResponseBody object
	 */
	ResponseBody copyContentSchedule(String id, ContentScheduleResource cds) throws ConfigException, SQLException;

	/**
	 * Load deployment status of schedule
	 *
	 * @param id schedule id
	 * @return ResponseBody object
	 */
	ResponseBody getPublishStatus(String id) throws SQLException, ConfigException;

	/**
	 * Change the priority of schedule id within channel channelId, using the values in sch. The
	 * channel comes first and the schedule id second here, which is the reverse of
	 * deleteContentSchedule and permanentlyDeleteContentSchedule. Both arguments are String, so a
	 * swapped call still compiles. Callers must keep this order. ConfigException and SQLException
	 * reach the caller.
	 */
	ResponseBody editContentSchedulePriority(String channelId, String id, ContentScheduleResource sch) throws ConfigException, SQLException;
}
