/*
 * Swagger-documented JSON model holding a device's type, its numeric version and a combined
 * type-and-version string. It does no work of its own, and setting one field does not update the
 * others.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

public class V2DeviceTypeResource {

	@ApiModelProperty(value = "Value of device type and version")
	private String deviceFullType;

	/**
	 * Boxed Float, so it can be left null.
	 */
	@ApiModelProperty(value = "Version of device type")
	private Float deviceTypeVersion;

	@ApiModelProperty(value = "Type of device")
	private String deviceType;

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(Float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public String getDeviceFullType() {
		return deviceFullType;
	}

	public void setDeviceFullType(String deviceFullType) {
		this.deviceFullType = deviceFullType;
	}
}
