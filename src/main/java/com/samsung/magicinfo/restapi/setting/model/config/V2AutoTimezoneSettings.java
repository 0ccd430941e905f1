/*
 * Holds the auto timezone and daylight saving settings exchanged as JSON, with each field mapped
 * to a camelCase name. The constructor gives every DST field a zero default. Because
 * deserialization sets only the properties present, a request that leaves those out still yields
 * values, while the enable flags and the timezone text stay null. All DST parts are strings,
 * including the numeric month, week, day and difference codes, so callers parse them themselves.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

/**
 * Model : Auto Timezone Settings
 *
 */
public class V2AutoTimezoneSettings {

    @JsonProperty("useAutoTimezone")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use auto timezone for SPlayer")
    private Boolean auto_time_zone_enable;

    @JsonProperty("selectedTimeZone")
    @ApiModelProperty(dataType = "string", value = "Exact text for GMT timezone ")
    private String auto_time_zone;

    @JsonProperty("useDST")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use DST")
    private Boolean day_light_saving_enable;

    /**
     * Excluded from JSON entirely; only Java code calling the setter can give it a value, and it
     * has no default.
     */
    @JsonIgnore
    private String day_light_saving_manual;

    @JsonProperty("dstStartMonth")
    @ApiModelProperty(allowableValues = "range[0, 11]", example = "0", value = "Start month for DST (0-11 : Jan-Dec)")
    private String dst_start_month;

    @JsonProperty("dstStartWeek")
    @ApiModelProperty(allowableValues = "range[0, 4]", example = "0", value = "Start week for DST (0-4 : 1st-last)")
    private String dst_start_week;

    @JsonProperty("dstStartDay")
    @ApiModelProperty(allowableValues = "range[0, 6]", example = "0", value = "Start day for DST (0-6 : Mon-Sun)")
    private String dst_start_day;

    @JsonProperty("dstStartTime")
    @ApiModelProperty(dataType = "string", example = "00:00", value = "Start time for DST (HH:mm)")
    private String dst_start_time;

    @JsonProperty("dstEndMonth")
    @ApiModelProperty(allowableValues = "range[0, 11]", example = "0", value = "End month for DST (0-11 : Jan-Dec)")
    private String dst_end_month;

    @JsonProperty("dstEndWeek")
    @ApiModelProperty(allowableValues = "range[0, 4]", example = "0", value = "End week for DST (0-4 : 1st-last)")
    private String dst_end_week;

    @JsonProperty("dstEndDay")
    @ApiModelProperty(allowableValues = "range[0, 6]", example = "0", value = "End mon for DST (0-6 : Mon-Sun)")
    private String dst_end_day;

    @JsonProperty("dstEndTime")
    @ApiModelProperty(dataType = "string", example = "00:00", value = "End time for DST (HH:mm)")
    private String dst_end_time;

    @JsonProperty("dstTimeDifference")
    @ApiModelProperty(allowableValues = "range[0, 1]", example = "0", value = "Option for DST time difference (0: +1, 1: +2)")
    private String dst_time_difference;

    /**
     * Every DST part defaults to 0 or 00:00, so the start and end rules are identical until set;
     * the enable flags, the timezone text and the manual value get no default and stay null.
     */
    public V2AutoTimezoneSettings () {
        this.dst_start_month = "0";
        this.dst_start_week = "0";
        this.dst_start_day = "0";
        this.dst_start_time = "00:00";
        this.dst_end_month = "0";
        this.dst_end_week = "0";
        this.dst_end_day = "0";
        this.dst_end_time = "00:00";
        this.dst_time_difference = "0";
    }

    public Boolean getAuto_time_zone_enable() {
        return this.auto_time_zone_enable;
    }

    public void setAuto_time_zone_enable(Boolean _autoTimeZoneEnable) {
        this.auto_time_zone_enable = _autoTimeZoneEnable;
    }

    public String getAuto_time_zone() {
        return this.auto_time_zone;
    }

    public void setAuto_time_zone(String _autoTimeZone) {
        this.auto_time_zone = _autoTimeZone;
    }

    public Boolean getDay_light_saving_enable() {
        return this.day_light_saving_enable;
    }

    public void setDay_light_saving_enable(Boolean _dayLightSavingEnable) {
        this.day_light_saving_enable = _dayLightSavingEnable;
    }

    public String getDay_light_saving_manual() {
        return this.day_light_saving_manual;
    }

    public void setDay_light_saving_manual(String _dayLightSavingManual) {
        this.day_light_saving_manual = _dayLightSavingManual;
    }

    public String getDst_start_month() {
        return this.dst_start_month;
    }

    public void setDst_start_month(String _dstStartMonth) {
        this.dst_start_month = _dstStartMonth;
    }

    public String getDst_start_week() {
        return this.dst_start_week;
    }

    public void setDst_start_week(String _dstStartWeek) {
        this.dst_start_week = _dstStartWeek;
    }

    public String getDst_start_day() {
        return this.dst_start_day;
    }

    public void setDst_start_day(String _dstStartDay) {
        this.dst_start_day = _dstStartDay;
    }

    public String getDst_start_time() {
        return this.dst_start_time;
    }

    public void setDst_start_time(String _dstStartTime) {
        this.dst_start_time = _dstStartTime;
    }

    public String getDst_end_month() {
        return this.dst_end_month;
    }

    public void setDst_end_month(String _dstEndMonth) {
        this.dst_end_month = _dstEndMonth;
    }

    public String getDst_end_week() {
        return this.dst_end_week;
    }

    public void setDst_end_week(String _dstEndWeek) {
        this.dst_end_week = _dstEndWeek;
    }

    public String getDst_end_day() {
        return this.dst_end_day;
    }

    public void setDst_end_day(String _dstEndDay) {
        this.dst_end_day = _dstEndDay;
    }

    public String getDst_end_time() {
        return this.dst_end_time;
    }

    public void setDst_end_time(String _dstEndTime) {
        this.dst_end_time = _dstEndTime;
    }

    public String getDst_time_difference() {
        return this.dst_time_difference;
    }

    public void setDst_time_difference(String _dstTimeDifference) {
        this.dst_time_difference = _dstTimeDifference;
    }

}
