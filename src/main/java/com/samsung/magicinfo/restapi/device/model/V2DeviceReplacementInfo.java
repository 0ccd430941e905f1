/*
 * Request body that describes the replacement device: its name, group, optional location, expiry
 * date and IP address. It is a plain holder with getters and setters, and no check or conversion
 * happens here, so whatever the client sends is passed on unchanged.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "V2DeviceReplacementInfo", description = "(newDeviceExpiredDate) is based on user local time.")
public class V2DeviceReplacementInfo {
    
    @ApiModelProperty(required = true, value = "Set name for new device")
    private String newDeviceName;
    
    /**
     * A primitive long cannot hold null, so a missing group id arrives as 0. The required flag
     * only affects the generated API docs and does not enforce anything.
     */
    @ApiModelProperty(required = true, value = "Set group for new device")
    private long newDeviceGroupId;
    
    @ApiModelProperty(required = false, value = "Set location for new device")
    private String newDeviceLocation;
    
    /**
     * The expiry date is kept as raw text, either the literal INFINITE or a yyyy-MM-dd date, and
     * it is neither parsed nor checked in this class.
     */
    @ApiModelProperty(required = true, example = "INFINITE or yyyy-MM-dd", value = "Set expiration date for new device")
    private String newDeviceExpiredDate;
    
    /**
     * The address is a plain String with no format check, so IPv4, IPv6 or malformed text are all
     * stored the same way.
     */
    @ApiModelProperty(required = true, value = "Set IP address for new device")
    private String newDeviceIpAddr;
    
    public String getNewDeviceName() {
        return newDeviceName;
    }
    public void setNewDeviceName(String newDeviceName) {
        this.newDeviceName = newDeviceName;
    }
    public long getNewDeviceGroupId() {
        return newDeviceGroupId;
    }
    public void setNewDeviceGroupId(long newDeviceGroupId) {
        this.newDeviceGroupId = newDeviceGroupId;
    }
    public String getNewDeviceLocation() {
        return newDeviceLocation;
    }
    public void setNewDeviceLocation(String newDeviceLocation) {
        this.newDeviceLocation = newDeviceLocation;
    }
    public String getNewDeviceExpiredDate() {
        return newDeviceExpiredDate;
    }
    public void setNewDeviceExpiredDate(String newDeviceExpiredDate) {
        this.newDeviceExpiredDate = newDeviceExpiredDate;
    }
    public String getNewDeviceIpAddr() {
        return newDeviceIpAddr;
    }
    public void setNewDeviceIpAddr(String newDeviceIpAddr) {
        this.newDeviceIpAddr = newDeviceIpAddr;
    }
}
