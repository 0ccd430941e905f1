/*
 * Holds the data for a child device scan: the device id, the signage command, the count of
 * connected child devices and a request id. All four are plain String properties, and
 * @JsonInclude(NON_NULL) leaves any unset field out of the JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * Provides model information used in "Child device scan".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2ChildDeviceScanInfo {

    @ApiModelProperty(value = "Id of specific device")
    private String deviceId;

    @ApiModelProperty(value = "Value of signal command type")
    private String signageCommand;

    /**
     * The count is kept as a String, so a reader must parse it, and a non-numeric value is not
     * rejected here.
     */
    @ApiModelProperty(value = "Value of the Count of connected one or multiple sub-devices")
    private String countOfChildDevice;

    /**
     * requestId has an empty API description but serializes like the other fields and is dropped
     * when null.
     */
    @ApiModelProperty(value = "")
    private String requestId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSignageCommand() {
        return signageCommand;
    }

    public void setSignageCommand(String signageCommand) {
        this.signageCommand = signageCommand;
    }

    public String getCountOfChildDevice() {
        return countOfChildDevice;
    }

    public void setCountOfChildDevice(String countOfChildDevice) {
        this.countOfChildDevice = countOfChildDevice;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
