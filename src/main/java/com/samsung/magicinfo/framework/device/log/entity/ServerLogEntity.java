/*
 * Holds one server log row about a device as a serializable bean: a log id, event type and time,
 * the device's id and name, and a user id, each through a plain accessor.
 */
package com.samsung.magicinfo.framework.device.log.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * One server log row about a device.
 */
public class ServerLogEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long, so a row not yet given an id carries null rather than 0.
	 */
	private Long log_id;
	private String event_type;
	/**
	 * Typed as a Timestamp, so it needs no parsing; it is null until a setter runs.
	 */
	private Timestamp event_time;
	private String device_id;
	private String device_name;
	private String user_id;

	public Long getLog_id() {
		return log_id;
	}

	public void setLog_id(Long log_id) {
		this.log_id = log_id;
	}

	public String getEvent_type() {
		return event_type;
	}

	public void setEvent_type(String event_type) {
		this.event_type = event_type;
	}

	public Timestamp getEvent_time() {
		return event_time;
	}

	public void setEvent_time(Timestamp event_time) {
		this.event_time = event_time;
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

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
