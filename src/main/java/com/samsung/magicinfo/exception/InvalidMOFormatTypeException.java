/*
 * Another InvalidMOFormatException subtype with no extra fields; each of its five constructors
 * calls the same-shaped parent constructor, so only the class itself distinguishes it.
 */
package com.samsung.magicinfo.exception;

public class InvalidMOFormatTypeException extends InvalidMOFormatException {

	private static final long serialVersionUID = 8012064106160333796L;

	public InvalidMOFormatTypeException() {
		super();
	}

	public InvalidMOFormatTypeException(String message) {
		super(message);
	}

	public InvalidMOFormatTypeException(Throwable cause) {
		super(cause);
	}

	public InvalidMOFormatTypeException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidMOFormatTypeException( String code, String subcode, String reason) {
		super(code, subcode, reason);
	}

}
