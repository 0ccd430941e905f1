/*
 * Holds one device's connection history row: device and group identity, organization name, connect
 * and disconnect times and duration as preformatted strings, and boot and shutdown times in both
 * Date and string form with their reasons. Accessors read and store values as given, and no method
 * derives one field from another.
 */
package com.samsung.magicinfo.framework.statistics.entity;

import java.util.Date;

public class DeviceConnHistoryEntity {

	private String device_id = null;
	
	private String device_name = null;
	
	private String group_name = null;
	
	/**
	 * group_id has no explicit initializer but, as an object field, still starts null like the
	 * fields that set null explicitly.
	 */
	private String group_id;
	
	/**
	 * Connected, disconnected and duration values exist only as strings, so any arithmetic on
	 * them, such as recomputing a duration, requires the caller to parse them first.
	 */
	private String connected_time_string = null;
	
	private String disconnected_time_string = null;
	
	private String duration_string = null;
	
	private String boot_reason;
	
	private String shutdown_reason;
	
	private String organization_name;
	
	/**
	 * boot_time and boot_time_string are stored separately, so setting one leaves the other
	 * unchanged and they can disagree unless the caller sets both. The shutdown pair behaves the
	 * same way.
	 */
	private Date boot_time;
	
	private Date shutdown_time;
	
	private String boot_time_string;
	
	private String shutdown_time_string;
	
	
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
	
	public String getGroup_name() {
		return group_name;
	}
	
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	

	public String getDuration_string() {
		return duration_string;
	}

	public void setDuration_string(String duration_string) {
		this.duration_string = duration_string;
	}

	public String getConnected_time_string() {
		return connected_time_string;
	}
	
	public void setConnected_time_string(String connected_time_string) {
		this.connected_time_string = connected_time_string;
	}

	public String getDisconnected_time_string() {
		return disconnected_time_string;
	}

	public void setDisconnected_time_string(String disconnected_time_string) {
		this.disconnected_time_string = disconnected_time_string;
	}

	public String getBoot_reason() {
		return boot_reason;
	}

	public void setBoot_reason(String boot_reason) {
		this.boot_reason = boot_reason;
	}

	public String getShutdown_reason() {
		return shutdown_reason;
	}

	public void setShutdown_reason(String shutdown_reason) {
		this.shutdown_reason = shutdown_reason;
	}

	public Date getBoot_time() {
		return boot_time;
	}

	/**
	 * Date is mutable and stored by reference, so later changes to the passed object show through
	 * getBoot_time.
	 */
	public void setBoot_time(Date boot_time) {
		this.boot_time = boot_time;
	}

	public Date getShutdown_time() {
		return shutdown_time;
	}

	public void setShutdown_time(Date shutdown_time) {
		this.shutdown_time = shutdown_time;
	}
	
	
	public String getBoot_time_string() {
		return boot_time_string;
	}

	public void setBoot_time_string(String boot_time_string) {
		this.boot_time_string = boot_time_string;
	}

	public String getShutdown_time_string() {
		return shutdown_time_string;
	}

	public void setShutdown_time_string(String shutdown_time_string) {
		this.shutdown_time_string = shutdown_time_string;
	}

	public String getOrganization_name() {
		return organization_name;
	}

	public void setOrganization_name(String organization_name) {
		this.organization_name = organization_name;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

}
