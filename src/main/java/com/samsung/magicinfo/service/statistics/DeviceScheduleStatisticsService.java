/*
 * Builds schedule statistics per device group. getGroupScheduleEntities walks every group, counts
 * its deployed schedules in the date range, and emits one labelled entity per non-top group. Top
 * groups are left out of the output, but their names serve as prefixes for "default" groups.
 * getCurrentStatusData tallies the groups under the user's root group into one summary of how many
 * have schedules. Exceptions inside either loop are logged, and whatever list has been built so
 * far is returned.
 */
package com.samsung.magicinfo.service.statistics;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.statistics.dao.ScheduleStatisticsDao;
import com.samsung.magicinfo.framework.statistics.entity.schedule.GroupScheduleEntity;
import com.samsung.magicinfo.framework.statistics.entity.schedule.ScheduleGroupEntity;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

public class DeviceScheduleStatisticsService {

    Logger logger = LoggingManagerV2.getLogger(DeviceScheduleStatisticsService.class);

    private ScheduleStatisticsDao schedule_dao = null;
    private DeviceGroupInfo device_group_info = null;

    public DeviceScheduleStatisticsService() {
        schedule_dao = new ScheduleStatisticsDao();
        device_group_info = DeviceGroupInfoImpl.getInstance();
    }

    public List<GroupScheduleEntity> getGroupScheduleData(String start_date, String end_date) {
        return getGroupScheduleEntities(start_date, end_date);
    }

    private List<GroupScheduleEntity> getGroupScheduleEntities(String start_date, String end_date) {
        List<GroupScheduleEntity> result_list = new ArrayList<GroupScheduleEntity>();

        // Holds the name of the most recent top group seen. A "default" group that appears before
        // any top group is labelled with an empty name followed by a space.
        String org_name = "";
        try {
            List<DeviceGroup> allGroup = device_group_info.getAllGroupName();
            for (DeviceGroup group : allGroup) {
                GroupScheduleEntity groupScheduleEntity = new GroupScheduleEntity();

                // The count is queried for top groups too, even though their entity is then
                // discarded.
                int count = schedule_dao.countDeployedSchedule(start_date, end_date, group.getGroup_id().intValue());
                groupScheduleEntity.setSchedule_number(count);

                // A parent id of 0 marks a top group. Its name is stored for labelling instead of
                // being output.
                if (group.getP_group_id().longValue() != 0) { //Ignore Top Group
                    if (group.getGroup_name().equals("default")) {
                        // For example, a top group "Seoul" followed by a "default" child gives the
                        // label "Seoul default".
                        groupScheduleEntity.setGroup_name(org_name + " " + "default");
                    } else {
                        groupScheduleEntity.setGroup_name(group.getGroup_name());
                    }
                    result_list.add(groupScheduleEntity);
                } else {
                    org_name = group.getGroup_name();
                }
            }
        } catch (Exception e) {
            logger.error("", e);
        }
        return result_list;
    }

    private UserContainer getUserContainer() {
        return SecurityUtils.getUserContainer();
    }

    public List<GroupScheduleEntity> getGroupScheduleData(String start_date, String end_date, HttpServletRequest request) {
        return getGroupScheduleEntities(start_date, end_date);
    }

    public List<ScheduleGroupEntity> getCurrentStatusData(HttpServletRequest request) {
        UserContainer container = getUserContainer();

        Long root_group_id = container.getUser().getRoot_group_id();
        // The root id is narrowed through its string form. A value beyond int range throws
        // NumberFormatException here, outside the try, so it reaches the caller.
        int org_id = Integer.parseInt(root_group_id.toString());
        List<ScheduleGroupEntity> result_list = new ArrayList<ScheduleGroupEntity>();

        int cnt = 0;
        int schedule_assigned = 0;
        int schedule_unassigned = 0;

        try {
            List<Long> group_list = device_group_info.getChildGroupIdList(org_id, true);
            int group_list_cnt = group_list.size();
            ScheduleGroupEntity element = new ScheduleGroupEntity();
            for (int index = 0; index < group_list_cnt; index++) {
                int group_id = group_list.get(index).intValue();

                DeviceGroup temp = device_group_info.getGroup(group_id);
                // Groups that are not found, and top groups, are counted in none of the three
                // totals.
                if (temp != null && temp.getP_group_id().longValue() != 0) { //Ignore Top Group
                    List<String> result = schedule_dao.getNonDefaultGroupScheduleData(group_id);
                    // For example, three child groups, two of which return non-default schedule
                    // rows, give 3 total, 2 included and 1 not included.
                    if (result.size() == 0) {
                        schedule_unassigned++;
                    } else {
                        schedule_assigned++;
                    }
                    cnt++;
                }

            }

            element.setTotal_group_number(cnt);
            element.setSchedule_include(schedule_assigned);
            element.setSchedule_not_include(schedule_unassigned);

            // The result holds at most one summary element. It is empty if an exception occurred
            // before this point.
            result_list.add(0, element);
        } catch (Exception e) {
            logger.error("", e);
        }

        return result_list;
    }
}
