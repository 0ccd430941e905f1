/*
 * Request body for backup-play settings. Jackson fills it from JSON through the public setters and
 * writes it back through the getters, leaving out null and empty values. It carries the devices
 * involved, the backup mode, the chosen backup device, per-device mapping entries and a device
 * count, and the class itself checks none of them.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "Container including backup-play information.")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2DeviceBackupPlayInfoReq {
    @ApiModelProperty(value = "Ids of specific device", example = "00-00-00-00-00-00")
    private List<String> deviceIds = null;

    /**
     * The required flag and the automate/customize values are Swagger documentation only. No
     * setter here rejects other strings, and the empty-string default is dropped from output by
     * NON_EMPTY.
     */
    @ApiModelProperty(value = "User backup or automatic backup confirmation(automate or customize)", example = "automate", required = true)
    private String backupMode = "";

    @ApiModelProperty(value = "Id of specific device", example = "00-00-00-00-00-00", required = true)
    private String backupDeviceId = "";

    @ApiModelProperty(value = "List of backup play information")
    private List<V2DeviceBackupMapInfo> backupMapInfos = null;

    /**
     * Nothing here keeps this count in step with the size of deviceIds, because the two are set
     * independently.
     */
    @ApiModelProperty(value = "Number of backup play devices")
    private Integer deviceCount = null;

    @ApiModelProperty(value = "Check existing content bakup play")
    private boolean isOwnContent = false;

    public List<String> getDeviceIds() {
        return this.deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public String getBackupMode() {
        return this.backupMode;
    }

    public void setBackupMode(String backupMode) {
        this.backupMode = backupMode;
    }

    public String getBackupDeviceId() {
        return this.backupDeviceId;
    }

    public void setBackupDeviceId(String backupDeviceId) {
        this.backupDeviceId = backupDeviceId;
    }

    public List<V2DeviceBackupMapInfo> getBackupMapInfos() {
        return this.backupMapInfos;
    }

    public void setBackupMapInfos(List<V2DeviceBackupMapInfo> backupMapInfos) {
        this.backupMapInfos = backupMapInfos;
    }

    public Integer getDeviceCount() {
        return this.deviceCount;
    }

    public void setDeviceCount(Integer deviceCount) {
        this.deviceCount = deviceCount;
    }

    /**
     * The accessors are named getIsOwnContent/setIsOwnContent, so Jackson maps them to the JSON
     * key isOwnContent and keeps the is prefix.
     */
    public boolean getIsOwnContent() {
        return this.isOwnContent;
    }

    public void setIsOwnContent(boolean isOwnContent) {
        this.isOwnContent = isOwnContent;
    }
}
