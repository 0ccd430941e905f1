/*
 * Holds the deploy status of a program on one device as a plain bean of three strings: device id,
 * program id and status.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

/**
 * Deploy status of the schedule program of one device.
 */
public class ProgramStatusDetail {
	private String device_id;
	private String program_id;
	private String status;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getProgram_id() {
		return program_id;
	}

	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
