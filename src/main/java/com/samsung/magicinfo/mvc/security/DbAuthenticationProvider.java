/*
 * Adds account-state checks and a replacement principal to the parent's database login.
 * additionalAuthenticationChecks first runs the parent's checks, then tests the deleted, rejected
 * and approved flags in that order through UserInfo. The first flag that fails throws its own
 * exception, and a failed lookup throws InternalAuthenticationServiceException. On success,
 * createSuccessAuthentication builds a fresh principal through PrincipalService, records the login
 * date, and hands that principal to the parent to build the returned token.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.mvc.security.exception.UserDeletedAuthenticationException;
import com.samsung.magicinfo.mvc.security.exception.UserNotApprovedAuthenticationException;
import com.samsung.magicinfo.mvc.security.exception.UserRejectedAuthenticationException;
import com.samsung.magicinfo.mvc.service.PrincipalService;

import java.sql.SQLException;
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

/**
 * 
 * A very simple db-based AuthenticationProvider.
 * 
 * 
 */
@Service("dbAuthenticationProvider")
public class DbAuthenticationProvider extends SimpleAuthenticationProvider {

    private static final String FAILED_USER_NOT_APPROVED = "Authentication failed: User '%s' is not approved";
    private static final String FAILED_USER_REJECTED_MESSAGE = "Authentication failed: User '%s' was rejected";
    private static final String FAILED_USER_DELETED_MESSAGE = "Authentication failed: User '%s' was deleted";
    private static final String UNEXPECTED_EXCEPTION_MESSAGE = "An unexpected exception ocurred when validating '%s'";
    private static final String IS_REJECT = "IS_REJECT";

    /**
     * userInfo supplies the per-user flags and the login-date update, and principalService builds
     * the principal that goes into the successful token.
     */
    protected final UserInfo userInfo;
    protected final PrincipalService principalService;

    @Override
    public void setCodeTypeAuthentication(boolean isCodeTypeAuthentication) {
        super.setCodeTypeAuthentication(isCodeTypeAuthentication);
    }

    /**
     * 
     * @param userDetailsService
     *            Spring injected
     * @param userInfo
     *            Spring injected
     * @param passwordEncoder
     *            Spring injected
     * @param principalService
     *            Spring injected
     */
    @Autowired
    public DbAuthenticationProvider(UserDetailsService userDetailsService, UserInfo userInfo,
            PasswordEncoder passwordEncoder, PrincipalService principalService) {
        super(userDetailsService, passwordEncoder);
        this.userInfo = userInfo;
        this.principalService = principalService;
    }

    @Override
    protected void additionalAuthenticationChecks(UserDetails userDetails,
            UsernamePasswordAuthenticationToken authentication) throws AuthenticationException {
        // The parent's checks run first, so a failure there is reported before any account-state
        // lookup happens.
        super.additionalAuthenticationChecks(userDetails, authentication);

        // Only the first failing check throws. A user who is both deleted and not approved gets
        // UserDeletedAuthenticationException.
        if (isDeleted(userDetails)) {
            throw new UserDeletedAuthenticationException(String.format(FAILED_USER_DELETED_MESSAGE,
                    userDetails.getUsername()));
        }

        if (isRejected(userDetails)) {
            throw new UserRejectedAuthenticationException(String.format(FAILED_USER_REJECTED_MESSAGE,
                    userDetails.getUsername()));
        }

        if (isNotApproved(userDetails)) {
            throw new UserNotApprovedAuthenticationException(String.format(FAILED_USER_NOT_APPROVED,
                    userDetails.getUsername()));
        }
    }

    private boolean isRejected(UserDetails userDetails) throws AuthenticationException {
        try {
            Map<String, Object> rejectMap = userInfo.getIsRejectByUserId(userDetails.getUsername());
            // Any value other than "N" counts as rejected, including a missing IS_REJECT entry,
            // which gives null. If the map itself is null, the resulting NullPointerException is
            // caught below and wrapped.
            return !"N".equals((String)rejectMap.get(IS_REJECT));
        } catch (Exception e) {
            // A lookup failure becomes an internal service error instead of a false or true flag,
            // so the login fails without reporting a bad account state.
            throw new InternalAuthenticationServiceException(String.format(UNEXPECTED_EXCEPTION_MESSAGE,
                    userDetails.getUsername()), e);
        }
    }
    
    private boolean isDeleted(UserDetails userDetails) throws AuthenticationException {
        try {
            // As with the reject flag, anything but "N" counts as deleted, including null.
            return !"N".equals(userInfo.getIsDeletedByUserId(userDetails.getUsername()));
        } catch (Exception e) {
            throw new InternalAuthenticationServiceException(String.format(UNEXPECTED_EXCEPTION_MESSAGE,
                    userDetails.getUsername()), e);
        }
    }

    private boolean isNotApproved(UserDetails userDetails) throws AuthenticationException {
        try {
            // The polarity is the reverse of the two checks above: only an exact "Y" is approved,
            // and null, "N" or any other value fails.
            return !"Y".equals(userInfo.getIsApprovedByUserId(userDetails.getUsername()));
        } catch (Exception e) {
            throw new InternalAuthenticationServiceException(String.format(UNEXPECTED_EXCEPTION_MESSAGE,
                    userDetails.getUsername()), e);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * Creates the principal via the {@link PrincipalService} and return a token with that principal.
     */
    @Override
    protected Authentication createSuccessAuthentication(Object principal, Authentication authentication,
            UserDetails user) {
        try {
            // create and use a principal
            UserDetails principalToReturn = principalService.createPrincipal(user.getUsername());

            // The login date is written before the token is built. A SQLException from this call
            // or from createPrincipal means no authentication is returned.
            userInfo.setLoginDateByUserId(user.getUsername());
            
            // The new principal is passed as both principal and user details, so the parent works
            // from it rather than from the userDetails that were loaded and checked.
            return super.createSuccessAuthentication(principalToReturn, authentication, principalToReturn);
        } catch (SQLException e) {
            throw new InternalAuthenticationServiceException(
                    "An unexpected error ocurred when creating a security principal", e);
        }
    }
}
