/*
 * Bean pairing a status string with its count; count is a primitive int, so an unset count reads
 * 0.
 */
package com.samsung.magicinfo.framework.statistics.entity;

/**
 * Number of devices in one approval status.
 */
public class ApprovedDeviceEntity {

	private String status;
	private int count;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
