/*
 * Exception for an unsupported operation with no-arg, message, cause and code forms, each passed
 * straight to BasicException.
 */
package com.samsung.magicinfo.exception;

import com.samsung.common.exception.BasicException;

/**
 * Exception related to not supported operation
 */
public class NotSupportedOperationException extends BasicException {

	/**
	 * Default Serial Version UID
	 */

	private static final long serialVersionUID = -7059171964900177733L;

	public NotSupportedOperationException() {
		super();
	}

	public NotSupportedOperationException(String message) {
		super(message);
	}

	/**
	 * Despite its name, the parameter is a Throwable and goes to BasicException's Throwable
	 * constructor, not the String one.
	 */
	public NotSupportedOperationException(Throwable message) {
		super(message);
	}
	
	public NotSupportedOperationException( String code, String subcode, String reason) {
		super(code, subcode, reason);
	}

}
