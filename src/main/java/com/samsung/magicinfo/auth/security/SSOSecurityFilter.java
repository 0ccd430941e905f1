package com.samsung.magicinfo.auth.security;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.mvc.security.ExtendedWebAuthenticationDetailsSource;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.sun.jna.platform.win32.Sspi;

import java.io.IOException;
import java.security.Principal;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.security.auth.Subject;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.GenericFilterBean;

import waffle.servlet.AutoDisposableWindowsPrincipal;
import waffle.servlet.NegotiateRequestWrapper;
import waffle.servlet.WindowsPrincipal;
import waffle.servlet.spi.SecurityFilterProviderCollection;
import waffle.util.AuthorizationHeader;
import waffle.windows.auth.IWindowsAuthProvider;
import waffle.windows.auth.IWindowsCredentialsHandle;
import waffle.windows.auth.IWindowsIdentity;
import waffle.windows.auth.IWindowsImpersonationContext;
import waffle.windows.auth.PrincipalFormat;
import waffle.windows.auth.impl.WindowsAccountImpl;
import waffle.windows.auth.impl.WindowsAuthProviderImpl;
import waffle.windows.auth.impl.WindowsCredentialsHandleImpl;
import waffle.windows.auth.impl.WindowsSecurityContextImpl;

public class SSOSecurityFilter extends GenericFilterBean {
	protected Logger logger = LoggingManagerV2.getLogger(SSOSecurityFilter.class);

	/**
	 * Authentication manager selected by qualifier. It signs in the MagicInfo account matched from
	 * the Windows login name.
	 */
	@Autowired
	@Qualifier(value = "extendedDbAuthenticationManager")
	private AuthenticationManager authenticationManager;

	/**
	 * Session attribute key for the stored principal. doFilterPrincipal reads it back, so later
	 * requests in the same session skip the Negotiate handshake.
	 */
	private static final String PRINCIPALSESSIONKEY = SSOSecurityFilter.class.getName() + ".PRINCIPAL";
	/**
	 * Waffle providers that run the handshake and send the 401 challenge headers.
	 * afterPropertiesSet creates them from auth when they are not already set.
	 */
	private SecurityFilterProviderCollection providers;
	/**
	 * When true, the request runs under the Windows identity and the principal is an
	 * auto-disposable one. The field defaults to false.
	 */
	private boolean impersonate;
	private IWindowsAuthProvider auth;

	/**
	 * Set only by afterPropertiesSet. While it is false, doFilter passes every request through
	 * unchanged.
	 */
	boolean isUseSSO = false;

	private PrincipalFormat principalFormat = PrincipalFormat.FQN;
	private PrincipalFormat roleFormat = PrincipalFormat.FQN;

	public SSOSecurityFilter() {
		logger.info("[MagicInfo_SSOFilter] loaded.");
	}

	/*
	 * specify service name as HTTP/<Server Address>
	 */
	public byte[] getServiceTicketSSPI(String serviceName) {

		// Requests a Kerberos token from SSPI for the calling Windows account, aimed at the given
		// service name.
		String securityPackage = "Kerberos";

		IWindowsCredentialsHandle clientCredentials = null;
		WindowsSecurityContextImpl clientContext = null;
		String currentUser = WindowsAccountImpl.getCurrentUsername();

		try {
			clientCredentials = WindowsCredentialsHandleImpl.getCurrent(securityPackage);
			clientCredentials.initialize();

			clientContext = new WindowsSecurityContextImpl();
			clientContext.setPrincipalName(currentUser);
			clientContext.setCredentialsHandle(clientCredentials);
			clientContext.setSecurityPackage(securityPackage);

			Sspi.SecBufferDesc continueToken = null;

			// Keeps initializing the context, passing its own handle back each time, until SSPI
			// stops asking to continue. continueToken stays null because no server reply is fed in
			// here.
			do {
				clientContext.initialize(clientContext.getHandle(), continueToken, serviceName);
			} while (clientContext.isContinue());

			// The token is read before the finally block disposes the context and the credentials
			// handle, so the returned bytes are all that remains.
			return clientContext.getToken();
		} finally {
			if (clientContext != null) {
				clientContext.dispose();
			}

			if (clientCredentials != null) {
				clientCredentials.dispose();
			}
		}
	}

	/* Init of the filter */
	@Override
	public void afterPropertiesSet() throws ServletException {

		// Defaults are created only when nothing was set, so an auth provider or provider
		// collection set beforehand is kept.
		if (this.auth == null) {
			this.auth = new WindowsAuthProviderImpl();
		}
		if (this.providers == null) {
			this.providers = new SecurityFilterProviderCollection(this.auth);
		}

		try {
			isUseSSO = false;
			// Only the value "true", in any letter case, turns SSO on. A missing key or a
			// ConfigException leaves it off.
			if (CommonConfig.get("sso.auto.login") != null && CommonConfig.get("sso.auto.login").equalsIgnoreCase("true")) {
				isUseSSO = true;
			}

		} catch (ConfigException e) {
			isUseSSO = false;
		}

		if (isUseSSO) {
			logger.warn("[MagicInfo_SSOSecurityFilter] SSO auto login on");
		} else {
			logger.warn("[MagicInfo_SSOSecurityFilter] SSO auto login off");
		}
	}

