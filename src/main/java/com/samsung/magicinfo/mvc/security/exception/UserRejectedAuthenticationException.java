/*
 * Identifies one authentication failure through its type, and both constructors forward the
 * message and cause unchanged to the superclass.
 */
package com.samsung.magicinfo.mvc.security.exception;

import org.springframework.security.core.AuthenticationException;

public class UserRejectedAuthenticationException extends AuthenticationException {

	public UserRejectedAuthenticationException(String msg, Throwable t) {
		super(msg, t);
	}

	public UserRejectedAuthenticationException(String msg) {
		super(msg);
	}

	private static final long serialVersionUID = -1254617792439480507L;

}
