/*
 * Holds one queued message entry: a message ID, a service ID, the message context and a creation
 * time. JsonProperty renames each snake_case field to a camelCase key such as messageId or
 * createTime.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.sql.Timestamp;

public class V2SettingDeviceQueueResource {

    @JsonProperty(value = "messageId" )
    private String message_id;

    @JsonProperty(value = "serviceId")
    private String service_id;

    @JsonProperty(value = "messageContext" )
    private String message_context;

    /**
     * create_time is a java.sql.Timestamp, so by default Jackson serializes it as epoch
     * milliseconds unless the mapper sets a date format.
     */
    @JsonProperty( value = "createTime")
    private Timestamp create_time;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getMessage_context() {
        return message_context;
    }

    public void setMessage_context(String message_context) {
        this.message_context = message_context;
    }

    public Timestamp getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Timestamp create_time) {
        this.create_time = create_time;
    }
}
