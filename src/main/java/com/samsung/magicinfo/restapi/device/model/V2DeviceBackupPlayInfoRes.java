/*
 * Response body that describes one device's backup-play assignment: which device backs up which,
 * load figures for the backup player, the mode, the group and a refresh interval. The code
 * building the response sets values through the setters, and Jackson reads them through the
 * getters, dropping null and empty values.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "Container including backup-play information.")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2DeviceBackupPlayInfoRes {
    @ApiModelProperty(value = "Id of specific device")
    private String deviceId = "";

    @ApiModelProperty(value = "Id of specific backup device")
    private String backupDeviceId = "";

    /**
     * busyLevel and waitingMoCount are primitive ints, so an unset value reads as 0 and cannot be
     * told apart from a real 0.
     */
    @ApiModelProperty(value = "Status level for backup players")
    private int busyLevel = 0;

    @ApiModelProperty(value = "Wait count for service request of specific device")
    private int waitingMoCount = 0;

    @ApiModelProperty(value = "User backup or automatic backup confirmation(automate or customize)")
    private String backupMode = "";

    /**
     * groupId is the only boxed number here, so it alone can stay null and be left out of the JSON
     * when no group is set.
     */
    @ApiModelProperty(value = "Id of specific device group")
    private Long groupId = null;

    @ApiModelProperty(value = "Check existing content backup play")
    private boolean isOwnContent = false;

    /**
     * backupRefreshInterval is a primitive long that defaults to 0L, so readers see an unset
     * interval and a zero interval the same way.
     */
    @ApiModelProperty(value = "Interval for refreshing backup player on specific device")
    private long backupRefreshInterval = 0L;

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBackupDeviceId() {
        return this.backupDeviceId;
    }

    public void setBackupDeviceId(String backupDeviceId) {
        this.backupDeviceId = backupDeviceId;
    }

    public int getBusyLevel() {
        return this.busyLevel;
    }

    public void setBusyLevel(int busyLevel) {
        this.busyLevel = busyLevel;
    }

    public int getWaitingMoCount() {
        return this.waitingMoCount;
    }

    public void setWaitingMoCount(int waitingMoCount) {
        this.waitingMoCount = waitingMoCount;
    }

    public String getBackupMode() {
        return this.backupMode;
    }

    public void setBackupMode(String backupMode) {
        this.backupMode = backupMode;
    }

    public Long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    /**
     * Because the getter is named getIsOwnContent, the JSON key is isOwnContent, the same as in
     * the request model.
     */
    public boolean getIsOwnContent() {
        return this.isOwnContent;
    }

    public void setIsOwnContent(boolean isOwnContent) {
        this.isOwnContent = isOwnContent;
    }

    public long getBackupRefreshInterval() {
        return this.backupRefreshInterval;
    }

    public void setBackupRefreshInterval(long backupRefreshInterval) {
        this.backupRefreshInterval = backupRefreshInterval;
    }
}
