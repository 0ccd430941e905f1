/*
 * Declares tree lookups for event-schedule and program groups: menu item strings by type, group
 * id, organization and depth, an organization's schedule group id, and a group's child groups.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;

import java.util.List;

public interface EventScheduleTreeManager {
    String getEventScheduleMenuItems(String type, int groupId, String organization, int depth) throws Exception;

    String getProgramMenuItems(String type, int groupId, String organization, int depth, String userId) throws Exception;

    int getEventScheduleGroupForOrg(String organization) throws Exception;

    List<ProgramGroup> getChildGroupList(int groupId) throws Exception;
}
