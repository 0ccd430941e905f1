/*
 * Wraps a Flip device's control values together with its type, type version, power state and
 * initialization flag for JSON output, using plain accessors only.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * Jackson drops null properties on output, so an unset deviceControl, deviceType or
 * deviceTypeVersion is omitted. Power and init are primitives, so they always appear, as false if
 * never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceFlipResource {
	
	@ApiModelProperty(value = "Values \u200b\u200bfor general, settings, display, time, security information and server list, and software list for devices with a specific device type 'Flip'")
	private V2FlipResource deviceControl;

	@ApiModelProperty(value = "Type of specific device")
	private String deviceType;
	
	/**
	 * Boxed Float, so an unknown version can be null and is then left out of the JSON instead of
	 * being written as 0.0.
	 */
	@ApiModelProperty(value = "Type version of specific device")
	private Float deviceTypeVersion;
	
	@ApiModelProperty(value = "Power of specific device")
	private boolean power;
	
	@ApiModelProperty(value = "Initialization of specific device")
	private boolean init;


	public V2FlipResource getDeviceControl() {
		return deviceControl;
	}

	public void setDeviceControl(V2FlipResource deviceControl) {
		this.deviceControl = deviceControl;
	}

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

	public boolean isPower() {
		return power;
	}

	public void setPower(boolean power) {
		this.power = power;
	}

	public boolean isInit() {
		return init;
	}

	public void setInit(boolean init) {
		this.init = init;
	}
	
}
