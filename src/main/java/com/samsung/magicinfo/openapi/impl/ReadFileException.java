/*
 * OpenApiException subclass whose two constructors forward a code with either a message or a
 * wrapped exception.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.magicinfo.openapi.interfaces.OpenApiException;

public class ReadFileException extends OpenApiException  {

	private static final long serialVersionUID = -3372441016721645124L;

	public ReadFileException(String code, String msg) {
		super(code, msg);
	}
	public ReadFileException(String code, Exception ex) {
		super(code, ex);
		
	}

}
