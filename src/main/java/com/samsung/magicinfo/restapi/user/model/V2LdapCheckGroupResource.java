/*
 * Reports whether an LDAP organization value or a group id is already in use, echoing both inputs
 * next to a boolean result; Jackson omits fields that are null.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
* 조직 ID와 그룹 ID가 사용가능한지 여부를 체크할때 사용하는 Resource
* <pre>
*
* </pre>
*/
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2LdapCheckGroupResource {

	@ApiModelProperty(value = "Value of specific ldap organization", example = "ou=contacts")
	private String remoteLdapOrganization;
	/**
	 * A Long, so a check made without a group id keeps null here and the field drops out of the
	 * JSON.
	 */
	@ApiModelProperty(value = "GroupId value to be associated with the ldap organization", example = "87")
	private Long groupId;
	/**
	 * A primitive boolean, so NON_NULL never removes it; when unset it is written as false, the
	 * same as "not in use".
	 */
	@ApiModelProperty(value = "True if remoteLdapOrganization or groupId is already in use, false otherwise", example = "false")
	private boolean result;
	
	//getters and setters
	public String getRemoteLdapOrganization() {
		return remoteLdapOrganization;
	}
	public void setRemoteLdapOrganization(String remoteLdapOrganization) {
		this.remoteLdapOrganization = remoteLdapOrganization;
	}
	public Long getGroupId() {
		return groupId;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
}
