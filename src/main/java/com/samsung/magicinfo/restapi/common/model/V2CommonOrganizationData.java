/*
 * Organization ID and name with plain accessors; organizationId is a boxed Long, so an unset ID
 * stays null instead of 0. No inclusion rule is set, so null fields follow the mapper's default.
 */
package com.samsung.magicinfo.restapi.common.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * An organization's ID and name.
 */
@ApiModel
public class V2CommonOrganizationData {

	@ApiModelProperty(dataType = "long", value = "ID of the organization")
	private Long organizationId;

	@ApiModelProperty(dataType = "string", value = "Name of the organization")
	private String organizationName;

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
}
