/*
 * Declares message-group operations on top of MessageGroupInterface, as shown by their names and
 * types. These cover group create, read, update, move and delete, parent and child lookups, and
 * links to organizations and device groups. There is no code here, so behaviour comes from
 * implementations. Every method declares SQLException except getMessageGroupForOrg, which declares
 * Exception. addGroup and delGroup may also throw ActionNotSupportedException.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.manager.common.MessageGroupInterface;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;

public interface MessageGroupInfo extends MessageGroupInterface{

	public int addGroup(MessageGroup grp) throws SQLException, ActionNotSupportedException;	// 하위 그룹을 추가한다.

	public boolean delGroup(int grpId) throws SQLException, ActionNotSupportedException;		// 그룹과 그 하위 그룹을 삭제한다.

	public MessageGroup getGroup(int grpId) throws SQLException;

	public boolean setGroup(MessageGroup grp) throws SQLException;

	public boolean moveGroup(int grpId, int new_parent_grp) throws SQLException;

    public List<MessageGroup> getGroupList() throws SQLException;

	public int getParentGroupId(int grpId) throws SQLException;

	public List<MessageEntity> getChildMessageList (int parentId, boolean sub) throws SQLException;

	public List<MessageEntity> getChildMessageCount (int parentId, boolean sub) throws SQLException;

	public List<MessageGroup> getChildGroupList(int parentId, boolean include_sub) throws SQLException;

	/**
	 * This overload adds an order_by string to the child-group query.
	 */
	public List<MessageGroup> getChildGroupList(int parentId, boolean include_sub, String order_by) throws SQLException;

	public  boolean updateGroupName(MessageGroup orgGroup) throws SQLException;


	//// Message group relationship & organization
	public int getMessageGroupForOrg(String orgName) throws Exception;

	public boolean addGroupForOrg(String orgId) throws SQLException;

	public boolean setOrgName(String org_name, String new_org_name) throws SQLException;

	public int getMessageOrgGroupId(int grpId) throws SQLException;

	/**
	 * Group ids are long here and in getOrgNameByGroupId but int in most other methods, so callers
	 * may need to convert.
	 */
	public List getDeviceGroupMappedInMessageByGroupId(long grpId) throws SQLException;

	/**
	 * Both ids are passed as strings, unlike the numeric group ids of the other methods.
	 */
	public boolean mapDeviceGroupWithDefault(String messageGroupId, String deviceGroupId) throws SQLException;

	public boolean updateGroupTypeByMessageId(String message_id, String message_type) throws SQLException;

	public String getMessageGroupRoot(int parentId) throws SQLException;

	public String getOrgNameByGroupId(long groupId) throws SQLException;

	public Integer getMessageOrganizationIdByName (String groupName) throws SQLException;

	public List<Long> getMessageGroupIdByOrganization (Integer orgId) throws SQLException;

    public int getMessageScheduleGroupTotalCount() throws SQLException;

}
