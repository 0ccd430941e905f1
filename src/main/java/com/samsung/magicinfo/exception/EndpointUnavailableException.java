/*
 * Exception holding a reason alone, a code with a reason, or code, sub code and reason; nothing is
 * stored here, every constructor simply forwards to BasicException.
 */
package com.samsung.magicinfo.exception;

import com.samsung.common.exception.BasicException;

public class EndpointUnavailableException extends BasicException {

	private static final long serialVersionUID = -6212713167576806551L;

	public EndpointUnavailableException(String reason) {
		super(reason);
	}

	public EndpointUnavailableException( String code, String reason) {
		super(code, reason);
	}

	public EndpointUnavailableException( String code, String subCode, String reason) {
		super(code, subCode, reason);
	}

}
