/*
 * Describes one LDAP organization unit by its own entry and by its full path of entries, plus a
 * list of its sub-organizations.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2RemoteLdapOrganizationData {

	@ApiModelProperty(example = "ou=subcontacts", value = "Value of specific ldap organization")
	private String remoteLdapOrganization;
	/**
	 * As the two examples show, the full value starts with the short entry and is followed by its
	 * parent entries.
	 */
	@ApiModelProperty(example = "ou=subcontacts,ou=contacts", value = "Full Value of specific ldap organization")
	private String remoteLdapAllOrganization;
	/**
	 * This is declared as a raw List, so no element type is fixed, and Jackson fills it with
	 * whatever types it builds from the JSON values it is given.
	 */
	@ApiModelProperty("List of sub organizations in ldap organization. Refter to GET .../users/groups/{groupId}/remote-ldap-organizations")
	private List remoteLdapSubOrganizationList;


	public String getRemoteLdapOrganization() {
		return remoteLdapOrganization;
	}

	public void setRemoteLdapOrganization(String remoteLdapOrganization) {
		this.remoteLdapOrganization = remoteLdapOrganization;
	}

	public String getRemoteLdapAllOrganization() {
		return remoteLdapAllOrganization;
	}

	public void setRemoteLdapAllOrganization(String remoteLdapAllOrganization) {
		this.remoteLdapAllOrganization = remoteLdapAllOrganization;
	}

	public List getRemoteLdapSubOrganizationList() {
		return remoteLdapSubOrganizationList;
	}

	public void setRemoteLdapSubOrganizationList(List remoteLdapSubOrganizationList) {
		this.remoteLdapSubOrganizationList = remoteLdapSubOrganizationList;
	}

}
