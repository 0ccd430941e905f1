/*
 * Answers a name check for a message schedule. It echoes the schedule id and proposed name and
 * carries whether that name is unique, alongside an extra compitable string; fields are plain
 * values behind getters and setters.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * With NON_NULL, unset fields such as compitable are left out of the JSON reply.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class V2MessageNameCheckResource {

    @ApiModelProperty(required = true, dataType = "string", value = "Id of the message schedule")
    private String messageId;

    @ApiModelProperty(required = true, dataType = "string", value = "Name of the message schedule")
    private String messageName;

    @ApiModelProperty(dataType = "string", value = "Unused value")
    private String compitable;

    @ApiModelProperty(dataType = "boolean", value = "Check if the message name is unique")
    private Boolean isMessageNameUnique;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getCompitable() {
        return compitable;
    }

    public void setCompitable(String compitable) {
        this.compitable = compitable;
    }

    /**
     * Because the getter is named getIsMessageNameUnique, bean-based serializers expose the flag
     * as isMessageNameUnique; it stays null, and is omitted, until a check sets it.
     */
    public Boolean getIsMessageNameUnique() {
        return isMessageNameUnique;
    }

    public void setIsMessageNameUnique(Boolean isMessageNameUnique) {
        this.isMessageNameUnique = isMessageNameUnique;
    }

}
