/*
 * Adds the mail retention period to the inherited alarm mailing fields, so one JSON object carries
 * both.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

/**
 * Model : Alarm Mailing Settings
 *
 */
public class V2AlarmMailingSettings extends V2AlarmMailingCommon {

    @JsonProperty("mailRetentionPeriod")
    @ApiModelProperty(allowableValues = "0,7,15,30,60", example = "0", value = "Set retention period for notifications (unit: days)")
    private Integer notification_history_retention_period;


    public Integer getNotification_history_retention_period() {
        return notification_history_retention_period;
    }
    public void setNotification_history_retention_period(Integer notification_history_retention_period) {
        this.notification_history_retention_period = notification_history_retention_period;
    }
}
