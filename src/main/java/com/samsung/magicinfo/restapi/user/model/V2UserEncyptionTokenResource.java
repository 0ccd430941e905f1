/*
 * Request body that names a user and the encryption token to act on. NON_NULL keeps null fields
 * out of JSON output.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2UserEncyptionTokenResource {
	@NotEmpty
	@ApiModelProperty("Id value of specific user")
	private String userId = null;

	@NotEmpty
	@ApiModelProperty("Token is published by POST ...ums/users/passwords/token")
	private String encryptionToken = null;

	@JsonIgnore
	private String authType = null;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEncryptionToken() {
		return encryptionToken;
	}

	public void setEncryptionToken(String encryptionToken) {
		this.encryptionToken = encryptionToken;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}
}
