/*
 * Narrower InvalidMOFormatException subtype that adds no state; its five constructors match the
 * parent's one for one, so callers can switch between the two freely.
 */
package com.samsung.magicinfo.exception;

public class InvalidMOFormatPathException extends InvalidMOFormatException {

	private static final long serialVersionUID = -2040121078321444369L;

	public InvalidMOFormatPathException() {
		super();
	}

	public InvalidMOFormatPathException(String message) {
		super(message);
	}

	public InvalidMOFormatPathException(Throwable cause) {
		super(cause);
	}

	public InvalidMOFormatPathException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidMOFormatPathException( String code, String subcode, String reason) {
		super(code, subcode, reason);
	}

}
