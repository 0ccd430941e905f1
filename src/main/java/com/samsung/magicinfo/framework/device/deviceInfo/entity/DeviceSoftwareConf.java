/*
 * Carries one software setting as a serializable bean: a preconfig id, a Long software id and a
 * software type, each stored and returned unchanged by its getter and setter.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;

/**
 * Software DTO
 *
 */
public class DeviceSoftwareConf implements Serializable{

	private static final long serialVersionUID = -8287367656408782264L;

	private String preconfig_id;
	/**
	 * Long wrapper, so an unset id reads as null rather than 0.
	 */
	private Long   software_id;
	private String software_type;

	public String getPreconfig_id() {
		return preconfig_id;
	}
	public void setPreconfig_id(String preconfig_id) {
		this.preconfig_id = preconfig_id;
	}
	public Long getSoftware_id() {
		return software_id;
	}
	public String getSoftware_type() {
		return software_type;
	}
	public void setSoftware_id(Long software_id) {
		this.software_id = software_id;
	}
	public void setSoftware_type(String software_type) {
		this.software_type = software_type;
	}
}
