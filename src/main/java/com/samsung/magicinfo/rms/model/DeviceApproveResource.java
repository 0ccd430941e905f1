/*
 * Carries the values needed to approve a device: its type, id, target group, display name and
 * related details, all kept as strings. Bean Validation constraints apply only to the device name;
 * the Swagger annotations give example values and mark fields required in the generated
 * documentation.
 */
package com.samsung.magicinfo.rms.model;

import com.samsung.magicinfo.framework.kpi.annotation.KPI;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class DeviceApproveResource {
	
	@KPI
	@ApiModelProperty(example = "SPLAYER", required = true)
	private String deviceType;
	@ApiModelProperty(example = "00-00-00-00-00-00", required = true)
	private String deviceId;
	private String childCnt;
	/**
	 * Held as text, so the example "false" is a string, not a boolean.
	 */
	@ApiModelProperty(example = "false", required = true)
	private String hasChild;
	/**
	 * The group id is a string here, so any numeric parsing happens wherever this object is
	 * consumed.
	 */
	@ApiModelProperty(example = "2", required = true)
	private String groupId;
	@ApiModelProperty(example = "testDevice", required = true)
	@Pattern(regexp = "[a-zA-Z0-9-_]{1,50}", message = "[DeviceApproval] Not suitable name") 
	@Size(max = 50, message = "device name length : under 50")
	private String deviceName;
	private String location;
	@ApiModelProperty(example = "∞", required = true)
	private String calDate;
	private String organization;
	private String ipAddress;
	private String slaveNumber;
	public String getSlaveNumber() {
		return slaveNumber;
	}

	public void setSlaveNumber(String slaveNumber) {
		this.slaveNumber = slaveNumber;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getChildCnt() {
		return childCnt;
	}

	public void setChildCnt(String childCnt) {
		this.childCnt = childCnt;
	}

	public String getHasChild() {
		return hasChild;
	}

	public void setHasChild(String hasChild) {
		this.hasChild = hasChild;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getCalDate() {
		return calDate;
	}

	public void setCalDate(String calDate) {
		this.calDate = calDate;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}
