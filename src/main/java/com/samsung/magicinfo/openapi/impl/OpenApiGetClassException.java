/*
 * OpenApiException subtype carrying an error code with either a message or a causing exception,
 * both passed directly to the parent constructor.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.magicinfo.openapi.interfaces.OpenApiException;

/**
 * OpenApiException get class
 * 
 */
public class OpenApiGetClassException extends OpenApiException {
	private static final long serialVersionUID = -6462824465662345124L;

	public OpenApiGetClassException(String code, String msg) {
		super(code, msg);
	}

	public OpenApiGetClassException(String code, Exception ex) {
		super(code, ex);
	}

}
