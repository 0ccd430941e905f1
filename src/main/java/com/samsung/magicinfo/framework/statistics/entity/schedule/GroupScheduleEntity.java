package com.samsung.magicinfo.framework.statistics.entity.schedule;

/**
 * <p>
 * Description : Schedule Log 데이터를 저장 및 전송하기 위해 사용된다.
 * </p>
 */
public class GroupScheduleEntity {

    /**
     * Holds one row per group with its schedule count.
     */
    private String group_name = null;
    /**
     * Defaults to 0 when no count is set.
     */
    private int schedule_number = 0;

    /**
     * @return the group_name
     */
    public String getGroup_name() {
        return this.group_name;
    }
    /**
     * @param group_name the group_name to set
     */
    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
    /**
     * @return the schedule_number
     */
    public int getSchedule_number() {
        return this.schedule_number;
    }
    /**
     * @param schedule_number the schedule_number to set
     */
    public void setSchedule_number(int schedule_number) {
        this.schedule_number = schedule_number;
    }
}
