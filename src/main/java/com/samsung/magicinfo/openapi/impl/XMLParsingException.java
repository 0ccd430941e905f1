/*
 * Thin OpenApiException subclass; each constructor passes its code and message or cause unchanged
 * to the parent.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.magicinfo.openapi.interfaces.OpenApiException;

public class XMLParsingException extends OpenApiException {

	private static final long serialVersionUID = 359428362333968995L;

	public XMLParsingException(String code, String msg) {
		super(code, msg);
	}

	public XMLParsingException(String code, Exception ex) {
		super(code, ex);
		
	}
}
