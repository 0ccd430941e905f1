package com.samsung.magicinfo.dms.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.dms.model.MessageScheduleFilter;
import com.samsung.magicinfo.dms.model.MessageScheduleResource;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;

/**
 * The interface of control API for message schedule
 */
public interface MessageScheduleService {
	/**
	 * Delete specific message
	 *
	 * @param messageId Id of message to delete
	 * @return ResponseBody object
	 */
	ResponseBody deleteMessageSchedule(String messageId);

	/**
	 * Permanently delete specific schedule
	 *
	 * @param messageId
	 * @return ResponseBody object
	 */
	ResponseBody permanentlyDeleteMessageSchedule(String messageId);

	/**
	 * Load list of message to dashboard view
	 *
	 * @param page
	 * @param limit
	 * @return ResponseBody object
	 */
	ResponseBody listAllMessageSchedule(int page, int limit);


	/**
	 * List available message schedules filtered with given condition
	 *
	 * @param filter
	 * @return ResponseBody object
	 */
	ResponseBody listMessage(MessageScheduleFilter filter);

	/**
	 * Load message schedule information with specific id
	 *
	 * @param messageId message id
	 * @return ResponseBody object
	 */
	ResponseBody getMessageInfo(String messageId) throws ConfigException, SQLException;

	/**
	 * Create a new message for schedule
	 *
	 * @param cat
	 * @return ResponseBody object
	 */
	ResponseBody createMessageSchedule(MessageScheduleResource cat) throws ConfigException, SQLException;


	/**
	 * Modify existed message with input values
	 *
	 * @param messageId
	 * @param cat
	 * @return ResponseBody object
	 */
	ResponseBody editMessageSchedule(String messageId, MessageScheduleResource cat) throws ConfigException, SQLException;

	/**
	 * Deploy message to subscriber clients
	 *
	 * @param messageId
	 * @param cat
	 * @return ResponseBody object
	 */
	ResponseBody deployMessageSchedule(String messageId, MessageScheduleResource cat) throws ConfigException, SQLException;

	/**
	 * Copy specific message of given ID
	 *
	 * @param messageId
	 * @param cat
	 * @return ResponseBody object
	 */
	ResponseBody copyMessageSchedule(String messageId, MessageScheduleResource cat) throws ConfigException, SQLException;

}
