/*
 * A serializable holder for one device's monitoring summary: the device id, the last connection
 * time, a rule version string, and error and warning counts. It has only plain accessors and no
 * logic.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class RmMonitoring implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after compatible changes.
	 */
	private static final long serialVersionUID = -5281271301908381643L;

	private String				device_id;

	private Timestamp			last_connection_time;

	private String				rm_rule_version;

	/**
	 * The counts are Long wrappers, so they read null when no count was set, not 0.
	 */
	private Long				error_count;

	private Long				warning_count;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public Timestamp getLast_connection_time() {
		return last_connection_time;
	}

	public void setLast_connection_time(Timestamp last_connection_time) {
		this.last_connection_time = last_connection_time;
	}

	public String getRm_rule_version() {
		return rm_rule_version;
	}

	public void setRm_rule_version(String rm_rule_version) {
		this.rm_rule_version = rm_rule_version;
	}

	public Long getError_count() {
		return error_count;
	}

	public void setError_count(Long error_count) {
		this.error_count = error_count;
	}

	public Long getWarning_count() {
		return warning_count;
	}

	public void setWarning_count(Long warning_count) {
		this.warning_count = warning_count;
	}
}
