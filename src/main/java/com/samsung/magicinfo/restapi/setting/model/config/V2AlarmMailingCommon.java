/*
 * Holds the alarm mailing settings shared with V2AlarmMailingSettings, which extends it. Four
 * fields are exchanged as JSON under camelCase names. The two Timestamp fields are marked
 * @JsonIgnore, so they are neither read from requests nor written to responses and get values only
 * through their setters.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

public class V2AlarmMailingCommon {

    @JsonProperty("useAlarmMailing")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use Alarm Mailing")
    private Boolean disconnect_enable;

    @JsonProperty("alarmStartTime")
    @ApiModelProperty(dataType = "String", example = "00:00", value = "Set start time for alarm mailing")
    private String alarm_start_time;

    @JsonProperty("alarmEndTime")
    @ApiModelProperty(dataType = "String", example = "00:00", value = "Set end time for alarm mailing")
    private String alarm_end_time;

    @JsonProperty("alarmActivatedDays")
    @ApiModelProperty(dataType = "String", example = "0000000", value = "0000000-1111111 (sun/mon/tue/wed/thu/fri/sat)")
    private String disconnect_activated_days;

    @JsonIgnore
    private Timestamp disconnect_start_time;

    @JsonIgnore
    private Timestamp disconnect_end_time;

    public Boolean getDisconnect_enable() {
        return disconnect_enable;
    }

    public void setDisconnect_enable(Boolean disconnect_enable) {
        this.disconnect_enable = disconnect_enable;
    }

    public String getAlarm_start_time() {
        return alarm_start_time;
    }
    public void setAlarm_start_time(String alarm_start_time) {
        this.alarm_start_time = alarm_start_time;
    }

    public String getAlarm_end_time() {
        return alarm_end_time;
    }
    public void setAlarm_end_time(String alarm_end_time) {
        this.alarm_end_time = alarm_end_time;
    }

    public String getDisconnect_activated_days() {
        return disconnect_activated_days;
    }
    public void setDisconnect_activated_days(String disconnect_activated_days) {
        this.disconnect_activated_days = disconnect_activated_days;
    }

    public Timestamp getDisconnect_start_time() {
        return disconnect_start_time;
    }
    public void setDisconnect_start_time(Timestamp disconnect_start_time) {
        this.disconnect_start_time = disconnect_start_time;
    }

    public Timestamp getDisconnect_end_time() {
        return disconnect_end_time;
    }
    public void setDisconnect_end_time(Timestamp disconnect_end_time) {
        this.disconnect_end_time = disconnect_end_time;
    }
}
