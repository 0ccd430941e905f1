/*
 * Holds one tag entry for a device: the device id and name, the tag id, name, type and
 * description, and a tag condition id and name. It is a plain holder; fields never set stay null
 * and are left out of JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A tag (or tag condition) set on a device.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceTagResource {
	private String deviceId;
	private String deviceName;
	private String tagId;
	private String tagName;
	private String tagType;
	/**
	 * Condition id and name sit beside the tag fields. Nothing here requires either pair to be
	 * set, so an entry may carry only one of them.
	 */
	private String tagConditionId;
	private String tagConditionName;
	private String tagDescription;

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

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTagType() {
		return tagType;
	}

	public void setTagType(String tagType) {
		this.tagType = tagType;
	}

	public String getTagConditionId() {
		return tagConditionId;
	}

	public void setTagConditionId(String tagConditionId) {
		this.tagConditionId = tagConditionId;
	}

	public String getTagConditionName() {
		return tagConditionName;
	}

	public void setTagConditionName(String tagConditionName) {
		this.tagConditionName = tagConditionName;
	}

	public String getTagDescription() {
		return tagDescription;
	}

	public void setTagDescription(String tagDescription) {
		this.tagDescription = tagDescription;
	}
}
