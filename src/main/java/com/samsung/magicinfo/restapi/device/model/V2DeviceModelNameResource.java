/*
 * Wraps a list of device model names for a response. The setter stores the caller's list itself,
 * so later changes to that list show through here.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2DeviceModelNameResource {
    @ApiModelProperty(value = "List of model names for specific devices")
    private List<String> deviceModelName;

    public List<String> getDeviceModelName() {
        return this.deviceModelName;
    }

    public void setDeviceModelName(List<String> deviceModelName) {
        this.deviceModelName = deviceModelName;
    }
}
