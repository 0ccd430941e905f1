/*
 * Declares the operations for creating, reading, updating and removing message program entities by
 * message id, and for checking whether an organisation may access a message.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.magicinfo.framework.scheduler.entity.MessageProgramEntity;

public interface MessageManager {
	public static final String PROGRAM_MESSAGE_MEMORY = "message";

	public MessageProgramEntity newMessage(String messageId, long groupId,
			String userId, String messageText);

	public MessageProgramEntity getMessageProgram(String messageId)
			throws Exception;

	public void updateMessageProgram(MessageProgramEntity messageProgram,
			String messageId) throws Exception;

	public void removeMessageProgram(String messageId) throws Exception;

	public boolean checkMessagePermission(String messageId, String organization);
}
