/*
 * Declares the sign-in operations of the REST auth layer. They cover swapping a token pair for a
 * new access token, signing in by password, by an external code or JWT, or by an HMAC hash,
 * checking credentials without issuing tokens, and revoking a refresh token. Every method may
 * throw a checked Exception.
 */
package com.samsung.magicinfo.restapi.auth.service;

import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResource;
import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResponse;
import com.samsung.magicinfo.restapi.auth.model.V2HmacAuthenticationRequest;

import javax.servlet.http.HttpServletRequest;

public interface V2AuthenticationService {
	public V2AuthenticationResponse refreshTokenAuthentication(V2AuthenticationResource resource, HttpServletRequest req) throws Exception;

	public V2AuthenticationResponse passwordTypeAuthentication(V2AuthenticationResource resource, HttpServletRequest req) throws Exception;
	
	public V2AuthenticationResponse codeTypeAuthentication(V2AuthenticationResource resource, String jwtToken, HttpServletRequest req) throws Exception;

	public V2AuthenticationResponse checkAuthentication(V2AuthenticationResource resource, HttpServletRequest req) throws Exception;
	
	public V2AuthenticationResponse hmacTypeAuthentication(V2HmacAuthenticationRequest hmacAuthentication, HttpServletRequest req) throws Exception;
	
	public String deleteRefreshToken(V2AuthenticationResource resource) throws Exception;
}
