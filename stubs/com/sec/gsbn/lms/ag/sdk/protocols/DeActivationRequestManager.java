/*
 * Stand-in for the licence SDK's deactivation client (the vendor SDK is not available).
 * It contacts no server: deactivation is refused and no deactivation key is generated.
 */
package com.sec.gsbn.lms.ag.sdk.protocols;

public class DeActivationRequestManager {

	/** Code given for every refusal: no licence SDK on this server. */
	public static final int REFUSED = 4000;

	public DeActivationRequestManager(String domain) {
	}

	public void setIsSSL(boolean ssl) {
	}

	public int requestDeActivateProcess(String activationKey, int timeout) {
		return REFUSED;
	}

	public String generateDeactivationKey(String activationKey) {
		throw new IllegalStateException("licence SDK not available: no deactivation key");
	}
}
