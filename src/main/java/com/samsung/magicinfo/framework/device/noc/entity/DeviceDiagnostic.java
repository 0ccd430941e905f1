/*
 * Holds one device's diagnostic snapshot: power state, input source and its status, content lists,
 * the now-playing flag and contents, and two connection times. It has no logic. Every field starts
 * null and changes only through its setter or, for the four package-private fields, by direct
 * access from within the package.
 */
package com.samsung.magicinfo.framework.device.noc.entity;

import com.samsung.magicinfo.framework.monitoring.entity.ContentList;

import java.sql.Timestamp;
import java.util.List;

public class DeviceDiagnostic {
	private String deviceId;
	private Boolean power;
	private String inputSource;
	private List<ContentList> contentLists;
	/**
	 * Keepalive time is a java.sql.Timestamp while lastConnectionTime is a bare Long; the class
	 * never converts between them, so each must be filled in its own form.
	 */
	private Timestamp keepaliveTime;
	Long lastConnectionTime;
	Boolean nowPlayingStatus;
	String nowPlayingContents;
    Boolean inputSourceStatus;

    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public Boolean getPower() {
        return power;
    }
    public void setPower(Boolean power) {
        this.power = power;
    }
    public String getInputSource() {
        return inputSource;
    }
    public void setInputSource(String inputSource) {
        this.inputSource = inputSource;
    }
    public List<ContentList> getContentLists() {
        return contentLists;
    }
    public void setContentLists(List<ContentList> contentLists) {
        this.contentLists = contentLists;
    }
    /**
     * Returns the stored Timestamp reference itself, so changing the returned object changes this
     * snapshot too.
     */
    public Timestamp getKeepaliveTime() {
        return keepaliveTime;
    }
    public void setKeepaliveTime(Timestamp keepaliveTime) {
        this.keepaliveTime = keepaliveTime;
    }
    public Long getLastConnectionTime() {
        return lastConnectionTime;
    }
    public void setLastConnectionTime(Long lastConnectionTime) {
        this.lastConnectionTime = lastConnectionTime;
    }
    public Boolean getNowPlayingStatus() {
        return nowPlayingStatus;
    }
    public void setNowPlayingStatus(Boolean nowPlayingStatus) {
        this.nowPlayingStatus = nowPlayingStatus;
    }
    public String getNowPlayingContents() {
        return nowPlayingContents;
    }
    public void setNowPlayingContents(String nowPlayingContents) {
        this.nowPlayingContents = nowPlayingContents;
    }
    public Boolean getInputSourceStatus() {
        return inputSourceStatus;
    }
    public void setInputSourceStatus(Boolean inputSourceStatus) {
        this.inputSourceStatus = inputSourceStatus;
    }
	
}
