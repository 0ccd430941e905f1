package com.samsung.common.config;

import com.samsung.magicinfo.auth.security.AuthenticationTokenFilter;
import com.samsung.magicinfo.auth.security.SSOSecurityFilter;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.mvc.security.AuthenticationTokenProcessingFilter;
import com.samsung.magicinfo.mvc.security.AuthenticationTypeSelector;
import com.samsung.magicinfo.mvc.security.DbAuthenticationProvider;
import com.samsung.magicinfo.mvc.security.ExtLoginForNocByTokenProcessingFilter;
import com.samsung.magicinfo.mvc.security.ExtLoginUsernamePasswordProcessingFilter;
import com.samsung.magicinfo.mvc.security.ExtendedDbAuthenticationProvider;
import com.samsung.magicinfo.mvc.security.FullAuthenticationProvider;
import com.samsung.magicinfo.mvc.security.HmacAuthenticationProvider;
import com.samsung.magicinfo.mvc.security.JwtAuthenticationProvider;
import com.samsung.magicinfo.mvc.security.OpenApiUsernamePasswordProcessingFilter;
import com.samsung.magicinfo.mvc.security.ServletAuthenticationProcessingFilter;
import com.samsung.magicinfo.mvc.security.ServletAuthenticationProvider;
import com.samsung.magicinfo.mvc.security.ServletAuthenticationThumbnailFilter;
import com.samsung.magicinfo.mvc.security.ServletContentThrottlingFilter;
import com.samsung.magicinfo.mvc.security.TokenAuthenticationProvider;
import com.samsung.magicinfo.mvc.security.V2AuthenticationTokenFilter;
import com.samsung.magicinfo.mvc.security.jnlp.JnlpResourceTokenAuthenticationFilter;
import com.samsung.magicinfo.mvc.security.jnlp.JnlpResourceTokenAuthenticationProvider;
import com.samsung.magicinfo.mvc.service.PrincipalService;
import com.samsung.magicinfo.mvc.service.PrincipalServiceImpl;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.magicinfo.restapi.exception.GlobalRestExceptionHandler;
import com.samsung.magicinfo.restapi.exception.RestErrorInfo;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import java.io.IOException;
import java.util.Arrays;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.annotation.Order;
import org.springframework.http.MediaType;
import org.springframework.security.access.AccessDecisionManager;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.core.GrantedAuthorityDefaults;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.AnonymousAuthenticationFilter;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.authentication.logout.LogoutFilter;
import org.springframework.security.web.util.matcher.RequestMatcher;
import org.springframework.web.filter.GenericFilterBean;

/**
 * Spring Security: the authentication managers that the filters, controllers and services name,
 * and the filter chains of the REST APIs (token), the OpenAPI, the device/tool servlets and the
 * web login.
 */
@Configuration
@EnableWebSecurity
public class SecurityConfig {

	/**
	 * ProviderManager asks its providers in the order passed and returns the first successful
	 * result, skipping any provider that does not support the Authentication type; no parent
	 * manager is set, so a request none of them accepts fails here.
	 */
	private static AuthenticationManager manager(AuthenticationProvider... providers) {
		return new ProviderManager(Arrays.asList(providers));
	}

	/** Password and HMAC logins of /auth, /restapi/v2.0/auth and the OpenAPI /auth. */
	@Bean
	@Primary
	public AuthenticationManager authenticationManager(@Qualifier("dbAuthenticationProvider") DbAuthenticationProvider db, HmacAuthenticationProvider hmac) {
		// @Primary makes this the manager injected wherever one is asked for without a qualifier;
		// every other manager below is reached only by its bean name, which is its method name.
		return manager(db, hmac);
	}

	@Bean
	public AuthenticationManager dbAuthenticationManager(@Qualifier("dbAuthenticationProvider") DbAuthenticationProvider db, TokenAuthenticationProvider token) {
		// The database provider is tried before the token provider; the qualifier binds the bean
		// named dbAuthenticationProvider rather than any bean of that type.
		return manager(db, token);
	}

	@Bean
	public AuthenticationManager extendedDbAuthenticationManager(ExtendedDbAuthenticationProvider extendedDb) {
		// Reached by name from authenticationTokenFilter below, which guards the V1 REST API.
		return manager(extendedDb);
	}

	@Bean
	public AuthenticationManager fullAuthenticationManager(FullAuthenticationProvider full, TokenAuthenticationProvider token) {
		// The token provider passed here is the same singleton bean as in dbAuthenticationManager
		// and servletAuthenticationManager.
		return manager(full, token);
	}

