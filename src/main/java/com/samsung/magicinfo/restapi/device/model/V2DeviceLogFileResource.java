/*
 * Describes one device log file by its name, modified date and size, as a plain holder read and
 * written through its accessors.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A log file collected from a device.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceLogFileResource {
	private String fileName;
	private String modifiedDate;
	/**
	 * Primitive long, so it is always written to JSON, as 0 when never set, while null Strings are
	 * left out.
	 */
	private long size;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
