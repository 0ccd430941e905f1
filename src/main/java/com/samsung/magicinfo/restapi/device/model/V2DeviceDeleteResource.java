/*
 * Result of a device deletion request: the ids that were requested, plus the devices that were and
 * were not deleted, with null lists left out of the JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceDeleteResource {
	
	/**
	 * Only deviceIds carries the LogProperty marker with value type ID_LIST, and the result lists
	 * do not.
	 */
	@LogProperty(valueType = "ID_LIST")
	@ApiModelProperty(value = "Ids of specific device")
	private List<String> deviceIds;
	
	/**
	 * Nothing here keeps successList and failList disjoint or checks that together they cover
	 * deviceIds.
	 */
	@ApiModelProperty(value = "Success list for device deletion")
	private List<V2DeletedDevice> successList;
	
	@ApiModelProperty(value = "Failure list for device deletion")
	private List<V2DeletedDevice> failList;

	public List<String> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}
	
	public List<V2DeletedDevice> getSuccessList() {
		return successList;
	}

	public void setSuccessList(List<V2DeletedDevice> successList) {
		this.successList = successList;
	}

	public List<V2DeletedDevice> getFailList() {
		return failList;
	}

	public void setFailList(List<V2DeletedDevice> failList) {
		this.failList = failList;
	}

}
