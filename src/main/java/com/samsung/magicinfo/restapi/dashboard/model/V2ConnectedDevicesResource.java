/*
 * Connection counts per device type for the dashboard. The type is named by a string and carries
 * an optional numeric version.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

/**
 * Connected and disconnected devices of one device type.
 */
public class V2ConnectedDevicesResource {

	private String deviceType;
	/**
	 * Boxed Float, so it stays null when no version is set. The two int counts read 0 until set.
	 */
	private Float deviceTypeVersion;
	private int connected;
	private int disconnected;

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

	public int getConnected() {
		return connected;
	}

	public void setConnected(int connected) {
		this.connected = connected;
	}

	public int getDisconnected() {
		return disconnected;
	}

	public void setDisconnected(int disconnected) {
		this.disconnected = disconnected;
	}
}
