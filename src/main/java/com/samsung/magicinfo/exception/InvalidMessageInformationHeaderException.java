/*
 * Exception built from a reason, a code and reason, or code, sub code and reason; all three
 * constructors delegate directly to BasicException without storing anything locally.
 */
package com.samsung.magicinfo.exception;

import com.samsung.common.exception.BasicException;

public class InvalidMessageInformationHeaderException extends BasicException {

	private static final long serialVersionUID = 891261002140593429L;

	public InvalidMessageInformationHeaderException(String reason) {
		super(reason);
	}

	public InvalidMessageInformationHeaderException( String code, String reason) {
		super(code, reason);
	}

	public InvalidMessageInformationHeaderException( String code, String subCode, String reason) {
		super(code, subCode, reason);
	}

}
