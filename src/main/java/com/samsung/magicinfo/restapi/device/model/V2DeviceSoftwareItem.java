package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

/**
 * Request item pairing a software name with an optional device model name.
 */
public class V2DeviceSoftwareItem {

    @ApiModelProperty(value="Software name of specific device", example = "", required=true)
	private String softwareName;
    /**
     * Optional, so it may be null when only the software name is given.
     */
    @ApiModelProperty(value="Model name of specific device", example = "", required=false)
	private String deviceModelName;
	
	/**
	 * @return the softwareName
	 */
	public String getSoftwareName() {
		return softwareName;
	}
	/**
	 * @param softwareName the softwareName to set
	 */
	public void setSoftwareName(String softwareName) {
		this.softwareName = softwareName;
	}
	/**
	 * @return the deviceModelName
	 */
	public String getDeviceModelName() {
		return deviceModelName;
	}
	/**
	 * @param deviceModelName the deviceModelName to set
	 */
	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}
}
