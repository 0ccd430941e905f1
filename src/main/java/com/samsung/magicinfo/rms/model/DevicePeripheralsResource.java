/*
 * Plain bean for one peripheral attached to a device. It is built either empty and then filled
 * through setters, or in one step through the three-argument constructor. Jackson omits null
 * fields.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A peripheral attached to a device, with its connection type (USB, RS232C) and port.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DevicePeripheralsResource {
	private String deviceName;
	private String type;
	private String port;

	/**
	 * No-argument constructor, which Jackson needs to create the object before it calls the
	 * setters.
	 */
	public DevicePeripheralsResource() {
	}

	public DevicePeripheralsResource(String deviceName, String type, String port) {
		this.deviceName = deviceName;
		this.type = type;
		this.port = port;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}
}
