/*
 * Carries the user id, timestamp and hash that HmacAuthenticationProvider reads; it holds no
 * authorities and reports null principal and credentials, so its getters are the only source of
 * request data.
 */
package com.samsung.magicinfo.mvc.security;

import org.springframework.security.authentication.AbstractAuthenticationToken;

public class HmacAuthenticationToken extends AbstractAuthenticationToken {

	private static final long serialVersionUID = -6742900036333406651L;
	
	private final String userid;
	private final String time;
	private final String hash;

	/**
	 * Arguments come in the order user id, hash, time, which differs from the field order;
	 * swapping hash and time at a call site makes the time check fail.
	 */
	public HmacAuthenticationToken(String userid, String hash, String time) {
		super(null);
		this.userid = userid;
		this.hash = hash;
		this.time = time;
	}
	
	public String getUserid() {
		return this.userid;
	}
	
	public String getHash() {
		return this.hash;
	}
	
	public String getTime() {
		return this.time;
	}
	
	@Override
	public Object getCredentials() {
		return null;
	}
	
	@Override
	public Object getPrincipal() {
		return null;
	}

	
}
