/*
 * Holds one device's external_power_* record: model name, status, an index and a total number,
 * plus a last scanned time. The values are kept through plain getters and setters; the
 * two-argument constructor fills only the id and total.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.sql.Timestamp;

public class DeviceSboxResource {

	/**
	 * These fields have no access modifier, so they are package-private and other classes in this
	 * package can read or write them directly without the setters.
	 */
	String device_id;
	String external_power_model_name;
	String external_power_status;
	/**
	 * Primitive longs, so an unset index or total reads as 0.
	 */
	long   external_power_index;
	long   external_power_total_number;
	private Timestamp last_scanned_time;
	
	/**
	 * Leaves every field at its default, to be filled through the setters.
	 */
	public DeviceSboxResource() {}
	
	/**
	 * Sets only the device id and total number. Model name and status stay null, the index stays
	 * 0, and last_scanned_time stays null until its setter is called.
	 */
	public DeviceSboxResource(String device_id, long external_power_total_number) {
		this.device_id = device_id;
		this.external_power_total_number = external_power_total_number;
		this.last_scanned_time = last_scanned_time;
	}
	
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public String getExternal_power_model_name() {
		return external_power_model_name;
	}
	public void setExternal_power_model_name(String external_power_model_name) {
		this.external_power_model_name = external_power_model_name;
	}
	public String getExternal_power_status() {
		return external_power_status;
	}
	public void setExternal_power_status(String external_power_status) {
		this.external_power_status = external_power_status;
	}
	public long getExternal_power_index() {
		return external_power_index;
	}
	public void setExternal_power_index(long external_power_index) {
		this.external_power_index = external_power_index;
	}
	public long getExternal_power_total_number() {
		return external_power_total_number;
	}
	public void setExternal_power_total_number(long external_power_total_number) {
		this.external_power_total_number = external_power_total_number;
	}
	public Timestamp getLast_scanned_time() {
		return last_scanned_time;
	}
	public void setLast_scanned_time(Timestamp last_scanned_time) {
		this.last_scanned_time = last_scanned_time;
	}
	
	
	
}
