/*
 * Carries the parameters of one device log collection request as a plain bean: a script, timing
 * and size settings, and the status, step and counter of the request. Every value, numeric ones
 * included, is held as a String, so callers parse and check them. The class stores and returns
 * each value unchanged.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

public class V2DeviceLogProcess {

    @ApiModelProperty(value = "Category script for log information", required = true, example = "test")
    private String script;

    @ApiModelProperty(value = "Log collection time", required = false, example = "1")
    private String duration;

    @ApiModelProperty(value = "Packet size", required = false, example = "1")
    private String packetSize;

    /**
     * The documented values are INIT, READY, START and END, but the field accepts any String and
     * nothing here restricts it.
     */
    @ApiModelProperty(value = "Device log status - INIT or READY or START or END", required = true, example = "INIT")
    private String status;

    /**
     * Step and counter are numeric in meaning but typed as String, so a non-numeric value passes
     * through this class and only fails where a caller parses it.
     */
    @ApiModelProperty(value = "Request step", required = true, example = "0")
    private String step;

    @ApiModelProperty(value = "Request count", required = true, example = "1")
    private String chkTimeout;

    @ApiModelProperty(value = "Smart Diagnostic Version", required = true, example = "1")
    private String smartDiagnosticVersion;

    /**
     * Unlike most fields here this one is not marked required, so code reading it must allow for
     * null.
     */
    @ApiModelProperty(value = "Request Id issued after registering with the service", required = false, example = "''")
    private String requestId;

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPacketSize() {
        return packetSize;
    }

    public void setPacketSize(String packetSize) {
        this.packetSize = packetSize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getChkTimeout() {
        return chkTimeout;
    }

    public void setChkTimeout(String chkTimeout) {
        this.chkTimeout = chkTimeout;
    }

    public String getSmartDiagnosticVersion() {
        return smartDiagnosticVersion;
    }

    public void setSmartDiagnosticVersion(String smartDiagnosticVersion) {
        this.smartDiagnosticVersion = smartDiagnosticVersion;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
