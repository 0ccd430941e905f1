/*
 * Provides a lazily created, process-wide MessageInterface whose methods each forward to the
 * MessageInfo singleton from MessageInfoImpl. Callers obtain it through getInstance. Most methods
 * then fetch MessageInfo afresh and pass their arguments and result through unchanged, except that
 * entity parameters are cast to MessageEntity and getMessage supplies a fixed second argument. The
 * class keeps no state beyond the singleton reference, so exceptions from the underlying layer
 * reach the caller directly.
 */
package com.samsung.magicinfo.framework.scheduler.manager.common;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.scheduler.entity.CommonMessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class MessageImpl implements MessageInterface {

	/**
	 * Holds the one shared instance; volatile makes a fully constructed object visible to threads
	 * that read it outside the synchronized block in getInstance.
	 */
	private static volatile MessageInterface commonMessageInfo = null;

	private MessageImpl() {
	}

	/**
	 * Double-checked locking: the unsynchronized first test skips the lock once the instance
	 * exists, and the second test inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static MessageInterface getInstance() {
		if (commonMessageInfo == null) {
			synchronized (MessageImpl.class) {
				if (commonMessageInfo == null) {
					commonMessageInfo = new MessageImpl();
				}
			}
		}
		return commonMessageInfo;

	}

	@Override
	public List<MessageEntity> getMessageList(String messageId) throws SQLException, ConfigException {
		// MessageInfo is looked up on every call rather than stored, so each method relies on
		// MessageInfoImpl.getInstance returning a usable object each time.
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.getMessageList(messageId);
	}

	@Override
	public CommonMessageEntity getMessage(String messageId) throws SQLException, ConfigException {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		// The second argument is always 0 here, so callers through this interface cannot pass any
		// other value.
		return messageInfo.getMessage(messageId, 0);
	}

	@Override
	public Map getDeviceGroupIdsAndName(String messageId) throws SQLException {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.getDeviceGroupIdsAndName(messageId);
	}

	@Override
	public boolean addMessage(CommonMessageEntity message) throws Exception {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		// The cast requires a MessageEntity at runtime; any other CommonMessageEntity fails with
		// ClassCastException before MessageInfo is reached, while null passes the cast unchanged.
		return messageInfo.addMessage((MessageEntity) message);
	}

	@Override
	public boolean checkDeviceMapping(String message_id, String device_group_ids) throws Exception {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.checkDeviceMapping(message_id, device_group_ids);
	}

	@Override
	public boolean setMessage(CommonMessageEntity message) throws Exception {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		// Same runtime requirement as addMessage: the argument must be a MessageEntity or null.
		return messageInfo.setMessage((MessageEntity) message);
	}

	@Override
	public String getIsInstantByMessageId(String message_id) throws SQLException {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.getIsInstantByMessageId(message_id);
	}

	@Override
	public boolean setDeleteMessage(String strProgId) throws Exception {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.setDeleteMessage(strProgId);
	}

	@Override
	public boolean deleteMessage(String messageId) throws SQLException {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.deleteMessage(messageId);
	}

	@Override
	public boolean updateMessageGroup(String strGroupId, String strMessageId) throws Exception {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.updateMessageGroup(strGroupId, strMessageId);
	}

	@Override
	public boolean checkMesgGroupChange(String strProgIds, String strNewGroup) throws SQLException,
			ActionNotSupportedException, ConfigException {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.checkMesgGroupChange(strProgIds, strNewGroup);
	}

	@Override
	public boolean recoverSchedule(String strMessageId, String messageGrpId) throws SQLException {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.recoverSchedule(strMessageId, messageGrpId);
	}

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.getPagedList(startPos, pageSize, condition, section);
	}

	@Override
	public boolean setDeleteMessage(boolean isAll, String orgName, String groupType, String strMesgId) throws Exception {
		return false;
	}

	@Override
	public void deployMessage(CommonMessageEntity message) throws Exception {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		// Nothing is returned, so success shows only as the absence of an exception, including the
		// ClassCastException for a non-MessageEntity argument.
		messageInfo.deployMessage((MessageEntity) message);

	}

	@Override
	public boolean updateDeviceGroup(String strGroupId, String strProgId, String loginId) throws SQLException,
			ConfigException {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.updateDeviceGroup(strGroupId, strProgId, loginId);
	}

	@Override
	public boolean updateMessageModifiedDate(String strProgId) throws SQLException {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		return messageInfo.updateMessageModifiedDate(strProgId);
	}
}
