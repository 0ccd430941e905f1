/*
 * Authenticates requests carrying an HmacAuthenticationToken by recomputing a SHA-based hash over
 * a secret key, the user id and a timestamp, then comparing it with the hash the client sent.
 * authenticate runs in a fixed order: it loads the secret key, rejects timestamps more than five
 * minutes from the server clock, and rejects a mismatched hash. It then loads the user through the
 * inherited retrieveUser, runs the account-status checks and builds the success token with the
 * user name as principal. Every failure throws, so a returned Authentication means each step
 * passed.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.security.manager.SecurityInfo;
import com.samsung.magicinfo.framework.security.manager.SecurityInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.mvc.service.PrincipalService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AccountExpiredException;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.CredentialsExpiredException;
import org.springframework.security.authentication.DisabledException;
import org.springframework.security.authentication.LockedException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserCache;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsChecker;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.core.userdetails.cache.NullUserCache;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service("hmacAuthenticationProvider")
public class HmacAuthenticationProvider extends DbAuthenticationProvider {
	/**
	 * Never reassigned in this class; as a NullUserCache it keeps no entries, so the store at the
	 * end of authenticate holds nothing.
	 */
	private UserCache userCache = new NullUserCache();
	/**
	 * Both checkers are fixed here; the inner classes below define which account states each one
	 * rejects.
	 */
	private UserDetailsChecker preAuthenticationChecks = new DefaultPreAuthenticationChecks();
	private UserDetailsChecker postAuthenticationChecks = new DefaultPostAuthenticationChecks();
	
	/**
	 * Hands every collaborator to DbAuthenticationProvider; this class adds only the cache and
	 * checker fields.
	 */
	@Autowired
	public HmacAuthenticationProvider(UserDetailsService userDetailsService, UserInfo userInfo, PasswordEncoder passwordEncoder, PrincipalService principalService) {
		super(userDetailsService,userInfo,passwordEncoder, principalService);
	}
	
	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
		// Returning null for an unsupported token type lets a ProviderManager try its next
		// provider instead of failing outright.
		if (!supports(authentication.getClass())) {
			return null;
		}
		SecurityInfo securityInfo = null;
		try{
			securityInfo = SecurityInfoImpl.getInstance();
		}catch(Exception e){
			this.logger.error("",e);
		}
		// Failures loading SecurityInfo or reading the key are logged, not thrown, so the flow
		// still reaches the time and hash checks.
		String secretKey = "";
		try{
			secretKey = securityInfo.getSecretKey();
		}catch(Exception e){
			this.logger.error("[TO_DELETE] No license key exception");
			this.logger.error("",e);
		}
		// The cast holds because supports() was checked above.
		HmacAuthenticationToken hmacToken = (HmacAuthenticationToken) authentication;
		String username = hmacToken.getUserid();
		String time = hmacToken.getTime();
		String rhash = hmacToken.getHash();
		UserDetails user = null;
		
		// Timestamps must match yyyy-MM-dd'T'HH:mm:ss and are read as GMT; a string that fails to
		// parse is rejected with the same message as an out-of-window time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			Date curDate = new Date();
			Date dateFromReq = sdf.parse(time);
			// The window is 300000 ms, five minutes either way: with server time 12:05:00, a
			// request stamped 12:00:30 gives 270000 and passes, while one stamped 11:59:59 gives
			// 301000 and fails; a request clock running ahead is bounded the same way by the
			// negative limit.
			long timediff = curDate.getTime()-dateFromReq.getTime();
			if( timediff > 300000 || timediff < -300000){
				this.logger.error("[TO_DELETE] Time is not valid");
				throw new AuthenticationServiceException("Time is not valid");
			}
		} catch (ParseException e) {
			this.logger.error("[TO_DELETE] parse-exception"+e.toString());
			this.logger.error("",e);
			throw new AuthenticationServiceException("Time is not valid");
		}
		// The hash input is the plain concatenation of key, user id and timestamp, so the client
		// must hash exactly the time string it sends; any reformatting changes the hash.
		String beforeHash = secretKey+username+time;
		String mHash = SecurityUtils.getHashSha(beforeHash, 2);
		
		// A null hash is rejected before getBytes is called; MessageDigest.isEqual compares the
		// full UTF-8 byte arrays, so any difference in letter case or length fails the match.
		if(rhash == null || !MessageDigest.isEqual(mHash.getBytes(StandardCharsets.UTF_8), rhash.getBytes(StandardCharsets.UTF_8)))
		{
			this.logger.error("[TO_DELETE] hash not equal. received hash=>" + rhash);
			throw new AuthenticationServiceException("Hash is not valid");
		}
		
		this.logger.info("Hash is equal, issue token.");
	
	    try {
    		// The token carries no password, so null is passed for the authentication argument and
    		// only the user id drives the lookup.
    		user = this.retrieveUser(username, null);
    	}   catch (UsernameNotFoundException notFound){
    		this.logger.debug("User '" + username + "' not found");
			// With hideUserNotFoundExceptions set, an unknown user yields the same
			// BadCredentialsException as other credential failures; otherwise the
			// UsernameNotFoundException propagates.
			if (this.hideUserNotFoundExceptions) {
				this.logger.error("[TO_DELETE] Bad Credential Exception, user=>"+user);
				throw new BadCredentialsException(this.messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials","Bad credentials"));
			} else {
				this.logger.error("[TO_DELETE] NotFound exception");
				throw notFound;
			}
    	}
    	
    	Assert.notNull(user, "retrieveUser returned null - a violation of the interface contract");
    	try {
    		// Runs only after the hash matched, so a valid hash alone doesn't admit a locked,
    		// disabled or expired account.
    		this.preAuthenticationChecks.check(user);
    	} catch (AuthenticationException exception) {
			this.logger.error("[TO_DELETE] preAuthentication exdeption =>"+exception.toString());
			throw exception;
    	}
	
		// Credential expiry is tested last, and its exception propagates without the extra logging
		// the pre-check gets.
		this.postAuthenticationChecks.check(user);
	
		this.userCache.putUserInCache(user);
		
		// The principal passed on is the user name string, not the UserDetails object; the
		// UserDetails still goes in as the third argument.
		Object principalToReturn = user;
		principalToReturn = user.getUsername();
		
		return createSuccessAuthentication(principalToReturn, authentication, user);
	}

	@Override
	public boolean supports(Class<?> authentication) {
		// Matches HmacAuthenticationToken and any subclass of it.
		return (HmacAuthenticationToken.class.isAssignableFrom(authentication));
	}

	/**
	 * Tests run in the order locked, disabled, expired, and the first failing test throws, so an
	 * account that is both locked and disabled reports LockedException. Messages come from the
	 * inherited message source, with the given defaults.
	 */
	private class DefaultPreAuthenticationChecks implements UserDetailsChecker {
		public void check(UserDetails user) {
			if (!user.isAccountNonLocked()) {
				HmacAuthenticationProvider.this.logger.debug("User account is locked");
				HmacAuthenticationProvider.this.logger.error("[TO_DELETE] AbstractUserDetailsAuthenticationProvider 1");
				throw new LockedException(HmacAuthenticationProvider.this.messages.getMessage(
						"AbstractUserDetailsAuthenticationProvider.locked",
						"User account is locked"));
			}
	
			if (!user.isEnabled()) {
				HmacAuthenticationProvider.this.logger.debug("User account is disabled");
				HmacAuthenticationProvider.this.logger.error("[TO_DELETE] userNotEnabled 2");
				throw new DisabledException(HmacAuthenticationProvider.this.messages.getMessage(
						"AbstractUserDetailsAuthenticationProvider.disabled",
						"User is disabled"));
			}
	
			if (!user.isAccountNonExpired()) {
				HmacAuthenticationProvider.this.logger.debug("User account is expired");
				HmacAuthenticationProvider.this.logger.error("[TO_DELETE] userAccountExpired 3");
				throw new AccountExpiredException(HmacAuthenticationProvider.this.messages.getMessage(
						"AbstractUserDetailsAuthenticationProvider.expired",
						"User account has expired"));
			}
		}
	}
	
	/**
	 * Checks only credential expiry; it runs after the pre-checks have passed.
	 */
	private class DefaultPostAuthenticationChecks implements UserDetailsChecker {
		public void check(UserDetails user) {
			if (!user.isCredentialsNonExpired()) {
				HmacAuthenticationProvider.this.logger
						.debug("User account credentials have expired");
				HmacAuthenticationProvider.this.logger.error("[TO_DELETE] Credential expired exception");
				throw new CredentialsExpiredException(HmacAuthenticationProvider.this.messages.getMessage(
						"AbstractUserDetailsAuthenticationProvider.credentialsExpired",
						"User credentials have expired"));
			}
		}
	}

}
