/*
 * Plain bean for one download server entry offered to a device, read and written through accessors
 * with no validation. Jackson drops null strings from its output, but selected and
 * connectedDevices are primitives and are always written, as false and 0 when never set.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * An edge (download) server offered to a device, and whether the device uses it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceDownloadServerResource {
	private String hostName;
	private String ipAddress;
	/**
	 * Kept as a string, so no numeric form or port range is enforced here.
	 */
	private String ftpPort;
	private boolean selected;
	private int connectedDevices;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getFtpPort() {
		return ftpPort;
	}

	public void setFtpPort(String ftpPort) {
		this.ftpPort = ftpPort;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getConnectedDevices() {
		return connectedDevices;
	}

	public void setConnectedDevices(int connectedDevices) {
		this.connectedDevices = connectedDevices;
	}
}
