/*
 * Reports the outcome of a delete request for one event id, with a permission flag, a status
 * string and a failure message.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * NON_NULL drops every field left unset from the JSON, so a successful delete that never sets
 * message sends no message key at all.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2EventIdDeleteResource {

    @ApiModelProperty(example = "", required=true, dataType = "string", value = "Id of the event")
    private String eventId;
    /**
     * Boolean wrapper, so the flag can stay null and then be omitted by NON_NULL, unlike a
     * primitive that would always serialize false.
     */
    @ApiModelProperty(example = "", dataType = "boolean", value = "Check permission to delete event")
    private Boolean permission;
    @ApiModelProperty(example = "success", dataType = "string", value = "Processing status for request")
    private String delete;
    @ApiModelProperty(dataType = "string", value = "Reasons for failure to delete event schedule. (Exist only when \"delete\" value is \"fail\")")
    private String message;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Boolean getPermission() {
        return permission;
    }

    public void setPermission(Boolean permission) {
        this.permission = permission;
    }

    public String getDelete() {
        return delete;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
