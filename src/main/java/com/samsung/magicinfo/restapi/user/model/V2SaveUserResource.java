/*
 * Request body for saving a user: user info, optional LDAP identity fields, a nickname, and the
 * role, group and organization to assign. Empty values are left out of the JSON.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * NON_EMPTY leaves out null fields and empty strings on output, so a blank nickname or ldapFullId
 * is dropped rather than sent as "".
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2SaveUserResource {

	@ApiModelProperty(value = "user information")
	private V2UserInfoResource userInfo;
	/**
	 * ldapFullId is an LDAP distinguished-name string, while ldapSimpleId is the short id, as the
	 * adam examples show.
	 */
	@ApiModelProperty(example = "cn=adam,ou=contacts,dc=maxcrc,dc=com", value = "Full id value of a specific ldapuser.")
	private String ldapFullId;
	@ApiModelProperty(example = "adam", value = "Simple id value of a specific ldapuser.")
	private String ldapSimpleId;
	/**
	 * According to its documentation, nickname replaces ldapSimpleId as the user id when that id
	 * is already taken; this class does not perform that check.
	 */
	@ApiModelProperty(example = "adam1", value = "Value to replace if ldapSimpleId overlaps with existing userId when adding ldap user")
	private String nickname;
	/**
	 * roleName, groupName and organizationName are marked required only in the Swagger docs;
	 * nothing here rejects a body that lacks them.
	 */
	@ApiModelProperty(example = "Administrator", required = true, value = "Role name of a specific user")
	private String roleName;
	@ApiModelProperty(example = "groupName", required = true, value = "Name of group to which specific user belongs")
	private String groupName;
	/**
	 * groupId is optional alongside groupName, so a caller may send both a name and a numeric id
	 * for the same group.
	 */
	@ApiModelProperty(example = "200", value = "ID of group to which specific user belongs")
	private Long groupId;
	@ApiModelProperty(example = "testOrgGroup", value = "The name of a specific organization group.")
	private String organizationGroupName;
	@ApiModelProperty(example = "Samsung", required = true, value = "Name of the organization to which a particular user belongs")
	private String organizationName;


	public V2UserInfoResource getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(V2UserInfoResource userInfo) {
		this.userInfo = userInfo;
	}

	public String getLdapFullId() {
		return ldapFullId;
	}
	public void setLdapFullId(String ldapFullId) {
		this.ldapFullId = ldapFullId;
	}

	public String getLdapSimpleId() {
		return ldapSimpleId;
	}
	public void setLdapSimpleId(String ldapSimpleId) {
		this.ldapSimpleId = ldapSimpleId;
	}

	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Long getGroupId() {
		return groupId;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getOrganizationGroupName() {
		return organizationGroupName;
	}

	public void setOrganizationGroupName(String organizationGroupName) {
		this.organizationGroupName = organizationGroupName;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

}
