/*
 * Carries what a client needs to open the web authoring start page: the user ID, a token issued to
 * that user, the start-page path and a locale. NON_EMPTY leaves out of the JSON any field that is
 * still empty.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ContentWebAuthorResource {

	@ApiModelProperty(dataType = "string", value = "Login user ID", example = "admin")
	@Size(max = 64, message = "[ContentFilter][userId] max size is 64.")
	private String userId = "";
	@ApiModelProperty(dataType = "string", value = "Value issued for the identified user")
	private String token = "";
	@ApiModelProperty(dataType = "string", value = "Start page location of \"Web Author\" feature")
	private String webAuthorPath = "";
	@ApiModelProperty(dataType = "string", value = "Locale information")
	private String language = "";
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getWebAuthorPath() {
		return webAuthorPath;
	}
	public void setWebAuthorPath(String webAuthorPath) {
		this.webAuthorPath = webAuthorPath;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	
}
