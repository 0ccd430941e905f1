/*
 * Request filter for saving an organization group: the organization ids it should contain, its
 * name, and an optional checkHasResources flag.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;

public class V2SaveGroupInquiryFilter {

	/**
	 * Both of these fields are marked required only in the API docs; this class does not check for
	 * nulls or duplicate ids.
	 */
	@ApiModelProperty(required = true, value = "Organization list belonging to organization group.")
	private ArrayList<Long> organizationIds;
	@ApiModelProperty(example = "testOrgGroup", required = true, value = "The name of a specific organization group.")
	private String organizationGroupName;
	/**
	 * This field is boxed and has no documentation, so it reads as null when the request leaves it
	 * out.
	 */
	private Boolean checkHasResources;

	public ArrayList<Long> getOrganizationIds() {
		return organizationIds;
	}

	public void setOrganizationIds(ArrayList<Long> organizationIds) {
		this.organizationIds = organizationIds;
	}

	public String getOrganizationGroupName() {
		return organizationGroupName;
	}

	public void setOrganizationGroupName(String organizationGroupName) {
		this.organizationGroupName = organizationGroupName;
	}

	public Boolean getCheckHasResources() {
		return checkHasResources;
	}

	public void setCheckHasResources(Boolean checkHasResources) {
		this.checkHasResources = checkHasResources;
	}


}
