/*
 * Authenticates each request from the JWT in the TokenUtils.tokenHeader header, or rejects it with
 * a RestServiceException. doFilter checks expiry, reads the subject claim as the user id, wraps it
 * with the raw token in a JwtAuthenticationToken, passes that to jwtAuthenticationManager, and
 * then rejects tokens that TokenUtils reports as blocked. successfulAuthentication stores the
 * result in the SecurityContextHolder and continues the chain only after every check passes. A
 * request without the token raises no error only when its access-control-request-headers lists the
 * token header, and that branch neither authenticates nor calls the chain.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.V2TokenUtils;

import io.jsonwebtoken.Claims;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.GenericFilterBean;

public class V2AuthenticationTokenFilter extends GenericFilterBean {

	@Autowired
	@Qualifier("jwtAuthenticationManager")
	private final AuthenticationManager jwtAuthenticationManager;

	public V2AuthenticationTokenFilter() {
		 jwtAuthenticationManager = null;
	}

	/**
	 * Supplies the manager that doFilter calls for every request that carries a token.
	 */
	public V2AuthenticationTokenFilter(AuthenticationManager authenticationManager) {
		this.jwtAuthenticationManager = authenticationManager;
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;

		// A token that StrUtils.isEmpty reports as empty skips authentication and falls through to
		// the preflight test or the final rejection.
		String authToken = request.getHeader(TokenUtils.tokenHeader);

		if (!StrUtils.isEmpty(authToken)) {
			TokenUtils tokenUtils = new TokenUtils();

			// An expired token gets one of two codes: UNAUTHORIZED_TOKEN_EXPIRED_API_TIMEOUT when
			// V2TokenUtils reports the API timeout, otherwise UNAUTHORIZED_TOKEN_EXPIRED.
			if(tokenUtils.isExpiredToken(authToken)) {
			    // check that token expired by api timeout
                if(V2TokenUtils.isExpiredTokenAPITimeout(authToken)) {
                    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOKEN_EXPIRED_API_TIMEOUT);
                }
                else {
                    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOKEN_EXPIRED);
                }
            }

			// The subject claim is taken as the user id, and a token without one is rejected
			// before the manager is ever called.
			String userId = tokenUtils.getClaimFromToken(authToken, Claims::getSubject);

			if (userId == null) {
			    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOKEN_INVALID);
			}

			if (SecurityContextHolder.getContext().getAuthentication() != null) {
				logger.error("TEMP : SecurityContextHolder Context Authentication : is Not null");
			}

			// Only the user id and the raw token are set here, and the other two arguments are
			// null.
			Authentication requestAuthentication = new JwtAuthenticationToken(userId, null, authToken, null);
			if(requestAuthentication == null) {
				throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOKEN_INVALID);
			}

            // The manager returning null counts as an invalid token, and any exception it throws
            // leaves doFilter unchanged, since nothing here catches it.
            Authentication authResult = this.jwtAuthenticationManager.authenticate(requestAuthentication);

            if(authResult == null) {
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOKEN_INVALID);
            }

			// The block check runs after authentication succeeds, so a blocked token that is
			// otherwise valid still fails with UNAUTHORIZED_TOKEN_INVALID.
			if(TokenUtils.isBlockToken(authToken)) {
			    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOKEN_INVALID);
			}

			successfulAuthentication(request, response, chain, authResult);
		} else if (request.getHeader("access-control-request-headers") != null
				&& request.getHeader("access-control-request-headers").contains(TokenUtils.tokenHeader)) {
			// preflight request announcing the token header: nothing to authenticate
		}
		else {
		    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOKEN_INVALID);
		}
	}

	protected void successfulAuthentication(HttpServletRequest request, HttpServletResponse response, FilterChain chain,
			Authentication authResult) throws IOException, ServletException {
		// The result is stored before chain.doFilter so that later filters and handlers on this
		// thread see the authenticated user.
		SecurityContextHolder.getContext().setAuthentication(authResult);
		chain.doFilter(request, response);
	}

}
