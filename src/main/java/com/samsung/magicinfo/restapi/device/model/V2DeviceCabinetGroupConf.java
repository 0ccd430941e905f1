/*
 * Plain data holder for one cabinet group entry of a device: its index, a sub-group number and a
 * cabinet IP address.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

/**
 * With no JsonInclude setting, Jackson writes unset fields as explicit nulls. The boxed Integer
 * types let index and childNumber be absent, unlike the primitive long childNumber in
 * V2DeviceCabinetScanInfo.
 */
public class V2DeviceCabinetGroupConf {

	@ApiModelProperty(value = "Index of group of cabinets for a specific device")
	private Integer index;
	
	@ApiModelProperty(value = "Sub group number of the cabinet group of specific device")
	private Integer childNumber;
	
	@ApiModelProperty(value = "Cabinet IP address of specific device")
	private String cabinetIPAddress;

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Integer getChildNumber() {
		return childNumber;
	}

	public void setChildNumber(Integer childNumber) {
		this.childNumber = childNumber;
	}

	public String getCabinetIPAddress() {
		return cabinetIPAddress;
	}

	public void setCabinetIPAddress(String cabinetIPAddress) {
		this.cabinetIPAddress = cabinetIPAddress;
	}
}
