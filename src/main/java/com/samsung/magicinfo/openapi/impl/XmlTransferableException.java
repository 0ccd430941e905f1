/*
 * An OpenApiException subtype with two constructors, each passing a code and either a message or a
 * wrapped exception straight to the superclass.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.magicinfo.openapi.interfaces.OpenApiException;

public class XmlTransferableException extends OpenApiException {
    private static final long serialVersionUID = -8533379150319296011L;

    public XmlTransferableException(String code, String msg) {
        super(code, msg);
    }

    public XmlTransferableException(String code, Exception e) {
        super(code, e);
    }

}
