/*
 * Plain holder for a code and a response string, with a getter and setter for each and no other
 * logic.
 */
package com.samsung.magicinfo.openapi.custom.openEntity;

public class Test {
	
	private String code;

	private String responseClass;
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getResponseClass() {
		return responseClass;
	}


	public void setResponseClass(String responseClass) {
		this.responseClass = responseClass;
	}
	
	

}
