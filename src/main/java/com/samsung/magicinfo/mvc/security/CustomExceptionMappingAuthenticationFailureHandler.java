/*
 * Handles a failed sign-in by logging the attempt, choosing a URL from a map keyed by the
 * exception's class name, and forwarding the request there. The constructor checks every map entry
 * before the handler is used. Failures from an unknown username also raise a per-user fail count,
 * and exceptions implementing QueryStringAppendable add their own query string to the mapped URL.
 * When no URL is mapped, the parent handler's default failure behaviour runs.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.user.dao.UserDao;
import com.samsung.magicinfo.framework.user.entity.UserLog;
import com.samsung.magicinfo.framework.user.manager.UserContractManager;
import com.samsung.magicinfo.framework.user.manager.UserContractManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserLogManager;
import com.samsung.magicinfo.framework.user.manager.UserLogManagerImpl;
import com.samsung.magicinfo.mvc.security.exception.QueryStringAppendable;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationFailureHandler;
import org.springframework.security.web.util.UrlUtils;
import org.springframework.util.Assert;

/**
 * 
 * Forwards to a URL based on the class name of the {@link AuthenticationException}.
 * 
 * If no URL is mapped for the exception, the {@link SimpleUrlAuthenticationFailureHandler} behaviour is used instead.
 * 
 */
public class CustomExceptionMappingAuthenticationFailureHandler extends SimpleUrlAuthenticationFailureHandler {

    /**
     * Keys are exact fully qualified class names, so a subclass of a mapped exception finds no URL
     * unless its own name is listed.
     */
    protected final Map<String, String> failureUrlMap;

    /**
     * 
     * @param failureUrlMap
     *            Map with the {@link AuthenticationException} classes names as keys and the relative URLs as values.
     */
    public CustomExceptionMappingAuthenticationFailureHandler(Map<String, String> failureUrlMap) {
        // Validation runs before assignment, so a bad entry makes construction fail with an
        // IllegalArgumentException and no handler is created.
        validateExceptionMappings(failureUrlMap);
        this.failureUrlMap = failureUrlMap;
    }

    @Override
    public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response,
            AuthenticationException exception) throws IOException, ServletException {

        // Default url
        String url = failureUrlMap.get(exception.getClass().getName());
        UserContainer userContainer = SecurityUtils.getUserContainer();
        // the sign-in form's user id field (ExtLoginUsernamePasswordProcessingFilter)
        String loginID = request.getParameter("user_id");

        try {
            // The log entry is written before any URL choice, so every failure type is recorded;
            // SQL and config errors are caught here so the forward still happens.
            logUserLoginFailure(request, loginID, userContainer);
        } catch (ConfigException e) {
            logger.debug("CustomExceptionMappingAuthenticationFailureHandler:onAuthenticationFailure error!");
        } catch (SQLException e) {
            logger.debug("CustomExceptionMappingAuthenticationFailureHandler:onAuthenticationFailure error!");
        }

        // Specific url
        if (exception instanceof QueryStringAppendable) {
            // The exception supplies the text, and it is appended to the mapped URL exactly as
            // returned.
            url += ((QueryStringAppendable) exception).resolveQueryString();
        }else if (exception instanceof UsernameNotFoundException){
        	UserContractManager userContractManager = UserContractManagerImpl.getInstance();
        	try {
        		// The count is keyed by the submitted id; a SQLException leaves it unchanged and
        		// does not block the forward.
        		userContractManager.addUserFailCount(loginID);
        	}catch (SQLException e) {
			}
        }

        if (url != null) {
            // A server-side forward keeps the same request, so its attributes and parameters stay
            // visible to the target and the browser address does not change.
            request.getRequestDispatcher(url).forward(request, response);
        } else {
            super.onAuthenticationFailure(request, response, exception);
        }
    }

    /**
     * The login type checks local accounts first and LDAP only when no local match exists, so an
     * id present in both is logged as "MagicINFO", and one in neither as "-".
     */
    private void logUserLoginFailure(HttpServletRequest request, String loginID, 
            UserContainer userContainer) throws SQLException, ConfigException {
        String eventMsg = "Login Fail";
        String loginType = "-";
        
        UserLogManager userLogManager = UserLogManagerImpl.getInstance();
        UserLog log = new UserLog();
        UserDao userDao = new UserDao();
        if (userDao.getCountByUserId(loginID) >= 1) {
            loginType = "MagicINFO";
        }else if (userDao.getCountByLDAPUserFullIdForCheck(loginID) >= 1) {
            loginType = "LDAP";
        }
        
        log.setLogin_user_id(loginID);
        log.setEvent_type(loginType);
        log.setUser_id(loginID);            
        log.setContent_name(loginID);            
        // This is the address of the immediate client connection, which is a proxy's address when
        // one sits in front of the server.
        log.setIp_address(request.getRemoteAddr());
        log.setEvent_msg(eventMsg);
        userLogManager.addLoginLog(log);
    }

    /**
     * Wildcard types let entries from untyped configuration be checked at runtime instead of
     * failing later with a cast error.
     */
    private void validateExceptionMappings(Map<?, ?> failureUrlMap) {
        for (Map.Entry<?, ?> entry : failureUrlMap.entrySet()) {
            Object exception = entry.getKey();
            Object url = entry.getValue();

            Assert.isInstanceOf(String.class, exception, "Exception key must be a String (the exception classname).");

            Assert.isInstanceOf(String.class, url, "URL must be a String");
            // Spring accepts URLs that start with "/" or are absolute, so "/login.htm" passes
            // while "login.htm" is rejected.
            Assert.isTrue(UrlUtils.isValidRedirectUrl((String) url), "Not a valid redirect URL: " + url);
        }
    }
}
