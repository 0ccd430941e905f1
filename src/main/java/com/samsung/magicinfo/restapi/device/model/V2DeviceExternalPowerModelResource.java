/*
 * Describes one external power unit of a device by model name, status string and index, as a plain
 * bean with one getter and setter per field.
 */
package com.samsung.magicinfo.restapi.device.model;

public class V2DeviceExternalPowerModelResource {

	String externalPowerModelName;

	String externalPowerStatus;

	/**
	 * Primitive long, so an unset index reads 0.
	 */
	long externalPowerIndex;

	public String getExternalPowerModelName() {
		return externalPowerModelName;
	}

	public void setExternalPowerModelName(String externalPowerModelName) {
		this.externalPowerModelName = externalPowerModelName;
	}

	public String getExternalPowerStatus() {
		return externalPowerStatus;
	}

	public void setExternalPowerStatus(String externalPowerStatus) {
		this.externalPowerStatus = externalPowerStatus;
	}

	public long getExternalPowerIndex() {
		return externalPowerIndex;
	}

	public void setExternalPowerIndex(long externalPowerIndex) {
		this.externalPowerIndex = externalPowerIndex;
	}
}
