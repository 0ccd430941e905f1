/*
 * Pairs an organization group's id and name with the list of organizations it holds.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.samsung.magicinfo.restapi.common.model.V2CommonOrganizationData;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Unlike V2MultiOrganizationInfoResource, this class has no JsonInclude setting, so null fields
 * follow the mapper's default inclusion.
 */
public class V2OrganizationGroupResource {

	@ApiModelProperty("Name value of specific organization group")
	private String organizationGroupName;
	@ApiModelProperty("Id value of specific organization group")
	private Long organizationGroupId;
	/**
	 * The list is stored and returned by reference, so any change a caller makes to it also shows
	 * up in this object.
	 */
	@ApiModelProperty("List of organization information in organizationGroup")
	private List<V2CommonOrganizationData> organizationDataList;

	public String getOrganizationGroupName() {
		return organizationGroupName;
	}

	public void setOrganizationGroupName(String organizationGroupName) {
		this.organizationGroupName = organizationGroupName;
	}

	public Long getOrganizationGroupId() {
		return organizationGroupId;
	}

	public void setOrganizationGroupId(Long organizationGroupId) {
		this.organizationGroupId = organizationGroupId;
	}

	public List<V2CommonOrganizationData> getOrganizationDataList() {
		return organizationDataList;
	}

	public void setOrganizationDataList(List<V2CommonOrganizationData> organizationDataList) {
		this.organizationDataList = organizationDataList;
	}

}
