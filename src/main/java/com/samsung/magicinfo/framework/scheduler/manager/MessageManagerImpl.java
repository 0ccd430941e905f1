/*
 * Keeps message programs in the shared cache that CacheFactory returns, each stored under the key
 * "message" followed by its program id. newMessage builds a program holding one dated message and
 * stores it, and getMessageProgram, updateMessageProgram and removeMessageProgram read, overwrite
 * and delete entries under that same key form. Callers reach the class through getInstance.
 * checkMessagePermission answers ownership questions from the creator id that MessageInfoImpl
 * returns.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageProgramEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.Logger;

public class MessageManagerImpl implements MessageManager {

	static Logger logger = LoggingManagerV2.getLogger(ScheduleManagerImpl.class);

	static MessageManagerImpl instance = null;

	/**
	 * Creates the instance lazily; the null check is repeated inside the lock so that a thread
	 * which waited on the lock does not build a second instance.
	 */
	public static MessageManagerImpl getInstance(){
		if(instance == null){
			synchronized (ScheduleManagerImpl.class) {
				if(instance == null){
					instance = new MessageManagerImpl();
				}
			}
		}

		return instance;
	}

	@Override
	public MessageProgramEntity newMessage(String deviceType, long deviceTypeVersion, String sessionId, String userId) {

		final String MESSAGE_NAME = "message 1";
		// One random UUID serves as both the program id and the id of its single message, so the
		// message can be found from the program id alone.
		String messageId = UUID.randomUUID().toString();

		MessageProgramEntity messageProgram = new MessageProgramEntity();
		messageProgram.setMessageProgramId(messageId);

		List<MessageEntity> messageList = new ArrayList<MessageEntity>();
		
		MessageEntity message = new MessageEntity();
		Date today = new Date();

		message.setMessage_id(messageId);
		message.setMessage_name(MESSAGE_NAME);
		message.setCreate_date(new Timestamp(today.getTime()));
		
		messageList.add(message);
		messageProgram.setMessageList(messageList);
		
		messageProgram.setDeviceType(deviceType);
		messageProgram.setDeviceTypeVersion(deviceTypeVersion);

		try {
			logger.info("[ScheduleManagerImpl] create new message entity - messageId : " + messageProgram.getMessageProgramid());
			// A cache failure is only logged, so the caller still gets the program even though a
			// later getMessageProgram for this id may not find it.
			CacheFactory.getCache().set("message" + messageProgram.getMessageProgramid(), messageProgram);
		} catch (Exception e) {
			logger.error("[ScheduleManagerImpl] new message fail : " + e.getMessage());
		}
		
		return messageProgram;
	}

	@Override
	public MessageProgramEntity getMessageProgram(String messageId) throws Exception {
		MessageProgramEntity message = null;
		try {
			// Any cache error is logged and replaced by an exception with a fixed text, so the
			// caller sees only that text and the original message appears in the log alone.
			message =  (MessageProgramEntity) CacheFactory.getCache().get("message" + messageId);
		} catch (Exception e) {
			logger.error("[ScheduleManagerImpl] getScheudle fail : " + e.getMessage());
			throw new Exception("ScheduleManagerImpl init error");
		}
		return message;
	}

	@Override
	public void updateMessageProgram(MessageProgramEntity messageProgram, String messageId) throws Exception {
		try {
			// The entry is written under the messageId argument and not under the program's own
			// id, so a caller passing a different id stores the program under that other key.
			CacheFactory.getCache().set("message" + messageId, messageProgram);
		} catch (Exception e) {
			logger.error("[ScheduleManagerImpl] checkSessionId fail : " + e.getMessage());
			throw new Exception("ScheduleManagerImpl update schedule error");
		}
	}

	@Override
	public void removeMessageProgram(String messageId) throws Exception {
		try {
			logger.error("[ScheduleManagerImpl] remove scheudle to scheduleMemory - programId : " + messageId);
			CacheFactory.getCache().delete("message" + messageId);
		} catch (Exception e) {
			logger.error("[ScheduleManagerImpl] checkSessionId fail : " + e.getMessage());
			throw new Exception("ScheduleManagerImpl remove schedule error");
		}
	}

	public boolean saveMessageProgram(String messageId) throws Exception {
		
		boolean rtn = false;
		return rtn;
	}

	@Override
	public boolean checkMessagePermission(String userId, String messageId) {
		boolean rtn = false;
		MessageInfo messageInfo = MessageInfoImpl.getInstance();
		
		try {
			// Grants permission only when the user id exactly equals the stored creator id; a
			// SQLException from the lookup is swallowed and leaves the result false.
			if (userId.equals(messageInfo.getCreatorIdByMessageId(messageId))) {
				rtn = true;
			}
		} catch (SQLException e) {
		}
		return rtn;
	}


}
