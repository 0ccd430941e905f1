/*
 * Reports the deployment state of a preset on one device in a group, with the device and group
 * names, the preset id and the last change time. JsonInclude NON_NULL drops null fields from the
 * JSON, so a response may lack any of these keys.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DevicePresetDeployStatusResource {
    /**
     * The Timestamp instance is shared through the getter and setter, not copied.
     */
    @ApiModelProperty(value = "The time when the preset was changed")
    private Timestamp updateTime;

    @ApiModelProperty(value = "Device group name to which the preset will be deployed")
    private String deviceGroupName;

    @ApiModelProperty(value = "Id value of preset")
    private String presetId;

    /**
     * Documented as 0 for incomplete and 1 for complete, but the boxed Integer also admits null
     * and other numbers. Unboxing a null throws NullPointerException, and == between boxed values
     * compares references.
     */
    @ApiModelProperty(value = "Check deployment status. 0 is incomplete, 1 is complete")
    private Integer publishStatus;

    @ApiModelProperty(value = "Device Id to which the preset will be deployed")
    private String deviceId;

    @ApiModelProperty(value = "Device name to which the preset will be deployed")
    private String deviceName;

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public String getPresetId() {
        return presetId;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public Integer getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(Integer publishStatus) {
        this.publishStatus = publishStatus;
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
}
