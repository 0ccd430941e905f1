/*
 * Stand-in for the licence SDK's licence-key verifier (the vendor SDK is not available).
 * It verifies nothing: every key is refused by throwing LicenseKeyVerifiedException.
 */
package com.sec.gsbn.lms.ag.sdk.license.verify;

import com.sec.gsbn.lms.ag.key.verify.LicenseKeyVerifiedException;

public class LicenseKeyVerify {

	/** Code given for every refusal: no licence SDK on this server. */
	public static final int REFUSED = 4000;

	public static boolean verifingKey(String licenseKey) throws LicenseKeyVerifiedException {
		throw new LicenseKeyVerifiedException(REFUSED, "licence SDK not available: key refused");
	}
}
