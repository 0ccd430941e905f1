package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
* 삭제할 ldap organization Id List
* <pre>
* 삭제할 ldap organization Id List
*
* </pre>
*/
public class V2LdapOrganizationIds {

	/**
	 * Ids are strings here, although V2LdapGroupResource exposes ldapOrganizationId as a Long.
	 */
	@ApiModelProperty(required = true, value = "List of ldap organizationIds to delete")
	private List<String> ldapOrganizationIds;

	//getters and setters
	public List<String> getLdapOrganizationIds() {
		return ldapOrganizationIds;
	}

	public void setLdapOrganizationIds(List<String> ldapOrganizationIds) {
		this.ldapOrganizationIds = ldapOrganizationIds;
	}
}
