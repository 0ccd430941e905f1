/*
 * Exception whose no-arg, reason and cause constructors take their code and sub code from
 * ExceptionCode.SRM607; the other constructors take code, sub code or reason explicitly.
 */
package com.samsung.magicinfo.exception;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;

public class NotFoundMOTreeException extends BasicException {

	private static final long serialVersionUID = -6620844348472107836L;

	/**
	 * All three values come from SRM607: index 0 is the code, index 1 the sub code and index 2 the
	 * reason.
	 */
	public NotFoundMOTreeException() {
		super(ExceptionCode.SRM607[0], ExceptionCode.SRM607[1], ExceptionCode.SRM607[2]);
	}

	public NotFoundMOTreeException(String reason) {
		super(ExceptionCode.SRM607[0], ExceptionCode.SRM607[1], reason);
	}

	/**
	 * Only the cause's toString() text reaches BasicException, as the reason; a null cause throws
	 * NullPointerException here.
	 */
	public NotFoundMOTreeException(Throwable cause) {
		super(ExceptionCode.SRM607[0], ExceptionCode.SRM607[1], cause.toString());
	}

	public NotFoundMOTreeException( String code, String reason) {
		super(code, reason);
	}
	
	public NotFoundMOTreeException(String reason, Throwable cause) {
		super(reason, cause);
	}

	public NotFoundMOTreeException( String code, String subCode, String reason) {
		super(code, subCode, reason);
	}

}
