/*
 * Serves as one row of the device list: identity, group, model, versions, network, location,
 * creation and approval data, the last screen capture, and nested Coordinates and
 * CurrentPlayingInfo objects, all held as a bean with no logic. Its fields overlap
 * DeviceBasicInfo, which adds adapter, driver, video memory and serial fields and has no creator,
 * approval or capture fields.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A device of the device list.
 */
public class Device implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * deviceId is a String with no format check here, null until set.
     */
    private String deviceId;
    private String deviceName;
    private String groupName;
    /**
     * groupId is a boxed Long that may be null until set, and groupName is kept separately with
     * nothing here keeping the two in step.
     */
    private Long groupId;
    private String deviceModelName;
    private String deviceModelCode;
    /**
     * screenSize and resolution are Strings, so no number or unit format is enforced.
     */
    private String screenSize;
    private String resolution;
    /**
     * The firmware, OS image, application and rule versions are Strings; this class neither parses
     * nor compares them.
     */
    private String firmwareVersion;
    private String osImageVersion;
    /**
     * ewfState is a Boolean, so it has three states: true, false, and null when not set.
     */
    private Boolean ewfState;
    private String applicationVersion;
    private String ruleVersion;
    /**
     * ipAddress and macAddress are stored as given, with no format check.
     */
    private String ipAddress;
    private String macAddress;
    private String location;
    private String tunnelingServer;
    /**
     * createDate and capturedDate are mutable Timestamp objects stored and returned by reference,
     * so a caller changing one changes this device's value too.
     */
    private Timestamp createDate;
    private String creatorId;
    /**
     * isApproved is a Boolean, so it can be null, unlike connected; its getter getIsApproved makes
     * bean tools see a property named isApproved.
     */
    private Boolean isApproved;
    /**
     * capturedFileName and capturedDate are independent fields; nothing here requires one to be
     * set when the other is.
     */
    private String capturedFileName;
    private Timestamp capturedDate;
    /**
     * coordinates and currentPlayingInfo are nested objects stored by reference and null until
     * set, so code reading into them must check for null first.
     */
    private Coordinates coordinates;
    private CurrentPlayingInfo currentPlayingInfo;
    /**
     * connected is a primitive boolean defaulting to false; with the isConnected getter its bean
     * property is named connected, whereas DeviceBasicInfo's getIsConnected gives a property named
     * isConnected.
     */
    private boolean connected;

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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getDeviceModelCode() {
        return deviceModelCode;
    }

    public void setDeviceModelCode(String deviceModelCode) {
        this.deviceModelCode = deviceModelCode;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getOsImageVersion() {
        return osImageVersion;
    }

    public void setOsImageVersion(String osImageVersion) {
        this.osImageVersion = osImageVersion;
    }

    public Boolean getEwfState() {
        return ewfState;
    }

    public void setEwfState(Boolean ewfState) {
        this.ewfState = ewfState;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getRuleVersion() {
        return ruleVersion;
    }

    public void setRuleVersion(String ruleVersion) {
        this.ruleVersion = ruleVersion;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTunnelingServer() {
        return tunnelingServer;
    }

    public void setTunnelingServer(String tunnelingServer) {
        this.tunnelingServer = tunnelingServer;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public String getCapturedFileName() {
        return capturedFileName;
    }

    public void setCapturedFileName(String capturedFileName) {
        this.capturedFileName = capturedFileName;
    }

    public Timestamp getCapturedDate() {
        return capturedDate;
    }

    public void setCapturedDate(Timestamp capturedDate) {
        this.capturedDate = capturedDate;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public CurrentPlayingInfo getCurrentPlayingInfo() {
        return currentPlayingInfo;
    }

    public void setCurrentPlayingInfo(CurrentPlayingInfo currentPlayingInfo) {
        this.currentPlayingInfo = currentPlayingInfo;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
