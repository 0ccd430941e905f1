/*
 * Names the capture file of one device. A two-argument constructor fills both fields at once, and
 * the no-argument one leaves them for the setters.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

/**
 * The latest screen capture file of a device.
 */
public class ScreenCaptureEntity {
	private String device_id;
	private String file_name;

	/**
	 * Leaves device_id and file_name null until the setters run.
	 */
	public ScreenCaptureEntity() {
	}

	public ScreenCaptureEntity(String device_id, String file_name) {
		this.device_id = device_id;
		this.file_name = file_name;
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
}
