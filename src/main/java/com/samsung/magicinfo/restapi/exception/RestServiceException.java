package com.samsung.magicinfo.restapi.exception;

import java.util.Map;

/**
 * 비지니스 로직 처리와 관련된 Exception 클래스.
 */
 
public class RestServiceException extends BaseRestException {

	/**
	 * 에러와 관련된 코드 및 메시지가 {@link RestExceptionCode}에 저장되어 있다.
	 */
    private RestExceptionCode restExceptionCode;
	
	/**
	 * 잘못 전달된 필드 또는 파라미터 정보
	 */
	private String[] stringFields;

	/**
	 * 부가적으로 전달할 에러 상세 정보. 
	 */
    private Map<String, Object> errorDetails;


	/**
	 * 생성자.
	 * 
	 * @param restExceptionCode	에러 코드
	 */
    public RestServiceException(final RestExceptionCode restExceptionCode) {
       // Code and message are copied into the base exception, and the enum is kept so the handler
       // can derive the status and format the message.
       super(restExceptionCode.getCode(), restExceptionCode.getMessage());
       this.restExceptionCode = restExceptionCode;
   	}

	/**
	 * 생성자.
	 * 
	 * @param restExceptionCode	에러 코드
	 * @param stringFields		잘못 전달된 필드 정보
	 */
    public RestServiceException(final RestExceptionCode restExceptionCode, String... stringFields) {
       super(restExceptionCode.getCode(), restExceptionCode.getMessage());
       this.restExceptionCode = restExceptionCode;
	   // These values become format arguments for the code's message template, in this order.
	   this.stringFields = stringFields;
   	}

	/**
	 * 생성자.
	 * 
	 * @param restExceptionCode	에러 코드
	 * @param details			에러 상세 정보
	 */
	public RestServiceException(final RestExceptionCode restExceptionCode, Map<String, Object> details) {
		super(restExceptionCode.getCode(), restExceptionCode.getMessage());
		this.restExceptionCode = restExceptionCode;
		// This constructor leaves the field array null, so the handler uses the message
		// unformatted.
		this.errorDetails = details;
	}

    public RestExceptionCode getRestExceptionCode() {
        return restExceptionCode;
    }

    public String[] getInvalidField() {
        return stringFields;
    }

    public Map<String, Object> getErrorDetails() {
    	return errorDetails;
	}
}
