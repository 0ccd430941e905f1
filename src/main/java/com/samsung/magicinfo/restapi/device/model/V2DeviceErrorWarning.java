/*
 * Describes one error or warning raised by a device as a bean. It links the first and last fault
 * ids with the fault's level, code, recovery state and report times, and can embed the last fault
 * as a nested V2ClientFaultResource. The constructors fill only the identifying fields, and
 * everything else is filled through setters. Per the model description, firstReported is device
 * local time while recoveredTime and lastReported are server local time, and no code here converts
 * between them.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.Date;

@ApiModel(description = "(firstReported) is based on device local time.\r\n"
                        + "(recoveredTime, lastReported) are based on server local time.")
public class V2DeviceErrorWarning {

    @ApiModelProperty("Id of specific device")
    private String deviceId;

    @ApiModelProperty("Id of specific device first fault")
    private Integer firstFaultId;

    @ApiModelProperty("Id of specific device last fault")
    private Integer lastFaultId;

    @ApiModelProperty("Value of error level")
    private String level;

    @ApiModelProperty("Completed error for a specific device")
    private Boolean recovered;

    /**
     * recoveredTime is a java.util.Date, unlike the two Timestamp report fields, and nothing sets
     * it when recovered changes.
     */
    @ApiModelProperty("Error resolution time for a specific device")
    private Date recoveredTime;

    @ApiModelProperty("Value of error code")
    private String code;

    @ApiModelProperty("See response data (V2ClientFaultResource) of the following API.\r\n"
                    + "GET /restapi/v2.0/rms/devices/{deviceId}/warning-error-info/history")
    private V2ClientFaultResource lastFault;

    @ApiModelProperty("Time when the error occurred from the client")
    private Timestamp firstReported;

    @ApiModelProperty("Time when the error occurred from the server")
    private Timestamp lastReported;

    /**
     * Declared explicitly because the other constructors stop Java from supplying a default one,
     * and bean tools such as Jackson need a no-argument constructor to create instances; all
     * fields stay null.
     */
    public V2DeviceErrorWarning() {

    }

    /**
     * Sets only the id, both fault ids and the level. recovered stays null, not false, so callers
     * cannot tell "not recovered" from "unknown" unless they set it.
     */
    public V2DeviceErrorWarning(String deviceId, Integer firstFaultId, Integer lastFaultId, String level) {
        this.deviceId = deviceId;
        this.firstFaultId = firstFaultId;
        this.lastFaultId = lastFaultId;
        this.level = level;
    }

    /**
     * The primitive recovered argument is autoboxed, so an object built here always has a non-null
     * recovered value.
     */
    public V2DeviceErrorWarning(String deviceId, Integer firstFaultId, Integer lastFaultId, String level,
            boolean recovered) {
        this.deviceId = deviceId;
        this.firstFaultId = firstFaultId;
        this.lastFaultId = lastFaultId;
        this.level = level;
        this.recovered = recovered;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getFirstFaultId() {
        return firstFaultId;
    }

    public void setFirstFaultId(Integer firstFaultId) {
        this.firstFaultId = firstFaultId;
    }

    public Integer getLastFaultId() {
        return lastFaultId;
    }

    public void setLastFaultId(Integer lastFaultId) {
        this.lastFaultId = lastFaultId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Boolean getRecovered() {
        return recovered;
    }

    public void setRecovered(Boolean recovered) {
        this.recovered = recovered;
    }

    public Date getRecoveredTime() {
        return recoveredTime;
    }

    public void setRecoveredTime(Date recoveredTime) {
        this.recoveredTime = recoveredTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public V2ClientFaultResource getLastFault() {
        return lastFault;
    }

    /**
     * Stores the nested fault by reference, so later changes to that object show through this one.
     */
    public void setLastFault(V2ClientFaultResource lastFault) {
        this.lastFault = lastFault;
    }

    public Timestamp getFirstReported() {
        return firstReported;
    }

    public void setFirstReported(Timestamp firstReported) {
        this.firstReported = firstReported;
    }

    public Timestamp getLastReported() {
        return lastReported;
    }

    public void setLastReported(Timestamp lastReported) {
        this.lastReported = lastReported;
    }
}
