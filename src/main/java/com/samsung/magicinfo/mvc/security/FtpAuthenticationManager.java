/*
 * Authenticates FTP logins against Spring Security providers. The selector turns the FTP username
 * and password into an Authentication of whatever type it picks. Only providers that support that
 * type are tried, in list order. The first non-null result is returned, and null means no provider
 * accepted the login.
 */
package com.samsung.magicinfo.mvc.security;

import java.util.List;

import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

public class FtpAuthenticationManager {

	private final AuthenticationTypeSelector authenticationTypeSelector;
	private final List<? extends AuthenticationProvider> providers;

	public FtpAuthenticationManager(List<? extends AuthenticationProvider> providers,
			AuthenticationTypeSelector authenticationTypeSelector) {
		this.providers = providers;
		this.authenticationTypeSelector = authenticationTypeSelector;
	}

	public Authentication authenticate(UsernamePasswordAuthentication ftpAuthentication) throws AuthenticationException {

		Authentication selectedAuthentication = authenticationTypeSelector.selectAuthentication(
				ftpAuthentication.getUsername(), ftpAuthentication.getPassword());
		
		for (AuthenticationProvider provider : providers) {
			if (provider.supports(selectedAuthentication.getClass())) {
				Authentication authentication = provider.authenticate(
						selectedAuthentication);
				// A provider returning null lets the next one try, but an exception it throws
				// propagates at once and skips the remaining providers.
				if (authentication != null) {
					return authentication;
				}
			}
		}
		return null;
	}
	
}
