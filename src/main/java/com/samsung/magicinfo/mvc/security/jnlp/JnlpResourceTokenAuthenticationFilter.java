package com.samsung.magicinfo.mvc.security.jnlp;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.codec.Base64;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

/** 
 * It extends GenericFilterBean so it can be used just like any other filter.
 * This filter will intercept JNLP resource requests (download security files needed to run a JNLP application) and, if
 * the requester is authenticated, it returns the resource; otherwise, it responds with 401 (unauthorized).
 *
 */
@Component("jnlpResourceTokenAuthenticationFilter")
public class JnlpResourceTokenAuthenticationFilter extends GenericFilterBean {
	private Logger logger = LoggingManagerV2.getLogger(JnlpResourceTokenAuthenticationFilter.class);
	private static final String UPLOADER_PATH = "/uploader/";
	
	private AuthenticationManager authenticationManager;

	@Autowired
	protected JnlpResourceTokenAuthenticationFilter(@Qualifier("jnlpResourceTokenAuthenticationManager") AuthenticationManager authenticationManager) {
		this.authenticationManager = authenticationManager;
	}

	/**
	 * Checks if the authentication is required and if so, validates it. Otherwise, it passes the request on.
	 */
	@Override
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
			throws IOException, ServletException {
		// Only HTTP requests are expected here; any other request type makes this cast throw
		// ClassCastException.
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;
		
		// Paths outside "/uploader/" skip the token check entirely and go straight down the chain.
		if (!requiresAuthentication(request, response)) {
			chain.doFilter(request, response);
		}
		else {
			doAuthenticate(chain, request, response);
		}
	}
	
	protected void unsuccessfulAuthentication(HttpServletRequest request,
			HttpServletResponse response, String errorCode, String message) throws IOException {
		// Returns 401 - unauthorized.
        response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
	}
	
	protected void successfulAuthentication(HttpServletRequest request,
			HttpServletResponse response, FilterChain chain, Authentication authResult) throws IOException, ServletException {
		SecurityContextHolder.getContext().setAuthentication(authResult);
		// Keep filter chain active.
		chain.doFilter(request, response);
	}
		
	protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) {
		// The token is checked at "/uploader/" level only.
        // The container-decoded servlet path and path info are used, so the prefix test works the same
        // whatever the application is deployed under.
        String pathInfo = request.getPathInfo();
        String path = request.getServletPath() + (pathInfo != null ? pathInfo : "");
        return path.startsWith(UPLOADER_PATH);
	}
	
	public Authentication attemptAuthentication(HttpServletRequest request,
			HttpServletResponse response) throws AuthenticationException,
			IOException, ServletException {
		
		String token = getTokenFromUrl(request);
		// The URL segment is Base64 text; the decoded bytes become the token, using the platform
		// default charset.
		token = (token != null) ? new String(Base64.decode(token.getBytes())) : null;
		
		// Null or blank tokens give a null authentication here, which is then handed to the
		// authentication manager.
		AbstractAuthenticationToken userAuthenticationToken = authResourceByToken(token);
		
		try {
			return authenticationManager.authenticate(userAuthenticationToken);
		}
		catch (AuthenticationException failed) {
			// A rejected token is reported as null rather than thrown, so doAuthenticate can
			// answer 401 instead of the generic error path.
			return null;
		}
	}
	
	private JnlpResourceAuthenticationToken authResourceByToken(String token) {
		JnlpResourceAuthenticationToken authToken = null;
		try {		
			// Empty or whitespace-only tokens yield null rather than a token object.
			if (StrUtils.isEmptyTrimmed(token)) {
				return null;
			}			
			authToken = new JnlpResourceAuthenticationToken(token);
		}
		catch (Exception e) {
			// Construction failures are logged and null is returned, so callers must handle a null
			// token.
			logger.error("Error during authResourceByToken()", e);
		}		
		return authToken;
	}
	
	private String getTokenFromUrl(HttpServletRequest request) {
		String uri = request.getRequestURI();
		String path = uri.substring(request.getContextPath().length());
		String token = null;
		
		try {
			if (path.startsWith(UPLOADER_PATH)) {
				// For "/uploader/abc/file.jar" this leaves "abc/file.jar", and the next step keeps
				// "abc".
				token = path.substring(UPLOADER_PATH.length());
				// With no slash after the token, indexOf returns -1 and substring throws; the
				// catch below turns that into a null token.
				token = token.substring(0, token.indexOf("/"));
			}
		}
		catch (Exception ex) {
			logger.warn("getTokenFromUrl(): Cannot extract JNLP resource authentication token");
			token = null;
		}
		return token;
	}
	
	/**
	 * Every failure path ends in a 401; the chain only continues after a successful
	 * authentication.
	 */
	private void doAuthenticate(FilterChain chain, HttpServletRequest request, HttpServletResponse response) throws IOException {
		try {
			// 1) Check if token is included on the request. If not, send an error.
			if (!hasSecurityToken(request)) {
				// The error code and message are passed along, but unsuccessfulAuthentication only
				// sends a plain 401.
				unsuccessfulAuthentication(request, response, OpenApiExceptionCode.E006[0], OpenApiExceptionCode.E006[1]);
				return;
			}
			// 2) Execute token authentication.
			Authentication authResult = attemptAuthentication(request, response);
			if (authResult == null) {
				// Authentication FAILED.
				unsuccessfulAuthentication(request, response, OpenApiExceptionCode.E007[0], OpenApiExceptionCode.E007[1]);
				return;
			}
			// Authentication SUCCESS.
			successfulAuthentication(request, response, chain, authResult);
		}
		catch (Exception failed) {
			logger.error("Unexpected error when authenticating user", failed);
			unsuccessfulAuthentication(request, response, OpenApiExceptionCode.E110[0], OpenApiExceptionCode.E110[1]);
		}
	}
	
	/**
	 * Gets the token from the URL and checks if it is empty.
	 * 
	 * @param request
	 * @return True if a token is present. False otherwise.
	 */
	private boolean hasSecurityToken(HttpServletRequest request) {
		// The same extraction runs again later in attemptAuthentication; here only presence is
		// tested, not validity.
		return StrUtils.isNotEmpty(getTokenFromUrl(request));
	}
}
