package com.samsung.magicinfo.framework.statistics.entity.error;

/**
 * <p>
 * Description : Error Log 데이터를 저장 및 전송하기 위해 사용된다.
 * </p>
 */
public class PeriodTypeErrorStackEntity {

    /**
     * Holds one stacked bar row per date and group, with counts for four error types and a total.
     */
    private String event_date    = null;
    private String group_name     = null;
    private int error_type_A_count        = 0;
    private int error_type_B_count        = 0;
    private int error_type_C_count        = 0;
    private int error_type_D_count        = 0;
    /**
     * Set on its own; the setters never derive it from the four type counts.
     */
    private int total_count        = 0;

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
     * @return the error_type_A_count
     */
    public int getError_type_A_count() {
        return this.error_type_A_count;
    }
    /**
     * @param error_type_A_count the error_type_A_count to set
     */
    public void setError_type_A_count(int error_type_A_count) {
        this.error_type_A_count = error_type_A_count;
    }
    /**
     * @return the error_type_B_count
     */
    public int getError_type_B_count() {
        return this.error_type_B_count;
    }
    /**
     * @param error_type_B_count the error_type_B_count to set
     */
    public void setError_type_B_count(int error_type_B_count) {
        this.error_type_B_count = error_type_B_count;
    }
    /**
     * @return the error_type_C_count
     */
    public int getError_type_C_count() {
        return this.error_type_C_count;
    }
    /**
     * @param error_type_C_count the error_type_C_count to set
     */
    public void setError_type_C_count(int error_type_C_count) {
        this.error_type_C_count = error_type_C_count;
    }
    /**
     * @return the error_type_D_count
     */
    public int getError_type_D_count() {
        return this.error_type_D_count;
    }
    /**
     * @param error_type_D_count the error_type_D_count to set
     */
    public void setError_type_D_count(int error_type_D_count) {
        this.error_type_D_count = error_type_D_count;
    }
    /**
     * @return the total_count
     */
    public int getTotal_count() {
        return this.total_count;
    }
    /**
     * @param total_count the total_count to set
     */
    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

}
