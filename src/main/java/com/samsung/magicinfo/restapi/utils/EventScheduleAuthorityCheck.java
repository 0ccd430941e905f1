/*
 * Authorizes access to event schedules and event schedule groups by organization. The user's
 * organization name becomes a root group id, and every event group id under it is loaded. The
 * target group must be in that list, and posting reuses the group check.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;

import java.util.List;

class EventScheduleAuthorityCheck extends RestAPIAuthorityCheck{
    static final EventScheduleGroupInfo eventGroupInfo = EventScheduleGroupInfoImpl.getInstance();
    static final EventScheduleInfo eventInfo = EventScheduleInfoImpl.getInstance();

    @Override
    void checkAuthorityById(UserContainer userContainer, String eventId) throws Exception{
        // The event must exist, or INVALID_PARAM is thrown, and its program group id must be among
        // the organization's group ids. Both organization lookups run before that existence test.
        EventScheduleEntity entity = eventInfo.getEventSchedule(eventId);
        Integer rootGroupId = eventGroupInfo.getOrgGroupIdByOrgGroupName(userContainer.getUser().getOrganization());
        List<Long> groupIds = eventGroupInfo.getGroupIdByOrganization(rootGroupId);
        if(entity == null) {
            throw new BaseRestException("INVALID_PARAM", "The Event does not exist : "+ eventId);
        } else {
            if(!groupIds.contains((entity.getProgram_group_id()))) {
                this.throwAuthException();
            }
        }
    }

    @Override
    void checkAuthorityByGroupId(UserContainer userContainer, Long groupId) throws Exception{
        Integer rootGroupId = eventGroupInfo.getOrgGroupIdByOrgGroupName(userContainer.getUser().getOrganization());
        List<Long> groupIds = eventGroupInfo.getGroupIdByOrganization(rootGroupId);
        // List.contains matches by equals, so a Long id equal in value to a listed id passes even
        // when it is a different object.
        if(!groupIds.contains(groupId)) {
            this.throwAuthException();
        }
    }

    @Override
    void checkPostAuthority(UserContainer userContainer, Long groupId) throws Exception {
        this.checkAuthorityByGroupId(userContainer, groupId);
    }

}
