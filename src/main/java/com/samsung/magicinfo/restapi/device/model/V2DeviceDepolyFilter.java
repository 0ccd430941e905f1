/*
 * Form model for deploying a software file to devices: a device id string, a description and the
 * uploaded file. Because it uses Spring's MultipartFile, the object is bound from a multipart
 * request, with each field filled through its setter.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.springframework.web.multipart.MultipartFile;

@ApiModel(value = "V2DeviceDepolyFilter", description = "Device Deploy Filter Model")
public class V2DeviceDepolyFilter {

	/**
	 * deviceIds is a single String, not a list, and how several ids are packed into it is left to
	 * the code that reads it.
	 */
	@ApiModelProperty(value = "Ids of specific device", example = "00-00-00-00-00-00", required = true)
	private String deviceIds;

	@ApiModelProperty(value = "Deployment description", example = "1", required = true)
	private String description;

	@ApiModelProperty(required = true, value = "Device's software distribution file")
	private MultipartFile file;

	public String getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(String deviceIds) {
		this.deviceIds = deviceIds;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public MultipartFile getFile() {
		return file;
	}

	public void setFile(MultipartFile file) {
		this.file = file;
	}
}
