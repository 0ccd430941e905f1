/*
 * Records one check entry for a device and a named job: device id, job name, update time,
 * qrtz_regist_time and an int check status. Each value is read and written through plain getters
 * and setters, with no logic beyond storing it.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.sql.Timestamp;

public class DeviceQrtzCheck {

	private static final long serialVersionUID = 1813833202130669330L;

	private String   device_id 			     = null    ;
	private String   job_name 	             = null	   ;
	private Timestamp update_time 		     = null	   ;
	private Timestamp qrtz_regist_time	     = null	   ;
	/**
	 * Primitive int, so an unset status reads as 0 and can never be null, unlike the object fields
	 * above, which start as null.
	 */
	private int   check_status				 = 0	   ;

	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public String getJob_name() {
		return job_name;
	}
	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}
	public Timestamp getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(Timestamp update_time) {
		this.update_time = update_time;
	}
	public Timestamp getQrtz_regist_time() {
		return qrtz_regist_time;
	}
	public void setQrtz_regist_time(Timestamp qrtz_regist_time) {
		this.qrtz_regist_time = qrtz_regist_time;
	}

	/**
	 * @return the check_status
	 */
	public int getCheck_status() {
		return check_status;
	}

	/**
	 * @param check_status the check_status to set
	 */
	public void setCheck_status(int check_status) {
		this.check_status = check_status;
	}
}
