package com.samsung.magicinfo.mvc.filters;

import com.samsung.magicinfo.mvc.security.XssProtectedRequestWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * JavaEE {@link Filter} that Wraps request in an {@link XssProtectedRequestWrapper} to protect against XSS attacks.
 * </p>
 */
public class XssValidationFilter implements Filter {

    /**
     * Both init parameters hold comma-separated servlet path prefixes; entries are trimmed and
     * blank ones dropped.
     */
    public static final String PARAM_EXCLUDED_URLS = "commaSeparatedExcludedUrls";
    public static final String PARAM_SCRIPT_CHECK_URLS = "commaSeparatedScriptCheckUrls";
    private List<String> excludedUrls;
    private List<String> scriptCheckUrls;


    public void init(FilterConfig config) throws ServletException {
        /**
         * URL prefixes for which XSS filtering is skipped
         */
        String commaDelimitedUrls = config.getInitParameter(PARAM_EXCLUDED_URLS);

        // An absent or blank parameter gives an immutable empty list, so every request is wrapped.
        if (commaDelimitedUrls == null || StringUtils.isBlank(commaDelimitedUrls)) {
            this.excludedUrls = Collections.emptyList();
        } else {
            // The limit -1 keeps trailing empty entries, so "a,,b," first gives four items, and
            // the blanks are removed below.
            this.excludedUrls = new ArrayList<String>(Arrays.asList(commaDelimitedUrls.split(",", -1)));
            for(int i =0; i<this.excludedUrls.size(); i++){
                this.excludedUrls.set(i, this.excludedUrls.get(i).trim());
            }

            // Remove any blank excluded urls
            this.excludedUrls.removeAll(Arrays.asList("", null));
        }

        /**
         * URL prefixes for which script checking is enabled in the request wrapper
         */
        String commaScriptCheckUrls = config.getInitParameter(PARAM_SCRIPT_CHECK_URLS);

        if (commaScriptCheckUrls == null || StringUtils.isBlank(commaScriptCheckUrls)) {
            this.scriptCheckUrls = Collections.emptyList();
        } else {
            this.scriptCheckUrls = new ArrayList<String>(Arrays.asList(commaScriptCheckUrls.split(",", -1)));
            for(int i =0; i<this.scriptCheckUrls.size(); i++){
                this.scriptCheckUrls.set(i, this.scriptCheckUrls.get(i).trim());
            }

            // Remove any blank script check urls
            this.scriptCheckUrls.removeAll(Arrays.asList("", null));
        }

    }

    @Override
    public void destroy() {
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain filterChain) throws java.io.IOException, ServletException {
        // Exclusion wins: an excluded path is never wrapped, even if it also matches a script
        // check prefix.
        if (req instanceof HttpServletRequest && !urlIsExcluded(req)) {
            // Wrap request in a custom XSS validation wrapper,
            // with script checking enabled for matching urls
            XssProtectedRequestWrapper xssProtectedRequestWrapper = new XssProtectedRequestWrapper((HttpServletRequest) req, urlScriptCheck(req));
            filterChain.doFilter(xssProtectedRequestWrapper, res);
        } else {
            filterChain.doFilter(req, res);
        }
    }

    /**
     * Checks if script checking applies to a given url
     */
    private boolean urlScriptCheck(ServletRequest req) {
    	String servletPath = ((HttpServletRequest) req).getServletPath();
        if (!scriptCheckUrls.isEmpty()) {
            for (String urlPrefix : scriptCheckUrls) {
            	// Each prefix matches with or without a leading slash, so "api" matches
            	// "/api/list" and "api/list".
            	if (!StringUtils.isBlank(urlPrefix) && (servletPath.startsWith(urlPrefix)||servletPath.startsWith("/"+urlPrefix))) {
            		return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks if filter must be excluded for a given url
     */
    private boolean urlIsExcluded(ServletRequest req) {
    	String servletPath = ((HttpServletRequest) req).getServletPath();
        if (!excludedUrls.isEmpty()) {
            for (String urlPrefix : excludedUrls) {
                // Prefix match on the servlet path, so "up" also excludes "/upload.do".
                if (!StringUtils.isBlank(urlPrefix) && (servletPath.startsWith(urlPrefix)||servletPath.startsWith("/"+urlPrefix))) {
                    return true;
                }
            }
        }

        return false;
    }
}
