/*
 * Holds the device type and device type version for a new message schedule, both as strings, so
 * the version is text such as "1" rather than a number. Under NON_EMPTY, Jackson leaves either
 * field out of its output when it is null or empty.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class CreateMessageScheduleFilter {
	
	@ApiModelProperty(dataType = "string", example = "iPLAYER", value = "Device type of the message schedule")
	private String deviceType;
	
	@ApiModelProperty(dataType = "string", example = "1", value = "Device type version of the message schedule")
	private String deviceTypeVersion;

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(String deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}
}
