/*
 * Serializable bean for one device's loop-out record. It holds device_id and device_number,
 * power_status, pannel_status, inputSource_status and serial_connection_status as strings, along
 * with a type, a basic_source and an update time. Every accessor reads or writes its field
 * directly with no validation, so nulls pass through unchanged.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class DeviceLoopOutEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after recompilation, as
	 * long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 9187720443253843084L;
	
	private String device_id;
	private String device_number;
	private String power_status;
	private String pannel_status;
	private String inputSource_status;
	private String type;
	private String serial_connection_status;
	private String basic_source;
	/**
	 * java.sql.Timestamp keeps nanosecond precision and maps directly onto a SQL TIMESTAMP column.
	 */
	private Timestamp update_date;

	public String getDevice_number() {
		return device_number;
	}
	public void setDevice_number(String device_number) {
		this.device_number = device_number;
	}
	
	
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public String getPower_status() {
		return power_status;
	}
	public void setPower_status(String power_status) {
		this.power_status = power_status;
	}
	public String getPannel_status() {
		return pannel_status;
	}
	public void setPannel_status(String pannel_status) {
		this.pannel_status = pannel_status;
	}
	public String getInputSource_status() {
		return inputSource_status;
	}
	public void setInputSource_status(String inputSource_status) {
		this.inputSource_status = inputSource_status;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSerial_connection_status() {
		return serial_connection_status;
	}
	public void setSerial_connection_status(String serial_connection_status) {
		this.serial_connection_status = serial_connection_status;
	}
	public String getBasic_source() {
		return basic_source;
	}
	public void setBasic_source(String basic_source) {
		this.basic_source = basic_source;
	}
	public Timestamp getUpdate_date() {
		return update_date;
	}
	public void setUpdate_date(Timestamp update_date) {
		this.update_date = update_date;
	}
}
