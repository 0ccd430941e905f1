/*
 * OpenApiException subclass that forwards a code and either a message or a cause to its parent.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.magicinfo.openapi.interfaces.OpenApiException;

public class WriteFileException extends OpenApiException {

	private static final long serialVersionUID = -1921561534896208950L;

	public WriteFileException(String code, String msg) {
		super(code, msg);
	}
	public WriteFileException(String code, Exception ex) {
		super(code, ex);
		
	}
}
