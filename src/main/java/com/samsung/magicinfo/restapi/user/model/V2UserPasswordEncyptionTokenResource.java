/*
 * Request body for setting a new password: the user id, the token the user received, the password
 * typed twice and an auth type.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * New password of a password reset, with the token that was sent to the user.
 */
public class V2UserPasswordEncyptionTokenResource {

	private String userId;
	private String encryptionToken;
	private String password;
	/**
	 * Password and confirmation are held separately and never compared here, so any match check
	 * belongs to the code that reads them.
	 */
	private String passwordConfirm;
	private String authType;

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordConfirm() {
		return passwordConfirm;
	}

	public void setPasswordConfirm(String passwordConfirm) {
		this.passwordConfirm = passwordConfirm;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}
}
