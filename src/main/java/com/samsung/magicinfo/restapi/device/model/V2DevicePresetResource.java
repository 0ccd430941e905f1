/*
 * Carries a device preset as a set of optional sections: group and organisation lists, service
 * configuration entries, and one object each for display, time, system setup, security, server and
 * custom settings. Every field is read and written only through a plain getter and setter, with no
 * validation, defaults or derived values, so any section may be missing. Jackson turns it into
 * JSON, and a section left null does not appear in the output at all.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupData;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * With NON_NULL a client can't tell a null section from one that was never set, because both are
 * left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DevicePresetResource {
    
    /**
     * The list getters return the stored list itself, not a copy, so a caller who changes the
     * returned list also changes this preset.
     */
    @ApiModelProperty("Group list mapped to preset")
    private List<V2CommonGroupData> groupMapping;

    @ApiModelProperty("Preset service data related to the configuration list")
    private List<V2DeviceServiceConf> deviceServiceConfs;

    /**
     * This list has the same element type as groupMapping, so the two can be told apart only by
     * which field holds them.
     */
    @ApiModelProperty("Server administrators are a complete list of organizations. Other users are their organization list")
    private List<V2CommonGroupData> organList;

    @ApiModelProperty("Preset display data related to the configuration")
    private V2DeviceDisplayConf display;

    @ApiModelProperty("Preset time data related to the configuration")
    private V2DeviceTimeConf time;

    @ApiModelProperty("Preset setup data related to the configuration")
    private V2DeviceSystemSetupConf setup;

    @ApiModelProperty("Preset security data related to the configuration")
    private V2DeviceSecurityConf security;

    @ApiModelProperty("Preset server data related to the configuration")
    private V2DeviceServiceConfig server;

    /**
     * A Boolean wrapper rather than boolean, so it has three states: true, false, or null, and
     * null is dropped from the JSON under NON_NULL.
     */
    @ApiModelProperty("Setting data of preconfig.server.enable")
    private Boolean serverConfig;

    @ApiModelProperty("Preset custom data related to the configuration")
    private V2DeviceCustomConf custom;

    public List<V2CommonGroupData> getGroupMapping() {
        return groupMapping;
    }

    public void setGroupMapping(List<V2CommonGroupData> groupMapping) {
        this.groupMapping = groupMapping;
    }

    public List<V2DeviceServiceConf> getDeviceServiceConfs() {
        return deviceServiceConfs;
    }
    public void setDeviceServiceConfs(List<V2DeviceServiceConf> deviceServiceConfs) {
        this.deviceServiceConfs = deviceServiceConfs;
    }

    public List<V2CommonGroupData> getOrganList() {
        return organList;
    }

    public void setOrganList(List<V2CommonGroupData> organList) {
        this.organList = organList;
    }

    public V2DeviceDisplayConf getDisplay() {
        return display;
    }

    public void setDisplay(V2DeviceDisplayConf display) {
        this.display = display;
    }

    public V2DeviceSystemSetupConf getSetup() {
        return setup;
    }

    public void setSetup(V2DeviceSystemSetupConf setup) {
        this.setup = setup;
    }

    public V2DeviceSecurityConf getSecurity() {
        return security;
    }

    public void setSecurity(V2DeviceSecurityConf security) {
        this.security = security;
    }

    public V2DeviceServiceConfig getServer() {
        return server;
    }

    public void setServer(V2DeviceServiceConfig server) {
        this.server = server;
    }

    public Boolean getServerConfig() {
        return serverConfig;
    }

    public void setServerConfig(Boolean serverConfig) {
        this.serverConfig = serverConfig;
    }

    public V2DeviceCustomConf getCustom() {
        return custom;
    }

    public void setCustom(V2DeviceCustomConf custom) {
        this.custom = custom;
    }

    public V2DeviceTimeConf getTime() {
        return time;
    }

    public void setTime(V2DeviceTimeConf time) {
        this.time = time;
    }
}
