package com.samsung.magicinfo.restapi.user.model;

/**
 * The password set by a password reset.
 */
public class V2ResetPasswordResource {

	/**
	 * The password is held as set; this class neither hashes nor masks it.
	 */
	private String resetPassword;

	public String getResetPassword() {
		return resetPassword;
	}

	public void setResetPassword(String resetPassword) {
		this.resetPassword = resetPassword;
	}
}
