/*
 * Checks whether the caller may use an event-schedule event or group by organization membership.
 * The caller's organization name maps to a root group id, the group ids under that root are
 * listed, and the event's organ id or the given group id must appear in that list; otherwise
 * throwAuthException raises AccessDeniedException. Post checks reuse the group check.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfoImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;

import java.util.List;

class EventScheduleEventAuthorityCheck extends RestAPIAuthorityCheck {
	static final EventScheduleGroupInfo eventGroupInfo = EventScheduleGroupInfoImpl.getInstance();
	static final EventInfo eventInfo = EventInfoImpl.getInstance();
	
	@Override
	void checkAuthorityById(UserContainer userContainer, String eventId) throws Exception {
		EventEntity entity = eventInfo.getEvent(eventId);
		int rootGroupId = eventGroupInfo.getOrgGroupIdByOrgGroupName(userContainer.getUser().getOrganization());
		List<Long> groupIds = eventGroupInfo.getGroupIdByOrganization(rootGroupId);
		if(entity == null){
			throw new BaseRestException("INVALID_PARAM","The Event does not exist : " + eventId);
		}
		// The int organ id is cast to long so that contains compares a boxed Long with the list's
		// Long values; a boxed Integer would never match, e.g. organ 5 against [5L].
		if (!groupIds.contains((long)entity.getOrgan_id())){
			throwAuthException();
		}
	}

	@Override
	void checkAuthorityByGroupId(UserContainer userContainer, Long groupId) throws Exception {
		Integer rootGroupId = eventGroupInfo.getOrgGroupIdByOrgGroupName(userContainer.getUser().getOrganization());
		List<Long> groupIds = eventGroupInfo.getGroupIdByOrganization(rootGroupId);
		if (!groupIds.contains(groupId)){
			throwAuthException();
		}
	}

	@Override
	void checkPostAuthority(UserContainer userContainer, Long groupId) throws Exception {
		this.checkAuthorityByGroupId(userContainer, groupId);
	}
	
}
