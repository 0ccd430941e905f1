/*
 * Pairs one device's id and name with a ClientFaultEntity fault, a level, a check string and two
 * counts named in progress and resolved; it is a plain holder whose accessors only store and
 * return values.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

public class DeviceErrorWarningEntity {
	
	private String device_id;
	private String device_name;
	private ClientFaultEntity fault;
	
	/**
	 * check starts non-null, unlike the other fields, so getCheck never returns null unless
	 * setCheck(null) is called.
	 */
	private String check = "";
	/**
	 * Boxed Longs, so both counts are null until set.
	 */
	private Long in_progress_count;
	private Long resolved_count;
	
	private String level;
	
	public String getDevice_id() {
		return device_id;
	}
	public String getDevice_name() {
		return device_name;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	public ClientFaultEntity getFault() {
		return fault;
	}
	public void setFault(ClientFaultEntity fault) {
		this.fault = fault;
	}
	public String getCheck() {
		return check;
	}
	public void setCheck(String check) {
		this.check = check;
	}
	public Long getIn_progress_count() {
		return in_progress_count;
	}
	public Long getResolved_count() {
		return resolved_count;
	}
	public void setIn_progress_count(Long in_progress_count) {
		this.in_progress_count = in_progress_count;
	}
	public void setResolved_count(Long resolved_count) {
		this.resolved_count = resolved_count;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
}
