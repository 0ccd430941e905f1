/*
 * Extends the simple username/password provider with account-status checks and a rebuilt
 * principal. After the superclass checks pass, it reads the user's deleted, rejected and approval
 * flags through UserInfo, and the first flag that fails ends the login with its own exception
 * type. Any error while reading a flag becomes an InternalAuthenticationServiceException carrying
 * the username. On success, the principal is rebuilt from PrincipalService by username.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.mvc.security.exception.UserDeletedAuthenticationException;
import com.samsung.magicinfo.mvc.security.exception.UserNotApprovedAuthenticationException;
import com.samsung.magicinfo.mvc.security.exception.UserRejectedAuthenticationException;
import com.samsung.magicinfo.mvc.service.PrincipalService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.InternalAuthenticationServiceException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service("extendedDbAuthenticationProvider")
public class ExtendedDbAuthenticationProvider extends SimpleAuthenticationProvider {

	private static final String FAILED_USER_NOT_APPROVED = "Authentication failed: User '%s' is not approved";
	private static final String FAILED_USER_REJECTED_MESSAGE = "Authentication failed: User '%s' was rejected";
	private static final String FAILED_USER_DELETED_MESSAGE = "Authentication failed: User '%s' was deleted";
	private static final String UNEXPECTED_EXCEPTION_MESSAGE = "An unexpected exception ocurred when validating '%s'";
	/**
	 * Key looked up in the map that getIsRejectByUserId returns.
	 */
	private static final String IS_REJECT = "IS_REJECT";

	protected final UserInfo userInfo;
	protected final PrincipalService principalService;

	@Autowired
	public ExtendedDbAuthenticationProvider(UserDetailsService userDetailsService, UserInfo userInfo,
			PasswordEncoder passwordEncoder, PrincipalService principalService) {
		super(userDetailsService, passwordEncoder);
		this.userInfo = userInfo;
		this.principalService = principalService;
	}

	@Override
	protected void additionalAuthenticationChecks(UserDetails userDetails, UsernamePasswordAuthenticationToken authentication)
			throws AuthenticationException {
		// Superclass checks run first, so their failures take precedence over the status checks
		// below.
		super.additionalAuthenticationChecks(userDetails, authentication);
		// The order decides which exception a caller sees: a user who is both deleted and
		// unapproved gets UserDeletedAuthenticationException.
		if (isDeleted(userDetails)) {
			throw new UserDeletedAuthenticationException(String.format(FAILED_USER_DELETED_MESSAGE, userDetails.getUsername()));
		}
		if (isRejected(userDetails)) {
			throw new UserRejectedAuthenticationException(String.format(FAILED_USER_REJECTED_MESSAGE, userDetails.getUsername()));
		}
		if (isNotApproved(userDetails)) {
			throw new UserNotApprovedAuthenticationException(String.format(FAILED_USER_NOT_APPROVED,
					userDetails.getUsername()));
		}
	}

	private boolean isRejected(UserDetails userDetails) throws AuthenticationException {
		try {
			Map<String, Object> rejectMap = userInfo.getIsRejectByUserId(userDetails.getUsername());
			// Only the exact value "N" counts as not rejected, so a null or missing IS_REJECT
			// entry rejects the user. A null map raises a NullPointerException, which the catch
			// wraps.
			return !"N".equals((String) rejectMap.get(IS_REJECT));
		} catch (Exception e) {
			throw new InternalAuthenticationServiceException(String.format(UNEXPECTED_EXCEPTION_MESSAGE,
					userDetails.getUsername()), e);
		}
	}

	private boolean isDeleted(UserDetails userDetails) throws AuthenticationException {
		try {
			// Any value other than "N", including null, counts as deleted.
			return !"N".equals(userInfo.getIsDeletedByUserId(userDetails.getUsername()));
		} catch (Exception e) {
			throw new InternalAuthenticationServiceException(String.format(UNEXPECTED_EXCEPTION_MESSAGE,
					userDetails.getUsername()), e);
		}
	}

	private boolean isNotApproved(UserDetails userDetails) throws AuthenticationException {
		try {
			// Only "Y" counts as approved, so null, "N" or any other value fails the check.
			return !"Y".equals(userInfo.getIsApprovedByUserId(userDetails.getUsername()));
		} catch (Exception e) {
			throw new InternalAuthenticationServiceException(String.format(UNEXPECTED_EXCEPTION_MESSAGE,
					userDetails.getUsername()), e);
		}
	}

	/** The V1 token filter and the SSO filter present the stored password itself. */
	@Override
	protected boolean credentialsMatch(String presentedPassword, String storedPassword) {
		return presentedPassword.equals(storedPassword);
	}

	@Override
	protected Authentication createSuccessAuthentication(Object principal, Authentication authentication, UserDetails user) {

		try{
			// The principal passed in is ignored. A fresh one is built from the username and used
			// both as principal and as user details, so the resulting Authentication carries
			// whatever PrincipalService returns.
			UserDetails principalToReturn = principalService.createPrincipal(user.getUsername());
			return super.createSuccessAuthentication(principalToReturn, authentication, principalToReturn);
		}catch (Exception e) {
			// Any failure to build the principal turns a successful credential check into an
			// internal authentication error.
			throw new InternalAuthenticationServiceException("An unexpected error ocurred when creating a security principal", e);
		}
	}
	

}
