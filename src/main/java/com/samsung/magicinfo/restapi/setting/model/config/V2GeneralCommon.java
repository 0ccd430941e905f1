/*
 * Holds three general on/off options, each mapped to a camelCase JSON name: content approval, the
 * device count shown in the left menu, and per-device-group permissions. They are boxed Booleans
 * with no defaults, so an option left out of the JSON stays null rather than false.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

public class V2GeneralCommon {

    @JsonProperty("useContentApproval")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use Content Approval")
    private Boolean contents_approval_enable;

    @JsonProperty("useDeviceGroupCount")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to show the number of devices on the left menu")
    private Boolean device_total_count;

    @JsonProperty("useDeviceGroupPermission")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use the permission for each device group")
    private Boolean device_permissions;


    public Boolean getContents_approval_enable() {
        return contents_approval_enable;
    }

    public void setContents_approval_enable(Boolean contents_approval_enable) {
        this.contents_approval_enable = contents_approval_enable;
    }

    public Boolean getDevice_total_count() {
        return device_total_count;
    }

    public void setDevice_total_count(Boolean device_total_count) {
        this.device_total_count = device_total_count;
    }

    public Boolean getDevice_permissions() {
        return device_permissions;
    }

    public void setDevice_permissions(Boolean device_permissions) {
        this.device_permissions = device_permissions;
    }
}
