/*
 * Subclass of OpenApiException that passes a code plus either a message or a cause straight to the
 * parent constructors.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.magicinfo.openapi.interfaces.OpenApiException;

public class OpenApiTokenException extends OpenApiException {

	private static final long serialVersionUID = -3460824465662255124L;
	public OpenApiTokenException(String code, String msg) {
		super(code, msg);
	}
	public OpenApiTokenException(String code, Exception ex) {
		super(code, ex);		
	}
}
