/*
 * Holds one device preset as a serializable bean. It carries its id, name, version number,
 * description, creation and update times, owning organization, a device control settings object
 * and a list of service endpoint entries. Besides plain accessors, it derives the string a device
 * reports for the preset from the id and the version. The settings object and the list are stored
 * as references, not copies.
 */
package com.samsung.magicinfo.framework.device.preconfig.entity;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceServiceConf;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * A device preset: the settings, servers and software that devices of its groups are given.
 */
public class DevicePreconfig implements Serializable {
	private static final long serialVersionUID = 1L;

	private String preconfig_id;
	private String name;
	/**
	 * Boxed Long; it feeds directly into getVersionForDevice, so leaving it null shows up there.
	 */
	private Long version;
	private String description;
	private Timestamp create_date;
	private Timestamp update_time;
	private Long organization_id;
	private String organization_name;
	/**
	 * The setter keeps the very object passed in, so later changes the caller makes to it are seen
	 * through this preset.
	 */
	private DeviceControl device_control;
	/**
	 * Holds the caller's list itself, not a copy; each entry's preconfig_id is not checked against
	 * this preset's id here.
	 */
	private List<DeviceServiceConf> device_service_confs;

	public String getPreconfig_id() {
		return preconfig_id;
	}

	public void setPreconfig_id(String preconfig_id) {
		this.preconfig_id = preconfig_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public Timestamp getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(Timestamp update_time) {
		this.update_time = update_time;
	}

	public Long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(Long organization_id) {
		this.organization_id = organization_id;
	}

	public String getOrganization_name() {
		return organization_name;
	}

	public void setOrganization_name(String organization_name) {
		this.organization_name = organization_name;
	}

	public DeviceControl getDevice_control() {
		return device_control;
	}

	public void setDevice_control(DeviceControl device_control) {
		this.device_control = device_control;
	}

	public List<DeviceServiceConf> getDevice_service_confs() {
		return device_service_confs;
	}

	public void setDevice_service_confs(List<DeviceServiceConf> device_service_confs) {
		this.device_service_confs = device_service_confs;
	}

	/**
	 * The version a device reports back for this preset: the preset id and its version number, or
	 * an empty string for a device with no preset.
	 */
	public String getVersionForDevice() {
		// Only preconfig_id decides the empty case; version is not checked.
		if (preconfig_id == null) {
			return "";
		}
		// Example: id "p1" with version 3 gives "p1_3"; string concatenation renders a null
		// version as the text "null", giving "p1_null".
		return preconfig_id + "_" + version;
	}
}
