package com.samsung.magicinfo.restapi.common.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The status of a request for one item (e.g. a device): its ID and status.
 */
@ApiModel
public class V2CommonStatusResource {

	/**
	 * The ID is a string so it can hold any kind of item, such as a device. The status is free
	 * text.
	 */
	@ApiModelProperty(dataType = "string", value = "ID of the item")
	private String id;

	@ApiModelProperty(dataType = "string", value = "Status of the request")
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
