/*
 * Holds one remote-management rule file as a serializable bean: a numeric id, a version string,
 * the stored file path and a description, with plain accessors.
 */
package com.samsung.magicinfo.framework.device.rmrule.entity;

import java.io.Serializable;

/**
 * A remote-management rule file uploaded for devices, identified by its version.
 */
public class DeviceRMRule implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so an unset id reads as 0.
	 */
	private long rmrule_id;
	/**
	 * A free-form string; this class does no version parsing or comparison.
	 */
	private String version;
	private String file_path;
	private String description;

	public long getRmrule_id() {
		return rmrule_id;
	}

	public void setRmrule_id(long rmrule_id) {
		this.rmrule_id = rmrule_id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
