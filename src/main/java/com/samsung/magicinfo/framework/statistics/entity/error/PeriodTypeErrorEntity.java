package com.samsung.magicinfo.framework.statistics.entity.error;

/**
 * <p>
 * Description : Error Log 데이터를 저장 및 전송하기 위해 사용된다.
 * </p>
 */
public class PeriodTypeErrorEntity {

    /**
     * Exposed as event_name through the accessors; pairs an event name with its count.
     */
    private String evnet_name     = null;
    /**
     * Defaults to 0 when no count is set.
     */
    private int event_number        = 0;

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
