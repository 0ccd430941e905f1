/*
 * Defines two public static string constants and has no behaviour of its own.
 */
package com.samsung.magicinfo.openapi.constants;

public class OpenApiConstants {
	
	public static final String NOTSUPPORTED = "not_supported";
	
	public static final String MOBILE = "mobile";
}
