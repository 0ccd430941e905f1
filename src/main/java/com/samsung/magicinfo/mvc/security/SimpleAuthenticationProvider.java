package com.samsung.magicinfo.mvc.security;

import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authentication.dao.AbstractUserDetailsAuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * Loads the user through the UserDetailsService and checks the presented password against the
 * stored one with the PasswordEncoder. A code type login (the user already proved by the
 * authorization server) skips the password check: the flag is set on the calling thread for its
 * next authentication only.
 */
public class SimpleAuthenticationProvider extends AbstractUserDetailsAuthenticationProvider {

	/**
	 * Kept per thread, so concurrent sign-ins never see each other's flag. A caller must set it on
	 * the same thread just before authenticate.
	 */
	private static final ThreadLocal<Boolean> codeTypeAuthentication = new ThreadLocal<Boolean>();

	protected final UserDetailsService userDetailsService;
	protected final PasswordEncoder passwordEncoder;

	public SimpleAuthenticationProvider(UserDetailsService userDetailsService, PasswordEncoder passwordEncoder) {
		this.userDetailsService = userDetailsService;
		this.passwordEncoder = passwordEncoder;
	}

	public void setCodeTypeAuthentication(boolean isCodeTypeAuthentication) {
		codeTypeAuthentication.set(isCodeTypeAuthentication);
	}

	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
		try {
			return super.authenticate(authentication);
		} finally {
			// Cleared even when authentication throws, so a pooled thread never carries the flag
			// into a later request.
			codeTypeAuthentication.remove();
		}
	}

	@Override
	protected void additionalAuthenticationChecks(UserDetails userDetails, UsernamePasswordAuthenticationToken authentication)
			throws AuthenticationException {
		// An unset flag is null and counts as false. The base class's locked, disabled and expired
		// checks still run before this one.
		if (Boolean.TRUE.equals(codeTypeAuthentication.get())) {
			return;
		}
		// Checked first, so getPassword never calls toString on null.
		if (authentication.getCredentials() == null) {
			throw new BadCredentialsException("Authentication failed: no credentials provided");
		}
		if (!credentialsMatch(getPassword(authentication), userDetails.getPassword())) {
			throw new BadCredentialsException("Authentication failed: password does not match stored value");
		}
	}

	/**
	 * Whether the presented password matches the stored one, through the PasswordEncoder.
	 */
	protected boolean credentialsMatch(String presentedPassword, String storedPassword) {
		return passwordEncoder.matches(presentedPassword, storedPassword);
	}

	/**
	 * The password to check against the stored one: the presented credentials.
	 */
	protected String getPassword(UsernamePasswordAuthenticationToken authentication) {
		return authentication.getCredentials().toString();
	}

	@Override
	protected UserDetails retrieveUser(String username, UsernamePasswordAuthenticationToken authentication)
			throws AuthenticationException {
		UserDetails loadedUser = userDetailsService.loadUserByUsername(username);
		// A missing user must come as UsernameNotFoundException. A null return is treated as a
		// broken service, not as bad credentials.
		if (loadedUser == null) {
			throw new AuthenticationServiceException("UserDetailsService returned null, which is an interface contract violation");
		}
		return loadedUser;
	}
}
