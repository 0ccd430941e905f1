/*
 * Response exception that passes an error code, with either a message or a causing exception,
 * unchanged to OpenApiException.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.magicinfo.openapi.interfaces.OpenApiException;

public class OpenApiResponseException extends OpenApiException {

    private static final long serialVersionUID = -3460824465662255124L;
    
    public OpenApiResponseException(String code, String msg) {
        super(code, msg);
    }
    
    public OpenApiResponseException(String code, Exception ex) {
        super(code, ex);
    }
}
