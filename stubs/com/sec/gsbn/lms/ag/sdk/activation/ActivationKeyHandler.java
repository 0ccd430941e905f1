/*
 * Stand-in for the licence SDK's activation-key parser (the vendor SDK is not available).
 * It decodes nothing: verify() and parserLoad() always refuse, and the getters hold nothing.
 */
package com.sec.gsbn.lms.ag.sdk.activation;

import com.sec.gsbn.lms.ag.activation.attribute.Product;

import java.util.ArrayList;

public class ActivationKeyHandler {

	/** Code given for every refusal: no licence SDK on this server. */
	public static final int REFUSED = 4000;

	public ActivationKeyHandler(String activationKey) {
	}

	public int verify() {
		return REFUSED;
	}

	public int parserLoad() {
		return REFUSED;
	}

	public String getLicenseKey() {
		return null;
	}

	public String getHwUniqueKey() {
		return null;
	}

	public ArrayList<Product> getProducts() {
		return new ArrayList<Product>();
	}
}
