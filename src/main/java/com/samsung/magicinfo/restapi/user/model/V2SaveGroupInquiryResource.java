/*
 * Response for an organization group: its id, its name, the ids of its member organizations, and a
 * list of admin users as V2AdminInfoResource entries.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * NON_NULL drops only null fields, so an empty organizationIds or adminUsers list is still written
 * as [].
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2SaveGroupInquiryResource {

	@ApiModelProperty("Organization list belonging to organization group.")
	private ArrayList<Long> organizationIds;
	@ApiModelProperty(example = "testOrgGroup", value = "The name of a specific organization group.")
	private String organizationGroupName;
	/**
	 * The group id is a String here, while the other group resources in this package hold it as a
	 * Long, so clients see it quoted in the JSON.
	 */
	@ApiModelProperty(example = "200", value = "Id of a specific organization group.")
	private String organizationGroupId;

	/**
	 * This field is package-private and has no annotation, yet Jackson still reads and writes it
	 * through getAdminUsers and setAdminUsers.
	 */
	List<V2AdminInfoResource> adminUsers;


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

	public String getOrganizationGroupId() {
		return organizationGroupId;
	}

	public void setOrganizationGroupId(String organizationGroupId) {
		this.organizationGroupId = organizationGroupId;
	}

	public List<V2AdminInfoResource> getAdminUsers() {
		return adminUsers;
	}

	public void setAdminUsers(List<V2AdminInfoResource> adminUsers) {
		this.adminUsers = adminUsers;
	}

}
