/*
 * Servlet filter that authenticates each request from a token header. It takes the username from
 * the token and answers 401 when there is none. When the security context is still empty, it loads
 * the user, validates the token against those details and runs an authentication through the
 * authentication manager. It then stores the result and continues the chain. A request without the
 * token header gets 401 unless it is a preflight whose access-control-request-headers names that
 * header.
 */
package com.samsung.magicinfo.auth.security;

import com.samsung.magicinfo.mvc.security.AuthenticationTypeSelector;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.web.filter.GenericFilterBean;

public class AuthenticationTokenFilter extends GenericFilterBean {

    @Autowired
    @Qualifier("extendedDbAuthenticationManager")
    private final AuthenticationManager authenticationManager;

    private final AuthenticationTypeSelector authenticationTypeSelector;

    @Autowired
    private UserDetailsService userDetailsService;

    /**
     * The no-argument form leaves both final fields null.
     */
    public AuthenticationTokenFilter() {
        this.authenticationManager = null;
        this.authenticationTypeSelector = null;
    }

    public AuthenticationTokenFilter(AuthenticationManager authenticationManager, AuthenticationTypeSelector authenticationTypeSelector) {
        this.authenticationManager = authenticationManager;
        this.authenticationTypeSelector = authenticationTypeSelector;
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) res;
        // The header name is the same TokenUtils constant the controller's refresh endpoint reads.
        String authToken = request.getHeader(TokenUtils.tokenHeader);
        if(authToken != null) {
            // A new TokenUtils is created for each request that carries a token.
            TokenUtils tokenUtils = new TokenUtils();
            String username = tokenUtils.getUsernameFromToken(authToken);

            // 토큰으로부터 사용자 이름을 알수 없는 경우.
            if (username == null) {
                response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                return;
            }

            // username is already known to be non-null here. When the context already holds an
            // authentication, nothing below runs and the chain simply continues.
            if (username != null && SecurityContextHolder.getContext().getAuthentication() == null) {

                // Details are reloaded on every request that reaches this branch, so a token only
                // works while its user still loads.
                UserDetails userDetails = this.userDetailsService.loadUserByUsername(username);

                // TokenUtils judges the token against the freshly loaded user; a failure answers
                // 401 and stops the chain.
                if (!tokenUtils.validateToken(authToken, userDetails)) {
                    response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                    return;
                }

                // The principal is the full UserDetails and the credential is its stored password,
                // not anything sent in the request.
                UsernamePasswordAuthenticationToken authentication = new UsernamePasswordAuthenticationToken(userDetails, userDetails.getPassword(), userDetails.getAuthorities());

                if(authentication == null) {
                    response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                    return;
                }

                // Under the AuthenticationManager contract a rejected authentication throws
                // AuthenticationException, which leaves doFilter instead of reaching the sendError
                // calls here.
                Authentication authResult = authenticationManager.authenticate(authentication);

                if(authResult == null) {
                    response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                    return;
                }

                // The chain continues only through this call in this branch, after the context is
                // populated.
                successfulAuthentication(request, response, chain, authResult);
            } else {
                chain.doFilter(request, response);
            }
        } else if(request.getHeader("access-control-request-headers") == null || !request.getHeader("access-control-request-headers").contains(TokenUtils.tokenHeader)) {
            // No token and not a preflight request announcing the token header
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
            return;
        }
    }

    /**
     * Protected hook: the result is stored before the chain continues, so later filters and
     * controllers see the authenticated user.
     */
    protected void successfulAuthentication(HttpServletRequest request, HttpServletResponse response, FilterChain chain, Authentication authResult) throws IOException, ServletException {
        SecurityContextHolder.getContext().setAuthentication(authResult);

        chain.doFilter(request, response);
    }

}
