/*
 * Carries general device fields for a request that can target several devices at once through a
 * list of ids. It also holds an optional name, model, location, map location and a
 * storage-cleaning flag, and its accessors only store and return values.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "V2DeviceGeneral", description = "Device General Model")
public class V2DeviceGeneral {

	/**
	 * Marked required only in the API documentation; nothing in this class rejects a null or empty
	 * list.
	 */
	@ApiModelProperty(example = "00-00-00-00-00-00", value = "Special Ids of the device", required = true)
	private List<String> deviceIds;
	
	@ApiModelProperty(example = "testDeviceName", value = "Name of specific device", required = false)
	private String deviceName = null;

	@ApiModelProperty(example = "WM55R", value = "Model name of specific device", required = false)
	private String deviceModelName = null;

	@ApiModelProperty(example = "22A-03", value = "Location of specific device", required = false)
	private String location;
	
	@ApiModelProperty(example = "", value = "Map location of specific device", required = false)
	private String mapLocation;
	
	/**
	 * Hidden from the generated docs. As a boxed Boolean it stays null unless set, so a caller
	 * unboxing isRecommendPlay into a boolean must check for null first.
	 */
	@ApiModelProperty(hidden = true)
	private Boolean recommendPlay = null;

	/**
	 * Primitive, so a request that leaves it out deserializes to false, not null.
	 */
	@ApiModelProperty(example = "false", value = "Check for emptying storage on specific device", required = false)
	private boolean sendCleanStorageFlag = false;

	public List<String> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceModelName() {
		return deviceModelName;
	}

	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMapLocation() {
		return mapLocation;
	}

	public void setMapLocation(String mapLocation) {
		this.mapLocation = mapLocation;
	}

	public Boolean isRecommendPlay() {
		return recommendPlay;
	}

	public void setRecommendPlay(Boolean recommendPlay) {
		this.recommendPlay = recommendPlay;
	}

	public boolean isSendCleanStorageFlag() {
		return sendCleanStorageFlag;
	}

	public void setSendCleanStorageFlag(boolean sendCleanStorageFlag) {
		this.sendCleanStorageFlag = sendCleanStorageFlag;
	}

}
