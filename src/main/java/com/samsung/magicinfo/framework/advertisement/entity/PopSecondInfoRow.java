/*
 * Holds one row of POP data: a POP id, content id, device id, start timestamp and duration. Every
 * value is checked at construction, and the class has no setters, so the fields are set only in
 * the constructor.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

import java.sql.Timestamp;

import org.apache.commons.lang.Validate;

public class PopSecondInfoRow {
    private Integer popId;
    private String contentId;
    private String deviceId;
    private Timestamp startTime;
    private Integer duration;

    /**
     * Each Validate.notNull throws an IllegalArgumentException with its message on a null
     * argument. All five checks run before any field is assigned, so a null value stops
     * construction before any field is set.
     */
    public PopSecondInfoRow(Integer popId, String contentId, String deviceId, Timestamp startTime, Integer duration) {
        Validate.notNull(popId, "POP ID is required");
        Validate.notNull(contentId, "Content ID is required");
        Validate.notNull(deviceId, "Device ID is required");
        Validate.notNull(startTime, "Start time is required");
        Validate.notNull(duration, "Duration is required");

        this.popId = popId;
        this.contentId = contentId;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.duration = duration;
    }

    public Integer getPopId() {
        return popId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Timestamp getStartTime() {
        return startTime;
    }

    public Integer getDuration() {
        return duration;
    }
}
