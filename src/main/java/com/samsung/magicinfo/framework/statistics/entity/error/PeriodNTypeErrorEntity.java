package com.samsung.magicinfo.framework.statistics.entity.error;

/**
 * <p>
 * Description : Error Log 데이터를 저장 및 전송하기 위해 사용된다.
 * </p>
 */
public class PeriodNTypeErrorEntity {

    /**
     * Holds one row per date and event name, each with its own count.
     */
    private String event_date    = null;
    /**
     * Exposed as event_name through the accessors, whatever this field is called.
     */
    private String evnet_name     = null;
    private int event_number        = 0;

    /**
     * @return the event_date
     */
    public String getEvent_date() {
        return this.event_date;
    }
    /**
     * @param event_date the event_date to set
     */
    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }
    /**
     * @return the evnet_name
     */
    public String getEvent_name() {
        return this.evnet_name;
    }
    /**
     * @param event_name the evnet_name to set
     */
    public void setEvent_name(String event_name) {
        this.evnet_name = event_name;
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
