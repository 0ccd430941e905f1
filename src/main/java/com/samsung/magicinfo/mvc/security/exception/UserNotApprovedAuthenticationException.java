/*
 * Adds nothing to AuthenticationException but its own type, so a catch or instanceof test can tell
 * this failure apart.
 */
package com.samsung.magicinfo.mvc.security.exception;

import org.springframework.security.core.AuthenticationException;

public class UserNotApprovedAuthenticationException extends AuthenticationException {

	public UserNotApprovedAuthenticationException(String msg, Throwable t) {
		super(msg, t);
	}

	public UserNotApprovedAuthenticationException(String msg) {
		super(msg);
	}

	private static final long serialVersionUID = -3259185051161799309L;

}
