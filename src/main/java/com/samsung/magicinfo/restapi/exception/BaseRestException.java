package com.samsung.magicinfo.restapi.exception;

/**
 * An error raised on purpose by the REST services: an error code (see {@link RestExceptionCode})
 * and its message, which GlobalRestExceptionHandler returns to the client.
 */
public class BaseRestException extends RuntimeException {

	/**
	 * Keep this fixed so that serialized instances of this exception still match.
	 */
	private static final long serialVersionUID = -2750264116731532941L;

	private final String errorCode;

	private final String errorMessage;

	public BaseRestException(final String errorCode, final String errorMessage) {
		// Handing the message to super makes getMessage() return the same text as
		// getErrorMessage().
		super(errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
