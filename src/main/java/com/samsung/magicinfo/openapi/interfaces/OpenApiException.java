package com.samsung.magicinfo.openapi.interfaces;

/**
 * Base of the OpenAPI exceptions: an error code (see OpenApiExceptionCode) with a message or a cause.
 */
public class OpenApiException extends Exception {

	private static final long serialVersionUID = 1L;

	private String code;

	public OpenApiException(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public OpenApiException(String code, Exception ex) {
		// The message is taken from the cause, so ex must not be null.
		super(ex.getMessage(), ex);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
