/*
 * Fault summary for one device: its identity, a level string, in-progress and resolved counts, and
 * one nested fault object.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A device with errors or warnings: its latest fault and how many are in progress or resolved.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceErrorWarningResource {
	private String deviceId;
	private String deviceName;
	private String level;
	/**
	 * Both counts are boxed Long, so an unset count is left out of the JSON rather than shown as
	 * 0.
	 */
	private Long inProgressCount;
	private Long resolvedCount;
	/**
	 * Serialized as a nested object under the key fault, and left out entirely while null.
	 */
	private V2ClientFaultResource fault;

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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public Long getInProgressCount() {
		return inProgressCount;
	}

	public void setInProgressCount(Long inProgressCount) {
		this.inProgressCount = inProgressCount;
	}

	public Long getResolvedCount() {
		return resolvedCount;
	}

	public void setResolvedCount(Long resolvedCount) {
		this.resolvedCount = resolvedCount;
	}

	public V2ClientFaultResource getFault() {
		return fault;
	}

	public void setFault(V2ClientFaultResource fault) {
		this.fault = fault;
	}
}
