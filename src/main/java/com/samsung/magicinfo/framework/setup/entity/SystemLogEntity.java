/*
 * Bean for one log event with a getter and setter per field and no validation; unlike the licence
 * entities it is not Serializable.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.sql.Timestamp;

/**
 * One server log row: what a user did, in which menu, from which address.
 */
public class SystemLogEntity {

	private String menu;
	private String name;
	private String event_type;
	/**
	 * Timestamp is mutable and is stored and returned by reference, so a caller changing it
	 * afterwards changes this entity.
	 */
	private Timestamp event_time;
	private String user_id;
	/**
	 * Long, so an event with no organization reads null rather than 0.
	 */
	private Long organization_id;
	private String ip_address;

	public String getMenu() {
		return menu;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public Long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(Long organization_id) {
		this.organization_id = organization_id;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}
}