	@Bean
	public AuthenticationManager servletAuthenticationManager(ServletAuthenticationProvider servlet, TokenAuthenticationProvider token) {
		return manager(servlet, token);
	}

	@Bean
	public AuthenticationManager jnlpResourceTokenAuthenticationManager(JnlpResourceTokenAuthenticationProvider jnlp) {
		return manager(jnlp);
	}

	@Bean
	public AuthenticationManager jwtAuthenticationManager(JwtAuthenticationProvider jwt) {
		// In this class only the V2 token filter takes this manager, so V2 calls are checked by
		// the JWT provider alone.
		return manager(jwt);
	}

	/** hasRole('X Authority') names the authority as stored, with no "ROLE_" prefix added (the OpenAPI services). */
	@Bean
	public static GrantedAuthorityDefaults grantedAuthorityDefaults() {
		// Declared static so the prefix setting can be read without first creating this
		// configuration class.
		return new GrantedAuthorityDefaults("");
	}

	@Bean
	public PrincipalService principalService(UserInfo userInfo, RoleInfo roleInfo, AbilityInfo abilityInfo) {
		// The user, role and ability managers are injected by type, so each must resolve to
		// exactly one bean in the context.
		return new PrincipalServiceImpl(userInfo, roleInfo, abilityInfo);
	}

	@Bean
	public V2AuthenticationTokenFilter v2AuthenticationTokenFilter(@Qualifier("jwtAuthenticationManager") AuthenticationManager jwtAuthenticationManager) {
		return new V2AuthenticationTokenFilter(jwtAuthenticationManager);
	}

	@Bean
	public AuthenticationTokenFilter authenticationTokenFilter(@Qualifier("extendedDbAuthenticationManager") AuthenticationManager extendedDbAuthenticationManager,
			AuthenticationTypeSelector authenticationTypeSelector) {
		return new AuthenticationTokenFilter(extendedDbAuthenticationManager, authenticationTypeSelector);
	}

	@Bean
	public SSOSecurityFilter ssoSecurityFilter() {
		return new SSOSecurityFilter();
	}

	/**
	 * REST API calls that come before a login: V1 and V2 login, sign-up (with its organization list) and
	 * password reset, the settings the login and sign-up pages read; and a device registering its unique
	 * code (devices have no user login).
	 */
	@Bean
	@Order(1)
	public SecurityFilterChain restApiV2PublicChain(HttpSecurity http) throws Exception {
		http.requestMatchers().antMatchers("/auth", "/auth/**", "/restapi/v2.0/auth", "/restapi/v2.0/auth/check",
				"/restapi/v2.0/auth/code", "/restapi/v2.0/auth/hmac", "/restapi/v2.0/auth/checkAuth", "/restapi/v2.0/auth/reset/**", "/restapi/v2.0/ums/users/signup/**", "/restapi/v2.0/ums/users/passwords/**",
				"/restapi/v2.0/ums/organizations/anonymous", "/restapi/v2.0/ems/settings/common-settings", "/restapi/v2.0/ems/settings/mfa/configurations",
				"/restapi/v2.0/ems/settings/icp", "/restapi/v2.0/ems/settings/HTTPWarningPage",
				"/restapi/v2.0/rms/devices/*/init")
				.and().csrf().disable()
				.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
				.and().authorizeRequests().anyRequest().permitAll();
		return http.build();
	}

