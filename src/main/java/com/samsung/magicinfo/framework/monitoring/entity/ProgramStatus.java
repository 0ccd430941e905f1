package com.samsung.magicinfo.framework.monitoring.entity;

/**
 * Deploy status of a schedule program on one device.
 */
public class ProgramStatus {
	private String device_id;
	/**
	 * A free string. No set of values is enforced here.
	 */
	private String status;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
