package com.samsung.magicinfo.framework.statistics.entity.error;

/**
 * <p>
 * Description : Error Log 데이터를 저장 및 전송하기 위해 사용된다.
 * </p>
 */
public class PeriodGroupErrorEntity {

    /**
     * Group name for one row of the error count per group; null until set.
     */
    private String group_name       = null;
    /**
     * Defaults to 0 when no count is set.
     */
    private int event_number        = 0;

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
     * @return the event_number
     */
    public int getEvent_number() {
        return this.event_number;
    }
    /**
     * @param event_number the event_number to set
     */
    public void setEvent_number(int event_number) {
        this.event_number = event_number;
    }

}
