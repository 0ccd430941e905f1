/*
 * Declares the MyBatis mapper for scheduled messages: each method runs the mapped SQL statement
 * with the same name, and every @Param name is the key that statement uses to read that argument.
 * The methods read messages and their rows numbered by idx, link messages to groups and device
 * groups, set or clear a deleted mark, check name uniqueness, and serve filtered, sorted and paged
 * lists with matching counts and type filters. The interface holds no state, and several queries
 * take a childGroups list of the same List<Long> type that getChildGroupIdList returns.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.scheduler.entity.MessageAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageSearch;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionMessageAdmin;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface MessageInfoDAOMapper
{
	/**
	 * Both messageId and idx are passed because other methods here treat idx as telling apart rows
	 * that share one messageId.
	 */
	public MessageEntity getMessage(@Param("messageId")String messageId, @Param("idx")int idx) throws SQLException;

	public MessageEntity getMessageByMessageId(@Param("messageId")String messageId) throws SQLException;

	public Map<String, Object> getMessageGroup(@Param("messageId")String messageId) throws SQLException;

	public List<Map<String, String>> getMessageDeviceGroup(@Param("messageId")String messageId) throws SQLException;

	/**
	 * For delete and update statements MyBatis returns the number of affected rows, so zero means
	 * nothing matched.
	 */
	public int deleteMessageGroup(@Param("messageId")String messageId) throws SQLException;

	public int deleteMessageDevice(@Param("messageId")String messageId) throws SQLException;

	public int deleteMessageDeviceByDeviceId(@Param("deviceId")Long deviceId) throws SQLException;

	public int deleteMessage(@Param("messageId")String messageId) throws SQLException;

	public List<Device> getDevicesByMessageId(@Param("messageId")String messageId) throws SQLException;

	int updateMessageGroup(@Param("groupId")long groupId, @Param("messageId")String messageId) throws SQLException;

	int markMessageDeleted(@Param("messageId")String messageId) throws SQLException;

	/**
	 * The boxed Long return lets MyBatis hand back null when no row matches, where a primitive
	 * would fail.
	 */
	Long getMessageGroupId(@Param("messageId")String messageId) throws SQLException;

	Integer getMessageGroupForUser(@Param("groupName")String groupName) throws SQLException;

	List<Long> getChildGroupIdList(@Param("parentGroupId") int parentGroupId, @Param("groupId")int groupId) throws SQLException;

	public Map<String, Object> getMessageGroupRoot(@Param("groupId")int groupId) throws SQLException;

	public Map<String, Object> getDeviceGroupRoot(@Param("groupId")int groupId) throws SQLException;

	/**
	 * The int is whatever the mapped statement selects, and childGroups limits the groups the name
	 * is compared against.
	 */
	int isMessageNameUnique(@Param("messageId")String messageId, @Param("messageName")String messageName, @Param("childGroups")List<Long> childGroups) throws SQLException;

	public int unmarkMessageDeleted(@Param("messageId")String messageId) throws SQLException;

	int createMessageDevice(@Param("messageId")String messageId, @Param("deviceGroupId")Long deviceGroupId) throws SQLException;

	/**
	 * The raw List leaves the element type to the result mapping of the statement.
	 */
	List getDeviceMessageMapList(@Param("messageId")String messageId) throws SQLException;

	List<String> getMappedMessageIdByGroupId(@Param("groupId")long groupId) throws SQLException;

	String isInstant(@Param("messageId")String messageId) throws SQLException;

	/**
	 * The entity is bound under the key message, so the statement reads its fields as
	 * message.field, and startTime is passed on its own.
	 */
	int createMessage(@Param("message")MessageEntity menu, @Param("startTime")Timestamp inputTime) throws SQLException;

	int updateMessage(@Param("message")MessageEntity menu) throws SQLException;

	int resetMessageId(@Param("messageId")String messageId) throws SQLException;

	public int unmappMessageId(@Param("messageId")String messageId, @Param("groupId")long groupId) throws SQLException;

	List<String> getMessageIdx(@Param("messageId")String messageId) throws SQLException;

	int createMessageGroup(@Param("messageId")String messageId, @Param("groupId")Long groupId) throws SQLException;

	/**
	 * It takes the same filters as getMessageList and getMessageCount, plus pageSize and startPos
	 * to return one page. Passing matching filters keeps the page consistent with the total count.
	 */
	public List<Map> getMessageListMap(
			@Param("condition")SelectConditionMessageAdmin condition,
			@Param("deviceTypes")List<String> deviceTypes,
			@Param("childGroups")List<Long> childGroups,
			@Param("messageSearch")MessageSearch messageSearch,
			@Param("sortCol") String sortCol,
			@Param("order") String order,
			@Param("pageSize")Integer pageSize,
			@Param("startPos")Integer startPos,
			@Param("commonsMap")Map commonsMap) throws SQLException;

	public List<MessageAdminEntity> getMessageList(
			@Param("condition")SelectConditionMessageAdmin condition,
			@Param("deviceTypes")List<String> deviceTypes,
			@Param("childGroups")List<Long> childGroups,
			@Param("messageSearch")MessageSearch messageSearch,
			@Param("sortCol") String sortCol,
			@Param("order") String order) throws SQLException;

	/**
	 * The primitive long return suits a count, which always yields one row.
	 */
	public long getMessageCount(
			@Param("condition")SelectConditionMessageAdmin condition,
			@Param("deviceTypes")List<String> deviceTypes,
			@Param("childGroups")List<Long> childGroups,
			@Param("messageSearch")MessageSearch messageSearch,
			@Param("commonsMap")Map commonsMap) throws SQLException;

	public List<Map> getTypeFilterMap(
			@Param("condition")SelectConditionMessageAdmin condition,
			@Param("deviceTypes")List<String> deviceTypes,
			@Param("childGroups")List<Long> childGroups,
			@Param("messageSearch")MessageSearch messageSearch,
			@Param("commonsMap")Map commonsMap) throws SQLException;

	public List<Map> getMessageListGroup(@Param("messageId")String messageId) throws SQLException;

	public String getDeviceTypeByMessageId(@Param("messageId")String messageId) throws SQLException;

	public Float getDeviceTypeVersionByMessageId(@Param("messageId")String messageId) throws SQLException;

	public List<MessageEntity> getMessageListByMessageId(@Param("messageId")String messageId) throws SQLException;

	/**
	 * idx picks one row among those that share messageId, and inputTime is bound separately as
	 * startTime.
	 */
	public int setMessageWithIdx(@Param("message")MessageEntity menu, @Param("startTime")Timestamp inputTime) throws SQLException;

	public int deleteMessageWithIdx(@Param("messageId")String messageId, @Param("idx") int idx) throws SQLException;
	
	public int decreaseMessageIdx(@Param("messageId")String messageId, @Param("idx") int idx) throws SQLException;

	public long countMessagesById(String messageId) throws SQLException;
	
	public long getAllScheduleCount() throws SQLException;
	
	public List<Map<String, Long>> getAllScheduleGroupId() throws SQLException;
	
	public List<Map<String, String>> getDeletedMessageIdList() throws SQLException;

	/**
	 * For a boolean return, MyBatis gives true when the statement changes at least one row.
	 */
	public boolean updateMessageView(@Param("message")MessageEntity menu) throws SQLException;

	boolean updateMessagesGroupId(@Param("messageId")String messageId, @Param("groupId")long groupId) throws SQLException;
	
	boolean updateMessageModifiedDate(@Param("messageId")String messageId) throws SQLException;

	public String getOrganiationByMessageId(@Param("messageId") String messageId) throws SQLException;

	/**
	 * No SQLException is declared, so callers need no catch for it, and MyBatis still reports
	 * database errors through its unchecked exceptions.
	 */
	public String getCreatorIdByMessageId(String message_id);

    /**
     * Because the return type is primitive, MyBatis throws instead of returning when no row
     * matches, unlike getMessageGroupId, which returns null.
     */
    long getGroupIdByMessageId(@Param("messageId") String messageId) throws SQLException;
}
