package com.samsung.magicinfo.restapi.user.model;

/**
 * Error message of a user operation.
 */
public class V2ErrorMessageResource {

	/**
	 * Null until set. Nothing here checks the message.
	 */
	private String errorMessage;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
