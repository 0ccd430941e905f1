/*
 * Holds four long counters (running, total, reserved and not-set-device) as public fields, also
 * exposed through plain accessors. Each counter is 0 until set, and nothing here checks the
 * counters against each other.
 */
package com.samsung.magicinfo.dms.model;

import io.swagger.annotations.ApiModel;

@ApiModel
public class ContentScheduleDashboardResource {

	public long runningCount;
	public long totalCount;
	public long reservedCount;
	public long notSetDeviceCount;

	public long getRunningCount() {
		return runningCount;
	}

	public void setRunningCount(long runningCount) {
		this.runningCount = runningCount;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public long getReservedCount() {
		return reservedCount;
	}

	public void setReservedCount(long reservedCount) {
		this.reservedCount = reservedCount;
	}

	public long getNotSetDeviceCount() {
		return notSetDeviceCount;
	}

	public void setNotSetDeviceCount(long notSetDeviceCount) {
		this.notSetDeviceCount = notSetDeviceCount;
	}

}
