/*
 * One cabinet found by a device scan, holding its sub-device number, type, IP address and auto-set
 * id, which Jackson reads and writes through the getters and setters.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

public class V2DeviceCabinetScanInfo {

	/**
	 * childNumber is a primitive long, so a scan entry without this value becomes 0 when read from
	 * JSON instead of null.
	 */
	@ApiModelProperty(example = "1", value = "Sub device number of a specific device")
	private long childNumber;
	
	@ApiModelProperty(example = "LEDBOX", value = "Type of specific device(Device Type is only available for LEDBOX)")
	private String deviceType;
	
	@ApiModelProperty(example = "203.0.113.1", value = "Cabinet IP address of specific device")
	private String cabinetIPAddress;
	
	/**
	 * autoSetId is kept as a String even though its example is numeric, so no numeric parsing or
	 * range check happens here.
	 */
	@ApiModelProperty(example = "1", value = "Id of specific device auto set")
	private String autoSetId;
	
	public long getChildNumber() {
		return childNumber;
	}
	public void setChildNumber(long childNumber) {
		this.childNumber = childNumber;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getCabinetIPAddress() {
		return cabinetIPAddress;
	}
	public void setCabinetIPAddress(String cabinetIPAddress) {
		this.cabinetIPAddress = cabinetIPAddress;
	}
	public String getAutoSetId() {
		return autoSetId;
	}
	public void setAutoSetId(String autoSetId) {
		this.autoSetId = autoSetId;
	}
}
