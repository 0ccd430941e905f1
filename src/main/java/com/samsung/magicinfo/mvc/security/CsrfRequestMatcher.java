package com.samsung.magicinfo.mvc.security;

import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.web.util.matcher.RequestMatcher;

/**
 * 
 * Excludes requests from Csrf protection when it is disabled, for safe request methods and for allowed servlet
 * mappings.
 * 
 * 
 */
public class CsrfRequestMatcher implements RequestMatcher {

    /**
     * Methods exempt from CSRF checks. The pattern is anchored, so only the exact name matches:
     * "GET" does, "GETX" does not.
     */
    private static final Pattern ALLOWED_METHODS = Pattern.compile("^(GET|HEAD|TRACE|OPTIONS)$");
    private final List<String> allowedServlets;

    /**
     * Filled in by Spring. If it is not injected it stays false, and matches() never requires a
     * CSRF token.
     */
    @Value("${security.csrfProtectionEnabled}")
    private boolean csrfProtectionEnabled;

    public CsrfRequestMatcher(List<String> allowedServlets) {
        this.allowedServlets = allowedServlets;
    }

    /**
     * Allows short circuit execution when csrf protection is disabled
     * 
     * @return whether csrf is enabled or not.
     */
    boolean isCsrfProtectionEnabled() {
        return csrfProtectionEnabled;
    }

    /**
     * {@inheritDoc}
     * 
     * It returns false if: 1- Csrf protection is diabled. 2- The request method is >>> allowed << methods (i.e. GET,
     * HEAD etc). 3- Request path is a service path.
     */
    @Override
    public boolean matches(HttpServletRequest request) {

        if (!csrfProtectionEnabled)
            return false;

        // True here means the method is exempt, so no token is required.
        boolean inadequateRequestMethod = ALLOWED_METHODS.matcher(request.getMethod()).matches();
        if (inadequateRequestMethod)
            return false;

        // True here means the servlet path starts with an allowed mapping, which also exempts the
        // request.
        if (inadequateServletMapping(request.getServletPath()))
            return false;

        return true;
    }

    /**
     * Checks if there is a servlet mapping, and if true, it determines if it starts with one of the allowed servlet
     * mappings.
     * 
     * @param servletPath
     *            The servlet mapping of the request (e.g.: /honmePage, /server/index, etc).
     * @return Whether the mapping belongs or not to an allowed servlet.
     */
    private boolean inadequateServletMapping(String servletPath) {
        // A blank servlet path is never exempted by mapping.
        if (StringUtils.isBlank(servletPath))
            return false;

        for (String servletMapping : allowedServlets) {
            // Plain prefix match. A mapping "/server" also covers "/serverX".
            if (servletPath.startsWith(servletMapping))
                return true;
        }

        return false;
    }
}
