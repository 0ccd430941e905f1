/*
 * Carries a video wall replacement request: two lists of device id Strings, a group id held as a
 * String, and a model name.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/**
 * Devices to replace in a video wall group, and the devices that take their place.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceReplaceConfig {
	/**
	 * Both lists are stored by reference as passed in. Nothing here checks their lengths, or that
	 * the ids in them differ.
	 */
	private List<String> deviceIds;
	private String groupId;
	private String modelName;
	private List<String> selDeviceIds;

	public List<String> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public List<String> getSelDeviceIds() {
		return selDeviceIds;
	}

	public void setSelDeviceIds(List<String> selDeviceIds) {
		this.selDeviceIds = selDeviceIds;
	}
}
