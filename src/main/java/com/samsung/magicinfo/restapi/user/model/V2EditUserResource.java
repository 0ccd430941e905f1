/*
 * Returns the edited user's data: the nested user info, role, group, organization and organization
 * group, plus a list of admin user records. NON_EMPTY makes Jackson leave out null values, empty
 * strings and empty lists, so an empty adminUsers list does not appear in the JSON at all.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
* 사용자 수정 Resource
* <pre>
* 사용자 수정 Resource
*
* </pre>
*/
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2EditUserResource {

	/**
	 * Nests the user's own details as a V2UserInfoResource instead of repeating those fields in
	 * this class.
	 */
	@ApiModelProperty(value = "user information")
	private V2UserInfoResource userInfo;
	/**
	 * Unlike the edit filter, this flag has no initial value, so it reads false when never set.
	 */
	@ApiModelProperty(value = "Check whether to move the contents to the root directory when changing a user's role to server administrator", example = "true")
	private boolean copyContentsToNewOrganization;
	@ApiModelProperty(required = true, value = "Role name of a specific user", example = "Administrator")
	private String roleName;

	@ApiModelProperty(value = "ID of group to which specific user belongs", example = "200l")
	private Long groupId;
	@ApiModelProperty(required = true, value = "Name of the organization to which a particular user belongs", example = "SAMSUNG")
	private String organizationName;
	@ApiModelProperty(value = "Name of the organization group to which a specific user belongs, mu only", example = "testorganizationgroup")
	private String organizationGroupName;
	
	/**
	 * Package-private and undocumented for the API, but still written to JSON through its public
	 * getter.
	 */
	List<V2AdminInfoResource> adminUsers;
	
	//getters and setters
	public V2UserInfoResource getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(V2UserInfoResource userInfo) {
		this.userInfo = userInfo;
	}
	public boolean isCopyContentsToNewOrganization() {
		return copyContentsToNewOrganization;
	}
	public void setCopyContentsToNewOrganization(boolean copyContentsToNewOrganization) {
		this.copyContentsToNewOrganization = copyContentsToNewOrganization;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public Long getGroupId() {
		return groupId;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
	public String getOrganizationName() {
		return organizationName;
	}
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
	public String getOrganizationGroupName() {
		return organizationGroupName;
	}
	public void setOrganizationGroupName(String organizationGroupName) {
		this.organizationGroupName = organizationGroupName;
	}
	public List<V2AdminInfoResource> getAdminUsers() {
		return adminUsers;
	}
	public void setAdminUsers(List<V2AdminInfoResource> adminUsers) {
		this.adminUsers = adminUsers;
	}

	
}
