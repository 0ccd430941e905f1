/*
 * Adds cross-origin, framing, content-type, content-security and transport headers to every
 * response before passing it down the chain. Most of the values are read from CommonConfig on each
 * request. init may set the frame mode from a filter init parameter, and doFilter replaces it
 * whenever the x-frame setting exists. Requests to the datalink path also get a JSON content type.
 */
package com.samsung.magicinfo.mvc.filters;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.openapi.custom.service.SettingService;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

public class SecurityHeaderFilter implements Filter {
	private static final String NOSNIFF = "nosniff";
	/**
	 * Shared by all requests on this filter instance. Once doFilter stores an x-frame value here,
	 * it stays until another value replaces it.
	 */
	private String mode = "SAMEORIGIN";
	
	private static final String DATALINK_BY_PASS_URL = "reqDlkData.do";
	
	public void destroy() {
		
	}
	
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException {
    	
    	HttpServletResponse res = (HttpServletResponse) response;
    	
		Logger logger = LoggingManagerV2.getLogger(SettingService.class);
		
    	// Any failure reading the policy sources leaves this empty, so the Content-Security-Policy
    	// header still has its fixed parts.
    	String securityPolicy ="";
		try {
            securityPolicy = SecurityUtils.getSecurityPolicySrc();
		} catch (Exception e) {
			securityPolicy = "";
		} 
		
		// Stays "*" unless the origin setting is present and readable.
		String requestedOrigin = "*";
		
		try {
            if (null != CommonConfig.get("origin")) {
                requestedOrigin = CommonConfig.get("origin");
            }
        } catch (ConfigException e) {
            logger.error(e);
        }		
		
		try {
            if (null != CommonConfig.get("x-frame")) {
                mode = CommonConfig.get("x-frame");
            }
        } catch (ConfigException e) {
            logger.error(e);
        }
		
        try {
            if (null != CommonConfig.get("permission_policy_header")) {
                // Boolean.parseBoolean yields true only for "true" in any case, so any other value
                // leaves Permissions-Policy off.
                boolean permission_policy_header = Boolean.parseBoolean(CommonConfig.get("permission_policy_header"));
                if(permission_policy_header) {
                    String permissionsPolicy = "camera=(none), microphone=(none), geolocation=(none), notifications=(none), payment=(none)";
                    res.addHeader("Permissions-Policy", permissionsPolicy);
                }
            }
        } catch (ConfigException e) {
            logger.error(e);
        } 
		
    	String frameAncestors = "";
    	try {
            if (null != CommonConfig.get("frame.ancestor")) {
                if("true".equalsIgnoreCase(CommonConfig.get("frame.ancestor"))) {
                	frameAncestors = "frame-ancestors 'none';";
                }
            }
        } catch (ConfigException e) {
            logger.error(e);
        } 

      
		res.addHeader("Access-Control-Allow-Origin", requestedOrigin);
      res.addHeader("X-FRAME-OPTIONS", mode);
      res.addHeader("X-Content-Type-Options", NOSNIFF);
      // With an empty policy source and no frame-ancestors, the value is "default-src 'self'
      // blob:; img-src 'self' data:;style-src 'self' 'unsafe-inline';worker-src blob:;".
      res.addHeader("Content-Security-Policy", "default-src 'self' " + securityPolicy + " blob:; img-src 'self' data:;" +
      	"style-src 'self' 'unsafe-inline';worker-src blob:;" + frameAncestors);
      // setHeader replaces any Strict-Transport-Security header set earlier, while the headers
      // above are added alongside any existing ones.
      res.setHeader("Strict-Transport-Security", "max-age=31536000; includeSubDomains; preload");
      
      if (isIncludedUrl(request, DATALINK_BY_PASS_URL)) {
			res.setContentType("application/json;charset=UTF-8");
      }

      chain.doFilter(request, res);
    }
    
	public void init(FilterConfig filterConfig) throws ServletException {
		String configMode = filterConfig.getInitParameter("mode");
		if (null != configMode) {
			mode = configMode;
		}
	}
	
    /**
     * A servlet path like "/reqDlkData.do" matches through the second test, and the first test
     * covers a path given without the slash. Both are prefix tests, so longer paths that begin
     * with the name also match.
     */
    private boolean isIncludedUrl(ServletRequest req, String url) {
    	String servletPath = ((HttpServletRequest) req).getServletPath();
        return servletPath.startsWith(url) || servletPath.startsWith("/" + url);
    }
}
