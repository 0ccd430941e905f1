/*
 * Carries the statistics settings that its own documentation calls pop: an on/off switch, a
 * collection period in days, a frequency level, and separate clean-up periods for month and day
 * data. Boxed fields read null when a key is absent.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

public class V2StatisticsDataSettings {

    @JsonProperty("useStatistics")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use POP")
    private Boolean pop_enable;

    @JsonProperty("collectPeriod")
    @ApiModelProperty(dataType = "int", example = "10", value = "Period for collecting pop data (unit : day)")
    private Integer collect_period;

    /**
     * A free string documented as one of year, month, day, hour or sec. Nothing here checks it or
     * changes its case.
     */
    @JsonProperty("popFrequencyLevel")
    @ApiModelProperty(allowableValues = "year, month, day, hour, sec", example = "year", value = "Frequency level for pop")
    private String pop_frequency_level;

    /**
     * Month data and day data keep separate limits, each documented as 1 to 100. For example, 10
     * here means ten months, while 10 in cleanDayPeriod means ten days.
     */
    @JsonProperty("cleanMonthPeriod")
    @ApiModelProperty(dataType = "int", example = "10", value = "Period for cleaning pop month data (1-100 months)")
    private Integer clean_month_period;

    @JsonProperty("cleanDayPeriod")
    @ApiModelProperty(dataType = "int", example = "10", value = "Period for cleaning pop day data (1-100 days)")
    private Integer clean_day_period;

    public Boolean getPop_enable() {
        return pop_enable;
    }

    public void setPop_enable(Boolean pop_enable) {
        this.pop_enable = pop_enable;
    }

    public Integer getCollect_period() {
        return collect_period;
    }

    public void setCollect_period(Integer collect_period) {
        this.collect_period = collect_period;
    }

    public String getPop_frequency_level() {
        return pop_frequency_level;
    }

    public void setPop_frequency_level(String pop_frequency_level) {
        this.pop_frequency_level = pop_frequency_level;
    }

    public Integer getClean_month_period() {
        return clean_month_period;
    }

    public void setClean_month_period(Integer clean_month_period) {
        this.clean_month_period = clean_month_period;
    }

    public Integer getClean_day_period() {
        return clean_day_period;
    }

    public void setClean_day_period(Integer clean_day_period) {
        this.clean_day_period = clean_day_period;
    }
}
