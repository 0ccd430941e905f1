package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

/**
* 조직 이름 조회할 때 사용하는 Resource
* <pre>
*
* </pre>
*/
public class V2LdapOrganizationName {
	
	/**
	 * Takes the full name form such as "ou=contacts", not a numeric id.
	 */
	@ApiModelProperty(required = true, value = "Name value for specific ldap organization", example = "ou=contacts")
	private String ldapOrganizationName;
	
	//getters and setters
	public String getLdapOrganizationName() {
		return ldapOrganizationName;
	}

	public void setLdapOrganizationName(String ldapOrganizationName) {
		this.ldapOrganizationName = ldapOrganizationName;
	}

}
