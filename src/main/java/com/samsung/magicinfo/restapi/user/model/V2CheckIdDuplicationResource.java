/*
 * Carries the outcome of checking whether a user id or an LDAP full id is already in use; Jackson
 * leaves out null and empty fields when writing it.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
* 사용자 중복여부 체크 Resource.
* <pre>
* 사용자 중복여부 체크 Resource
*
* </pre>
*/
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2CheckIdDuplicationResource {

	@ApiModelProperty(value = "Id value of specific user.", example = "adam")
	private String userId;
	/**
	 * Holds a full LDAP distinguished name, as in the cn/ou/dc example, rather than the short user
	 * id kept in userId.
	 */
	@ApiModelProperty(value = "Full id value of a specific ldapuser.", example = "cn=adam,ou=contacts,dc=maxcrc,dc=com")
	private String ldapFullId;
	/**
	 * The annotation lists the codes 0, 1 and 20; nothing in this class limits the int to those
	 * values.
	 */
	@ApiModelProperty(value = "Check whether userId and ldapFullId are used, duplicated=0, unduplicated=1, userId and ldapId are the same=20", example = "0")
	private int result;
	@ApiModelProperty(value = "Check whether userId and ldapFullId are used. duplicated=true, unduplicated=false", example = "true")
	private boolean isDuplicated;
	
	//getters and setters
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getLdapFullId() {
		return ldapFullId;
	}
	public void setLdapFullId(String ldapFullId) {
		this.ldapFullId = ldapFullId;
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	/**
	 * Under the bean is-getter rule, Jackson names this property duplicated from the getter, not
	 * isDuplicated as the field is called.
	 */
	public boolean isDuplicated() {
		return isDuplicated;
	}
	public void setDuplicated(boolean isDuplicated) {
		this.isDuplicated = isDuplicated;
	}

}
