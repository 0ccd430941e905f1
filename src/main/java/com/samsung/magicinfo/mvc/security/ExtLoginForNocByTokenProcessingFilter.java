/*
 * Signs a request in as the user named in user_id when it carries a valid token owned by "admin".
 * doFilter passes every request through unchanged unless requiresAuthentication matches a
 * /login.htm path with cmd=EXT_LOGIN_NOC in the query. For a matching request it looks the token
 * up in TokenRegistry, checks the owner's name, builds a principal for user_id through
 * PrincipalService, stores it in SecurityContextHolder and continues the chain.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.mvc.service.PrincipalService;
import com.samsung.magicinfo.openapi.auth.AuthenticationInfo;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

@Component("extLoginForNocByTokenProcessingFilter")
public class ExtLoginForNocByTokenProcessingFilter extends GenericFilterBean {
	private static final String USERNAME_KEY = "user_id";
    private static final String TOKEN_KEY = "token";

    private final TokenRegistry tokenRegistry;
    private final PrincipalService principalService;

    @Autowired
    public ExtLoginForNocByTokenProcessingFilter(TokenRegistry tokenRegistry, PrincipalService principalService) {
        this.tokenRegistry = tokenRegistry;
        this.principalService = principalService;
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) res;
        if (!requiresAuthentication(request, response)) {
            chain.doFilter(request, response);
            return;
        }

        String username = request.getParameter(USERNAME_KEY);
        String token = request.getParameter(TOKEN_KEY);
        // If the token is not valid, or its owner is not "admin", the method returns without
        // calling the chain and without writing to the response.
        if (tokenRegistry.isValidToken(token)) {
            AuthenticationInfo authenticationInfo = tokenRegistry.getAuthenticationInfo(token);
            // The cast requires that the user object registered for this token is a UserContainer.
            // Any other type throws ClassCastException here.
            UserContainer userContainer = (UserContainer) authenticationInfo.getUserInfo().getUserObject();
            if (StringUtils.equals(userContainer.getUsername(), "admin")) {	// Only admin can Login for NOC by using token
                UserDetails principal = principalService.createPrincipal(username);
                // The user_id value is stored as the credentials, and the authorities come from
                // the principal built for that user, not from the admin who owns the token.
                Authentication authResult = new UsernamePasswordAuthenticationToken(principal, username, principal.getAuthorities());
                SecurityContextHolder.getContext().setAuthentication(authResult);
                chain.doFilter(request, response);
            }
        }
    }

    /**
     * Check if the request is an external NOC login on the login page.
     */
    protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) {
        String uri = request.getRequestURI();
        String queryString = StrUtils.nvl(request.getQueryString());
        // Strips the context path so matching works under any deployment root. For example, the
        // URI "/app/login.htm" with context "/app" gives "/login.htm".
        String path = uri.substring(request.getContextPath().length());

        // Both tests are loose. startsWith also accepts "/login.htmx", and contains matches the
        // command anywhere in the query, for example "a=1&cmd=EXT_LOGIN_NOC".
        return path.startsWith("/login.htm") && queryString.contains("cmd=EXT_LOGIN_NOC");
    }

    private boolean contains(String [] nocIPs, String comingIP) {
    	if(nocIPs == null) {
    		return false;
    	}
    	for (String nocIP : nocIPs) {
			if (StringUtils.equals(StringUtils.trim(nocIP), comingIP)) {
				return true;
			}
		}
    	return false;
    }
}
