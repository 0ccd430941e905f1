/*
 * A plain Serializable holder of one device's log collection request: device, type, category
 * script, status, start time, duration, packet size, token, file name and a version number, with
 * no logic or checks.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * One device's log collection request and its progress, as stored per device and category script.
 */
public class DeviceLogCollectEntity implements Serializable {
	/**
	 * Fixed at 1L, so serialized copies stay readable across changes Java treats as compatible; an
	 * incompatible field change calls for a new value.
	 */
	private static final long serialVersionUID = 1L;

	private String device_id;
	private String type;
	private String category_script;
	/**
	 * A free String; nothing here limits it to a set of states.
	 */
	private String status;
	private Timestamp start_time;
	/**
	 * Duration and packet size are ints, 0 until set; no unit or range is checked here.
	 */
	private int duration;
	private int packet_size;
	private String token;
	private String file_name;
	/**
	 * Camel case, unlike the other fields, so its property is "smartDiagnosticVersion".
	 */
	private int smartDiagnosticVersion;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCategory_script() {
		return category_script;
	}

	public void setCategory_script(String category_script) {
		this.category_script = category_script;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Timestamp getStart_time() {
		return start_time;
	}

	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getPacket_size() {
		return packet_size;
	}

	public void setPacket_size(int packet_size) {
		this.packet_size = packet_size;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getSmartDiagnosticVersion() {
		return smartDiagnosticVersion;
	}

	public void setSmartDiagnosticVersion(int smartDiagnosticVersion) {
		this.smartDiagnosticVersion = smartDiagnosticVersion;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
}
