/*
 * Groups a device's external power units, each a V2DeviceExternalPowerModelResource, with a count
 * and a last update time under one device id. The accessors only store and return values.
 */
package com.samsung.magicinfo.restapi.device.model;

import java.sql.Timestamp;
import java.util.List;

public class V2DeviceExternalPowerResource {

	String deviceId;

	private List<V2DeviceExternalPowerModelResource> externalPowerModelList;

	/**
	 * Set separately from externalPowerModelList and never derived from its size, so a caller must
	 * keep the count and the list in agreement.
	 */
	Long externalPowerCount;

	private Timestamp lastUpdateTime;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public List<V2DeviceExternalPowerModelResource> getExternalPowerModelList() {
		return externalPowerModelList;
	}

	public void setExternalPowerModelList(List<V2DeviceExternalPowerModelResource> externalPowerModelList) {
		this.externalPowerModelList = externalPowerModelList;
	}

	public Long getExternalPowerCount() {
		return externalPowerCount;
	}

	public void setExternalPowerCount(Long externalPowerCount) {
		this.externalPowerCount = externalPowerCount;
	}

	public Timestamp getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Timestamp lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
