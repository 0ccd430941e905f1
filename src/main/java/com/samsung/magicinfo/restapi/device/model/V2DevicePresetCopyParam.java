/*
 * Request body giving the name and description for a preset copy; a plain holder whose null fields
 * are left out of JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Name (and description) of the copy of a preset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DevicePresetCopyParam {
	private String name;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
