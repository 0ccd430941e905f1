/*
 * Response model for device approval that returns the requested device ids together with
 * approvedList and unapprovedList, both of V2DeviceApprovedItem. NON_NULL omits any field left
 * null, so a response may carry only the lists that were set.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * This is the model class for Device API Group.
 * Provides model information used in device approval.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceApproveResource {
	@LogProperty(valueType = "ID_LIST")
	@ApiModelProperty(value="Ids of specific device")
    private List<String> deviceIds;
    /**
     * The two lists are independent setters with no cross-check, and an empty list is serialized
     * as [] rather than dropped.
     */
    @ApiModelProperty(value="List of approved devices")
    private List<V2DeviceApprovedItem> approvedList;
    @ApiModelProperty(value="List of unapproved devices")
    private List<V2DeviceApprovedItem> unapprovedList;

	public List<String> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public List<V2DeviceApprovedItem> getApprovedList() {
		return approvedList;
	}

	public void setApprovedList(List<V2DeviceApprovedItem> approvedList) {
		this.approvedList = approvedList;
	}

	public List<V2DeviceApprovedItem> getUnapprovedList() {
		return unapprovedList;
	}

	public void setUnapprovedList(List<V2DeviceApprovedItem> unapprovedList) {
		this.unapprovedList = unapprovedList;
	}
}
