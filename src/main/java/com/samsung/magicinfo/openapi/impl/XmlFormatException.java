/*
 * Signals an XML format error as an OpenApiException, carrying a code plus either a message or a
 * wrapped cause.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.magicinfo.openapi.interfaces.OpenApiException;

public class XmlFormatException extends OpenApiException {
    private static final long serialVersionUID = -3460824465662255124L;

    public XmlFormatException(String code, String msg) {
        super(code, msg);
    }

    public XmlFormatException(String code, Exception e) {
        super(code, e);
    }

}
