/*
 * Wraps the result of a preset operation: the preconfig object, a loosely typed result map and a
 * text message, each optional and left out of the JSON when null.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DevicePresetResultResource {
    @ApiModelProperty("Refer to V2DevicePreconfig")
    private V2DevicePreconfig preconfig;
    
    /**
     * Values are plain Objects, so Jackson writes each one by its runtime type, and callers must
     * cast when they read it back.
     */
    @ApiModelProperty("Display, setting, security and time information for the device's pre-settings")
    private Map<String, Object> preconfigResult;
    
    /**
     * Unlike the other two fields, this one has no ApiModelProperty, so the API docs give no
     * description for it.
     */
    private String message;

    public V2DevicePreconfig getPreconfig() {
        return preconfig;
    }

    public void setPreconfig(V2DevicePreconfig preconfig) {
        this.preconfig = preconfig;
    }

    public Map<String, Object> getPreconfigResult() {
        return preconfigResult;
    }

    public void setPreconfigResult(Map<String, Object> preconfigResult) {
        this.preconfigResult = preconfigResult;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
