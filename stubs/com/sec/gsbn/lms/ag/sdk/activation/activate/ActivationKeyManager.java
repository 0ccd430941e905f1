/*
 * Stand-in for the licence SDK's offline activation manager (the vendor SDK is not available).
 * It activates nothing: every call returns a non-zero refusal code.
 */
package com.sec.gsbn.lms.ag.sdk.activation.activate;

public class ActivationKeyManager {

	/** Code given for every refusal: no licence SDK on this server. */
	public static final int REFUSED = 4000;

	public int newActivationActivate(String licenseKey, String activationKey) {
		return REFUSED;
	}

	public int changeActivationActivateFromString(String oldActivationKey, String newActivationKey) {
		return REFUSED;
	}
}
