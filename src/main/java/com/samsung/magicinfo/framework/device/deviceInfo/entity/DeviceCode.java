/*
 * Mutable bean linking a device id to a code string, a validity flag and a hash algorithm name,
 * with no logic beyond storing and returning the values.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

public class DeviceCode {
	private String device_id;
	private String unique_code;
	private boolean is_valid;
	private String hash_algo;
	
	public DeviceCode() {

	}
	
	public String getUnique_code() {
		return unique_code;
	}
	public void setUnique_code(String unique_code) {
		this.unique_code = unique_code;
	}
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	/**
	 * Named with a check prefix instead of get or is, so JavaBeans-style introspection does not
	 * expose is_valid as a readable property.
	 */
	public boolean checkIs_valid() {
		return is_valid;
	}
	public void setIs_valid(boolean is_valid) {
		this.is_valid = is_valid;
	}
	public String getHash_algo() {
		return hash_algo;
	}
	public void setHash_algo(String hash_algo) {
		this.hash_algo = hash_algo;
	}
}
