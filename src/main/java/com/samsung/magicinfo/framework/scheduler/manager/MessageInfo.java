/*
 * Declares what a message manager must offer the scheduler: storing, reading, updating and
 * deleting messages, mapping them to device groups and devices, deploying them, and counting
 * schedules. By extending DBListExecuter, every implementation must also meet that list-query
 * contract. Besides the methods, it holds one static map that all implementations and callers
 * share.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.scheduler.entity.MessageAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionMessageAdmin;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MessageInfo extends DBListExecuter{

	/**
	 * As an interface field, this is implicitly public, static and final, so there is one map for
	 * every implementation and caller. Only the reference is fixed; any code can add or remove
	 * entries.
	 */
	public static final Map<String, Object> TEMP_SCHEDULE_MAP = new HashMap<String, Object>();

	public boolean addMessage(MessageEntity messageEntity) throws Exception;

	/**
	 * This overload looks messages up by group id; the overload taking SelectConditionMessageAdmin
	 * returns MessageAdminEntity rows instead.
	 */
	public List<MessageEntity> getMessageList(String msg_group_id) throws SQLException, ConfigException;

	/**
	 * A lookup names both the message id and a version number.
	 */
	public MessageEntity getMessage(String messageId, int version) throws SQLException, ConfigException;

	public boolean setMessage(MessageEntity messageEntity) throws Exception;

	public boolean deleteMessage(String message_id) throws SQLException;

	public boolean setDeleteMessage(String messageId) throws Exception;

	public boolean unmappMessageId(long groupId) throws SQLException;

	public boolean updateMessageGroup(String messageId, String messageGroup) throws Exception;

	public Map getDeviceGroupIdsAndName(String messageId) throws SQLException;

	public boolean checkMesgGroupChange(String messageId, String messageArray) throws SQLException, ActionNotSupportedException, ConfigException;

	public List<MessageAdminEntity> getMessageList(SelectConditionMessageAdmin sc) throws ConfigException, SQLException;

	public List getMappedMessageIdByGroupId(String g_id) throws ConfigException, SQLException;

	public boolean checkDeviceMapping(String messageId, String deviceId) throws Exception;

	/**
	 * The three deployMessage overloads start from different inputs: a whole entity, an id and
	 * name for one device, or a class type, id, device and device type.
	 */
	public void deployMessage(MessageEntity me) throws Exception;

	public void deployMessage(String messageId, String messageName, long deviceId) throws Exception;

	public void deployMessage(String classType, String messageId, long deviceId, String deviceType) throws Exception;

	/**
	 * Uniqueness is judged with the message's own id and the device type passed alongside the
	 * name.
	 */
	public boolean isMessageNameUnique(String messageName, String messageId, int deviceType) throws SQLException;

	public boolean recoverSchedule(String deviceId, String deviceName) throws SQLException;

	public List<Long> getDeviceMessageMapList(String messageId) throws SQLException;

	public boolean mapDeviceGroupWithDefaultMessage(Long deviceGroupId, String messageId) throws SQLException;

	public List<String> getChildDeviceIdList(int group_id, boolean recursively) throws SQLException;

	public String getIsInstantByMessageId(String messageId) throws SQLException;

	public String getDeviceTypeByMessageId(String messageId) throws SQLException;

	public Float getDeviceTypeVersionByMessageId(String messageIdx) throws SQLException;

	public boolean updateDeviceGroup(String messageId, String deviceId, String groupId) throws SQLException, ConfigException;

	/**
	 * Returns a message idx as a String for a device; deleteMessageWithIdx and setMessageWithIdx
	 * act on a message at a given idx.
	 */
	public String getMessageIdx(String deviceId) throws SQLException;

	public boolean deleteMessageWithIdx(String messageId, int idx) throws SQLException;

	public boolean setMessageWithIdx(MessageEntity mgEntity) throws Exception;

	/**
	 * Counts schedules overall; the overload below limits the count to one device id.
	 */
	public long getAllScheduleCount() throws SQLException;

	public long getAllScheduleCount(String deviceId) throws SQLException;

	public List<Map<String, String>> getDeletedMessageIdList() throws SQLException;

	public boolean updateMessageView(MessageEntity messageEntity) throws SQLException;

	public boolean updateMessageModifiedDate(String messageId) throws SQLException;

	/**
	 * Declares the broad Exception, unlike most lookups here, which declare only SQLException.
	 */
	public boolean chkOrganizationByMessageId(String messageId, String organizationId) throws Exception;

	public String getCreatorIdByMessageId(String messageId) throws SQLException;

}
