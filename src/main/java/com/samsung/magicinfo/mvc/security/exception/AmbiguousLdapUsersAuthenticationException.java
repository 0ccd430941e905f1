/*
 * Marks one kind of Spring Security authentication failure by its type alone, and both
 * constructors just pass the message and cause to AuthenticationException.
 */
package com.samsung.magicinfo.mvc.security.exception;

import org.springframework.security.core.AuthenticationException;

public class AmbiguousLdapUsersAuthenticationException extends AuthenticationException {

	public AmbiguousLdapUsersAuthenticationException(String msg, Throwable t) {
		super(msg, t);
	}

	public AmbiguousLdapUsersAuthenticationException(String msg) {
		super(msg);
	}

	private static final long serialVersionUID = -724503105328392717L;

}
