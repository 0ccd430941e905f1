/*
 * Extends V2UserInfoResource with the organization a new user is placed in. The class-level
 * NON_EMPTY rule makes Jackson leave out null or empty properties when it writes JSON.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(value = "V2SignUpUserInfoResource", description = "Resource used to create new users. These values (userId, password, userName, email, organizationId) are required.")
public class V2SignUpUserInfoResource extends V2UserInfoResource {
	/**
	 * Swagger marks this as required, but that only affects the documentation. Nothing in this
	 * class checks it, so a request without the field arrives as null.
	 */
	@ApiModelProperty(value = "Id of the organization to which a particular user belongs", example = "87", required = true)
	private Long organizationId = null;

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}
}
