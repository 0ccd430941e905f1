/*
 * Describes one alarm: its ids, the device it concerns, its type and status, the event with its
 * name, description and date, and the moEvent, mopath and movalue strings, as a bean with no
 * logic.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * An alarm (fault event) of a device.
 */
public class DeviceAlarm implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * alarmId is a String while faultId and alarmDetailListId are boxed Long, so the ids use
     * different types and the Long ones can be null.
     */
    private String alarmId;
    private Long faultId;
    /**
     * deviceId, deviceName and deviceModelName are held on the alarm itself rather than through a
     * Device object, so they keep whatever values were set, with nothing here keeping them in step
     * with a device.
     */
    private String deviceId;
    private String deviceName;
    private String deviceModelName;
    /**
     * alarmType and alarmStatus are free Strings; this class holds no list of allowed values.
     */
    private String alarmType;
    private String alarmStatus;
    /**
     * eventId is a String, not a number, even though faultId beside it is a Long.
     */
    private String eventId;
    private String eventName;
    private String eventDescription;
    /**
     * eventDate is a mutable Timestamp stored and returned by reference, so a caller changing it
     * changes this alarm's value.
     */
    private Timestamp eventDate;
    private Long alarmDetailListId;
    /**
     * These three are plain Strings set and read as given; getMopath and getMovalue give bean
     * properties mopath and movalue, while getMoEvent gives moEvent.
     */
    private String moEvent;
    private String mopath;
    private String movalue;

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public Long getFaultId() {
        return faultId;
    }

    public void setFaultId(Long faultId) {
        this.faultId = faultId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public Timestamp getEventDate() {
        return eventDate;
    }

    public void setEventDate(Timestamp eventDate) {
        this.eventDate = eventDate;
    }

    public Long getAlarmDetailListId() {
        return alarmDetailListId;
    }

    public void setAlarmDetailListId(Long alarmDetailListId) {
        this.alarmDetailListId = alarmDetailListId;
    }

    public String getMoEvent() {
        return moEvent;
    }

    public void setMoEvent(String moEvent) {
        this.moEvent = moEvent;
    }

    public String getMopath() {
        return mopath;
    }

    public void setMopath(String mopath) {
        this.mopath = mopath;
    }

    public String getMovalue() {
        return movalue;
    }

    public void setMovalue(String movalue) {
        this.movalue = movalue;
    }
}
