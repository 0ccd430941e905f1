/*
 * Shared string keys for multi-factor sign-in: authentication method types, request parameter
 * names, component labels, and the six-digit length of a one-time password.
 */
package com.samsung.magicinfo.auth.security.otp;

public class MfaConstants {

	/* Types of authentication methods */
	public static final String PASSWORD = "PASSWORD";
	public static final String STORED_DEVICE = "STORED_DEVICE";
	public static final String OTP_APP = "OTP_APP";
	public static final String OTP_APP_WARNING = "OTP_APP_WARNING";

	/* Parameter keys */
	public static final String FAIL_COUNT = "failCount";
	public static final String RETRY_COUNT = "retryCount";
	public static final String TIMESTAMP = "timestamp";
	public static final String TIMEZONE = "timeZone";

	/* MFA related components */
	public static final String MAGICINFO = "MagicINFO";
	public static final String LOGIN_COUNT = "login_count";

	/* Miscellaneous */
	public static final String OTP_AUTH_INFO = "otpAuthInfo";
	/**
	 * Number of digits in a one-time password.
	 */
	public static final int OTP_SIZE = 6;
}
