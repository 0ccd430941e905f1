/*
 * Extends the username-password token with an access token, a refresh token and a refresh flag;
 * JwtAuthenticationProvider reads the flag to decide how to find the user. Constructors built on
 * the two-argument base leave the token unauthenticated, while the constructor taking authorities
 * uses the base class's authenticated form.
 */
package com.samsung.magicinfo.mvc.security;

import java.util.Collection;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

public class JwtAuthenticationToken extends UsernamePasswordAuthenticationToken {

	private static final long serialVersionUID = 1884655162615161615L;

	private String token;
	private String refreshToken;
	private boolean isRefresh;

	/**
	 * Defaults to a non-refresh token.
	 */
	public JwtAuthenticationToken(Object principal, Object credentials, String token, String refreshToken) {
		super(principal, credentials);
		this.token = token;
		this.refreshToken = refreshToken;
		this.isRefresh = false;
	}
	
	
	public JwtAuthenticationToken(Object principal, Object credentials, String token, String refreshToken, boolean isRefresh) {
		super(principal, credentials);
		this.token = token;
		this.refreshToken = refreshToken;
		this.isRefresh = isRefresh;
	}


	/**
	 * isRefresh keeps its default of false; the base constructor that takes authorities marks the
	 * token authenticated.
	 */
	public JwtAuthenticationToken(Object principal, Object credentials, Collection<? extends GrantedAuthority> authorities, String token, String refreshToken) {
		super(principal, credentials, authorities);
		this.token = token;
		this.refreshToken = refreshToken;
	}
	

	public String getToken() {
		return token;
	}


	public void setToken(String token) {
		this.token = token;
	}


	public String getRefreshToken() {
		return refreshToken;
	}


	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}


	/**
	 * There is no setter, so the flag is fixed at construction.
	 */
	public boolean isRefresh() {
		return isRefresh;
	}

}
