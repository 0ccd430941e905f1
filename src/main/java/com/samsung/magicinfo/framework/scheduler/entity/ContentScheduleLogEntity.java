/*
 * Carries one log row with plain accessors and no logic; every field is set one by one by whoever
 * fills it.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.sql.Timestamp;

/**
 * A row of the content schedule log.
 */
public class ContentScheduleLogEntity {
	/**
	 * log_id is a primitive long that reads 0 until set, while event_time is a Timestamp that may
	 * stay null.
	 */
	private long log_id;
	private String program_id;
	private String program_name;
	/**
	 * event_type is free text here; nothing ties it to a fixed set of codes, so readers and
	 * writers must agree on its values.
	 */
	private String event_type;
	private Timestamp event_time;
	private String user_id;
	private String ip_address;

	public long getLog_id() {
		return log_id;
	}

	public void setLog_id(long log_id) {
		this.log_id = log_id;
	}

	public String getProgram_id() {
		return program_id;
	}

	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}

	public String getProgram_name() {
		return program_name;
	}

	public void setProgram_name(String program_name) {
		this.program_name = program_name;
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

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}
}
