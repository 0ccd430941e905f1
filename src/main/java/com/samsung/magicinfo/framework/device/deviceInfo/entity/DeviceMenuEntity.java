/*
 * Serializable bean that stores, for one user_id, one string per settings section: general,
 * network, system_info, system_setup, display, security, led_cabinet and three videowall sections.
 * Values are kept exactly as set, with no parsing or validation, and each accessor reads or writes
 * its field directly.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;

public class DeviceMenuEntity implements Serializable{
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after recompilation, as
	 * long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1202831870768411281L;
	/**
	 * The fields are protected rather than private, so subclasses and classes in this package can
	 * read and write them without going through the accessors.
	 */
	protected String user_id;
	protected String general;
	protected String network;
	protected String system_info;
	protected String system_setup;
	protected String display;
	protected String security;
	protected String led_cabinet;
	protected String videowall_general;
	protected String videowall_system_info;
	protected String videowall_display;
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getGeneral() {
		return general;
	}
	public void setGeneral(String general) {
		this.general = general;
	}
	public String getNetwork() {
		return network;
	}
	public void setNetwork(String network) {
		this.network = network;
	}
	public String getSystem_info() {
		return system_info;
	}
	public void setSystem_info(String system_info) {
		this.system_info = system_info;
	}
	public String getSystem_setup() {
		return system_setup;
	}
	public void setSystem_setup(String system_setup) {
		this.system_setup = system_setup;
	}
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public String getSecurity() {
		return security;
	}
	public void setSecurity(String security) {
		this.security = security;
	}
	public String getLed_cabinet() {
		return led_cabinet;
	}
	public void setLed_cabinet(String led_cabinet) {
		this.led_cabinet = led_cabinet;
	}
	public String getVideowall_general() {
		return videowall_general;
	}
	public void setVideowall_general(String videowall_general) {
		this.videowall_general = videowall_general;
	}
	public String getVideowall_system_info() {
		return videowall_system_info;
	}
	public void setVideowall_system_info(String videowall_system_info) {
		this.videowall_system_info = videowall_system_info;
	}
	public String getVideowall_display() {
		return videowall_display;
	}
	public void setVideowall_display(String videowall_display) {
		this.videowall_display = videowall_display;
	}
	

}
