package com.samsung.magicinfo.mvc.security.jnlp;

import org.springframework.security.authentication.AbstractAuthenticationToken;

/**
 * Authentication request carrying the token of a JNLP resource URL as its credentials; checked by
 * JnlpResourceTokenAuthenticationProvider.
 */
public class JnlpResourceAuthenticationToken extends AbstractAuthenticationToken {

	private static final long serialVersionUID = 1L;

	private final String token;

	public JnlpResourceAuthenticationToken(String token) {
		// No authorities, so this stays unauthenticated until a provider accepts the token.
		super(null);
		this.token = token;
	}

	@Override
	public Object getCredentials() {
		return token;
	}

	@Override
	public Object getPrincipal() {
		// The token also serves as principal, since no user is known yet.
		return token;
	}
}
