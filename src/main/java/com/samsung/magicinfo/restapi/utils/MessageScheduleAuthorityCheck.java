/*
 * Checks whether the caller may use a message schedule or message group. Both paths end in
 * isContainMessagGroupId, which maps the caller's organization name to a message organization id,
 * lists the message group ids under it and denies access when the target group id is not among
 * them; an id check first resolves the message to its group.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;

import java.util.List;

class MessageScheduleAuthorityCheck extends RestAPIAuthorityCheck{
	final MessageInfo messageInfo = MessageInfoImpl.getInstance();
	final MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
	@Override
	void checkAuthorityById(UserContainer userContainer, String messageId)
			throws Exception {
		List<MessageEntity> messages= messageInfo.getMessageList(messageId);
		Long messageGroupId = 0L;
		// Only the first entry's group id is used; a null or empty list means the id matched
		// nothing and ends in IllegalArgumentException, not an access denial.
		if(messages != null && !messages.isEmpty()){
			messageGroupId = messages.get(0).getMessage_group_id();
		}else{
			throw new IllegalArgumentException("Invalid message Id");
		}
		
		this.isContainMessagGroupId(userContainer, messageGroupId);
		
	}

	@Override
	void checkAuthorityByGroupId(UserContainer userContainer, Long groupId)
			throws Exception {
		this.isContainMessagGroupId(userContainer, groupId);
		
	}
	
	@Override
	void checkPostAuthority(UserContainer userContainer, Long groupId)
			throws Exception {
		this.checkAuthorityByGroupId(userContainer, groupId);
		
	}
	
	void isContainMessagGroupId(UserContainer userContainer, Long groupId) throws Exception{
		Integer rootGroupId = messageGroupInfo.getMessageOrganizationIdByName(userContainer.getUser().getOrganization());
		List<Long> groupIds = messageGroupInfo.getMessageGroupIdByOrganization(rootGroupId);
		if (!groupIds.contains(groupId)){
			throwAuthException();
		}
	}

}
