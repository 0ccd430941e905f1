package com.samsung.magicinfo.exception;

import com.samsung.common.exception.BasicException;

/**
 * This class represents that format type and Access Type doesnot match with
 * specified domain
 */
public class InvalidMOFormatException extends BasicException {

	/**
	 * Default Serial Version UID
	 */

	private static final long serialVersionUID = -334976470046475235L;

	/**
	 * Base of the Access, Path and Type variants; catching this type covers all three.
	 */
	public InvalidMOFormatException() {
		super();
	}

	public InvalidMOFormatException(String message) {
		super(message);
	}

	public InvalidMOFormatException(Throwable cause) {
		super(cause);
	}

	public InvalidMOFormatException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Code, subcode and reason are forwarded in that order; swapping arguments would misfile the
	 * message.
	 */
	public InvalidMOFormatException( String code, String subcode, String reason) {
		super(code, subcode, reason);
	}

}
