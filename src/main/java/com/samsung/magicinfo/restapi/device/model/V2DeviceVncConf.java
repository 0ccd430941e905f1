/*
 * Swagger-documented model holding the browser window height and width for a device VNC view, both
 * kept as strings; the class only stores the two values.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Both properties are marked not required, so either may be absent and stay null.
 */
@ApiModel( value = "V2DeviceVncConf", description = "Device VNC Model")
public class V2DeviceVncConf {
	
	/* VNC Browser Screen Size */
	@ApiModelProperty(value = "Browser window height", example = "150", required = false )
	private String browserHeight;

	@ApiModelProperty(value = "Browser window width", example = "280", required = false )
	private String browserWidth;

	public String getBrowserHeight() {
		return browserHeight;
	}

	public void setBrowserHeight(String browserHeight) {
		this.browserHeight = browserHeight;
	}

	public String getBrowserWidth() {
		return browserWidth;
	}

	public void setBrowserWidth(String browserWidth) {
		this.browserWidth = browserWidth;
	}
}
