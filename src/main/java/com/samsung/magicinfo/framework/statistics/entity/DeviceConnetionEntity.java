/*
 * Pairs a device id with approval and connection flags held as primitive booleans. These default
 * to false, so an unset flag reads as false rather than null.
 */
package com.samsung.magicinfo.framework.statistics.entity;

public class DeviceConnetionEntity {
	
	private String device_id = null;
	private boolean is_approved = false;
	private boolean is_connected = false;
	
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public boolean getIs_approved() {
		return is_approved;
	}
	public void setIs_approved(boolean is_approved) {
		this.is_approved = is_approved;
	}
	public boolean getIs_connected() {
		return is_connected;
	}
	public void setIs_connected(boolean is_connected) {
		this.is_connected = is_connected;
	}
	
	

}
