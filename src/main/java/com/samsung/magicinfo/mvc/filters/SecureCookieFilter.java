/*
 * Adds the Secure attribute to cookies that a response sets, when the cookie.secure setting is
 * true. init reads the setting once into the secure field. doFilter wraps the response in
 * SecureCookieResponseWrapper only when the setting is on. The wrapper then rewrites cookies
 * passed through addCookie and Set-Cookie values passed through addHeader or setHeader. With the
 * setting off or unreadable, responses go down the chain unwrapped.
 */
package com.samsung.magicinfo.mvc.filters;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;

import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.logging.log4j.Logger;

public class SecureCookieFilter implements Filter {
    private static Logger logger = LoggingManagerV2
            .getLogger(SecureCookieFilter.class);
    /**
     * Compared case-insensitively to "true", so "TRUE" also turns it on. Any other value,
     * including a missing property, leaves cookies unchanged.
     */
    private String secure = "false";

    private class SecureCookieResponseWrapper extends HttpServletResponseWrapper {
        public SecureCookieResponseWrapper(HttpServletResponse response) {
            super(response);
        }
        public void addCookie(Cookie cookie) {
            if (Boolean.TRUE.toString().equalsIgnoreCase(secure)) {
                cookie.setSecure(true);
            }
            super.addCookie(cookie);
        }

        public void addHeader(String name, String value) {
            if (Boolean.TRUE.toString().equalsIgnoreCase(secure)) {
                // Appends ";Secure" only when the header name is Set-Cookie in any case and no
                // attribute already reads Secure, so a value like "id=1; secure" does not get a
                // second flag.
                if ("Set-Cookie".equalsIgnoreCase(name) && !isSecureCookieHeader(name, value)) {
                    value += ";Secure";
                }
            }
            super.addHeader(name, value);
        }

        /**
         * Splits the header value on semicolons and trims each part, so "id=1; Path=/; Secure"
         * returns true. A null value returns false.
         */
        private boolean isSecureCookieHeader(String name, String value) {
            if (value != null) {
                StringTokenizer st = new StringTokenizer(value, ";");
                while (st.hasMoreTokens()) {
                    String cookie = st.nextToken();
                    if ("Secure".equalsIgnoreCase(cookie.trim())) {
                        return true;
                    }
                }
            }
            return false;
        }

        public void setHeader(String name, String value) {
            if (Boolean.TRUE.toString().equalsIgnoreCase(secure)) {
                if ("Set-Cookie".equalsIgnoreCase(name) && !isSecureCookieHeader(name, value)) {
                    value += ";Secure";
                }
            }
            super.setHeader(name, value);
        }
    }

    public void destroy() {
    }

    public void doFilter(ServletRequest servletRequest,
            ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {
        if (Boolean.TRUE.toString().equalsIgnoreCase(secure)) {
            filterChain.doFilter(servletRequest,
                    new SecureCookieResponseWrapper(
                            (HttpServletResponse) servletResponse));
        } else {
            // Follow the original responses
            filterChain.doFilter(servletRequest, servletResponse);
        }
    }

    /**
     * If reading the config throws, the error is logged and secure keeps its "false" default, so
     * the filter passes responses through unwrapped.
     */
    public void init(FilterConfig filterConfig) throws ServletException {
        try {
            Properties wsrmProps = CommonConfig.getConfig();
            secure = wsrmProps.getProperty("cookie.secure", "false");
        } catch (Exception ex) {
            logger.error("Failed to get a secure cookie property", ex);
        }
    }    
}
