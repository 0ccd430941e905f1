/*
 * Holds one device's log-collection record as a plain bean with a getter and setter per field: the
 * script text, a start time documented as GMT, a duration, a collected size and a status string.
 * Nothing here validates or converts values.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@ApiModel(description = "(startTime) is based on GMT(0) time.")
public class V2DeviceEntityResources {

	@ApiModelProperty("Script log data for specific device")
	private String script;

	@ApiModelProperty("Time to start collecting logs for specific device")
	private Timestamp startTime;

	/**
	 * duration and size are primitive ints, so they read 0 until set and can never be null in the
	 * output.
	 */
	@ApiModelProperty("Collection time for specific device")
	private int duration;

	@ApiModelProperty("Size of log files collected for specific device")
	private int size;

	private String status;

	
	public String getScript() {
		return script;
	}
	
	public void setScript(String script) {
		this.script = script;
	}
	
	public Timestamp getStartTime() {
		return startTime;
	}
	
	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}
	
	public int getDuration() {
		return duration;
	}
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public int getSize() {
		return size;
	}
	
	public void setSize(int size) {
		this.size = size;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
