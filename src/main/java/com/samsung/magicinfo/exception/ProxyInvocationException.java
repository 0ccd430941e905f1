package com.samsung.magicinfo.exception;

/**
 * Exception which handles error at the time of and invoking the method object.
 */
public class ProxyInvocationException extends Exception {

	private static final long serialVersionUID = 1332026865464064787L;

	/**
	 * ErrorCode which describes the type of Error occurred
	 */
	private String errorCode;

	/**
	 * Reason which describes, the reason for occurrence of an error.
	 */
	private String reason;

	/**
	 * reason and errorCode are kept in private fields with no getters, and neither is passed to
	 * the superclass, so getMessage() returns null.
	 */
	public ProxyInvocationException( String reason) {
		super();
		this.reason = reason;
	}

	public ProxyInvocationException( String reason, String errorCode) {
		super();
		this.reason = reason;
		this.errorCode = errorCode;
	}

}
