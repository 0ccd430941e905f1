package com.samsung.magicinfo.openapi.impl;

import com.samsung.magicinfo.openapi.interfaces.OpenApiException;

/**
 * <p>
 * OpenApi Exception 관련 클래스
 * </p>
 * 
 */
public class OpenApiServiceException extends OpenApiException {

	/**
	 * Fixed serialVersionUID so that serialized exceptions stay compatible across builds.
	 */
	private static final long serialVersionUID = 5856537049015362181L;

	/**
	 * to OpenApiService Exception call
	 * @param code 서비스Exception 코드
	 * @param msg 서비스Exception 메시지
	 */
	public OpenApiServiceException(String code, String msg) {
		// The code is a short identifier such as "E301", passed unchanged to OpenApiException.
		super(code, msg);
	}
	
	/**
	 * to 서비스 exception
	 * @param code 서비스Exception 코드
	 * @param ex Exception
	 */
	public OpenApiServiceException(String code, Exception ex) {
		super(code, ex);
	}
}
