/*
 * Holds one row of per-device publish state as String and Long fields with plain accessors.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

/**
 * Publish state of a schedule on one device of a device group.
 */
public class DetailDownloadContentEntity {
	private String program_id;
	private String device_id;
	private String device_name;
	/**
	 * group_id is a boxed Long, so it can be null, and ids held in it should be compared with
	 * equals rather than ==.
	 */
	private Long group_id;
	private String group_name;
	private String status;
	/**
	 * progress is kept as text, not a number, so any arithmetic or comparison on it needs parsing
	 * first, and a non-numeric value would fail there.
	 */
	private String progress;

	public String getProgram_id() {
		return program_id;
	}

	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public Long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}
}
