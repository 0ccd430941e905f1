/*
 * Declares operations on schedule groups: creation, lookup of default groups and children, rename,
 * delete, search, move, and reassignment of program, message and event schedules to a group. A
 * String flag or type argument selects which kind of schedule group each call works on. Unlike the
 * sibling schedule services, this interface carries no @Transactional of its own.
 */
package com.samsung.magicinfo.restapi.schedule.service;

import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.common.model.V2SearchScheduleGroup;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleGroupCreation;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleGroupResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleUpdateProgGroupResource;
import com.samsung.magicinfo.restapi.schedule.model.V2UpdateMessageScheduleResource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface V2ScheduleGroupService {
	/**
	 * The group's name arrives inside a ProgramGroup entity and not as a plain String.
	 */
	V2ScheduleGroupCreation createGroup(String groupType, ProgramGroup groupName) throws Exception;
	List<V2ScheduleGroupResource> getGroups(String groupFlag) throws Exception;
    V2ScheduleGroupResource getContentScheduleDefaultGroup() throws Exception;
    V2ScheduleGroupResource getMessageScheduleDefaultGroup() throws Exception;
    V2ScheduleGroupResource getEventScheduleDefaultGroup() throws Exception;
    /**
     * The discriminator is called groupType here, groupFlag in getGroups, renameGroup and
     * deleteGroup, and type in getChildGroups and search, but in every case it is a free-form
     * String.
     */
    V2ScheduleGroupResource getGroupDetails(String groupId, String groupType) throws Exception;
    List<V2ScheduleGroupResource> getChildGroups(String groupId, String type) throws Exception;
    V2CommonGroupRename renameGroup(String groupId, String groupFlag, V2CommonGroupRename body) throws Exception;
    V2CommonGroupDeletion deleteGroup(String groupId, String groupFlag) throws Exception;
    List<V2SearchScheduleGroup> getScheduleGroupBySearchText(String query, String type) throws Exception;
    /**
     * The only method here taking Long ids, which are boxed and may therefore be null, unlike the
     * String group ids elsewhere.
     */
    V2CommonGroupResource moveGroup(Long groupId, Long targetGroupId, String groupType) throws Exception;
    /**
     * Among the three reassignment methods, only this one also receives the HttpServletRequest.
     */
    V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource> updateProgGroup(
    		V2CommonIds ids, String groupId, HttpServletRequest request) throws Exception;
    V2CommonResultResource<V2UpdateMessageScheduleResource, V2UpdateMessageScheduleResource> updateMesgGroup(
    		V2CommonIds ids, String groupId) throws Exception;
    V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource> updateEventScheduleGroup(
    		V2CommonIds ids, String groupId) throws Exception;
}
