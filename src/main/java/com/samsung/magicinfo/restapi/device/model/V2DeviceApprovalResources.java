/*
 * Response model for a device approval check. It echoes the requested device ids and group id, and
 * splits the devices into approveList and unapproveList, each of V2DeviceCheckPossibility items.
 * With NON_NULL any list or field never set is left out of the JSON, while an empty list is still
 * written as [].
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
public class V2DeviceApprovalResources {
	@LogProperty(valueType = "ID_LIST")
	@ApiModelProperty(value="Ids of specific device")
    private List<String> deviceIds;
    @ApiModelProperty(value="Id of specific device group")
    private String groupId;
    /**
     * A device is expected in one list or the other, but nothing in this class enforces that; the
     * two lists are set independently.
     */
    @ApiModelProperty(value="list of approved devices")
    private List<V2DeviceCheckPossibility> approveList;
    @ApiModelProperty(value="List of unapproved devices")
    private List<V2DeviceCheckPossibility> unapproveList;

	public List<V2DeviceCheckPossibility> getApproveList() {
		return approveList;
	}

	public void setApproveList(List<V2DeviceCheckPossibility> approveList) {
		this.approveList = approveList;
	}

	public List<V2DeviceCheckPossibility> getUnapproveList() {
		return unapproveList;
	}

	public void setUnapproveList(List<V2DeviceCheckPossibility> unapproveList) {
		this.unapproveList = unapproveList;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public List<String> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}
}
