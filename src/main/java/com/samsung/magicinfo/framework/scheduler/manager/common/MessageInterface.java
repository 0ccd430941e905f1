/*
 * Defines the message operations of the common scheduler layer: reading a message and its
 * device-group mapping, and adding, changing, deploying, deleting, recovering and regrouping
 * messages. Extending DBListExecuter brings in paged listing, which MessageImpl implements
 * alongside these methods.
 */
package com.samsung.magicinfo.framework.scheduler.manager.common;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.scheduler.entity.CommonMessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface MessageInterface extends DBListExecuter {
	public CommonMessageEntity getMessage(String messageId) throws SQLException, ConfigException;

	public Map getDeviceGroupIdsAndName(String messageId) throws SQLException;

	public boolean addMessage(CommonMessageEntity message) throws Exception;

	public boolean checkDeviceMapping(String messageId, String deviceGroupIds) throws Exception;

	public boolean setMessage(CommonMessageEntity message) throws Exception;

	public String getIsInstantByMessageId(String messageId) throws SQLException;

	public boolean setDeleteMessage(String strProgId) throws Exception;

	public boolean deleteMessage(String messageId) throws SQLException;

	public boolean updateMessageGroup(String strGroupId, String strMessageId) throws Exception;

	public boolean checkMesgGroupChange(String strProgIds, String strNewGroup) throws SQLException,
			ActionNotSupportedException, ConfigException;

	public boolean recoverSchedule(String strMessageId, String messageGrpId) throws SQLException;

	/**
	 * Overload of setDeleteMessage that takes a flag plus organization and group-type strings in
	 * addition to a message id.
	 */
	public boolean setDeleteMessage(boolean isAll, String orgName, String groupType, String strMesgId) throws Exception;

	public void deployMessage(CommonMessageEntity message) throws Exception;

	public boolean updateDeviceGroup(String strGroupId, String strProgId, String loginId) throws SQLException,
			ConfigException;

	/**
	 * Declares ConfigException, but an implementation may throw fewer checked exceptions;
	 * MessageImpl's version throws only SQLException.
	 */
	public boolean updateMessageModifiedDate(String strProgId) throws SQLException, ConfigException;

	/**
	 * Returns a list of MessageEntity, where getMessage returns a single entity of the common
	 * CommonMessageEntity type.
	 */
	List<MessageEntity> getMessageList(String messageId) throws SQLException, ConfigException;

}
