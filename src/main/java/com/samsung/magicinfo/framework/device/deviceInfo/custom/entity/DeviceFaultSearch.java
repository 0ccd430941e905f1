/*
 * Holds one saved device fault search as a mutable bean: its creator, device filters, event, alarm
 * and state filters, receiptor and processor ids, three date ranges, a creation time and
 * share/save flags. Every field is a reference type and starts null until set. The getters return
 * the stored objects, so mutating a returned Timestamp alters this instance. The getter and setter
 * for as_state come last, after the flags, even though the field sits among the string filters.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class DeviceFaultSearch implements Serializable {

    /**
     * Keep this value unchanged to stay compatible with instances already serialized. A different
     * value causes InvalidClassException when reading them back.
     */
    private static final long serialVersionUID = 7866649208342090699L;

    private Long search_id;
    private String creator_id;

    private String device_id;
    private String device_name;
    private String device_model_name;

    private String event_name;
    private String alarm_type;
    /**
     * Unlike the alarm search bean, this bean adds this field and the two id fields after it,
     * together with the receipt and process date ranges.
     */
    private String as_state;
    private String receiptor_id;
    private String processor_id;

    /**
     * The event, receipt and process ranges are independent start/end pairs. None of them is
     * validated for order or completeness here.
     */
    private Timestamp event_start_date;
    private Timestamp event_end_date;

    private Timestamp receipt_start_date;
    private Timestamp receipt_end_date;

    private Timestamp process_start_date;
    private Timestamp process_end_date;

    /**
     * Nothing in this class assigns a creation time; it holds whatever value is set on it.
     */
    private Timestamp create_date;

    /**
     * Either flag may be null, so unboxing it to boolean without a null check throws
     * NullPointerException.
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

    public String getReceiptor_id() {
        return receiptor_id;
    }

    public void setReceiptor_id(String receiptor_id) {
        this.receiptor_id = receiptor_id;
    }

    public String getProcessor_id() {
        return processor_id;
    }

    public void setProcessor_id(String processor_id) {
        this.processor_id = processor_id;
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

    public Timestamp getReceipt_start_date() {
        return receipt_start_date;
    }

    public void setReceipt_start_date(Timestamp receipt_start_date) {
        this.receipt_start_date = receipt_start_date;
    }

    public Timestamp getReceipt_end_date() {
        return receipt_end_date;
    }

    public void setReceipt_end_date(Timestamp receipt_end_date) {
        this.receipt_end_date = receipt_end_date;
    }

    public Timestamp getProcess_start_date() {
        return process_start_date;
    }

    public void setProcess_start_date(Timestamp process_start_date) {
        this.process_start_date = process_start_date;
    }

    public Timestamp getProcess_end_date() {
        return process_end_date;
    }

    public void setProcess_end_date(Timestamp process_end_date) {
        this.process_end_date = process_end_date;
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

    public String getAs_state() {
        return as_state;
    }

    public void setAs_state(String as_state) {
        this.as_state = as_state;
    }
}
