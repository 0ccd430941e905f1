/*
 * Carries one device model as a serializable bean whose snake_case properties are name, code,
 * type, vendor and creator id. They are read and written through plain accessors with no
 * validation or defaults, so any of them may be null until set.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;

/**
 * A device model known to the server, registered when a device of that model first connects.
 */
public class DeviceModel implements Serializable {
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String device_model_name;
	private String device_model_code;
	private String device_model_type;
	private String vendor;
	/**
	 * Only stored here; nothing in this bean fills it or checks it against a user.
	 */
	private String creator_id;

	public String getDevice_model_name() {
		return device_model_name;
	}

	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}

	public String getDevice_model_code() {
		return device_model_code;
	}

	public void setDevice_model_code(String device_model_code) {
		this.device_model_code = device_model_code;
	}

	public String getDevice_model_type() {
		return device_model_type;
	}

	public void setDevice_model_type(String device_model_type) {
		this.device_model_type = device_model_type;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}
}
