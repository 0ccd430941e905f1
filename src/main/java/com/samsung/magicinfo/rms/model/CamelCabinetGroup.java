/*
 * Holds a cabinet group id together with its list of LED cabinet resources; the fields are public
 * and also have accessors, so both routes reach the same state.
 */
package com.samsung.magicinfo.rms.model;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class CamelCabinetGroup {
	public Long cabinetGroupId;
	public List<DeviceLedCabinetResource> cabinetList;
	
	public Long getCabinetGroupId() {
		return cabinetGroupId;
	}
	public void setCabinetGroupId(Long cabinetGroupId) {
		this.cabinetGroupId = cabinetGroupId;
	}
	public List<DeviceLedCabinetResource> getCabinetList() {
		return cabinetList;
	}
	public void setCabinetList(List<DeviceLedCabinetResource> cabinetList) {
		this.cabinetList = cabinetList;
	}
}
