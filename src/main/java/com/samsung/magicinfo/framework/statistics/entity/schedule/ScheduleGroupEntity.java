package com.samsung.magicinfo.framework.statistics.entity.schedule;

/**
 * <p>
 * Description : Schedule Log 데이터를 저장 및 전송하기 위해 사용된다.
 * </p>
 */
public class ScheduleGroupEntity {

    /**
     * All three counts default to 0. Each is set on its own, so nothing here keeps include +
     * not_include equal to the total.
     */
    private int total_group_number = 0;
    private int schedule_include = 0;
    private int schedule_not_include = 0;

    /**
     * @return the total_group_number
     */
    public int getTotal_group_number() {
        return this.total_group_number;
    }
    /**
     * @param total_group_number the total_group_number to set
     */
    public void setTotal_group_number(int total_group_number) {
        this.total_group_number = total_group_number;
    }
    /**
     * @return the schedule_include
     */
    public int getSchedule_include() {
        return this.schedule_include;
    }
    /**
     * @param schedule_include the schedule_include to set
     */
    public void setSchedule_include(int schedule_include) {
        this.schedule_include = schedule_include;
    }
    /**
     * @return the schedule_not_include
     */
    public int getSchedule_not_include() {
        return this.schedule_not_include;
    }
    /**
     * @param schedule_not_include the schedule_not_include to set
     */
    public void setSchedule_not_include(int schedule_not_include) {
        this.schedule_not_include = schedule_not_include;
    }




}
