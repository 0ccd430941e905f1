/*
 * Names the organization a user belongs to, along with its numeric id and whether an LDAP server
 * is configured for it.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * NON_NULL can only drop organizationName here. organizationId and ldapStatus are primitives, so
 * they are always written, as 0 and false when unset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2OrganizationResource {

	@ApiModelProperty(example = "SAMSUNG", value = "Name of the organization to which a particular user belongs")
	private String organizationName;
	@ApiModelProperty(example = "87", value = "Id of the organization to which a particular user belongs")
	private long organizationId;
	@ApiModelProperty(example = "false", value = "Ldap server configuration check")
	private boolean ldapStatus;


	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}

	public boolean isLdapStatus() {
		return ldapStatus;
	}

	public void setLdapStatus(boolean ldapStatus) {
		this.ldapStatus = ldapStatus;
	}

}
