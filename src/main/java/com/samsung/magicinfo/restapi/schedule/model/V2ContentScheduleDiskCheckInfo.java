/*
 * Carries the inputs and the result of a disk-space check for deploying a content schedule. The
 * target device groups and the schedule file size go in, and two flags report whether a check ran
 * and what it found.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Min;

// Data container for check disk of content-schedule
@ApiModel(description = "Content-schedule's check disk detailed container")
public class V2ContentScheduleDiskCheckInfo {
	/**
	 * Null by default; the list is stored and returned by reference.
	 */
	@ApiModelProperty(value = "Id of the content schedule", dataType = "V2CommonGroupIds")
	private List<Long> deviceGroupIds = null;

	@ApiModelProperty(value = "File size of the content schedule", dataType = "long", required = true)
	@Min(value = 0, message = "The minimum value for file size is 0.")
	private long scheduleFileSize = 0;

	@ApiModelProperty(value = "Indicates whether disk capacity checks are performed or not.", dataType = "boolean",  allowableValues = "true, false")
	private boolean didDiskSpaceCheck = false;

	/**
	 * Boxed so it can hold three states: null when no check ran, otherwise true or false. Read
	 * didDiskSpaceCheck before relying on it.
	 */
	@ApiModelProperty(value = "Indicates if the disk has enough capacity. If you do not perform a disk check, the null value will be returned.", dataType = "boolean", allowableValues = "true, false")
	private Boolean hasEnoughDiskSpace = null;

	public List<Long> getDeviceGroupIds() {
		return deviceGroupIds;
	}

	public void setDeviceGroupIds(List<Long> deviceGroupIds) {
		this.deviceGroupIds = deviceGroupIds;
	}

	public long getScheduleFileSize() {
		return scheduleFileSize;
	}

	public void setScheduleFileSize(long scheduleFileSize) {
		this.scheduleFileSize = scheduleFileSize;
	}

	/**
	 * Uses get rather than is, and Jackson still names the property didDiskSpaceCheck.
	 */
	public boolean getDidDiskSpaceCheck() {
		return didDiskSpaceCheck;
	}

	public void setDidDiskSpaceCheck(boolean didDiskSpaceCheck) {
		this.didDiskSpaceCheck = didDiskSpaceCheck;
	}

	public Boolean getHasEnoughDiskSpace() {
		return hasEnoughDiskSpace;
	}

	public void setHasEnoughDiskSpace(Boolean hasEnoughDiskSpace) {
		this.hasEnoughDiskSpace = hasEnoughDiskSpace;
	}

}
