/*
 * Handles successful form logins in three steps: it stores the authenticated principal into a
 * security context, redirects the browser, and then writes a login entry to the user log. The
 * redirect strategy makes relative targets absolute. It also switches http to https when a proxy
 * reports the client's scheme through x-forwarded-proto. A non-empty redirectURL request parameter
 * overrides the target the parent class would choose.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserLog;
import com.samsung.magicinfo.framework.user.manager.UserLogManager;
import com.samsung.magicinfo.framework.user.manager.UserLogManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.DefaultRedirectStrategy;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationSuccessHandler;
import org.springframework.security.web.util.UrlUtils;
import org.springframework.stereotype.Service;

@Service("formLoginAuthenticationSuccessHandler")
public class FormLoginAuthenticationSuccessHandler extends SimpleUrlAuthenticationSuccessHandler {

	private static final String X_FORWARDED_PROTO = "x-forwarded-proto";

	private final MISSecurityContextService securityContextService;

	@Autowired
	public FormLoginAuthenticationSuccessHandler(MISSecurityContextService securityContextService) {
		this.securityContextService = securityContextService;
		this.setRedirectStrategy(new DefaultRedirectStrategy(){
			@Override
			public void sendRedirect(HttpServletRequest request, HttpServletResponse response,
					String redirectUrl) throws IOException {
				try {
					String scheme = request.getHeader(X_FORWARDED_PROTO); 
					if(isNotFullUrl(redirectUrl)){
						// Relative targets are made absolute from this request's scheme, host,
						// port and context; a null target, or the default "/", becomes the
						// context root.
						redirectUrl = UrlUtils.buildFullRequestUrl(request.getScheme(), request.getServerName(), 
								request.getServerPort(), request.getContextPath() + "/" +
										StringUtils.removeStart(StringUtils.defaultString(redirectUrl), "/"), null);
					}

					if(!redirectUrl.startsWith("https") && redirectUrl.startsWith("http") && "https".equalsIgnoreCase(scheme)){
						StringBuilder httpsRedirectUrl = new  StringBuilder("https");
						httpsRedirectUrl.append(redirectUrl.substring(4, redirectUrl.length()));
						super.sendRedirect(request, response, httpsRedirectUrl.toString());
					}else{
						logger.debug("else X_FORWARDED_PROTO "+ scheme);
						super.sendRedirect(request, response, redirectUrl);
					}
				}catch (Exception e) {
					logger.error("Error when redirceting", e);
				}

			}

			private boolean isNotFullUrl(String redirectUrl) {
				// Anything not starting with "http", such as "main.htm" or "/main.htm", is treated
				// as relative and rebuilt under the context path.
				return redirectUrl == null || !redirectUrl.startsWith("http");
			}

		});
	}

	@Override
	public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication)
			throws IOException, ServletException {
		
		// Read before createSecurityContext runs. logUserLogin records this container, not the
		// principal from the authentication.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		
		// The principal is cast to UserContainer, so the authentication must come from a provider
		// whose principal has that type.
		securityContextService.createSecurityContext(request, (UserContainer) authentication.getPrincipal());

		// The redirect goes out before logging, so a logging failure cannot stop the login from
		// completing.
		super.onAuthenticationSuccess(request, response, authentication);
		try {
			// Database or configuration errors while writing the log are only logged.
			logUserLogin(request, userContainer);
		} catch (ConfigException e) {
			logger.error("",e);
		} catch (SQLException e) {
			logger.error("",e);
		}
	}

	@Override
	protected String determineTargetUrl(HttpServletRequest request, HttpServletResponse response) {
		String targetUrl = StrUtils.nvl(request.getParameter("redirectURL"));
		// The literal text "null" is treated like an empty value and falls back to the parent's
		// default target.
		if(StrUtils.isNotEmpty(targetUrl) && !targetUrl.equals("null")){
			return UrlUtils.buildFullRequestUrl(request.getScheme(), request.getServerName(), 
					request.getServerPort(), request.getContextPath() + "/" + targetUrl, null);
		}else{
			return super.determineTargetUrl(request, response);
		}
	}
	
	private void logUserLogin(HttpServletRequest request, UserContainer userContainer) throws SQLException, ConfigException {
		

				String eventMsg = "Login Success";
				String loginType = "";
				User loginUser = userContainer.getUser();

				UserLogManager userLogManager = UserLogManagerImpl.getInstance();
				UserLog log = new UserLog();
				// A non-empty LDAP id marks an LDAP login and is recorded as both the login and
				// the user id. Otherwise the local user id is used, with the local event type.
				if (loginUser.getLdap_user_id() != null && !loginUser.getLdap_user_id().equals("")) {
					loginType = "LDAP";
					log.setLogin_user_id(loginUser.getLdap_user_id());
					log.setUser_id(loginUser.getLdap_user_id());
				} else {
					loginType = "MagicINFO";
					log.setLogin_user_id(loginUser.getUser_id());
					log.setUser_id(loginUser.getUser_id());
				}
				log.setContent_name(eventMsg);
				log.setOrganization(loginUser.getOrganization());
				log.setUser_group_id(loginUser.getGroup_id());
				log.setRole_name(loginUser.getRole_name());
				log.setIp_address(request.getRemoteAddr());
				log.setEvent_msg(eventMsg);
				log.setEvent_type(loginType);
				userLogManager.addLoginLog(log);
	}

}
