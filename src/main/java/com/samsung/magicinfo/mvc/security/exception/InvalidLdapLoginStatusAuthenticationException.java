/*
 * An authentication failure that keeps the integer LDAP login result fixed at construction and,
 * through QueryStringAppendable, turns it into a query string. resolveQueryString builds it with
 * UriComponentsBuilder, so a result of 3 gives "?ldapLoginResult=3".
 */
package com.samsung.magicinfo.mvc.security.exception;

import org.springframework.security.core.AuthenticationException;
import org.springframework.web.util.UriComponentsBuilder;

public class InvalidLdapLoginStatusAuthenticationException extends AuthenticationException implements QueryStringAppendable {

	public InvalidLdapLoginStatusAuthenticationException(int ldapLoginResult, String msg) {
		super(msg);

		this.ldapLoginResult = ldapLoginResult;
	}

	private final int ldapLoginResult;

	private static final String LDAP_LOGIN_RESULT = "ldapLoginResult";

	public static final long serialVersionUID = -724503105328392717L;

	@Override
	public String resolveQueryString() {
		UriComponentsBuilder ucb = UriComponentsBuilder.newInstance();
		return ucb.queryParam(LDAP_LOGIN_RESULT, ldapLoginResult).build().toUriString();
	}

	public int getLdapLoginResult() {
		return ldapLoginResult;
	}
}
