/*
 * Request body that names the devices to convert and the target type code.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2DeviceConversion {
	
	/**
	 * The JSON key follows the accessor spelling deivceIds exactly, so clients must send that key.
	 */
	@ApiModelProperty(value = "Ids of specific device", example = "00-00-00-00-00-00")
	private List<String> deivceIds;
	
	@ApiModelProperty(value = "Type of device to convert(0,1,2 -  0 : SPALYER, 1 : LPALYER, 2 : WPALYER)", example = "0")
	private String type;

	public List<String> getDeivceIds() {
		return deivceIds;
	}

	public void setDeivceIds(List<String> deivceIds) {
		this.deivceIds = deivceIds;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
