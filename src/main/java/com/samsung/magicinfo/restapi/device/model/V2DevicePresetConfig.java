/*
 * Groups all settings of one device preset into sections (general, setup, display, time, security,
 * server and custom), plus lists of service and software settings, tied to a target id. Each
 * section is a separate object that stays null until set, so a preset may carry only some sections
 * and readers must null-check each one. The class is Serializable, so every section object it
 * holds must be serializable too for Java serialization to succeed.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

public class V2DevicePresetConfig implements Serializable, Cloneable {
    /**
     * A fixed serialVersionUID. Changing it breaks deserialization of instances serialized before
     * the change.
     */
    private static final long serialVersionUID = 8745254626223239238L;

    /**
     * The explicit null initializers match Java's default and change nothing; custom below behaves
     * the same without one.
     */
    @ApiModelProperty(value = "Id value of preset")
    private String targetId = null;

    @ApiModelProperty(value = "Device general settings for specific presets")
    private V2DeviceGeneralConf general = null;

    @ApiModelProperty(value = "Device setup settings for specific presets")
    private V2DeviceSystemSetupConf setup = null;

    @ApiModelProperty(value = "Device display settings for specific presets")
    private V2DeviceDisplayConf display = null;

    @ApiModelProperty(value = "Device time settings for specific presets")
    private V2DeviceTimeConf time = null;

    @ApiModelProperty(value = "Device security settings for specific presets")
    private V2DeviceSecurityConf security = null;

    /**
     * Lists are stored and returned as the same object, so adding to a returned list alters the
     * preset. Null and empty are distinct states here.
     */
    @ApiModelProperty(value = "List of device service settings of a specific preset")
    private List<V2DeviceServiceConf> serviceList = null;
    
    @ApiModelProperty(value = "List of device software settings for a specific preset")
    private List<V2DeviceSoftwareConf> softwareList = null;
    
    /**
     * Typed V2DeviceServiceConfig, a different class from the V2DeviceServiceConf elements of
     * serviceList.
     */
    @ApiModelProperty(value = "Device server settings for specific presets")
    private V2DeviceServiceConfig server = null;

    @ApiModelProperty(value = "Device custom settings for specific presets")
    private V2DeviceCustomConf custom;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public V2DeviceGeneralConf getGeneral() {
        return general;
    }

    public void setGeneral(V2DeviceGeneralConf general) {
        this.general = general;
    }

    public V2DeviceSystemSetupConf getSetup() {
        return setup;
    }

    public void setSetup(V2DeviceSystemSetupConf setup) {
        this.setup = setup;
    }

    public V2DeviceDisplayConf getDisplay() {
        return display;
    }

    public void setDisplay(V2DeviceDisplayConf display) {
        this.display = display;
    }

    public V2DeviceTimeConf getTime() {
        return time;
    }

    public void setTime(V2DeviceTimeConf time) {
        this.time = time;
    }

    public V2DeviceSecurityConf getSecurity() {
        return security;
    }

    public void setSecurity(V2DeviceSecurityConf security) {
        this.security = security;
    }

    public List<V2DeviceServiceConf> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<V2DeviceServiceConf> serviceList) {
        this.serviceList = serviceList;
    }

    public List<V2DeviceSoftwareConf> getSoftwareList() {
        return softwareList;
    }

    public void setSoftwareList(List<V2DeviceSoftwareConf> softwareList) {
        this.softwareList = softwareList;
    }

    public V2DeviceServiceConfig getServer() {
        return server;
    }

    public void setServer(V2DeviceServiceConfig server) {
        this.server = server;
    }

    public V2DeviceCustomConf getCustom() {
        return custom;
    }

    public void setCustom(V2DeviceCustomConf custom) {
        this.custom = custom;
    }
}
