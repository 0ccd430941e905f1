/*
 * Reply model that pairs a program status string and a float value with a list of maps and an
 * overall status string. The public fields mirror the accessors, and the raw Map type leaves entry
 * keys and values unchecked.
 */
package com.samsung.magicinfo.dms.model;

import io.swagger.annotations.ApiModel;

import java.util.List;
import java.util.Map;

@ApiModel
public class PublishStatusResource {

	public String programStatus;
	public float value;
	public List<Map> deviceStatusList;
	public String status;

	public String getProgramStatus() {
		return programStatus;
	}

	public void setProgramStatus(String programStatus) {
		this.programStatus = programStatus;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public List<Map> getDeviceStatusList() {
		return deviceStatusList;
	}

	public void setDeviceStatusList(List<Map> deviceStatusList) {
		this.deviceStatusList = deviceStatusList;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
}
