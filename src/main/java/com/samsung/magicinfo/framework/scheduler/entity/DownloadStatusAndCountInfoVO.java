/*
 * Holds one device's status and three counters; the device id and status come through the
 * constructor and the counters through setters afterwards.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

/**
 * Download tally of one device: its status and how many contents are complete or failed.
 */
public class DownloadStatusAndCountInfoVO {
	private String deviceId;
	private String status;
	/**
	 * The counts start at 0 and are set independently; nothing here keeps totalCount at or above
	 * completeCount plus failCount.
	 */
	private int totalCount;
	private int completeCount;
	private int failCount;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public int getFailCount() {
		return failCount;
	}

	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}

	/**
	 * Declaring this constructor removes the implicit no-argument one, so every instance needs a
	 * device id and status up front.
	 */
	public DownloadStatusAndCountInfoVO(String deviceId, String status) {
		this.deviceId = deviceId;
		this.status = status;
	}
}
