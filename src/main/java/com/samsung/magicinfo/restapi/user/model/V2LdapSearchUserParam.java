/*
 * Holds the criteria for searching LDAP users: the LDAP organization value to search, an optional
 * name to match, and an organization name that applies when a server is set up individually.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

/**
* ldap user 검색시 사용하는 Parameter
* <pre>
* 
*
* </pre>
*/
public class V2LdapSearchUserParam {
	
	/**
	 * The only field marked required in the API documentation; the other two may stay null.
	 */
	@ApiModelProperty(required = true, value = "Value of specific ldap organization", example = "ou=contacts")
	private String remoteLdapOrganizationName;
	@ApiModelProperty(value = "Search for ldap organization user name", example = "adam")
	private String searchName;
	/**
	 * Its description ties it to the individual server setup, and it can stay null otherwise.
	 */
	@ApiModelProperty(value = "When setting up an individual server, the name of the organization where the server is set", example = "a")
	private String organizationName;
	
	//getters and setters
	public String getRemoteLdapOrganizationName() {
		return remoteLdapOrganizationName;
	}
	public void setRemoteLdapOrganizationName(String remoteLdapOrganizationName) {
		this.remoteLdapOrganizationName = remoteLdapOrganizationName;
	}
	public String getSearchName() {
		return searchName;
	}
	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}
	public String getOrganizationName() {
		return organizationName;
	}
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
	

}
