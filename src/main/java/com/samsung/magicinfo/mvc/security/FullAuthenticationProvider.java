/*
 * Authenticates form logins in stages. It first stops users whose failed-login check fails, then
 * resolves the credentials through LDAP, and finally hands the resulting token to the database
 * provider it extends. The LDAP step reads its server selection from
 * ExtendedWebAuthenticationDetails, so the request's details must come from
 * ExtendedWebAuthenticationDetailsSource.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.magicinfo.framework.user.manager.UserContractManager;
import com.samsung.magicinfo.framework.user.manager.UserContractManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.mvc.security.exception.AmbiguousLdapUsersAuthenticationException;
import com.samsung.magicinfo.mvc.security.exception.InvalidLdapLoginStatusAuthenticationException;
import com.samsung.magicinfo.mvc.security.exception.LoginFailRetryCount;
import com.samsung.magicinfo.mvc.service.PrincipalService;
import com.samsung.magicinfo.service.user.LDAPService;
import com.samsung.magicinfo.service.user.LdapCheckResult;

import java.sql.SQLException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.InternalAuthenticationServiceException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service("fullAuthenticationProvider")
public class FullAuthenticationProvider extends DbAuthenticationProvider {

	@Autowired
	public FullAuthenticationProvider(UserDetailsService userDetailsService, UserInfo userInfo, PasswordEncoder passwordEncoder,
			PrincipalService principalService) {
		super(userDetailsService, userInfo, passwordEncoder, principalService);
	}

	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
		if (supports(authentication.getClass())) {
			// A null principal becomes a fixed placeholder name, so the failure check still gets a
			// non-null id.
			String username = (authentication.getPrincipal() == null) ? "NONE_PROVIDED" : authentication.getName();
			UserContractManager userDao = UserContractManagerImpl.getInstance();

			try {
				// A false result stops the login with LoginFailRetryCount before LDAP or the
				// password is checked.
				if (!userDao.checkUserFail(username)) {
					throw new LoginFailRetryCount("retryCount");
				}
			} catch (SQLException e) {
				throw new InternalAuthenticationServiceException("An error occurred when checking login failures", e);
			}
			Authentication newAuthentication = ldapCheck(username, (UsernamePasswordAuthenticationToken) authentication);
			// The token passed on holds the LDAP-resolved user id and password rather than what
			// the user typed.
			return super.authenticate(newAuthentication);
		} else {
			// Returning null tells a Spring ProviderManager to try its next provider.
			return null;
		}
	}

	protected Authentication ldapCheck(String userId, UsernamePasswordAuthenticationToken authentication) throws AuthenticationException {

		// Details of any other type make this cast throw, and null details fail on the getter
		// calls below.
		ExtendedWebAuthenticationDetails authDetails = (ExtendedWebAuthenticationDetails) authentication.getDetails();
		String selectId = authDetails.getSelectId();
		String ldapInfo = authDetails.getLdapInfo();
		String password = (String) authentication.getCredentials();

		LdapCheckResult ldapCheck;

		try {
			ldapCheck = LDAPService.ldapCheck(userId, selectId, ldapInfo, password);
		} catch (Exception e) {
			throw new InternalAuthenticationServiceException("An error occurred when checking LDAP", e);
		}

		if (ldapCheck.isCanLogin()) {
			// The replacement token is built without the original request details.
			return new UsernamePasswordAuthenticationToken(ldapCheck.getUserId(), ldapCheck.getPassword(), authentication.getAuthorities());
		} else if (ldapCheck.isAmbiguous()) {
			// When login is refused, an ambiguous match is reported separately; any other LDAP
			// status travels inside the exception for the failure handler.
			throw new AmbiguousLdapUsersAuthenticationException("Ambiguous LDAP users");
		} else {
			throw new InvalidLdapLoginStatusAuthenticationException(ldapCheck.getLdapLoginResult(), "Invalid LDAP status");
		}

	}

}
