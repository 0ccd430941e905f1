/*
 * Request body identifying a user by id and e-mail, with a locale and an auth type, all kept as
 * unchecked strings.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * User id and e-mail of a password reset or authentication code request.
 */
public class V2UserInfoResource4Password {

	private String userId;
	private String email;
	/**
	 * Locale and authType are free text; this class enforces no set of values for either.
	 */
	private String locale;
	private String authType;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}
}
