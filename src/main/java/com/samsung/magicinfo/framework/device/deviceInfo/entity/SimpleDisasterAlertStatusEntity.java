/*
 * Carries only the alert id, device id and status of an alert on a device, the subset of the
 * fuller alert status bean in this package, with plain accessors.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;

/**
 * Short form of a disaster alert's status on one device.
 */
public class SimpleDisasterAlertStatusEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String alert_id;
	private String device_id;
	private String status;

	public String getAlert_id() {
		return alert_id;
	}

	public void setAlert_id(String alert_id) {
		this.alert_id = alert_id;
	}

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
