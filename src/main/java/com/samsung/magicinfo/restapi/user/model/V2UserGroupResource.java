/*
 * Jackson bean for one user group or organization node. It holds the node's ids, its parent and
 * depth in the tree, its name, a member count and LDAP switches. NON_NULL drops null fields from
 * output, so which keys appear depends on which setters the caller used.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2UserGroupResource {
	/**
	 * The ids and depth are boxed Long values. An unset one is therefore null and left out of the
	 * JSON, instead of being sent as 0.
	 */
	@ApiModelProperty(value = "Id value of user group", example = "15")
	private Long groupId;

	@ApiModelProperty(value = "User's organization id value", example = "3")
	private Long organizationId;

	@ApiModelProperty(value = "Parent group id value of user group", example = "3")
	private Long parentGroupId;

	@ApiModelProperty(value = "Depth of group", example = "1")
	private Long groupDepth;

	@ApiModelProperty(value = "Name value of user group", example = "default")
	private String groupName;

	/**
	 * Primitive int, so NON_NULL never removes it. A group built without calling setUserCount is
	 * still sent with userCount 0, while its unset ids are omitted.
	 */
	@ApiModelProperty(value = "Number of users belonging to a specific group")
	private int userCount;

	/**
	 * Boolean objects give three states: null means not set and the key is omitted, while false is
	 * still written out.
	 */
	@ApiModelProperty(value = "Ldap server configuration check")
	private Boolean ldapStatus;

	/**
	 * Free-form String. The example is only one documented value; the setter accepts any string.
	 */
	@ApiModelProperty(value = "Response data type", example = "USER_ORGANIZATION")
	private String responseDataType;

	@ApiModelProperty(value = "Enable use of ldap server")
	private Boolean ldapEnable;

	@ApiModelProperty(value = "Sync enable use of ldap server")
	private Boolean ldapSyncEnable;

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public Long getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(Long parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	/**
	 * The depth is stored as given. Nothing checks it against parentGroupId or keeps it consistent
	 * with the tree.
	 */
	public Long getGroupDepth() {
		return groupDepth;
	}

	public void setGroupDepth(Long groupDepth) {
		this.groupDepth = groupDepth;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public Boolean getLdapStatus() {
		return ldapStatus;
	}

	public void setLdapStatus(Boolean ldapStatus) {
		this.ldapStatus = ldapStatus;
	}

	public String getResponseDataType() {
		return responseDataType;
	}

	public void setResponseDataType(String responseDataType) {
		this.responseDataType = responseDataType;
	}

	public Boolean getLdapEnable() { return ldapEnable; }

	public void setLdapEnable(Boolean ldapEnable) { this.ldapEnable = ldapEnable; }

	public Boolean getLdapSyncEnable() { return ldapSyncEnable; }

	public void setLdapSyncEnable(Boolean ldapSyncEnable) { this.ldapSyncEnable = ldapSyncEnable; }
}
