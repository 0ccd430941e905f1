/*
 * Holds one raw audience sample: a timestamp, counts and times, the content name, and a device id
 * and name. The constructor fills every field except attentionsStdTime. Plain setters overwrite
 * values, while addTotalCount and addAttentionCount add to them so that samples can be merged.
 * Dwell and attention times have setters only, with no add methods.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

import java.sql.Timestamp;

public class AudienceRawEntity {
    private Timestamp time;
    private int totalCount;
    private int dwellTime;
    private int attentionCount;
    private int attentionTime;
    private int attentionsStdTime;
    /**
     * The three name and id strings have no access modifier, so same-package code can read and
     * write them directly.
     */
    String contentName;
    String deviceId;
    String deviceName;

    /**
     * The parameter order is time, totalCount, dwellTime, attentionCount, attentionTime,
     * contentName, deviceId, deviceName. There is no parameter for attentionsStdTime, so it is 0
     * after construction until its setter is called.
     */
    public AudienceRawEntity(Timestamp time,int totalCount, int dwellTime, int attentionCount, int attentionTime, String contentName, String deviceId, String deviceName){
        this.time = time;
        this.totalCount = totalCount;
        this.dwellTime = dwellTime;
        this.attentionCount = attentionCount;
        this.attentionTime = attentionTime;
        this.contentName = contentName;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public Timestamp getTime() {
        return time;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }

    public int getDwellTime() {
        return dwellTime;
    }

    public void setDwellTime(int dwellTime) {
        this.dwellTime = dwellTime;
    }

    public int getAttentionTime() {
        return attentionTime;
    }

    public void setAttentionTime(int attentionTime) {
        this.attentionTime = attentionTime;
    }

    public int getAttentionsStdTime() {
        return attentionsStdTime;
    }

    public void setAttentionsStdTime(int attentionsStdTime) {
        this.attentionsStdTime = attentionsStdTime;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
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

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Adds its argument to the current count. For example, an instance built with totalCount 5
     * reads 7 after addTotalCount(2). The parameter shadows the field, which is why the body
     * writes this.totalCount.
     */
    public void addTotalCount(int totalCount) {
        this.totalCount += totalCount;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    /**
     * Adds to the attention count the same way addTotalCount adds to the total, and it has the
     * same int wraparound past Integer.MAX_VALUE.
     */
    public void addAttentionCount(int attentionCount) {
        this.attentionCount += attentionCount;
    }
}
