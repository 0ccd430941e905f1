/*
 * Supplies an ExtendedWebAuthenticationDetails for each login request, which
 * FullAuthenticationProvider.ldapCheck casts to and reads its LDAP selection fields from.
 */
package com.samsung.magicinfo.mvc.security;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.authentication.AuthenticationDetailsSource;
import org.springframework.stereotype.Service;

@Service("extendedWebAuthenticationDetailsSource")
public class ExtendedWebAuthenticationDetailsSource implements AuthenticationDetailsSource<HttpServletRequest, ExtendedWebAuthenticationDetails> {
	
	@Override
	public ExtendedWebAuthenticationDetails buildDetails(HttpServletRequest context) {
		// A new object is built for each request, reading the parameters as they stand at that
		// moment.
		return new ExtendedWebAuthenticationDetails(context);
	}

}
