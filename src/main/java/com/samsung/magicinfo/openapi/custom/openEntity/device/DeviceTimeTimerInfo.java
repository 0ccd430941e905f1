/*
 * Describes one timer entry for a device: an on time and an off time, each split into hour,
 * minute, ampm and status strings, plus repeat, weekday, volume, source and holiday settings. Two
 * int counters sit alongside the text fields. The class has only field accessors, and
 * DeviceTimeInfo holds instances of it in its timer list.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

/**
 * Cloneable lets Object.clone copy this object field by field. Because every field is an int or an
 * immutable String, such a copy shares no mutable state with the source.
 */
public class DeviceTimeTimerInfo implements Serializable, Cloneable {

    static final long serialVersionUID = 1515858130805766836L;

    /**
     * Primitive int, so an unset count reads as 0 rather than null, unlike the String fields.
     */
    private int timerCount;
    private String deviceId;
    /**
     * The on-side time parts are free text. No setter parses or range-checks hour or minute, so
     * "25" is stored as readily as "10".
     */
    private String timerOnHour;
    private String timerOnMinute;
    private String timerOnAmpm;
    private String timerOnStatus;
    /**
     * The off-side fields mirror the on side one for one, so on and off times can be filled
     * independently.
     */
    private String timerOffHour;
    private String timerOffMinute;
    private String timerOffAmpm;
    private String timerOffStatus;
    /**
     * timerRepeat and timerManualWeekday belong with the on side, while timerOffRepeat and
     * timerOffManualWeekday below give the off side its own repeat settings.
     */
    private String timerRepeat;
    private String timerManualWeekday;
    private String timerOffRepeat;
    private String timerOffManualWeekday;
    private String timerVolume;
    private String timerSource;
    private String timerHolidayEnable;
    /**
     * A second int counter, kept apart from timerCount. This class never sets either counter from
     * the other.
     */
    private int timerDataCount;

    public int getTimerCount() {
        return timerCount;
    }

    public void setTimerCount(int timerCount) {
        this.timerCount = timerCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The final parameters only stop reassignment inside each setter and have no effect on
     * callers.
     */
    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTimerOnHour() {
        return timerOnHour;
    }

    public void setTimerOnHour(final String timerOnHour) {
        this.timerOnHour = timerOnHour;
    }

    public String getTimerOnMinute() {
        return timerOnMinute;
    }

    public void setTimerOnMinute(final String timerOnMinute) {
        this.timerOnMinute = timerOnMinute;
    }

    public String getTimerOnAmpm() {
        return timerOnAmpm;
    }

    public void setTimerOnAmpm(final String timerOnAmpm) {
        this.timerOnAmpm = timerOnAmpm;
    }

    public String getTimerOnStatus() {
        return timerOnStatus;
    }

    public void setTimerOnStatus(final String timerOnStatus) {
        this.timerOnStatus = timerOnStatus;
    }

    public String getTimerOffHour() {
        return timerOffHour;
    }

    public void setTimerOffHour(final String timerOffHour) {
        this.timerOffHour = timerOffHour;
    }

    public String getTimerOffMinute() {
        return timerOffMinute;
    }

    public void setTimerOffMinute(final String timerOffMinute) {
        this.timerOffMinute = timerOffMinute;
    }

    public String getTimerOffAmpm() {
        return timerOffAmpm;
    }

    public void setTimerOffAmpm(final String timerOffAmpm) {
        this.timerOffAmpm = timerOffAmpm;
    }

    public String getTimerOffStatus() {
        return timerOffStatus;
    }

    public void setTimerOffStatus(final String timerOffStatus) {
        this.timerOffStatus = timerOffStatus;
    }

    public String getTimerRepeat() {
        return timerRepeat;
    }

    public void setTimerRepeat(final String timerRepeat) {
        this.timerRepeat = timerRepeat;
    }

    public String getTimerManualWeekday() {
        return timerManualWeekday;
    }

    public void setTimerManualWeekday(final String timerManualWeekday) {
        this.timerManualWeekday = timerManualWeekday;
    }

    public String getTimerOffRepeat() {
        return timerOffRepeat;
    }

    public void setTimerOffRepeat(final String timerOffRepeat) {
        this.timerOffRepeat = timerOffRepeat;
    }

    public String getTimerOffManualWeekday() {
        return timerOffManualWeekday;
    }

    public void setTimerOffManualWeekday(final String timerOffManualWeekday) {
        this.timerOffManualWeekday = timerOffManualWeekday;
    }

    public String getTimerVolume() {
        return timerVolume;
    }

    public void setTimerVolume(final String timerVolume) {
        this.timerVolume = timerVolume;
    }

    public String getTimerSource() {
        return timerSource;
    }

    public void setTimerSource(final String timerSource) {
        this.timerSource = timerSource;
    }

    public String getTimerHolidayEnable() {
        return timerHolidayEnable;
    }

    public void setTimerHolidayEnable(String timerHolidayEnable) {
        this.timerHolidayEnable = timerHolidayEnable;
    }

    public int getTimerDataCount() {
        return timerDataCount;
    }

    public void setTimerDataCount(int timerDataCount) {
        this.timerDataCount = timerDataCount;
    }
}
