/*
 * Answers an event name check with the name asked about, whether it is available and, when it is
 * not, a message.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * NON_NULL leaves out any field not set, so a reply that sets only eventName and available carries
 * no message key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2EventNameCheckResource {
    @ApiModelProperty(required = true, dataType = "Message of the processing result for the request. (Exist only when \"available\" value is \"false\")")
    private String message;
    @ApiModelProperty(required = true, dataType = "string", value ="Name of the event")
    private String eventName;
    /**
     * Boolean wrapper, so it stays null, and is then omitted, until a result is set.
     */
    @ApiModelProperty(dataType = "boolean", value ="Whether the same event name exists")
    private Boolean available;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }
}
