/*
 * Records how one disaster alert stands on one device as a serializable bean: alert and device
 * ids, the file played, a play end time, a status and a further value. All fields are strings, set
 * and read through plain accessors.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;

/**
 * Delivery status of one disaster alert on one device.
 */
public class DisasterAlertStatusEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String alert_id;
	private String device_id;
	private String file_name;
	/**
	 * A string rather than a timestamp, so its format is whatever the caller sets and it is never
	 * parsed here.
	 */
	private String play_end_time;
	private String status;
	/**
	 * Stored and returned as given; this bean gives it no meaning of its own.
	 */
	private String mo_value;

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

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getPlay_end_time() {
		return play_end_time;
	}

	public void setPlay_end_time(String play_end_time) {
		this.play_end_time = play_end_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMo_value() {
		return mo_value;
	}

	public void setMo_value(String mo_value) {
		this.mo_value = mo_value;
	}
}
