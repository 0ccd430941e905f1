/*
 * Holds one log entry as a mutable bean, with a getter and setter per field and no validation or
 * formatting.
 */
package com.samsung.magicinfo.framework.user.entity;

import java.sql.Timestamp;

public class UserLog {

	/**
	 * log_id and user_group_id are boxed Long and stay null until set.
	 */
	private Long log_id;
	/**
	 * Stored and returned by reference. Timestamp is mutable, so a caller that changes it after
	 * setEvent_time also changes this entry.
	 */
	private Timestamp event_time;
	private String event_type;
	private String event_msg;
	private String content_name;
	/**
	 * user_id and login_user_id are separate fields, and nothing here ties one to the other or
	 * requires them to match.
	 */
	private String user_id;
	private String organization;
	private Long user_group_id;
	private String role_name;
	private String login_user_id;
	/**
	 * Plain String, so no address format is checked.
	 */
	private String ip_address;
	private String event_desc;

	public Long getLog_id() {
		return log_id;
	}

	public void setLog_id(Long log_id) {
		this.log_id = log_id;
	}

	public Timestamp getEvent_time() {
		return event_time;
	}

	public void setEvent_time(Timestamp event_time) {
		this.event_time = event_time;
	}

	public String getEvent_type() {
		return event_type;
	}

	public void setEvent_type(String event_type) {
		this.event_type = event_type;
	}

	public String getEvent_msg() {
		return event_msg;
	}

	public void setEvent_msg(String event_msg) {
		this.event_msg = event_msg;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public Long getUser_group_id() {
		return user_group_id;
	}

	public void setUser_group_id(Long user_group_id) {
		this.user_group_id = user_group_id;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public String getLogin_user_id() {
		return login_user_id;
	}

	public void setLogin_user_id(String login_user_id) {
		this.login_user_id = login_user_id;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

	public String getEvent_desc() {
		return event_desc;
	}

	public void setEvent_desc(String event_desc) {
		this.event_desc = event_desc;
	}

}
