/*
 * Holds a device's custom logo and default content values and leaves nulls out of the JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceCustomConf implements Serializable {
	
	/**
	 * The fixed serialVersionUID keeps Java serialization compatible across recompiles. Changing
	 * it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -8287367656408782264L;

	@ApiModelProperty(value = "User customized Id for specific device")
	private String customLogo;
	
	@ApiModelProperty(value = "Code for basic content")
	private String defaultContent;

	public String getCustomLogo() {
		return customLogo;
	}

	public void setCustomLogo(String customLogo) {
		this.customLogo = customLogo;
	}

	public String getDefaultContent() {
		return defaultContent;
	}

	public void setDefaultContent(String defaultContent) {
		this.defaultContent = defaultContent;
	}
	
	
}
