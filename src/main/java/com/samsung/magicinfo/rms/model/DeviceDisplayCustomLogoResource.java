/*
 * Holds one display's custom logo setting as three strings plus a changed flag, with plain
 * accessors and no parsing or checks. Jackson leaves null strings out of its JSON.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Custom logo setting of a display ("type;displayTime;fileType"); changed marks a value to send.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceDisplayCustomLogoResource {
	private String type;
	private String displayTime;
	private String fileType;
	/**
	 * A primitive, so Jackson always writes it, and it stays false until setChanged(true) is
	 * called.
	 */
	private boolean changed;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDisplayTime() {
		return displayTime;
	}

	public void setDisplayTime(String displayTime) {
		this.displayTime = displayTime;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
