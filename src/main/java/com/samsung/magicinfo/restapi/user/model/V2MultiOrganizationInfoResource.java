/*
 * Describes an organization group: the group's id and name, the id and name of the current
 * organization, and the organizations the group holds as V2CommonOrganizationData entries. It is a
 * plain bean filled through its setters.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2CommonOrganizationData;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * With NON_EMPTY, a null id or name and a null or empty organizationList are left out of the JSON,
 * so clients must treat every field as optional.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2MultiOrganizationInfoResource {

	@ApiModelProperty("Id value of specific organization group")
	private Long organizationGroupId;
	@ApiModelProperty("Name value of specific organization group")
	private String organizationGroupName;
	/**
	 * The current organization is held apart from organizationList, and nothing here checks that
	 * it appears in that list.
	 */
	@ApiModelProperty("The current organizationId value of multiple users")
	private Long currentOrganizationId;
	@ApiModelProperty("The current organizationName value of multiple users")
	private String currentOrganizationName;
	@ApiModelProperty("List of organization information in organizationGroup")
	private List<V2CommonOrganizationData> organizationList;

	public Long getOrganizationGroupId() {
		return organizationGroupId;
	}
	public void setOrganizationGroupId(Long organizationGroupId) {
		this.organizationGroupId = organizationGroupId;
	}

	public String getOrganizationGroupName() {
		return organizationGroupName;
	}
	public void setOrganizationGroupName(String organizationGroupName) {
		this.organizationGroupName = organizationGroupName;
	}

	public Long getCurrentOrganizationId() {
		return currentOrganizationId;
	}
	public void setCurrentOrganizationId(Long currentOrganizationId) {
		this.currentOrganizationId = currentOrganizationId;
	}

	public String getCurrentOrganizationName() {
		return currentOrganizationName;
	}
	public void setCurrentOrganizationName(String currentOrganizationName) {
		this.currentOrganizationName = currentOrganizationName;
	}

	public List<V2CommonOrganizationData> getOrganizationList() {
		return organizationList;
	}
	public void setOrganizationList(List<V2CommonOrganizationData> organizationList) {
		this.organizationList = organizationList;
	}

}
