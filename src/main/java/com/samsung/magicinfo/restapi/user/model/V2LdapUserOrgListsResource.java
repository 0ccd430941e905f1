/*
 * Reports whether an LDAP connection is up, together with the names of the LDAP organizations
 * found through it, as a two-field bean.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2LdapUserOrgListsResource {
	@ApiModelProperty("ldap connection status")
	private boolean ldapConnectionStatus;
	/**
	 * The class creates no list of its own, so a fresh instance returns null here, not an empty
	 * list, until the setter runs.
	 */
	@ApiModelProperty("List of connected ldap organizations")
	private List<String> remoteLdapOrganizationList;

	public boolean isLdapConnectionStatus() {
		return ldapConnectionStatus;
	}

	public void setLdapConnectionStatus(boolean ldapConnectionStatus) {
		this.ldapConnectionStatus = ldapConnectionStatus;
	}

	public List<String> getRemoteLdapOrganizationList() {
		return remoteLdapOrganizationList;
	}

	public void setRemoteLdapOrganizationList(List<String> remoteLdapOrganizationList) {
		this.remoteLdapOrganizationList = remoteLdapOrganizationList;
	}


}
