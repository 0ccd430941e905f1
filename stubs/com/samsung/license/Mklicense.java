/*
 * Stand-in for the maker's legacy licence-key library (not available from any registry).
 * It makes and decodes no keys: the encoder answers a fixed value that matches no real key,
 * getLicInfo knows no key, and the decoders refuse every input.
 */
package com.samsung.license;

import java.util.HashMap;

public class Mklicense {

	/** Fixed answer of the encoder; no licence key has this form. */
	public static final String NO_KEY = "NO-LICENCE-LIBRARY";

	public static String getEncodeLic(String serialNumber, String mac) {
		return NO_KEY;
	}

	public static HashMap getLicInfo(String licenseKey) {
		return null;
	}

	public static HashMap getDecodeLic(String licenseKey) throws Exception {
		throw new Exception("licence library not available: key not decoded");
	}

	public static String getDecodeSn(String productKey) throws Exception {
		throw new Exception("licence library not available: serial not decoded");
	}
}
