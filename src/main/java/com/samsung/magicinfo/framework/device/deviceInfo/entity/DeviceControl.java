/*
 * Groups the configuration sections and server and software settings aimed at one target id into a
 * single serializable holder. Every field starts null and stays null until its setter runs, so
 * callers must null-check any section they read. Setters store the given references as they are,
 * so a list or map passed in stays shared with the caller, and later changes on either side are
 * visible to both.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DeviceControl implements Serializable, Cloneable
{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
	 * stay compatible, and changing it makes previously written streams fail to deserialize.
	 */
	private static final long serialVersionUID = 8745254626223239238L;

	private String targetId = null;
	
	private DeviceGeneralConf general = null;
	private DeviceSystemSetupConf setup = null;
	private DeviceDisplayConf display = null;
	private DeviceTimeConf time = null;
	private DeviceSecurityConf security = null;
	/**
	 * The two lists hold typed configuration objects, while the two maps below hold free-form
	 * string pairs whose keys this class neither defines nor checks.
	 */
	private List<DeviceServiceConf> serviceList = null;
	private List<DeviceSoftwareConf> softwareList = null;
	private Map<String, String> server = null;
	private Map<String, String> software = null;

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public DeviceGeneralConf getGeneral() {
		return general;
	}

	public void setGeneral(DeviceGeneralConf general) {
		this.general = general;
	}

	public DeviceSystemSetupConf getSetup() {
		return setup;
	}

	public void setSetup(DeviceSystemSetupConf setup) {
		this.setup = setup;
	}

	public DeviceDisplayConf getDisplay() {
		return display;
	}

	public void setDisplay(DeviceDisplayConf display) {
		this.display = display;
	}

	public DeviceTimeConf getTime() {
		return time;
	}

	public void setTime(DeviceTimeConf time) {
		this.time = time;
	}

	public DeviceSecurityConf getSecurity() {
		return security;
	}

	public void setSecurity(DeviceSecurityConf security) {
		this.security = security;
	}

	public List<DeviceServiceConf> getServiceList() {
		return serviceList;
	}

	public void setServiceList(List<DeviceServiceConf> serviceList) {
		this.serviceList = serviceList;
	}

	public Map<String, String> getServer() {
		return server;
	}

	public void setServer(Map<String, String> server) {
		this.server = server;
	}

	public List<DeviceSoftwareConf> getSoftwareList() {
		return softwareList;
	}

	public void setSoftwareList(List<DeviceSoftwareConf> softwareList) {
		this.softwareList = softwareList;
	}

	public Map<String, String> getSoftware() {
		return software;
	}

	public void setSoftware(Map<String, String> software) {
		this.software = software;
	}
}
