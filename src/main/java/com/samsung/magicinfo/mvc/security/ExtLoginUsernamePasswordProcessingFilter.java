/*
 * Authenticates external login requests sent to /login.htm with cmd=EXT_LOGIN. It reads the
 * credentials from the user_id and password parameters of either GET or POST requests.
 * requiresAuthentication decides which requests the inherited Spring filter handles. The injected
 * database manager authenticates them, and the form-login success and failure handlers write the
 * response.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.utils.StrUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.stereotype.Component;

@Component("extLoginUsernamePasswordProcessingFilter")
public class ExtLoginUsernamePasswordProcessingFilter extends UsernamePasswordAuthenticationFilter {

	private static final String USERNAME_KEY = "user_id";
	private static final String PASSWORD_KEY = "password";

	@Autowired
	public ExtLoginUsernamePasswordProcessingFilter(
			@Qualifier("dbAuthenticationManager") AuthenticationManager authenticationManager,
			@Qualifier("formLoginAuthenticationSuccessHandler") AuthenticationSuccessHandler successHandler,
			@Qualifier("formLoginAuthenticationFailureHandler") AuthenticationFailureHandler failureHandler) {
		this.setAuthenticationManager(authenticationManager);
		this.setAuthenticationSuccessHandler(successHandler);
		this.setAuthenticationFailureHandler(failureHandler);
		this.setUsernameParameter(USERNAME_KEY);
		this.setPasswordParameter(PASSWORD_KEY);
		// Lifts the inherited POST-only rule, so a GET that carries the parameters in its query
		// string can also log in.
		this.setPostOnly(false);
	}

	@Override
	protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) {

		String uri = request.getRequestURI();
		String queryString = StrUtils.nvl(request.getQueryString());
		// Strips the context path so matching works however the application is deployed; for
		// example, URI "/ctx/login.htm" with context "/ctx" gives "/login.htm".
		String path = uri.substring(request.getContextPath().length());
		// The NOC exclusion is needed because "cmd=EXT_LOGIN_NOC" also contains "cmd=EXT_LOGIN" as
		// a substring. So "?cmd=EXT_LOGIN" matches, while "?cmd=EXT_LOGIN_NOC" does not.
		return path.startsWith("/login.htm") && queryString.contains("cmd=EXT_LOGIN") && !queryString.contains("cmd=EXT_LOGIN_NOC");
	}
}
