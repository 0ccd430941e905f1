/*
 * Subclass of InvalidMOFormatException, so a handler for that type or for BasicException also
 * catches it; all five constructors mirror the parent's and forward their arguments unchanged.
 */
package com.samsung.magicinfo.exception;

public class InvalidMOFormatAccessException extends InvalidMOFormatException {

	private static final long serialVersionUID = -8074714610313394455L;

	public InvalidMOFormatAccessException() {
		super();
	}

	public InvalidMOFormatAccessException(String message) {
		super(message);
	}

	public InvalidMOFormatAccessException(Throwable cause) {
		super(cause);
	}

	public InvalidMOFormatAccessException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidMOFormatAccessException( String code, String subcode, String reason) {
		super(code, subcode, reason);
	}

}
