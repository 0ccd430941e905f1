/*
 * Stand-in for the licence SDK's client of the licence server (the vendor SDK is not available).
 * It contacts no server and activates nothing: every request answers {refusal code, no key}.
 */
package com.sec.gsbn.lms.ag.sdk.protocols;

import com.sec.gsbn.lms.ag.common.site.SiteInformation;

public class ActivationKeyRequestManager {

	/** Code given for every refusal: no licence SDK on this server. */
	public static final int REFUSED = 4000;

	private final String domain;
	private boolean ssl;

	public ActivationKeyRequestManager(String domain) {
		this.domain = domain;
	}

	public void setIsSSL(boolean ssl) {
		this.ssl = ssl;
	}

	public Object[] newActivationRequest(int timeout, String licenseKey, String hwUniqueKey) {
		return refused();
	}

	public Object[] newActivationRequest(int timeout, String licenseKey, String hwUniqueKey, SiteInformation information) {
		return refused();
	}

	public Object[] requestGetActivation(int timeout, String licenseKey, String hwUniqueKey) {
		return refused();
	}

	public Object[] changeActivationRequestFromString(int timeout, String activationKey) {
		return refused();
	}

	public Exception getCommunicationException() {
		return new IllegalStateException("licence SDK not available: no request sent to " + (ssl ? "https://" : "http://") + domain);
	}

	private Object[] refused() {
		return new Object[] {Integer.valueOf(REFUSED), null};
	}
}
