package com.samsung.magicinfo.framework.device.noc.entity;

/**
 * Power state of a device as reported to the NOC module.
 */
public class DeviceBasic {
	private String device_id;
	/**
	 * Three states: true, false, or null when no state was given.
	 */
	private Boolean power;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public Boolean getPower() {
		return power;
	}

	public void setPower(Boolean power) {
		this.power = power;
	}
}
