/*
 * Exception for a message that cannot be interfaced, offering no-arg, message, cause and
 * message-with-cause constructors plus a code form, each delegating directly to BasicException.
 */
package com.samsung.magicinfo.exception;

import com.samsung.common.exception.BasicException;

/**
 * This class represents if a message cannot be interfaced.
 */
public class InterfacingException extends BasicException {

	/**
	 * Default Serial Version UID
	 */

	private static final long serialVersionUID = 60607840186396692L;

	public InterfacingException() {
		super();
	}

	public InterfacingException(String message) {
		super(message);
	}

	public InterfacingException(Throwable cause) {
		super(cause);
	}

	public InterfacingException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Takes code, sub code and reason in that order, the same grouping used by the constants in
	 * ExceptionConstants.
	 */
	public InterfacingException( String code, String subcode, String reason) {
		super(code, subcode, reason);
	}

}
