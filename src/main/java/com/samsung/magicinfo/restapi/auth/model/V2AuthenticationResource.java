/*
 * Extends AuthenticationResource with the fields of the v2 request; every field is plain storage
 * with no checks. serialVersionUID is fixed so that serialized forms keep matching across builds.
 */
package com.samsung.magicinfo.restapi.auth.model;

import com.samsung.magicinfo.auth.model.AuthenticationResource;

/**
 * Request of /restapi/v2.0/auth: a password, code or refresh-token login (grantType), with the
 * one-time codes of the MFA check.
 */
public class V2AuthenticationResource extends AuthenticationResource {

	private static final long serialVersionUID = 1L;

	private String grantType;
	private String password;
	private String code;
	private String token;
	private String refreshToken;
	private boolean isAdmin;

	public String getGrantType() {
		return grantType;
	}
	public void setGrantType(String grantType) {
		this.grantType = grantType;
	}

	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	/**
	 * The boolean getter is getIsAdmin rather than isAdmin, so a bean mapper names the property
	 * isAdmin; it is false until set.
	 */
	public boolean getIsAdmin() {
		return isAdmin;
	}
	public void setIsAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}
}
