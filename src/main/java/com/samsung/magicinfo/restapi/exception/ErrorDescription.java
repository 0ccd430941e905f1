package com.samsung.magicinfo.restapi.exception;

import java.util.Map;

/**
 * 에러 메시지에 대한 설명 정보를 담고 있는 엔터티 클래스.
 */

public class ErrorDescription {

	/**
	 * HTTP 헤더에 추가되는 에러 메시지가 저장되어 있는 클래스에서 에러에 해당되는 코드번호.
	 */
	private final String code;
	
	/**
	 * HTTP 헤더에 추가되는 에러 메시지.
	 */
	private final String errorMessage;

	/**
	 * 오류가 발생한 파라미터 또는 필드명.
	 */
	private String invalidField;

	/**
	 * 올바르지 않은 오류가 전달된 필드. 파라미터.
	 */
	private Map<String, Object> errorParamMap;

	/**
	 * 생성자.
	 * 
	 * @param code			code 번호
	 * @param errorMessage	에러 메시지
	 */
	public ErrorDescription(String code, String errorMessage) {
		this.code = code;
		this.errorMessage = errorMessage;
	}

	/**
	 * 생성자.
	 * 
	 * @param code			Code번호
	 * @param errorMessage	에러 메시지
	 * @param invalidField	에러가 발생한 파라미터
	 */
	public ErrorDescription(String code, String errorMessage, String invalidField) {
		this.code = code;
		this.errorMessage = errorMessage;
		// Only this constructor sets the invalid field; the two-argument form leaves it null, and
		// errorParamMap is never assigned here, so it stays null.
		this.invalidField = invalidField;
	}

	/**
	 * Code and message are final and fixed at construction, so one instance can be shared across
	 * handlers without change.
	 */
	public String getCode() {
		return code;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getInvalidField() {
		return invalidField;
	}
}
