/*
 * Records one service run as a mutable bean: a tid, service type and name, start and finish times,
 * the user and device involved, contents and software sequence numbers, a status text and an error
 * text. The nine-argument constructor fills the identity and timing fields, while svc_status,
 * error and updated are set only through their setters. No method derives or checks a value.
 */
package com.samsung.magicinfo.protocol.entity;

import java.sql.Timestamp;

public class ServiceStatus {
	private Long tid 			= null;
	private String svc_type 	= null;
	private String svc_name		= null;
	private Timestamp start_time	= null;
	private Timestamp finish_time	= null;
	private String user_id		= null;
	private String device_id	= null;
	/**
	 * Boxed, like software_seq, so either can stay null, and unboxing a null one throws
	 * NullPointerException.
	 */
	private Long contents_seq	= null;
	private Long software_seq	= null;
	private String svc_status	= null;
	private String error		= null;
	
	/**
	 * Starts as Boolean.FALSE rather than null, so getUpdated returns false on a fresh object.
	 * setUpdated(null) still stores null, after which unboxing the result, as an if condition
	 * does, throws NullPointerException.
	 */
	private Boolean updated = Boolean.FALSE;
	
	public ServiceStatus(){}
	
	/**
	 * Leaves svc_status and error null and updated at FALSE.
	 */
	public ServiceStatus(Long tid, String svc_type, String svc_name, Timestamp start_time, Timestamp finish_time,
			   			String user_id, String device_id, Long contents_seq, Long software_seq) {
		this.tid = tid;
		this.svc_type = svc_type;
		this.svc_name = svc_name;
		this.start_time = start_time;
		this.finish_time = finish_time;
		this.user_id = user_id;
		this.device_id = device_id;
		this.contents_seq = contents_seq;
		this.software_seq = software_seq;
	}

	public Long getContents_seq() {
		return contents_seq;
	}

	public void setContents_seq(Long contents_seq) {
		this.contents_seq = contents_seq;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public Timestamp getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(Timestamp finish_time) {
		this.finish_time = finish_time;
	}

	public Long getSoftware_seq() {
		return software_seq;
	}

	public void setSoftware_seq(Long software_seq) {
		this.software_seq = software_seq;
	}

	public Timestamp getStart_time() {
		return start_time;
	}

	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}

	public String getSvc_name() {
		return svc_name;
	}

	public void setSvc_name(String svc_name) {
		this.svc_name = svc_name;
	}

	public String getSvc_type() {
		return svc_type;
	}

	public void setSvc_type(String svc_type) {
		this.svc_type = svc_type;
	}

	public Long getTid() {
		return tid;
	}

	public void setTid(Long tid) {
		this.tid = tid;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getSvc_status() {
		return svc_status;
	}

	public void setSvc_status(String svc_status) {
		this.svc_status = svc_status;
	}

	public Boolean getUpdated() {
		return updated;
	}

	public void setUpdated(Boolean updated) {
		this.updated = updated;
	}
	
	
}
