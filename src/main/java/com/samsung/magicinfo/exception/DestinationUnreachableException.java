/*
 * Exception that carries a reason, optionally preceded by a code and a sub code; each of its three
 * constructors forwards its arguments unchanged to the matching BasicException constructor.
 */
package com.samsung.magicinfo.exception;

import com.samsung.common.exception.BasicException;

public class DestinationUnreachableException extends BasicException {

	private static final long serialVersionUID = 1036199092114033014L;

	public DestinationUnreachableException(String reason) {
		super(reason);
	}

	public DestinationUnreachableException( String code, String reason) {
		super(code, reason);
	}

	public DestinationUnreachableException( String code, String subCode, String reason) {
		super(code, subCode, reason);
	}

}
