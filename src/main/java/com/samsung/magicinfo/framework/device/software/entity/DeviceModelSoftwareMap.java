/*
 * Holds one pairing of a device model name with a software id and an auto-update flag, as a
 * serializable bean whose fields are read and written only through its accessors.
 */
package com.samsung.magicinfo.framework.device.software.entity;

import java.io.Serializable;

public class DeviceModelSoftwareMap  implements Serializable {
	private static final long serialVersionUID = 3380500590636650388L;
	private String device_model_name;
	private Long software_id;
	/**
	 * A Boolean wrapper, so it stays null until set, and callers that unbox it must handle that
	 * case.
	 */
	private Boolean is_auto_update;
	
	
	public String getDevice_model_name() {
		return device_model_name;
	}
	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}
	public Long getSoftware_id() {
		return software_id;
	}
	public void setSoftware_id(Long software_id) {
		this.software_id = software_id;
	}
	public Boolean getIs_auto_update() {
		return is_auto_update;
	}
	public void setIs_auto_update(Boolean is_auto_update) {
		this.is_auto_update = is_auto_update;
	}
}
