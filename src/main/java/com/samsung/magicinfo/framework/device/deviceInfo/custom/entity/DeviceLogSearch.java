/*
 * Holds one saved device log search as a mutable bean: creator, log id, event type and time,
 * device and user ids, an event time range, a creation time and share/save flags. Every field is a
 * reference type and stays null until set. Timestamps are returned by reference, so callers share
 * them with this object.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class DeviceLogSearch implements Serializable {

    /**
     * Fixing this value keeps serialized instances compatible. Changing it makes earlier
     * serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4115060448007797289L;

    private Long search_id;
    private String creator_id;
    private Long log_id;
    private String event_type;
    /**
     * This single event time is separate from the event_start_time and event_end_time range below.
     * Both can be set at once.
     */
    private Timestamp event_time;
    private String device_id;
    private String device_name;
    private String user_id;
    private Timestamp create_date;
    /**
     * Either Boolean may be null, so unboxing it without a null check throws NullPointerException.
     */
    private Boolean is_share;
    private Boolean is_save;

    /**
     * The range is not checked for order, and either end may be left null.
     */
    private Timestamp event_start_time;
    private Timestamp event_end_time;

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

    public Long getLog_id() {
        return log_id;
    }

    public void setLog_id(Long log_id) {
        this.log_id = log_id;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public Timestamp getEvent_time() {
        return event_time;
    }

    public void setEvent_time(Timestamp event_time) {
        this.event_time = event_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public Timestamp getEvent_start_time() {
        return event_start_time;
    }

    public void setEvent_start_time(Timestamp event_start_time) {
        this.event_start_time = event_start_time;
    }

    public Timestamp getEvent_end_time() {
        return event_end_time;
    }

    public void setEvent_end_time(Timestamp event_end_time) {
        this.event_end_time = event_end_time;
    }

    public Timestamp getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Timestamp create_date) {
        this.create_date = create_date;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
