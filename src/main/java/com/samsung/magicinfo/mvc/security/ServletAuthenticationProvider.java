/*
 * Adds account-state checks and an LDAP password lookup on top of SimpleAuthenticationProvider for
 * servlet logins. After the parent's checks, a user whose stored flags mark them deleted, rejected
 * or not approved is refused, each case with its own exception type. getPassword returns the
 * password obtained from LDAPService in place of the presented one when that lookup yields a
 * value. Errors while reading user flags or querying LDAP become
 * InternalAuthenticationServiceException.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.mvc.security.exception.UserDeletedAuthenticationException;
import com.samsung.magicinfo.mvc.security.exception.UserNotApprovedAuthenticationException;
import com.samsung.magicinfo.mvc.security.exception.UserRejectedAuthenticationException;
import com.samsung.magicinfo.service.user.LDAPService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.InternalAuthenticationServiceException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service("servletAuthenticationProvider")
public class ServletAuthenticationProvider extends SimpleAuthenticationProvider {
  private static final String FAILED_USER_NOT_APPROVED = "Authentication failed: User '%s' is not approved";
  private static final String FAILED_USER_REJECTED_MESSAGE = "Authentication failed: User '%s' was rejected";
  private static final String FAILED_USER_DELETED_MESSAGE = "Authentication failed: User '%s' was deleted";
  private static final String UNEXPECTED_EXCEPTION_MESSAGE = "An unexpected exception ocurred when validating '%s'";
  private static final String IS_REJECT = "IS_REJECT";

  /**
   * Source of the deleted, rejected and approved flags; assigned from the last constructor
   * argument.
   */
  protected final UserInfo userInfo;

  @Autowired
  public ServletAuthenticationProvider(UserDetailsService userDetailsService, UserInfo userInfo, PasswordEncoder passwordEncoder, UserInfo userInfo1) {
    super(userDetailsService, passwordEncoder);

    this.userInfo = userInfo1;
  }

  @Override
  protected void additionalAuthenticationChecks(UserDetails userDetails, UsernamePasswordAuthenticationToken authentication) throws AuthenticationException {
    // Runs first; if it throws, none of the flag lookups below happen.
    super.additionalAuthenticationChecks(userDetails, authentication);

    // The order of the checks decides which exception a user with several flags set receives:
    // deleted first, then rejected, then not approved.
    if (isDeleted(userDetails)) {
      throw new UserDeletedAuthenticationException(String.format(FAILED_USER_DELETED_MESSAGE, userDetails.getUsername()));
    }

    if (isRejected(userDetails)) {
      throw new UserRejectedAuthenticationException(String.format(FAILED_USER_REJECTED_MESSAGE, userDetails.getUsername()));
    }

    if (isNotApproved(userDetails)) {
      throw new UserNotApprovedAuthenticationException(String.format(FAILED_USER_NOT_APPROVED, userDetails.getUsername()));
    }
  }

  private boolean isRejected(UserDetails userDetails) throws AuthenticationException {
    try {
      Map<String, Object> rejectMap = this.userInfo.getIsRejectByUserId(userDetails.getUsername());

      // Only an explicit "N" counts as not rejected; a missing key or any other value refuses the
      // login, and a null map ends in the catch below.
      return !"N".equals((String) rejectMap.get(IS_REJECT));
    } catch (Exception e) {
      throw new InternalAuthenticationServiceException(String.format(UNEXPECTED_EXCEPTION_MESSAGE, userDetails.getUsername()), e);
    }
  }

  private boolean isDeleted(UserDetails userDetails) throws AuthenticationException {
    try {
      // Any value other than "N", including null, counts as deleted.
      return !"N".equals(this.userInfo.getIsDeletedByUserId(userDetails.getUsername()));
    } catch (Exception e) {
      throw new InternalAuthenticationServiceException(String.format(UNEXPECTED_EXCEPTION_MESSAGE, userDetails.getUsername()), e);
    }
  }

  private boolean isNotApproved(UserDetails userDetails) throws AuthenticationException {
    try {
      // Only "Y" counts as approved; null, "N" or any other value refuses the login.
      return !"Y".equals(this.userInfo.getIsApprovedByUserId(userDetails.getUsername()));
    } catch (Exception e) {
      throw new InternalAuthenticationServiceException(String.format(UNEXPECTED_EXCEPTION_MESSAGE, userDetails.getUsername()), e);
    }
  }

  @Override
  protected String getPassword(UsernamePasswordAuthenticationToken authentication) {
    String presentedPassword = authentication.getCredentials().toString();

    try {
      // A null answer keeps the presented password; otherwise the LDAP value is returned in its
      // place.
      String ldapPassword = LDAPService.getLDAPPassword(authentication.getPrincipal().toString(), presentedPassword);
      if (ldapPassword == null) {
        return presentedPassword;
      }

      return ldapPassword;
    } catch (Exception e) {
      throw new InternalAuthenticationServiceException("Error when veryfiing LDAP user", e);
    }
  }
}
