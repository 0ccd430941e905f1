/*
 * Holds one software entry of a preset: its preset id, software id and software type. It can be
 * built empty through the no-argument constructor, or filled by copying a DeviceSoftwareConf
 * entity.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSoftwareConf;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class V2DeviceSoftwareConf implements Serializable{

	/**
	 * An explicit serialVersionUID, so Java serialization does not compute one from the class's
	 * shape.
	 */
	private static final long serialVersionUID = -8287367656408782264L;

	@ApiModelProperty("Id value of preset")
	private String presetId;
	@ApiModelProperty("Software Id value of specific preset.")
	private Long softwareId;
	@ApiModelProperty("Software type value of specific preset. (\"customLogo\" or \"defaultContent\")")
	private String softwareType;
	
	
	public V2DeviceSoftwareConf(){
		
	}
	/**
	 * Copies the three values once, at construction, so later changes to the entity do not reach
	 * this object. A null argument throws NullPointerException at the first getter call.
	 */
	public V2DeviceSoftwareConf(DeviceSoftwareConf devSofConf){
		this.presetId = devSofConf.getPreconfig_id();
		this.softwareId = devSofConf.getSoftware_id();
		this.softwareType = devSofConf.getSoftware_type();
	}
	public String getPresetId() {
		return presetId;
	}
	public void setPresetId(String presetId) {
		this.presetId = presetId;
	}
	public Long getSoftwareId() {
		return softwareId;
	}
	public void setSoftwareId(Long softwareId) {
		this.softwareId = softwareId;
	}
	public String getSoftwareType() {
		return softwareType;
	}
	public void setSoftwareType(String softwareType) {
		this.softwareType = softwareType;
	}
}
