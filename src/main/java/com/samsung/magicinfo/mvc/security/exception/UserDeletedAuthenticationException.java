/*
 * Singles out one authentication failure by its type, and its constructors only hand the message
 * and optional cause to AuthenticationException.
 */
package com.samsung.magicinfo.mvc.security.exception;

import org.springframework.security.core.AuthenticationException;

public class UserDeletedAuthenticationException extends AuthenticationException {

	public UserDeletedAuthenticationException(String msg, Throwable t) {
		super(msg, t);
	}

	public UserDeletedAuthenticationException(String msg) {
		super(msg);
	}

	private static final long serialVersionUID = -724503105328392717L;

}
