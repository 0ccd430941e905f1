/*
 * Holds one device's usage snapshot: CPU, RAM and network usage as Longs, disk usage and free
 * space as Strings, and the time it was taken. It is a plain holder, and null fields are left out
 * of JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.sql.Timestamp;

/**
 * Current system usage reported by a device.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceSystemUsageResource {
	private String deviceId;
	private Long cpuUsage;
	private Long ramUsage;
	private Long networkUsage;
	/**
	 * Disk figures are Strings, not numbers like the three fields above, so clients receive them
	 * as text in whatever unit or format the setter was given.
	 */
	private String diskSpaceUsage;
	private String diskSpaceAvailable;
	private Timestamp systemTime;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Long getCpuUsage() {
		return cpuUsage;
	}

	public void setCpuUsage(Long cpuUsage) {
		this.cpuUsage = cpuUsage;
	}

	public Long getRamUsage() {
		return ramUsage;
	}

	public void setRamUsage(Long ramUsage) {
		this.ramUsage = ramUsage;
	}

	public Long getNetworkUsage() {
		return networkUsage;
	}

	public void setNetworkUsage(Long networkUsage) {
		this.networkUsage = networkUsage;
	}

	public String getDiskSpaceUsage() {
		return diskSpaceUsage;
	}

	public void setDiskSpaceUsage(String diskSpaceUsage) {
		this.diskSpaceUsage = diskSpaceUsage;
	}

	public String getDiskSpaceAvailable() {
		return diskSpaceAvailable;
	}

	public void setDiskSpaceAvailable(String diskSpaceAvailable) {
		this.diskSpaceAvailable = diskSpaceAvailable;
	}

	public Timestamp getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(Timestamp systemTime) {
		this.systemTime = systemTime;
	}
}
