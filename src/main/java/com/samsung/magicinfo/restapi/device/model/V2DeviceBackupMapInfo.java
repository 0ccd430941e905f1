/*
 * Links a backup-play id to the target device it applies to. Both fields start as an empty string
 * and the class uses NON_EMPTY, so a field that is never set, or is set to an empty string or
 * null, is left out of the JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * This is the model class for Device API Group.
 * Provides model information used in "Handling Backup-Play function"
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Container including backup-play information.")
public class V2DeviceBackupMapInfo {
	@ApiModelProperty(value = "Backup playback ID of special device")
	private String backupPlayId = "";
	@ApiModelProperty(value = "Id of specific device")
	private String targetDeviceId = "";

	public String getBackupPlayId() {
		return backupPlayId;
	}

	public void setBackupPlayId(String backupPlayId) {
		this.backupPlayId = backupPlayId;
	}

	public String getTargetDeviceId() {
		return targetDeviceId;
	}

	public void setTargetDeviceId(String targetDeviceId) {
		this.targetDeviceId = targetDeviceId;
	}
}
