/*
 * Pairs a group id with a device id, both kept as strings, with plain getters and setters.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.entity;

public class VwlMapGroupDevice {

	private String group_id;
	private String device_id;
	
	
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	
	
	public String getGroup_id() {
		return group_id;
	}
	public String getDevice_id() {
		return device_id;
	}
	
	
}
