/*
 * Holds one saved device alarm search as a mutable bean: its creator, device and event filters, an
 * event date range, a creation time and share/save flags. Every field is a reference type, so each
 * stays null until its setter runs. The getters hand back the stored objects directly, so changing
 * a returned Timestamp changes this object too.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class DeviceAlarmSearch implements Serializable {

    /**
     * Fixed so the serialized form stays stable. Changing the value makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8676133189746631496L;

    private Long search_id;
    private String creator_id;
    private String device_id;
    private String device_name;
    private String device_model_name;
    private String event_name;
    private String alarm_type;

    /**
     * These two values bound a range, and nothing here checks that the start precedes the end or
     * that both are set.
     */
    private Timestamp event_start_date;
    private Timestamp event_end_date;
    /**
     * Nothing in this class stamps this value; it keeps whatever a setter or mapper puts there.
     */
    private Timestamp create_date;

    /**
     * Boxed Booleans allow null besides true and false. Code that unboxes them to boolean throws
     * NullPointerException on null.
     */
    private Boolean is_share;
    private Boolean is_save;

    public Long getSearch_id() {
        return search_id;
    }

    public void setSearch_id(Long search_id) {
        this.search_id = search_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_model_name() {
        return device_model_name;
    }

    public void setDevice_model_name(String device_model_name) {
        this.device_model_name = device_model_name;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getAlarm_type() {
        return alarm_type;
    }

    public void setAlarm_type(String alarm_type) {
        this.alarm_type = alarm_type;
    }

    public Timestamp getEvent_start_date() {
        return event_start_date;
    }

    public void setEvent_start_date(Timestamp event_start_date) {
        this.event_start_date = event_start_date;
    }

    public Timestamp getEvent_end_date() {
        return event_end_date;
    }

    public void setEvent_end_date(Timestamp event_end_date) {
        this.event_end_date = event_end_date;
    }

    public Timestamp getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Timestamp create_date) {
        this.create_date = create_date;
    }

    public Boolean getIs_share() {
        return is_share;
    }

    public void setIs_share(Boolean is_share) {
        this.is_share = is_share;
    }

    public Boolean getIs_save() {
        return is_save;
    }

    public void setIs_save(Boolean is_save) {
        this.is_save = is_save;
    }
}
