/*
 * Gives the scheduler layer a MessageGroupInfo facade over message groups, their parent and child
 * tree, their organization groups and the device groups mapped to them. Each public method passes
 * its arguments straight to a MessageGroupDao held by the instance and returns the DAO's result
 * unchanged. Every exception and edge case, such as an unknown id or an empty result, therefore
 * comes from the DAO. Callers get an instance only through getInstance, and the DAO is the only
 * state, so the methods need no set call order.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.dao.MessageGroupDao;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class MessageGroupInfoImpl implements MessageGroupInfo {

	Logger logger = LoggingManagerV2.getLogger(MessageGroupInfoImpl.class);
	/**
	 * Owned by this instance; it is set once in the constructor and used by every delegating
	 * method below.
	 */
	private MessageGroupDao dao = null;

	/**
	 * Private, so code outside this class can only get an instance through getInstance.
	 */
	private MessageGroupInfoImpl() {
		this.dao = new MessageGroupDao();
	}

	/**
	 * Builds a new object, with its own new DAO, on every call; nothing is cached or shared
	 * between callers.
	 */
	public static MessageGroupInfo getInstance() {
		return new MessageGroupInfoImpl();
	}

	public int addGroup(MessageGroup mg) throws SQLException, ActionNotSupportedException {
		return this.dao.addGroup(mg);
	}

	public boolean delGroup(int group_id) throws SQLException, ActionNotSupportedException {
		return this.dao.delGroup(group_id);
	}

	/**
	 * get_recursively is passed to the DAO unchanged, so the DAO alone decides which nested
	 * groups' messages are included.
	 */
	public List<MessageEntity> getChildMessageList(int group_id, boolean get_recursively) throws SQLException {
		return this.dao.getChildMessageList(group_id, get_recursively);
	}

	/**
	 * Takes the same arguments as getChildMessageList and returns the DAO's List of MessageEntity
	 * exactly as the DAO builds it.
	 */
	public List<MessageEntity> getChildMessageCount(int group_id, boolean get_recursively) throws SQLException {
		return this.dao.getChildMessageCount(group_id, get_recursively);
	}

	public List<MessageGroup> getChildGroupList(int group_id, boolean get_recursively) throws SQLException {
		return this.dao.getChildGroupList(group_id, get_recursively);
	}

	/**
	 * Overload that also hands deviceType to the DAO along with the group id and recursion flag.
	 */
	public List<MessageGroup> getChildGroupList(int group_id, boolean get_recursively, String deviceType) throws SQLException {
		return this.dao.getChildGroupList(group_id, get_recursively, deviceType);
	}

	public MessageGroup getGroup(int group_id) throws SQLException {
		return this.dao.getGroup(group_id);
	}

	public List<MessageGroup> getGroupList() throws SQLException {
		return this.dao.getGroupList();
	}

	public int getParentGroupId(int group_id) throws SQLException {
		return this.dao.getParentGroupId(group_id);
	}

	/**
	 * The boolean result is the DAO's own success flag for moving group_id under
	 * new_parent_group_id.
	 */
	public boolean moveGroup(int group_id, int new_parent_group_id) throws SQLException {
		return this.dao.moveGroup(group_id, new_parent_group_id);
	}

	public boolean setGroup(MessageGroup mg) throws SQLException {
		return this.dao.setGroup(mg);
	}

	public boolean updateGroupName(MessageGroup mg) throws SQLException {
		return this.dao.updateGroupName(mg);
	}

	/**
	 * Declares the broad Exception, so callers must handle any checked exception here, not only
	 * SQLException.
	 */
	public int getMessageGroupForOrg(String strOrg) throws Exception {
		return this.dao.getMessageGroupForOrg(strOrg);
	}

	public boolean addGroupForOrg(String strOrgName) throws SQLException {
		return this.dao.addGroupForOrg(strOrgName);
	}

	public boolean setOrgName(String originName, String newName) throws SQLException {
		return this.dao.setOrgName(originName, newName);
	}

	public int getMessageOrgGroupId(int groupId) throws SQLException {
		return this.dao.getMessageOrgGroupId(groupId);
	}

	@Override
	public List getDeviceGroupMappedInMessageByGroupId(long g_id) throws SQLException {
		return this.dao.getDeviceGroupMappedInMessageByGroupId(g_id);
	}

	public boolean mapDeviceGroupWithDefault(String defaultProgramId, String pid) throws SQLException {
		return this.dao.mapDeviceGroupWithDefault(defaultProgramId, pid);
	}

	public boolean updateGroupTypeByMessageId(String deviceType, String messageId) throws SQLException {
		return this.dao.updateGroupTypeByMessageId(deviceType, messageId);
	}

	public String getMessageGroupRoot(int g_id) throws SQLException {
		return this.dao.getMessageGroupRoot(g_id);
	}

	/**
	 * Delegates to the DAO's getProgramOrgNameByGroupId, so the name comes from that query rather
	 * than from a DAO method with this method's name.
	 */
	public String getOrgNameByGroupId(long groupId) throws SQLException {
		return this.dao.getProgramOrgNameByGroupId(groupId);
	}

	public List<Long> getMessageGroupIdByOrganization(Integer groupId) throws SQLException {
		return this.dao.getMessageGroupIdByOrganization(groupId);
	}

	public Integer getMessageOrganizationIdByName(String groupName) throws SQLException {
		return this.dao.getMessageOrganizationIdByName(groupName);
	}

	/**
	 * Returns the DAO's total count of message schedule groups as an int.
	 */
	@Override
	public int getMessageScheduleGroupTotalCount() throws SQLException {
		return dao.getMessageScheduleGroupTotalCount();
	}

}
