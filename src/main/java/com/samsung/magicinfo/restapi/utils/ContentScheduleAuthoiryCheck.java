/*
 * Authorizes access to content schedule programs and program groups by organization membership.
 * Each check maps the user's organization name to a root group id and loads every program group id
 * under that organization. The target group must appear in that list, and posting reuses the same
 * group check.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;

import java.util.List;

class ContentScheduleAuthoiryCheck extends RestAPIAuthorityCheck{
    final ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
    final ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

    @Override
    void checkAuthorityById(UserContainer userContainer, String programId) throws Exception {
        // The program must exist, or INVALID_PARAM is thrown, and its program group id must appear
        // in the organization's list. The organization lookups run before the existence test.
        // List.contains uses equals, so ids match by value.
        ProgramEntity entity = scheduleInfo.getProgram(programId);
        Integer rootGroupId = programGroupInfo.getOrganizationIdByName(userContainer.getUser().getOrganization());
        List<Long> groupIds = programGroupInfo.getProgramGroupIdByOrganization(rootGroupId);
        if(entity == null) {
            throw new BaseRestException("INVALID_PARAM", "The program does not exist : "+ programId);
        } else {
            if(!groupIds.contains(entity.getProgram_group_id())) {
                this.throwAuthException();
            }
        }
    }

    @Override
    void checkAuthorityByGroupId(UserContainer userContainer, Long groupId) throws Exception {
        Integer rootGroupId = programGroupInfo.getOrganizationIdByName(userContainer.getUser().getOrganization());
        List<Long> groupIds = programGroupInfo.getProgramGroupIdByOrganization(rootGroupId);
        if(!groupIds.contains(groupId)){
            this.throwAuthException();
        }
    }

    @Override
    void checkPostAuthority(UserContainer userContainer, Long groupId) throws Exception{
        checkAuthorityByGroupId(userContainer,groupId);
    }

}
