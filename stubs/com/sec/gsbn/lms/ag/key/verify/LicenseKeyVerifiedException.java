/*
 * Stand-in for the licence SDK's key-verification exception (the vendor SDK is not available).
 * Carries the refusal code that the stand-in LicenseKeyVerify throws.
 */
package com.sec.gsbn.lms.ag.key.verify;

public class LicenseKeyVerifiedException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public LicenseKeyVerifiedException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
