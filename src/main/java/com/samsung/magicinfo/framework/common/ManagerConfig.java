package com.samsung.magicinfo.framework.common;

import com.samsung.magicinfo.framework.common.manager.ExtendedPasswordEncoderImpl;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.LdapServerDao;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.mvc.security.CsrfRequestMatcher;
import com.samsung.magicinfo.mvc.security.CustomExceptionMappingAuthenticationFailureHandler;
import com.samsung.magicinfo.mvc.security.MISWebSecurityExpressionHandler;
import com.samsung.magicinfo.mvc.service.UserDetailsServiceImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.security.access.AccessDecisionManager;
import org.springframework.security.access.AccessDecisionVoter;
import org.springframework.security.access.expression.SecurityExpressionHandler;
import org.springframework.security.access.vote.AffirmativeBased;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.FilterInvocation;
import org.springframework.security.web.access.expression.WebExpressionVoter;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.util.matcher.RequestMatcher;

/**
 * Registers the user, role, ability, license, token, password and LDAP managers as Spring beans.
 * Some are existing objects handed over from getInstance-style accessors, and others are
 * constructed here. Builds the web security pieces: a user-details service, an expression-based
 * access decision manager, a login-failure mapping and a CSRF request matcher. security.properties
 * is loaded so ${...} placeholders can resolve through the static configurer bean.
 */
@Configuration
@PropertySource("classpath:properties/security.properties")
public class ManagerConfig {

	/**
	 * Spring registers the object that UserInfoImpl.getInstance() returns instead of constructing
	 * one. roleInfo, abilityInfo, tokenRegistry, userManager and slmlicenseMgr follow the same
	 * pattern.
	 */
	@Bean
	public UserInfo userInfo() {
		return UserInfoImpl.getInstance();
	}
	
	@Bean
	public RoleInfo roleInfo() {
		return RoleInfoImpl.getInstance();
	}
	
	@Bean
	public AbilityInfo abilityInfo() {
		return AbilityInfoImpl.getInstance();
	}
	
	@Bean
	public PasswordEncoder passwordEncoder() {
		return ExtendedPasswordEncoderImpl.INSTANCE;
	}
	
	@Bean
	public TokenRegistry tokenRegistry() {
		return TokenRegistry.getTokenRegistry();
	}
	
	/**
	 * The bean name comes from the method name, so this UserGroupInfo is registered as
	 * userManager, and injection by name must use that name.
	 */
	@Bean
	public UserGroupInfo userManager() {
		return UserGroupInfoImpl.getInstance();
	}
	
	@Bean
	public SlmLicenseManager slmlicenseMgr() {
		return SlmLicenseManagerImpl.getInstance();
	}
	
	/**
	 * The capitalized method name gives this bean the name LdapServerDao. Unlike the beans above,
	 * this object is created here with new.
	 */
	@Bean
	public LdapServerDao LdapServerDao() {
		return new LdapServerDao();
	}
	
	@Bean
	public UserDetailsService userDetailsService() {
		// In a @Configuration class the call to userInfo() goes through the container, so the
		// service receives the same object registered as the userInfo bean.
		return new UserDetailsServiceImpl(userInfo());
	}

	@Bean
	public SecurityExpressionHandler<FilterInvocation> webSecurityExpressionHandler() {
		return new MISWebSecurityExpressionHandler();
	}
	
	@Bean
	public AccessDecisionManager httpAccessDecisionManagerBean() {
    	WebExpressionVoter webExpressionVoter = new WebExpressionVoter();
    	// As with userInfo(), this call returns the registered webSecurityExpressionHandler bean,
    	// so the voter evaluates expressions with MISWebSecurityExpressionHandler.
    	webExpressionVoter.setExpressionHandler(webSecurityExpressionHandler());
    	List<AccessDecisionVoter<? extends Object>> decisionVoters = new ArrayList<AccessDecisionVoter<? extends Object>>();
    	decisionVoters.add(webExpressionVoter);
    	// AffirmativeBased grants access when any voter grants it. With the web expression voter
    	// as the only voter, its verdict decides, and when it abstains, access is denied by
    	// default.
    	return new AffirmativeBased(decisionVoters);
	}
	
	@Bean
	public AuthenticationFailureHandler formLoginAuthenticationFailureHandler() {
    	// Keys are fully qualified exception class names and values are paths under
    	// /login/failure. Both AuthenticationServiceException and
    	// InternalAuthenticationServiceException lead to /login/failure/internal.
    	Map<String, String> failureMap = new HashMap<String, String>();
    	failureMap.put("org.springframework.security.authentication.BadCredentialsException", "/login/failure/badCredentials");
    	failureMap.put("org.springframework.security.authentication.InternalAuthenticationServiceException", "/login/failure/internal");
    	failureMap.put("org.springframework.security.authentication.AuthenticationServiceException", "/login/failure/internal");
    	failureMap.put("org.springframework.security.core.userdetails.UsernameNotFoundException", "/login/failure/userNotExist");
    	failureMap.put("com.samsung.magicinfo.mvc.security.exception.UserNotApprovedAuthenticationException", "/login/failure/notApproved");
    	failureMap.put("com.samsung.magicinfo.mvc.security.exception.UserRejectedAuthenticationException", "/login/failure/rejected");
    	failureMap.put("com.samsung.magicinfo.mvc.security.exception.UserDeletedAuthenticationException", "/login/failure/deleted");
    	failureMap.put("com.samsung.magicinfo.mvc.security.exception.AmbiguousLdapUsersAuthenticationException", "/login/failure/ambiguousLdap");
    	failureMap.put("com.samsung.magicinfo.mvc.security.exception.InvalidLdapLoginStatusAuthenticationException", "/login/failure/invalidLdapStatus");
		failureMap.put("com.samsung.magicinfo.mvc.security.exception.LoginFailRetryCount", "/login/failure/retryPolicy");
		return new CustomExceptionMappingAuthenticationFailureHandler(failureMap);
	}
	
	@Bean
	public RequestMatcher csrfRequestMatcher() {
		// These request paths are the only configuration the matcher receives. How each one is
		// matched against an incoming request is decided inside CsrfRequestMatcher.
		CsrfRequestMatcher requestMatcher = new CsrfRequestMatcher(Arrays.asList(
				"/openapi",
				"/reqDlkData.do",
				"/WSRMReverse",
				"/WSRMService",
				"/servlet",
				"/KeyExchange",
				"/dwr",
				"/test",
				"/login.htm",
				"/restapi"
		));
		return requestMatcher;
	}
	
	/**
	 * The method is static so that this configurer, a BeanFactoryPostProcessor, can be created
	 * before the configuration class itself. That lets ${...} placeholders from
	 * security.properties resolve in the other beans.
	 */
	@Bean
	public static PropertySourcesPlaceholderConfigurer getPropertySourcesPlaceholderConfigurer(){
	    return new PropertySourcesPlaceholderConfigurer();
	}

}
