/*
 * Plain holder for one user's multi-factor sign-in state: the user id, the factor type, the count
 * of failed logins, whether MFA is on, and an expiry time.
 */
package com.samsung.magicinfo.auth.security.otp;

import java.sql.Timestamp;

public class UserMFA {
	private String userId;
	private String mfaType;
	/**
	 * A primitive int, so it starts at zero.
	 */
	private int loginFailCount;
	private boolean authEnable;
	/**
	 * Stays null until it is set.
	 */
	private Timestamp expiredDate;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMfaType() {
		return mfaType;
	}

	public void setMfaType(String mfaType) {
		this.mfaType = mfaType;
	}

	public int getLoginFailCount() {
		return loginFailCount;
	}

	public void setLoginFailCount(int loginFailCount) {
		this.loginFailCount = loginFailCount;
	}

	public boolean isAuthEnable() {
		return authEnable;
	}

	public void setAuthEnable(boolean authEnable) {
		this.authEnable = authEnable;
	}

	public Timestamp getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(Timestamp expiredDate) {
		this.expiredDate = expiredDate;
	}
}
