/*
 * Four int totals for the dashboard device status card, each 0 until set.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

/**
 * Connection and health counts over all devices.
 */
public class V2DashboardDeviceStatusResource {

	private int connected;
	/**
	 * The getter getDisConnected makes the bean property disConnected, with a capital C.
	 * V2ConnectedDevicesResource uses disconnected, so clients must match this spelling here.
	 */
	private int disConnected;
	private int warning;
	private int error;

	public int getConnected() {
		return connected;
	}

	public void setConnected(int connected) {
		this.connected = connected;
	}

	public int getDisConnected() {
		return disConnected;
	}

	public void setDisConnected(int disConnected) {
		this.disConnected = disConnected;
	}

	public int getWarning() {
		return warning;
	}

	public void setWarning(int warning) {
		this.warning = warning;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}
}
