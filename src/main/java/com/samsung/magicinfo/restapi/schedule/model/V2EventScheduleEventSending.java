/*
 * Carries a request to send or stop an event on schedules: the schedule ids, the event id, the
 * condition name and a permission flag. Each of the first three is checked by @NotEmpty.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotEmpty;

public class V2EventScheduleEventSending {
    @NotEmpty(message = "scheduleIds field cannot be empty")
    @ApiModelProperty(required = true, value = "Ids of the schedules. [Note] For SEND actions, it is not possible to send event at once for multiple schedules. Therefore, even if multiple scheduleIds are added to the array, they are processed only for the first scheduleId", dataType = "list")
    private List<String> scheduleIds = null;
    @NotEmpty(message = "eventId field cannot be empty")
    @ApiModelProperty(required = true, value = "Fill event Id value to send", dataType = "string")
    private String eventId = "";
    @NotEmpty(message = "eventConditionName field cannot be empty")
    @ApiModelProperty(required = true, value = "Fill condition value to send (not id)", dataType = "string")
    private String eventConditionName = "";
    @ApiModelProperty(value = "Check permission to send/stop event", dataType = "boolean")
    private boolean permission = false;

    public List<String> getScheduleIds() {
        return scheduleIds;
    }

    public void setScheduleIds(List<String> scheduleIds) {
        this.scheduleIds = scheduleIds;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventConditionName() {
        return eventConditionName;
    }

    /**
     * The parameter name differs, but Jackson derives the property eventConditionName from the
     * setter name, so the JSON key is unchanged.
     */
    public void setEventConditionName(String conditionName) {
        this.eventConditionName = conditionName;
    }

    public boolean isPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

}
