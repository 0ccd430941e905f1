package com.samsung.magicinfo.mvc.security;

import org.springframework.security.authentication.AbstractAuthenticationToken;

/**
 * Authentication request carrying an open API token (TokenRegistry) as its credentials; checked
 * by TokenAuthenticationProvider.
 */
public class OpenAPIAuthenticationToken extends AbstractAuthenticationToken {

	private static final long serialVersionUID = 1L;

	private final String token;

	public OpenAPIAuthenticationToken(String token) {
		// There are no authorities, and the token stays unauthenticated. getName() returns the
		// token, since the token is also the principal.
		super(null);
		this.token = token;
	}

	@Override
	public Object getCredentials() {
		return token;
	}

	@Override
	public Object getPrincipal() {
		return token;
	}
}
