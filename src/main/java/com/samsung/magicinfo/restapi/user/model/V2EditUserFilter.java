/*
 * Holds the values a client sends to edit a user: profile details, team, job position, role,
 * group, organization and organization group. When the object is filled from a request, fields
 * left out keep their initial values, so copyContentsToNewOrganization stays true while every
 * other field stays null. The Boolean checkHasResources has no API documentation but is read and
 * written through its getter and setter like the rest.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

/**
* 사용자 수정 Filter
* <pre>
* 사용자 수정 Filter
*
* </pre>
*/
public class V2EditUserFilter {

	@ApiModelProperty(value = "Team of a specific user", example = "B2B\ud30c\ud2b8")
	private String team;
	/**
	 * Starts as true, so a request that omits this flag counts as asking to move the contents;
	 * only an explicit false turns it off.
	 */
	@ApiModelProperty(value = "Check whether to move the contents to the root directory when changing a user's role to server administrator", example = "true")
	private boolean copyContentsToNewOrganization = true;
	/**
	 * Marked required for the API documentation only; the class itself accepts a null role name,
	 * as it does for organizationName.
	 */
	@ApiModelProperty(required = true, value = "Role name of a specific user", example = "Administrator")
	private String roleName;
	@ApiModelProperty(value = "The name of a specific user", example = "nametest")
	private String userName;

	@ApiModelProperty(value = "Email of specific user", example = "test@mail.example")
	private String email;
	@ApiModelProperty(value = "Phone number of a specific user", example = "02-1234-1234")
	private String phoneNum;
	@ApiModelProperty(value = "Mobile number of a specific user", example = "010-1234-1234")
	private String mobileNum;
	@ApiModelProperty(value = "Job position of a specific user", example = "CL1")
	private String jobPosition;
	/**
	 * A Long wrapper, so a request without a group id leaves null here rather than 0.
	 */
	@ApiModelProperty(value = "ID of group to which specific user belongs", example = "200")
	private Long groupId;
	@ApiModelProperty(required = true, value = "Name of the organization to which a particular user belongs", example = "Samsung")
	private String organizationName;
	@ApiModelProperty(notes = "Name of the organization group to which a specific user belongs, mu only", example = "testorganizationgroup")
	private String organizationGroupName;

	/**
	 * A Boolean wrapper with three states, null when not sent, true or false, which is why its
	 * getter is getCheckHasResources rather than an is-prefixed one.
	 */
	private Boolean checkHasResources;
	
	//getters and setters
	public String getTeam() {
		return team;
	}
	public void setTeam(String team) {
		this.team = team;
	}
	/**
	 * Returns the primitive flag, so a caller never sees null here even when the request omitted
	 * it.
	 */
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
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public String getMobileNum() {
		return mobileNum;
	}
	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}
	public String getJobPosition() {
		return jobPosition;
	}
	public void setJobPosition(String jobPosition) {
		this.jobPosition = jobPosition;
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
	public Boolean getCheckHasResources() {
		return checkHasResources;
	}
	public void setCheckHasResources(Boolean checkHasResources) {
		this.checkHasResources = checkHasResources;
	}
}
