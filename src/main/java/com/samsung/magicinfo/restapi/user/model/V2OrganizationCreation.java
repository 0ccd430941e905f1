/*
 * Request body for creating an organization: the organization's name and optional user information
 * given as a V2UserInfoResource.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

public class V2OrganizationCreation {

	/**
	 * required = true only marks the field in the Swagger docs; this class accepts a missing name
	 * and leaves it null.
	 */
	@ApiModelProperty(required = true, value = "Organization name value to create")
	private String organizationName;
	@ApiModelProperty("User information")
	private V2UserInfoResource userInfo;

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public V2UserInfoResource getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(V2UserInfoResource userInfo) {
		this.userInfo = userInfo;
	}


}
