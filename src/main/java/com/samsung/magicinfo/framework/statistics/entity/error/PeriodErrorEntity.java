package com.samsung.magicinfo.framework.statistics.entity.error;

/**
 * <p>
 * Description : Error Log 데이터를 저장 및 전송하기 위해 사용된다.
 * </p>
 */
public class PeriodErrorEntity {

    /**
     * The property name comes from the accessors (event_date), not from this field name, so bean
     * mapping uses event_date.
     */
    private String evnet_date    = null;
    /**
     * Defaults to 0 when no value is set.
     */
    private int alarm_number       = 0;

    /**
     * @return the evnet_date
     */
    public String getEvent_date() {
        return this.evnet_date;
    }
    /**
     * @param event_date the evnet_date to set
     */
    public void setEvent_date(String event_date) {
        this.evnet_date = event_date;
    }
    /**
     * @return the alarm_number
     */
    public int getAlarm_number() {
        return this.alarm_number;
    }
    /**
     * @param alarm_number the alarm_number to set
     */
    public void setAlarm_number(int alarm_number) {
        this.alarm_number = alarm_number;
    }



}
