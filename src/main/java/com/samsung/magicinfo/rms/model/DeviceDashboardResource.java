/*
 * Holds counts for a device dashboard: connected, disconnected, unapproved, faulty and alarming
 * devices. The counters are primitive longs, so an unset value reads as 0 rather than null.
 */
package com.samsung.magicinfo.rms.model;

import io.swagger.annotations.ApiModel;

@ApiModel
public class DeviceDashboardResource {

	/**
	 * Being public, the fields can be read or set directly as well as through the accessors.
	 */
	public long connectionCount;
	public long disConnectionCount;
	public long unapprovedCount;
	public long faultCount;
	public long alarmCount;
	public long getConnectionCount() {
		return connectionCount;
	}
	public void setConnectionCount(long connectionCount) {
		this.connectionCount = connectionCount;
	}
	public long getDisConnectionCount() {
		return disConnectionCount;
	}
	public void setDisConnectionCount(long disConnectionCount) {
		this.disConnectionCount = disConnectionCount;
	}
	public long getUnapprovedCount() {
		return unapprovedCount;
	}
	public void setUnapprovedCount(long unapprovedCount) {
		this.unapprovedCount = unapprovedCount;
	}
	public long getFaultCount() {
		return faultCount;
	}
	public void setFaultCount(long faultCount) {
		this.faultCount = faultCount;
	}
	public long getAlarmCount() {
		return alarmCount;
	}
	public void setAlarmCount(long alarmCount) {
		this.alarmCount = alarmCount;
	}
}
