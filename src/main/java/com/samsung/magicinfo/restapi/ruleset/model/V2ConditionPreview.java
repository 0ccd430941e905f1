/*
 * Carries seven descriptive device attributes as plain strings (name, id, IP address, group name,
 * screen rotation, screen size and model name), with a getter and setter for each. It holds no
 * logic or validation. Every field starts null and keeps whatever its setter last received, and
 * the Swagger annotations only shape the generated API documentation.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import io.swagger.annotations.ApiModelProperty;

public class V2ConditionPreview {
    @ApiModelProperty(dataType="string")
    private String deviceName;
    @ApiModelProperty(dataType="string")
    private String deviceId;
    @ApiModelProperty(dataType="string")
    private String ipAddress;
    @ApiModelProperty(dataType="string")
    private String deviceGroupName;
    /**
     * Screen rotation and size are typed as text rather than numbers, so any unit or format is
     * whatever the producer puts in the string.
     */
    @ApiModelProperty(dataType="string")
    private String screenRotation;
    @ApiModelProperty(dataType="string")
    private String screenSize;
    @ApiModelProperty(dataType="string")
    private String deviceModelName;
    
    public String getDeviceName() {
        return deviceName;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public String getIpAddress() {
        return ipAddress;
    }
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
    public String getDeviceGroupName() {
        return deviceGroupName;
    }
    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }
    public String getScreenRotation() {
        return screenRotation;
    }
    public void setScreenRotation(String screenRotation) {
        this.screenRotation = screenRotation;
    }
    public String getScreenSize() {
        return screenSize;
    }
    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }
    public String getDeviceModelName() {
        return deviceModelName;
    }
    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }
}
