/*
 * Envelope for an API reply that XStream writes as a response element, with code as an attribute
 * and the error message and requested payload as child content.
 */
package com.samsung.magicinfo.openapi.custom.openEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("response")
public class Response {
	@XStreamAsAttribute
	private String code;
	private String errorMessage;
	/**
	 * Requsted Data
	 */
	private Object responseClass;
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Object getResponseClass() {
		return responseClass;
	}


	/**
	 * Accepts any object; its XML form comes from whatever XStream mappings apply to its runtime
	 * class.
	 */
	public void setResponseClass(Object responseClass) {
		this.responseClass = responseClass;
	}
	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	
}
