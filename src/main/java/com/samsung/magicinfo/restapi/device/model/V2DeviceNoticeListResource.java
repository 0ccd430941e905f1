/*
 * Describes one device row in a notification list: its identity, type and model, group, address,
 * last connection, power state, storage, and the program and content names. Every field is a
 * reference type, so under NON_NULL any field left unset is absent from the JSON rather than sent
 * as a default value. It is a plain holder with no logic.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.sql.Timestamp;

/**
 * A device listed in a notification (content error, undeployed schedule, low storage, time zone not set).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceNoticeListResource {
	private String deviceId;
	private String deviceName;
	private String deviceType;
	/**
	 * Float version, kept apart from deviceType; a null version is omitted rather than written as
	 * 0.
	 */
	private Float deviceTypeVersion;
	private String deviceModelName;
	private String groupName;
	private String ipAddress;
	private Timestamp lastConnectionTime;
	/**
	 * Boxed Boolean, so power has three states: true, false, or null, which is dropped from JSON.
	 */
	private Boolean power;
	/**
	 * Long value; when it is null it is omitted, so a client sees no key instead of a zero.
	 */
	private Long diskSpaceRepository;
	private String programName;
	private String contentName;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(Float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public String getDeviceModelName() {
		return deviceModelName;
	}

	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Timestamp getLastConnectionTime() {
		return lastConnectionTime;
	}

	public void setLastConnectionTime(Timestamp lastConnectionTime) {
		this.lastConnectionTime = lastConnectionTime;
	}

	public Boolean getPower() {
		return power;
	}

	public void setPower(Boolean power) {
		this.power = power;
	}

	public Long getDiskSpaceRepository() {
		return diskSpaceRepository;
	}

	public void setDiskSpaceRepository(Long diskSpaceRepository) {
		this.diskSpaceRepository = diskSpaceRepository;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
}
