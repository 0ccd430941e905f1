/*
 * Holds one download-progress entry of a content schedule: how many devices use it, a status text,
 * a completion percentage, and the ids of all its devices and of those not connected. Each
 * instance starts with zero or empty values, and NON_EMPTY keeps null or empty strings and lists
 * out of the JSON.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ContentScheduleDownloadStatusResource {
	@ApiModelProperty(value = "Number of devices used", dataType = "int")
	private int deviceUseCount ;

	@ApiModelProperty(dataType = "string")
	private String programStatus ;

	@ApiModelProperty(dataType = "float")
	private float completePercentage ;

	@ApiModelProperty(dataType = "list")
	private List<String> deviceIds ;

	@ApiModelProperty(dataType = "list")
	private List<String> notConnectedDeviceIds ;

	/**
	 * Starts every field at zero or empty, so the status and both lists stay out of the JSON until
	 * they are filled. The two ArrayLists are separate mutable lists that callers may fill through
	 * the getters.
	 */
	public V2ContentScheduleDownloadStatusResource() {
		this.deviceUseCount = 0;
		this.programStatus = "";
		this.completePercentage = (float) 0.0;
		this.deviceIds = new ArrayList<>();
		this.notConnectedDeviceIds = new ArrayList<>();
	}

	public int getDeviceUseCount() {
		return deviceUseCount;
	}
	public void setDeviceUseCount(int deviceUseCount) {
		this.deviceUseCount = deviceUseCount;
	}
	public String getProgramStatus() {
		return programStatus;
	}
	public void setProgramStatus(String programStatus) {
		this.programStatus = programStatus;
	}
	public float getCompletePercentage() {
		return completePercentage;
	}
	public void setCompletePercentage(float completePercentage) {
		this.completePercentage = completePercentage;
	}
	// deviceIds
	public List<String> getDeviceIds() {
		return deviceIds;
	}
	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}
	// notConnectedDeviceIds
	public List<String> getNotConnectedDeviceIds() {
		return notConnectedDeviceIds;
	}
	/**
	 * Replaces the list reference. Passing null undoes the constructor's empty default, so
	 * getNotConnectedDeviceIds may then return null.
	 */
	public void setNotConnectedDeviceIds(List<String> notConnectedDeviceIds) {
		this.notConnectedDeviceIds = notConnectedDeviceIds;
	}
}
