package com.samsung.magicinfo.openapi.auth;

/**
 * Unchecked exception for token registry failures, with the standard RuntimeException
 * constructors.
 */
public class TokenRegistryException extends RuntimeException {

	private static final long serialVersionUID = 334551148815967336L;

	/**
	 * Constructs TokenRegistryException.
	 */
	public TokenRegistryException() {
	}

	/**
	 * Constructs TokenRegistryException with the specified detail message,
	 * cause, suppression enabled or disabled, and writable stack trace
	 * enabled or disabled.
	 *
	 * @param message the detail message.
	 * @param cause the cause. (A null value is permitted, and indicates
	 * 	that the cause is nonexistent or unknown.)
	 * @param enableSuppression whether or not suppression is enabled
	 * 	or disabled.
	 * @param writableStackTrace whether or not the stack trace should be
	 * 	writable.
	 */
	public TokenRegistryException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	/**
	 * Constructs TokenRegistryException with the specified detail message
	 * and cause.
	 *
	 * @param message the detail message.
	 * @param cause the cause. (A null value is permitted, and indicates
	 *	that the cause is nonexistent or unknown.)
	 */
	public TokenRegistryException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructs TokenRegistryException with the specified detail message.
	 *
	 * @param message the detail message.
	 */
	public TokenRegistryException(String message) {
		super(message);
	}

	/**
	 * Constructs TokenRegistryException with the specified cause and a
	 * detail message of (cause==null ? null : cause.toString())
	 * (which typically contains the class and detail message of cause).
	 *
	 * @param cause the cause. (A null value is permitted, and indicates
	 *	that the cause is nonexistent or unknown.)
	 */
	public TokenRegistryException(Throwable cause) {
		super(cause);
	}
}
