/*
 * Payload pairing an edge server ID with its new status for a license status update; under
 * NON_EMPTY, Jackson leaves out a null or empty uuid and a null status when writing JSON.
 */
package com.samsung.magicinfo.restapi.edge.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "Use this model when update license status of edge server.")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2EdgeUpdateLicenseStatusResource {
	@ApiModelProperty(value = "ID of edge server", example = "C195AC4F-E34F-4436-9C13-8FE3479946B4")
	String uuid;
	@ApiModelProperty(value = "Indicates the status of the Edge server.", example = "NEED_LICENSE")
	EdgeStatus edgeStatus;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public EdgeStatus getEdgeStatus() {
		return edgeStatus;
	}

	public void setEdgeStatus(EdgeStatus edgeStatus) {
		this.edgeStatus = edgeStatus;
	}
}