	/**
	 * The V2 token filter refuses a request by throwing RestServiceException, before any controller
	 * runs; this answers it as the REST API answers its own errors (GlobalRestExceptionHandler).
	 */
	static class RestServiceExceptionFilter extends GenericFilterBean {
		/**
		 * Only a RestServiceException thrown inside chain.doFilter, by the later filters or the
		 * servlet, is caught here; any other exception passes through unchanged.
		 */
		@Override
		public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
			try {
				chain.doFilter(req, res);
			} catch (RestServiceException e) {
				HttpServletResponse response = (HttpServletResponse) res;
				// A new GlobalRestExceptionHandler is built per failure and called directly,
				// because controller advice does not reach exceptions thrown at filter level; it
				// turns the exception into the error body.
				RestErrorInfo error = new GlobalRestExceptionHandler().handleRestServiceException(e, (HttpServletRequest) req, response);
				// The content type is set before the body is written, since headers can no longer
				// change once the output stream is committed.
				response.setContentType(MediaType.APPLICATION_JSON_VALUE);
				new ObjectMapper().writeValue(response.getOutputStream(), error);
			}
		}
	}

	/** V2 REST API: a JWT in the token header. */
	@Bean
	@Order(2)
	public SecurityFilterChain restApiV2Chain(HttpSecurity http, V2AuthenticationTokenFilter v2AuthenticationTokenFilter) throws Exception {
		// The exception filter sits before LogoutFilter, early in Spring Security's fixed order,
		// so it wraps the token filter placed later, before AnonymousAuthenticationFilter. A
		// request whose token sets no authentication is left anonymous and refused by
		// authenticated().
		http.antMatcher("/restapi/v2.0/**")
				.csrf().disable()
				.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
				.and().addFilterBefore(new RestServiceExceptionFilter(), LogoutFilter.class)
				.addFilterBefore(v2AuthenticationTokenFilter, AnonymousAuthenticationFilter.class)
				.authorizeRequests().anyRequest().authenticated();
		return http.build();
	}

	/** V1 REST API: a token from /auth in the token header. */
	@Bean
	@Order(3)
	public SecurityFilterChain restApiV1Chain(HttpSecurity http, AuthenticationTokenFilter authenticationTokenFilter) throws Exception {
		// A request the token filter does not authenticate stays anonymous and is refused by
		// authenticated().
		http.antMatcher("/restapi/v1.0/**")
				.csrf().disable()
				.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
				.and().addFilterBefore(authenticationTokenFilter, AnonymousAuthenticationFilter.class)
				.authorizeRequests().anyRequest().authenticated();
		return http.build();
	}

	/** Thumbnails for the web pages and the mobile app. */
	@Bean
	@Order(4)
	public SecurityFilterChain thumbnailChain(HttpSecurity http, ServletAuthenticationThumbnailFilter thumbnailFilter) throws Exception {
		// Matches the exact servlet path only. Authorization lets every request through, so
		// whatever check applies lies with thumbnailFilter. No session policy is set here, unlike
		// the three REST chains.
		http.antMatcher("/servlet/ContentThumbnail")
				.csrf().disable()
				.addFilterBefore(thumbnailFilter, AnonymousAuthenticationFilter.class)
				.authorizeRequests().anyRequest().permitAll();
		return http.build();
	}

	/** Everything else: web login, OpenAPI, device and tool servlets; each filter picks its own requests. */
	@Bean
	@Order(5)
	public SecurityFilterChain defaultChain(HttpSecurity http, RequestMatcher csrfRequestMatcher,
			AccessDecisionManager httpAccessDecisionManagerBean,
			ExtLoginUsernamePasswordProcessingFilter extLoginFilter,
			ExtLoginForNocByTokenProcessingFilter extLoginForNocFilter,
			OpenApiUsernamePasswordProcessingFilter openApiLoginFilter,
			AuthenticationTokenProcessingFilter openApiTokenFilter,
			ServletAuthenticationProcessingFilter servletFilter,
			ServletContentThrottlingFilter throttlingFilter,
			JnlpResourceTokenAuthenticationFilter jnlpFilter,
			SSOSecurityFilter ssoSecurityFilter) throws Exception {
		// With no matcher, this chain takes every request the four chains above did not, and CSRF
		// applies only where csrfRequestMatcher matches. The SSO, web login and NOC filters sit
		// around the UsernamePasswordAuthenticationFilter slot. The OpenAPI, servlet and JNLP
		// filters run before the anonymous filter, so a request they authenticate is not marked
		// anonymous. The throttling filter runs after it, so it sees every request with some
		// authentication set. permitAll only supplies the attribute; httpAccessDecisionManagerBean
		// makes the decision.
		http.csrf().requireCsrfProtectionMatcher(csrfRequestMatcher)
				.and().addFilterBefore(ssoSecurityFilter, UsernamePasswordAuthenticationFilter.class)
				.addFilterAt(extLoginFilter, UsernamePasswordAuthenticationFilter.class)
				.addFilterAfter(extLoginForNocFilter, UsernamePasswordAuthenticationFilter.class)
				.addFilterBefore(openApiLoginFilter, AnonymousAuthenticationFilter.class)
				.addFilterBefore(openApiTokenFilter, AnonymousAuthenticationFilter.class)
				.addFilterBefore(servletFilter, AnonymousAuthenticationFilter.class)
				.addFilterBefore(jnlpFilter, AnonymousAuthenticationFilter.class)
				.addFilterAfter(throttlingFilter, AnonymousAuthenticationFilter.class)
				.authorizeRequests().accessDecisionManager(httpAccessDecisionManagerBean).anyRequest().permitAll();
		return http.build();
	}
}
