/*
 * Immutable response body for REST errors: the URI, the error code, an optional message and
 * optional details, held in public final fields that also have getters. Each of the shorter
 * constructors fills in defaults: an empty message, null details, or both.
 */
package com.samsung.magicinfo.restapi.exception;

import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

/**
 * RestApi 에러 응답시 해당 객체내용을 JSON 형태로 변경해 전달하기 위한 클래스.
 */
public class RestErrorInfo {

	/**
	 * 에러가 발생한 URL 정보를 저장하는 변수.
	 */
    @ApiModelProperty("Information on the URL that the error occurred.")
    public final String url;

    @ApiModelProperty("Predefined error code number. Refer to 'RestExceptionCode' class.")
    public final String errorCode;

    @ApiModelProperty("Predefined error message. Refer to 'RestExceptionCode' class.")
    public final String errorMessage;

    /**
     * Stays null unless the four-argument constructor is used; the exception handler's
     * RestServiceException path is the one that supplies it.
     */
    @ApiModelProperty("Detail information of the error.")
    public final Map<String, Object> errorDetails;

    /**
     * 생성자.
     * 
     * @param url			에러가 발생한 URL
     * @param errorCode		에러 코드
     * @param errorMessage	에러 메시지
     */
    public RestErrorInfo(final String url, final String errorCode, final String errorMessage, final Map<String, Object> errorDetails) {
        this.url = url;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }

    public RestErrorInfo(final String url, final String errorCode, final String errorMessage) {
        this.url = url;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetails = null;
    }

    /**
     * Used when only a code should reach the client; the message becomes an empty string rather
     * than null.
     */
    public RestErrorInfo(final String url, final String errorCode) {
        this.url = url;
        this.errorCode = errorCode;
        this.errorMessage = "";
        this.errorDetails = null;
    }

    public String getUrl() {
        return url;
    }
    
    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, Object> getErrorDetails() {
        return errorDetails;
    }
}
