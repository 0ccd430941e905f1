/*
 * Extends DeviceTagAssignment with a list of device ids so one request can target several devices;
 * the list is stored as the caller's reference.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.rms.model.DeviceTagAssignment;
import java.util.List;

/**
 * Tags (or tag conditions) to assign to several devices.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceTagAssignment extends DeviceTagAssignment {
	private List<String> deviceIds;

	public List<String> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}
}
