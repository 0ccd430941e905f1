/*
 * Carries organization-level alarm mail settings as a JSON model, adding its own fields to those
 * inherited from V2AlarmMailingCommon. Each snake_case field is read and written through its
 * getter and setter, while @JsonProperty sets the camelCase JSON key and the Swagger annotation
 * documents units and listed choices. All values are boxed, so a key missing from the JSON leaves
 * the field null, which callers must treat as unset rather than zero.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2OrganAlarmMailingSettings extends V2AlarmMailingCommon{
    /**
     * Minutes between alarms. The documented choices run from 30 to 1440, which is 24 hours, and
     * 360 gives 6 hours. The class stores any integer it receives.
     */
    @JsonProperty("alarmInterval")
    @ApiModelProperty(allowableValues = "30, 60, 360, 720, 1440", example = "30", value = "Alarm period (Unit: minute)")
    private Integer disconnect_period;

    /**
     * 0 means all targets and 1 means by groups. The value is kept as a plain Integer with no
     * check against those two codes.
     */
    @JsonProperty("alarmTarget")
    @ApiModelProperty(allowableValues = "0, 1", example = "0", value = "target for alarm, 0 - all, 1 - by groups")
    private Integer alarm_groups_notify_type;

    /**
     * This key has no Swagger annotation, and a missing key leaves it null rather than an empty
     * list.
     */
    @JsonProperty("alarmTargetGroupIds")
    private List<Long> alarm_target_groupIds;
    @JsonProperty("expireScheduleDay")
    @ApiModelProperty(allowableValues = "2, 3, 7", example = "2", value = "Criteria for sending alarm of expiring schedule, Unit: day")
    private Integer expire_schedule_day;

    @JsonProperty("expirePlaylistDay")
    @ApiModelProperty(allowableValues = "2, 3, 7", example = "2", value = "Criteria for sending alarm of expiring playlist, Unit: day")
    private Integer expire_playlist_day;

    /**
     * 0 switches this off, and any positive value is an hour count, so 12 means twelve hours.
     * Unlike its neighbours it has no listed choices.
     */
    @JsonProperty("deviceDisconnectDuration")
    @ApiModelProperty(dataType = "int", example = "0", value = "0 - off, greater than 0 - on (unit : hour)")
    private Integer device_disconnected_duration;

    /**
     * 0 keeps notification history without limit, and a positive value is a day count such as 30.
     */
    @JsonProperty("mailRetentionPeriod")
    @ApiModelProperty(allowableValues = "0, 7, 15, 30, 60", example = "0", value = "0 - unlimited, greater than 0 - x days")
    private Integer notification_history_retention_period;

    public Integer getDisconnect_period()
    {
        return disconnect_period;
    }

    public void setDisconnect_period(Integer disconnect_period)
    {
        this.disconnect_period = disconnect_period;
    }

    public Integer getAlarm_groups_notify_type()
    {
        return alarm_groups_notify_type;
    }

    public void setAlarm_groups_notify_type(Integer alarm_groups_notify_type)
    {
        this.alarm_groups_notify_type = alarm_groups_notify_type;
    }

    public Integer getExpire_schedule_day()
    {
        return expire_schedule_day;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object.
     */
    public List<Long> getAlarm_target_groupIds()
    {
        return alarm_target_groupIds;
    }

    public void setAlarm_target_groupIds(List<Long> alarm_target_groupIds)
    {
        this.alarm_target_groupIds = alarm_target_groupIds;
    }

    public void setExpire_schedule_day(Integer expire_schedule_day)
    {
        this.expire_schedule_day = expire_schedule_day;
    }

    public Integer getExpire_playlist_day()
    {
        return expire_playlist_day;
    }

    public void setExpire_playlist_day(Integer expire_playlist_day)
    {
        this.expire_playlist_day = expire_playlist_day;
    }

    public Integer getDevice_disconnected_duration() {
        return device_disconnected_duration;
    }

    public void setDevice_disconnected_duration(Integer device_disconnected_duration) {
        this.device_disconnected_duration = device_disconnected_duration;
    }
    public Integer getNotification_history_retention_period() {
        return notification_history_retention_period;
    }

    public void setNotification_history_retention_period(Integer notification_history_retention_period) {
        this.notification_history_retention_period = notification_history_retention_period;
    }
}
