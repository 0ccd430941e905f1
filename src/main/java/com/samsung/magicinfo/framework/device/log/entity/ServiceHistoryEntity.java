/*
 * Records one service transaction sent to a device as a serializable bean. It holds the
 * transaction id, service name and status, the device's id and name, and start and finish
 * timestamps, all stored as given.
 */
package com.samsung.magicinfo.framework.device.log.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * One service run (transaction) sent to a device.
 */
public class ServiceHistoryEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long transaction id; null until set.
	 */
	private Long tid;
	private String svc_name;
	private String svc_status;
	private String device_id;
	private String device_name;
	private Timestamp start_time;
	/**
	 * Nothing here requires finish_time to be set, or to fall after start_time, so an unfinished
	 * run can leave it null.
	 */
	private Timestamp finish_time;

	public Long getTid() {
		return tid;
	}

	public void setTid(Long tid) {
		this.tid = tid;
	}

	public String getSvc_name() {
		return svc_name;
	}

	public void setSvc_name(String svc_name) {
		this.svc_name = svc_name;
	}

	public String getSvc_status() {
		return svc_status;
	}

	public void setSvc_status(String svc_status) {
		this.svc_status = svc_status;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public Timestamp getStart_time() {
		return start_time;
	}

	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}

	public Timestamp getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(Timestamp finish_time) {
		this.finish_time = finish_time;
	}
}
