/*
 * Reports one device's publishing state for a schedule: identity, group name, power state, and how
 * many of its contents have downloaded out of the total.
 */
package com.samsung.magicinfo.restapi.schedule.model;

/**
 * Publishing progress of a schedule on one device: contents downloaded of the total.
 */
public class TTV2PublishingDeviceStatus {
	private String deviceId;
	private String deviceName;
	private String deviceGroupName;
	/**
	 * Defaults to false. The getter named getIsPowerOn exposes the property name isPowerOn.
	 */
	private boolean isPowerOn;
	/**
	 * Both counts are raw ints that default to 0. For example, completeCount 3 with totalCount 4
	 * means three of four contents are done. No ratio is computed here, and nothing keeps
	 * completeCount at or below totalCount.
	 */
	private int totalCount;
	private int completeCount;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceGroupName() {
		return deviceGroupName;
	}

	public void setDeviceGroupName(String deviceGroupName) {
		this.deviceGroupName = deviceGroupName;
	}

	public boolean getIsPowerOn() {
		return isPowerOn;
	}

	public void setIsPowerOn(boolean isPowerOn) {
		this.isPowerOn = isPowerOn;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getCompleteCount() {
		return completeCount;
	}

	public void setCompleteCount(int completeCount) {
		this.completeCount = completeCount;
	}
}