	/**
	 * Servlet path prefixes that bypass SSO. They are matched with startsWith, so "/restapi/v1/x"
	 * passes straight through the chain.
	 */
	private final List<String> exceptUrlList = Arrays.asList(new String[]{"/openapi", "/restapi"});

	public void doFilter(ServletRequest sreq, ServletResponse sres, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) sreq;
		HttpServletResponse response = (HttpServletResponse) sres;
		if (isUseSSO == true) {

			for (String requestUrl : exceptUrlList) {
				if (request.getServletPath().startsWith(requestUrl)) {
					chain.doFilter(request, response);
					return;
				}
			}
			// A true result means the request already went down the chain under an existing
			// principal, so nothing more may be done here.
			if (this.doFilterPrincipal(request, response, chain)) {
				// previously authenticated user
				// request is already authenticated - processed down chain
				// continue with other filters as in unsecured case
				return;
			}
			AuthorizationHeader authorizationHeader = new AuthorizationHeader(request);
			// With no Authorization header, the filter sends a Negotiate challenge and keeps the
			// connection alive so the browser can answer on the same connection.
			if (authorizationHeader.isNull()) {
				sendUnauthorized(response, false);
				return;
			}

			IWindowsIdentity windowsIdentity;
			try {
				// The providers may write a 401 continuation themselves and return null partway
				// through the handshake.
				windowsIdentity = this.providers.doFilter(request, response);
				if (windowsIdentity == null) {
					// logon was not successful
					// response is 401
					// no other filters so just leave (send just sends headers)
					return;
				}
			} catch (IOException e) {
				logger.error("error logging in user: " + e.getMessage());
				logger.trace(e);
				// important: avoid creating security hole due to failed HTTP request
				sendUnauthorized(response, true);
				return;
			}
			IWindowsImpersonationContext ctx = null;
			try {
				// Guest accounts are refused with a 401, and the connection is closed.
				if (windowsIdentity.isGuest()) {
					logger.info("guest login disabled: " + windowsIdentity.getFqn());
					// important: avoid creating security hole due to failed HTTP request
					sendUnauthorized(response, true);
					return;
				}
				// login successful
				// user is authenticated
				// process down chain
				logger.info("[MagicInfo_SSOSecurityFilter] logged in user: " + windowsIdentity.getFqn() + " sid : " + windowsIdentity.getSidString());
				HttpSession session = request.getSession(true);
				if (session == null) {
					throw new ServletException("Expected HttpSession");
				}
				// Reuses any JAAS Subject already in the session, so the new principal is added to
				// it rather than replacing it.
				Subject subject = (Subject) session.getAttribute("javax.security.auth.subject");
				if (subject == null) {
					subject = new Subject();
				}

				Object principalObj;
				if (this.impersonate) {
					principalObj = new AutoDisposableWindowsPrincipal(windowsIdentity, this.principalFormat, this.roleFormat);
				} else {
					principalObj = new WindowsPrincipal(windowsIdentity, this.principalFormat, this.roleFormat);
				}

				logger.info("[MagicInfo_SSOSecurityFilter] sid : " + ((WindowsPrincipal) principalObj).getSidString());
				logger.info("[MagicInfo_SSOSecurityFilter] name : " + ((WindowsPrincipal) principalObj).getName() );
				logger.info("[MagicInfo_SSOSecurityFilter] roles : " + ((WindowsPrincipal) principalObj).getRolesString() );

				String windowsPrincipaName = ((WindowsPrincipal) principalObj).getName();
				String userName = null;
				// The MagicInfo id is the part after the first backslash, e.g. "CORP\jdoe" gives
				// "jdoe". A name with no backslash, or one starting with a backslash, leaves
				// userName null, and no MagicInfo sign-in is tried.
				if (windowsPrincipaName != null && windowsPrincipaName.indexOf("\\") > 0) {
					String[] userStr = windowsPrincipaName.split("\\\\");
					userName = userStr[1];
				}

				((Set) subject.getPrincipals()).add(principalObj);
				// getSession(false) returns the session created above. Storing the principal under
				// PRINCIPALSESSIONKEY lets later requests take the doFilterPrincipal path.
				request.getSession(false).setAttribute("javax.security.auth.subject", subject);
				logger.info("[MagicInfo_SSOSecurityFilter] successfully logged in user: " + windowsIdentity.getFqn());
				request.getSession(false).setAttribute(PRINCIPALSESSIONKEY, principalObj);

				// build wrapped request with principal
				NegotiateRequestWrapper requestWrapper = new NegotiateRequestWrapper(request, (WindowsPrincipal) principalObj);
				if (this.impersonate) {
					logger.info("impersonating user");
					ctx = windowsIdentity.impersonate();
				}

				/*
				 * Skip the SSO login when a different user is already logged in
				 */
				boolean loginSession = true;
				// If a MagicInfo user is already signed in, that login is kept unless its id
				// equals the Windows-derived id. A null userName never matches, so in that case
				// the existing login stays.
				UserContainer userContainer = SecurityUtils.getUserContainer();
				if (userContainer != null) {
					if (!userContainer.getUser().getUser_id().equals(userName)) {
						loginSession = false;
					}
				}

				if (loginSession) {
					if (userName != null) {
						UserInfo userDao = UserInfoImpl.getInstance();
						try {
							User user = userDao.getUserByUserId(userName);
							// The token carries the id and password from the stored user record,
							// and the injected manager checks them.
							UsernamePasswordAuthenticationToken loginToken = new UsernamePasswordAuthenticationToken(user.getUser_id(), user.getPassword());

							if (loginToken != null) {
								// Set MagicInfo detail Authentication
								ExtendedWebAuthenticationDetailsSource authenticationDetailsSource = new ExtendedWebAuthenticationDetailsSource();
								// Attaches request details from
								// ExtendedWebAuthenticationDetailsSource before authenticating.
								loginToken.setDetails(authenticationDetailsSource.buildDetails(request));

								Authentication authentication = authenticationManager.authenticate(loginToken);
								SecurityContextHolder.getContext().setAuthentication(authentication);

								logger.info("[MagicInfo_SSOSecurityFilter] SSO Login id : " + userName);
							}
						} catch (Exception e) {
							logger.info("[MagicInfo_SSOSecurityFilter] SSO Login fail e: " + e.getMessage());
						}

					}
				}

				chain.doFilter(requestWrapper, response);
			} finally {
				// Ends impersonation if it was started. Otherwise the identity is disposed here
				// after the chain returns.
				if (this.impersonate && ctx != null) {
					logger.info("terminating impersonation");
					ctx.revertToSelf();
				} else {
					windowsIdentity.dispose();
				}
			}
			return;
		} else {
			// SSO disabled: pass the request through
			chain.doFilter(request, response);
		}
	}

	/* (non-Javadoc)
	 * @see GenericFilterBean
	 */
	public void destroy() {
	}

	/* Do nothing because we are already authenticated
	 * We do not need to process these headers any more
	 * See also: NegotiateRequestWrapper
	 */
	private boolean doFilterPrincipal(HttpServletRequest request, HttpServletResponse response, FilterChain chain) throws IOException, ServletException {
		// Prefers the principal the container reports, and falls back to the one stored in the
		// session.
		Principal principal = request.getUserPrincipal();
		if (principal == null) {
			HttpSession session = request.getSession(false);

			if (session != null) {
				principal = (Principal) session.getAttribute(PRINCIPALSESSIONKEY);
			}
		}

		if (principal == null) {
			return false;
		}

		// Requests the providers flag as exceptions go back through full negotiation even when a
		// principal exists.
		if (providers.isPrincipalException(request)) {
			return false;
		}

		if (principal instanceof WindowsPrincipal) {
			WindowsPrincipal windowsPrincipal = (WindowsPrincipal) principal;

			// Impersonating needs a live identity. A stored principal without one forces a new
			// handshake.
			if ((this.impersonate) && (windowsPrincipal.getIdentity() == null)) {
				return false;
			}

			NegotiateRequestWrapper requestWrapper = new NegotiateRequestWrapper(request, windowsPrincipal);
			IWindowsImpersonationContext ctx = null;
			if (this.impersonate) {
				logger.info("re-impersonating user");
				ctx = windowsPrincipal.getIdentity().impersonate();
			}
			try {
				chain.doFilter(requestWrapper, response);
			} finally {
				if ((this.impersonate) && (ctx != null)) {
					logger.info("terminating impersonation");
					ctx.revertToSelf();
				}
			}
		} else {
			// previously authenticated user
			// process down chain
			logger.info("previously authenticated user: " + principal.getName());
			// other filters after Waffle
			chain.doFilter(request, response);
		}
		// Returns true only after chain.doFilter has been called, so the caller must stop.
		return true;
	}

	/**
	 * Writes the providers' challenge headers, sets Connection to close or keep-alive, then sends
	 * 401 and flushes. An IOException is rethrown unchecked.
	 */
	private void sendUnauthorized(HttpServletResponse response, boolean close) {
		try {
			this.providers.sendUnauthorized(response);
			if (close) {
				response.setHeader("Connection", "close");
			} else {
				response.setHeader("Connection", "keep-alive");
			}
			response.sendError(401);
			response.flushBuffer();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
