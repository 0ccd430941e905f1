package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * This is the model class for Device API Group.
 * Provides model information used in "Device backup-play"
 */
public class V2DeviceBackupModeResource {
	@ApiModelProperty(value = "List of target devices to be backed up")
	private List<V2DeviceTargetResource> targetList;
	@ApiModelProperty(value = "List of backed up devices")
	private List<V2DeviceBackupResource> backupList;

	public List<V2DeviceTargetResource> getTargetList() {
		return targetList;
	}

	public void setTargetList(List<V2DeviceTargetResource> targetList) {
		this.targetList = targetList;
	}

	public List<V2DeviceBackupResource> getBackupList() {
		return backupList;
	}

	public void setBackupList(List<V2DeviceBackupResource> backupList) {
		this.backupList = backupList;
	}
}
