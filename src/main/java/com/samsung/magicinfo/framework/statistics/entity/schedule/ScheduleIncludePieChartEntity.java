package com.samsung.magicinfo.framework.statistics.entity.schedule;

/**
 * <p>
 * Description : Schedule Log 데이터를 저장 및 전송하기 위해 사용된다.
 * </p>
 */
public class ScheduleIncludePieChartEntity {

    /**
     * Exposed as schedule_status through the accessors. Holds one pie slice: a status and the
     * number of groups in it.
     */
    private String schdule_status = null;
    /**
     * Defaults to 0 when no value is set.
     */
    private int group_number = 0;

    /**
     * @return the schdule_status
     */
    public String getSchedule_status() {
        return this.schdule_status;
    }
    /**
     * @param schdule_status the schdule_status to set
     */
    public void setSchedule_status(String schdule_status) {
        this.schdule_status = schdule_status;
    }
    /**
     * @return the group_number
     */
    public int getGroup_number() {
        return this.group_number;
    }
    /**
     * @param group_number the group_number to set
     */
    public void setGroup_number(int group_number) {
        this.group_number = group_number;
    }
}
