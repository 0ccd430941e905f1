/*
 * Gives the detail view of one device: the same identity, group, model, version, network, location
 * and creation fields as Device, plus network and video adapter and driver names, video memory and
 * a serial string, with nested Coordinates and CurrentPlayingInfo. It has no logic; each field is
 * set and read only through its own getter and setter.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Basic information of a device.
 */
public class DeviceBasicInfo implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * deviceId, deviceName, deviceModelCode and deviceModelName are Strings that stay null until
     * set, with no format check here.
     */
    private String deviceId;
    private String deviceName;
    private String deviceModelCode;
    private String deviceModelName;
    /**
     * groupName and groupId are separate values with nothing keeping them in step; groupId, being
     * a boxed Long, can be null.
     */
    private String groupName;
    private Long groupId;
    /**
     * screenSize and resolution are Strings, so no number or unit format is enforced here.
     */
    private String screenSize;
    private String resolution;
    /**
     * firmwareVersion, osImageVersion, applicationVersion and ruleVersion are Strings; this class
     * does not parse or compare them.
     */
    private String firmwareVersion;
    private String osImageVersion;
    /**
     * ewfState is a Boolean with three states, null meaning not set.
     */
    private Boolean ewfState;
    private String applicationVersion;
    private String ruleVersion;
    /**
     * ipAddress and macAddress are stored as given with no format check.
     */
    private String ipAddress;
    private String macAddress;
    private String location;
    /**
     * tunnelingServer is a plain String, null until set.
     */
    private String tunnelingServer;
    /**
     * The four adapter and driver names are free-text Strings stored as given.
     */
    private String networkAdapter;
    private String networkDriver;
    private String videoAdapter;
    private String videoDriver;
    /**
     * videoMemory is a boxed Long, so it can be null when not set; no unit is recorded in this
     * class, so the reader must know it.
     */
    private Long videoMemory;
    /**
     * serialDecimal is a String, so leading zeros and values too long for a number stay as given;
     * nothing here converts it.
     */
    private String serialDecimal;
    /**
     * createDate is a mutable Timestamp stored and returned by reference, so callers share the
     * same object.
     */
    private Timestamp createDate;
    /**
     * coordinates and currentPlayingInfo are stored by reference and null until set, so code
     * reading into them must check for null first.
     */
    private Coordinates coordinates;
    private CurrentPlayingInfo currentPlayingInfo;
    /**
     * isConnected is a primitive boolean defaulting to false; its getter getIsConnected gives the
     * bean property isConnected, while Device's isConnected getter gives connected, so the two
     * classes name this flag differently when bound by property name.
     */
    private boolean isConnected;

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

    public String getDeviceModelCode() {
        return deviceModelCode;
    }

    public void setDeviceModelCode(String deviceModelCode) {
        this.deviceModelCode = deviceModelCode;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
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

    public String getNetworkAdapter() {
        return networkAdapter;
    }

    public void setNetworkAdapter(String networkAdapter) {
        this.networkAdapter = networkAdapter;
    }

    public String getNetworkDriver() {
        return networkDriver;
    }

    public void setNetworkDriver(String networkDriver) {
        this.networkDriver = networkDriver;
    }

    public String getVideoAdapter() {
        return videoAdapter;
    }

    public void setVideoAdapter(String videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    public String getVideoDriver() {
        return videoDriver;
    }

    public void setVideoDriver(String videoDriver) {
        this.videoDriver = videoDriver;
    }

    public Long getVideoMemory() {
        return videoMemory;
    }

    public void setVideoMemory(Long videoMemory) {
        this.videoMemory = videoMemory;
    }

    public String getSerialDecimal() {
        return serialDecimal;
    }

    public void setSerialDecimal(String serialDecimal) {
        this.serialDecimal = serialDecimal;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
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

    public boolean getIsConnected() {
        return isConnected;
    }

    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
